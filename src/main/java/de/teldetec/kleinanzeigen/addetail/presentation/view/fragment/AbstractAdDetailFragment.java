/*
 * Shows one classified ad in a fragment: it takes an ad or an ad number from its arguments, loads
 * details through Rx subscriptions on the io scheduler, and binds the result into
 * ButterKnife-bound views, a struct-data table and an infinite image pager. The fragment and an
 * AdContactPresenter point at each other through presenter.view, and both are registered on the
 * default EventBus between onCreate/onViewCreated and onDestroyView. Load results go to the static
 * handleAdResult, which reports an error, refreshes only the vendor row of an ad that is already
 * bound, or calls showAd and then bindAd. Favourite changes run through account-data Rx chains and
 * are announced with WatchListChangedEvent, which this fragment also receives to update its star
 * icon. Actions that need a login or a visible page are parked in pending fields and replayed in
 * onResume, release or on a ListRefreshEvent.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.view.fragment;

import app.account.AccountDataLoader;

import api.ApiException;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Observer;
import rx.Subscription;
import de.greenrobot.event.EventBus;
import app.adcount.AdCountTask;

import app.ads4.AdDetailView;
import app.ads4.AdLifecycle;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import animation.AdDetailAnimator;

import com.squareup.okhttp.OkHttpClient;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.button.MaterialButton;
import com.thehayro.infiniteviewpager.view.InfiniteViewPager;

import ad.contact.AdContactPresenter;

import dao.AdDao;

import de.teldetec.kleinanzeigen.addetail.presentation.view.behavior.AdDetailBehavior;
import de.teldetec.kleinanzeigen.addetail.presentation.view.menusheet.PopupMessageDialog;
import de.teldetec.kleinanzeigen.data.persistence.TeldetecProvider;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdImage;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.StructData;
import de.teldetec.kleinanzeigen.ui.activity.ReportActivity;
import de.teldetec.kleinanzeigen.ui.view.LineIndicator;

import di.AppComponent;
import di.AppComponentHolder;

import app.dialog.InfoDialogFragment;

import events.ListRefreshEvent;
import events.WatchListChangedEvent;


import app.ad.AdImagePagerAdapter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.ui.listeners2.AdDetailActionListener;
import app.ui.listeners2.AdDetailClickListener;
import app.ui.listeners2.AdLoadCallback;
import app.ui.listeners2.AdLoadErrorCallback;
import app.ui.listeners2.AdMapClickListener;
import app.ui.listeners2.BackPressClickListener;
import app.ui.listeners2.CustomerAdsClickListener;
import listener.OpenUrlClickListener;
import app.ui.listeners2.ReportAdClickListener;
import app.ui.listeners2.ShareClickListener;

import com.thehayro.infiniteviewpager.internal.PageModel;

import app.network.AppPreferences;


import addetail.AdDetailData;

import rx.schedulers.Schedulers;

import subscriptions.Disposables;

import app.serviceresult.ServiceResultBase;

import observe.ObserveAdResponse;

import app.ui.common.StatusBarHelper;

import app.tracking2.AnalyticsTracker;

import app.ad.repository.AdApiHolder;
import app.ad.repository.AdDetailCall;
import app.ad.repository.AdObserverHolder;
import app.ad.repository.AdWatchHolder;
import app.ad.repository.CacheAdFunction;
import app.ad.repository.ObserveAdFunction;
import app.ad.repository.ReadAdCall;
import app.ad.repository.RemoveFavouriteFunction;
import app.ad.repository.UnObserveAdFunction;

import app.util.AppUtils;
import app.util.PhoneLinkifier;

import textinput.TextInputHelper;

/**
 * Display an ad
 *
 */
public abstract class AbstractAdDetailFragment extends Fragment implements AdDetailView, InfiniteViewPager.OnInfinitePageChangeListener, AdLifecycle, StatusBarHelper.OnInsetsAppliedListener {
	/**
	 * Argument keys read through getArguments(): the two boolean origin flags steer the presenter
	 * and which load call is made, ARG_AD carries a parcelled AdResult, ARG_ADNUMBER carries a
	 * plain number, and ARG_IS_VIEWPAGER_ITEM stops the error dialog from closing the screen.
	 */
	public static final String ARG_COME_FROM_MY_ADS = "AbstractAdDetailFragment.isComingFromMyAds";
	public static final String ARG_COME_FROM_CUSTOMER_ADS = "AbstractAdDetailFragment.isComingFromCustomerAds";
	public static final String ARG_ADNUMBER = "AbstractAdDetailFragment.adnumber";
	public static final String ARG_AD = "AbstractAdDetailFragment.ad";
	public static final String ARG_IS_VIEWPAGER_ITEM = "AbstractAdDetailFragment.isViewPagerItem";
	/**
	 * The views below are bound by ButterKnife in onCreateView and released in onDestroyView, so
	 * they can only be used between those two calls; several async callbacks check them for null
	 * before use.
	 */
	@BindView(R.id.addetail_price_caption)
	TextView priceCaption;
	@BindView(R.id.addetail_image_indicator)
	LineIndicator imageIndicator;
	@BindView(R.id.addetail_button_favorite)
	View buttonFavorite;
	@BindView(R.id.addetail_icon_favorite)
	ImageView iconFavorite;
	@BindView(R.id.addetail_loading_indicator)
	View loadingIndicator;
	/**
	 * Infinite pager for the ad images; bindAd gives it an adapter only when the ad has images and
	 * hides it otherwise.
	 */
	@BindView(R.id.addetail_images_pager)
	InfiniteViewPager imagesPager;
    @BindView(R.id.addetail_button_report)
	MaterialButton buttonReport;
	@BindView(R.id.addetail_button_call_bottom)
	View buttonCallBottom;
	@BindView(R.id.addetail_button_message_bottom)
	View buttonMessageBottom;
	@BindView(R.id.addetail_button_open_map)
	View buttonOpenMap;
	@BindView(R.id.addetail_button_back_toolbar)
	ImageButton buttonBackToolbar;
	@BindView(R.id.addetail_button_share_toolbar)
	ImageButton buttonShareToolbar;
	@BindView(R.id.addetail_button_more_from_vendor)
	View buttonMoreFromVendor;
	@BindView(R.id.addetail_group_verified_email)
	Group groupVerifiedEmail;
	@BindView(R.id.addetail_group_verified_phone)
	Group groupVerifiedPhone;
	/**
	 * Set by bindAd to the number of images as plain text, or 0 when the ad has none.
	 */
	@BindView(R.id.addetail_pictures_count_caption)
	TextView picturesCountCaption;
	@BindView(R.id.addetail_description_text)
	TextView descriptionText;
	@BindView(R.id.addetail_title_text)
	TextView titleText;
	@BindView(R.id.addetail_text_registered_date)
	TextView textRegisteredDate;
	/**
	 * Struct-data rows are inflated into containerDetailsTable, and this group is hidden when none
	 * of the ad's keys appears in structLabels.
	 */
	@BindView(R.id.addetail_group_details_table)
	Group groupDetailsTable;
	@BindView(R.id.addetail_container_details_table)
	ViewGroup containerDetailsTable;
	@BindView(R.id.addetail_offer_number_content)
	TextView offerNumberContent;
	@BindView(R.id.addetail_offer_number_row)
	View offerNumberRow;
	@BindView(R.id.addetail_offer_date_content)
	TextView offerDateContent;
	@BindView(R.id.addetail_offer_date_row)
	View offerDateRow;
	@BindView(R.id.addetail_offer_price_row)
	View offerPriceRow;
	@BindView(R.id.addetail_offer_price_content)
	TextView offerPriceContent;
	@BindView(R.id.addetail_offer_delivery_row)
	View offerDeliveryRow;
	@BindView(R.id.addetail_offer_delivery_content)
	TextView offerDeliveryContent;
	@BindView(R.id.addetail_offer_clicks_row)
	View offerClicksRow;
	@BindView(R.id.addetail_offer_clicks_content)
	TextView offerClicksContent;
	@BindView(R.id.addetail_offer_customer_row)
	View offerCustomerRow;
	@BindView(R.id.addetail_offer_customer_type_content)
	TextView offerCustomerTypeContent;
	/**
	 * setMoreFromVendorVisible sets its visibility from the presenter's answer, and bindAd only
	 * shades it together with the customer row.
	 */
	@BindView(R.id.addetail_offer_more_from_vendor_row)
	View offerMoreFromVendorRow;
	@BindView(R.id.addetail_offer_category_row)
	View offerCategoryRow;
	@BindView(R.id.addetail_offer_category_content)
	TextView offerCategoryContent;
	@BindView(R.id.addetail_registered_date_row)
	View registeredDateRow;
	@BindView(R.id.addetail_layout_behavior)
	ConstraintLayout layoutBehavior;
	@BindView(R.id.addetail_layout_panel_contact_bottom)
	View layoutPanelContactBottom;
	@BindView(R.id.addetail_space_panel_contact_bottom)
	View spacePanelContactBottom;
	@BindView(R.id.addetail_button_open_url_bottom)
	View buttonOpenUrlBottom;
	@BindView(R.id.addetail_button_caption_open_url_bottom)
	View buttonCaptionOpenUrlBottom;
	@BindView(R.id.addetail_button_caption_message_bottom)
	TextView buttonCaptionMessageBottom;
	@BindView(R.id.addetail_button_caption_call_bottom)
	TextView buttonCaptionCallBottom;
	@BindView(R.id.addetail_icon_open_url_bottom)
	ImageView iconOpenUrlBottom;
	@BindView(R.id.addetail_offer_location_content)
	TextView offerLocationContent;
	@BindView(R.id.addetail_offer_distance_content)
	TextView offerDistanceContent;
	/**
	 * Set to true once a loaded ad has been handled
	 */
	public boolean adShown;
	/**
	 * The adapter of the image pager
	 */
	public AdImagePagerAdapter imagePagerAdapter;
	/**
	 * The Ad model object
	 */
	public AdResult adResult;
	/**
	 * An error message kept until the page becomes visible
	 */
	public String pendingErrorMessage;
	/**
	 * The presenter of this view
	 */
	public AdContactPresenter adDetailPresenter;
	/**
	 * Push a call to the API to increase the counters
	 */
	public AdCountTask trackingTask;
	/**
	 * The ad number given as argument
	 */
	public String adNumber;

	@BindView(R.id.addetail_status_bar_background)
	View statusBarBackground;
	/**
	 * Set when a favourite toggle or a report has to wait for a login; the ListRefreshEvent
	 * handler runs the waiting action and clears its flag, or clears both flags when the user is
	 * not logged in.
	 */
	public boolean pendingFavoriteToggle = false;
	public boolean pendingReport = false;
	/**
	 * True while a message popup waits to be shown in onResume because openPopup could not show it
	 * right away.
	 */
	public boolean pendingPopup;
	/**
	 * Whether onResume already had an AdResult; when true, handleAdResult only stores the
	 * refreshed ad and updates the vendor row, without rebinding the views.
	 */
	public boolean adLoaded;
	/**
	 * Shading colour read in onViewCreated and applied to alternate rows in bindAd.
	 */
	public int listBackgroundColor;
	@BindView(R.id.addetail_scroll_view)
	protected NestedScrollView scrollView;
	@BindView(R.id.addetail_content_layout)
	protected ConstraintLayout contentLayout;
	@BindView(R.id.addetail_group_pictures_info)
	Group groupPicturesInfo;
	@BindView(R.id.addetail_group_offer_table)
	Group groupOfferTable;
	@BindView(R.id.addetail_group_map)
	Group groupMap;
	@BindView(R.id.addetail_group_provider_table)
	Group groupProviderTable;
	@BindView(R.id.addetail_group_social)
	Group groupSocial;
	@BindView(R.id.addetail_image_scrim_group)
	Group imageScrimGroup;
	@BindView(R.id.addetail_image_placeholder)
	ImageView imagePlaceholder;
	/**
	 * Created in onCreateView and unbound as the last step of onDestroyView.
	 */
	public Unbinder unbinder;
	public EventBus eventBus;
	/**
	 * Holds the current observe or unobserve chain; observeAd and toggleFavorite both write it,
	 * and onStop unsubscribes it.
	 */
	public Subscription observeSubscription;
	public AnalyticsTracker tracker;
	public AppPreferences preferenceManager;
	public OkHttpClient apiClient;
	/**
	 * Local ad store, used to look up the favourite state and, through its content resolver, to
	 * delete ads the server answers with error code 409 or 410.
	 */
	public AdDao bookmarkStore;
	/**
	 * Turns phone numbers in the description into links, which LinkMovementMethod then makes
	 * clickable.
	 */
	public PhoneLinkifier descriptionFormatter;
	/**
	 * Maps struct-data keys to label string resources; bindAd shows only struct entries whose key
	 * is in this map and formats each one in its switch, so a new key needs a label here and a
	 * case there.
	 */
	public static final HashMap<String, Integer> structLabels;

	static {
		structLabels = new HashMap<>();
		structLabels.put("model", R.string.addetail_struct_model);
		structLabels.put("vpwr", R.string.addetail_struct_power);
		structLabels.put("vtyp", R.string.addetail_struct_type);
		structLabels.put("vkm", R.string.addetail_struct_mileage);
		structLabels.put("color", R.string.addetail_struct_color);
		structLabels.put("vtra", R.string.addetail_struct_gearbox);
		structLabels.put("vfuel", R.string.addetail_struct_fuel);
		structLabels.put("vrdate", R.string.addetail_struct_year);
		structLabels.put("vprp", R.string.addetail_struct_info);
	}

	/**
	 * the favorite status
	 */
	public boolean favorite = false;
	/**
	 * Last value passed to setActionsEnabled: false while a load started from onResume is running,
	 * true after bindAd.
	 */
	public boolean actionsEnabled = true;
	/**
	 * The use cases for marking an ad as favorite
	 */
	public AdObserverHolder observeUseCase;
	public AdWatchHolder favoriteUseCase;
	/**
	 * Set when the user asked for the favourite, so the success path of observeAd and
	 * showObserveError show toasts only for those requests.
	 */
	public boolean bookmarkRequested = false;
	/**
	 * Current ad load, unsubscribed in onStop.
	 */
	public Subscription loadSubscription;
	public AdApiHolder adDetailUseCase;

	/**
	 * Handles a finished ad load in four cases, checked in order. Without service info, or with an
	 * unsuccessful result, it builds an error text in which an API message wins over the generic
	 * one, shows it now if the page is visible or keeps it in pendingErrorMessage for release, and
	 * hides the spinner. A successful result for a fragment whose ad was already loaded only
	 * stores the new AdResult and updates the more-from-vendor row; any other success shows the
	 * ad, hands it to the presenter and binds it.
	 */
	public static void handleAdResult(final AbstractAdDetailFragment fragment, final AdDetailData adDetailData) {
		// Set before any branch runs, so onResume does not start another load even after an error.
		fragment.adShown = true;
		if(!adDetailData.hasServiceInfo()) {
			String errorString = fragment.getString(R.string.common_error_trylater_message)
					+ "\n"
					+ fragment.getString(R.string.ad_maybe_deleted);
			final String errorFromApi = adDetailData.getErrorMessage();
			if(!TextUtils.isEmpty(errorFromApi)) {
				errorString = errorFromApi;
			}
			// getUserVisibleHint tells whether this page is the current one; an error on a hidden
			// pager page is kept back so it does not pop up over another ad.
			if(fragment.getUserVisibleHint()) {
				fragment.showErrorDialog(errorString);
			}
			else {
				fragment.pendingErrorMessage = errorString;
			}
			fragment.setLoadingVisibility(View.GONE);
		}
		else if(!adDetailData.isSuccess()) {
			final long errorCode = adDetailData.getErrorCode();
			String errorString = fragment.getString(R.string.ad_cannot_be_loaded);
			final String errorFromApi = adDetailData.getErrorMessage();
			if(!TextUtils.isEmpty(errorFromApi)) {
				errorString = errorFromApi;
			}
			// Codes 409 and 410 remove the local copy of the ad, but the favourite = 0 clause
			// keeps it when the user saved it as a favourite.
			if(409L == errorCode || 410L == errorCode) {
				// delete the ad from the local store unless it is a favourite
				final String selection = "adnumber = " + fragment.adNumber + " AND favourite = 0";
				fragment.bookmarkStore.contentResolver.delete(TeldetecProvider.ADS_URI, selection, null);
			}
			if(fragment.getUserVisibleHint()) {
				fragment.showErrorDialog(errorString);
			}
			else {
				fragment.pendingErrorMessage = errorString;
			}
			fragment.setLoadingVisibility(View.GONE);
		}
		else if(fragment.adLoaded) {
			// prevent rebinding of the same loaded ad (eg. refreshes)
			final AdResult result = fragment.adResult = adDetailData.getAdResult();
			final AdContactPresenter presenter = fragment.adDetailPresenter;
			// The presenter is asked with the new result even on a refresh, so vendor availability
			// follows the latest server data.
			final boolean moreFromVendor = presenter.offersMoreFromVendor(result);
			((AbstractAdDetailFragment) presenter.view).setMoreFromVendorVisible(moreFromVendor);
		}
		else {
			// showAd sets fragment.adResult, so the presenter and bindAd below read the new ad;
			// keep this order.
			fragment.showAd(adDetailData.getAdResult());
			// pass the new ad to the presenter
			fragment.adDetailPresenter.bindAdResult(fragment.adResult);
			// enable more of vendor's ads if available
			final AdContactPresenter presenter = fragment.adDetailPresenter;
			final AdResult result = fragment.adResult;
			final boolean moreFromVendor = presenter.offersMoreFromVendor(result);
			((AbstractAdDetailFragment) presenter.view).setMoreFromVendorVisible(moreFromVendor);
			// set data provided by the ad result object
			fragment.bindAd();
		}
	}

	/**
	 * The host activity must implement StatusBarHeightProvider, otherwise the cast throws
	 * ClassCastException; onCreateView relies on listener being set here.
	 */
	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		this.listener = (StatusBarHelper.StatusBarHeightProvider)context;
	}

	/**
	 * Builds the use cases and the presenter from the application component and links
	 * presenter.view to this fragment. The presenter is registered on the default EventBus here
	 * and unregistered in onDestroyView, and onViewCreated registers it again when the view is
	 * recreated. Both origin flags default to false when there are no arguments.
	 */
	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final AppComponent appComponent = AppComponentHolder.instance.component;
		this.apiClient = appComponent.httpClientProvider.get();
		this.bookmarkStore = appComponent.adDaoProvider.get();
		// The observe and watch holders each get their own AccountDataLoader, built from the same
		// preferences and API.
		this.observeUseCase = new AdObserverHolder(appComponent.apiProvider.get(), new AccountDataLoader(appComponent.preferences(), appComponent.api()), appComponent.adDaoProvider.get());
		this.favoriteUseCase = new AdWatchHolder(appComponent.apiProvider.get(), new AccountDataLoader(appComponent.preferences(), appComponent.api()), appComponent.adDaoProvider.get());
		this.adDetailUseCase = new AdApiHolder(appComponent.apiProvider.get());
		this.descriptionFormatter = appComponent.phoneLinkifierProvider.get();
		this.tracker = appComponent.trackerProvider.get();
		this.preferenceManager = appComponent.preferencesProvider.get();
		final AdContactPresenter presenter = new AdContactPresenter(appComponent.context(), appComponent.preferencesProvider.get(), appComponent.trackerProvider.get(), appComponent.apiProvider.get(), appComponent.installIdProviderProvider.get());
		this.adDetailPresenter = presenter;
		this.pendingPopup = false;
		presenter.view = this;
		// determine if ad was started from my or customer's ads
		final Bundle args = getArguments();
		final boolean comingFromMyAds = args != null && args.getBoolean(ARG_COME_FROM_MY_ADS, false);
		final boolean comingFromCustomerAds = args != null && args.getBoolean(ARG_COME_FROM_CUSTOMER_ADS, false);
		(presenter.eventBus = EventBus.getDefault()).register(presenter);
		presenter.loaded = false;
		presenter.comingFromMyAds = comingFromMyAds;
		presenter.comingFromCustomerAds = comingFromCustomerAds;
	}

	/**
	 * Inflates the layout, binds the views, attaches the click listeners and sizes the status bar
	 * spacer. The picture, offer, map and social groups start INVISIBLE, and only bindAd shows
	 * them once an ad is bound.
	 */
	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.fragment_addetail, container, false);
		this.unbinder = ButterKnife.bind(this, rootView);

		this.buttonFavorite.setOnClickListener(new ToolbarClickListener(0, this));
		this.buttonCallBottom.setOnClickListener(new AdDetailClickListener(0, this));
		this.buttonMessageBottom.setOnClickListener(new AdDetailActionListener(0,this));
		this.buttonMoreFromVendor.setOnClickListener(new CustomerAdsClickListener(0, this));
		this.buttonBackToolbar.setOnClickListener(new BackPressClickListener(this));
		this.buttonShareToolbar.setOnClickListener(new ShareClickListener(0,this));
        this.buttonReport.setOnClickListener(new ReportAdClickListener(this,0));

		// A height of 0 means the provider does not know it yet, so the spacer waits for window
		// insets on contentLayout; otherwise the known height is applied at once.
		if (this.listener.getStatusBarHeight() == 0) {
			StatusBarHelper.setInsetsListener(this.contentLayout, this);
		}
		else {
			onInsetsApplied(this.listener.getStatusBarHeight());
		}

		this.groupPicturesInfo.setVisibility(View.INVISIBLE);
		this.groupOfferTable.setVisibility(View.INVISIBLE);
		this.groupMap.setVisibility(View.INVISIBLE);
		this.groupSocial.setVisibility(View.INVISIBLE);

		return rootView;
	}

	/**
	 * Registers the fragment for sticky events on the default bus, so a sticky event posted before
	 * the view existed is delivered at once. The presenter is attached again and registered only
	 * if onDestroyView removed it, because greenrobot EventBus throws when the same subscriber
	 * registers twice.
	 */
	@Override
	public final void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.eventBus = EventBus.getDefault();
		this.adShown = false;
		this.listBackgroundColor = getResources().getColor(R.color.addetaild_table_background);
		this.eventBus.registerSticky(this);
		// attach the presenter to the new view
		final AdContactPresenter presenter = this.adDetailPresenter;
		presenter.view = this;
		if (!presenter.eventBus.isRegistered(presenter)) {
			presenter.eventBus.register(presenter);
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
	}

	/**
	 * Shows the ad the first time the fragment resumes after its view is created, with adShown
	 * guarding against doing it twice. With ARG_AD the parcelled ad is shown directly when it has
	 * a customer number and images; otherwise only its number is kept. With ARG_ADNUMBER only the
	 * number is known. An ad already in hand is bound at once and, unless it was opened from
	 * customer ads, refreshed in the background; a missing ad disables actions and starts
	 * loadAdDetails. With neither argument a NoAdNumberEvent is posted.
	 */
	@Override
	public final void onResume() {
		super.onResume();
		if (!this.adShown) {
			final Bundle args = getArguments();
			final boolean forceRefresh = args != null &&
					(args.containsKey(ARG_ADNUMBER) || args.containsKey(ARG_AD));
			if (forceRefresh) {
				// get the ad number so the call can happen
				if (args.containsKey(ARG_AD)) {
					// Its number is kept even when the ad is incomplete, so loadAdDetails can
					// fetch the full ad.
					final AdResult ad = args.getParcelable(ARG_AD);
					this.adNumber = ad.getAdNumber();
					if (
							ad.getCustomerNo() != null && !ad.getCustomerNo().isEmpty() &&
									ad.getAdImageList() != null && !ad.getAdImageList().isEmpty()
							) {
						// case description is complete: just show the ad
						showAd(ad);
					}
				}
				else {
					this.adNumber = args.getString(ARG_ADNUMBER);
				}
				// adResult is non-null here when showAd ran above or when an ad survived from an
				// earlier view of this fragment, since onViewCreated resets adShown but not
				// adResult; a parcelled ad without images and with no earlier ad takes the loading
				// path.
				this.adLoaded = adResult != null;
				if (this.adLoaded) {
					// show a loaded ad
					this.adShown = true;
					final AdContactPresenter presenter = this.adDetailPresenter;
					if(!presenter.comingFromCustomerAds) {
						// refresh the already shown ad
						((AbstractAdDetailFragment) presenter.view).loadAdDetails();
					}
					this.adDetailPresenter.bindAdResult(this.adResult);
					bindAd();
				}
				else {
					// Buttons stay disabled until bindAd enables them again, so no action runs
					// while adResult is still null.
					setActionsEnabled(false);
					loadAdDetails();
				}
			}
			else {
				getEventBus().post(new NoAdNumberEvent());
			}
		}
		// track ad view
		if (getUserVisibleHint()) {
			if (this.adShown) {
				final AnalyticsTracker tracker = this.tracker;
				getActivity();
				tracker.trackSearchScreen("Ad Detail");
				this.tracker.trackEvent("Ads", "Ad View", getAdTitle());
			}
			if (this.pendingPopup) {
				this.pendingPopup = false;
				// The four popup fields are passed back in the order openPopup stored them.
				showPopupMessage(this.popupTitle, this.popupMessage, this.popupPositive, this.popupNegative);
			}
		}
	}

	/**
	 * Returns the ad's category path number string, used as the tracking label and as the report
	 * extra, or an empty string before any ad is set.
	 */
	public final String getAdTitle() {
		final AdResult adResult = this.adResult;
		if (adResult == null) {
			return "";
		}
		return adResult.getCatPathNos();
	}

	/**
	 * Unsubscribes the load and favourite chains so their callbacks do not touch views after the
	 * fragment stops; a later onResume starts a new load only while adShown is still false.
	 */
	@Override
	public final void onStop() {
		super.onStop();
		Disposables.unsubscribe(this.observeSubscription, this.loadSubscription);
	}

	/**
	 * loadingIndicator is set to null so setLoadingVisibility does nothing for callbacks that
	 * arrive later, and the view counter task is cancelled.
	 */
	@Override
	public final void onDestroy() {
		super.onDestroy();
		this.loadingIndicator = null;
		// stop the clicks counter async task
		if (this.trackingTask != null) {
			this.trackingTask.cancel(true);
		}
	}

	/**
	 * Tears down in this order: image requests and adapter state, then the presenter link and its
	 * bus registration, then this fragment's bus registration, and finally the view bindings. Each
	 * page child's Glide target, stored under the image_target tag, is cleared so no load finishes
	 * into a released view.
	 */
	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		final AdImagePagerAdapter adapter = this.imagePagerAdapter;
		if (adapter != null) {
			// release the image requests of all pages
			synchronized (adapter) {
				// The flag is set while holding the adapter's monitor, together with the target
				// clearing below.
				adapter.destroyed = true;
				// Assumes pageModels has at least three entries.
				for (int i = 0; i < 3; i++) {
					final PageModel<Integer> holder = adapter.pageModels[i];
					final ViewGroup pageContainer;
					if (holder == null) {
						pageContainer = null;
					}
					else {
						pageContainer = holder.getParentView();
					}
					if (pageContainer != null) {
						for (int j = 0; j < pageContainer.getChildCount(); j++) {
							final View child = pageContainer.getChildAt(j);
							if (child != null) {
								final Object tag = child.getTag(R.id.image_target);
								if (tag != null) {
									Glide.with(child).clear((Target<?>) tag);
									child.setTag(R.id.image_target, null);
								}
							}
						}
					}
				}
			}
			// After the targets are cleared, the adapter is reset and drops its URL list and
			// transformation.
			final AdImagePagerAdapter pagerAdapter = this.imagePagerAdapter;
			pagerAdapter.reset();
			final ArrayList<String> imageUrls = pagerAdapter.imageUrls;
			if (imageUrls != null) {
				imageUrls.clear();
				pagerAdapter.imageUrls = null;
			}
			pagerAdapter.transformation = null;
		}
		// unregister the presenter from events
		final AdContactPresenter presenter = this.adDetailPresenter;
		presenter.eventBus.unregister(presenter);
		this.adDetailPresenter.view = null;
		// unregister for any event coming from peers
		getEventBus().unregister(this);
		this.unbinder.unbind();
	}

	/**
	 * Receives favourite changes posted by any sender, including this fragment after observeAd
	 * succeeds, and mirrors them in favorite and the star icon.
	 */
	public void onEventMainThread(WatchListChangedEvent event) {
		// only events for this ad
		if (!event.ad.getAdNumber().equals(this.adNumber)) {
			return;
		}
		this.favorite = event.added;
		setFavoriteIcon(this.favorite);
	}

	@Override
	public final void onPageScrolled(final Object indicator, final float offset, final int offsetPixels) {

	}

	@Override
	public final void onPageScrollStateChanged(final int state) {
	}

	/**
	 * Each image swipe in the pager sends a tracking event labelled with getAdTitle and a screen
	 * hit.
	 */
	@Override
	public final void onPageSelected(final Object tag) {
		// picture swipe in image slider
		this.tracker.trackEvent("Ads", "Picture Swipe", getAdTitle());
		final AnalyticsTracker tracker = this.tracker;
		getActivity();
		tracker.trackScreen("Picture Swipe");
	}

	/**
	 * Fills every content view from adResult, which must already be set by showAd or onResume.
	 * Offer table rows are shaded alternately by toggling highlightOddRow only for rows that are
	 * shown, the location reads country-zip city, and struct-data rows are added to the details
	 * table. Actions are then enabled, the hidden groups shown, and the image pager either gets an
	 * adapter or is hidden.
	 */
	public final void bindAd() {
		// the price is displayed in two different places so set it here
		final String adPriceText = AppUtils.getPriceLabel(getResources(), this.adResult, true);
		final String deliveryText = AppUtils.getDeliveryLabel(getResources(), this.adResult);
		final String priceLabel = adPriceText;
		this.priceCaption.setText(priceLabel);
		// update the state of the favorite icon
		this.favorite = this.bookmarkStore.isFavorite(this.adResult.getAdNumber());
		setFavoriteIcon(this.favorite);
		this.titleText.setText(this.adResult.getHeadline());
		this.descriptionText.setText(this.descriptionFormatter.linkifyPhoneNumbers(this.adResult.getText()));
		this.descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
		this.offerNumberContent.setText(this.adResult.getAdNumber());
		this.offerNumberRow.setBackgroundColor(listBackgroundColor);

		Date adDate = null;
		try {
			// A null date and a date that rfcDateFormat cannot parse both leave adDate null, which
			// shows an empty cell.
			adDate = this.adResult.getDate() != null ? AppUtils.rfcDateFormat.parse(this.adResult.getDate()) : null;
		}
		catch (ParseException e) {
			// an unparseable date is shown empty
		}
        this.offerDateContent.setText(adDate == null ? "" : AppUtils.formatRelativeDate(adDate));
		// Example: with price and delivery both present, price is shaded, delivery not, clicks
		// shaded, customer not, category shaded; with delivery missing, price and customer are
		// shaded and clicks and category are not.
		boolean highlightOddRow = true;
		if (TextUtils.isEmpty(adPriceText)) {
			this.offerPriceRow.setVisibility(View.GONE);
		}
		else {
			if(highlightOddRow) this.offerPriceRow.setBackgroundColor(listBackgroundColor);
			highlightOddRow = !highlightOddRow;
			this.offerPriceContent.setText(adPriceText);
		}
		if (TextUtils.isEmpty(deliveryText)) {
			this.offerDeliveryRow.setVisibility(View.GONE);
		}
		else {
			if(highlightOddRow) this.offerDeliveryRow.setBackgroundColor(listBackgroundColor);
			highlightOddRow = !highlightOddRow;
			this.offerDeliveryContent.setText(deliveryText);
		}
		if(highlightOddRow) this.offerClicksRow.setBackgroundColor(listBackgroundColor);
		highlightOddRow = !highlightOddRow;
		// Any customer type other than exactly "commercial", null included, shows the private
		// label.
		this.offerCustomerTypeContent.setText(TextUtils.equals(this.adResult.getCustomerType(), "commercial") ? R.string.addetail_commercial : R.string.addetail_private);
		if(highlightOddRow) {
			this.offerCustomerRow.setBackgroundColor(listBackgroundColor);
			this.offerMoreFromVendorRow.setBackgroundColor(listBackgroundColor);
		}
		highlightOddRow = !highlightOddRow;
		// The category text prefers the full path name, falls back to the category name, and is
		// parsed as HTML, so markup and entities in it are rendered.
		final String categoryName = !TextUtils.isEmpty(this.adResult.getCatPathName()) ? this.adResult.getCatPathName() :
				(!TextUtils.isEmpty(this.adResult.getCatName()) ? this.adResult.getCatName() : "");
		this.offerCategoryContent.setText(Html.fromHtml(categoryName));
		if(highlightOddRow) this.offerCategoryRow.setBackgroundColor(listBackgroundColor);
		// location text
		this.offerLocationContent.setText(
				this.adResult.getCountry()
						+ "-"
						+ this.adResult.getCityZip()
						+ " "
						+ this.adResult.getCity());
		// inject map click callback
		this.buttonOpenMap.setOnClickListener(new AdMapClickListener(0, this));
		// check if struct data is present at all
		String value = null;
		// Only entries whose key is in structLabels produce a row, and every key in the map has
		// its own case below, so value is set for each row that is built.
		if (this.adResult.hasStructData()) {
			// iterate over the list
			// if detail is in map then get the resource, get the value and the formatting
			// create a view with the resources
			final List<StructData> dataList = this.adResult.getStructDataList();
			// Counts shown rows; it drives the alternate shading and decides whether the table
			// group is visible.
			int detailDisplayed = 0;
			for (int i = 0; i < dataList.size(); ++i) {
				final StructData data = dataList.get(i);
				if (structLabels.containsKey(data.getKey())) {
					final String detailLabel = getString(structLabels.get(data.getKey()));
					switch (data.getKey()) {
						case "vrdate" :
							// Fixed character positions are read, so a value shorter than seven
							// characters, or with non-digits there, throws.
							String doubleDigitMonth = data.getValue().substring(5, 7);
							String year = data.getValue().substring(0, 4);
							// The month is one-based in the data and zero-based in Calendar, hence
							// numMonth - 1; the day is fixed to 1, and the pattern prints the full
							// month name and the year in the default locale.
							int numMonth = Integer.parseInt(doubleDigitMonth);
							int numYear = Integer.parseInt(year);
							Calendar calendar = Calendar.getInstance();
							calendar.set(numYear, numMonth - 1, 1);
							SimpleDateFormat sdf = new SimpleDateFormat("MMMM, yyyy");
							value = sdf.format(calendar.getTime());
							break;
						case "vprp" :
						case "vtra" :
						case "vtyp" :
						case "color" :
						case "model" :
						case "vfuel" :
							value = data.getValue();
							break;
						case "vkm" :
							// The mileage is parsed as a BigDecimal, so a non-numeric value throws
							// NumberFormatException, and it is printed without decimals and with
							// dot grouping: 123456 becomes "123.456 km".
							final String bigPrice = data.getValue();
							final BigDecimal bigDecimal = new BigDecimal(bigPrice);
							final DecimalFormatSymbols dfs = new DecimalFormatSymbols();
							dfs.setDecimalSeparator(',');
							dfs.setGroupingSeparator('.');
							final DecimalFormat formatter = new DecimalFormat("#,##0", dfs);
							formatter.setGroupingSize(3);
							final String fprice = formatter.format(bigDecimal.doubleValue());
							value = fprice + " km";
							break;
						// Power is shown with the unit stored in a separate "vpwrt" entry, or "kW"
						// when there is none: 110 with no unit entry gives "110 kW".
						case "vpwr" :
							String power = "kW";
							for (StructData sd : dataList) {
								// find the unit stored under "vpwrt"
								if (sd.getKey().equals("vpwrt")) {
									power = sd.getValue();
									break;
								}
							}
							value = data.getValue() + " " + power;
							break;
						default :
							break;
					}
					// isOdd is true for the first, third, fifth shown row and so on, since the
					// count starts at zero, and those rows get the shading colour.
					final boolean isOdd = detailDisplayed % 2 == 0;
					final ViewGroup detailsTable = this.containerDetailsTable;
					final LayoutInflater inflater = LayoutInflater.from(getActivity());
					final View row = inflater.inflate(R.layout.row_addetail_struct_data, detailsTable, false);
					final TextView headerView = row.findViewById(R.id.row_header);
					headerView.setText(detailLabel);
					final TextView contentView = row.findViewById(R.id.row_content);
					contentView.setText(value);
					if(isOdd) row.setBackgroundColor(listBackgroundColor);
					detailsTable.addView(row);
					detailDisplayed++;
				}
			}
			// show table only if there's at least one struct data
			this.groupDetailsTable.setVisibility(detailDisplayed != 0
					? View.VISIBLE
					: View.GONE);
		}
		// Actions and the content groups hidden in onCreateView become available only here, once
		// the ad is bound.
		setActionsEnabled(true);

		this.groupPicturesInfo.setVisibility(View.VISIBLE);
		this.groupOfferTable.setVisibility(View.VISIBLE);
		this.groupMap.setVisibility(View.VISIBLE);
		this.groupSocial.setVisibility(View.VISIBLE);

		int totalImages = 0;
		final List<AdImage> adImageList = this.adResult.getAdImageList();
		// With images, their URLs feed a new adapter and the spinner stays until the first Glide
		// load succeeds or fails; without images, the spinner and pager are hidden and the
		// indicator gets a count of 0.
		if (adImageList != null && !adImageList.isEmpty()) {
			totalImages = adImageList.size();
			// init list from ad
			final ArrayList<String> imageURIs = new ArrayList<>(totalImages);
			for (final AdImage image : adImageList) {
				imageURIs.add(image.getUrl());
			}
			// start the progress indicator
			setLoadingVisibility(View.VISIBLE);
			// setup the image adapter
			this.imagePagerAdapter = new AdImagePagerAdapter(imageURIs, this, new RequestListener<Drawable>() {
				@Override
				public final boolean onLoadFailed(final GlideException loadError, final Object model, final Target<Drawable> target, final boolean isFirstResource) {
					// dismiss progress
					AbstractAdDetailFragment.this.setLoadingVisibility(View.GONE);
					return false;
				}
				@Override
				public final boolean onResourceReady(final Drawable resource, final Object model, final Target<Drawable> target, final DataSource dataSource, final boolean isFirstResource) {
					final AbstractAdDetailFragment fragment = AbstractAdDetailFragment.this;
					// dismiss progress
					fragment.setLoadingVisibility(View.GONE);
					final ImageView imagePlaceholder = fragment.imagePlaceholder;
					if (imagePlaceholder != null) {
						imagePlaceholder.setVisibility(View.INVISIBLE);
					}
					final Group imageScrimGroup = fragment.imageScrimGroup;
					if (imageScrimGroup != null) {
						imageScrimGroup.setVisibility(View.VISIBLE);
					}
					return false;
				}
			});
			// The ad's place id is handed to the adapter's caption field.
			this.imagePagerAdapter.caption = this.adResult.getPlaceId();
			this.imagesPager.setAdapter(this.imagePagerAdapter);
			// listen to page changes
			this.imagesPager.addOnInfinitePageChangeListener(this);
			// let the indicator follow the pages
			this.imagesPager.addOnInfinitePageChangeListener(this.imageIndicator);
		}
		else {
			// hide loading indicator
			this.loadingIndicator.setVisibility(View.GONE);
			// hide pager
			this.imagesPager.setVisibility(View.GONE);
		}
		// initialize the image page indicator
		this.imageIndicator.setCount(totalImages);
		this.picturesCountCaption.setText(String.valueOf(totalImages));
	}

	/**
	 * Hides the open-URL button with its caption and icon but still attaches an
	 * OpenUrlClickListener, so the button responds only once something makes it visible.
	 */
	public final void bindOpenUrlButton() {
		TextInputHelper.setVisibility(View.GONE, this.buttonOpenUrlBottom, this.buttonCaptionOpenUrlBottom, this.iconOpenUrlBottom);
		this.buttonOpenUrlBottom.setOnClickListener(new OpenUrlClickListener(0, this));
	}

	/**
	 * Loads the ad details
	 *
	 */
	public final void loadAdDetails() {
		// Starts the ad request and stores it in loadSubscription. Ads opened from the user's own
		// ads are read with ReadAdCall, without coordinates, and answered to AdLoadErrorCallback;
		// other ads use AdDetailCall with the saved search latitude and longitude, where longitude
		// defaults to "0", and are answered to AdLoadCallback. Work runs on the io scheduler and
		// results arrive on the main thread.
		this.loadingIndicator.setVisibility(View.VISIBLE);
		Bundle args = getArguments();
		final boolean isComingFromMyAds = args != null && args.getBoolean(ARG_COME_FROM_MY_ADS, false);
		if (isComingFromMyAds) {
			// load ad without location parameters
			final AdApiHolder useCase = this.adDetailUseCase;
			this.loadSubscription = Observable.defer(new ReadAdCall(useCase, this.adNumber))
					.observeOn(AndroidSchedulers.mainThread())
					.subscribeOn(Schedulers.io())
					.subscribe(new AdLoadErrorCallback(this));
		}
		else {
			// load ad with the search location
			final String vtlat = preferenceManager.getSearchVtlat();
			final String vtlong = preferenceManager.getPreferences().getString("searchVtlong", "0");
			final AdApiHolder useCase = this.adDetailUseCase;
			this.loadSubscription = Observable.defer(new AdDetailCall(useCase, this.adNumber, vtlat, vtlong))
					.observeOn(AndroidSchedulers.mainThread())
					.subscribeOn(Schedulers.io())
					.subscribe(new AdLoadCallback(this));
		}
	}

	/**
	 * Hook for subclasses; showAd calls it after setting adResult and before starting the view
	 * counter.
	 */
	public abstract void onAdUpdated();

	/**
	 * Checks for null so late load and image callbacks do nothing once onDestroy has cleared
	 * loadingIndicator.
	 */
	public final void setLoadingVisibility(final int visbility) {
		final View loadingIndicator = this.loadingIndicator;
		if (loadingIndicator != null) {
			loadingIndicator.setVisibility(visbility);
		}
	}

	/**
	 * Enables or disables the four content actions and the three bottom contact buttons together.
	 */
	public final void setActionsEnabled(final boolean enabled) {
		this.actionsEnabled = enabled;
		final View[] viewsAction = new View[] {this.buttonFavorite, this.buttonMoreFromVendor, this.buttonOpenMap, this.buttonReport};
		TextInputHelper.setEnabled(enabled, viewsAction);
		final View[] bottomButtons = {this.buttonCallBottom, this.buttonMessageBottom, this.buttonOpenUrlBottom};
		TextInputHelper.setEnabled(enabled, bottomButtons);
	}

	/**
	 * Returns without effect when the icon is unbound, so async favourite callbacks can call it
	 * after the view is gone.
	 */
	public final void setFavoriteIcon(final boolean isFavorite) {
		final ImageView iconFavorite = this.iconFavorite;
		if (iconFavorite == null) {
			// ignore
			return;
		}
		final int iconRes = isFavorite
				? R.drawable.ic_star_filled
				: R.drawable.ic_star_border;
		iconFavorite.setImageResource(iconRes);
	}

	/**
	 * Observe the currently loaded ad
	 */
	public final void observeAd() {
		// Marks the current ad as a favourite: loads account data, runs ObserveAdFunction and then
		// CacheAdFunction, and delivers the response on the main thread. A successful response
		// sets the bookmark flag on adResult and posts WatchListChangedEvent; an unsuccessful
		// response or an error goes to showObserveError, which empties the star again.
		this.loadingIndicator.setVisibility(View.VISIBLE);
		final AdObserverHolder useCase = this.observeUseCase;
		final AdResult ad = this.adResult;
		this.observeSubscription = useCase.prefs.loadAccountData()
				.flatMap(new ObserveAdFunction(useCase, ad))
				.flatMap(new CacheAdFunction(useCase, ad))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(new Observer() {
			@Override
			public final void onCompleted() {
				// nothing
			}

			@Override
			public final void onNext(final Object o) {
				// The chain is expected to emit an ObserveAdResponse; any other emission fails
				// this cast.
				final ServiceResultBase result = (ObserveAdResponse) o;
				final AbstractAdDetailFragment fragment = AbstractAdDetailFragment.this;
				fragment.setLoadingVisibility(View.GONE);
				fragment.buttonFavorite.setEnabled(true);
				if (result.isSuccess()) {
					// The success toast appears only when the user asked for the favourite through
					// toggleFavorite.
					if (fragment.bookmarkRequested) {
						final String message = fragment.getString(R.string.notes_saved_ad_message) + " \"" + fragment.getString(R.string.title_favorites) + "\"";
						Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_LONG).show();
					}
					fragment.adResult.setBookmarked(true);
					// announce favorite subscription state to listeners
					fragment.getEventBus().post(new WatchListChangedEvent(fragment.adResult, true));
				}
				else {
					showObserveError(fragment, null);
				}
			}

			@Override
			public final void onError(final Throwable e) {
				// Only ApiException carries a server message; other errors pass null so the
				// generic text is used.
				final String errorMessage = e instanceof ApiException ? ((ApiException)e).errorMessage : null;
				final AbstractAdDetailFragment fragment = AbstractAdDetailFragment.this;
				showObserveError(fragment, errorMessage);
				final View buttonFavorite = fragment.buttonFavorite;
				if (buttonFavorite == null) {
					// ignore
					return;
				}
                buttonFavorite.setEnabled(true);
				fragment.setLoadingVisibility(View.GONE);
			}
		});
	}

	/**
	 * Sets the ad, tracks its view when visible and starts the view counter call
	 *
	 * @param ad the ad to show
	 */
	public final void showAd(final AdResult ad) {
		// When the page is visible, the category is resolved, the view is tracked and the
		// preference counter billingPromoSessionInitActions grows by one, for example from 4 to 5;
		// hidden pages do this later in release.
		this.adResult = ad;
		if (getUserVisibleHint()) {
			this.tracker.resolveCategory(this.adResult.getPlaceId());
			final AnalyticsTracker tracker = this.tracker;
			getActivity();
			tracker.trackSearchScreen("Ad Detail");
			this.tracker.trackEvent("Ads", "Ad View", getAdTitle());
			// increase ad view session count for initiating billing promo
			final SharedPreferences sp = this.preferenceManager.getPreferences();
			final long promoCounter = sp.getLong("billingPromoSessionInitActions", 0L);
			sp.edit().putLong("billingPromoSessionInitActions", promoCounter + 1L).apply();
		}
		onAdUpdated();
		// Query parameters for the view counter call; catid is the place id turned into a string,
		// and OfferClicksObserver receives the response.
		final Bundle params = new Bundle();
		params.putString("adno", this.adResult.getAdNumber());
		params.putString("catid", "" + this.adResult.getPlaceId());
		params.putString("adsource", this.adResult.getAdSource());
		params.putString("label[]", "klick");
		params.putString("type", "Detail");
		// Each showAd starts a new AdCountTask and keeps only the newest one in trackingTask,
		// which onDestroy cancels.
		this.trackingTask = new AdCountTask(this.apiClient, params, new OfferClicksObserver(this));
		this.trackingTask.execute();
	}

	/**
	 * Opens the report screen for this ad
	 */
	public final void openReport() {
		// Starts ReportActivity with the ad number and the getAdTitle string as extras.
		final Context context = getContext();
		final String adNumber = this.adNumber;
        final String adTitle = getAdTitle();
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("ReportActivity.extraAdNumber", adNumber);
        intent.putExtra("ReportActivity.extraAdCategory", adTitle);
        startActivity(intent);
	}

	public final void setCallButtonVisible(final boolean isVisible) {
		TextInputHelper.setVisibility(isVisible ? View.VISIBLE : View.GONE, this.buttonCallBottom, this.buttonCaptionCallBottom);
	}

	/**
	 * Puts the verified or the plain phone drawable at the start of the call caption; the other
	 * three sides get no drawable.
	 */
	public final void setCallIcon(final boolean isVerified) {
		this.buttonCaptionCallBottom.setCompoundDrawablesWithIntrinsicBounds(isVerified ?
				R.drawable.ic_d03_clr_call_verify : R.drawable.ic_d03_call, 0, 0, 0);
	}

	public final void setMessageButtonVisible(final boolean isVisible) {
		TextInputHelper.setVisibility(isVisible ? View.VISIBLE : View.GONE, this.buttonMessageBottom, this.buttonCaptionMessageBottom);
	}

	public final void setPhoneVerifiedVisible(final boolean isVerified) {
		this.groupVerifiedPhone.setVisibility(isVerified ? View.VISIBLE : View.GONE);
	}

	public final void setEmailVerifiedVisible(final boolean isVerified) {
		this.groupVerifiedEmail.setVisibility(isVerified ? View.VISIBLE : View.GONE);
	}

	public final void setProviderTableVisible(final boolean isVisible) {
		this.groupProviderTable.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	/**
	 * The distance is inserted into the location_km_detail format string; setDistance takes text
	 * that is already formatted.
	 */
	public final void setDistanceKm(int distanceKm) {
		offerDistanceContent.setText(getString(R.string.location_km_detail, distanceKm));
	}

	public final void setDistance(String distance) {
		offerDistanceContent.setText(distance);
	}

	/**
	 * Shows the provider's registration date as a relative date inside the registered-date format,
	 * or an empty value when it does not parse; with show false the row is hidden and date is not
	 * read.
	 */
	public final void showRegisteredDate(final String date, boolean show) {
		if (show) {
			this.registeredDateRow.setVisibility(View.VISIBLE);
			Date registeredDate = null;
			try {
				registeredDate = AppUtils.rfcDateFormat.parse(date);
			}
			catch (ParseException e) {
				// an unparseable date is shown empty
			}
            this.textRegisteredDate.setText(getString(R.string.addetail_provider_registered_date_format,
					registeredDate == null ? "" : AppUtils.formatRelativeDate(registeredDate)));
		}
		else {
			this.registeredDateRow.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows at most one InfoDialogFragment tagged "ErrorDialog", and pending transactions run
	 * first so a dialog shown moments ago is found by its tag. The text and the close callback go
	 * through static fields of InfoDialogFragment, so they apply to whichever instance shows next.
	 * Cancel or dismiss leaves the screen through onBackPressed unless the fragment is a view
	 * pager item.
	 */
	public final void showErrorDialog(final String msg) {
		// Return if we have already an error dialog visible
		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		fragmentManager.executePendingTransactions();
		if (fragmentManager.findFragmentByTag("ErrorDialog") != null) {
			return;
		}
		// closes the screen unless this fragment is a view pager item
		final DialogInterface closeCallback = new DialogInterface() {
			@Override
			public final void cancel() {
				final Fragment fragment = AbstractAdDetailFragment.this;
				final ComponentActivity activity = fragment.getActivity();
				final Bundle args = fragment.getArguments();
				final boolean isViewPagerItem = args != null && args.getBoolean(ARG_IS_VIEWPAGER_ITEM, false);
				if (!isViewPagerItem && activity != null) {
					activity.onBackPressed();
				}
			}

			@Override
			public final void dismiss() {
				final Fragment fragment = AbstractAdDetailFragment.this;
				final ComponentActivity activity = fragment.getActivity();
				final Bundle args = fragment.getArguments();
				final boolean isViewPagerItem = args != null && args.getBoolean(ARG_IS_VIEWPAGER_ITEM, false);
				if (!isViewPagerItem && activity != null) {
					activity.onBackPressed();
				}
			}
		};
		final DialogFragment dialog = new InfoDialogFragment();
		InfoDialogFragment.message = msg;
		InfoDialogFragment.activeDialog = closeCallback;
		// Exceptions from show, such as the IllegalStateException raised once the activity state
		// is saved, are swallowed and the message is lost.
		try {
			dialog.show(fragmentManager, "ErrorDialog");
		}
		catch (Exception e) {
			// the dialog is simply not shown
		}
	}

	/**
	 * handleAdResult calls this with the presenter's offersMoreFromVendor answer on every
	 * successful load.
	 */
	public final void setMoreFromVendorVisible(final boolean isAvailable) {
		this.offerMoreFromVendorRow.setVisibility(isAvailable ? View.VISIBLE : View.GONE);
	}

	public String popupTitle;
	public String popupMessage;
	public String popupPositive;
	public String popupNegative;

	/**
	 * Returns false without showing anything when there is no activity or its fragment manager has
	 * already saved state, and openPopup then parks the content. On success the four values reach
	 * PopupMessageDialog as arguments, so they survive recreation.
	 */
	public final boolean showPopupMessage(final String adId, final String title, final String nickname, final String message) {
		final FragmentActivity activity = getActivity();
		if (activity == null) {
			return false;
		}
		final FragmentManager fm = activity.getSupportFragmentManager();
		if (fm.isStateSaved()) {
			return false;
		}
		final PopupMessageDialog dialog = new PopupMessageDialog();
		final Bundle extras = new Bundle();
		extras.putString(PopupMessageDialog.ARG_AD_ID, adId);
		extras.putString(PopupMessageDialog.ARG_TITLE, title);
		extras.putString(PopupMessageDialog.ARG_NICKNAME, nickname);
		extras.putString(PopupMessageDialog.ARG_MESSAGE, message);
		dialog.setArguments(extras);
		dialog.show(fm, "PopupMessageDialog");
		return true;
	}

	/**
	 * Looks up the popup added under the same tag; returns null without an activity or when the
	 * tagged fragment is not a PopupMessageDialog.
	 */
	public final PopupMessageDialog findPopupDialog() {
		final FragmentActivity activity = getActivity();
		if (activity == null) {
			return null;
		}
		final FragmentManager fm = activity.getSupportFragmentManager();
		final Fragment fragment = fm.findFragmentByTag("PopupMessageDialog");
		if (fragment instanceof PopupMessageDialog) {
			return (PopupMessageDialog)fragment;
		}
		return null;
	}

	/**
	 * Shows the message popup, or keeps its content for onResume when it cannot be shown now.
	 */
	@Override
	public final void openPopup(final String adId, final String title, final String nickname, final String message) {
		// The four fields hold the arguments in call order (adId, title, nickname, message)
		// whatever their names, and onResume passes them back in that same order.
		if (!showPopupMessage(adId, title, nickname, message)) {
			this.popupTitle = adId;
			this.popupMessage = title;
			this.popupPositive = nickname;
			this.popupNegative = message;
			this.pendingPopup = true;
		}
	}

	@Override
	public final String getAdNumber() {
		return this.adNumber;
	}

	/**
	 * No ad banner is shown on this screen, so there is nothing to rebuild after a message was sent.
	 */
	@Override
	public final void recreateIfShouldAd() {
	}

	/**
	 * Takes the favourite state the user sees, expected to equal favorite. If both are true, the
	 * ad is unobserved and removed from local favourites; if both are false, bookmarkRequested is
	 * set and the ad is observed; if they differ, only the icon changes. favorite is then set to
	 * the argument, and a later WatchListChangedEvent overwrites it, so with favorite false a call
	 * with false starts observeAd and favorite turns true only when the success event arrives.
	 */
	public final void toggleFavorite(final boolean isFavorite) {
		if (this.favorite == isFavorite) {
			if (isFavorite) {
				// remove from favorites and update database
				final AdWatchHolder useCase = this.favoriteUseCase;
				final String adNumber = this.adResult.getAdNumber();
				this.observeSubscription = useCase.prefs.loadAccountData()
						.flatMap(new UnObserveAdFunction(useCase, adNumber))
						.flatMap(new RemoveFavouriteFunction(useCase, adNumber))
						.observeOn(AndroidSchedulers.mainThread())
						.subscribeOn(Schedulers.io())
						.subscribe(new FavoriteResultObserver(this));
			}
			else {
				// mark the ad as favorite
				this.bookmarkRequested = true;
				observeAd();
			}
		}
		else {
			// state differs: only update the icon
			setFavoriteIcon(isFavorite);
		}
		this.favorite = isFavorite;
	}

	/**
	 * Scrolls back to the top and resets the header behavior.
	 */
	@SuppressLint("RestrictedApi")
	@Override
	public final void refresh() {
		// Only a resumed fragment is reset: the scroll view goes to the top and, when the header
		// uses AdDetailBehavior, its scroll state is cleared and its animator cancelled and moved
		// back to position 0, so the header matches the content at the top.
		if (!isResumed()) {
			return;
		}
		this.scrollView.scrollTo(0, 0);
		// The behavior sits on the layout params of layoutBehavior, which must be a
		// CoordinatorLayout child for this cast to work.
		final CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams)this.layoutBehavior.getLayoutParams();
		final CoordinatorLayout.Behavior behavior = params.getBehavior();
		final AdDetailBehavior adDetailBehavior;
		if (behavior instanceof AdDetailBehavior) {
			adDetailBehavior = (AdDetailBehavior)behavior;
		}
		else {
			adDetailBehavior = null;
		}
		if (adDetailBehavior != null) {
			adDetailBehavior.scrollState = 0;
			final AdDetailAnimator helper = adDetailBehavior.animator;
			final ValueAnimator animator = helper.animator;
			if (animator != null && animator.isRunning()) {
				helper.animator.cancel();
			}
			helper.running = false;
			helper.animatedValue = 0.0F;
			helper.setPosition(0.0F);
		}
	}

	@Override
	public final void release() {
		// Only when resumed: an error held back by handleAdResult on a hidden page is shown and
		// cleared, so it appears once. When the ad was loaded, a swipe and a view are tracked and
		// the promo counter is raised, the counting that showAd skips for pages that were not
		// visible.
		if (!isResumed()) {
			return;
		}
		final String errorMessage = this.pendingErrorMessage;
		if (errorMessage != null) {
			// display the previous error message
			showErrorDialog(errorMessage);
			this.pendingErrorMessage = null;
		}
		if (this.adShown && this.adResult != null) {
			// a call to the ad endpoint was completed
			this.tracker.resolveCategory(this.adResult.getPlaceId());
			final AnalyticsTracker tracker = this.tracker;
			getActivity();
			tracker.trackSearchScreen("Ad Detail");
			this.tracker.trackEvent("Ads", "Ad Swipe", getAdTitle());
			this.tracker.trackEvent("Ads", "Ad View", getAdTitle());
			// increase ad view session count for initiating billing promo
			final SharedPreferences sp = preferenceManager.getPreferences();
			long promoCounter = sp.getLong("billingPromoSessionInitActions", 0L);
			promoCounter++;
			sp.edit().putLong("billingPromoSessionInitActions", promoCounter).apply();
		}
	}

	/**
	 * statusCode minus one selects the action. Type 4 asks the presenter to prepare a contact
	 * request only if it was initialized, and initialized is cleared on every event. When logged
	 * in, type 5 runs a parked favourite toggle and type 6 opens a parked report; when logged out,
	 * both parked actions are dropped and the star is emptied. Example: statusCode 6 with
	 * pendingFavoriteToggle true gives type 5 and toggles the favourite.
	 */
	public void onEventMainThread(final ListRefreshEvent event) {
		// let the presenter reload after a refresh it requested
		final AdContactPresenter presenter = this.adDetailPresenter;
		if (event.isLoggedIn() && (event.statusCode - 1) == 4 && presenter.initialized) {
			presenter.prepareContactRequest();
		}
		presenter.initialized = false;
		if (event.isLoggedIn()) {
			// run the action that was waiting for the refresh
			final int type = event.statusCode - 1;
			if (type != 5) {
				if (type == 6 && this.pendingReport) {
					this.pendingReport = false;
					openReport();
				}
			}
			else if (this.pendingFavoriteToggle) {
				this.pendingFavoriteToggle = false;
				// The state passed in is read from the local store, so the toggle starts from what
				// is saved there.
				toggleFavorite(bookmarkStore.isFavorite(adResult.getAdNumber()));
			}
		}
		else {
			// reset requests
			this.pendingFavoriteToggle = false;
			this.pendingReport = false;
			setFavoriteIcon(false);
		}
	}

    /**
     * Set in onAttach from the host activity and read in onCreateView for the status bar height.
     */
    public StatusBarHelper.StatusBarHeightProvider listener;

    /**
     * Sizes the status bar background to the given height; the cast requires its parent to be a
     * ConstraintLayout.
     */
    @Override
    public final void onInsetsApplied(final int statusBarHeight) {
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams)this.statusBarBackground.getLayoutParams();
        params.height = statusBarHeight;
        this.statusBarBackground.setLayoutParams(params);
    }

	private EventBus getEventBus() {
		return this.eventBus;
	}

	/**
	 * Runs only while the fragment is attached. The toast appears only for user-requested
	 * favourites and prefers the server message over the generic text, and the star always goes
	 * back to empty because the ad was not saved.
	 */
	public static void showObserveError(final AbstractAdDetailFragment fragment, final String errorMessage) {
		final Context ctx = fragment.getActivity();
		// only show error message if callback is still attached
		if (ctx != null) {
			if (fragment.bookmarkRequested) {
				final String message = TextUtils.isEmpty(errorMessage)
						? ctx.getString(R.string.ad_was_not_bookmarked_because, ctx.getString(R.string.observe_ad_failed)) :
						errorMessage;
				Toast.makeText(ctx, message, Toast.LENGTH_LONG).show();
			}
			fragment.setFavoriteIcon(false);
		}
	}

	/**
	 * Shows the server message or a generic failure text and then, while the views are bound,
	 * restores the filled star and enables the button again, since the ad remains a favourite.
	 */
	public static void showUnobserveError(final AbstractAdDetailFragment fragment, final String errorMessage) {
		final FragmentActivity ctx = fragment.getActivity();
		// only show error message if callback is still attached
		if (ctx != null) {
			final String errorText = TextUtils.isEmpty(errorMessage) ? fragment.getString(R.string.unobserve_ad_failed) : errorMessage;
			Toast.makeText(ctx, errorText, Toast.LENGTH_LONG).show();
			if (fragment.buttonFavorite != null) {
				fragment.setFavoriteIcon(true);
                fragment.buttonFavorite.setEnabled(true);
			}
		}
	}

	/**
	 * Marker event without data, posted on the fragment's bus when onResume finds neither an ad
	 * nor an ad number in the arguments.
	 */
	public static final class NoAdNumberEvent {

	}
}
