/*
 * Fills and clears LoginActivity's three bound view fields. ButterKnife.bind in
 * LoginActivity.onCreate creates this binding, and the Unbinder it returns is the one onDestroy
 * calls.
 */
package de.teldetec.kleinanzeigen.login.presentation.view.activity;

import android.view.View;
import android.widget.ProgressBar;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
    public LoginActivity target;

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the layout lacks the id, naming the field in the message, so
        // a missing view fails at onCreate rather than later.
        target.rootLayout = Utils.findRequiredView(source, R.id.login_content_container, "field 'rootLayout'");
        target.progressBackground = Utils.findRequiredView(source, R.id.full_screen_progress_background, "field 'progressBackground'");
        // castView also checks that the found view is a ProgressBar.
        target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.full_screen_progress_bar, "field 'progressBar'"), R.id.full_screen_progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.rootLayout = null;
            target.progressBackground = null;
            target.progressBar = null;
        }
    }
}
