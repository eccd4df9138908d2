/*
 * Drives the renewal of one ad through a RenewPresenter whose view field points back at this
 * activity. onCreate takes the presenter from a provider and binds the toolbar and progress views.
 * onPostCreate copies the ad number, password and timestamp from the intent into the presenter,
 * then loads upsell options on the io scheduler and hands the results to AdLoadHandler on the main
 * thread. RenewFragment's confirmation starts a renew request, finishes for auto-push, or opens
 * PaymentActivity, whose success returns "UpsellResult.isUpsold" and finishes. onDestroy cancels
 * both subscriptions and detaches the view.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.activity;

import rx.Observable;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.util.DialogFactory;
import api.ApiProvider;
import app.ui.listeners3.ActionClickListener;
import di.AppComponentHolder;
import di.AppComponent;
import app.inject.DoubleCheckProvider;
import app.clicks.RenewBackRunnable;
import modules.ContextModule;
import modules.ServiceModule;
import modules.TrackerModule;
import modules.UserModule;
import presenters.AdLoadHandler;
import myads.MyAdsPresenterFactory;
import presenters.RenewPresenter;
import presenters.RenewPresenterFactory;
import presenters.RenewSuccessHandler;
import javax.inject.Provider;
import repository.AdActionRepository;
import repository.AdRepositoryModule;
import repository.AutoPushRepositoryModule;
import repository.RenewAdRequest;
import app.account.ServiceFactory;
import subscriptions.Disposables;
import rx.android.schedulers.AndroidSchedulers;
import app.ui.Finishable;
import app.ui.TextInputView;
import app.ui.common.ToolbarStyler;
import app.ui.common.ViewFadeSwitcher;

import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.RenewFragment;
import de.teldetec.kleinanzeigen.payment.presentation.view.activity.PaymentActivity;

import rx.schedulers.Schedulers;

public class RenewActivity extends AppCompatActivity implements Finishable, RenewFragment.RenewCallbacks, TextInputView {

    public static final int DEFAULT_CODE;

    /**
     * Taken from the provider in onCreate; between onCreate and onDestroy its view is this
     * activity. Several methods cast presenter.view back to RenewActivity, so no other kind of
     * view may be set.
     */
    public RenewPresenter presenter;

    /**
     * Fades the full-screen progress overlay in and out; it is created after binding because it
     * needs the bound views.
     */
    public ViewFadeSwitcher progressController;

    public Unbinder unbinder;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.full_screen_progress_background)
    View progressBackground;

    @BindView(R.id.full_screen_progress_bar)
    ProgressBar progressBar;

    static {
        DEFAULT_CODE = 0;
    }

    /**
     * Posts a RenewBackRunnable for the activity to run 100 ms later on the toolbar's handler.
     * View.getHandler returns null while the toolbar is not attached to a window, so this must be
     * called while the screen is shown.
     */
    public static void scheduleRenewBack(RenewActivity activity) {
        activity.toolbar.getHandler().postDelayed(new RenewBackRunnable(activity, 1), 100L);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppComponent appComponent = AppComponentHolder.instance.component;
        TrackerModule networkModule = new TrackerModule(appComponent);
        ServiceModule coreModule = new ServiceModule(appComponent);
        ApiProvider apiProvider = new ApiProvider(coreModule);
        ServiceFactory serviceFactory = new ServiceFactory(coreModule, 1);
        // The raw Provider is kept so the presenter can be taken from it once the remaining
        // modules are built.
        Provider renewProvider = DoubleCheckProvider.wrapProvider(new RenewPresenterFactory(networkModule, apiProvider, serviceFactory));

        ContextModule contextModule = new ContextModule(appComponent);
        UserModule userModule = new UserModule(appComponent);
        AdRepositoryModule adRepositoryModule = new AdRepositoryModule(coreModule, contextModule);
        AutoPushRepositoryModule autoPushRepositoryModule = new AutoPushRepositoryModule(coreModule, contextModule);
        // this provider is built but not kept here
        DoubleCheckProvider.wrapProvider(new MyAdsPresenterFactory(contextModule, userModule, networkModule,
            adRepositoryModule, autoPushRepositoryModule, serviceFactory));

        // The cast is needed because the Provider is untyped.
        presenter = (RenewPresenter) renewProvider.get();

        // setup view
        setContentView(R.layout.activity_fragment_d03_toolbar_white);

        // setup butterknife
        unbinder = ButterKnife.bind(this);

        // setup styled toolbar
        ToolbarStyler.setToolbarTitle(toolbar, getTitle());
        ToolbarStyler.setDefaultBackIcon(toolbar);
        toolbar.setNavigationOnClickListener(new ActionClickListener(1, this));

        // Must be set before onPostCreate, which shows progress through presenter.view.
        presenter.view = this;

        progressController = new ViewFadeSwitcher(progressBackground, progressBar);
    }

    /**
     * super runs first, then any running fade is cancelled and the views are unbound. Both
     * subscriptions are unsubscribed before the view is nulled, so pending load and renew
     * callbacks stop.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        progressController.cancelAnimation();

        // destroy the butterknife reference
        unbinder.unbind();

        RenewPresenter presenter = this.presenter;
        Disposables.unsubscribe(presenter.loadSubscription, presenter.renewSubscription);
        presenter.view = null;
    }

    /**
     * Runs after onCreate on every creation, including after recreation, so the upsell options are
     * loaded again each time.
     */
    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        Intent intent = getIntent();
        RenewPresenter presenter = this.presenter;
        String adNumber = intent.getStringExtra("RenewActivity.adNumber");
        String adPassword = intent.getStringExtra("RenewActivity.adPassword");
        // Missing extras give null strings and a timestamp of 0.
        long timestamp = intent.getLongExtra("RenewActivity.timestamp", 0L);
        String placeId = intent.getStringExtra("RenewActivity.placeId");

        presenter.adNumber = adNumber;
        presenter.adPassword = adPassword;
        presenter.timestamp = timestamp;

        ((RenewActivity) presenter.view).setProgressVisible(true);
        // subscribeOn moves the repository call to the io scheduler and observeOn delivers to
        // AdLoadHandler on the main thread; the subscription is stored so onDestroy can cancel it.
        presenter.loadSubscription = presenter.adRepository.getUpsellOptions(placeId, null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new AdLoadHandler(presenter));
    }

    /**
     * Uses replace rather than add, so a second call swaps out the current RenewFragment instead
     * of stacking another; the two flags reach it as arguments.
     */
    public final void showRenewFragment(boolean option01IsAvailable, boolean option02IsPush) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = new RenewFragment();
        Bundle args = new Bundle();

        args.putBoolean("option01IsAvailable", option01IsAvailable);
        args.putBoolean("option02IsPush", option02IsPush);
        fragment.setArguments(args);
        transaction.replace(R.id.fragment_container, fragment, "RenewFragment");
        transaction.commit();
    }

    /**
     * Three outcomes: true shows progress and starts the renew request; false with autoPush tracks
     * "AUTO-PUSH" and finishes; false otherwise tracks "7days" and opens PaymentActivity under
     * request code 8004.
     */
    @Override
    public final void onRenewConfirmed(boolean userWantsRenewalPayment) {
        RenewPresenter presenter = this.presenter;
        boolean interested = userWantsRenewalPayment;
        if (interested) {
            String adNumber = presenter.adNumber;
            String adPassword = presenter.adPassword;
            ((RenewActivity) presenter.view).setProgressVisible(true);

            AdActionRepository adActionRepository = presenter.adActionRepository;
            // defer builds the request only when subscribed, so the call runs on the io scheduler;
            // the subscription is stored for onDestroy.
            presenter.renewSubscription = Observable.defer(new RenewAdRequest(adActionRepository, adNumber, adPassword))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new RenewSuccessHandler(presenter));
        } else if (presenter.autoPush) {
            presenter.tracker.trackEvent("Ads", "Renew Ad Completion", "AUTO-PUSH");
            presenter.view.finish();
        } else {
            presenter.tracker.trackEvent("Ads", "Renew Ad Completion", "7days");

            Finishable view = presenter.view;
            String adNumber = presenter.adNumber;
            String adPassword = presenter.adPassword;

            RenewActivity activity = (RenewActivity) view;
            activity.startActivityForResult(PaymentActivity.createIntent(activity, adNumber, adPassword), 8004);
        }
    }

    /**
     * Only request 8004 is handled. RESULT_OK returns an intent with "UpsellResult.isUpsold" set
     * to true and finishes; codes 10 and 11 show an error dialog and keep the screen; other codes,
     * such as a cancel, do nothing.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 8004) { // upsell
            RenewActivity activity;
            switch (resultCode) {
                case Activity.RESULT_OK:
                    activity = (RenewActivity) presenter.view;

                    Intent result = new Intent();
                    result.putExtra("UpsellResult.isUpsold", true);
                    activity.setResult(Activity.RESULT_OK, result);
                    activity.finish();

                    break;
                case 10:
                case 11:
                    activity = (RenewActivity) presenter.view;
                    DialogFactory.createErrorDialog(activity, activity.getString(R.string.login_base_dialog_title_error), activity.getString(R.string.common_error_trylater_message)).show();
            }
        }
    }

    @Override
    public final void refresh() {
        // do nothing here
    }

    /**
     * super is not called; finishing goes through presenter.view, so once onDestroy has nulled it,
     * back does nothing.
     */
    @Override
    public final void onBackPressed() {
        final Finishable view = presenter.view;
        if (view != null) {
            view.finish();
        }
    }

    public final void setProgressVisible(boolean visible) {
        if (visible) {
            progressController.fadeIn();
        } else {
            progressController.fadeOut();
        }
    }

    /**
     * Returns the activity title, not the toolbar's current text.
     */
    @Override
    public final CharSequence getText() {
        return getTitle();
    }

    @Override
    public final void setText(CharSequence text) {
        final Toolbar toolbar = this.toolbar;
        // The toolbar is null after unbind, so late calls are dropped.
        if (toolbar == null) return;
        ToolbarStyler.setToolbarTitle(toolbar, text);
    }

    @Override
    public final void setIndicator(int indicator, boolean visible) {
        // indicator not used here
    }
}
