/*
 * Assigns PhotoViewHolder's five views from its row and clears them on unbind.
 * findRequiredViewAsType fails with the field's name when a view is missing or has the wrong type,
 * so every view here is mandatory. ButterKnife.bind reaches this class by its name.
 */
package de.teldetec.kleinanzeigen.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Group;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

/**
 * View binding for {@link PhotoViewHolder}
 */

public class PhotoViewHolder_ViewBinding implements Unbinder {
    public PhotoViewHolder target;

    public PhotoViewHolder_ViewBinding(PhotoViewHolder target, View source) {
        this.target = target;
        target.imageView = Utils.findRequiredViewAsType(source, R.id.row_photo_image, "field 'imageView'", ImageView.class);
        target.backgroundView = Utils.findRequiredView(source, R.id.row_photo_media_background, "field 'backgroundView'");
        target.errorView = Utils.findRequiredView(source, R.id.row_photo_error_image, "field 'errorView'");
        target.selectorGroup = Utils.findRequiredViewAsType(source, R.id.row_photo_selector_group, "field 'selectorGroup'", Group.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.row_photo_progress, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public final void unbind() {
        PhotoViewHolder target = this.target;
        // unbind may run once; a second call throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.backgroundView = null;
        target.errorView = null;
        target.selectorGroup = null;
        target.progressBar = null;
    }
}
