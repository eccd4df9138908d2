/*
 * Fills a price-type spinner whose texts come from string arrays rather than from the items
 * themselves. The closed view uses price_type_chosen and the open list uses price_type_spinner,
 * both indexed by position.
 */
package app.ad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import at.laendleanzeiger.kleinanzeigen.R;

public final class PriceTypeAdapter<T> extends ArrayAdapter<T>
{
    public PriceTypeAdapter(FragmentActivity fragmentActivity, T[] priceTypesList)
    {
        // The items only set the count, so both string arrays need at least as many entries as
        // priceTypesList.
        super(fragmentActivity, R.layout.price_type_dropdown_chosen_layout, priceTypesList);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // A new row is inflated on every call; convertView is not reused.
        View view = inflater.inflate(R.layout.price_type_dropdown_row_layout, parent, false);
        TextView textView = view.findViewById(R.id.price_type_dropdown_row_layout_text);

        String[] priceType = getContext().getResources().getStringArray(R.array.price_type_spinner);
        textView.setText(priceType[position]);

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // This cast needs the chosen layout's root to be a TextView.
        TextView convertTextView = (TextView) super.getView(position, convertView, parent);

        String[] priceType = getContext().getResources().getStringArray(R.array.price_type_chosen);
        convertTextView.setText(priceType[position]);

        return convertTextView;
    }
}
