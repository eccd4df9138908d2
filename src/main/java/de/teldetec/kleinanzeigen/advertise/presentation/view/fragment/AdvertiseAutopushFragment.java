/*
 * Shows the ad's choice between free publishing and a paid autopush option and reports that choice
 * to the host activity. The host must implement both AutopushSelectionListener and TextInputView.
 * The fragment uses a PendingState whose model points back at the fragment itself and whose
 * isLoaded flag records whether autopush is chosen. Tapping a row updates the radio buttons, the
 * button label and that flag. The flag is saved to the instance state bundle and restored in
 * onViewCreated. Tapping continue reports whether the autopush radio is checked.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import java.util.Objects;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import advertise.presenter.PendingState;
import app.di.ComponentGraph;
import app.tracking2.AnalyticsTracker;
import app.ui.TextInputView;

import androidx.fragment.app.Fragment;

import at.laendleanzeiger.kleinanzeigen.R;

import autopush.AutopushState;
import contract.AutopushView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import di.AppComponent;
import di.AppComponentHolder;

import androidx.core.content.res.ResourcesCompat;

import de.teldetec.kleinanzeigen.util.ui.CustomTypefaceSpan;

public class AdvertiseAutopushFragment extends Fragment implements AutopushView {

    @BindView(R.id.btn_continue)
    Button btnContinue;
    public AutopushSelectionListener listener;
    public PendingState presenter;
    @BindView(R.id.rb_autopush)
    RadioButton rbAutopush;

    @BindView(R.id.rb_free)
    RadioButton rbFree;
    @BindView(R.id.rl_autopush)
    RelativeLayout rlAutopush;

    @BindView(R.id.rl_free)
    RelativeLayout rlFree;
    public AnalyticsTracker tracker;

    @BindView(R.id.tv_autopush_callout)
    TextView tvCallout;
    public Unbinder unbinder;
    public TextInputView titleHost = null;
    /**
     * Rows are told apart by comparing view identity with the two bound layouts. The presenter's
     * model is the fragment, set in onViewCreated, so the calls below run on this fragment and
     * keep the flag in line with the radios.
     */
    public final View.OnClickListener optionClickListener = new View.OnClickListener() {
        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            AdvertiseAutopushFragment advertiseAutopushFragment = AdvertiseAutopushFragment.this;
            if (view == advertiseAutopushFragment.rlFree) {
                PendingState pendingState = advertiseAutopushFragment.presenter;
                ((AdvertiseAutopushFragment) pendingState.model).selectFree();
                ((AdvertiseAutopushFragment) pendingState.model).updateContinueButton(false);
                pendingState.isLoaded = false;
            } else if (view == advertiseAutopushFragment.rlAutopush) {
                PendingState pendingState2 = advertiseAutopushFragment.presenter;
                ((AdvertiseAutopushFragment) pendingState2.model).selectAutopush();
                ((AdvertiseAutopushFragment) pendingState2.model).updateContinueButton(true);
                pendingState2.isLoaded = true;
            }
        }
    };
    /**
     * The result reported to the host comes from the radio button's checked state, not from the
     * presenter flag.
     */
    public final View.OnClickListener continueClickListener = new View.OnClickListener() {
        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            AdvertiseAutopushFragment advertiseAutopushFragment = AdvertiseAutopushFragment.this;
            advertiseAutopushFragment.listener.onAutopushChanged(advertiseAutopushFragment.rbAutopush.isChecked());
        }
    };

    public interface AutopushSelectionListener {
        void onAutopushChanged(boolean z);
    }

    /**
     * Both radios are set explicitly so that only one appears checked. selectFree does the same in
     * reverse.
     */
    public final void selectAutopush() {
        this.rbFree.setChecked(false);
        this.rbAutopush.setChecked(true);
    }

    /**
     * When true, the button shows the paid label; when false, it shows the free label.
     */
    public final void updateContinueButton(boolean z) {
        Button button = this.btnContinue;
        int i;
        if (z) {
            i = R.string.advertise_autopush_button_paid;
        } else {
            i = R.string.advertise_autopush_button_free;
        }
        button.setText(i);
    }

    public final void selectFree() {
        this.rbFree.setChecked(true);
        this.rbAutopush.setChecked(false);
    }

    /**
     * The screen name is the sourceName argument followed by " - Activation". For example,
     * "Insert" becomes "Insert - Activation". Without arguments, getArguments returns null and
     * this call throws.
     */
    public final void trackScreenView() {
        getActivity();
        this.tracker.trackScreen(getArguments().getString("AdvertiseAutopushFragment.sourceName") + " - Activation");
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException if the host activity does not implement the
        // interface.
        this.listener = (AutopushSelectionListener) context;
        this.titleHost = (TextInputView) context;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppComponent appComponent = AppComponentHolder.instance.component;
        // fails fast when the application component is missing
        appComponent.getClass();
        ComponentGraph componentGraph = new ComponentGraph(appComponent);
        this.presenter = new PendingState();
        // A null tracker makes requireNonNull throw now, instead of failing later in
        // trackScreenView.
        AnalyticsTracker analyticsTracker = componentGraph.appComponent.tracker();
        Objects.requireNonNull(analyticsTracker);
        this.tracker = analyticsTracker;
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_advertise_autopush, viewGroup, false);
        // Binding has to happen before anything below reads the @BindView fields.
        this.unbinder = ButterKnife.bind(this, inflate);
        trackScreenView();
        this.rlFree.setOnClickListener(this.optionClickListener);
        this.rlAutopush.setOnClickListener(this.optionClickListener);
        this.btnContinue.setOnClickListener(this.continueClickListener);
        TextView textView = this.tvCallout;
        String string = getString(R.string.advertise_autopush_callout_line_one);
        String string2 = getString(R.string.advertise_autopush_callout_line_two);
        // The callout text is line one, a newline, then line two. The bold font and the 16dp size
        // apply only to line two. For example, with a 20-character line one, line two starts at
        // index 21.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder().append(string).append("\n").append(string2);
        int start = spannableStringBuilder.toString().indexOf(string2);
        // Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE, so the span also covers text inserted at
        // either of its edges.
        spannableStringBuilder.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.roboto_bold)), start, string2.length() + start, 18);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(16, true), start, string2.length() + start, 18);
        textView.setText(spannableStringBuilder);
        this.titleHost.setText(getString(R.string.title_advertise_autopush));
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        this.unbinder.unbind();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        // The screen view is tracked again each time the fragment becomes visible after being
        // hidden.
        if (!z) {
            trackScreenView();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The stored value is the presenter flag. onViewCreated reads it back under the same key.
        bundle.putBoolean("AdvertiseAutopushFragment.isAutopush", this.presenter.isLoaded);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        PendingState pendingState = this.presenter;
        AutopushState savedState = null;
        if (bundle != null) {
            savedState = new AutopushState(bundle.getBoolean("AdvertiseAutopushFragment.isAutopush"));
        }
        // From here on, the click listener's casts of model resolve to this fragment.
        pendingState.model = this;
        if (savedState != null) {
            pendingState.isLoaded = savedState.isAutopush;
        } else {
            pendingState.isLoaded = false;
        }
        if (pendingState.isLoaded) {
            selectAutopush();
            ((AdvertiseAutopushFragment) pendingState.model).updateContinueButton(true);
        } else {
            selectFree();
            ((AdvertiseAutopushFragment) pendingState.model).updateContinueButton(false);
        }
    }
}
