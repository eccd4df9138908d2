/*
 * Spinner adapter that treats item 0 as a placeholder: the closed spinner shows its value as a
 * hint, and the dropdown shows an empty view in its place. Every other item shows its optionValue
 * in both places.
 */
package app.adapter.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.advertise.presentation.model.ElvoTecValue;

import java.util.ArrayList;


public final class ElvoTecSpinnerAdapter
        extends ArrayAdapter<ElvoTecValue> {
    public final LayoutInflater inflater;

    public ElvoTecSpinnerAdapter(FragmentActivity fragmentActivity, ArrayList arrayList) {
        // The closed view comes from this layout through ArrayAdapter.getView, and getView below
        // casts it to TextView, so the layout's root must be one.
        super(fragmentActivity, R.layout.elvotec_dropdown_chosen_layout, arrayList);
        this.inflater = LayoutInflater.from(fragmentActivity);
    }

    @Override
    public final View getDropDownView(int position, View view, ViewGroup viewGroup) {
        if (position == 0) {
            // A freshly built empty layout stands in for the placeholder, so no text for it
            // appears in the list.
            return new LinearLayout(getContext());
        }
        view = this.inflater.inflate(android.R.layout.simple_spinner_dropdown_item, viewGroup, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).optionValue);
        return view;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) super.getView(position, convertView, parent);
        if (position == 0) {
            // The text is cleared so the hint shows, since a recycled view could still hold an
            // earlier item's text.
            textView.setText("");
            textView.setHint(getItem(position).optionValue);
        } else {
            textView.setText(getItem(position).optionValue);
        }
        return textView;
    }
}
