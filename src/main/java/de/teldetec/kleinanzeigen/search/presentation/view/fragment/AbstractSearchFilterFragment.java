/*
 * Hosts the search filter screen. It binds its views with ButterKnife, builds a
 * SearchFilterPresenter in onCreate and links itself back as that presenter's view. In
 * onCreateView it reloads the presenter's filter state from the stored preferences and attaches
 * listener objects to the controls. The presenter state is then pushed to the screen through the
 * public setters, which the code reaches by casting the presenter's view field back to this
 * fragment, and the price fields feed debounced text streams to observers. The location finder is
 * registered on the event bus in onResume and unregistered in onPause. onDestroyView marks the
 * presenter destroyed, cancels its subscriptions and unbinds the views, so the view setters must
 * not run after that.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.fragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.Scheduler;
import rx.Subscription;
import rx.Observable;
import java.util.Objects;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.entity.category.Category;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.ui.view.CaptionSeekBar;
import de.teldetec.kleinanzeigen.ui.view.LocationAutoCompleteTextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import app.gallery.ui.ActionClickListener;

import category.CategoryClickListener;

import app.contacts.wiring.ContactDependencies;

import di.AppComponent;
import di.AppComponentHolder;

import app.ui.clicklisteners.ClickDispatcher;

import filter.AbstractSearchFilterPresenter;

import app.search.filter.SearchFilterPresenter;

import app.listeners.SearchFilterView;
import app.listeners.SettingsListener;
import app.listeners.UpdateListener;

import app.geo.loader.GeoInfoLoaderContext;
import app.geo.loader.GeoInformationMapper;

import app.ui.listeners3.FilterClickListener;
import app.ui.listeners3.ResultsClickListener;

import location.LocationFinder;

import app.clicks.MainSearchClickListener;

import app.map.MapWrapper;
import app.map.MarkerWrapper;

import androidx.core.view.ViewCompat;

import price.PriceFreeClickListener;

import radius.RadiusCircle;
import radius.RadiusCircleStyle;
import app.map.GoogleMapImpl;


import rx.schedulers.Schedulers;

import subscriptions.Disposables;

import app.search.ContextHolder;
import app.search.ResolverHolder;
import app.search.SearchLocalStore;

import seekbar.SeekBarListener;

import app.network.AppPreferences;

import app.search2.ResultsFilterListener;
import app.search2.SwitchFilterListener;

import app.tracking2.AnalyticsTracker;

import textinput.TextInputHelper;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

public abstract class AbstractSearchFilterFragment extends Fragment implements UpdateListener, SearchFilterView, LocationFinder.PermissionResultListener, LocationFinder.ActivityResultListener {
   public static final int DEFAULT_VALUE = 0;

   @BindView(R.id.fragment_search_filter_location_radio_address)
   AppCompatRadioButton addressButton;
   @BindView(R.id.fragment_search_filter_location_area_header)
   View areaHeader;
   @BindView(R.id.fragment_search_filter_location_area_value_max)
   TextView areaRadiusMaxCaption;
   @BindView(R.id.fragment_search_filter_location_area_value_min)
   TextView areaRadiusMinCaption;
   @BindView(R.id.fragment_search_filter_location_area_slider)
   CaptionSeekBar areaRadiusSeekBar;
   @BindView(R.id.fragment_search_filter_category_button)
   View categoryButton;
   @BindView(R.id.fragment_search_filter_category_name)
   TextView categoryCaption;
   @BindView(R.id.fragment_search_filter_category_button_group)
   Group categoryGroup;
   @BindView(R.id.fragment_search_filter_category_icon)
   ImageView categoryIcon;
   /**
    * Created in onCreate and read by the later lifecycle methods and by the keyboard listener, so
    * it must exist before onCreateView runs.
    */
   public SearchFilterPresenter presenter;
   /**
    * Set in onAttach from the host activity.
    */
   public SettingsListener settingsListener;
   @BindView(R.id.fragment_search_filter_text_edit_price_max)
   TextInputEditText editPriceMax;
   @BindView(R.id.fragment_search_filter_text_edit_price_min)
   TextInputEditText editPriceMin;
   /**
    * Holds the ButterKnife binding made in onCreateView. onDestroyView releases it, and after that
    * the bound view fields can no longer be used.
    */
   public Unbinder unbinder;
   @BindView(R.id.fragment_search_filter_location_button_find_location)
   View findLocationButton;
   public GoogleMapImpl radiusOverlay;
   public RadiusCircleStyle radiusCircleStyle;
   public MapWrapper mapWrapper;
   public MarkerWrapper marker;
   public RadiusCircle radiusCircle;
   /**
    * Locale-dependent formatter created in onCreateView. The radius max caption and the result
    * count are formatted with it, so it must be set before setAreaRadiusValues or
    * setFilterResultCount is called.
    */
   public NumberFormat numberFormat;
   @BindView(R.id.fragment_search_filter_location_radius_group)
   Group locationRadiusGroup;
   /**
    * Current debounced text stream of the min price field. bindPriceMin cancels it before starting
    * a new one, so only one stream per field is active at a time.
    */
   public Subscription priceMinSubscription;
   @BindView(R.id.fragment_search_filter_location_map_progress)
   View mapProgress;
   public Subscription priceMaxSubscription;
   @BindView(R.id.fragment_search_filter_only_ads_with_images_button)
   View onlyAdsWithImagesButton;
   @BindView(R.id.fragment_search_filter_only_ads_with_images_switch)
   SwitchCompat onlyAdsWithImagesSwitcher;
   @BindView(R.id.fragment_search_filter_layout)
   CoordinatorLayout parentCoordinatorLayout;
   @BindView(R.id.fragment_search_filter_price_free_button)
   View priceFreeButton;
   @BindView(R.id.fragment_search_filter_price_free_switch)
   SwitchCompat priceFreeSwitcher;
   @BindView(R.id.fragment_search_filter_price_group)
   Group priceGroup;
   @BindView(R.id.fragment_search_filter_root)
   View rootView;
   @BindView(R.id.fragment_search_filter_start_button)
   Button startFilterButton;
   @BindView(R.id.fragment_search_filter_start_progress)
   View startFilterProgress;
   @BindView(R.id.fragment_search_filter_location_text_edit_address)
   LocationAutoCompleteTextView textEditAddress;
   @BindView(R.id.fragment_search_filter_location_text_input_address)
   TextInputLayout textInputAddress;
   @BindView(R.id.fragment_search_filter_text_input_price_max)
   TextInputLayout textInputPriceMax;
   @BindView(R.id.fragment_search_filter_text_input_price_min)
   TextInputLayout textInputPriceMin;
   @BindView(R.id.fragment_search_filter_location_radio_country)
   AppCompatRadioButton wholeCountryButton;

   /**
    * Flips the free-price switch. setChecked on a changed state fires the checked-change listener
    * set in onCreateView, just as a tap on the switch would.
    */
   public static void togglePriceFree(AbstractSearchFilterFragment fragment) {
      SwitchCompat priceFreeSwitcher = fragment.priceFreeSwitcher;
      priceFreeSwitcher.setChecked(!priceFreeSwitcher.isChecked());
   }

   /**
    * Flips the image-only switch, which likewise fires its checked-change listener.
    */
   public static void toggleOnlyAdsWithImages(AbstractSearchFilterFragment fragment) {
      SwitchCompat onlyAdsWithImagesSwitcher = fragment.onlyAdsWithImagesSwitcher;
      onlyAdsWithImagesSwitcher.setChecked(!onlyAdsWithImagesSwitcher.isChecked());
   }

   @Override
   public final void onAttach(Context activity) {
      super.onAttach(activity);

      // The host activity must implement SettingsListener, or this cast throws ClassCastException
      // when the fragment attaches.
      settingsListener = (SettingsListener) activity;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // Builds the presenter's collaborators by hand from the application component. Each
      // requireNonNull fails fast with a NullPointerException if the component returns null.
      AppComponent appComponent = AppComponentHolder.instance.component;
      AppPreferences preferences = appComponent.preferences();
      Objects.requireNonNull(preferences);
      AnalyticsTracker analyticsTracker = appComponent.tracker();
      Objects.requireNonNull(analyticsTracker);
      Context context = appComponent.context();
      Objects.requireNonNull(context);
      TeldetecJsonApi teldetecJsonApi = appComponent.api();
      Objects.requireNonNull(teldetecJsonApi);
      AppPreferences preferences2 = appComponent.preferences();
      Objects.requireNonNull(preferences2);
      ContactDependencies contactDependencies = new ContactDependencies(preferences2, teldetecJsonApi);
      Context context1 = appComponent.context();
      Objects.requireNonNull(context1);
      GeoInformationMapper geoInformationMapper = new GeoInformationMapper();
      TeldetecJsonApi teldetecJsonApi2 = appComponent.api();
      Objects.requireNonNull(teldetecJsonApi2);
      GeoInfoLoaderContext geoInfoLoaderContext = new GeoInfoLoaderContext(context1, geoInformationMapper, teldetecJsonApi2);
      Context context2 = appComponent.context();
      Objects.requireNonNull(context2);
      Context context3 = appComponent.context();
      Objects.requireNonNull(context3);
      ResolverHolder resolverHolder = new ResolverHolder(context3);
      Context context4 = appComponent.context();
      Objects.requireNonNull(context4);
      ContextHolder contextHolder = new ContextHolder(context4);
      SearchLocalStore searchLocalStore = new SearchLocalStore(context2, resolverHolder, contextHolder);
      presenter = new SearchFilterPresenter(preferences, analyticsTracker, context, contactDependencies, geoInfoLoaderContext, searchLocalStore);

      setHasOptionsMenu(true);

      // The back link is set after construction. onCreateView casts this field back to the
      // fragment, so it must point here before the view is created.
      presenter.view = this;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      int limitReached = 0;
      View view = inflater.inflate(R.layout.fragment_search_filter, container, false);
      // Binding must come first, because every view field used further down is null until
      // ButterKnife fills it.
      unbinder = ButterKnife.bind(this, view);

      // Created before setAreaRadiusValues below, which formats the max caption with it.
      numberFormat = NumberFormat.getNumberInstance();

      AbstractSearchFilterPresenter filterPresenter = presenter;
      FragmentActivity activity = getActivity();
      // The filter state is reloaded from the preferences each time the view is created, so values
      // left in the presenter by an earlier view are overwritten here.
      filterPresenter.destroyed = false;
      (filterPresenter.locationFinder = new LocationFinder(activity, filterPresenter.tracker, filterPresenter.locationRepository, filterPresenter.preferences, filterPresenter)).dachOnly = true;
      filterPresenter.radius = filterPresenter.preferences.getSearchRadius();
      // 999999999 stands for an unlimited radius, i.e. the whole country
      filterPresenter.wholeCountry = filterPresenter.preferences.isSearchWholeCountry() || filterPresenter.radius == 999999999;
      // The sentinel radius is replaced by 50, so the slider still has a normal value when the
      // user switches back to an address.
      if (filterPresenter.radius == 999999999) {
         filterPresenter.radius = 50;
      }
      // Without a stored location there is nothing to search around, so whole-country mode is
      // forced on.
      if (filterPresenter.preferences.isSearchVtlatSet()) {
         filterPresenter.savedLocation = filterPresenter.location = filterPresenter.preferences.getSearchLocation();
      }
      else {
         filterPresenter.wholeCountry = true;
      }
      filterPresenter.category = new Category();
      String lastCategoryName = filterPresenter.preferences.getLastChosenCategoryName();
      // A null or empty stored name falls back to the localized all-categories label.
      String categoryName = TextUtils.isEmpty(lastCategoryName) ? filterPresenter.context.getString(R.string.all_categories) : lastCategoryName;
      filterPresenter.category.setCatName(categoryName);
      filterPresenter.category.setCatPathNo(filterPresenter.preferences.getLastChosenCategoryPathno());
      filterPresenter.category.setCatIconUrl(filterPresenter.preferences.getPreferences().getString("lastChosenCategoryIconUrl", ""));
      filterPresenter.category.setCatInsertFlags(filterPresenter.preferences.getPreferences().getString("lastChosenCategoryType", null));
      filterPresenter.priceFree = filterPresenter.preferences.isOnlyFreeAds();
      filterPresenter.priceMin = filterPresenter.preferences.getMinPrice();
      filterPresenter.priceMax = filterPresenter.preferences.getMaxPrice();
      filterPresenter.priceInvalid = false;
      filterPresenter.startButtonVisible = true;
      filterPresenter.loading = false;
      filterPresenter.adType = filterPresenter.preferences.getPreferences().getInt("adType", 0);
      filterPresenter.onlyAdsWithImages = filterPresenter.preferences.getPreferences().getBoolean("isOnlyAdsWithImagesSearch", false);
      filterPresenter.updatePrice();
      filterPresenter.updateCategory();
      SearchFilterView filterView = filterPresenter.view;
      ArrayList radiusSteps = AbstractSearchFilterPresenter.RADIUS_STEPS;
      ArrayList radiusValues = new ArrayList<>();
      // collect the radius values of all steps, starting with the first step that reaches zero and stopping above 1000
      int stepIndex;
      // Skips the steps that end below zero. The fill loop then starts at the first step whose end
      // is zero or more.
      for (stepIndex = 0; ((AbstractSearchFilterPresenter.RadiusStep) radiusSteps.get(stepIndex)).end < 0; stepIndex++) {}
      for (; stepIndex < radiusSteps.size(); stepIndex++) {
         AbstractSearchFilterPresenter.RadiusStep radiusStep = (AbstractSearchFilterPresenter.RadiusStep) radiusSteps.get(stepIndex);
         // Example: a step with start 0, end 10 and step 5 adds 0 and 5, because the end itself is
         // excluded. Negative values are skipped. A value above 1000 sets limitReached and leaves
         // the loop of the current step.
         for (int value = radiusStep.start; value < radiusStep.end; value += radiusStep.step) {
            if (value >= 0) {
               if (value > 1000) {
                  limitReached = 1;
                  break;
               }
               radiusValues.add(Integer.valueOf(value));
            }
         }
      }
      // When no value passed 1000, the last step's end is appended as the slider's top value,
      // since each step's loop excludes its end.
      if (limitReached == 0) {
         radiusValues.add(Integer.valueOf(((AbstractSearchFilterPresenter.RadiusStep) radiusSteps.get(radiusSteps.size() - 1)).end));
      }
      ((AbstractSearchFilterFragment) filterView).setAreaRadiusValues(radiusValues);
      GeoInformationItemModel location = filterPresenter.location;
      if (location != null) {
         SearchFilterView locationView = filterPresenter.view;
         String country = location.postalCode;
         ((AbstractSearchFilterFragment) locationView).setCountry(country);
      }
      ((AbstractSearchFilterFragment) filterPresenter.view).setCountry("A");
      ((AbstractSearchFilterFragment) filterPresenter.view).setWholeCountryCaption();
      filterPresenter.updateRadius();
      filterPresenter.updateLocation();
      SearchFilterView imagesView = filterPresenter.view;
      boolean onlyAdsWithImages = filterPresenter.onlyAdsWithImages;
      ((AbstractSearchFilterFragment) imagesView).setOnlyAdsWithImages(onlyAdsWithImages);
      // The result count is fetched only when the location is usable: in whole-country mode, or
      // when the presenter judges the location valid.
      if (filterPresenter.wholeCountry || filterPresenter.hasValidLocation()) {
         filterPresenter.requestResultCount();
      }

      // Listeners are attached only after the presenter state has been pushed to the views. So the
      // setChecked call from setOnlyAdsWithImages above runs before the switch listeners exist.
      categoryButton.setOnClickListener(new CategoryClickListener(this, 2));
      wholeCountryButton.setOnClickListener(new FilterClickListener(1, this));
      addressButton.setOnClickListener(new MainSearchClickListener(3, this));
      findLocationButton.setOnClickListener(new ClickDispatcher(2, this));
      areaRadiusSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
      // Watches layout changes of the root view so the start button can be hidden while the soft
      // keyboard is open.
      rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener());
      textEditAddress.setLocationAutoCompleteListener(presenter);
      priceFreeButton.setOnClickListener(new PriceFreeClickListener(1, this));
      priceFreeSwitcher.setOnCheckedChangeListener(new ResultsFilterListener(this));
      onlyAdsWithImagesButton.setOnClickListener(new ResultsClickListener(3, this));
      onlyAdsWithImagesSwitcher.setOnCheckedChangeListener(new SwitchFilterListener(this));
      startFilterButton.setOnClickListener(new ActionClickListener(3, this));

      // Builds the map radius circle style from the stroke and fill color resources, with stroke
      // width 2, and keeps it in radiusCircleStyle.
      int strokeColor = ContextCompat.getColor(getActivity(), R.color.mapRadiusStrokeColor);
      int fillColor = ContextCompat.getColor(getActivity(), R.color.mapRadiusFillColor);
      RadiusCircleStyle circleStyle = new RadiusCircleStyle();
      circleStyle.strokeColor = strokeColor;
      circleStyle.strokeWidth = 2.0f;
      circleStyle.fillColor = fillColor;
      radiusCircleStyle = circleStyle;

      return view;
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      switch (item.getItemId()) {
         // The toolbar home button acts like the system back button.
         case android.R.id.home:
            getActivity().onBackPressed();
            return true;
      }

      return super.onOptionsItemSelected(item);
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Only a successful result with data for request code 1 is handled. The picked category
      // arrives as a parcelable extra.
      if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
         Category category = (Category) data.getParcelableExtra("CategoryActivity.category");
         AbstractSearchFilterPresenter filterPresenter = presenter;
         // Picking the category that is already set does nothing, so no new count request or
         // tracking event follows.
         if (!category.equals(filterPresenter.category)) {
            filterPresenter.category = category;
            // The category, price and location views are refreshed before the new result count is
            // requested. The choice is then tracked by its path number.
            filterPresenter.updateCategory();
            filterPresenter.updatePrice();
            filterPresenter.updateLocation();
            filterPresenter.requestResultCount();
            filterPresenter.tracker.resolveCategory(category.getCatPathNo());
         }
      }
   }

   @Override
   public void onResume() {
      AbstractSearchFilterPresenter filterPresenter = presenter;
      getActivity();
      LocationFinder locationFinder = filterPresenter.locationFinder;
      // This registration is paired with the unregister in onPause, so the finder receives bus
      // events only while the fragment is resumed.
      locationFinder.eventBus.register(locationFinder);
      filterPresenter.tracker.trackScreen("Search - Filters");
      super.onResume();
   }

   @Override
   public final boolean onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
      // Permission results go straight to the location finder, and its return value tells whether
      // it handled them.
      return presenter.locationFinder.onRequestPermissionsResult(requestCode, permissions, grantResults);
   }

   @Override
   public final boolean handleActivityResult(int requestCode, int resultCode) {
      return presenter.locationFinder.onActivityResult(requestCode, resultCode);
   }

   @Override
   public void onPause() {
      LocationFinder locationFinder = presenter.locationFinder;
      locationFinder.eventBus.unregister(locationFinder);
      super.onPause();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Marks the presenter destroyed, cancels its count and location subscriptions and releases
      // the location finder, all before the views are unbound.
      AbstractSearchFilterPresenter filterPresenter = presenter;
      filterPresenter.destroyed = true;
      Disposables.unsubscribe(filterPresenter.countSubscription, filterPresenter.locationSubscription);
      filterPresenter.locationFinder.release();
      unbinder.unbind();
   }

   @Override
   public final void onUpdate() {
      // Resets the category, price, ad type and image filter to their defaults and requests a
      // fresh count. Location, radius and whole-country mode are left as they are.
      AbstractSearchFilterPresenter filterPresenter = presenter;
      filterPresenter.tracker.trackEvent("Search", "Reset Search", "");
      filterPresenter.category = new Category("0", filterPresenter.context.getString(R.string.search_label_default_category), "0", null);
      filterPresenter.priceFree = false;
      filterPresenter.priceMin = null;
      filterPresenter.priceMax = null;
      filterPresenter.priceInvalid = false;
      filterPresenter.adType = 1;
      filterPresenter.onlyAdsWithImages = false;
      filterPresenter.updatePrice();
      filterPresenter.updateCategory();
      filterPresenter.updateLocation();
      SearchFilterView filterView = filterPresenter.view;
      boolean onlyAdsWithImages = filterPresenter.onlyAdsWithImages;
      ((AbstractSearchFilterFragment) filterView).setOnlyAdsWithImages(onlyAdsWithImages);
      filterPresenter.requestResultCount();
   }

   public final void setCategory(String categoryName, String iconUrl) {
      // A null or empty URL shows the bundled placeholder. Otherwise Glide loads the icon into the
      // same image view.
      if (TextUtils.isEmpty(iconUrl)) {
         categoryIcon.setImageResource(R.drawable.ic_category_bg);
      }
      else {
         FragmentActivity activity = getActivity();
         com.bumptech.glide.Glide.with(activity).load(iconUrl).into(categoryIcon);
      }

      categoryCaption.setText(categoryName);
   }

   public final void setFilterResultCount(int count) {
      // The plural form is picked from count, and the number is formatted with the locale's
      // grouping; for example, 12345 becomes 12,345 in an English locale.
      String formatString = getResources().getQuantityString(R.plurals.filter_results_format, count);
      startFilterButton.setText(String.format(formatString, numberFormat.format(count)));
   }

   public final void setOnlyAdsWithImages(boolean onlyAdsWithImages) {
      onlyAdsWithImagesSwitcher.setChecked(onlyAdsWithImages);
   }

   public final void setPriceFree(boolean priceFree) {
      priceFreeSwitcher.setChecked(priceFree);
   }

   public final void setAreaRadiusRange(int maxIndex) {
      CaptionSeekBar seekBar = areaRadiusSeekBar;
      // Does nothing until setAreaRadiusValues has given the seek bar its values. The lower thumb
      // goes to the index nearest 0 and the upper one to the index nearest maxIndex, as
      // CaptionSeekBar computes them. The label and drawing are then refreshed.
      if (seekBar.possibleValues != null) {
         seekBar.selectedMinIndex = seekBar.nearestIndex(0);
         seekBar.selectedMaxIndex = seekBar.nearestIndex(maxIndex);
         seekBar.updateLabel();
         ViewCompat.postInvalidateOnAnimation(seekBar);
      }
   }

   public final void setAreaRadiusValues(ArrayList values) {
      // values must hold at least one entry. The min caption shows the first item as plain text,
      // and the max caption shows the last item through numberFormat, so a list ending in 1000
      // shows 1,000 in an English locale.
      areaRadiusSeekBar.setPossibleValues(values);
      areaRadiusMinCaption.setText(getString(R.string.filter_location_distance_format, String.valueOf(values.get(0))));
      areaRadiusMaxCaption.setText(getString(R.string.filter_location_distance_format, numberFormat.format(values.get(values.size() - 1))));
   }

   public final void setLocationModeVisible(boolean visible) {
      // Disabling the address input, the locate button, the slider and the header also hides the
      // two radius captions. INVISIBLE keeps their space, so the layout does not shift.
      TextInputHelper.setEnabled(visible, textInputAddress, findLocationButton, areaRadiusSeekBar, areaHeader);
      TextInputHelper.setVisibility(visible ? View.VISIBLE : View.INVISIBLE, areaRadiusMinCaption, areaRadiusMaxCaption);
   }

   public final void setWholeCountryMode(boolean wholeCountry) {
      TextInputHelper.setEnabled(wholeCountry, wholeCountryButton, addressButton);
   }

   public final void selectLocationMode(boolean wholeCountry) {
      if (wholeCountry) {
         wholeCountryButton.setChecked(true);
      }
      else {
         addressButton.setChecked(true);
      }
   }

   public final void setWholeCountryCaption() {
      // Puts the country name into the caption format of the whole-country button.
      wholeCountryButton.setText(getString(R.string.filter_location_country_caption_format, getResources().getString(R.string.country_name_austria)));
   }

   public final void showEnterLocationError() {
      Snackbar.make(
         parentCoordinatorLayout,
         R.string.enter_location,
         Snackbar.LENGTH_LONG
      ).show();
   }

   public final void setMapProgressVisible(boolean visible) {
      mapProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
   }

   public final void showLocationMissing() {
      // A missing location is reported with the same empty-address error on the address field.
      showEmptyAddressError();
   }

   /**
    * An address typed but not picked from the suggestions is no usable location.
    */
   public final boolean isLocationInvalid() {
      return isAddressChanged();
   }

   public final void showLocationInvalid() {
      showUnknownAddressError();
   }

   public final boolean isLocationMissing() {
      // The location counts as missing while nothing has been picked in the address field.
      return textEditAddress.getSelectedLocation() == null;
   }

   public final boolean isAddressChanged() {
      return textEditAddress.isTextChanged();
   }

   public final void focusAddress() {
      textEditAddress.requestFocus();
   }

   public final void setAddressLocation(GeoInformationItemModel location) {
      // Sets the location in the address field and closes any open suggestion drop-down.
      textEditAddress.setLocation(location);
      textEditAddress.dismissDropDown();
   }

   public final void clearAddressError() {
      TextInputHelper.clearError(textInputAddress);
   }

   public final void clearPriceMaxError() {
      TextInputHelper.clearError(textInputPriceMax);
   }

   public final void bindPriceMin(String value) {
      // Cancels the previous stream first, so the programmatic setText below is not delivered to
      // it.
      Disposables.unsubscribe(priceMinSubscription);

      this.editPriceMin.setText(value);
      TextInputEditText editPriceMin = this.editPriceMin;
      if (editPriceMin == null) {
         throw new NullPointerException("view == null");
      }
      // The text stream is built only after the new value is set, and its first event, that
      // value, is skipped. Typing settles for 300 ms on the computation scheduler.
      Observable<TextViewTextChangeEvent> observable = RxTextView.textChangeEvents(editPriceMin).skip(1);
      TimeUnit unit = TimeUnit.MILLISECONDS;
      Scheduler scheduler = Schedulers.computation();
      priceMinSubscription = observable.debounce(300L, unit, scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new PriceFilterObserver(this));
   }

   public final void bindPriceMax(String value) {
      // Follows the same sequence as bindPriceMin: cancel the old stream, set the text, then start
      // a new stream that skips that text and is debounced by 300 ms. Here the results go to
      // PriceRangeObserver.
      Disposables.unsubscribe(priceMaxSubscription);

      this.editPriceMax.setText(value);
      TextInputEditText editPriceMax = this.editPriceMax;
      if (editPriceMax == null) {
         throw new NullPointerException("view == null");
      }
      Observable<TextViewTextChangeEvent> observable = RxTextView.textChangeEvents(editPriceMax).skip(1);
      TimeUnit unit = TimeUnit.MILLISECONDS;
      Scheduler scheduler = Schedulers.computation();
      priceMaxSubscription = observable.debounce(300L, unit, scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new PriceRangeObserver(this));
   }

   public final void showPriceWarning() {
      // The warning is shown on the max price field only.
      TextInputHelper.showError(textInputPriceMax, getString(R.string.filter_price_warning));
   }

   public final void showEmptyAddressError() {
      TextInputHelper.showError(textInputAddress, getString(R.string.dialog_enter_location_error_empty));
   }

   public final void showUnknownAddressError() {
      TextInputHelper.showError(textInputAddress, getString(R.string.dialog_enter_location_error_unknown));
   }

   public final void setPriceGroupVisible(boolean visible) {
      priceGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
   }

   public final void setPriceFieldsEnabled(boolean enabled) {
      TextInputHelper.setEnabled(enabled, textInputPriceMin, textInputPriceMax);
   }

   public final void setStartButtonEnabled(boolean enabled) {
      startFilterButton.setEnabled(enabled);
   }

   public final void setLoading(boolean isLoading) {
      // Loading clears the button text and shows the progress view. Turning loading off hides the
      // progress but leaves the text as is, for setFilterResultCount to set.
      if (isLoading) {
         startFilterButton.setText("");
         startFilterProgress.setVisibility(View.VISIBLE);
      }
      else {
         startFilterProgress.setVisibility(View.GONE);
      }
   }

   public final void setCountry(String country) {
      textEditAddress.setCountry(country);
   }

   public final void showStartButton(boolean show) {
      if (show) {
         // Showing is delayed by 50 ms through the button's handler and done by
         // ShowStartButtonTask, while hiding is immediate.
         startFilterButton.getHandler().postDelayed(new ShowStartButtonTask(this), 50L);
      }
      else {
         startFilterButton.setVisibility(View.GONE);
      }
   }

   public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
      /**
       * Last known keyboard state. It starts as closed, so the first layout pass with the keyboard
       * open counts as a change.
       */
      public boolean keyboardVisible = false;

      @Override
      public final void onGlobalLayout() {
         // Skipped once the views are unbound and rootView is null.
         if (rootView != null && rootView.getRootView() != null) {
            // the keyboard counts as open while the fragment takes less than 60% of the window height
            boolean isOpen = (float) rootView.getHeight() < 0.6f * rootView.getRootView().getHeight();
            // Only a change of state acts. Example: with a window 2000 px high and a fragment 1100
            // px high, 1100 < 1200 means the keyboard is open. The start button is then hidden and
            // the loading progress turned off.
            if (isOpen != keyboardVisible) {
               keyboardVisible = isOpen;
               AbstractSearchFilterPresenter filterPresenter = presenter;
               // The presenter stores the new button state. Progress then shows only while loading
               // and while the button is visible.
               boolean startButtonVisible = filterPresenter.startButtonVisible = !isOpen;
               ((AbstractSearchFilterFragment) filterPresenter.view).showStartButton(startButtonVisible);
               SearchFilterView filterView = filterPresenter.view;
               boolean showProgress = filterPresenter.loading && filterPresenter.startButtonVisible;
               ((AbstractSearchFilterFragment) filterView).setLoading(showProgress);
            }
         }
      }
   }
}
