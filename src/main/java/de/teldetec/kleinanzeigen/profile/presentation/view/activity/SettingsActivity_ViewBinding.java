/*
 * Connects the settings screen's views to SettingsActivity's fields and later releases them. The
 * constructor looks up each view by id under the given root view. findRequiredView throws when an
 * id is missing, and castView throws when the view has the wrong class, so a layout that does not
 * match fails as soon as it is bound. unbind nulls the same fields plus the target and can run
 * only once: a second call throws.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.internal.Utils;

import butterknife.Unbinder;

public class SettingsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until unbind. It is the only state here and decides
     * whether unbind is allowed.
     */
    public SettingsActivity target;

    public SettingsActivity_ViewBinding(SettingsActivity settingsActivity, View view) {
        this.target = settingsActivity;
        // Fields typed narrower than View go through castView, which reports a clear error when
        // the layout uses another class under the same id. Fields typed as plain View, such as
        // progressBackground, only need the lookup.
        settingsActivity.toolbar = Utils.castView(Utils.findRequiredView(view, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        settingsActivity.progressBackground = Utils.findRequiredView(view, R.id.full_screen_progress_background, "field 'progressBackground'");
        settingsActivity.progressBar = Utils.castView(Utils.findRequiredView(view, R.id.full_screen_progress_bar, "field 'progressBar'"), R.id.full_screen_progress_bar, "field 'progressBar'", ProgressBar.class);
        settingsActivity.scrollLayout = Utils.castView(Utils.findRequiredView(view, R.id.settings_scroll_layout, "field 'scrollLayout'"), R.id.settings_scroll_layout, "field 'scrollLayout'", NestedScrollView.class);
        settingsActivity.profileLabel = Utils.castView(Utils.findRequiredView(view, R.id.settings_profile_label, "field 'profileLabel'"), R.id.settings_profile_label, "field 'profileLabel'", TextView.class);
        settingsActivity.profileStatusUndefined = Utils.findRequiredView(view, R.id.settings_profile_status_undefined, "field 'profileStatusUndefined'");
        settingsActivity.profileButtonEdit = Utils.findRequiredView(view, R.id.settings_profile_button_edit, "field 'profileButtonEdit'");
        // passwordGroup is a ConstraintLayout Group, so toggling its visibility affects every view
        // it references at once.
        settingsActivity.passwordGroup = Utils.castView(Utils.findRequiredView(view, R.id.settings_password_group, "field 'passwordGroup'"), R.id.settings_password_group, "field 'passwordGroup'", Group.class);
        settingsActivity.passwordButtonEdit = Utils.findRequiredView(view, R.id.settings_password_button_edit, "field 'passwordButtonEdit'");
        settingsActivity.emailLabel = Utils.castView(Utils.findRequiredView(view, R.id.settings_email_label, "field 'emailLabel'"), R.id.settings_email_label, "field 'emailLabel'", TextView.class);
        settingsActivity.emailStatusSuccess = Utils.findRequiredView(view, R.id.settings_email_status_success, "field 'emailStatusSuccess'");
        settingsActivity.emailStatusWarning = Utils.findRequiredView(view, R.id.settings_email_status_warning, "field 'emailStatusWarning'");
        // The phone number list bound here is the RecyclerView that PhoneNumberAdapter fills.
        settingsActivity.phoneNumbersRecyclerView = Utils.castView(Utils.findRequiredView(view, R.id.settings_phone_numbers_list, "field 'phoneNumbersRecyclerView'"), R.id.settings_phone_numbers_list, "field 'phoneNumbersRecyclerView'", RecyclerView.class);
        settingsActivity.phoneNumberAddButton = Utils.findRequiredView(view, R.id.settings_phone_number_button_add, "field 'phoneNumberAddButton'");
        settingsActivity.addressButtonEdit = Utils.findRequiredView(view, R.id.settings_address_button_edit, "field 'addressButtonEdit'");
        settingsActivity.addressLabel = Utils.castView(Utils.findRequiredView(view, R.id.settings_address_label, "field 'addressLabel'"), R.id.settings_address_label, "field 'addressLabel'", TextView.class);
        settingsActivity.addressStatusUndefined = Utils.findRequiredView(view, R.id.settings_address_status_undefined, "field 'addressStatusUndefined'");
    }

    @Override
    public final void unbind() {
        // unbind clears exactly the 17 fields the constructor assigns. A field added to the
        // constructor must also be nulled here, or the activity keeps a reference to the view
        // after unbind.
        SettingsActivity settingsActivity = this.target;
        if (settingsActivity != null) {
            // The target is cleared before the fields, so any later call finds null and ends in
            // the throw below.
            this.target = null;
            settingsActivity.toolbar = null;
            settingsActivity.progressBackground = null;
            settingsActivity.progressBar = null;
            settingsActivity.scrollLayout = null;
            settingsActivity.profileLabel = null;
            settingsActivity.profileStatusUndefined = null;
            settingsActivity.profileButtonEdit = null;
            settingsActivity.passwordGroup = null;
            settingsActivity.passwordButtonEdit = null;
            settingsActivity.emailLabel = null;
            settingsActivity.emailStatusSuccess = null;
            settingsActivity.emailStatusWarning = null;
            settingsActivity.phoneNumbersRecyclerView = null;
            settingsActivity.phoneNumberAddButton = null;
            settingsActivity.addressButtonEdit = null;
            settingsActivity.addressLabel = null;
            settingsActivity.addressStatusUndefined = null;
            return;
        }
        // A repeated unbind is treated as a programming error rather than ignored.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
