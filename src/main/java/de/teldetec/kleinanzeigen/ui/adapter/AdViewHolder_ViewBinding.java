/*
 * Wires AdViewHolder's annotated fields to the views of one row and clears them again.
 * ButterKnife.bind in AdViewHolder finds this class by its name and calls the constructor with the
 * holder and its root view. Each required id is looked up with a description of its field, so a
 * missing view fails with a message naming that field, and castView checks the view's type. unbind
 * nulls the fields and may run only once.
 */
package de.teldetec.kleinanzeigen.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

/**
 * View binding for {@link AdViewHolder}
 */

public class AdViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; unbind sets it to null, which then marks the bindings as cleared.
     */
    public AdViewHolder target;

    /**
     * Assigns every bound field of target from source. All ids except the delivery chip go through
     * findRequiredView with a field description.
     */
    public AdViewHolder_ViewBinding(AdViewHolder target, View source) {
        this.target = target;

        target.rootView = Utils.findRequiredView(source, R.id.row_explore_list_item_root, "field 'rootView'");
        // castView is given the id and field text again, so a view of the wrong type is reported
        // with them.
        target.imageView = Utils.castView(Utils.findRequiredView(source, R.id.row_explore_list_item_image, "field 'imageView'"), R.id.row_explore_list_item_image, "field 'imageView'", ImageView.class);
        target.badgeTop = Utils.findRequiredView(source, R.id.row_explore_list_item_top_badge, "field 'badgeTop'");
        target.badgeNew = Utils.findRequiredView(source, R.id.row_explore_list_item_new_badge, "field 'badgeNew'");
        target.desc = Utils.castView(Utils.findRequiredView(source, R.id.row_explore_list_item_description, "field 'desc'"), R.id.row_explore_list_item_description, "field 'desc'", TextView.class);
        target.price = Utils.castView(Utils.findRequiredView(source, R.id.row_explore_list_item_price, "field 'price'"), R.id.row_explore_list_item_price, "field 'price'", TextView.class);
        target.distance = Utils.castView(Utils.findRequiredView(source, R.id.row_explore_list_item_distance, "field 'distance'"), R.id.row_explore_list_item_distance, "field 'distance'", TextView.class);
        // Plain findViewById makes this view optional: a layout without the chip leaves
        // deliveryChip null instead of throwing, which is why bindAd checks it for null.
        target.deliveryChip = Utils.castView(source.findViewById(R.id.row_explore_list_item_delivery_option), R.id.row_explore_list_item_delivery_option, "field 'deliveryChip'", TextView.class);
        target.date = Utils.castView(Utils.findRequiredView(source, R.id.row_explore_list_item_date, "field 'date'"), R.id.row_explore_list_item_date, "field 'date'", TextView.class);
        target.autoPush = Utils.castView(Utils.findRequiredView(source, R.id.row_explore_list_item_autopush, "field 'autoPush'"), R.id.row_explore_list_item_autopush, "field 'autoPush'", TextView.class);

        target.imageGroup = Utils.castView(Utils.findRequiredView(source, R.id.row_explore_list_item_image_group, "field 'imageGroup'"), R.id.row_explore_list_item_image_group, "field 'imageGroup'", Group.class);
        target.imageCount = Utils.castView(Utils.findRequiredView(source, R.id.row_explore_list_item_image_count, "field 'imageCount'"), R.id.row_explore_list_item_image_count, "field 'imageCount'", TextView.class);

        target.btnBookmark = Utils.castView(Utils.findRequiredView(source, R.id.row_explore_list_item_bookmark_btn, "field 'btnBookmark'"), R.id.row_explore_list_item_bookmark_btn, "field 'btnBookmark'", ImageView.class);
        target.pbBookmark = Utils.castView(Utils.findRequiredView(source, R.id.row_explore_list_item_bookmark_progress, "field 'pbBookmark'"), R.id.row_explore_list_item_bookmark_progress, "field 'pbBookmark'", ProgressBar.class);

        // The placeholder views are plain View fields, so only the group below needs a cast.
        target.placeholderBackground = Utils.findRequiredView(source, R.id.row_explore_list_item_placeholder, "field 'placeholderBackground'");
        target.placeholderInfo = Utils.findRequiredView(source, R.id.row_explore_list_item_placeholder_info, "field 'placeholderInfo'");
        target.placeholderImage = Utils.findRequiredView(source, R.id.row_explore_list_item_placeholder_image, "field 'placeholderImage'");
        target.placeholderGroup = Utils.castView(Utils.findRequiredView(source, R.id.row_explore_list_item_placeholder_group, "field 'placeholderGroup'"), R.id.row_explore_list_item_placeholder_group, "field 'placeholderGroup'", Group.class);
    }

    @Override
    public final void unbind() {
        // Copied to a local before the field is cleared, so that holder's fields can still be
        // nulled afterwards.
        AdViewHolder target = this.target;
        if (target == null) {
            // A second unbind is a usage error and fails loudly instead of doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each field drops the holder's references to the row views; bindAd must not run
        // after this, since it reads these fields.
        target.rootView = null;

        target.imageView = null;
        target.badgeTop = null;
        target.badgeNew = null;
        target.desc = null;
        target.price = null;
        target.distance = null;
        target.deliveryChip = null;
        target.date = null;
        target.autoPush = null;

        target.imageGroup = null;
        target.imageCount = null;

        target.btnBookmark = null;
        target.pbBookmark = null;

        target.placeholderBackground = null;
        target.placeholderInfo = null;
        target.placeholderImage = null;
        target.placeholderGroup = null;
    }
}
