/*
 * Connects AboutTeldetecActivity's view fields to the views of an inflated layout: the constructor
 * looks up each view by id in source and stores it on the target, and unbind later sets all four
 * fields back to null. A binding can be cleared only once.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.internal.Utils;

import butterknife.Unbinder;

public class AboutTeldetecActivity_ViewBinding implements Unbinder {
    public AboutTeldetecActivity target;

    public AboutTeldetecActivity_ViewBinding(AboutTeldetecActivity target, View source) {
        this.target = target;

        // findRequiredView fails when the id is absent, and castView checks that the view really
        // is a Toolbar; the field description string is what appears in those error messages.
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.full_screen_toolbar, "field 'toolbar'"), R.id.full_screen_toolbar, "field 'toolbar'", Toolbar.class);
        target.buttonTerms = Utils.findRequiredView(source, R.id.feedback_info_button_terms, "field 'buttonTerms'");
        target.buttonDataProtection = Utils.findRequiredView(source, R.id.feedback_info_button_data_protection, "field 'buttonDataProtection'");
        target.buttonOpenSource = Utils.findRequiredView(source, R.id.feedback_info_button_open_source, "field 'buttonOpenSource'");
    }

    @Override
    public final void unbind() {
        AboutTeldetecActivity target = this.target;
        // Reading and then nulling target first makes a second unbind call fail instead of
        // silently repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.buttonTerms = null;
        target.buttonDataProtection = null;
        target.buttonOpenSource = null;
    }
}
