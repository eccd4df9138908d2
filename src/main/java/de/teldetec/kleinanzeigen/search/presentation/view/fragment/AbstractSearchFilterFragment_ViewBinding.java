/*
 * Binds the views of the search filter layout to the fields of an AbstractSearchFilterFragment,
 * then clears them again. The constructor finds each view by resource id inside the given source
 * view and stores it in the matching target field, casting it where the field has a narrower type
 * than View. unbind nulls the same fields and drops the reference to the target. The two calls
 * must run in that order, once each: a second unbind throws, because the nulled target is how this
 * binding detects that it has already been cleared.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.ui.view.CaptionSeekBar;
import de.teldetec.kleinanzeigen.ui.view.LocationAutoCompleteTextView;

public class AbstractSearchFilterFragment_ViewBinding implements Unbinder
{
	/**
	 * Fragment whose fields get filled. It becomes null once unbind has run, and unbind checks for
	 * that null to reject a second call.
	 */
	public AbstractSearchFilterFragment target;

	/**
	 * source is the view tree to search, normally the inflated fragment layout. Every lookup goes
	 * through findRequiredView, so a layout without one of these ids fails here at bind time
	 * instead of leaving a null field. The quoted field names are used only in that error text.
	 */
	public AbstractSearchFilterFragment_ViewBinding( AbstractSearchFilterFragment target, View source )
	{
		this.target = target;

		// castView checks the found view against the field's class. A view with the right id but
		// another type, for example a plain layout where a CoordinatorLayout is expected, raises
		// an error that names the field.
		target.parentCoordinatorLayout = Utils.castView( Utils.findRequiredView( source, R.id.fragment_search_filter_layout, "field 'parentCoordinatorLayout'" ), R.id.fragment_search_filter_layout, "field 'parentCoordinatorLayout'", CoordinatorLayout.class );
		// Fields declared as plain View (root, buttons, progress indicators, header) need no cast,
		// so only findRequiredView is used for them.
		target.rootView = Utils.findRequiredView( source, R.id.fragment_search_filter_root, "field 'rootView'" );
		target.categoryIcon = Utils.castView( Utils.findRequiredView( source, R.id.fragment_search_filter_category_icon, "field 'categoryIcon'" ), R.id.fragment_search_filter_category_icon, "field 'categoryIcon'", ImageView.class );
		target.categoryCaption = Utils.castView( Utils.findRequiredView( source, R.id.fragment_search_filter_category_name, "field 'categoryCaption'" ), R.id.fragment_search_filter_category_name, "field 'categoryCaption'", TextView.class );
		target.categoryButton = Utils.findRequiredView( source, R.id.fragment_search_filter_category_button, "field 'categoryButton'" );
		// A ConstraintLayout Group sets the visibility of all the views it references at once. The
		// category, location radius and price groups are bound here, so those sections can each be
		// toggled through one field.
		target.categoryGroup = Utils.castView( Utils.findRequiredView( source, R.id.fragment_search_filter_category_button_group, "field 'categoryGroup'" ), R.id.fragment_search_filter_category_button_group, "field 'categoryGroup'", Group.class );
		target.mapProgress = Utils.findRequiredView( source, R.id.fragment_search_filter_location_map_progress, "field 'mapProgress'" );
		// Both location radio buttons are typed as AppCompatRadioButton, so the layout must use
		// that class or a subclass for these two ids.
		target.wholeCountryButton = Utils.castView( Utils.findRequiredView( source, R.id.fragment_search_filter_location_radio_country, "field 'wholeCountryButton'" ), R.id.fragment_search_filter_location_radio_country, "field 'wholeCountryButton'", AppCompatRadioButton.class );
		target.addressButton = Utils.castView( Utils.findRequiredView( source, R.id.fragment_search_filter_location_radio_address, "field 'addressButton'"), R.id.fragment_search_filter_location_radio_address, "field 'addressButton'", AppCompatRadioButton.class );
		target.textInputAddress = Utils.castView( Utils.findRequiredView( source, R.id.fragment_search_filter_location_text_input_address, "field 'textInputAddress'"), R.id.fragment_search_filter_location_text_input_address, "field 'textInputAddress'", TextInputLayout.class );
		// The address edit field must be the custom LocationAutoCompleteTextView rather than a
		// plain EditText, or the cast fails when the fragment is bound.
		target.textEditAddress = Utils.castView( Utils.findRequiredView( source, R.id.fragment_search_filter_location_text_edit_address, "field 'textEditAddress'"), R.id.fragment_search_filter_location_text_edit_address, "field 'textEditAddress'", LocationAutoCompleteTextView.class );
		target.findLocationButton = Utils.findRequiredView( source, R.id.fragment_search_filter_location_button_find_location, "field 'findLocationButton'" );
		target.areaHeader = Utils.findRequiredView( source, R.id.fragment_search_filter_location_area_header, "field 'areaHeader'" );
		// The radius slider must be the custom CaptionSeekBar. The two TextViews bound after it
		// are separate views for the minimum and maximum captions.
		target.areaRadiusSeekBar = Utils.castView( Utils.findRequiredView( source, R.id.fragment_search_filter_location_area_slider, "field 'areaRadiusSeekBar'"), R.id.fragment_search_filter_location_area_slider, "field 'areaRadiusSeekBar'", CaptionSeekBar.class );
		target.areaRadiusMinCaption = Utils.castView( Utils.findRequiredView( source, R.id.fragment_search_filter_location_area_value_min, "field 'areaRadiusMinCaption'" ), R.id.fragment_search_filter_location_area_value_min, "field 'areaRadiusMinCaption'", TextView.class );
		target.areaRadiusMaxCaption = Utils.castView( Utils.findRequiredView( source, R.id.fragment_search_filter_location_area_value_max, "field 'areaRadiusMaxCaption'" ), R.id.fragment_search_filter_location_area_value_max, "field 'areaRadiusMaxCaption'", TextView.class );
		target.locationRadiusGroup = Utils.castView( Utils.findRequiredView( source, R.id.fragment_search_filter_location_radius_group, "field 'locationRadiusGroup'" ), R.id.fragment_search_filter_location_radius_group, "field 'locationRadiusGroup'", Group.class );
		target.priceFreeButton = Utils.findRequiredView( source, R.id.fragment_search_filter_price_free_button, "field 'priceFreeButton'" );
		target.priceFreeSwitcher = Utils.castView( Utils.findRequiredView( source, R.id.fragment_search_filter_price_free_switch, "field 'priceFreeSwitcher'" ), R.id.fragment_search_filter_price_free_switch, "field 'priceFreeSwitcher'", SwitchCompat.class );
		target.priceGroup = Utils.castView( Utils.findRequiredView( source, R.id.fragment_search_filter_price_group, "field 'priceGroup'" ), R.id.fragment_search_filter_price_group, "field 'priceGroup'", Group.class );
		target.onlyAdsWithImagesButton = Utils.findRequiredView( source, R.id.fragment_search_filter_only_ads_with_images_button, "field 'onlyAdsWithImagesButton'" );
		target.onlyAdsWithImagesSwitcher = Utils.castView( Utils.findRequiredView( source, R.id.fragment_search_filter_only_ads_with_images_switch, "field 'onlyAdsWithImagesSwitcher'" ), R.id.fragment_search_filter_only_ads_with_images_switch, "field 'onlyAdsWithImagesSwitcher'", SwitchCompat.class );
		// Each price bound has a TextInputLayout wrapper and a TextInputEditText inside it.
		// PriceFilterObserver and PriceRangeObserver read the text of editPriceMin and
		// editPriceMax, so these fields must be bound before either observer receives an event.
		target.textInputPriceMin = Utils.castView( Utils.findRequiredView( source, R.id.fragment_search_filter_text_input_price_min, "field 'textInputPriceMin'" ), R.id.fragment_search_filter_text_input_price_min, "field 'textInputPriceMin'", TextInputLayout.class );
		target.editPriceMin = Utils.castView( Utils.findRequiredView( source, R.id.fragment_search_filter_text_edit_price_min, "field 'editPriceMin'" ), R.id.fragment_search_filter_text_edit_price_min, "field 'editPriceMin'", TextInputEditText.class );
		target.textInputPriceMax = Utils.castView( Utils.findRequiredView( source, R.id.fragment_search_filter_text_input_price_max, "field 'textInputPriceMax'" ), R.id.fragment_search_filter_text_input_price_max, "field 'textInputPriceMax'", TextInputLayout.class );
		target.editPriceMax = Utils.castView( Utils.findRequiredView( source, R.id.fragment_search_filter_text_edit_price_max, "field 'editPriceMax'" ), R.id.fragment_search_filter_text_edit_price_max, "field 'editPriceMax'", TextInputEditText.class );
		// The start button is cast to Button. ShowStartButtonTask later sets it visible.
		target.startFilterButton = Utils.castView( Utils.findRequiredView( source, R.id.fragment_search_filter_start_button, "field 'startFilterButton'"), R.id.fragment_search_filter_start_button, "field 'startFilterButton'", Button.class );
		target.startFilterProgress = Utils.findRequiredView( source, R.id.fragment_search_filter_start_progress, "field 'startFilterProgress'" );
	}

	@Override
	public void unbind()
	{
		// Reads target into a local first, so the null check and the clearing all act on the same
		// reference.
		AbstractSearchFilterFragment target = this.target;
		if ( null == target )
		{
			// A second unbind is treated as an error rather than silently ignored.
			throw new IllegalStateException( "Bindings already cleared." );
		}
		// Nulled before the fields are cleared, so any later unbind call hits the check above.
		this.target = null;

		// After this the fragment holds none of these views. Code that touches them between unbind
		// and the next bind gets a NullPointerException. This list must mirror the constructor, or
		// a view stays referenced.
		target.parentCoordinatorLayout = null;
		target.rootView = null;
		target.categoryIcon = null;
		target.categoryCaption = null;
		target.categoryButton = null;
		target.categoryGroup = null;
		target.mapProgress = null;
		target.wholeCountryButton = null;
		target.addressButton = null;
		target.textInputAddress = null;
		target.textEditAddress = null;
		target.findLocationButton = null;
		target.areaHeader = null;
		target.areaRadiusSeekBar = null;
		target.areaRadiusMinCaption = null;
		target.areaRadiusMaxCaption = null;
		target.locationRadiusGroup = null;
		target.priceFreeButton = null;
		target.priceFreeSwitcher = null;
		target.priceGroup = null;
		target.onlyAdsWithImagesButton = null;
		target.onlyAdsWithImagesSwitcher = null;
		target.textInputPriceMin = null;
		target.editPriceMin = null;
		target.textInputPriceMax = null;
		target.editPriceMax = null;
		target.startFilterButton = null;
		target.startFilterProgress = null;
	}
}
