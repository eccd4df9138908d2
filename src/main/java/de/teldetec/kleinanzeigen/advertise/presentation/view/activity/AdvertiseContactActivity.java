/*
 * Lets the user pick a contact phone number and an address for an ad. A ContactMenuPresenter holds
 * the state and calls back into this activity through its view field. onCreate binds the views and
 * wires the spinners, toolbar and save button to listeners. onPostCreate copies the intent extras
 * into the presenter, loads saved contacts and the last email from preferences, and has the
 * presenter render both sections. Phone choices arrive through onItemSelected from a menu sheet,
 * new numbers return from PhoneNumberEditActivity under request code 1, and addresses return under
 * request code 2. onDestroy detaches the view and unsubscribes the presenter's subscription.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import at.laendleanzeiger.kleinanzeigen.R;

import app.network.AppPreferences;

import adapter.ContactSpinnerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import subscriptions.Disposables;

import app.di.ComponentGraph;

import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PhoneNumberEditActivity;
import de.teldetec.kleinanzeigen.ui.view.CustomSpinner;
import de.teldetec.kleinanzeigen.ui.view.menusheet.MenuSheet;

import di.AppComponentHolder;

import app.listener.ContactAddressSpinnerListener;
import app.listener.ContactClickListener;
import app.listener.ContactRefreshSpinnerListener;

import profiledata.CountryRegistry;
import profiledata.PhoneTypeRegistry;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import advertise.presenter.ContactMenuPresenter;

import contract.ContactView;

import textinput.TextInputHelper;

import app.ui.common.ToolbarStyler;
import app.ui.common.ViewFadeSwitcher;

/**
 * Acts as the presenter's ContactView; the presenter casts its view back to this class to call the
 * setters below.
 */
public class AdvertiseContactActivity extends AppCompatActivity implements ContactView, MenuSheet.ItemSelectionListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.full_screen_progress_background)
    View progressBackground;
    @BindView(R.id.full_screen_progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.advertise_contact_email)
    TextView emailText;

    @BindView(R.id.advertise_contact_phone_number_label)
    TextView phoneNumberLabel;
    @BindView(R.id.advertise_contact_phone_number_spinner)
    CustomSpinner phoneNumberSpinner;
    /**
     * Each spinner gets its own adapter instance, created in onCreate after binding.
     */
    public ContactSpinnerAdapter phoneNumberAdapter;

    @BindView(R.id.advertise_contact_address_label)
    View addressLabel;
    @BindView(R.id.advertise_contact_address_spinner)
    CustomSpinner addressSpinner;
    @BindView(R.id.advertise_contact_address_error)
    View addressError;
    public ContactSpinnerAdapter addressAdapter;

    @BindView(R.id.advertise_contact_button_save)
    View continueButton;

    public Unbinder unbinder;

    /**
     * Switches between the progress background and progress bar. Its animation is cancelled in
     * onDestroy while the views are still bound.
     */
    public ViewFadeSwitcher progressOverlay;
    public ContactMenuPresenter presenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter comes from a provider in the component graph, so each creation gets
        // whatever instance the provider returns.
        this.presenter = new ComponentGraph(AppComponentHolder.instance.component).contactMenuPresenterProvider.get();
        setContentView(R.layout.activity_advertise_contact);
        this.unbinder = ButterKnife.bind(this);
        ToolbarStyler.setToolbarTitle(this.toolbar, getTitle());
        ToolbarStyler.setDefaultBackIcon(this.toolbar);
        this.toolbar.setNavigationOnClickListener(new DispatchingClickListener(0, this));
        // onPostCreate and onBackPressed both depend on this view reference being set here.
        this.presenter.view = this;
        this.progressOverlay = new ViewFadeSwitcher(this.progressBackground, this.progressBar);
        this.phoneNumberAdapter = new ContactSpinnerAdapter(this);
        this.phoneNumberSpinner.setAdapter(this.phoneNumberAdapter);
        this.phoneNumberSpinner.setBlockOpen(true);
        this.phoneNumberSpinner.setSpinnerEventsListener(new ContactRefreshSpinnerListener(this));
        this.addressAdapter = new ContactSpinnerAdapter(this);
        this.addressSpinner.setAdapter(this.addressAdapter);
        this.addressSpinner.setBlockOpen(true);
        this.addressSpinner.setSpinnerEventsListener(new ContactAddressSpinnerListener(this));
        this.continueButton.setOnClickListener(new ContactClickListener(0, this));
    }

    /**
     * This runs after onCreate, so the presenter's view and the bound views are ready when the
     * setters below are called.
     */
    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ContactMenuPresenter presenter = this.presenter;
        ContactItemModel contact = getIntent().getParcelableExtra("contact");
        GeoInformationItemModel location = getIntent().getParcelableExtra("location");
        boolean hideContacts = getIntent().getBooleanExtra("hideContacts", false);
        boolean onlyMobile = getIntent().getBooleanExtra("onlyMobile", false);
        boolean hideLocation = getIntent().getBooleanExtra("hideLocation", false);
        // This defaults to true while the other flags default to false, so the address error is
        // pending unless the caller turns it off.
        boolean showLocationError = getIntent().getBooleanExtra("showLocationError", true);
        String sourceName = getIntent().getStringExtra("sourceName");
        // A missing sourceName still yields a tracked name, "null - Contact Data", through Java
        // string concatenation.
        String screenName = sourceName + " - Contact Data";
        presenter.analytics.trackScreen(screenName);
        presenter.contact = contact;
        presenter.location = location;
        presenter.contactHidden = hideContacts;
        presenter.mobileOnly = onlyMobile;
        presenter.locationHidden = hideLocation;
        presenter.addressPending = showLocationError;
        AppPreferences preferences = presenter.preferences;
        // This list is held in memory; numbers added later are appended to it and the whole list
        // is saved again.
        presenter.contacts = preferences.getContactList();
        ContactView view = presenter.view;
        String email = preferences.getContactLastEmail();
        ((AdvertiseContactActivity) view).setEmail(email);
        ((AdvertiseContactActivity) presenter.view).setPhoneNumberLabelType(onlyMobile);
        // Rendering happens only after every presenter field above is filled, because both update
        // calls read that state.
        presenter.updateContactView();
        presenter.updateLocationView();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch(requestCode) {
            case 1:
                // Only RESULT_OK with data is handled. A cancel leaves the selection unchanged.
                if(resultCode == RESULT_OK && data != null) {
                    ContactMenuPresenter presenter = this.presenter;
                    ContactItemModel contact = data.getParcelableExtra("PhoneNumberEditActivity.updated_contact");
                    // For example, if mobileOnly is true and a landline comes back, the dialog
                    // shows the formatted number and the current selection is kept.
                    if (presenter.mobileOnly && contact.getTypeId().intValue() != PhoneTypeRegistry.MOBILE.typeId) {
                        // only mobile numbers are accepted here, so the new number is not selected
                        String phone = presenter.formatPhoneNumber(contact.getCountry(), contact.getValue());
                        AdvertiseContactActivity activity = (AdvertiseContactActivity) presenter.view;
                        String string = activity.getString(R.string.advertise_contact_add_phone_wrong_type_format_html, phone);
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        Spanned html = Html.fromHtml(string);
                        builder.setMessage(html);
                        builder.setCancelable(true);
                        builder.setPositiveButton(R.string.common_button_ok, null);
                        builder.create().show();
                    } else {
                        presenter.contact = contact;
                        presenter.updateContactView();
                    }
                    // The contact is appended in both branches, so a rejected non-mobile number
                    // still joins the saved list. The list is stored with the current time in
                    // milliseconds.
                    presenter.contacts.add(contact);
                    presenter.preferences.saveContacts(presenter.contacts, System.currentTimeMillis());
                }
                break;
            case 2:
                if(resultCode == RESULT_OK && data != null) {
                    ContactMenuPresenter presenter = this.presenter;
                    // The new location replaces the old one without a null check on the extra.
                    presenter.location = data.getParcelableExtra("addressResults.location");
                    presenter.updateLocationView();
                }
        }
    }

    @Override
    public final void onBackPressed() {
        // Back always returns RESULT_CANCELED and finishes, but only while the presenter still
        // has its view. super.onBackPressed is never called.
        ContactView view = this.presenter.view;
        if (view != null) {
            AdvertiseContactActivity activity = (AdvertiseContactActivity) view;
            activity.setResult(RESULT_CANCELED);
            activity.finish();
        }
    }

    @Override
    public final void onDestroy() {
        // The animation is cancelled before unbinding, so it never touches views whose fields are
        // being cleared.
        this.progressOverlay.cancelAnimation();
        this.unbinder.unbind();
        ContactMenuPresenter presenter = this.presenter;
        presenter.view = null;
        // The view is detached before unsubscribing, so the presenter no longer holds this
        // activity.
        Disposables.unsubscribe(presenter.subscription);
        super.onDestroy();
    }

    public final void setEmail(String email) {
        this.emailText.setText(email);
    }

    @Override
    public final void onItemSelected(int id, String tag) {
        // Only the phone number menu sheet is handled; selections from other tags are ignored.
        if ("MenuSheetPhoneNumber".equals(tag)) {
            // The menu item id -100 adds a new number, -10 clears the selection, and any other id
            // is an index into presenter.contacts.
            if (id == -100) {
                // add a new phone number
                ContactMenuPresenter presenter = this.presenter;
                // In mobile-only mode the edit screen is told to lock the number type to mobile
                // through lockTypeId.
                if (presenter.mobileOnly) {
                    AdvertiseContactActivity activity = (AdvertiseContactActivity) presenter.view;
                    int lockTypeId = PhoneTypeRegistry.MOBILE.typeId;
                    Intent intent = new Intent(activity, PhoneNumberEditActivity.class);
                    intent.putExtra("PhoneNumberEditActivity.lockTypeId", lockTypeId);
                    activity.startActivityForResult(intent, 1);
                } else {
                    AdvertiseContactActivity activity = (AdvertiseContactActivity) presenter.view;
                    activity.startActivityForResult(new Intent(activity, PhoneNumberEditActivity.class), 1);
                }
            } else {
                ContactMenuPresenter presenter = this.presenter;
                if (id == -10) {
                    presenter.contact = null;
                } else {
                    // The id is used directly as a list index, so it must lie within
                    // presenter.contacts.
                    ContactItemModel model = presenter.contacts.get(id);
                    String value = model.getValue();
                    String regionCode = CountryRegistry.getRegionCode(model.getCountry());
                    // The number is parsed against the region of its stored country and must be
                    // valid for that same region. A number that is only valid elsewhere fails.
                    PhoneNumberUtil validator = presenter.contactTypes.linkifier;
                    boolean valid = false;
                    try {
                        Phonenumber.PhoneNumber phoneNumber = validator.parse(value, regionCode);
                        valid = validator.isValidNumberForRegion(phoneNumber, regionCode);
                    } catch (NumberParseException ignored) {
                        // an unparsable number counts as invalid
                    }
                    if (!valid) {
                        AdvertiseContactActivity activity = (AdvertiseContactActivity) presenter.view;
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle(R.string.phone_number_invalid_format_error_title);
                        builder.setMessage(R.string.phone_number_invalid_format_error_text);
                        builder.setPositiveButton(R.string.common_button_ok, null);
                        builder.show();
                        // Returning here leaves presenter.contact and the spinner display
                        // unchanged.
                        return;
                    }
                    presenter.contact = model;
                }
                // This runs after a clear or a valid pick, so the spinner reflects the new
                // selection.
                presenter.updateContactView();
            }
        }
    }

    public final void setPhoneNumberLabelType(boolean strict) {
        // strict means mobile only and follows the onlyMobile intent flag set in onPostCreate.
        this.phoneNumberLabel.setText(strict ? R.string.advertise_contact_phone_number_mobile_label
                : R.string.advertise_contact_phone_number_any_label);
    }

    public final void setAddressVisible(boolean visible) {
        // The label, spinner and error always switch together.
        TextInputHelper.setVisibility(visible ? View.VISIBLE : View.GONE, this.addressLabel, this.addressSpinner, this.addressError);
    }

    public final void setAddressErrorVisible(boolean visible) {
        // This toggles only the error view; setAddressVisible also hides it together with the
        // spinner.
        this.addressError.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setPhoneNumberVisible(boolean visible) {
        // The label and spinner switch together; no error view is involved for phone numbers.
        TextInputHelper.setVisibility(visible ? View.VISIBLE : View.GONE, this.phoneNumberLabel, this.phoneNumberSpinner);
    }
}
