/*
 * Fills the three view fields of a MenuSheetViewHolder from a row view by id and clears them again
 * on unbind, so the row layout must contain all three ids with matching view types.
 */
package de.teldetec.kleinanzeigen.ui.view.menusheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.internal.Utils;

import butterknife.Unbinder;

public class MenuSheetBaseAdapter$MenuSheetViewHolder_ViewBinding implements Unbinder {
    public MenuSheetBaseAdapter.MenuSheetViewHolder target;

    public MenuSheetBaseAdapter$MenuSheetViewHolder_ViewBinding(MenuSheetBaseAdapter.MenuSheetViewHolder target, View source) {
        this.target = target;

        // findRequiredView throws, naming the field, when the id is missing, and castView throws
        // when the view is not of the given class; the quoted strings only feed those messages.
        target.icon = Utils.castView(Utils.findRequiredView(source, R.id.row_menu_sheet_icon, "field 'icon'"), R.id.row_menu_sheet_icon, "field 'icon'", ImageView.class);
        target.captionText = Utils.castView(Utils.findRequiredView(source, R.id.row_menu_sheet_caption, "field 'captionText'"), R.id.row_menu_sheet_caption, "field 'captionText'", TextView.class);
        target.descriptionText = Utils.castView(Utils.findRequiredView(source, R.id.row_menu_sheet_description, "field 'descriptionText'"), R.id.row_menu_sheet_description, "field 'descriptionText'", TextView.class);
    }

    @Override
    public final void unbind() {
        MenuSheetBaseAdapter.MenuSheetViewHolder target = this.target;
        // A second unbind fails instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.captionText = null;
        target.descriptionText = null;
    }
}
