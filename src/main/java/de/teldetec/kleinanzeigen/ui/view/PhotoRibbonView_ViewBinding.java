/*
 * Assigns the two views PhotoRibbonView needs from the given view tree and clears them again on
 * unbind; setup() on the target can only work after this constructor has run.
 */
package de.teldetec.kleinanzeigen.ui.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the picture row and its add button from the host's layout to PhotoRibbonView.
 */
public class PhotoRibbonView_ViewBinding implements Unbinder {
    public PhotoRibbonView target;

    public PhotoRibbonView_ViewBinding(PhotoRibbonView target, View source) {
        this.target = target;
        // Both lookups are required and throw when an id is missing, so the host layout must
        // contain photo_ribbon_list and photo_ribbon_add.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.photo_ribbon_list, "field 'recyclerView'", RecyclerView.class);
        target.addButton = Utils.findRequiredView(source, R.id.photo_ribbon_add, "field 'addButton'");
    }

    @Override
    public void unbind() {
        PhotoRibbonView target = this.target;
        // A second unbind throws, so each binding may be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.addButton = null;
    }
}
