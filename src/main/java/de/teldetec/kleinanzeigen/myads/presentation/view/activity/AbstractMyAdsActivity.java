/*
 * Hosts the list of the user's own ads. onCreate builds modules from the shared app component,
 * stores preferences, inflates the toolbar layout, adds a MyAdsFragment on a fresh start and posts
 * the launch intent to an IntentHandlerRunnable. The fragment and dialog callbacks here mostly
 * dismiss the "InsertAdDialog" fragment and then open the main, advertise or ad detail screen.
 * ButterKnife binds the toolbar in onCreate and onDestroy clears it, so setTitle and setSubtitle
 * work only between those two calls.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.activity;

import java.util.Objects;
import android.animation.LayoutTransition;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import api.ApiProvider;

import di.AppComponent;
import di.AppComponentHolder;

import de.teldetec.flavor.addetail.presentation.view.activity.AdDetailActivity;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseActivity;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractMainActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyAdsFragment;

import app.dialog.DialogResultListener;

import app.inject.DoubleCheckProvider;

import app.clicks.MyAdsClickListener;

import modules.ContextModule;
import modules.ServiceModule;
import modules.TrackerModule;
import modules.UserModule;

import navigation.IntentHandlerRunnable;

import app.network.AppPreferences;

import myads.MyAdsPresenterFactory;
import presenters.RenewPresenterFactory;

import repository.AdRepositoryModule;
import repository.AutoPushRepositoryModule;

import app.account.ServiceFactory;

import app.ui.common.ToolbarStyler;

public abstract class AbstractMyAdsActivity extends AppCompatActivity implements MyAdsFragment.MyAdsCallbacks, DialogResultListener {

    /**
     * Intent extra keys, each prefixed with the class name so they stay apart from keys other
     * screens put in the same intent.
     */
    public static final String EXTRA_IS_NEW_AD = "AbstractMyAdsActivity" + ".isNewAd";

    public static final String EXTRA_IS_LIMIT_ERROR = "AbstractMyAdsActivity" + ".isLimitError";

    public static final String EXTRA_IS_NEW_USER = "AbstractMyAdsActivity" + ".isNewUser";

    public static final String EXTRA_COMES_FROM_INSERT = "AbstractMyAdsActivity" + ".comesFromInsert";

    public static final String EXTRA_PUBLISHED_AD = "AbstractMyAdsActivity" + ".publishedAd";

    public static final String EXTRA_UPSELL = "AbstractMyAdsActivity" + ".upsell";

    /**
     * Set in onCreate after requireNonNull, so it is never null once onCreate has run.
     */
    public AppPreferences preferences;

    /**
     * Binding returned by ButterKnife.bind; onDestroy unbinds it, and a second unbind would throw
     * IllegalStateException.
     */
    public Unbinder unbinder;

    @BindView(R.id.full_screen_toolbar)
    Toolbar toolbar;

    /**
     * Closes any open insert-ad dialog first, then returns to the main screen.
     */
    @Override
    public final void onCancelled() {
        hideInsertAdDialog();
        AbstractMainActivity.startMain(this);
    }

    /**
     * Unlike the other callbacks, this one leaves the insert-ad dialog alone and only opens the
     * login screen.
     */
    @Override
    public final void onSelectionCleared() {
        Intent intent = LoginActivity.createIntent(this, 2, null);
        startActivity(intent);
    }

    @Override
    public final void onDismissed() {
        hideInsertAdDialog();

        Intent intent = new Intent(this, AdvertiseActivity.class);
        startActivity(intent);
    }

    /**
     * Writes straight to the bound toolbar, so it must not run before ButterKnife.bind in onCreate
     * or after onDestroy.
     */
    @Override
    public final void setTitle(String title) {
        toolbar.setTitle(title);
    }

    @Override
    public final void setSubtitle(String subtitle) {
        toolbar.setSubtitle(subtitle);
    }

    /**
     * Order matters: modules and preferences come first, the layout is inflated before binding,
     * and the toolbar is styled only after binding has filled it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppComponent appComponent = AppComponentHolder.instance.component;
        TrackerModule networkModule = new TrackerModule(appComponent);
        ServiceModule coreModule = new ServiceModule(appComponent);
        ApiProvider apiProvider = new ApiProvider(coreModule);
        ServiceFactory serviceFactory = new ServiceFactory(coreModule, 1);
        // the wrapped presenter providers are built but not kept here
        DoubleCheckProvider.wrapProvider(new RenewPresenterFactory(networkModule, apiProvider, serviceFactory));

        ContextModule contextModule = new ContextModule(appComponent);
        UserModule userModule = new UserModule(appComponent);
        AdRepositoryModule adRepositoryModule = new AdRepositoryModule(coreModule, contextModule);
        AutoPushRepositoryModule autoPushRepositoryModule = new AutoPushRepositoryModule(coreModule, contextModule);
        DoubleCheckProvider.wrapProvider(new MyAdsPresenterFactory(contextModule, userModule, networkModule,
                adRepositoryModule, autoPushRepositoryModule, serviceFactory));

        // requireNonNull makes creation fail at once if the component has no preferences, rather
        // than on first use.
        AppPreferences appPreferences = appComponent.preferences();
        Objects.requireNonNull(appPreferences);
        preferences = appPreferences;

        // setup view
        setContentView(R.layout.activity_fragment_toolbar_white);

        // setup butterknife
        unbinder = ButterKnife.bind(this);

        toolbar.setTitle(R.string.title_my_ads);
        toolbar.setLayoutTransition(new LayoutTransition());

        // setup styled toolbar
        ToolbarStyler.setNavigationIcon(toolbar, R.drawable.ic_navigation_back);

        toolbar.setNavigationOnClickListener(new MyAdsClickListener(this, 1));

        setSupportActionBar(toolbar);

        // savedInstanceState is null only on a fresh start. After recreation the fragment manager
        // restores MyAdsFragment itself, so adding it again would stack a duplicate, and the
        // launch intent is not handled a second time.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_container, new MyAdsFragment(), "MyAdsFragment");
            transaction.commit();

            final Intent intent = getIntent();

            // Posting to a Handler on the main looper runs the intent handling in a later loop
            // pass, after onCreate has returned.
            new Handler().post(new IntentHandlerRunnable(this, intent));
        }
    }

    @Override
    public final void onDestroy() {
        // destroy the butterknife reference
        unbinder.unbind();

        super.onDestroy();
    }

    /**
     * setIntent makes later getIntent calls return this intent, which is then handled in the same
     * deferred way, with no fragment re-added.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        new Handler().post(new IntentHandlerRunnable(this, intent));
    }

    /**
     * Any menu item first pops the fragment back stack: with one entry, that entry is popped and
     * true is returned; with none, the default handling runs.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.popBackStack();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP reuses an AdDetailActivity already in the task and clears the
     * activities above it, instead of stacking another copy.
     */
    @Override
    public final void onMessage(String adnumber) {
        hideInsertAdDialog();

        final Intent intent = new Intent(this, AdDetailActivity.class);
        intent.putExtra("AdDetailActivity.adnumber", adnumber);
        intent.putExtra("AdDetailActivity.isComingFromMyAds", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
    }

    /**
     * Looks the dialog up by the tag "InsertAdDialog" and does nothing when no such fragment
     * exists; a fragment under that tag that is not a DialogFragment would fail the cast.
     */
    public final void hideInsertAdDialog() {
        final DialogFragment dialog = (DialogFragment) getSupportFragmentManager().findFragmentByTag("InsertAdDialog");
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
