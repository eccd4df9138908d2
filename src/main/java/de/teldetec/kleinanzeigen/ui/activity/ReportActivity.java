/*
 * Hosts the report-an-ad screen. onCreate takes the tracker, an API-backed ReportRepository and
 * the preferences from the app component, inflates and binds the layout, and reads the ad number
 * and category from the launching intent. It then attaches the message watcher and the send
 * listener. ReportSendClickListener works directly on this activity's public fields and stores its
 * running request in subscription, which onDestroy releases. setFormEnabled and setLoading are the
 * toggles it flips while a report is being sent.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import rx.Subscription;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.login.presentation.view.fragment.LoginSubmitClickListener;
import de.teldetec.kleinanzeigen.util.TextUtil;

import textinput.TextInputHelper;

import app.network.AppPreferences;
import app.tracking2.AnalyticsTracker;
import app.ui.common.ToolbarStyler;
import app.ui.common.ViewFadeSwitcher;

import di.AppComponentHolder;
import di.AppComponent;

import java.util.regex.Pattern;

import tasks.DelayedAction;


import reporting.ReportRepository;

import subscriptions.Disposables;

public class ReportActivity extends AppCompatActivity {

    @BindView(R.id.full_screen_progress_background) View progressBackground;
    @BindView(R.id.full_screen_progress_bar) ProgressBar progressBar;
    @BindView(R.id.report_reason_group) RadioGroup reasonRadioGroup;

    @BindView(R.id.report_reason_illegal_button) View reasonIllegalButton;
    @BindView(R.id.report_reason_offensive_content_button) View reasonOffensiveContentButton;
    @BindView(R.id.report_reason_scam_button) View reasonScamButton;
    @BindView(R.id.report_reason_spam_button) View reasonSpamButton;
    @BindView(R.id.report_text_input_message) TextInputLayout textInputMessage;
    @BindView(R.id.report_text_edit_message) TextInputEditText textEditMessage;
    @BindView(R.id.report_terms_text) TextView textTerms;
    @BindView(R.id.report_button_send) View sendButton;

    @BindView(R.id.toolbar) Toolbar toolbar;

    /**
     * Set by ReportSendClickListener when a report is sent; onDestroy hands it to
     * Disposables.unsubscribe.
     */
    public Subscription subscription;
    public ReportRepository reportRepository;
    public String adNumber;
    public String adCategory;

    public AnalyticsTracker tracker;
    public static final int DEFAULT_FLAG = 0;
    public AppPreferences sessionManager;

    public ViewFadeSwitcher progressController;
    /**
     * Compiled by the send listener on its first validation and reused for every later tap.
     */
    public Pattern repeatPattern;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final AppComponent appComponent = AppComponentHolder.instance.component;

        tracker = appComponent.trackerProvider.get();
        reportRepository = new ReportRepository(appComponent.apiProvider.get());

        sessionManager = appComponent.preferencesProvider.get();

        setContentView(R.layout.activity_report);

        // Must follow setContentView, because binding looks the annotated views up in the inflated
        // layout and every later line here uses those fields.
        ButterKnife.bind(this);

        ToolbarStyler.setToolbarTitle(toolbar, getTitle());
        ToolbarStyler.setDefaultBackIcon(toolbar);
        toolbar.setNavigationOnClickListener(new LoginSubmitClickListener(1, this));

        adNumber = getIntent().getStringExtra("ReportActivity.extraAdNumber");
        adCategory = getIntent().getStringExtra("ReportActivity.extraAdCategory");

        // A missing category becomes the empty string so later reads never see null; adNumber gets
        // no such default.
        if (adCategory == null) {
            adCategory = "";
        }

        // Built after binding because it needs the bound progress views; onDestroy calls it
        // unconditionally.
        progressController = new ViewFadeSwitcher(progressBackground, progressBar);

        TextUtil.setLinkedHtml(this, textTerms, getString(R.string.report_terms_html));

        textEditMessage.addTextChangedListener(new ReportTextWatcher(this));

        sendButton.setOnClickListener(new ReportSendClickListener(this));

    }

    @Override
    public final void onDestroy() {
        progressController.cancelAnimation();
        super.onDestroy();
        Disposables.unsubscribe(subscription);
    }

    @Override
    public final void onResume() {
        super.onResume();
        tracker.trackSearchScreen("Ad Detail - Report Ad");
    }

    /**
     * Posts a DelayedAction to run 100 ms later on the toolbar's handler; View.getHandler is null
     * while the toolbar is not attached to a window.
     */
    public static void postDelayedOnToolbar(final ReportActivity report) {
        report.toolbar.getHandler().postDelayed(new DelayedAction(1, report), 100);
    }

    /**
     * Toggles the four reason buttons, the message layout and field, and the terms text together;
     * the radio group, toolbar and send button are left as they are.
     */
    public final void setFormEnabled(final boolean enabled) {
        TextInputHelper.setViewsEnabled(enabled,
                reasonOffensiveContentButton,
                reasonIllegalButton,
                reasonScamButton,
                reasonSpamButton,
                textInputMessage,
                textEditMessage,
                textTerms
        );
    }

    public final void setLoading(final boolean loading) {
        if (loading) {
            progressController.fadeIn();
        } else {
            progressController.fadeOut();
        }
    }
}
