/*
 * Lists ranked items in a spinner, showing each item's label in the platform's drop-down row
 * layout. BaseAdapter routes the drop-down rows to getView as well, so both spinner states look
 * the same.
 */
package adlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.ads3.RankedItem;

import java.util.List;

/**
 * The auto push frequencies that the own-ads list offers, each shown by its label. An item's rank
 * is its frequency.
 */
public final class AdListItemsModel extends BaseAdapter {

    public final Context context;
    public final List<RankedItem> items;

    public AdListItemsModel(Context context, List<RankedItem> items) {
        this.context = context;
        // Keeps the caller's list itself, so outside changes appear after notifyDataSetChanged.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public RankedItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The platform drop-down layout's root is a TextView, which makes the cast hold for both
        // inflated and recycled rows.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false));
        view.setText(getItem(position).label);
        return view;
    }
}
