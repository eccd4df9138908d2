/*
 * Runs an upsell step after an ad is placed. onCreate wires an UpsellPresenter to preferences and
 * an ad-list repository, hosts UpsellFragment, and registers this activity as the presenter's
 * view. Choosing free finishes with success, while choosing paid opens PaymentActivity under
 * request code 65010. A successful payment posts a sticky session tracking event, shows progress
 * and fetches the user's ad list on the io scheduler for UpsellCallback on the main thread, while
 * result codes 10 and 11 offer a retry dialog. onDestroy releases the presenter's view and
 * subscription, and presenter.canNavigateBack gates both back presses and the toolbar arrow.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.activity;

import java.util.Objects;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import repository.AdListRepository;

import rx.android.schedulers.AndroidSchedulers;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import account.UserCredentials;

import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AbstractAdvertiseUpsellFragment;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.payment.presentation.view.activity.PaymentActivity;

import di.AppComponent;
import di.AppComponentHolder;

import dialogactions.DialogRetryClickListener;
import dialogactions.UpsellNavigationListener;

import subscriptions.Disposables;

import events.SessionTrackingEvent;

import app.addetail.dialogs.AdDetailExitListener;

import inbox2.DispatchingFunction;

import app.di.ComponentGraph;

import app.listener.UpsellBackStackListener;

import factory.AdResponseMapper;

import rx.schedulers.Schedulers;

import app.ui.TextInputView;

import app.ui.common.ToolbarStyler;

import upsell.UpsellFragment;

import advertise.presenter.UpsellCallback;
import advertise.presenter.UpsellPresenter;

import contract.UpsellCallbacks;

import app.network.AppPreferences;

import java.util.ArrayList;

public class AdvertiseUpsellActivity extends AppCompatActivity implements UpsellCallbacks, AbstractAdvertiseUpsellFragment.AdvertiseUpsellListener, TextInputView {

    public static final int DEFAULT_REQUEST_CODE;
    /**
     * Built in onCreate; its view field points back at this activity from onCreate to onDestroy,
     * and several methods cast that field back to this class.
     */
    public UpsellPresenter presenter;

    @BindView(R.id.full_screen_toolbar)
    Toolbar toolbar;

    /**
     * Overlay switched by showProgress; it is shown while the ad list loads after a successful
     * payment.
     */
    @BindView(R.id.progress_bar)
    FrameLayout progressBar;

    static {
        DEFAULT_REQUEST_CODE = 0;
    }

    /**
     * An empty intent carries no data.
     */
    public final void finishWithSuccess() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    public final void showProgress(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * When free is true the screen finishes with success. When false, the ad number is stored on the
     * presenter and payment starts with request code 65010, which onActivityResult checks.
     */
    @Override
    public final void onFreeChosen(boolean free) {
        String stringExtra = getIntent().getStringExtra("AdvertiseUpsellActivityadNumber");
        if (free) {
            ((AdvertiseUpsellActivity) presenter.view).finishWithSuccess();
        } else {
            // The ad number from the intent is stored on the presenter before the payment screen
            // opens; it is null when the extra is absent.
            presenter.adNumber = stringExtra;
            AdvertiseUpsellActivity activity = (AdvertiseUpsellActivity) presenter.view;
            // The ad password extra is passed to the payment intent together with the ad number.
            activity.startActivityForResult(PaymentActivity.createIntent(activity, stringExtra, activity.getIntent().getStringExtra("AdvertiseUpsellActivity.adPassword")), 65010);
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Other request codes only reach super.
        if (i == 65010) {
            // -1 is RESULT_OK.
            if (i2 == -1) {
                UpsellPresenter presenter2 = presenter;
                AppPreferences appPreferences = presenter2.preferences;
                SessionTrackingEvent sessionTrackingEvent = new SessionTrackingEvent(appPreferences);
                // Posted sticky, so EventBus subscribers that register later still receive the
                // latest event.
                presenter2.eventBus.postSticky(sessionTrackingEvent);
                ((AdvertiseUpsellActivity) presenter2.view).showProgress(true);
                UserCredentials account = appPreferences.getUserCredentials();
                AdListRepository upsellRepository = presenter2.upsellRepository;
                // The subscription is kept on the presenter so onDestroy can cancel it; the
                // request runs on the io scheduler and UpsellCallback receives results on the main
                // thread.
                presenter2.subscription = upsellRepository.api.custCenterGetAdList(account.elmId, account.securityKey, 1, 0)
                        .flatMap(new DispatchingFunction(1, upsellRepository)).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io()).subscribe(new UpsellCallback(presenter2));
            } else if (i2 == 10 || i2 == 11) {
                AdvertiseUpsellActivity b1 = (AdvertiseUpsellActivity) presenter.view;
                new AlertDialog.Builder(b1).setTitle(R.string.advertise_upsell_payment_commit_error_title).setMessage(R.string.advertise_upsell_payment_commit_error_message).setNegativeButton(R.string.common_button_cancel, new AdDetailExitListener(b1, 1)).setPositiveButton(R.string.common_button_retry, new DialogRetryClickListener(1, b1)).show();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // When the presenter forbids going back the press is swallowed.
        if (presenter.canNavigateBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fragment_progress_toolbar);
        AppComponent component = AppComponentHolder.instance.component;
        ComponentGraph componentGraph = new ComponentGraph(component);
        AppComponent appComponent = componentGraph.appComponent;
        AppPreferences preferences = appComponent.preferences();
        // requireNonNull makes a missing dependency fail here in onCreate instead of later inside
        // the repository.
        Objects.requireNonNull(preferences);
        TeldetecJsonApi teldetecJsonApi = appComponent.api();
        Objects.requireNonNull(teldetecJsonApi);
        AdResponseMapper advertiseResponseMapper = new AdResponseMapper();
        Context context = appComponent.context();
        Objects.requireNonNull(context);
        AdListRepository upsellRepository = new AdListRepository(teldetecJsonApi, advertiseResponseMapper, context);
        this.presenter = new UpsellPresenter(preferences, upsellRepository);
        // Binding must follow setContentView, and the toolbar is used right after.
        ButterKnife.bind(this);
        toolbar.setTitle(R.string.title_advertise_upsell);
        FragmentManager supportFragmentManager = getSupportFragmentManager();

        supportFragmentManager.addOnBackStackChangedListener(new UpsellBackStackListener(this));
        // Only on first creation; after recreation the fragment manager restores the tagged
        // fragment.
        if (bundle == null) {
            FragmentManager supportFragmentManager2 = getSupportFragmentManager();
            // A missing sourceName extra yields "null - Upsell".
            String sourceName = getIntent().getStringExtra("AdvertiseUpsellActivity.sourceName") + " - Upsell";
            Fragment upsellFragment = new UpsellFragment();
            Bundle arguments = new Bundle();
            arguments.putString("AdvertiseUpsellFragment.sourceName", sourceName);
            upsellFragment.setArguments(arguments);
            supportFragmentManager2.beginTransaction().add(R.id.fragment_container, upsellFragment, "AdvertiseUpsellFragment").commit();
        }
        presenter.upsellEnabled = false;
        // Must be set before any callback that casts presenter.view, such as onFreeChosen.
        presenter.view = this;
        // The back arrow is shown only when the presenter allows going back.
        setIndicator(R.drawable.ic_navigation_back, presenter.canNavigateBack());
    }

    @Override
    public final void onDestroy() {
        // Clearing the view and unsubscribing release the activity and stop the ad-list request
        // started after payment.
        presenter.view = null;
        Disposables.unsubscribe(presenter.subscription);
        super.onDestroy();
    }

    @Override
    public final CharSequence getText() {
        return null;
    }

    @Override
    public final void setText(CharSequence charSequence) {
    }

    @Override
    public final void setIndicator(int iconResId, boolean visible) {
        // When visible, the icon and a navigation listener are set together.
        if (visible) {
            ToolbarStyler.setNavigationIcon(toolbar, iconResId);
            toolbar.setNavigationOnClickListener(new UpsellNavigationListener(1, this));
            return;
        }
        toolbar.setNavigationIcon(null);
    }
}
