/*
 * Copies the views of an inflated ad row into the fields of a MyAdsAdapter.AdViewHolder, and later
 * releases them. The constructor looks up each view by resource id. Where a field is narrower than
 * View, it also checks the view's type before storing it in the holder. unbind reverses this by
 * nulling every field it set. ButterKnife.bind in the holder's constructor finds this class by its
 * name, so the name must stay the holder's nested class name followed by _ViewBinding.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.myads.presentation.view.other.AutoPushChooser;

import butterknife.internal.Utils;

/**
 * Gives the caller of ButterKnife.bind a way to release the holder's view references. One instance
 * serves exactly one holder.
 */
public class MyAdsAdapter$AdViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills. unbind sets it to null, and that is how a second
   * unbind is detected.
   */
  public MyAdsAdapter.AdViewHolder target;

  /**
   * Runs inside ButterKnife.bind, before the holder reads any bound field. AdViewHolder's
   * constructor depends on this, because it reads the counter rows right after binding.
   */
  public MyAdsAdapter$AdViewHolder_ViewBinding(MyAdsAdapter.AdViewHolder target, View source) {
    this.target = target;

    // Fields typed as plain View need only the lookup. findRequiredView throws if source has no
    // view with this id, and the quoted text names the field in that error.
    target.spaceOpenAd = Utils.findRequiredView(source, R.id.row_myads_open_ad, "field 'spaceOpenAd'");
    target.btnRenew = Utils.findRequiredView(source, R.id.row_myads_renew_btn, "field 'btnRenew'");
    target.btnEdit = Utils.findRequiredView(source, R.id.row_myads_edit_btn, "field 'btnEdit'");
    target.btnActivate = Utils.findRequiredView(source, R.id.row_myads_activate_btn, "field 'btnActivate'");
    target.btnDeactivate = Utils.findRequiredView(source, R.id.row_myads_deactivate_btn, "field 'btnDeactivate'");
    target.btnDelete = Utils.findRequiredView(source, R.id.row_myads_delete_btn, "field 'btnDelete'");
    // castView also checks that the found view is of the given class. A layout that gives this id
    // to another widget type therefore fails at bind time, not at first use.
    target.flInactiveOverlay = Utils.castView(Utils.findRequiredView(source, R.id.row_myads_inactive_overlay, "field 'flInactiveOverlay'"), R.id.row_myads_inactive_overlay, "field 'flInactiveOverlay'", FrameLayout.class);
    target.flProgressBar = Utils.castView(Utils.findRequiredView(source, R.id.row_myads_pb_overlay, "field 'flProgressBar'"), R.id.row_myads_pb_overlay, "field 'flProgressBar'", FrameLayout.class);
    target.ivImage = Utils.castView(Utils.findRequiredView(source, R.id.row_myads_ad_image, "field 'ivImage'"), R.id.row_myads_ad_image, "field 'ivImage'", ImageView.class);
    target.tvDescription = Utils.castView(Utils.findRequiredView(source, R.id.row_myads_description, "field 'tvDescription'"), R.id.row_myads_description, "field 'tvDescription'", TextView.class);
    target.tvPrice = Utils.castView(Utils.findRequiredView(source, R.id.row_myads_price, "field 'tvPrice'"), R.id.row_myads_price, "field 'tvPrice'", TextView.class);
    target.ivStatus = Utils.castView(Utils.findRequiredView(source, R.id.row_myads_ad_status_image, "field 'ivStatus'"), R.id.row_myads_ad_status_image, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.castView(Utils.findRequiredView(source, R.id.row_myads_ad_status, "field 'tvStatus'"), R.id.row_myads_ad_status, "field 'tvStatus'", TextView.class);
    target.tvDate = Utils.castView(Utils.findRequiredView(source, R.id.row_myads_date, "field 'tvDate'"), R.id.row_myads_date, "field 'tvDate'", TextView.class);
    target.tvAdNumber = Utils.castView(Utils.findRequiredView(source, R.id.row_myads_ad_number, "field 'tvAdNumber'"), R.id.row_myads_ad_number, "field 'tvAdNumber'", TextView.class);
    target.flUpsell = Utils.castView(Utils.findRequiredView(source, R.id.row_myads_upsell_frame_layout, "field 'flUpsell'"), R.id.row_myads_upsell_frame_layout, "field 'flUpsell'", FrameLayout.class);
    target.btnUpsell = Utils.castView(Utils.findRequiredView(source, R.id.row_myads_upsell_btn, "field 'btnUpsell'"), R.id.row_myads_upsell_btn, "field 'btnUpsell'", Button.class);
    target.llUpsell = Utils.castView(Utils.findRequiredView(source, R.id.row_myads_upsell_layout, "field 'llUpsell'"), R.id.row_myads_upsell_layout, "field 'llUpsell'", LinearLayout.class);
    target.upsellOption = Utils.castView(Utils.findRequiredView(source, R.id.row_myads_upsell_option, "field 'upsellOption'"), R.id.row_myads_upsell_option, "field 'upsellOption'", TextView.class);
    target.llUpsellExpired = Utils.castView(Utils.findRequiredView(source, R.id.row_myads_upsell_expired_layout, "field 'llUpsellExpired'"), R.id.row_myads_upsell_expired_layout, "field 'llUpsellExpired'", LinearLayout.class);
    target.btnUpsellExpired = Utils.castView(Utils.findRequiredView(source, R.id.row_myads_upsell_expired_btn, "field 'btnUpsellExpired'"), R.id.row_myads_upsell_expired_btn, "field 'btnUpsellExpired'", Button.class);
    target.upsellOptionExpired = Utils.castView(Utils.findRequiredView(source, R.id.row_myads_upsell_expired_option, "field 'upsellOptionExpired'"), R.id.row_myads_upsell_expired_option, "field 'upsellOptionExpired'", TextView.class);
    // AutoPushChooser is a view class of this app. The row layout must declare it under this id,
    // or the type check fails.
    target.autoPushChooser = Utils.castView(Utils.findRequiredView(source, R.id.row_myads_autopush_chooser, "field 'autoPushChooser'"), R.id.row_myads_autopush_chooser, "field 'autoPushChooser'", AutoPushChooser.class);
    target.llFoundCounter = Utils.castView(Utils.findRequiredView(source, R.id.row_myads_found_counter, "field 'llFoundCounter'"), R.id.row_myads_found_counter, "field 'llFoundCounter'", LinearLayout.class);
    target.llOpenedCounter = Utils.castView(Utils.findRequiredView(source, R.id.row_myads_clicked_counter, "field 'llOpenedCounter'"), R.id.row_myads_clicked_counter, "field 'llOpenedCounter'", LinearLayout.class);
    target.llBookmarkedCounter = Utils.castView(Utils.findRequiredView(source, R.id.row_myads_bookmarked_counter, "field 'llBookmarkedCounter'"), R.id.row_myads_bookmarked_counter, "field 'llBookmarkedCounter'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    // Kept in a local so the fields can still be cleared after the instance field has been set to
    // null.
    MyAdsAdapter.AdViewHolder target = this.target;
    // A second unbind is treated as an error, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the holder's references to the row's views, so any use of these fields after
    // unbind finds null.
    target.spaceOpenAd = null;
    target.btnRenew = null;
    target.btnEdit = null;
    target.btnActivate = null;
    target.btnDeactivate = null;
    target.btnDelete = null;
    target.flInactiveOverlay = null;
    target.flProgressBar = null;
    target.ivImage = null;
    target.tvDescription = null;
    target.tvPrice = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.tvDate = null;
    target.tvAdNumber = null;
    target.flUpsell = null;
    target.btnUpsell = null;
    target.llUpsell = null;
    target.upsellOption = null;
    target.llUpsellExpired = null;
    target.btnUpsellExpired = null;
    target.upsellOptionExpired = null;
    target.autoPushChooser = null;
    target.llFoundCounter = null;
    target.llOpenedCounter = null;
    target.llBookmarkedCounter = null;
  }
}
