/*
 * Lets the user set a new password on a form with two password fields. onCreate wires the views
 * and dependencies. submitPasswordChange validates both entries locally, disables the form, and
 * runs a change request built from the stored user credentials on an io thread, handling its
 * result on the main thread. The request's Subscription is shared with onDestroy, which cancels it
 * before the bound views are released. A small nested listener toggles whether each field masks
 * its text.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import api.ApiException;
import rx.Observable;
import rx.Observer;
import rx.Subscription;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import login2.LoginPresenter;

import at.laendleanzeiger.kleinanzeigen.R;


import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.data.webservice.model.authentication.BaseAuthenticateResultModel;

import di.AppComponent;
import di.AppComponentHolder;

import app.ui.common.ToolbarStyler;


import rx.schedulers.Schedulers;

import requests.RequestFactory;

import app.network.AppPreferences;

import app.tracking2.AnalyticsTracker;

import rx.android.schedulers.AndroidSchedulers;

import account.UserCredentials;

import password.PasswordChangeCallable;
import password.PasswordService;

import loginactions.PasswordEditorActionListener;
import callbacks.ToolbarNavigationListener;

import app.listener.ViewClickListener;

import textinput.TextInputHelper;

public class ChangePasswordActivity extends AppCompatActivity {

    /**
     * Holds the pending change request so onDestroy can cancel it; it stays null until the first
     * submission and afterwards keeps the most recent subscription.
     */
    public Subscription subscription;
    /**
     * Built in onCreate from a new RequestFactory and the app's api instance, and handed to each
     * change request.
     */
    public PasswordService presenter;
    public AnalyticsTracker tracker;
    public AppPreferences sessionManager;
    
    @BindView(R.id.full_screen_toolbar)
    Toolbar toolbar;

    @BindView(R.id.change_password_description)
    TextView textPasswordDescription;

    @BindView(R.id.change_password_text_input_password_new_first)
    TextInputLayout textInputPasswordNewFirst;
    @BindView(R.id.change_password_text_edit_password_new_first)
    TextInputEditText textEditPasswordNewFirst;
    @BindView(R.id.change_password_button_password_new_first_visible)
    ImageButton buttonPasswordNewFirstChangeVisible;
    @BindView(R.id.change_password_text_input_password_new_second)
    TextInputLayout textInputPasswordNewSecond;
    @BindView(R.id.change_password_text_edit_password_new_second)
    TextInputEditText textEditPasswordNewSecond;
    @BindView(R.id.change_password_button_password_new_second_visible)
    ImageButton buttonPasswordNewSecondChangeVisible;
    @BindView(R.id.change_password_button_action_set)
    View buttonSet;
    @BindView(R.id.change_password_progress_bar)
    ProgressBar progressBar;
    /**
     * Returned by ButterKnife.bind in onCreate; unbinding nulls every bound view field, so no view
     * may be touched afterwards.
     */
    public Unbinder unbinder;

    //<editor-fold desc="Lifecycle">
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dependencies come from the app-wide component; the fields filled here are used later by
        // submitPasswordChange and onResume.
        AppComponent appComponent = AppComponentHolder.instance.component;
        this.presenter = new PasswordService(new RequestFactory(), appComponent.apiProvider.get());
        this.tracker = appComponent.trackerProvider.get();
        this.sessionManager = appComponent.preferencesProvider.get();
        setContentView(R.layout.activity_change_password);

        // Binding must follow setContentView, because the views are looked up in the content just
        // set; a missing id fails here.
        unbinder = ButterKnife.bind(this);
        toolbar.setTitle(R.string.change_password_title);
        ToolbarStyler.setNavigationIcon(toolbar, R.drawable.ic_navigation_back);
        toolbar.setNavigationOnClickListener(new ToolbarNavigationListener(0, this));
        // 8 is the minimum password length
        textPasswordDescription.setText(getString(R.string.change_password_description_format, 8));

        // Each eye button gets its own listener holding the field it toggles, so the two fields
        // mask independently.
        buttonPasswordNewFirstChangeVisible.setOnClickListener(new changeVisibilityListener(textEditPasswordNewFirst));
        buttonPasswordNewSecondChangeVisible.setOnClickListener(new changeVisibilityListener(textEditPasswordNewSecond));

        textEditPasswordNewSecond.setOnEditorActionListener(new PasswordEditorActionListener(this));
        buttonSet.setOnClickListener(new ViewClickListener(2, this));
    }
    
    @Override
    public final void onDestroy() {
        if (this.subscription != null) {
            // Closing the screen cancels a pending change request, so onNext and onError are not
            // called for it and no result callback reaches the view fields cleared below.
            this.subscription.unsubscribe();
        }
        unbinder.unbind();
        super.onDestroy();
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        // Reported on every resume, so each return to this screen counts again.
        this.tracker.trackScreen("Change Password");
    }
    //</editor-fold>

    //<editor-fold desc="Controlling">
    public final void submitPasswordChange() {
        // Errors from the previous attempt are cleared first, so only the first failing check
        // below shows a message.
        TextInputHelper.clearError(textInputPasswordNewFirst);
        TextInputHelper.clearError(textInputPasswordNewSecond);

        // Checks run in a fixed order and stop at the first failure: empty first field, empty
        // second field, short password, mismatch. For example, an empty second field is reported
        // even when the first entry is too short.
        if (TextUtils.isEmpty(textEditPasswordNewFirst.getText().toString())) {
            TextInputHelper.showError(textInputPasswordNewFirst, getString(R.string.login_base_error_password_empty));
            return;
        }
        if (TextUtils.isEmpty(textEditPasswordNewSecond.getText().toString())) {
            TextInputHelper.showError(textInputPasswordNewSecond, getString(R.string.login_base_error_password_empty));
            return;
        }
        final String newPassword = textEditPasswordNewFirst.getText().toString();
        // rejects a password that is too short
        if (LoginPresenter.passwordStrength(newPassword) == 1) {
            TextInputHelper.showError(textInputPasswordNewFirst, getString(R.string.password_error_short_format, 8));
            return;
        }
        // The comparison is exact and case-sensitive through String.equals, and the first field's
        // value is the one sent.
        if (!newPassword.equals(textEditPasswordNewSecond.getText().toString())) {
            TextInputHelper.showError(textInputPasswordNewSecond, getString(R.string.password_error_match));
            return;
        }

        // The form is disabled and the progress bar shown before subscribing; onNext and onError
        // both undo this, so the button cannot start a second request while one is pending.
        setFormEnabled(false);
        progressBar.setVisibility(View.VISIBLE);

        UserCredentials credentials = this.sessionManager.getUserCredentials();

        // defer builds the request only when subscribed, and subscribeOn moves that subscription
        // to the io scheduler, so the call never runs on the main thread; observeOn delivers
        // onNext and onError on the main thread, where views may be touched.
        this.subscription = Observable
                .defer(new PasswordChangeCallable(this.presenter, credentials.elmId, newPassword, credentials.securityKey))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object value) {
                        // The value is cast to BaseAuthenticateResultModel, so any other type
                        // would throw here.
                        BaseAuthenticateResultModel result = (BaseAuthenticateResultModel) value;
                        setFormEnabled(true);
                        progressBar.setVisibility(View.GONE);

                        // A successful result shows the success text, tracks the event and closes
                        // the screen; a failed result with a non-empty message shows that message;
                        // otherwise the try-later text stays. The toast is still shown after
                        // finish is requested, since finish does not end this method.
                        String message = getString(R.string.common_error_trylater_message);
                        if (result.success) {
                            message = getString(R.string.change_password_success);
                            tracker.trackEvent("Customer", "Password changed", "");
                            finish();
                        }
                        else if (!TextUtils.isEmpty(result.message)) {
                            message = result.message;
                        }
                        Toast.makeText(ChangePasswordActivity.this, message, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        setFormEnabled(true);
                        progressBar.setVisibility(View.GONE);

                        // Only an ApiException produces a toast, using its errorMessage or else
                        // the try-later text; any other error just restores the form.
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            String message = getString(R.string.common_error_trylater_message);
                            if (!TextUtils.isEmpty(apiException.errorMessage)) {
                                message = apiException.errorMessage;
                            }
                            Toast.makeText(ChangePasswordActivity.this, message, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    public final void setFormEnabled(boolean isFormEnabled) {
        // Toggles both layouts, both edit texts, both eye buttons and the submit button together.
        TextInputHelper.setEnabled(
                isFormEnabled,
                textInputPasswordNewFirst,
                textEditPasswordNewFirst,
                buttonPasswordNewFirstChangeVisible,
                textInputPasswordNewSecond,
                textEditPasswordNewSecond,
                buttonPasswordNewSecondChangeVisible,
                buttonSet
        );
    }
    //</editor-fold>

    //<editor-fold desc="Visibility inner class">
    public static final class changeVisibilityListener implements View.OnClickListener {
        
        /**
         * The field whose masking this listener toggles; the clicked view must be an ImageView for
         * the icon swap to work.
         */
        public final TextInputEditText editText;

        public changeVisibilityListener(TextInputEditText editText) {
            this.editText = editText;
        }

        @Override
        public final void onClick(View v) {
            // The cursor position is read before the transformation changes so it can be restored
            // after the swap.
            int selection = this.editText.getSelectionStart();
            // A null transformation means the text is shown in clear, so the click masks it again
            // and shows the open-eye icon; otherwise masking is removed and the closed-eye icon is
            // shown.
            if (this.editText.getTransformationMethod() == null) {
                ((ImageView) v).setImageResource(R.drawable.ic_eye_open);
                this.editText.setTransformationMethod(new PasswordTransformationMethod());
            }
            else {
                ((ImageView) v).setImageResource(R.drawable.ic_eye_close);
                this.editText.setTransformationMethod(null);
            }
            // A position that no longer fits the text raises IndexOutOfBoundsException, which is
            // ignored, leaving the cursor wherever the swap put it.
            try {
                this.editText.setSelection(selection);
            }
            catch (IndexOutOfBoundsException ignore) {
            }
        }
    }
    //</editor-fold>
}
