/*
 * Runs the account contact-data screen: profile name, email with status, password edit, a
 * phone-number list and an address, each with an edit action. onCreate gets a ContactsPresenter,
 * binds views, wires the click listeners and the phone-number adapter, and registers itself as
 * presenter.settingsView. onPostCreate fills the screen from stored contact data and then either
 * syncs contacts directly or authenticates first. Edit screens report back through
 * onActivityResult by request code, and phone-number menu choices arrive through onItemSelected
 * using pendingContact. The presenter's handler, pendingRunnable and three subscriptions are
 * shared with this activity, and onDestroy and onBackPressed clean them up.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.activity;

import account.UserCredentials;

import app.gallery.ui.ActionClickListener;

import app.profile.ContactDataDeletedObserver;
import app.profile.ContactsPresenter;
import app.profile.PhoneNumberDeleteObserver;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.ui.listeners3.ResultsClickListener;
import app.ui.listeners3.SearchClickListener;

import app.clicks.PreviewResultClickListener;

import app.settings.AddressLocationHolder;

import de.ClickActionListener;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.profile.presentation.view.adapter.PhoneNumberAdapter;
import de.teldetec.kleinanzeigen.ui.view.menusheet.MenuSheet;
import de.teldetec.kleinanzeigen.ui.view.menusheet.MenuSheetModel;

import app.ui.recycler.RecyclerViewDecorations;

import di.AppComponentHolder;

import app.injection3.AppComponent;

import java.util.ArrayList;
import java.util.List;

import app.network.AppPreferences;

import mappers.ResponseMapper;

import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;

import app.account.SubscriptionHolder;

import subscriptions.Disposables;

import app.ui.common.ToolbarStyler;
import app.ui.common.ViewFadeSwitcher;

public class SettingsActivity extends AppCompatActivity implements AddressLocationHolder, MenuSheet.ItemSelectionListener
{
    /**
     * Menu entries for a phone number; their ids 1 (change) and 2 (delete) are the item values
     * that onItemSelected switches on. The list is static, so it is built once and shared by every
     * instance.
     */
    public static final ArrayList<MenuSheetModel> phoneNumberMenuItems = new ArrayList<MenuSheetModel>()
    {{
        add(new MenuSheetModel(R.string.settings_phone_number_button_change, R.drawable.ic_d03_edit, 1));
        add(new MenuSheetModel(R.string.settings_phone_number_button_delete, R.drawable.ic_d03_delete, 2));
    }};
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.settings_scroll_layout)
    NestedScrollView scrollLayout;
    @BindView(R.id.full_screen_progress_background)
    View progressBackground;
    /**
     * Created in onCreate from progressBackground and progressBar; used by setProgressVisible and
     * cancelled in onDestroy.
     */
    public ViewFadeSwitcher progressIndicator;
    @BindView(R.id.full_screen_progress_bar)
    ProgressBar progressBar;
    public ContactsPresenter presenter;
    @BindView(R.id.settings_email_status_success)
    View emailStatusSuccess;
    @BindView(R.id.settings_email_status_warning)
    View emailStatusWarning;
    @BindView(R.id.settings_profile_status_undefined)
    View profileStatusUndefined;
    @BindView(R.id.settings_profile_label)
    TextView profileLabel;
    @BindView(R.id.settings_profile_button_edit)
    View profileButtonEdit;
    @BindView(R.id.settings_email_label)
    TextView emailLabel;
    @BindView(R.id.settings_password_button_edit)
    View passwordButtonEdit;
    @BindView(R.id.settings_password_group)
    Group passwordGroup;
    @BindView(R.id.settings_phone_number_button_add)
    View phoneNumberAddButton;
    @BindView(R.id.settings_phone_numbers_list)
    RecyclerView phoneNumbersRecyclerView;
    @BindView(R.id.settings_address_status_undefined)
    View addressStatusUndefined;
    @BindView(R.id.settings_address_label)
    TextView addressLabel;
    @BindView(R.id.settings_address_button_edit)
    View addressButtonEdit;
    /**
     * The contact the phone-number menu sheet acts on. onItemSelected reads it and clears it after
     * any item with the phone-number tag, and choosing delete needs it non-null, since isCanDelete
     * is called on it.
     */
    public ContactItemModel pendingContact;
    public Unbinder unbinder;
    /**
     * Created in onCreate with the presenter; onActivityResult case 3 and scrollToPhoneNumber
     * reach its contacts and highlightedPosition directly.
     */
    public PhoneNumberAdapter phoneNumbersAdapter;

    /**
     * Posts onBackPressed 100 ms later on the toolbar's handler. The toolbar must be attached to a
     * window, since View.getHandler returns null otherwise.
     */
    public static void goBackDelayed(final SettingsActivity activity)
    {
        activity.toolbar.getHandler().postDelayed(() -> activity.onBackPressed(), 100L);
    }

    /**
     * Looks up the adapter position of the contact id and returns at once when the adapter doesn't
     * know it. Otherwise it scrolls the outer NestedScrollView to the row if that row's child view
     * exists, and highlights the row in either case.
     */
    public void scrollToPhoneNumber(final Integer contactId)
    {
        final int position = phoneNumbersAdapter.indexOfId(contactId);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        // Uses the adapter position as a child index; if no child exists at that index, the scroll
        // is skipped and only the highlight below happens.
        final View childView = phoneNumbersRecyclerView.getChildAt(position);

        if (childView != null) {
            final int[] locations = new int[2];
            childView.getLocationInWindow(locations);

            // relative y of the child view to the RecyclerView
            int relativeY = locations[1] - phoneNumbersRecyclerView.getTop();
            // Worked example: scrollY 200, child window y 900 and RecyclerView top 300 give
            // relativeY 600 and targetY 800. smoothScrollBy then moves by (-scrollX, 600),
            // bringing x back to 0.
            int targetY = scrollLayout.getScrollY() + relativeY;
            scrollLayout.smoothScrollBy(0 - scrollLayout.getScrollX(), targetY - scrollLayout.getScrollY());
        }

        // The adapter is told which row to highlight and that row alone is rebound.
        phoneNumbersAdapter.highlightedPosition = position;
        phoneNumbersAdapter.notifyItemChanged(position);
    }

    public void scrollToTop()
    {
        scrollLayout.scrollTo(0, 0);
    }

    public void setAddress(final String address)
    {
        addressLabel.setText(address);
    }

    public void setEmail(final String email)
    {
        emailLabel.setText(email);
    }

    public void setProfileName(final String profileName)
    {
        profileLabel.setText(profileName);
    }

    public void setAddressVisible(final boolean isVisible)
    {
        addressLabel.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setAddressStatusUndefinedVisible(final boolean isVisible)
    {
        addressStatusUndefined.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Only switches to the success state; nothing in this class shows the warning again.
     */
    public void showEmailSuccess()
    {
        emailStatusSuccess.setVisibility(View.VISIBLE);
        emailStatusWarning.setVisibility(View.GONE);
    }

    public void setPasswordGroupVisible(final boolean isVisible)
    {
        passwordGroup.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setPhoneNumbersVisible(final boolean isVisible)
    {
        phoneNumbersRecyclerView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setProfileLabelVisible(final boolean isVisible)
    {
        profileLabel.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setProfileStatusUndefinedVisible(final boolean isVisible)
    {
        profileStatusUndefined.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setProgressVisible(final boolean isVisible)
    {
        if (isVisible) {
            progressIndicator.fadeIn();
        } else {
            progressIndicator.fadeOut();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        final di.AppComponent component = AppComponentHolder.instance.component;
        // The presenter is obtained before setContentView and binding; it only gets this activity
        // as its view at presenter.settingsView below.
        presenter = new AppComponent(component).contactsPresenterProvider.get();

        setContentView(R.layout.activity_settings);
        // Must run after setContentView, since the bound ids come from activity_settings.
        unbinder = ButterKnife.bind(this);

        ToolbarStyler.setToolbarTitle(toolbar, getTitle());
        ToolbarStyler.setDefaultBackIcon(toolbar);
        toolbar.setNavigationOnClickListener(new PreviewResultClickListener(3, this));

        // Must be set before onPostCreate, which casts settingsView back to SettingsActivity.
        presenter.settingsView = this;
        progressIndicator = new ViewFadeSwitcher(progressBackground, progressBar);

        profileButtonEdit.setOnClickListener(new ResultsClickListener(2, this));
        passwordButtonEdit.setOnClickListener(new SearchClickListener(2, this));
        phoneNumberAddButton.setOnClickListener(new ActionClickListener(2, this));
        // Rows are wired to the presenter, so actions on a row go through it rather than this
        // activity.
        phoneNumbersAdapter = new PhoneNumberAdapter(presenter);
        phoneNumbersRecyclerView.setAdapter(phoneNumbersAdapter);
        phoneNumbersRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewDecorations.applyDecorations(phoneNumbersRecyclerView);
        addressButtonEdit.setOnClickListener(new ClickActionListener(2, this));
    }

    @Override
    public void onPostCreate(final Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        // The handler on the main looper is created here, and onDestroy nulls it; any
        // pendingRunnable is posted on it.
        presenter.handler = new Handler(Looper.getMainLooper());
        presenter.tracker.trackScreen("Contact Data");
        final AppPreferences preferences = presenter.contactStore;
        // The stored contact list is shown first, before any network result arrives.
        presenter.refreshPhoneList(preferences.getContactList());
        final AddressLocationHolder view = presenter.settingsView;
        // Only a login with email and password has a password to change.
        final boolean hasPassword = preferences.isAccountLoggedIn();
        ((SettingsActivity) view).setPasswordGroupVisible(hasPassword);
        final AddressLocationHolder emailView = presenter.settingsView;
        final String email = preferences.getContactLastEmail();
        ((SettingsActivity) emailView).setEmail(email);
        presenter.showLocation(preferences.getContactLocation());
        presenter.showNickname(presenter.getLastNickname());
        final String contactParam = preferences.getContactLastParam();
        // Without a stored contact parameter the contacts load at once. Otherwise progress is
        // shown and the customer is authenticated again first, on a new thread, with the result
        // delivered on the main thread.
        if (TextUtils.isEmpty(contactParam)) {
            presenter.syncContacts();
        } else {
            ((SettingsActivity) presenter.settingsView).setProgressVisible(true);
            final String currentEmail = preferences.getContactLastEmail();
            final String deviceId = preferences.getDeviceId();
            // The request runs on a new thread and its result reaches the observer on the main
            // thread. The subscription is stored in contactsSubscription so onDestroy can cancel
            // it.
            presenter.contactsSubscription = presenter.phoneService.authenticate(currentEmail, contactParam, deviceId)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                    .subscribe(new ContactDataDeletedObserver(presenter));
        }
    }

    @Override
    public void onDestroy()
    {
        progressIndicator.cancelAnimation();
        unbinder.unbind();
        // The pending runnable is removed while the handler is still set, since the handler is
        // nulled just below.
        if (presenter.pendingRunnable != null) {
            presenter.handler.removeCallbacks(presenter.pendingRunnable);
            presenter.pendingRunnable = null;
        }
        presenter.handler = null;
        presenter.settingsView = null;
        // Cancels the verification, save and contacts requests so none of them completes against
        // the detached view.
        Disposables.unsubscribe(presenter.verificationSubscription, presenter.saveSubscription, presenter.contactsSubscription);
        super.onDestroy();
    }

    /**
     * Acts only on the "MenuSheetPhoneNumber" tag; other tags are ignored and leave pendingContact
     * as it is. Item 1 opens PhoneNumberEditActivity for the contact with request code 2, handled
     * in onActivityResult. Item 2 deletes the contact when isCanDelete allows it, otherwise it
     * shows a dialog saying it can't be deleted.
     */
    @Override
    public void onItemSelected(final int item, final String tag)
    {
        if ("MenuSheetPhoneNumber".equals(tag)) {
            switch (item) {
                case 1: {
                    final ContactItemModel contact = pendingContact;
                    final SettingsActivity activity = (SettingsActivity) presenter.settingsView;
                    final Intent intent = new Intent(activity, PhoneNumberEditActivity.class);
                    intent.putExtra("PhoneNumberEditActivity.contact", contact);
                    activity.startActivityForResult(intent, 2);
                    break;
                }
                case 2: {
                    final ContactItemModel contact = pendingContact;
                    if (contact.isCanDelete()) {
                        final Integer contactId = contact.getId();
                        ((SettingsActivity) presenter.settingsView).setProgressVisible(true);
                        final UserCredentials credentials = presenter.contactStore.getUserCredentials();
                        // Unboxes the id, so a contact with a null id throws here.
                        final int id = contactId;
                        final SubscriptionHolder contactService = presenter.contactsApi;
                        final String userName = credentials.elmId;
                        final String authToken = credentials.securityKey;
                        // Sends the delete with the stored credentials, maps the response through
                        // ResponseMapper, and delivers the outcome with the contact id to
                        // PhoneNumberDeleteObserver on the main thread. The subscription goes into
                        // saveSubscription for onDestroy.
                        presenter.saveSubscription = contactService.api.custCenterDeleteContact(userName, authToken, id)
                                .flatMap(new ResponseMapper<>()).observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io()).subscribe(new PhoneNumberDeleteObserver(presenter, contactId));
                    } else {
                        final SettingsActivity activity = (SettingsActivity) presenter.settingsView;
                        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage(R.string.settings_phone_number_cant_delete);
                        builder.setPositiveButton(R.string.common_button_ok, null);
                        builder.show();
                    }
                    break;
                }
                default:
                    break;
            }
            // Cleared for every item under this tag, including unknown ones, so a later selection
            // needs the menu to set it again.
            pendingContact = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case needs RESULT_OK and non-null data. Codes 1 and 2 store the updated contact as
        // emailContact or phoneContact and refetch contacts. Code 3 marks a verified phone number.
        // Code 4 applies a chosen address.
        switch (requestCode) {
            case 1:
                if ((resultCode == RESULT_OK) && (data != null)) {
                    presenter.emailContact = (ContactItemModel) data.getParcelableExtra("PhoneNumberEditActivity.updated_contact");
                    presenter.fetchContacts();
                }
                break;
            case 2:
                if ((resultCode == RESULT_OK) && (data != null)) {
                    presenter.phoneContact = (ContactItemModel) data.getParcelableExtra("PhoneNumberEditActivity.updated_contact");
                    presenter.fetchContacts();
                }
                break;
            case 3:
                if ((resultCode == RESULT_OK) && (data != null)) {
                    // Defaults to -1 when the extra is absent, and is then boxed for equals
                    // against the contacts' Integer ids.
                    final Integer contactId = data.getIntExtra("PhoneVerificationActivity.verify_contact_id", -1);
                    final AppPreferences preferences = presenter.contactStore;
                    final List<ContactItemModel> contacts = preferences.getContactList();
                    // Only the first stored contact with the id is marked, and the list is saved
                    // only when a match is found.
                    for (int index = 0; index < contacts.size(); index++) {
                        final ContactItemModel contact = contacts.get(index);
                        if (contactId.equals(contact.getId())) {
                            contact.setVerified(true);
                            preferences.setContactList(contacts);
                            break;
                        }
                    }
                    // The adapter keeps its own contact objects, so they are updated separately.
                    // For example, id 7 at adapter position 2 marks contacts.get(2) verified and
                    // rebinds row 2; an id the adapter lacks gives a negative position and is
                    // skipped.
                    final PhoneNumberAdapter adapter = ((SettingsActivity) presenter.settingsView).phoneNumbersAdapter;
                    final int position = adapter.indexOfId(contactId);
                    if (position >= 0) {
                        adapter.contacts.get(position).setVerified(true);
                        adapter.notifyItemChanged(position);
                    }
                }
                break;
            case 4:
                if ((resultCode == RESULT_OK) && (data != null)) {
                    final GeoInformationItemModel location = (GeoInformationItemModel) data.getParcelableExtra("addressResults.location");
                    // showLocation is called even when the returned location is null; only a
                    // non-null location is written to preferences.
                    presenter.showLocation(location);
                    if (location != null) {
                        // Numeric ids are stored as decimal text through String.valueOf, with each
                        // field under the key shown next to it.
                        presenter.contactStore.getPreferences().edit().putString("contactLastLocation", location.toString())
                                .putString("contactLastCityId", String.valueOf(location.districtId))
                                .putString("contactLastSuburbId", String.valueOf(location.cityId))
                                .putString("contactLastZipcodeId", String.valueOf(location.regionId))
                                .putString("contactLastZipcode", location.prefix)
                                .putString("contactCountry", location.postalCode).apply();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // Does nothing once onDestroy has cleared settingsView. It does not call super, so back
        // presses and goBackDelayed both end here.
        if (presenter.settingsView != null) {
            // A pending runnable is removed first so it cannot run after the activity finishes.
            if (presenter.pendingRunnable != null) {
                presenter.handler.removeCallbacks(presenter.pendingRunnable);
                presenter.pendingRunnable = null;
            }

            final SettingsActivity activity = (SettingsActivity) presenter.settingsView;
            // Leaves with RESULT_CANCELED so the calling screen gets no OK result from here.
            activity.setResult(RESULT_CANCELED);
            activity.finish();
        }
    }
}
