/*
 * Drives the form for creating or editing a classified ad and gathers it into an AdResult for
 * submission. onCreate builds an AdSubmitPresenter by hand from the app component, and
 * onViewCreated sets that presenter's view to this fragment. onViewCreated then either starts
 * loading the ad named by ARG_AD_NUMBER or prefills a new ad from stored preferences. Category,
 * description and contact are edited in separate activities started with request codes 2, 3 and 4,
 * whose results onActivityResult merges into the shared ad, contact and structBlocks state.
 * onClickSend validates that state, marks every faulty field and only then starts the presenter's
 * maintenance check. onStart registers the presenter on the EventBus, and onStop unregisters it
 * and cancels its pending requests.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import rx.Observable;
import java.util.Objects;
import app.ad.PriceTypeAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.advertise.presentation.model.StructBlocksModel;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseContactActivity;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseEditorActivity;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdContact;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdImage;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.StructData;
import de.teldetec.kleinanzeigen.data.webservice.entity.category.Category;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellOptionsModel;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.ui.activity.CategoryActivity;
import de.teldetec.kleinanzeigen.ui.adapter.PhotoAdapter;
import de.teldetec.kleinanzeigen.ui.view.ContactEditText;
import de.teldetec.kleinanzeigen.ui.view.ErrorTextInputEditText;
import de.teldetec.kleinanzeigen.ui.view.PhotoRibbonView;
import de.teldetec.kleinanzeigen.util.TextUtil;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.elvotec.ElvoTecEntryType;
import app.network.AppPreferences;
import app.tracking2.AnalyticsTracker;
import app.util.AppUtils;
import app.util.PhoneLinkifier;
import app.ad.repository.AdApiHolder;
import app.ad.repository.ReadAdCall;
import app.service.AdInfoApiHolder;
import app.service.ContactApiHolder;
import app.service.CreditInfoApiHolder;
import app.service.StructBlocksApiHolder;
import app.service.StructBlocksCall;
import app.service.UserApiHolder;
import app.account.CustCenterAuthService;
import advertise.AccountInfoSubscriber;
import advertise.presenter.AdLoadSubscriber;
import advertise.presenter.MaintenanceCheckSubscriber;
import advertise.presenter.ServiceResultMapper;
import advertise.presenter.StructBlocksSubscriber;
import advertise.presenter.UpsellOptionsSubscriber;
import advertise.presenter.AdSubmitPresenter;
import contract.AdvertiseView;
import di.AppComponent;
import di.AppComponentHolder;
import factory.AdResponseMapper;
import maintenance.MaintenanceMapper;
import maintenanceapi.MaintenanceApiHolder;
import upselloptions.UpsellOptionsMapper;
import upsellapi.UpsellOptionsApiHolder;
import profiledata.CountryCode;
import profiledata.CountryCodeLookup;
import profiledata.PhoneTypeRegistry;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import placeholder.DescriptionPlaceholders;
import network.NetworkTypes;
import androidx.core.content.ContextCompat;
import clicks.InfoClickListener;
import clicks.NewsletterClickListener;
import textinput.TextInputHelper;
import de.greenrobot.event.EventBus;
import subscriptions.Disposables;
import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

public class AdvertiseFragment extends Fragment implements AdvertiseView
{

	/**
	 * Argument keys carry the class's simple name as a prefix. When the ad-number key is present,
	 * onViewCreated switches to edit mode and loads that ad instead of starting a blank one.
	 */
	public static final String ARG_AD_NUMBER = AdvertiseFragment.class.getSimpleName() + ".adNumber";
	public static final String ARG_SOURCE_NAME = AdvertiseFragment.class.getSimpleName() + ".sourceName";
	public static final String ARG_IMAGES = AdvertiseFragment.class.getSimpleName() + ".images";

	/**
	 * ButterKnife binds the views below in onCreateView and unbinds them in onDestroyView. They
	 * may only be touched between those two calls.
	 */
	@BindView(R.id.advertise_et_headline)
	ErrorTextInputEditText etHeadline;
	@BindView(R.id.advertise_et_category)
	ErrorTextInputEditText etCategory;
	@BindView(R.id.advertise_et_description)
	ErrorTextInputEditText etDescription;
	@BindView(R.id.advertise_spinner_price)
	Spinner spinnerPrice;
	@BindView(R.id.advertise_et_price)
	ErrorTextInputEditText etPrice;
	@BindView(R.id.advertise_rbtn_private)
	RadioButton rbtnPrivate;
	@BindView(R.id.advertise_rbtn_commercial)
	RadioButton rbtnCommercial;
	@BindView(R.id.advertise_et_contact)
	ContactEditText etContact;
	@BindView(R.id.advertise_btn_send)
	MaterialButton btnSend;
	@BindView(R.id.advertise_tv_euro)
	TextView tvEuro;
	@BindView(R.id.advertise_scroll_view)
	ScrollView scrollView;
	@BindView(R.id.advertise_pb_overlay_send)
	FrameLayout pbOverlaySend;
	@BindView(R.id.advertise_cv_newsletter)
	CardView cvNewsletter;
	@BindView(R.id.advertise_cv_adtype_customertype)
	CardView cvAdTypeCustomerType;
	@BindView(R.id.advertise_caption_terms)
	TextView captionTerms;
	@BindView(R.id.advertise_btn_commercial_info)
	View btnCommercialInfo;
	@BindView(R.id.advertise_tv_uwg)
	TextView tvUwg;
	@BindView(R.id.advertise_price_group)
	Group priceGroup;
	@BindView(R.id.advertise_tv_newsletter)
	TextView tvNewsletter;
	@BindView(R.id.advertise_cb_newsletter)
	CheckedTextView cbNewsletter;
	@BindView(R.id.advertise_rbtn_offer)
	RadioButton rbtnOffer;
	@BindView(R.id.advertise_rbtn_wanted)
	RadioButton rbtnWanted;
	@BindView(R.id.advertise_til_headline)
	TextInputLayout tilHeadline;

	/**
	 * Created in onCreate and bound to the same layout as the fragment. At send time its adapter's
	 * uris and selectedPosition decide the submitted image list and its order.
	 */
	public PhotoRibbonView photoRibbon;
	/**
	 * Assembled field by field in onCreate. Its view field is set to this fragment in
	 * onViewCreated, so every cast of presenter.view in this class depends on that having run
	 * first.
	 */
	public AdSubmitPresenter presenter;
	public AppPreferences userManager;
	public PhoneLinkifier phoneValidator;
	/**
	 * True when the current category or loaded ad has no pricing. It hides the price group, makes
	 * onClickSend send the "nopric" price type, and lets the price check pass.
	 */
	public boolean priceFree;

	/**
	 * Structured data blocks for the chosen category. A new category result resets this to null
	 * before refetching it, and a description editor result can replace it. Only offers submit it.
	 */
	public StructBlocksModel structBlocks;
	public UpsellModel upsell;
	/**
	 * Reset to null whenever a new category is picked, then handed to the presenter unchanged at
	 * send time.
	 */
	public UpsellOptionsModel upsellOptions;
	/**
	 * Phone contact for the ad. A category that allows only mobile numbers drops a contact that is
	 * not of the mobile type.
	 */
	public ContactItemModel contact;
	/**
	 * The ad under edit. onViewCreated replaces it with a fresh AdResult and bindAd with a loaded
	 * one; most methods dereference it without a null check, so they rely on onViewCreated having
	 * run.
	 */
	public AdResult ad;
	public Unbinder unbinder;
	public AnalyticsTracker tracker;
	public AdvertiseListener listener;
	/**
	 * German number format, so ',' is the decimal separator and '.' groups thousands. onClickSend
	 * parses "12,50" to 12.5, and bindAd formats 12.5 back as "12,50".
	 */
	public DecimalFormat priceFormat;

	public final void showHeadlineError(String message)
	{
		etHeadline.setError(message);
	}

	/**
	 * Sets an empty, non-null error, which marks the field without a message. onClickSend calls
	 * this when no category is set, and a category result removes the mark with setError(null).
	 */
	public final void clearCategoryError()
	{
		etCategory.setError("");
	}

	public final void showDescriptionError(String message)
	{
		etDescription.setError(message);
	}

	public final void showToast(int resId)
	{
		Toast.makeText(getActivity(), resId, Toast.LENGTH_LONG).show();
	}

	/**
	 * Tints the contact field's location icon with the field's own filter and raises iconsEnabled.
	 * openContactEditor later forwards that flag as showLocationError.
	 */
	public final void showContactError()
	{
		ContactEditText contactEditText = etContact;
		Drawable icon = contactEditText.locationIcon;
		PorterDuffColorFilter errorFilter = contactEditText.disabledTint;
		if (icon != null)
		{
			icon.setColorFilter(errorFilter);
		}
		contactEditText.iconsEnabled = true;
	}

	/**
	 * An empty error string flags the price field without a message, in the same way the category
	 * and description markers do.
	 */
	public final void showPriceError()
	{
		etPrice.setError("");
	}

	public final void showSendOverlay(boolean show)
	{
		pbOverlaySend.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public final void setContinueButtonText()
	{
		btnSend.setText(getString(R.string.advertise_continue));
	}

	public final void setPublishButtonText()
	{
		btnSend.setText(getString(R.string.advertise_publish_ad));
	}

	/**
	 * Phone is enabled only when a contact exists and the ad allows contacts, email only when the
	 * ad has an address, and location only when a city id is set.
	 */
	public final void updateContactFields()
	{
		etContact.setPhoneEnabled(contact != null && !ad.isNoContact());
		etContact.setEmailEnabled(!TextUtils.isEmpty(ad.email));
		etContact.setLocationEnabled(!TextUtils.isEmpty(ad.getCityId()));
	}

	public final void updatePriceVisibility()
	{
		// && binds tighter than ||. The group is hidden when the struct blocks carry their own
		// PRICE entry and the ad is an offer, or when the category has no pricing at all. Example:
		// a wanted ad with a PRICE block keeps the price field visible.
		if ((structBlocks != null && structBlocks.findEntryByType(ElvoTecEntryType.PRICE) != null)
				&& rbtnOffer.isChecked()
				|| priceFree)
		{
			priceGroup.setVisibility(View.GONE);
		}
		else
		{
			priceGroup.setVisibility(View.VISIBLE);
		}
		// The description text switches to the structured-data prompt whenever struct blocks
		// exist, unless "wanted" is checked. This matches openDescriptionEditor, which passes no
		// blocks for non-offers.
		if (structBlocks != null && !rbtnWanted.isChecked())
		{
			etDescription.setText(getString(R.string.advertise_description_structdata));
		}
		else
		{
			etDescription.setText(getString(R.string.advertise_description));
		}
	}

	public final void applyCategory(Category category)
	{
		etCategory.setText(category.getCatName());

		// A category without pricing also clears any price already typed, so onClickSend never
		// submits a stale amount for it.
		priceFree = category.isNoPricing();
		if (priceFree)
		{
			etPrice.setText("");
			priceGroup.setVisibility(View.GONE);
		}
		else
		{
			priceGroup.setVisibility(View.VISIBLE);
		}
		// The newsletter card is shown only while its checkbox or its text is VISIBLE.
		cvNewsletter.setVisibility(isAnyVisible(cbNewsletter, tvNewsletter) ? View.VISIBLE : View.GONE);

		// A non-empty category type id marks a category with structured data. That id is the same
		// test onActivityResult uses to decide whether to fetch struct blocks.
		if (!TextUtils.isEmpty(category.getCatTypId()))
		{
			etDescription.setText(getString(R.string.advertise_description_structdata));
		}
		else
		{
			etDescription.setText(getString(R.string.advertise_description));
		}

		if (category.isOffer() && category.isWanted())
		{
			// Both ad types allowed: both radios are shown, and the current choice is kept.
			TextInputHelper.setVisibility(View.VISIBLE, rbtnOffer, rbtnWanted);
		}
		else
		{
			// When only one ad type is allowed, that type is forced and both radios are hidden.
			if (category.isWanted())
			{
				rbtnWanted.setChecked(true);
			}
			else
			{
				rbtnOffer.setChecked(true);
			}
			rbtnOffer.setVisibility(View.GONE);
			rbtnWanted.setVisibility(View.GONE);
		}

		if (category.isPrivate() && category.isCommercial())
		{
			TextInputHelper.setVisibility(View.VISIBLE, rbtnPrivate, rbtnCommercial);
			// INVISIBLE rather than GONE keeps the info button's space in the layout while private
			// is selected.
			btnCommercialInfo.setVisibility(rbtnCommercial.isChecked() ? View.VISIBLE : View.INVISIBLE);
		}
		else
		{
			rbtnPrivate.setVisibility(View.GONE);
			rbtnCommercial.setVisibility(View.GONE);
			btnCommercialInfo.setVisibility(View.GONE);
		}
		// Runs after all four radios have their visibility set. The card disappears only when
		// every one of them is GONE.
		if (rbtnOffer.getVisibility() != View.GONE || rbtnWanted.getVisibility() != View.GONE
				|| rbtnPrivate.getVisibility() != View.GONE || rbtnCommercial.getVisibility() != View.GONE)
		{
			cvAdTypeCustomerType.setVisibility(View.VISIBLE);
		}
		else
		{
			cvAdTypeCustomerType.setVisibility(View.GONE);
		}

		if (category.isPrivate() && category.isCommercial())
		{
			// Customer type has to be picked by the user
			// The group is cleared as a whole: a radio unchecked on its own stays the group's
			// choice, and the group undoes the user's next tap on it.
			((RadioGroup) rbtnPrivate.getParent()).clearCheck();
		}
		else
		{
			// If nothing is checked yet, private is chosen. The hidden radios still carry the
			// value that onClickSend reads.
			if (!(rbtnPrivate.isChecked() || rbtnCommercial.isChecked()))
			{
				rbtnPrivate.setChecked(true);
			}
		}
	}

	/**
	 * A new block set clears any old description marker and re-evaluates both the price visibility
	 * and the description text.
	 */
	public final void setStructBlocks(StructBlocksModel structBlocks)
	{
		this.structBlocks = structBlocks;
		etDescription.setError(null);
		updatePriceVisibility();
	}

	/**
	 * Unchecks and hides both newsletter views, so the final isAnyVisible check always hides the
	 * card.
	 */
	public final void updateNewsletterVisibility()
	{
		cbNewsletter.setChecked(false);
		cbNewsletter.setVisibility(View.GONE);
		tvNewsletter.setVisibility(View.GONE);
		cvNewsletter.setVisibility(isAnyVisible(cbNewsletter, tvNewsletter) ? View.VISIBLE : View.GONE);
	}

	public final void hideUwgLabel()
	{
		tvUwg.setVisibility(View.GONE);
	}

	public final void disableCategoryField()
	{
		etCategory.setEnabled(false);
	}

	public final void openContactEditor()
	{
		// A LOCATION block on an offer supplies the location itself, so the contact editor is told
		// to hide its location input.
		boolean hideLocation = (structBlocks != null && structBlocks.findEntryByType(ElvoTecEntryType.LOCATION) != null)
				&& rbtnOffer.isChecked();
		boolean showLocationError = etContact.iconsEnabled;
		// Passes null when no city is set, so the editor starts without a location.
		GeoInformationItemModel geoLocation = TextUtils.isEmpty(ad.getCityId()) ? null : ad.toGeoInformationItemModel();
		FragmentActivity activity = getActivity();
		ContactItemModel currentContact = contact;
		boolean hideContacts = ad.isNoContact();
		boolean onlyMobile = ad.isContactMobile();
		// getArguments() must be non-null here; the fragment is expected to be created with
		// arguments.
		String sourceName = getArguments().getString(ARG_SOURCE_NAME);
		Intent intent = new Intent(activity, AdvertiseContactActivity.class);
		intent.putExtra("contact", currentContact);
		intent.putExtra("location", geoLocation);
		intent.putExtra("hideContacts", hideContacts);
		intent.putExtra("onlyMobile", onlyMobile);
		intent.putExtra("hideLocation", hideLocation);
		intent.putExtra("showLocationError", showLocationError);
		intent.putExtra("sourceName", sourceName);
		// Request code 4; onActivityResult reads the edited contact and location back from its
		// result.
		startActivityForResult(intent, 4);
	}

	public final void setScrollViewHidden(boolean hide)
	{
		scrollView.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
	}

	public final void openDescriptionEditor()
	{
		Intent intent = new Intent(getActivity(), AdvertiseEditorActivity.class);
		intent.putExtra("AdvertiseEditorActivitydescription", ad.getText());
		String categoryId = ad.getPlaceId();
		Context context = getContext();
		// The placeholder text is looked up by the ad's place id. Categories without an entry fall
		// back to the generic placeholder string.
		Integer placeholder = DescriptionPlaceholders.BY_CATEGORY.get(categoryId);
		intent.putExtra("AdvertiseEditorActivityplaceholder",
				context.getString((placeholder == null ? Integer.valueOf(R.string.advertise_description_placeholder)
						: placeholder).intValue()));
		// Asks the editor to validate at once when the description already carries any error,
		// including the empty "" marker set by onClickSend or an invalid editor result.
		intent.putExtra("AdvertiseEditorActivityvalidateFields", etDescription.getError() != null);
		intent.putExtra("AdvertiseEditorActivity.sourceName", getArguments().getString(ARG_SOURCE_NAME));
		// Blocks are forwarded only for offers, mirroring onClickSend, which submits struct blocks
		// only when "offer" is checked.
		if (structBlocks != null && rbtnOffer.isChecked())
		{
			intent.putExtra("AdvertiseEditorActivity.structBlocks", structBlocks);
			if (rbtnCommercial.isChecked())
			{
				intent.putExtra("AdvertiseEditorActivity.isCommercial", true);
			}
		}
		startActivityForResult(intent, 3);
	}

	public final void openCategoryPicker()
	{
		FragmentActivity activity = getActivity();
		// The trimmed headline is passed along so the picker can use what the user has already
		// typed.
		String headline = etHeadline.getText().toString().trim();
		Intent intent = new Intent(activity, CategoryActivity.class);
		intent.putExtra("browseForInsertAd", true);
		intent.putExtra("sourceName", "Insert Ad");
		intent.putExtra("enteredHeadline", headline);
		// Request code 2; the chosen Category comes back through onActivityResult.
		startActivityForResult(intent, 2);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode)
		{
			case 2:
				if (resultCode == Activity.RESULT_OK && data != null)
				{
					Category category = data.getParcelableExtra("CategoryActivity.category");
					// Copies the picked category into the ad before applyCategory runs, so the
					// later upsell request and openDescriptionEditor see the new place id.
					ad.setPlaceId(category.getAdPlaceId());
					ad.setCatName(category.getCatName());
					ad.setCatPathNos(category.getCatPathNo());
					ad.setCatInsertFlags(category.getCatInsertFlags());
					etCategory.setError(null);

					// When the new category accepts only mobile numbers, a contact of any other
					// type is dropped and the contact fields are refreshed.
					if (ad.isContactMobile() && contact != null)
					{
						if (contact.getTypeId() != PhoneTypeRegistry.MOBILE.typeId)
						{
							contact = null;
							updateContactFields();
						}
					}

					applyCategory(category);

					// Old blocks never survive a category change. New ones are fetched only for
					// structured categories whose place id is all digits, e.g. "1234" but not ""
					// or "12a".
					structBlocks = null;
					if (!TextUtils.isEmpty(category.getCatTypId()))
					{
						String id = category.getAdPlaceId();
						if (!TextUtils.isEmpty(id) && TextUtils.isDigitsOnly(id))
						{
							String structCategoryId = category.getAdPlaceId();
							((AdvertiseFragment) presenter.view).showSendOverlay(true);
							StructBlocksApiHolder structBlocksApi = presenter.structBlocksUseCase;
							presenter.structBlocksSubscription = Observable.defer(new StructBlocksCall(structBlocksApi, structCategoryId))
									.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
									.subscribe(new StructBlocksSubscriber(presenter));
						}
					}

					String adType = ad.getPlaceId();
					// Upsell options are always refetched for the new place id. The user id is
					// sent only while logged in, and null otherwise.
					upsellOptions = null;
					String userId = presenter.sessionManager.isLoggedIn() ? presenter.sessionManager.getUserCredentials().elmId : null;
					((AdvertiseFragment) presenter.view).showSendOverlay(true);
					presenter.upsellSubscription = presenter.upsellUseCase.getUpsellOptions(adType, userId)
							.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
							.subscribe(new UpsellOptionsSubscriber(presenter));

					if (data.hasExtra("CategoryActivity.categoryComment"))
					{
						// The comment text holds literal backslash-n sequences, which are turned
						// into real line breaks before the dialog shows it.
						String sms = data.getStringExtra("CategoryActivity.categoryComment").replace("\\n", "\n");

						final AlertDialog dialog = new AlertDialog.Builder(getActivity())
								.setMessage(sms)
								.setPositiveButton(R.string.common_button_ok, null)
								.create();

						dialog.show();
					}
				}
				break;
			case 3:
				if (resultCode == Activity.RESULT_OK && data != null)
				{
					String description = data.getStringExtra("AdvertiseEditorActivity.description");
					// The edited description always replaces the ad text, even when the editor
					// reports the input as invalid.
					ad.setText(description);

					if (data.hasExtra("AdvertiseEditorActivity.structBlocks"))
					{
						structBlocks = data.getParcelableExtra("AdvertiseEditorActivity.structBlocks");

						// A location chosen inside the structured blocks is copied into the ad,
						// and the contact fields are refreshed so the location flag follows it.
						GeoInformationItemModel location = structBlocks.getLocation();
						if (location != null)
						{
							ad.applyGeoInformation(location);
							updateContactFields();
						}
					}
					boolean isValidInputs = data.
							getBooleanExtra("AdvertiseEditorActivity.isInputValid", false);
					// The editor's verdict controls the field. Valid input shows black text and
					// clears the marker; invalid input greys the text and sets the "" marker that
					// openDescriptionEditor forwards as validateFields.
					if (isValidInputs)
					{
						// change color to black
						etDescription.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
						etDescription.setError(null);
					}
					else
					{
						etDescription.setTextColor(ContextCompat.getColor(getContext(), R.color.lightgray));
						etDescription.setError("");
					}
				}
				break;
			case 4:
				if (resultCode == Activity.RESULT_OK && data != null)
				{
					// The contact is replaced outright, so a result without a phone extra leaves
					// contact null and disables the phone flag.
					contact = data.getParcelableExtra("AdvertiseContactActivity.phone");
					GeoInformationItemModel location = data.getParcelableExtra("AdvertiseContactActivity.location");
					// The ad's location changes only when the editor returned one; otherwise the
					// previous location stays.
					if (location != null)
					{
						ad.applyGeoInformation(location);
					}
					updateContactFields();
				}
				break;
			case 5:
				if (resultCode == Activity.RESULT_OK)
				{
					// When the upsell result reports a sale, it supplies a new ad number and URL
					// that overwrite the ad's. Either way the presenter finishes the submit
					// afterwards.
					if (data.getBooleanExtra("UpsellResult.isUpsold", false))
					{
						upsell = data.getParcelableExtra("UpsellResult.upsell");
						String newAdNumber = data.getStringExtra("UpsellResult.newAdNumber");
						String adUrl = data.getStringExtra("UpsellResult.adUrl");
						ad.setAdNumber(newAdNumber);
						ad.setHrefUrl(adUrl);
					}
					presenter.finishSubmit();
				}
				break;
			case 6:
				if (resultCode == Activity.RESULT_OK)
				{
					// The autopush flag is stored on the ad before the presenter finishes the
					// submit.
					boolean isAutopush = data.getBooleanExtra("AutopushActivity.isAutopush", false);
					ad.setAutoPush(isAutopush);
					presenter.finishSubmit();
				}
				break;
			case PhotoRibbonView.REQUEST_CODE:
				// Photo picking results come back to the ribbon under its request code.
				photoRibbon.onActivityResult(data, resultCode);
				break;
		}
	}

	/**
	 * Price input filter. A keystroke is accepted only if the resulting text, an empty string or a
	 * lone "." matches: an optional minus, up to N integer digits and an optional ',' or '.' part
	 * with up to M decimals.
	 */
	public final class DecimalDigitsInputFilter implements InputFilter
	{

		public final Pattern mPattern;

		public DecimalDigitsInputFilter(Integer digitsBeforeZero, Integer digitsAfterZero)
		{
			// A null digit count falls back to 10 integer and 2 decimal digits.
			int maxIntegerDigit = digitsBeforeZero != null ? digitsBeforeZero.intValue() : 10;
			int maxDecimalDigit = digitsAfterZero != null ? digitsAfterZero.intValue() : 2;

			// With (8, 2): "12345678,99" matches, but "12,345" and "123456789" do not. The integer
			// count uses a possessive quantifier, so the digits are never backtracked.
			mPattern = Pattern.compile("-?[0-9]{0,"
					+ maxIntegerDigit + "}+((\\,|\\.)[0-9]{0," + maxDecimalDigit + "})?||(\\.)?");
		}

		@Override
		public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
		{
			String sourceString = source.subSequence(start, end).toString();
			CharSequence destKeep = dest.subSequence(0, dstart);
			CharSequence destDrop = dest.subSequence(dend, dest.length());
			// Builds the text as it would look after the edit: the kept prefix, the inserted
			// source, then the remainder after the replaced range.
			String destString = destKeep.toString() + sourceString + destDrop.toString();

			boolean sourceIsDot = sourceString.equals(".");

			Matcher matcher = mPattern.matcher(destString);

			if (!matcher.matches())
			{
				// Rejects the edit. For an insertion, "" drops the typed characters; for a
				// deletion, returning the removed range restores it. Example: deleting the ','
				// from "12345678,9" would leave nine integer digits, so the deletion is refused.
				return TextUtils.isEmpty(source) ? dest.subSequence(dstart, dend) : "";
			}

			//Just replace dot with comma
			if (sourceIsDot)
			{
				// A typed '.' is already known to give a valid result, so it is swapped for ',',
				// the separator that the German priceFormat parses.
				return ",";
			}
			// null tells the framework to accept the source unchanged.
			return null;
		}
	}

	@Override
	public final void onAttach(Context context)
	{
		super.onAttach(context);
		try
		{
			// The host activity has to implement AdvertiseListener. Any other host fails at once
			// with a clearer message.
			listener = (AdvertiseListener) context;
		}
		catch (ClassCastException e)
		{
			throw new ClassCastException("Host Activity must implement AdvertiseListener");
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Each dependency comes from the global app component and is null-checked, so a missing
		// binding fails here with a NullPointerException instead of later during a request.
		AdSubmitPresenter submitPresenter = new AdSubmitPresenter();
		AppComponent component = AppComponentHolder.instance.component;
		Context context = component.context();
		Objects.requireNonNull(context);
		submitPresenter.context = context;
		TeldetecJsonApi api = component.api();
		Objects.requireNonNull(api);
		submitPresenter.apiClient = api;
		AppPreferences preferences = component.preferences();
		Objects.requireNonNull(preferences);
		submitPresenter.sessionManager = preferences;
		AnalyticsTracker tracker = component.tracker();
		Objects.requireNonNull(tracker);
		submitPresenter.tracker = tracker;
		Objects.requireNonNull(component.phoneLinkifier());
		TeldetecJsonApi adJsonApi = component.api();
		Objects.requireNonNull(adJsonApi);
		submitPresenter.adRepository = new AdApiHolder(adJsonApi);
		AdResponseMapper adInfoMapper = new AdResponseMapper();
		TeldetecJsonApi adInfoJsonApi = component.api();
		Objects.requireNonNull(adInfoJsonApi);
		submitPresenter.insertAdUseCase = new AdInfoApiHolder(adInfoMapper, adInfoJsonApi);
		MaintenanceMapper maintenanceMapper = new MaintenanceMapper();
		TeldetecJsonApi maintenanceJsonApi = component.api();
		Objects.requireNonNull(maintenanceJsonApi);
		submitPresenter.maintenanceApi = new MaintenanceApiHolder(maintenanceMapper, maintenanceJsonApi);
		AdResponseMapper contactMapper = new AdResponseMapper();
		TeldetecJsonApi contactJsonApi = component.api();
		Objects.requireNonNull(contactJsonApi);
		submitPresenter.updateAdUseCase = new ContactApiHolder(contactMapper, contactJsonApi);
		AdResponseMapper creditInfoMapper = new AdResponseMapper();
		TeldetecJsonApi creditInfoJsonApi = component.api();
		Objects.requireNonNull(creditInfoJsonApi);
		submitPresenter.creditInfoApi = new CreditInfoApiHolder(creditInfoMapper, creditInfoJsonApi);
		AdResponseMapper structBlocksMapper = new AdResponseMapper();
		TeldetecJsonApi structBlocksJsonApi = component.api();
		Objects.requireNonNull(structBlocksJsonApi);
		submitPresenter.structBlocksUseCase = new StructBlocksApiHolder(structBlocksMapper, structBlocksJsonApi);
		UpsellOptionsMapper upsellOptionsMapper = new UpsellOptionsMapper();
		TeldetecJsonApi upsellOptionsJsonApi = component.api();
		Objects.requireNonNull(upsellOptionsJsonApi);
		submitPresenter.upsellUseCase = new UpsellOptionsApiHolder(upsellOptionsMapper, upsellOptionsJsonApi);
		AdResponseMapper userMapper = new AdResponseMapper();
		TeldetecJsonApi userJsonApi = component.api();
		Objects.requireNonNull(userJsonApi);
		submitPresenter.accountUseCase = new UserApiHolder(userMapper, userJsonApi);
		TeldetecJsonApi authJsonApi = component.api();
		Objects.requireNonNull(authJsonApi);
		submitPresenter.custCenterAuthService = new CustCenterAuthService(authJsonApi);
		presenter = submitPresenter;
		AppPreferences userPreferences = component.preferences();
		Objects.requireNonNull(userPreferences);
		userManager = userPreferences;
		AnalyticsTracker analyticsTracker = component.tracker();
		Objects.requireNonNull(analyticsTracker);
		this.tracker = analyticsTracker;
		PhoneLinkifier phoneLinkifier = component.phoneLinkifier();
		Objects.requireNonNull(phoneLinkifier);
		phoneValidator = phoneLinkifier;
		AdSubmitPresenter advertisePresenter = presenter;
		// The presenter's URL pattern matches runs of digits, and both loading flags start out
		// false.
		advertisePresenter.urlPattern = Pattern.compile("\\d+");
		advertisePresenter.isUploading = false;
		advertisePresenter.isLoadingAccount = false;

		// The ribbon gets this fragment, the tracker and the presenter; the last argument is
		// passed through as given.
		photoRibbon = new PhotoRibbonView(this, this.tracker, presenter, 20);

		// The cast assumes the German number instance is a DecimalFormat, which bindAd needs for
		// applyPattern.
		priceFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.GERMAN);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_advertise, container, false);
		unbinder = ButterKnife.bind(this, view);

		// The ribbon is bound to the same inflated view with its own unbinder, and onDestroyView
		// releases that unbinder too.
		photoRibbon.unbinder = ButterKnife.bind(photoRibbon, view);

		return view;
	}

	@Override
	public final void onDestroyView()
	{
		super.onDestroyView();
		unbinder.unbind();

		// Drops the ribbon's references to the listener and to this fragment before unbinding it,
		// so it keeps neither alive past the view.
		photoRibbon.listener = null;
		photoRibbon.fragment = null;
		photoRibbon.unbinder.unbind();
	}

	@OnFocusChange(R.id.advertise_et_category)
	public void onFocusChangeCategory(boolean hasFocus)
	{
		if (hasFocus)
		{
			// Focus is moved to the activity's content root before the picker opens. Otherwise the
			// field would stay focused and a later tap would not fire another focus change.
			getActivity().findViewById(android.R.id.content).requestFocus();
			((AdvertiseFragment) presenter.view).openCategoryPicker();
		}
	}

	@OnFocusChange(R.id.advertise_et_contact)
	public void onFocusChangeContact(boolean hasFocus)
	{
		if (hasFocus)
		{
			getActivity().findViewById(android.R.id.content).requestFocus();
			((AdvertiseFragment) presenter.view).openContactEditor();
		}
	}

	@OnFocusChange(R.id.advertise_et_description)
	public void onFocusChangeDescription(boolean hasFocus)
	{
		if (hasFocus)
		{
			((AdvertiseFragment) presenter.view).openDescriptionEditor();
			getActivity().findViewById(android.R.id.content).requestFocus();
		}
	}

	@OnFocusChange(R.id.advertise_et_price)
	public void onFocusChangedPrice(boolean hasFocus)
	{
		// isHasText is true when the field is empty. An empty field drops its hint while focused
		// and gets the price hint back when focus leaves.
		boolean isHasText = TextUtils.isEmpty(etPrice.getText() != null ? etPrice.getText().toString() : null);
		if (hasFocus)
		{
			if (isHasText)
			{
				etPrice.setHint("");
			}
		}
		else
		{
			if (isHasText)
			{
				etPrice.setHint(R.string.advertise_price_hint);
			}
		}
	}

	@Override
	public final void onStart()
	{
		super.onStart();
		// Registered only while started. onStop unregisters it, so the presenter receives no bus
		// events while the fragment is stopped.
		EventBus.getDefault().register(presenter);
	}

	@Override
	public final void onStop()
	{
		super.onStop();
		AdSubmitPresenter advertisePresenter = presenter;
		EventBus.getDefault().unregister(advertisePresenter);
		// Cancels the presenter's listed requests. A load or submit that is still running when the
		// fragment stops is not resumed by onStart.
		Disposables.unsubscribe(advertisePresenter.adSubscription, advertisePresenter.imageSubscription,
				advertisePresenter.maintenanceSubscription, advertisePresenter.insertAdSubscription,
				advertisePresenter.upsellSubscription, advertisePresenter.structBlocksSubscription,
				advertisePresenter.updateAdSubscription, advertisePresenter.contactsSubscription,
				advertisePresenter.accountSubscription);
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// Must come first: the presenter calls and the casts of presenter.view below all go
		// through this reference.
		presenter.view = this;

		photoRibbon.setup();

		rbtnOffer.setOnCheckedChangeListener(new OfferCheckListener(this));
		rbtnWanted.setOnCheckedChangeListener(new WantedCheckListener(this));
		rbtnPrivate.setOnCheckedChangeListener(new PrivateCheckListener(this));
		rbtnCommercial.setOnCheckedChangeListener(new CommercialCheckListener(this));
		btnCommercialInfo.setOnClickListener(new InfoClickListener(0, this));
		cbNewsletter.setOnClickListener(new NewsletterClickListener());

		String aktiverTxt = getString(R.string.advertise_accept_terms_format, getString(R.string.app_name));
		TextUtil.setLinkedHtml(getActivity(), captionTerms, aktiverTxt);

		TextUtil.setLinkedText(tvNewsletter, getActivity(), R.string.newsletter_subscribe_option_html, null);
		PriceTypeAdapter adapter = new PriceTypeAdapter(
				getActivity(),
				getResources().getStringArray(R.array.price_type_spinner)
		);
		spinnerPrice.setAdapter(adapter);
		// Second price type is the default
		spinnerPrice.setSelection(1);

		spinnerPrice.setOnItemSelectedListener(new PriceSpinnerListener(this));

		// Price input allows at most 8 integer digits and 2 decimals; see
		// DecimalDigitsInputFilter.
		etPrice.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(8, 2)});

		photoRibbon.setUris(getArguments().getParcelableArrayList(ARG_IMAGES));

		// Preselects the last of the images passed in through the arguments.
		photoRibbon.selectPosition(photoRibbon.adapter.getItemCount() - 1);

		// A fresh ad is created in both modes. In edit mode it stands in until the loaded ad is
		// bound; the overlay is shown and the form hidden while the request runs.
		ad = new AdResult();
		if (getArguments() != null && getArguments().containsKey(ARG_AD_NUMBER))
		{
			String adNumber = getArguments().getString(ARG_AD_NUMBER);
			((AdvertiseFragment) presenter.view).showSendOverlay(true);
			((AdvertiseFragment) presenter.view).setScrollViewHidden(true);
			presenter.isUploading = true;
			AdApiHolder adApi = presenter.adRepository;
			presenter.adSubscription = Observable.defer(new ReadAdCall(adApi, adNumber))
					.flatMap(new ServiceResultMapper(0, presenter)).observeOn(AndroidSchedulers.mainThread())
					.subscribeOn(Schedulers.io()).subscribe(new AdLoadSubscriber(presenter));
		}
		else
		{
			// A new ad starts with the last used email and location from preferences, offer and
			// private checked, and the publish label on the send button.
			ad.email = userManager.getContactLastEmail();
			if (userManager.getContactLocation() != null)
			{
				ad.applyGeoInformation(userManager.getContactLocation());
			}
			rbtnPrivate.setChecked(true);
			rbtnOffer.setChecked(true);
			setPublishButtonText();
			updateContactFields();
		}
		// When logged in, the account is loaded: directly if no password token is stored,
		// otherwise after authenticating with the stored email, token and device id.
		if (presenter.sessionManager.isLoggedIn())
		{
			((AdvertiseFragment) presenter.view).showSendOverlay(true);
			presenter.isLoadingAccount = true;
			String token = presenter.sessionManager.getUserCredentials().password;
			if (TextUtils.isEmpty(token))
			{
				presenter.loadAccountInfo();
			}
			else
			{
				String email = presenter.sessionManager.getContactLastEmail();
				String deviceId = presenter.sessionManager.getDeviceId();
				presenter.accountSubscription = presenter.custCenterAuthService.authenticate(email, token, deviceId)
						.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
						.subscribe(new AccountInfoSubscriber(presenter));
			}
		}
	}

	@OnClick(R.id.advertise_btn_send)
	public void onClickSend()
	{
		// Moves focus to the fragment's root so that no editor field keeps focus when the form is
		// read.
		getView().requestFocus();
		ad.setHeadline(etHeadline.getText().toString());
		String price;
		if (etPrice.getText() == null)
		{
			price = "";
		}
		else
		{
			price = etPrice.getText().toString();
		}
		if (TextUtils.isEmpty(price))
		{
			price = "";
		}
		else
		{
			// Normalises the German input to a plain number string. For example, "12,50" parses to
			// 12.5 and is sent as "12.5", and "1.000" parses to 1000 and is sent as "1000". Text
			// that cannot be parsed is sent as typed.
			try
			{
				price = priceFormat.parse(price).toString();
			}
			catch (ParseException ex)
			{
				// keep the entered text
			}
		}
		ad.setPrice(price);
		if (priceFree)
		{
			ad.setPriceType("nopric");
		}
		else
		{
			// The price type label is chosen by the spinner's position in
			// AdResult.priceTypeLabels.
			ad.setPriceType(AdResult.priceTypeLabels.get(spinnerPrice.getSelectedItemPosition()));
		}
		Date date = new Date();
		ad.setDate(AppUtils.rfcDateFormat.format(date));

		// Selected image goes first
		ArrayList<Uri> images = new ArrayList<>(photoRibbon.adapter.uris);
		// Moves the selected image to the front. Example: [a, b, c] with c selected becomes [c, a,
		// b]. remove() drops the first URI equal to the selected one.
		if (!images.isEmpty())
		{
			PhotoAdapter ribbonAdapter = photoRibbon.adapter;
			Uri selected = ribbonAdapter.uris.get(ribbonAdapter.selectedPosition);
			images.remove(selected);
			images.add(0, selected);
		}

		StructBlocksModel submitStructBlocks;
		// Struct blocks are submitted only for offers. The ad type is "offer", "wanted", or null
		// when neither radio is checked, and null is rejected below.
		if (rbtnOffer.isChecked())
		{
			submitStructBlocks = structBlocks;
			ad.setAdType("offer");
		}
		else
		{
			if (rbtnWanted.isChecked())
			{
				ad.setAdType("wanted");
			}
			else
			{
				ad.setAdType(null);
			}
			submitStructBlocks = null;
		}
		if (rbtnPrivate.isChecked())
		{
			ad.setCustomerType("priv");
		}
		else if (rbtnCommercial.isChecked())
		{
			ad.setCustomerType("comm");
		}
		else
		{
			ad.setCustomerType(null);
		}
		String phone = null;
		// A phone number is sent only when the category allows contacts and a contact exists;
		// otherwise the ad's phone is cleared.
		if (!ad.isNoContact() && contact != null)
		{
			phone = contact.getValueOriginal();
		}
		ad.phone = phone;

		AdResult submitAd = ad;
		boolean withoutPrice = priceFree;
		int selectedItemPosition = spinnerPrice.getSelectedItemPosition();
		String priceText = etPrice.getText().toString();
		UpsellOptionsModel options = upsellOptions;
		boolean newsletter = cbNewsletter.isChecked();
		// Hands the assembled state to the presenter. The newsletter checkbox state goes into
		// isFreeAd.
		presenter.adResult = submitAd;
		presenter.mediaUris = images;
		presenter.structBlocks = submitStructBlocks;
		presenter.upsellOptions = options;
		presenter.isFreeAd = newsletter;
		String categoryCode = submitAd.getCatPathNos();
		Integer imageCount = images.size();

		boolean valid;
		// Every check below runs even after one fails, so each faulty field gets its marker before
		// the single "missing data" toast is shown.
		if (!TextUtil.isLengthInRange(presenter.adResult.getHeadline(), 3, 100))
		{
			String message = presenter.context.getString(R.string.advertise_error_title_length, Integer.valueOf(3),
					Integer.valueOf(100));
			((AdvertiseFragment) presenter.view).showHeadlineError(message);
			valid = false;
		}
		else
		{
			valid = true;
		}
		if (presenter.adResult.getPlaceId() == null || presenter.adResult.getPlaceId().trim().isEmpty())
		{
			((AdvertiseFragment) presenter.view).clearCategoryError();
			valid = false;
		}
		// Structured offers must have every block entry filled; an unfilled entry marks the
		// description field.
		if (submitStructBlocks != null && !submitStructBlocks.getUnfilledEntryIds().isEmpty())
		{
			((AdvertiseFragment) presenter.view).showDescriptionError("");
			valid = false;
		}
		if (!TextUtil.isLengthInRange(presenter.adResult.getText(), 15, 5000))
		{
			String message = presenter.context.getString(R.string.advertise_error_description_length,
					Integer.valueOf(15), Integer.valueOf(5000));
			((AdvertiseFragment) presenter.view).showDescriptionError(message);
			valid = false;
		}
		// Spinner positions 2 and 3 need no amount. The price check is also skipped for no-price
		// categories, for a typed amount, and when the submitted struct blocks carry a PRICE
		// entry.
		boolean negotiableSelected = selectedItemPosition == 2;
		boolean onRequestSelected = selectedItemPosition == 3;
		boolean hasPrice = !priceText.trim().isEmpty();
		if ((submitStructBlocks == null || submitStructBlocks.findEntryByType(ElvoTecEntryType.PRICE) == null)
				&& !withoutPrice && !negotiableSelected && !onRequestSelected && !hasPrice)
		{
			((AdvertiseFragment) presenter.view).showPriceError();
			valid = false;
		}
		// The ad's own location must be complete unless the submitted struct blocks supply a
		// LOCATION entry; a missing location tints the contact field.
		if (submitStructBlocks == null || submitStructBlocks.findEntryByType(ElvoTecEntryType.LOCATION) == null)
		{
			AdResult presenterAd = presenter.adResult;
			if (!(presenterAd != null && presenterAd.toGeoInformationItemModel().isComplete()))
			{
				((AdvertiseFragment) presenter.view).showContactError();
				valid = false;
			}
		}

		boolean submit = false;
		// Only the first failing reason is toasted, in this order: missing data, ad type, customer
		// type, then missing photos for the two listed category paths.
		if (!valid)
		{
			((AdvertiseFragment) presenter.view).showToast(R.string.advertise_missing_data);
		}
		else if (presenter.adResult.getAdType() == null)
		{
			((AdvertiseFragment) presenter.view).showToast(R.string.advertise_error_adtype);
		}
		else if (presenter.adResult.getCustomerType() == null)
		{
			((AdvertiseFragment) presenter.view).showToast(R.string.advertise_error_customertype);
		}
		else if (imageCount.intValue() == 0 && (categoryCode.equals("48_5050") || categoryCode.equals("48_5030")))
		{
			((AdvertiseFragment) presenter.view).showToast(R.string.advertise_error_pictures_needed);
		}
		else
		{
			submit = true;
		}
		if (submit)
		{
			String priceType = submitAd.getPriceType();
			// The ad is counted as new when it has no ad number yet, and as an update otherwise.
			presenter.tracker.trackEvent("Ads", presenter.adResult.getAdNumber() == null ? "New Ad Initiation" : "Update Ad Initiation",
					presenter.getAdId());
			presenter.tracker.trackEvent("Ads", "Price Option Choosen", priceType.toUpperCase());
			presenter.tracker.trackEvent("Ads", "Ad Posting Connection Type", NetworkTypes.getConnectionType(presenter.context));
			((AdvertiseFragment) presenter.view).showSendOverlay(true);
			// Submission begins with a maintenance check for "insert"; the subscriber receives the
			// ad that should continue once the check passes.
			presenter.maintenanceSubscription = presenter.maintenanceApi.checkMaintenance("insert")
					.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
					.subscribe(new MaintenanceCheckSubscriber(presenter, submitAd));
		}
	}

	public final void bindAd(AdResult ad)
	{
		// Fills the form from a loaded ad, replacing the fresh one that onViewCreated created.
		this.ad = ad;

		AdContact adContact = ad.getPrimaryContact();
		if (adContact != null)
		{
			String contactValue = adContact.getContact();
			Phonenumber.PhoneNumber phoneNumber;
			try
			{
				PhoneNumberUtil parser = phoneValidator.linkifier;
				// Numbers without a country prefix are read as German ("DE"); unparsable text
				// leaves no contact.
				phoneNumber = parser.parse(contactValue, "DE");
			}
			catch (NumberParseException ex)
			{
				// Invalid format, no phone number
				phoneNumber = null;
			}
			if (phoneNumber != null)
			{
				int dialCode = phoneNumber.getCountryCode();
				CountryCode countryCode = null;
				// A contact is built only when the dial code matches an entry in
				// CountryCodeLookup. The stored value is the national number, while the original
				// text is kept for submission.
				for (CountryCode candidate : CountryCodeLookup.codes)
				{
					if (candidate.code == dialCode)
					{
						countryCode = candidate;
						break;
					}
				}
				if (countryCode != null)
				{
					contact = new ContactItemModel();
					contact.setCountry(countryCode.country);
					contact.setVerified(Boolean.TRUE.equals(adContact.getVerified()));
					contact.setValueOriginal(adContact.getContact());
					contact.setValue(String.valueOf(phoneNumber.getNationalNumber()));
					// Type T becomes a landline and type H a mobile phone; any other type leaves
					// the type id unset.
					if (adContact.isTypeT())
					{
						contact.setTypeId(ContactItemModel.TYPE_ID_LAND_LINE);
					}
					else if (adContact.isTypeH())
					{
						contact.setTypeId(ContactItemModel.TYPE_ID_MOBILE_PHONE);
					}
				}
			}
		}
		// A stored last email overrides the ad's own email.
		if (!TextUtils.isEmpty(userManager.getContactLastEmail()))
		{
			this.ad.email = userManager.getContactLastEmail();
		}

		// Hint animation is switched off while the headline is filled in, so the label moves up
		// without animating.
		tilHeadline.setHintAnimationEnabled(false);
		etHeadline.setText(this.ad.getHeadline());
		tilHeadline.setHintAnimationEnabled(true);
		etDescription.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
		// Price type -1 marks an ad without pricing. Types 3 and 2 map to spinner positions 3 and
		// 2, which onClickSend accepts without an amount; the price then shows a disabled "0".
		priceFree = this.ad.hasPriceType(-1);
		boolean priceRequest = this.ad.hasPriceType(3);
		boolean priceNegotiable = this.ad.hasPriceType(2);
		if (!priceFree)
		{
			if (priceRequest || priceNegotiable)
			{
				etPrice.setText("0");
				etPrice.setEnabled(false);
				tvEuro.setEnabled(false);
				if (priceRequest)
				{
					spinnerPrice.setSelection(3);
				}
				else
				{
					spinnerPrice.setSelection(2);
				}
			}
			else
			{
				String priceText = this.ad.getPrice();
				if (TextUtils.isEmpty(priceText))
				{
					etPrice.setText("0");
				}
				else
				{
					try
					{
						// Whole amounts drop the decimals and others keep two in German style.
						// Example: "12.0" shows "12", and "12.5" shows "12,50". Unparsable or
						// empty text shows "0".
						double priceDouble = Double.parseDouble(priceText);
						boolean value = (priceDouble % 1 == 0);
						priceFormat.applyPattern(value ? "#" : "0.00");
						priceText = priceFormat.format(priceDouble);
						etPrice.setText(priceText);
					}
					catch (NumberFormatException ex)
					{
						etPrice.setText("0");
					}
				}
				// Type 0 selects spinner position 0; any other priced type falls back to position
				// 1, the same default as a new ad.
				if (this.ad.hasPriceType(0))
				{
					spinnerPrice.setSelection(0);
				}
				else
				{
					spinnerPrice.setSelection(1);
				}
			}
		}
		// Rebuilds a Category from the ad's stored fields so that applyCategory sets up the radios
		// and price group, then locks the category field so it cannot be changed while editing.
		applyCategory(new Category(this.ad.getCatPathNos(), this.ad.getCatName(), this.ad.getPlaceId(), this.ad.getCatInsertFlags()));
		disableCategoryField();
		updateContactFields();
		// A non-empty structured text takes the place of the plain ad text.
		if (!TextUtils.isEmpty(this.ad.getStructText()))
		{
			this.ad.setText(this.ad.getStructText());
		}
		// "WA" checks wanted; any other ad type checks offer.
		if (this.ad.getAdType().equals("WA"))
		{
			rbtnWanted.setChecked(true);
		}
		else
		{
			rbtnOffer.setChecked(true);
		}

		int commercial = -1;
		List<StructData> dataList = this.ad.getStructDataList();
		// Only the first struct entry of type 155 counts: "Nein" gives 0, "Ja" gives 1, and any
		// other value leaves -1.
		if (dataList != null && !dataList.isEmpty())
		{
			for (int i = 0; i < dataList.size(); i++)
			{
				StructData data = dataList.get(i);
				if (data.getType() == 155)
				{
					if ("Nein".equals(data.getValue()))
					{
						commercial = 0;
					}
					else if ("Ja".equals(data.getValue()))
					{
						commercial = 1;
					}
					break;
				}
			}
		}
		if (this.ad.getCustomerType().equals("commercial"))
		{
			// A commercial ad whose entry reads "Nein" has that value flipped to "Ja" in
			// structBlocks, and the customer-type group is cleared so the user must choose again.
			if (commercial == 0)
			{
				HashMap<Integer, String> valueMap = structBlocks.valuesById;
				if (valueMap.containsKey(155) &&
						"Nein".equals(valueMap.get(155)))
				{
					valueMap.put(155, "Ja");
				}
				((RadioGroup) rbtnPrivate.getParent()).clearCheck();
			}
			else
			{
				rbtnCommercial.setChecked(true);
			}
		}
		else
		{
			rbtnPrivate.setChecked(true);
		}

		// Images from the loaded ad are shown by URL, and the first one is selected.
		ArrayList<Uri> uriList = new ArrayList<>();
		if (this.ad.getAdImageList() != null && !this.ad.getAdImageList().isEmpty())
		{
			for (AdImage image : this.ad.getAdImageList())
			{
				uriList.add(Uri.parse(image.getUrl()));
			}
		}
		photoRibbon.setUris(uriList);
		photoRibbon.selectPosition(0);
	}

	/**
	 * Counts only VISIBLE as visible, so INVISIBLE and GONE views both return false. An empty
	 * argument list also returns false.
	 */
	private static boolean isAnyVisible(View... views)
	{
		for (View view : views)
		{
			if (view.getVisibility() == View.VISIBLE)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Contract the host activity must implement, enforced in onAttach.
	 */
	public interface AdvertiseListener
	{

		void onAdSubmitted(boolean isNewAd, boolean isCommercialAd, boolean isFreeAd, AdResult ad,
				UpsellModel upsell);

		void onCancelled();
	}
}
