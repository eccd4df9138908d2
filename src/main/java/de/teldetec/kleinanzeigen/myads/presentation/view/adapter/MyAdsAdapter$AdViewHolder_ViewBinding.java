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

import binding.ViewBinder;

public class MyAdsAdapter$AdViewHolder_ViewBinding implements Unbinder {
  public MyAdsAdapter.AdViewHolder target;

  /**
   * Each field is looked up by its row id. The quoted field name goes into the error for that
   * lookup. Cast lookups also check the view's class.
   */
  public MyAdsAdapter$AdViewHolder_ViewBinding(MyAdsAdapter.AdViewHolder target, View source) {
    this.target = target;

    target.spaceOpenAd = ViewBinder.findRequiredView(R.id.row_myads_open_ad, source, "field 'spaceOpenAd'");
    target.btnRenew = ViewBinder.findRequiredView(R.id.row_myads_renew_btn, source, "field 'btnRenew'");
    target.btnEdit = ViewBinder.findRequiredView(R.id.row_myads_edit_btn, source, "field 'btnEdit'");
    target.btnActivate = ViewBinder.findRequiredView(R.id.row_myads_activate_btn, source, "field 'btnActivate'");
    target.btnDeactivate = ViewBinder.findRequiredView(R.id.row_myads_deactivate_btn, source, "field 'btnDeactivate'");
    target.btnDelete = ViewBinder.findRequiredView(R.id.row_myads_delete_btn, source, "field 'btnDelete'");
    target.flInactiveOverlay = ViewBinder.castView(ViewBinder.findRequiredView(R.id.row_myads_inactive_overlay, source, "field 'flInactiveOverlay'"), R.id.row_myads_inactive_overlay, "field 'flInactiveOverlay'", FrameLayout.class);
    target.flProgressBar = ViewBinder.castView(ViewBinder.findRequiredView(R.id.row_myads_pb_overlay, source, "field 'flProgressBar'"), R.id.row_myads_pb_overlay, "field 'flProgressBar'", FrameLayout.class);
    target.ivImage = ViewBinder.castView(ViewBinder.findRequiredView(R.id.row_myads_ad_image, source, "field 'ivImage'"), R.id.row_myads_ad_image, "field 'ivImage'", ImageView.class);
    target.tvDescription = ViewBinder.castView(ViewBinder.findRequiredView(R.id.row_myads_description, source, "field 'tvDescription'"), R.id.row_myads_description, "field 'tvDescription'", TextView.class);
    target.tvPrice = ViewBinder.castView(ViewBinder.findRequiredView(R.id.row_myads_price, source, "field 'tvPrice'"), R.id.row_myads_price, "field 'tvPrice'", TextView.class);
    target.ivStatus = ViewBinder.castView(ViewBinder.findRequiredView(R.id.row_myads_ad_status_image, source, "field 'ivStatus'"), R.id.row_myads_ad_status_image, "field 'ivStatus'", ImageView.class);
    target.tvStatus = ViewBinder.castView(ViewBinder.findRequiredView(R.id.row_myads_ad_status, source, "field 'tvStatus'"), R.id.row_myads_ad_status, "field 'tvStatus'", TextView.class);
    target.tvDate = ViewBinder.castView(ViewBinder.findRequiredView(R.id.row_myads_date, source, "field 'tvDate'"), R.id.row_myads_date, "field 'tvDate'", TextView.class);
    target.tvAdNumber = ViewBinder.castView(ViewBinder.findRequiredView(R.id.row_myads_ad_number, source, "field 'tvAdNumber'"), R.id.row_myads_ad_number, "field 'tvAdNumber'", TextView.class);
    target.flUpsell = ViewBinder.castView(ViewBinder.findRequiredView(R.id.row_myads_upsell_frame_layout, source, "field 'flUpsell'"), R.id.row_myads_upsell_frame_layout, "field 'flUpsell'", FrameLayout.class);
    target.btnUpsell = ViewBinder.castView(ViewBinder.findRequiredView(R.id.row_myads_upsell_btn, source, "field 'btnUpsell'"), R.id.row_myads_upsell_btn, "field 'btnUpsell'", Button.class);
    target.llUpsell = ViewBinder.castView(ViewBinder.findRequiredView(R.id.row_myads_upsell_layout, source, "field 'llUpsell'"), R.id.row_myads_upsell_layout, "field 'llUpsell'", LinearLayout.class);
    target.upsellOption = ViewBinder.castView(ViewBinder.findRequiredView(R.id.row_myads_upsell_option, source, "field 'upsellOption'"), R.id.row_myads_upsell_option, "field 'upsellOption'", TextView.class);
    target.llUpsellExpired = ViewBinder.castView(ViewBinder.findRequiredView(R.id.row_myads_upsell_expired_layout, source, "field 'llUpsellExpired'"), R.id.row_myads_upsell_expired_layout, "field 'llUpsellExpired'", LinearLayout.class);
    target.btnUpsellExpired = ViewBinder.castView(ViewBinder.findRequiredView(R.id.row_myads_upsell_expired_btn, source, "field 'btnUpsellExpired'"), R.id.row_myads_upsell_expired_btn, "field 'btnUpsellExpired'", Button.class);
    target.upsellOptionExpired = ViewBinder.castView(ViewBinder.findRequiredView(R.id.row_myads_upsell_expired_option, source, "field 'upsellOptionExpired'"), R.id.row_myads_upsell_expired_option, "field 'upsellOptionExpired'", TextView.class);
    target.autoPushChooser = ViewBinder.castView(ViewBinder.findRequiredView(R.id.row_myads_autopush_chooser, source, "field 'autoPushChooser'"), R.id.row_myads_autopush_chooser, "field 'autoPushChooser'", AutoPushChooser.class);
    target.llFoundCounter = ViewBinder.castView(ViewBinder.findRequiredView(R.id.row_myads_found_counter, source, "field 'llFoundCounter'"), R.id.row_myads_found_counter, "field 'llFoundCounter'", LinearLayout.class);
    // The opened counter is bound from the clicked_counter id.
    target.llOpenedCounter = ViewBinder.castView(ViewBinder.findRequiredView(R.id.row_myads_clicked_counter, source, "field 'llOpenedCounter'"), R.id.row_myads_clicked_counter, "field 'llOpenedCounter'", LinearLayout.class);
    target.llBookmarkedCounter = ViewBinder.castView(ViewBinder.findRequiredView(R.id.row_myads_bookmarked_counter, source, "field 'llBookmarkedCounter'"), R.id.row_myads_bookmarked_counter, "field 'llBookmarkedCounter'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    MyAdsAdapter.AdViewHolder target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields, so the check above catches any repeat call.
    this.target = null;

    // Every view reference is nulled so the holder no longer points at views of this row after
    // unbinding.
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
