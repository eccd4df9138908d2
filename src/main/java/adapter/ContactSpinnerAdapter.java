/*
 * Draws each contact choice as an icon and text row. Both the closed spinner and its drop-down
 * list go through one binding method, which reuses a recycled row or inflates a new one. A shared
 * flag dims every row.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import at.laendleanzeiger.kleinanzeigen.R;

import menumodel.MenuItem2;

/**
 * Spinner adapter for contact choices (phone type, country, number, address): each row shows the
 * entry's icon and text. While enabled is false the rows are drawn dimmed.
 */
public final class ContactSpinnerAdapter extends ArrayAdapter<MenuItem2> {

    /**
     * Read on every bind, so a change shows only on rows drawn afterwards.
     */
    public boolean enabled = true;

    public ContactSpinnerAdapter(Context context) {
        super(context, R.layout.row_contact_spinner_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent);
    }

    /**
     * Reuses convertView when given, so every value set below must be set each time to overwrite
     * the recycled row's old content.
     */
    private View bind(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.row_contact_spinner_item, parent, false);
        MenuItem2 item = getItem(position);
        ((ImageView) row.findViewById(R.id.contact_spinner_icon)).setImageResource(item.iconResId);
        ((TextView) row.findViewById(R.id.contact_spinner_text)).setText(item.text);
        // Alpha is set in both cases, because a recycled row may still carry 0.5 from an earlier
        // disabled bind.
        row.setAlpha(enabled ? 1f : 0.5f);
        return row;
    }
}
