/*
 * Shows the user's credit balance. onCreate takes the tracker and preferences from the app
 * component, reads the credit API name from the intent, adds a MyCreditsFragment on a fresh start
 * and posts the intent to a DeferredAction. When the fragment reports a credits event, the event
 * is tracked and PaymentActivity is started for a result. Success shows a confirmation dialog and
 * reloads the balance through the fragment's presenter, while result codes 10 and 11 show an error
 * dialog. Each resume clears the badge count and tracks the screen.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.activity;

import java.util.Objects;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.DialogFactory;
import badge.BadgeCounter;
import di.AppComponent;
import di.AppComponentHolder;
import app.dialog.SimpleDialogFragment;
import navigation.NavigateUpListener;
import app.network.AppPreferences;
import app.navigation.DeferredAction;
import app.tracking2.AnalyticsTracker;
import app.ui.TextInputView;
import app.ui.TitledItem;
import app.ui.common.ToolbarStyler;

import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyCreditsFragment;
import de.teldetec.kleinanzeigen.payment.presentation.view.activity.PaymentActivity;

public class MyCreditsActivity extends AppCompatActivity implements TitledItem, MyCreditsFragment.CreditsCallbacks, TextInputView {

    public static final int DEFAULT_CODE;

    public AnalyticsTracker tracker;

    public AppPreferences preferences;

    /**
     * Read from the intent in onCreate only, so an intent delivered through onNewIntent does not
     * change it; null when the extra is absent. The fragment gets it from getCreditApiName, and it
     * goes into the success dialog text.
     */
    public String creditApiName;

    @BindView(R.id.full_screen_toolbar)
    Toolbar toolbar;

    static {
        DEFAULT_CODE = 0;
    }

    @Override
    public final void refresh() {
        // do nothing here
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setup view
        setContentView(R.layout.activity_fragment_toolbar_white);

        AppComponent appComponent = AppComponentHolder.instance.component;

        // Both dependencies pass through requireNonNull, so a missing one stops creation right
        // here.
        AnalyticsTracker analyticsTracker = appComponent.tracker();
        Objects.requireNonNull(analyticsTracker);
        tracker = analyticsTracker;
        AppPreferences appPreferences = appComponent.preferences();
        Objects.requireNonNull(appPreferences);
        preferences = appPreferences;

        creditApiName = getIntent().getStringExtra("MyCreditsActivity.creditApiName");

        // setup butterknife
        ButterKnife.bind(this);

        // setup styled toolbar
        ToolbarStyler.setNavigationIcon(toolbar, R.drawable.ic_navigation_back);
        toolbar.setNavigationOnClickListener(new NavigateUpListener(this));

        // Only on a fresh start: after recreation, neither the restored fragment nor the already
        // handled intent is repeated.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = new MyCreditsFragment();
            Bundle args = new Bundle();
            fragment.setArguments(args);
            transaction.add(R.id.fragment_container, fragment, "MyCreditsFragment");
            transaction.commit();

            final Intent intent = getIntent();

            // Deferred to a later main-loop pass, after onCreate returns.
            new Handler().post(new DeferredAction(1, this, intent));
        }
    }

    /**
     * Replaces the activity's intent and handles it like the launch intent, but creditApiName
     * keeps its old value.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        new Handler().post(new DeferredAction(1, this, intent));
    }

    /**
     * Pops one fragment back-stack entry if any exists and consumes the item; otherwise the
     * default handling runs.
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
     * Runs on every return to the screen: sets the stored badge count and the BadgeCounter badge
     * to zero, then reports the screen view.
     */
    @Override
    public final void onResume() {
        super.onResume();

        preferences.setBadgeCount(0L);
        BadgeCounter.updateBadge(this, 0);

        this.tracker.trackScreen("My CREDITS \u2013 Balance");
    }

    /**
     * Maps the code to a tracking label and tracks it; for example, code 1 becomes "low" and an
     * unknown code such as 5 gets an empty label. It then opens PaymentActivity with type 1 under
     * request code 64010, which onActivityResult matches.
     */
    @Override
    public final void onCreditsUpdated(final int code) {
        String action = "";
        switch (code) {
            case 0:
                action = "charged";
                break;
            case 1:
                action = "low";
                break;
            case 2:
                action = "empty";
                break;
            default:
                action = "";
                break;
        }

        tracker.trackEvent("Credits", "Recharge QREDITS Initiation", action);

        final Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("PaymentActivity.type", 1);
        startActivityForResult(intent, 64010);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 64010 is handled; other requests are ignored after the superclass
        // call.
        switch (requestCode) {
            case 64010:
                switch (resultCode) {
                    // Payment succeeded: title, message, title colour and icon go under
                    // SimpleDialogFragment's argument keys, and the dialog is shown with tag "h".
                    case RESULT_OK: {
                        String title = getString(R.string.myads_autopush_dialog_title);
                        String message = getString(R.string.myads_autopush_dialog_text_format, creditApiName);
                        Integer color = R.color.green_meadow;
                        Integer icon = R.drawable.ic_check;
                        SimpleDialogFragment dialog = new SimpleDialogFragment();
                        Bundle args = new Bundle();
                        if (title != null) {
                            args.putString(SimpleDialogFragment.TITLE_ARG, title);
                        }
                        if (message != null) {
                            args.putString(SimpleDialogFragment.MESSAGE_ARG, message);
                        }
                        if (color != null) {
                            args.putInt(SimpleDialogFragment.TITLE_COLOR_ARG, color);
                        }
                        if (icon != null) {
                            args.putInt(SimpleDialogFragment.TITLE_ICON_ARG, icon);
                        }
                        dialog.setArguments(args);
                        dialog.show(getSupportFragmentManager(), "h");

                        // The lookup uses the tag set in onCreate. If the fragment is absent,
                        // nothing is reloaded; otherwise its presenter loads the credits again.
                        MyCreditsFragment fragment = (MyCreditsFragment) getSupportFragmentManager().findFragmentByTag("MyCreditsFragment");
                        if (fragment != null) {
                            fragment.presenter.loadCredits();
                        }
                        break;
                    }
                    // Result codes 10 and 11 share one error dialog; any other code, such as a
                    // cancelled payment, leaves the screen unchanged.
                    case 10:
                    case 11:
                        DialogFactory.createErrorDialog(this,
                            getString(R.string.login_base_dialog_title_error),
                            getString(R.string.common_error_trylater_message)).show();
                        break;
                }
                break;
        }
    }

    @Override
    public final String getCreditApiName() {
        return creditApiName;
    }

    @Override
    public final void setIndicator(int indicator, boolean visible) {
        // indicator not used here
    }

    /**
     * The TextInputView text is the toolbar title, read and written directly on the bound toolbar.
     */
    @Override
    public final CharSequence getText() {
        return toolbar.getTitle();
    }

    @Override
    public final void setText(CharSequence text) {
        toolbar.setTitle(text);
    }
}
