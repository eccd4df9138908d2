/*
 * Runs a three-step auto-push flow in one fragment container: a choice screen, a frequency list
 * and a charge screen. Each later step hides the step before it and is pushed onto the back stack.
 * The launching intent must carry upsell options, which fill the frequency and charge screens,
 * plus a source name for the titles and a customer id and ad number that are read when charging.
 * onCreate builds an AutopushController around a repository and gives it a back reference to this
 * activity. The callbacks store the frequency, customer id and ad number on it, and onDestroy
 * clears the reference and ends its subscription. Declining auto-push finishes with RESULT_OK and
 * isAutopush false, while the payment path returns through request code 64010.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.activity;

import rx.Subscription;
import androidx.fragment.app.FragmentTransaction;
import java.util.Objects;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;


import de.teldetec.kleinanzeigen.advertise.presentation.model.AutopushFrequencyModel;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseAutopushChargeFragment;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseAutopushFragment;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseAutopushFrequencyFragment;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellOptionsModel;
import de.teldetec.kleinanzeigen.payment.presentation.view.activity.PaymentActivity;

import app.util.DialogFactory;

import di.AppComponent;
import di.AppComponentHolder;

import app.listener.AutopushBackStackListener;
import app.listener.AutopushClickListener;

import factory.AdResponseMapper;

import advertise.presenter.AutopushController;

import repository.AutoPushRepository;


import app.ui.TextInputView;

import contract.AutopushView;

import app.ui.common.ToolbarStyler;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the controller's view and as the listener of all three fragments, so each screen
 * reports its selection back here and this class decides the next step.
 */
public class AdvertiseAutopushActivity extends AppCompatActivity implements AutopushView,
        AdvertiseAutopushFragment.AutopushSelectionListener,
        AdvertiseAutopushFrequencyFragment.FrequencySelectionListener,
        AdvertiseAutopushChargeFragment.AutopushChargeListener, TextInputView {

    /**
     * Created in onCreate, it carries the flow state, and its activity field points back to this
     * activity until onDestroy clears it.
     */
    public AutopushController presenter;
    /**
     * Bound by ButterKnife.bind in onCreate, so showProgress must not be called before that.
     */
    @BindView(R.id.progress_bar)
    FrameLayout progressBar;
    @BindView(R.id.full_screen_toolbar)
    Toolbar toolbar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // The intent is checked before super.onCreate, so a missing upsell extra throws before any
        // layout or fragment exists. onAutopushChanged and onFrequencySelected later read that
        // extra without a null check.
        Intent intent = getIntent();
        if (intent == null) {
            throw new IllegalArgumentException("Cannot create Activity without intent.");
        }
        if (!intent.hasExtra("AutopushActivity.upsellOptions")) {
            throw new IllegalArgumentException("You have to pass upsell options.");
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_progress_toolbar);

        AppComponent appComponent = AppComponentHolder.instance.component;
        TeldetecJsonApi api = appComponent.api();
        // The api must be non-null for the repository below; the context is only checked for null
        // here, not used.
        Objects.requireNonNull(api);
        AdResponseMapper mapper = new AdResponseMapper();
        Objects.requireNonNull(appComponent.context());
        this.presenter = new AutopushController(new AutoPushRepository(api, mapper));
        // Binding has to follow setContentView, because the toolbar and progress views only exist
        // once the layout is inflated.
        ButterKnife.bind(this);

        // register the back stack listener on the fragment manager
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Registered on every creation, including recreation, because listeners are not restored
        // with the fragment state.
        AutopushBackStackListener backStackListener = new AutopushBackStackListener(this);
        fragmentManager.addOnBackStackChangedListener(backStackListener);

        // On recreation the fragment manager restores the fragments and back stack itself, so
        // adding the first screen again would stack a duplicate.
        if (savedInstanceState == null) {
            // start with select autopush fragment
            fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // For example, a source name of "Search" gives "Search - AUTO-PUSH". A missing extra
            // gives "null - AUTO-PUSH", because Java string concatenation renders a null value as
            // "null".
            String sourceTitle = getIntent().getStringExtra("AutopushActivity.sourceName") + " - AUTO-PUSH";
            Fragment fragment = new AdvertiseAutopushFragment();
            Bundle bundle = new Bundle();
            bundle.putString("AdvertiseAutopushFragment.sourceName", sourceTitle);
            fragment.setArguments(bundle);
            // This screen is added without addToBackStack, so it stays at the bottom of the stack.
            // The next step finds it by this tag in order to hide it.
            transaction.add(R.id.fragment_container, fragment, "AdvertiseAutopushFragment");
            transaction.commit();
        }

        // With isActive false, onBackPressed ignores back presses until the controller sets the
        // flag to true.
        this.presenter.isActive = false;
        this.presenter.activity = this;

        // Passing false removes the toolbar navigation icon, so the first screen starts without an
        // up arrow.
        setIndicator(R.drawable.ic_navigation_back, false);
    }

    @Override
    public final void onDestroy() {
        // The controller's back reference is dropped first, then a still-running auto-push
        // subscription is unsubscribed.
        this.presenter.activity = null;
        Subscription autopushSubscription = this.presenter.autopushSubscription;
        if (autopushSubscription != null && !autopushSubscription.isUnsubscribed()) {
            this.presenter.autopushSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the payment screen started by openUpsell uses request code 64010; any other result
        // is ignored here.
        if (requestCode != 64010) {
            return;
        }

        switch (resultCode) {
            // Result codes 10 and 11 both show the same generic try-later error dialog.
            case 10:
            case 11: {
                AdvertiseAutopushActivity activity = (AdvertiseAutopushActivity) this.presenter.activity;
                DialogFactory.createErrorDialog(activity, activity.getString(R.string.login_base_dialog_title_error),
                        activity.getString(R.string.common_error_trylater_message)).show();
                break;
            }
            // -1 is RESULT_OK. Auto-push starts with the customer id and ad number that openUpsell
            // stored on the controller before launching payment. No break is needed because this
            // is the last case.
            case -1: {
                // automatically go for autopush
                AutopushController presenter = this.presenter;
                ((AdvertiseAutopushActivity) presenter.activity).showProgress(true);
                presenter.startAutopush(presenter.customerId, presenter.adNumber);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // While isActive is false the press is swallowed, so the user cannot leave or pop
        // fragments with back.
        if (this.presenter.isActive) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onAutopushChanged(boolean isAutopush) {
        AutopushController presenter = this.presenter;
        // true moves forward to the frequency step; false ends the activity at once.
        if (isAutopush) {
            AdvertiseAutopushActivity activity = (AdvertiseAutopushActivity) presenter.activity;
            UpsellOptionsModel upsellOptionsModel = activity.getIntent().getParcelableExtra("AutopushActivity.upsellOptions");
            List<AutopushFrequencyModel> frequencies = upsellOptionsModel.frequencies;

            // go to change frequency fragment
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The first screen is hidden rather than replaced, so popping the back stack entry
            // shows it again in its previous state.
            transaction.hide(fragmentManager.findFragmentByTag("AdvertiseAutopushFragment"));
            String sourceTitle = activity.getIntent().getStringExtra("AutopushActivity.sourceName") + " - AUTO-PUSH";
            Fragment fragment = new AdvertiseAutopushFrequencyFragment();
            Bundle bundle = new Bundle();
            // The list is copied into a new ArrayList because putParcelableArrayList accepts only
            // an ArrayList.
            bundle.putParcelableArrayList("AdvertiseAutopushFrequencyFragment.autopushFrequencies", new ArrayList<>(frequencies));
            bundle.putString("AdvertiseAutopushFrequencyFragment.sourceName", sourceTitle);
            fragment.setArguments(bundle);
            transaction.add(R.id.fragment_container, fragment, "AdvertiseAutopushFrequencyFragment");
            transaction.addToBackStack("AdvertiseAutopushFrequencyFragment");
            transaction.commit();

        } else {
            // report the original state of the autopush, i.e. false
            AdvertiseAutopushActivity activity = (AdvertiseAutopushActivity) presenter.activity;
            Intent returnData = new Intent();
            // The caller always gets RESULT_OK here, with the flag explicitly false.
            returnData.putExtra("AutopushActivity.isAutopush", false);
            activity.setResult(RESULT_OK, returnData);
            activity.finish();
        }
    }

    @Override
    public final void onFrequencySelected(AutopushFrequencyModel autopushFrequencyModel) {
        AutopushController presenter = this.presenter;
        // The chosen frequency is stored on the controller before the charge screen opens; this
        // activity does not read it again.
        presenter.frequency = autopushFrequencyModel;
        AdvertiseAutopushActivity activity = (AdvertiseAutopushActivity) presenter.activity;
        UpsellOptionsModel upsellOptionsModel = activity.getIntent().getParcelableExtra("AutopushActivity.upsellOptions");

        // go to the charge fragment
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding works the same way as in the first step, so back returns to the frequency list.
        transaction.hide(fragmentManager.findFragmentByTag("AdvertiseAutopushFrequencyFragment"));
        // This title differs from the earlier steps: "Search" becomes "Search - QREDITS".
        String sourceTitle = activity.getIntent().getStringExtra("AutopushActivity.sourceName") + " - QREDITS";
        Fragment fragment = new AdvertiseAutopushChargeFragment();
        Bundle bundle = new Bundle();
        // The whole upsell model is passed to the charge screen, not just the frequencies.
        bundle.putParcelable("AdvertiseAutopushChargeFragment.upsellOptions", upsellOptionsModel);
        bundle.putString("AdvertiseAutopushChargeFragment.sourceName", sourceTitle);
        fragment.setArguments(bundle);
        transaction.add(R.id.fragment_container, fragment, "AdvertiseAutopushChargeFragment");
        transaction.addToBackStack("AdvertiseAutopushChargeFragment");
        transaction.commit();
    }

    @Override
    public final void continueCharge() {
        AutopushController presenter = this.presenter;
        // The ids are stored on the controller as well as passed to it, so both start paths use
        // the same values.
        String customerId = getIntent().getStringExtra("AutopushActivitycustomerId");
        String adNumber = getIntent().getStringExtra("AutopushActivityadNumber");
        presenter.customerId = customerId;
        presenter.adNumber = adNumber;
        presenter.startAutopush(customerId, adNumber);
    }

    @Override
    public final void openUpsell() {
        AutopushController presenter = this.presenter;
        // These are stored before payment opens, because the RESULT_OK branch of onActivityResult
        // reads them back from the controller.
        String customerId = getIntent().getStringExtra("AutopushActivitycustomerId");
        String adNumber = getIntent().getStringExtra("AutopushActivityadNumber");
        presenter.customerId = customerId;
        presenter.adNumber = adNumber;
        AdvertiseAutopushActivity activity = (AdvertiseAutopushActivity) presenter.activity;
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra("PaymentActivity.type", 1);
        // The request code must match the 64010 check in onActivityResult, or the payment result
        // is dropped.
        activity.startActivityForResult(intent, 64010);
    }

    @Override
    public final void refresh() {
    }

    public final void showProgress(boolean show) {
        // GONE rather than INVISIBLE, so a hidden overlay takes no space.
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void setText(CharSequence text) {
        // Together with getText, this exposes the toolbar title as the text of the TextInputView
        // interface.
        toolbar.setTitle(text);
    }

    @Override
    public final CharSequence getText() {
        return toolbar.getTitle();
    }

    @Override
    public final void setIndicator(int resourceId, boolean showIndicator) {
        // true sets the icon and a click listener on it. false only removes the icon and leaves
        // any earlier listener in place.
        if (showIndicator) {
            ToolbarStyler.setNavigationIcon(toolbar, resourceId);
            toolbar.setNavigationOnClickListener(new AutopushClickListener(0, this));

        } else {
            toolbar.setNavigationIcon(null);
        }
    }
}
