/*
 * Lets the user pick an autopush frequency from a list passed in the arguments and hands the
 * chosen model to the host activity. The host must implement both FrequencySelectionListener and
 * TextInputView. onCreateView saves the host's current title, shows this screen's title, and fills
 * a RecyclerView adapter from the argument list. onViewCreated preselects an entry badged "tip",
 * and onDestroyView restores the earlier title. The continue button, wired through the view
 * binding, sends the adapter's model at its selected position.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import java.util.Objects;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import advertise.presenter.NavigatorHolder;
import app.di.ComponentGraph;
import app.tracking2.AnalyticsTracker;
import app.ui.TextInputView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.advertise.presentation.model.AutopushFrequencyModel;
import de.teldetec.kleinanzeigen.advertise.presentation.view.adapter.AutopushFrequencyAdapter;

import di.AppComponent;
import di.AppComponentHolder;

import contract.Navigator;

import java.util.List;

public class AdvertiseAutopushFrequencyFragment extends Fragment implements Navigator {

    @BindView(R.id.btn_continue)
    Button btnContinue;
    public AutopushFrequencyAdapter adapter;
    public FrequencySelectionListener listener;
    /**
     * Holds the host title from before this screen replaced it. onDestroyView puts it back.
     */
    public CharSequence previousTitle;
    public NavigatorHolder presenter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.tv_info)
    TextView tvInfo;
    public AnalyticsTracker tracker;
    public Unbinder unbinder;
    public TextInputView titleHost = null;

    public interface FrequencySelectionListener {
        void onFrequencySelected(AutopushFrequencyModel autopushFrequencyModel);
    }

    /**
     * The screen name is the sourceName argument followed by " - Frequency".
     */
    public final void trackScreenView() {
        getActivity();
        this.tracker.trackScreen(getArguments().getString("AdvertiseAutopushFrequencyFragment.sourceName") + " - Frequency");
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.listener = (FrequencySelectionListener) context;
        this.titleHost = (TextInputView) context;
    }

    /**
     * This reads the adapter created in onCreateView. Its selectedPosition is either set by
     * onViewCreated's "tip" scan or changed inside the adapter.
     */
    @OnClick(R.id.btn_continue)
    public void onContinueClicked() {
        FrequencySelectionListener frequencySelectionListener = this.listener;
        AutopushFrequencyAdapter autopushFrequencyAdapter = this.adapter;
        // The result is whichever model sits at the adapter's current selected index.
        frequencySelectionListener.onFrequencySelected(autopushFrequencyAdapter.models.get(autopushFrequencyAdapter.selectedPosition));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppComponent appComponent = AppComponentHolder.instance.component;
        // fails fast when the application component is missing
        appComponent.getClass();
        ComponentGraph componentGraph = new ComponentGraph(appComponent);
        this.presenter = new NavigatorHolder();
        AnalyticsTracker analyticsTracker = componentGraph.appComponent.tracker();
        Objects.requireNonNull(analyticsTracker);
        this.tracker = analyticsTracker;
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_advertise_autopush_frequency, viewGroup, false);
        this.unbinder = ButterKnife.bind(this, inflate);
        trackScreenView();
        // The title has to be captured before setText below overwrites it.
        this.previousTitle = this.titleHost.getText();
        this.titleHost.setText(getString(R.string.title_advertise_autopush_frequencies));
        // Without arguments, the adapter is given null instead of a list.
        AutopushFrequencyAdapter autopushFrequencyAdapter = new AutopushFrequencyAdapter(getArguments() != null ? getArguments().getParcelableArrayList("AdvertiseAutopushFrequencyFragment.autopushFrequencies") : null);
        this.adapter = autopushFrequencyAdapter;
        this.recyclerView.setAdapter(autopushFrequencyAdapter);
        getActivity();
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The info text fills the format string with the credit name resource.
        this.tvInfo.setText(getString(R.string.advertise_autopush_frequency_info_format, getString(R.string.credit_name)));
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // The title is restored before unbinding, so the host shows its earlier title again once
        // this view is gone.
        this.titleHost.setText(this.previousTitle);
        this.unbinder.unbind();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        if (!z) {
            trackScreenView();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        NavigatorHolder navigatorHolder = this.presenter;
        navigatorHolder.navigator = this;
        // The same list is read again here. Without arguments it is null, and the loop below would
        // throw.
        List parcelableArrayList = getArguments() != null ? getArguments().getParcelableArrayList("AdvertiseAutopushFrequencyFragment.autopushFrequencies") : null;
        // every frequency tagged as tip moves the selection onto itself
        for (AutopushFrequencyModel autopushFrequencyModel : (List<AutopushFrequencyModel>) parcelableArrayList) {
            String tag = autopushFrequencyModel.badge;
            // The badge is compared case-insensitively, so "TIP" also matches. Each match
            // overwrites the selection, so the last tipped entry wins. For example, badges [null,
            // "TIP", "tip"] select index 2.
            if (tag != null && tag.equalsIgnoreCase("tip")) {
                Navigator frequencyView = navigatorHolder.navigator;
                int indexOf = parcelableArrayList.indexOf(autopushFrequencyModel);
                AutopushFrequencyAdapter autopushFrequencyAdapter = ((AdvertiseAutopushFrequencyFragment) frequencyView).adapter;
                autopushFrequencyAdapter.selectedPosition = indexOf;
                autopushFrequencyAdapter.notifyDataSetChanged();
            }
        }
    }
}
