/*
 * Runs a web-based payment screen. onCreate builds a PaymentRedirector presenter from the app
 * component, binds the views and sets up the WebView. onPostCreate copies the intent extras into
 * the presenter, sets the toolbar title and shows the progress overlay. It then requests a login
 * token on an IO thread and delivers the result to PaymentCallback on the main thread. The
 * presenter holds a back-reference to this activity in its view field, and onDestroy clears that
 * reference and the pending token subscription. Back presses walk back through the WebView history
 * before the activity finishes with RESULT_CANCELED.
 */
package de.teldetec.kleinanzeigen.payment.presentation.view.activity;

import rx.android.schedulers.AndroidSchedulers;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.inject.DoubleCheckProvider;
import app.ui.listeners2.AdDetailClickListener;
import app.service.ApiHolderFactory;
import app.service.TokenApiHolder;
import app.service.TokenResultMapper;
import app.payment.PaymentCallback;
import app.payment.PaymentRedirector;
import app.payment.PaymentRedirectorFactory;
import payment.web.PaymentWebClient;
import app.network.AppPreferences;
import subscriptions.Disposables;
import account.UserCredentials;
import app.ui.common.ToolbarStyler;
import app.ui.common.ViewFadeSwitcher;

import modules.ServiceModule;
import modules.TrackerModule;
import modules.UserModule;

import di.AppComponent;
import di.AppComponentHolder;

import rx.schedulers.Schedulers;

import paymentview.PaymentView;

/**
 * Displays payment ui.
 */
public class PaymentActivity extends AppCompatActivity implements PaymentView {
    public static final int NO_TYPE = 0;

    /**
     * Posts onBackPressed to the toolbar's handler, to run 100 ms later on the main thread. The
     * toolbar must be attached to a window, because View.getHandler returns null otherwise.
     */
    public static void goBackDelayed(PaymentActivity view) {
        view.toolbar.getHandler().postDelayed(() -> view.onBackPressed(), 100L);
    }

    /**
     * Always sets type 2, which onPostCreate treats as an upsell because only type 1 selects the
     * credit-name title. No runtime extra is set, so onPostCreate reads its default of 0.
     */
    public static Intent createIntent(Context context, String adNumber, String adPassword) {
        Intent intent = new Intent(context, PaymentActivity.class);

        intent.putExtra("PaymentActivity.type", 2);
        intent.putExtra("PaymentActivity.adNumber", adNumber);
        intent.putExtra("PaymentActivity.adPassword", adPassword);

        return intent;
    }

    /**
     * PaymentActivity_ViewBinding assigns these views when ButterKnife.bind runs in onCreate, and
     * they are null again after onDestroy unbinds.
     */
    @BindView(R.id.full_screen_progress_background) View progressBackground;
    @BindView(R.id.full_screen_progress_bar) ProgressBar progressBar;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.activity_payment_webview) WebView webView;

    /**
     * Handle returned by ButterKnife.bind; its unbind throws if it is called a second time.
     */
    public Unbinder unbinder;
    public ViewFadeSwitcher progressController;
    /**
     * Created in onCreate. Its view field points back to this activity until onDestroy, and its
     * taskQueue holds the token subscription.
     */
    public PaymentRedirector presenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppComponent component = AppComponentHolder.instance.component;

        UserModule preferencesProvider = new UserModule(component);
        TrackerModule dependencyProvider = new TrackerModule(component);
        ServiceModule apiProvider = new ServiceModule(component);
        ApiHolderFactory apiHolderFactory = new ApiHolderFactory(apiProvider);

        // The wrapped provider is queried once here, so each activity instance gets its own
        // presenter.
        presenter = DoubleCheckProvider.wrapProvider(
                new PaymentRedirectorFactory(preferencesProvider, dependencyProvider, apiHolderFactory)).get();

        // Must come before ButterKnife.bind, which looks the bound views up in this content.
        setContentView(R.layout.activity_payment);

        unbinder = ButterKnife.bind(this);

        ToolbarStyler.setDefaultBackIcon(toolbar);

        toolbar.setNavigationOnClickListener(new AdDetailClickListener(2, this));

        // Set before onPostCreate and onBackPressed, which both cast presenter.view back to this
        // activity.
        presenter.view = this;

        progressController = new ViewFadeSwitcher(progressBackground, progressBar);

        webView.setWebViewClient(new PaymentWebClient(this));

        // Payment pages get JavaScript, scripted window opening and DOM storage enabled.
        WebSettings worldClassWebSettings = webView.getSettings();

        worldClassWebSettings.setJavaScriptEnabled(true);
        worldClassWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        worldClassWebSettings.setDomStorageEnabled(true);
    }

    @Override
    public final void onDestroy() {
        // Cancels the fade animation before unbinding, while the progress views are still
        // assigned. Clearing presenter.view afterwards turns onBackPressed into a no-op.
        progressController.cancelAnimation();
        unbinder.unbind();

        presenter.view = null;
        // Unsubscribing stops a late token result from reaching PaymentCallback after the activity
        // is gone.
        Disposables.unsubscribe(presenter.taskQueue);

        super.onDestroy();
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        Intent intent = getIntent();

        // A missing type reads as -1, which takes the upsell branch below, and a missing runtime
        // reads as 0.
        int type = intent.getIntExtra("PaymentActivity.type", -1);
        String adNumber = intent.getStringExtra("PaymentActivity.adNumber");
        String adPassword = intent.getStringExtra("PaymentActivity.adPassword");
        int runtime = intent.getIntExtra("PaymentActivity.runtime", 0);

        presenter.redirectType = type;
        presenter.listingId = adNumber;
        presenter.category = adPassword;
        presenter.upsellRuntime = runtime;
        presenter.initialized = false;

        AppPreferences preferences = presenter.config;
        // Type 1 titles the toolbar with the stored credit name, or an empty string if none is
        // stored. Any other type, such as createIntent's 2, shows the upsell title.
        if (type == 1) {
            String creditName = preferences.getPreferences().getString("accountInfoCreditName", "");
            ((PaymentActivity) presenter.view).setToolbarTitle(creditName);
        } else {
            ((PaymentActivity) presenter.view).setUpsellTitle();
        }
        ((PaymentActivity) presenter.view).setProgressVisible(true);

        // The stored customer number and security key authenticate the login-token request.
        UserCredentials session = preferences.getUserCredentials();
        TokenApiHolder tokenApiHolder = presenter.pageSerializer;
        // subscribeOn(io) makes the network call run off the main thread even though it is listed
        // after observeOn, and results arrive on the main thread. The subscription is kept in
        // taskQueue so onDestroy can cancel it.
        presenter.taskQueue = tokenApiHolder.api
                .custCenterGetLoginToken(session.customerNumber, session.securityKey)
                .flatMap(new TokenResultMapper(tokenApiHolder))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new PaymentCallback(presenter));
    }

    @Override
    public final void onBackPressed() {
        // presenter.view is null after onDestroy, so a late back press does nothing.
        if (presenter.view != null) {
            // WebView history is used first: after two page loads, one back press returns to the
            // first page. Only when no history is left does the activity finish with
            // RESULT_CANCELED.
            if (((PaymentActivity) presenter.view).canGoBack()) {
                ((PaymentActivity) presenter.view).goBackInWebView();
            } else {
                Activity activity = (PaymentActivity) presenter.view;
                activity.setResult(RESULT_CANCELED);
                activity.finish();
            }
        }
    }

    public final void setToolbarTitle(String title) {
        ToolbarStyler.setToolbarTitle(toolbar, title);
    }

    public final void setUpsellTitle() {
        ToolbarStyler.setToolbarTitle(toolbar, getString(R.string.title_advertise_upsell));
    }

    public final boolean canGoBack() {
        return webView.canGoBack();
    }

    public final void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public final void goBackInWebView() {
        webView.goBack();
    }

    /**
     * Fades the full-screen overlay in or out through the ViewFadeSwitcher created in onCreate.
     */
    public final void setProgressVisible(boolean visible) {
        if (visible) {
            progressController.fadeIn();
        } else {
            progressController.fadeOut();
        }
    }
}
