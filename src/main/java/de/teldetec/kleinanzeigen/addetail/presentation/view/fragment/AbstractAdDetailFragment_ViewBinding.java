/*
 * ButterKnife binding for the ad detail fragment. The constructor looks up each view of the layout
 * by id below source and assigns it to the matching fragment field, casting it when a type is
 * given. unbind nulls every one of those fields and drops the target. The constructor must run
 * after the layout is inflated, and unbind may run only once for each binding.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.view.fragment;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import android.widget.ImageButton;
import android.widget.ImageView;
import com.thehayro.infiniteviewpager.view.InfiniteViewPager;
import de.teldetec.kleinanzeigen.ui.view.LineIndicator;
import com.google.android.material.button.MaterialButton;
import androidx.core.widget.NestedScrollView;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views of {@link AbstractAdDetailFragment} from fragment_addetail.
 */
public class AbstractAdDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  public AbstractAdDetailFragment target;

  /**
   * source is the inflated root view, and every id listed below must exist inside it.
   */
  public AbstractAdDetailFragment_ViewBinding(AbstractAdDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing,
    // or when the view found is not of the given class.
    target.priceCaption = Utils.findRequiredViewAsType(source, R.id.addetail_price_caption, "field 'priceCaption'", TextView.class);
    target.imageIndicator = Utils.findRequiredViewAsType(source, R.id.addetail_image_indicator, "field 'imageIndicator'", LineIndicator.class);
    // Without a class argument the view is stored as a plain View; only a missing id can fail.
    target.buttonFavorite = Utils.findRequiredView(source, R.id.addetail_button_favorite, "field 'buttonFavorite'");
    target.iconFavorite = Utils.findRequiredViewAsType(source, R.id.addetail_icon_favorite, "field 'iconFavorite'", ImageView.class);
    target.loadingIndicator = Utils.findRequiredView(source, R.id.addetail_loading_indicator, "field 'loadingIndicator'");
    // The pager comes from the infiniteviewpager library, whose class must match the view in the
    // layout or the cast fails.
    target.imagesPager = Utils.findRequiredViewAsType(source, R.id.addetail_images_pager, "field 'imagesPager'", InfiniteViewPager.class);
    target.buttonReport = Utils.findRequiredViewAsType(source, R.id.addetail_button_report, "field 'buttonReport'", MaterialButton.class);
    target.buttonCallBottom = Utils.findRequiredView(source, R.id.addetail_button_call_bottom, "field 'buttonCallBottom'");
    target.buttonMessageBottom = Utils.findRequiredView(source, R.id.addetail_button_message_bottom, "field 'buttonMessageBottom'");
    target.buttonOpenMap = Utils.findRequiredView(source, R.id.addetail_button_open_map, "field 'buttonOpenMap'");
    target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.addetail_button_back_toolbar, "field 'buttonBackToolbar'", ImageButton.class);
    target.buttonShareToolbar = Utils.findRequiredViewAsType(source, R.id.addetail_button_share_toolbar, "field 'buttonShareToolbar'", ImageButton.class);
    target.buttonMoreFromVendor = Utils.findRequiredView(source, R.id.addetail_button_more_from_vendor, "field 'buttonMoreFromVendor'");
    // A ConstraintLayout Group sets the visibility of all the views it references, so one field
    // covers a whole section.
    target.groupVerifiedEmail = Utils.findRequiredViewAsType(source, R.id.addetail_group_verified_email, "field 'groupVerifiedEmail'", Group.class);
    target.groupVerifiedPhone = Utils.findRequiredViewAsType(source, R.id.addetail_group_verified_phone, "field 'groupVerifiedPhone'", Group.class);
    target.picturesCountCaption = Utils.findRequiredViewAsType(source, R.id.addetail_pictures_count_caption, "field 'picturesCountCaption'", TextView.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.addetail_description_text, "field 'descriptionText'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.addetail_title_text, "field 'titleText'", TextView.class);
    target.textRegisteredDate = Utils.findRequiredViewAsType(source, R.id.addetail_text_registered_date, "field 'textRegisteredDate'", TextView.class);
    target.groupDetailsTable = Utils.findRequiredViewAsType(source, R.id.addetail_group_details_table, "field 'groupDetailsTable'", Group.class);
    // Bound as a ViewGroup, the general container type, and not as a concrete widget.
    target.containerDetailsTable = Utils.findRequiredViewAsType(source, R.id.addetail_container_details_table, "field 'containerDetailsTable'", ViewGroup.class);
    // Each offer row and its content are bound separately: the row as a plain View and the content
    // as a TextView.
    target.offerNumberContent = Utils.findRequiredViewAsType(source, R.id.addetail_offer_number_content, "field 'offerNumberContent'", TextView.class);
    target.offerNumberRow = Utils.findRequiredView(source, R.id.addetail_offer_number_row, "field 'offerNumberRow'");
    target.offerDateContent = Utils.findRequiredViewAsType(source, R.id.addetail_offer_date_content, "field 'offerDateContent'", TextView.class);
    target.offerDateRow = Utils.findRequiredView(source, R.id.addetail_offer_date_row, "field 'offerDateRow'");
    target.offerPriceRow = Utils.findRequiredView(source, R.id.addetail_offer_price_row, "field 'offerPriceRow'");
    target.offerPriceContent = Utils.findRequiredViewAsType(source, R.id.addetail_offer_price_content, "field 'offerPriceContent'", TextView.class);
    target.offerDeliveryRow = Utils.findRequiredView(source, R.id.addetail_offer_delivery_row, "field 'offerDeliveryRow'");
    target.offerDeliveryContent = Utils.findRequiredViewAsType(source, R.id.addetail_offer_delivery_content, "field 'offerDeliveryContent'", TextView.class);
    target.offerClicksRow = Utils.findRequiredView(source, R.id.addetail_offer_clicks_row, "field 'offerClicksRow'");
    target.offerClicksContent = Utils.findRequiredViewAsType(source, R.id.addetail_offer_clicks_content, "field 'offerClicksContent'", TextView.class);
    target.offerCustomerRow = Utils.findRequiredView(source, R.id.addetail_offer_customer_row, "field 'offerCustomerRow'");
    target.offerCustomerTypeContent = Utils.findRequiredViewAsType(source, R.id.addetail_offer_customer_type_content, "field 'offerCustomerTypeContent'", TextView.class);
    target.offerMoreFromVendorRow = Utils.findRequiredView(source, R.id.addetail_offer_more_from_vendor_row, "field 'offerMoreFromVendorRow'");
    target.offerCategoryRow = Utils.findRequiredView(source, R.id.addetail_offer_category_row, "field 'offerCategoryRow'");
    target.offerCategoryContent = Utils.findRequiredViewAsType(source, R.id.addetail_offer_category_content, "field 'offerCategoryContent'", TextView.class);
    target.registeredDateRow = Utils.findRequiredView(source, R.id.addetail_registered_date_row, "field 'registeredDateRow'");
    // Typed as ConstraintLayout, so the layout must use exactly that class at this id.
    target.layoutBehavior = Utils.findRequiredViewAsType(source, R.id.addetail_layout_behavior, "field 'layoutBehavior'", ConstraintLayout.class);
    target.layoutPanelContactBottom = Utils.findRequiredView(source, R.id.addetail_layout_panel_contact_bottom, "field 'layoutPanelContactBottom'");
    target.spacePanelContactBottom = Utils.findRequiredView(source, R.id.addetail_space_panel_contact_bottom, "field 'spacePanelContactBottom'");
    target.buttonOpenUrlBottom = Utils.findRequiredView(source, R.id.addetail_button_open_url_bottom, "field 'buttonOpenUrlBottom'");
    target.buttonCaptionOpenUrlBottom = Utils.findRequiredView(source, R.id.addetail_button_caption_open_url_bottom, "field 'buttonCaptionOpenUrlBottom'");
    target.buttonCaptionMessageBottom = Utils.findRequiredViewAsType(source, R.id.addetail_button_caption_message_bottom, "field 'buttonCaptionMessageBottom'", TextView.class);
    target.buttonCaptionCallBottom = Utils.findRequiredViewAsType(source, R.id.addetail_button_caption_call_bottom, "field 'buttonCaptionCallBottom'", TextView.class);
    target.iconOpenUrlBottom = Utils.findRequiredViewAsType(source, R.id.addetail_icon_open_url_bottom, "field 'iconOpenUrlBottom'", ImageView.class);
    target.offerLocationContent = Utils.findRequiredViewAsType(source, R.id.addetail_offer_location_content, "field 'offerLocationContent'", TextView.class);
    target.offerDistanceContent = Utils.findRequiredViewAsType(source, R.id.addetail_offer_distance_content, "field 'offerDistanceContent'", TextView.class);
    target.statusBarBackground = Utils.findRequiredView(source, R.id.addetail_status_bar_background, "field 'statusBarBackground'");
    // Bound as a NestedScrollView, so the view at this id must be one or a subclass of it.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.addetail_scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.addetail_content_layout, "field 'contentLayout'", ConstraintLayout.class);
    target.groupPicturesInfo = Utils.findRequiredViewAsType(source, R.id.addetail_group_pictures_info, "field 'groupPicturesInfo'", Group.class);
    target.groupOfferTable = Utils.findRequiredViewAsType(source, R.id.addetail_group_offer_table, "field 'groupOfferTable'", Group.class);
    target.groupMap = Utils.findRequiredViewAsType(source, R.id.addetail_group_map, "field 'groupMap'", Group.class);
    target.groupProviderTable = Utils.findRequiredViewAsType(source, R.id.addetail_group_provider_table, "field 'groupProviderTable'", Group.class);
    target.groupSocial = Utils.findRequiredViewAsType(source, R.id.addetail_group_social, "field 'groupSocial'", Group.class);
    target.imageScrimGroup = Utils.findRequiredViewAsType(source, R.id.addetail_image_scrim_group, "field 'imageScrimGroup'", Group.class);
    // Every lookup stands alone, so their order does not matter, but the same fields must all be
    // cleared in unbind.
    target.imagePlaceholder = Utils.findRequiredViewAsType(source, R.id.addetail_image_placeholder, "field 'imagePlaceholder'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local variable so that the field can be cleared before the view fields are
    // nulled.
    AbstractAdDetailFragment target = this.target;
    // A second unbind fails at once instead of clearing the fragment twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer refers to the fragment even though the nulling below
    // follows.
    this.target = null;

    // Nulling each view field lets the view hierarchy be collected while the fragment lives on,
    // for example on the back stack after its view is destroyed; code that touches these fields
    // after unbind gets a NullPointerException.
    target.priceCaption = null;
    target.imageIndicator = null;
    target.buttonFavorite = null;
    target.iconFavorite = null;
    target.loadingIndicator = null;
    target.imagesPager = null;
    target.buttonReport = null;
    target.buttonCallBottom = null;
    target.buttonMessageBottom = null;
    target.buttonOpenMap = null;
    target.buttonBackToolbar = null;
    target.buttonShareToolbar = null;
    target.buttonMoreFromVendor = null;
    target.groupVerifiedEmail = null;
    target.groupVerifiedPhone = null;
    target.picturesCountCaption = null;
    target.descriptionText = null;
    target.titleText = null;
    target.textRegisteredDate = null;
    target.groupDetailsTable = null;
    target.containerDetailsTable = null;
    target.offerNumberContent = null;
    target.offerNumberRow = null;
    target.offerDateContent = null;
    target.offerDateRow = null;
    target.offerPriceRow = null;
    target.offerPriceContent = null;
    target.offerDeliveryRow = null;
    target.offerDeliveryContent = null;
    target.offerClicksRow = null;
    target.offerClicksContent = null;
    target.offerCustomerRow = null;
    target.offerCustomerTypeContent = null;
    target.offerMoreFromVendorRow = null;
    target.offerCategoryRow = null;
    target.offerCategoryContent = null;
    target.registeredDateRow = null;
    target.layoutBehavior = null;
    target.layoutPanelContactBottom = null;
    target.spacePanelContactBottom = null;
    target.buttonOpenUrlBottom = null;
    target.buttonCaptionOpenUrlBottom = null;
    target.buttonCaptionMessageBottom = null;
    target.buttonCaptionCallBottom = null;
    target.iconOpenUrlBottom = null;
    target.offerLocationContent = null;
    target.offerDistanceContent = null;
    target.statusBarBackground = null;
    target.scrollView = null;
    target.contentLayout = null;
    target.groupPicturesInfo = null;
    target.groupOfferTable = null;
    target.groupMap = null;
    target.groupProviderTable = null;
    target.groupSocial = null;
    target.imageScrimGroup = null;
    // A field added to the constructor must also be cleared here, or its view outlives unbind.
    target.imagePlaceholder = null;
  }
}
