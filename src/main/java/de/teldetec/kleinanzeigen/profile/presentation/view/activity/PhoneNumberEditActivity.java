/*
 * Creates or edits a single phone number, meaning its phone type, country calling code and digits,
 * as the view of a PhoneNumberEditPresenter. onCreate builds the presenter, binds the views, and
 * wires both spinners, the text watcher and the save button to listeners. onPostCreate reads a
 * contact and a lock type id from the intent and fills the presenter's contact, typeId and prefix
 * along with both spinner labels. Menu sheet choices return through onItemSelected and update
 * prefix or typeId and the matching one-row adapter. onDestroy detaches the presenter's view and
 * unsubscribes its save and load subscriptions.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.activity;

import app.profile.PhoneNumberEditPresenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import at.laendleanzeiger.kleinanzeigen.R;

import app.profile.listeners.SwitchClickListener;
import app.profile.listeners.PhoneTypeSpinnerListener;
import app.profile.listeners.CountryCodeSpinnerListener;
import app.profile.listeners.PhoneNumberTextWatcher;
import app.clicks.ActivityBackRunnable;
import app.clicks.MyAdsClickListener;
import app.ui.common.ToolbarStyler;
import app.ui.common.ViewFadeSwitcher;

import profileview.PhoneNumberEditView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import adapter.ContactSpinnerAdapter;

import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.ui.view.CustomSpinner;
import de.teldetec.kleinanzeigen.ui.view.menusheet.MenuSheet;

import di.AppComponent;
import di.AppComponentHolder;


import subscriptions.Disposables;


import profiledata.CountryCode;
import profiledata.CountryCodeLookup;
import profiledata.PhoneType;
import profiledata.PhoneTypeRegistry;

import menumodel.MenuItem2;

public class PhoneNumberEditActivity extends AppCompatActivity
        implements PhoneNumberEditView, MenuSheet.ItemSelectionListener {

    /**
     * Set in onCreate. Its view points back at this activity until onDestroy clears it.
     */
    public PhoneNumberEditPresenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.full_screen_progress_background)
    View progressBackground;
    @BindView(R.id.full_screen_progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.phone_number_edit_root)
    View rootLayout;
    @BindView(R.id.phone_number_edit_description_text)
    TextView descriptionText;

    @BindView(R.id.phone_number_edit_type_spinner)
    CustomSpinner spinnerPhoneType;
    @BindView(R.id.phone_number_edit_country_code_spinner)
    CustomSpinner spinnerCountryCode;

    @BindView(R.id.phone_number_edit_text_input_phone)
    TextInputLayout phoneNumberInput;
    @BindView(R.id.phone_number_edit_text_edit_phone)
    TextInputEditText phoneNumberEdit;

    @BindView(R.id.phone_number_edit_button_save)
    View saveButton;

    /**
     * Released once in onDestroy; a second unbind throws.
     */
    public Unbinder unbinder;
    public ViewFadeSwitcher progressController;

    /**
     * Each of the two adapters holds one row that shows the current choice; a change clears it and
     * adds a new row.
     */
    public ContactSpinnerAdapter phoneTypeAdapter;
    public ContactSpinnerAdapter countryCodeAdapter;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AppComponent appComponent = AppComponentHolder.instance.component;
        // Created before setContentView so the listeners built below can refer to it through this
        // activity.
        this.presenter = new app.injection3.AppComponent(appComponent).phoneNumberEditPresenterProvider.get();

        this.setContentView(R.layout.activity_phone_number_edit);

        // The @BindView fields are null until this call.
        this.unbinder = ButterKnife.bind(this);

        ToolbarStyler.setToolbarTitle(this.toolbar, this.getTitle());
        ToolbarStyler.setDefaultBackIcon(this.toolbar);
        this.toolbar.setNavigationOnClickListener(new MyAdsClickListener(this, 2));

        // Must be set before onPostCreate, which casts presenter.view back to this activity.
        this.presenter.view = this;

        this.progressController = new ViewFadeSwitcher(this.progressBackground, this.progressBar);
        this.phoneTypeAdapter = new ContactSpinnerAdapter(this);

        this.spinnerPhoneType.setAdapter(this.phoneTypeAdapter);
        this.spinnerPhoneType.setBlockOpen(true);
        this.spinnerPhoneType.setSpinnerEventsListener(new PhoneTypeSpinnerListener(this));

        this.countryCodeAdapter = new ContactSpinnerAdapter(this);

        this.spinnerCountryCode.setAdapter(this.countryCodeAdapter);
        this.spinnerCountryCode.setBlockOpen(true);
        this.spinnerCountryCode.setSpinnerEventsListener(new CountryCodeSpinnerListener(this));

        this.phoneNumberEdit.addTextChangedListener(new PhoneNumberTextWatcher(this));

        this.saveButton.setOnClickListener(new SwitchClickListener(0, this));
    }

    @Override
    public final void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        final PhoneNumberEditPresenter presenter = this.presenter;
        final ContactItemModel contact = this.getIntent().getParcelableExtra("PhoneNumberEditActivity.contact");
        // 0 when the extra is absent, which means the phone type is not locked.
        final int lockTypeId = this.getIntent().getIntExtra("PhoneNumberEditActivity.lockTypeId", 0);

        presenter.contact = contact;
        // A new contact may come with a fixed phone type; an existing one always keeps its type
        final CountryCode countryCode;
        // Example: with no contact and lockTypeId 0, the default type is used and the spinner
        // stays enabled; with no contact and lockTypeId 3, typeId becomes 3 and the spinner is
        // locked.
        if (contact == null) {
            countryCode = CountryCodeLookup.DEFAULT;
            if (lockTypeId == 0) {
                presenter.typeId = PhoneTypeRegistry.defaultType.typeId;
            } else {
                presenter.typeId = lockTypeId;
                ((PhoneNumberEditActivity) presenter.view).lockPhoneType();
            }
        } else {
            // For an existing contact the calling code comes from its country, and its type and
            // number are copied in.
            countryCode = CountryCodeLookup.forCountry(contact.getCountry());
            presenter.typeId = presenter.contact.getTypeId();
            final String phoneNumber = presenter.contact.getValue();
            ((PhoneNumberEditActivity) presenter.view).setPhoneNumber(phoneNumber);
            ((PhoneNumberEditActivity) presenter.view).lockPhoneType();
        }
        // The prefix stores the CountryCode's country field, while the spinner label is built from
        // its code.
        presenter.prefix = countryCode.country;

        ((PhoneNumberEditActivity) presenter.view).updateDescription(presenter.contact != null);

        // The description was just set to the edit text when a contact exists and to the create
        // text when it does not.
        final PhoneNumberEditView countryView = presenter.view;
        final String countryLabel =
                PhoneNumberEditPresenter.formatCountryCode(countryView.getResources(), countryCode.code);
        final PhoneNumberEditActivity countryActivity = (PhoneNumberEditActivity) countryView;
        countryActivity.countryCodeAdapter.clear();
        countryActivity.countryCodeAdapter.add(new MenuItem2(countryCode.iconResId, countryLabel));

        // A type id of zero or below, for example 0 from a contact, falls back to the default type
        // before the lookup.
        if (presenter.typeId <= 0) {
            presenter.typeId = PhoneTypeRegistry.defaultType.typeId;
        }
        final int typeId = presenter.typeId;
        final PhoneType phoneType = PhoneTypeRegistry.forId(typeId);
        presenter.typeId = typeId;

        final PhoneNumberEditView typeView = presenter.view;
        // The label comes from the type's name resource and is shown with the type's icon.
        final String typeLabel = typeView.getResources().getString(phoneType.nameResId);
        final PhoneNumberEditActivity typeActivity = (PhoneNumberEditActivity) typeView;
        typeActivity.phoneTypeAdapter.clear();
        typeActivity.phoneTypeAdapter.add(new MenuItem2(phoneType.iconResId, typeLabel));
    }

    @Override
    public final void onDestroy() {
        // The fade is cancelled while the views are still bound. Clearing presenter.view
        // afterwards makes any later onBackPressed skip its finish.
        this.progressController.cancelAnimation();
        this.unbinder.unbind();
        final PhoneNumberEditPresenter presenter = this.presenter;
        presenter.view = null;
        Disposables.unsubscribe(presenter.saveSubscription, presenter.loadSubscription);

        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // super is not called. The result is RESULT_CANCELED, and the activity finishes only while
        // the presenter still has a view.
        final PhoneNumberEditView view = this.presenter.view;
        if (view != null) {
            final Activity activity = (PhoneNumberEditActivity) view;
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }

    @Override
    public final void onItemSelected(final int which, final String tag) {
        // Tags other than the two handled here are ignored.
        if ("MenuSheetCountryCode".equals(tag)) {
            final PhoneNumberEditPresenter presenter = this.presenter;
            // which indexes CountryCodeLookup.codes.
            final CountryCode countryCode = CountryCodeLookup.codes.get(which);
            presenter.prefix = countryCode.country;

            final PhoneNumberEditView view = presenter.view;
            final String countryLabel =
                    PhoneNumberEditPresenter.formatCountryCode(view.getResources(), countryCode.code);
            final PhoneNumberEditActivity activity = (PhoneNumberEditActivity) view;
            activity.countryCodeAdapter.clear();
            activity.countryCodeAdapter.add(new MenuItem2(countryCode.iconResId, countryLabel));
        } else if ("MenuSheetPhoneType".equals(tag)) {
            final PhoneNumberEditPresenter presenter = this.presenter;
            // which indexes PhoneTypeRegistry.types, and typeId takes the chosen type's id.
            final PhoneType phoneType = PhoneTypeRegistry.types.get(which);
            presenter.typeId = phoneType.typeId;

            final PhoneNumberEditView view = presenter.view;
            final String typeLabel = view.getResources().getString(phoneType.nameResId);
            final PhoneNumberEditActivity activity = (PhoneNumberEditActivity) view;
            activity.phoneTypeAdapter.clear();
            activity.phoneTypeAdapter.add(new MenuItem2(phoneType.iconResId, typeLabel));
        }
    }

    public final void clearPhoneError() {
        this.phoneNumberInput.setErrorEnabled(false);
        // Turns off the error state and also empties the error text.
        this.phoneNumberInput.setError("");
    }

    /**
     * isUpdate is true when an existing contact is being edited.
     */
    public final void updateDescription(boolean isUpdate) {
        this.descriptionText.setText(isUpdate ? R.string.phone_number_edit_description
                : R.string.phone_number_edit_create_description);
    }

    public final void setInputEnabled(boolean enabled) {
        this.phoneNumberInput.setEnabled(enabled);
    }

    /**
     * Disables the spinner and marks the adapter as disabled. notifyDataSetChanged makes the shown
     * row redraw with the new flag.
     */
    public final void lockPhoneType() {
        this.spinnerPhoneType.setEnabled(false);
        final ContactSpinnerAdapter adapter = this.phoneTypeAdapter;
        adapter.enabled = false;
        adapter.notifyDataSetChanged();
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumberEdit.setText(phoneNumber);
    }

    public final void showSnackbar(String message) {
        // Shown on the root layout with LENGTH_LONG.
        Snackbar.make(this.rootLayout, message, Snackbar.LENGTH_LONG).show();
    }

    public final void showPhoneError(String error) {
        this.phoneNumberInput.setErrorEnabled(true);
        this.phoneNumberInput.setError(error);
    }

    /**
     * true fades the full-screen progress in, and false fades it out.
     */
    public final void setProgressVisible(boolean enabled) {
        if (enabled) {
            this.progressController.fadeIn();
        } else {
            this.progressController.fadeOut();
        }
    }

    /**
     * Posts an ActivityBackRunnable for this activity on the toolbar's handler after 100 ms.
     */
    public static void closeWithDelay(final PhoneNumberEditActivity activity) {
        activity.toolbar.getHandler().postDelayed(new ActivityBackRunnable(activity, 1), 100L);
    }
}
