/*
 * Shows the autopush charge screen: a status view, a hint, and buttons to charge or continue
 * without charging, each forwarded to the host activity. onAttach casts the host to both the
 * charge listener and the title host. onCreateView swaps the host's title for this screen's, and
 * onDestroyView puts the old title back. onViewCreated reads the upsell options from the
 * arguments, picks a regular, discount or empty status from the options' title through
 * BATTERY_STATES, and hides the no-charge button when the duration is zero.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import java.util.Objects;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import at.laendleanzeiger.kleinanzeigen.R;

import app.tracking2.AnalyticsTracker;
import app.ui.TextInputView;

import advertise.presenter.ViewHolder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import contract.AutopushChargeView;

import di.AppComponent;
import di.AppComponentHolder;

import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellOptionsModel;
import de.teldetec.kleinanzeigen.ui.view.AutopushStatusView;

public class AdvertiseAutopushChargeFragment extends Fragment implements AutopushChargeView {
    @BindView(R.id.tv_autopush_status_header)
    TextView tvAutopushStatusHeader;

    @BindView(R.id.autopush_status_view)
    AutopushStatusView autopushStatusView;

    @BindView(R.id.btn_no_charge)
    Button buttonNoCharge;

    @BindView(R.id.btn_charge)
    Button button;

    @BindView(R.id.tv_hint)
    TextView tvHint;

    @BindView(R.id.tv_autopush_special_header)
    TextView tvAutopushDiscountHeader;

    @BindView(R.id.cv_autopush_special)
    CardView cvAutopushDiscount;

    @BindView(R.id.iv_autopush_special)
    ImageView ivAutopushDiscount;

    /**
     * Created in onCreate; its view field is set to this fragment in onViewCreated.
     */
    public ViewHolder presenter;
    public AnalyticsTracker tracker;
    /**
     * The host's title, saved in onCreateView and restored in onDestroyView.
     */
    public CharSequence previousTitle;
    public TextInputView titleHost;
    public AutopushChargeListener listener;
    public Unbinder unbinder;

    public final void hideNoChargeButton() {
        buttonNoCharge.setVisibility(View.GONE);
    }

    public final void showStatus(int days) {
        autopushStatusView.setStatus(days);
    }

    public final void showEmptyStatus() {
        autopushStatusView.showEmpty();
    }

    public final void showDiscountStatus(int days) {
        autopushStatusView.setDiscountStatus(days);
    }

    /**
     * Requires arguments holding the source name; the tracked name ends in " - Recharge".
     */
    public final void trackScreen() {
        getActivity();
        tracker.trackScreen(getArguments().getString("AdvertiseAutopushChargeFragment.sourceName") + " - Recharge");
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException unless the host implements both
        // AutopushChargeListener and TextInputView.
        listener = (AutopushChargeListener) context;
        titleHost = (TextInputView) context;
    }

    @OnClick(R.id.btn_no_charge)
    public void onContinueClicked() {
        listener.continueCharge();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The tracker comes from the app component. The presenter is created directly.
        AppComponent appComponent = AppComponentHolder.instance.component;
        presenter = new ViewHolder();
        AnalyticsTracker analyticsTracker = appComponent.tracker();
        // Fails in onCreate if the component supplies no tracker, before trackScreen could use it.
        Objects.requireNonNull(analyticsTracker);
        tracker = analyticsTracker;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_advertise_autopush_charge, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The tracker must already be set, which onCreate ensures.
        trackScreen();
        button.setText(R.string.advertise_autopush_charge_button_charge);
        // Both strings are format resources, each filled with the credit name resource.
        tvHint.setText(getString(R.string.myads_autopush_credit_hint_format, getString(R.string.credit_names)));
        tvAutopushStatusHeader.setText(getString(R.string.advertise_autopush_charge_status_section_header_format, getString(R.string.credit_names)));

        // Saved before it is overwritten, so onDestroyView can restore it.
        previousTitle = titleHost.getText();
        titleHost.setText(getString(R.string.title_advertise_autopush_charge));

        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Restored before unbinding; this touches the host, not this fragment's bound views.
        titleHost.setText(previousTitle);
        unbinder.unbind();
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            trackScreen();
        }
    }

    @OnClick(R.id.btn_charge)
    public void onUpsellClicked() {
        listener.openUpsell();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewHolder viewHolder = presenter;
        viewHolder.view = this;

        UpsellOptionsModel upsellOptions;
        // Without arguments the options stay null, and the lookup below then falls back to the
        // empty status.
        if (getArguments() != null) {
            upsellOptions = (UpsellOptionsModel) getArguments().getParcelable("AdvertiseAutopushChargeFragment.upsellOptions");
        } else {
            upsellOptions = null;
        }

        // 0: regular status, 1: discount status, 2: empty status (also for unknown values)
        int statusType;
        // Any exception yields status 2. That includes a null options object and a lookup that
        // returns no value, where intValue throws.
        try {
            statusType = UpsellOptionsModel.BATTERY_STATES.get(upsellOptions.title).intValue();
        } catch (Exception e) {
            e.getMessage();
            statusType = 2;
        }
        // Example: a title mapped to 0 with 30 days shows regular status for 30 days, while a
        // title mapped to 1 shows discount status for the same count.
        if (statusType == 0) {
            ((AdvertiseAutopushChargeFragment) viewHolder.view).showStatus(upsellOptions.durationDays);
        } else if (statusType == 1) {
            ((AdvertiseAutopushChargeFragment) viewHolder.view).showDiscountStatus(upsellOptions.durationDays);
        } else if (statusType == 2) {
            ((AdvertiseAutopushChargeFragment) viewHolder.view).showEmptyStatus();
        }

        // Checked on a new model built from the options. When its duration is 0 the no-charge
        // button is hidden; otherwise the button keeps its layout visibility.
        if (new UpsellOptionsModel(upsellOptions).durationDays == 0) {
            ((AdvertiseAutopushChargeFragment) viewHolder.view).hideNoChargeButton();
        }
    }

    public interface AutopushChargeListener {
        void openUpsell();

        void continueCharge();
    }
}
