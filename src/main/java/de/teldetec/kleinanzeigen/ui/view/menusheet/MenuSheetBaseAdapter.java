/*
 * Binds each MenuSheetModel to a row with icon, caption and optional description, and attaches a
 * click listener carrying the model and the sheet's tag toward the selection handler. The list is
 * kept by reference, so its size at each query is the row count. All rows use a single view type
 * and holder class.
 */
package de.teldetec.kleinanzeigen.ui.view.menusheet;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import menuitems.MenuItemClickListener;

import tint.ImageTintHelper;

public final class MenuSheetBaseAdapter extends RecyclerView.Adapter {

    /**
     * Typed as the interface, but the constructor only accepts a MenuSheetSelectionHandler.
     */
    public final MenuSheet.ItemSelectionListener listener;
    public final List<MenuSheetModel> items;
    public final String tag;

    public MenuSheetBaseAdapter(MenuSheetSelectionHandler listener, ArrayList<MenuSheetModel> items, String tag) {
        this.listener = listener;
        this.items = items;
        this.tag = tag;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MenuSheetViewHolder holder = (MenuSheetViewHolder) viewHolder; // Safe, since no header or footer
        MenuSheetModel model = items.get(position);

        // A new listener is made on every bind so a recycled row reports its current model, not
        // the one it showed before.
        holder.itemView.setOnClickListener(new MenuItemClickListener(listener, model, tag));
        holder.icon.setImageResource(model.iconRes);
        // Zero means no tint; any other value is read as a color resource.
        if (model.iconTintRes != 0) {
            ImageTintHelper.setTintList(holder.icon, ColorStateList.valueOf(holder.icon.getContext().getResources().getColor(model.iconTintRes)));
        }

        String caption = model.caption;
        // A non-empty caption string wins over captionRes; a null or empty one falls back to the
        // resource id.
        if (TextUtils.isEmpty(caption)) {
            holder.captionText.setText(model.captionRes);
        } else {
            holder.captionText.setText(caption);
        }

        // -1 marks a missing description. Both branches set visibility because a recycled holder
        // keeps the state of its last row.
        if (model.descriptionRes == -1) {
            holder.descriptionText.setVisibility(View.GONE);
        } else {
            holder.descriptionText.setVisibility(View.VISIBLE);
            holder.descriptionText.setText(model.descriptionRes);
            // descriptionColorRes must be a valid color resource whenever a description is shown.
            holder.descriptionText.setTextColor(holder.descriptionText.getResources().getColor(model.descriptionColorRes));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.row_menu_sheet_item, parent, false);
        return new MenuSheetViewHolder(itemView);
    }

    public static class MenuSheetViewHolder extends RecyclerView.ViewHolder {

        public static final int NO_VALUE = 0;

        @BindView(R.id.row_menu_sheet_icon) ImageView icon;
        @BindView(R.id.row_menu_sheet_caption) TextView captionText;
        @BindView(R.id.row_menu_sheet_description) TextView descriptionText;

        public MenuSheetViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
