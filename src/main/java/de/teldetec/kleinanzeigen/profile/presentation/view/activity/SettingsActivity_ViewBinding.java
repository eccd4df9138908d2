package de.teldetec.kleinanzeigen.profile.presentation.view.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import binding.ViewBinder;

import butterknife.Unbinder;

/**
 * Binds the settings screen's views into the activity's fields when constructed, and clears them
 * again on unbind.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
    public SettingsActivity target;

    /**
     * Fields declared as plain View are stored as found. The others go through castView with the
     * field's class, and each lookup carries the field name as its description.
     */
    public SettingsActivity_ViewBinding(SettingsActivity settingsActivity, View view) {
        this.target = settingsActivity;
        settingsActivity.toolbar = ViewBinder.castView(ViewBinder.findRequiredView(R.id.toolbar, view, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        settingsActivity.progressBackground = ViewBinder.findRequiredView(R.id.full_screen_progress_background, view, "field 'progressBackground'");
        settingsActivity.progressBar = ViewBinder.castView(ViewBinder.findRequiredView(R.id.full_screen_progress_bar, view, "field 'progressBar'"), R.id.full_screen_progress_bar, "field 'progressBar'", ProgressBar.class);
        settingsActivity.scrollLayout = ViewBinder.castView(ViewBinder.findRequiredView(R.id.settings_scroll_layout, view, "field 'scrollLayout'"), R.id.settings_scroll_layout, "field 'scrollLayout'", NestedScrollView.class);
        settingsActivity.profileLabel = ViewBinder.castView(ViewBinder.findRequiredView(R.id.settings_profile_label, view, "field 'profileLabel'"), R.id.settings_profile_label, "field 'profileLabel'", TextView.class);
        settingsActivity.profileStatusUndefined = ViewBinder.findRequiredView(R.id.settings_profile_status_undefined, view, "field 'profileStatusUndefined'");
        settingsActivity.profileButtonEdit = ViewBinder.findRequiredView(R.id.settings_profile_button_edit, view, "field 'profileButtonEdit'");
        settingsActivity.passwordGroup = ViewBinder.castView(ViewBinder.findRequiredView(R.id.settings_password_group, view, "field 'passwordGroup'"), R.id.settings_password_group, "field 'passwordGroup'", Group.class);
        settingsActivity.passwordButtonEdit = ViewBinder.findRequiredView(R.id.settings_password_button_edit, view, "field 'passwordButtonEdit'");
        settingsActivity.emailLabel = ViewBinder.castView(ViewBinder.findRequiredView(R.id.settings_email_label, view, "field 'emailLabel'"), R.id.settings_email_label, "field 'emailLabel'", TextView.class);
        settingsActivity.emailStatusSuccess = ViewBinder.findRequiredView(R.id.settings_email_status_success, view, "field 'emailStatusSuccess'");
        settingsActivity.emailStatusWarning = ViewBinder.findRequiredView(R.id.settings_email_status_warning, view, "field 'emailStatusWarning'");
        settingsActivity.phoneNumbersRecyclerView = ViewBinder.castView(ViewBinder.findRequiredView(R.id.settings_phone_numbers_list, view, "field 'phoneNumbersRecyclerView'"), R.id.settings_phone_numbers_list, "field 'phoneNumbersRecyclerView'", RecyclerView.class);
        settingsActivity.phoneNumberAddButton = ViewBinder.findRequiredView(R.id.settings_phone_number_button_add, view, "field 'phoneNumberAddButton'");
        settingsActivity.addressButtonEdit = ViewBinder.findRequiredView(R.id.settings_address_button_edit, view, "field 'addressButtonEdit'");
        settingsActivity.addressLabel = ViewBinder.castView(ViewBinder.findRequiredView(R.id.settings_address_label, view, "field 'addressLabel'"), R.id.settings_address_label, "field 'addressLabel'", TextView.class);
        settingsActivity.addressStatusUndefined = ViewBinder.findRequiredView(R.id.settings_address_status_undefined, view, "field 'addressStatusUndefined'");
    }

    /**
     * target is nulled before the fields are cleared, so any later call finds null and throws
     * instead of clearing twice.
     */
    @Override
    public final void unbind() {
        SettingsActivity settingsActivity = this.target;
        if (settingsActivity != null) {
            this.target = null;
            // Keep this list matched to the constructor. A field bound there but not cleared here
            // keeps its view referenced after unbind. All seventeen fields end up null.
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
        // Reached only on a repeated unbind, because the constructor always sets target from the
        // activity it binds.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
