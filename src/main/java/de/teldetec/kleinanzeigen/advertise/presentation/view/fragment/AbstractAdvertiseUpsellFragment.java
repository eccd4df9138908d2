/*
 * Shows the fixed free and extra upsell options in a two-column grid and reports the user's choice
 * to the host activity. onCreateView builds the adapter over UPSELL_OPTIONS and registers the
 * fragment as its selection listener, so each selection relabels the continue button. Pressing
 * continue tells the host whether the free option is selected. The host must implement
 * AdvertiseUpsellListener, which onAttach checks. The screen is tracked when the view is created
 * and whenever the fragment is shown again.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import upsell.UpsellOption;
import app.tracking2.AnalyticsTracker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.advertise.presentation.view.adapter.UpsellOptionAdapter;
import de.teldetec.kleinanzeigen.advertise.presentation.view.adapter.UpsellOptionViewHolder;
import de.teldetec.kleinanzeigen.util.TextUtil;

import di.AppComponentHolder;

import app.ui.recycler.RecyclerViewDecorations;

import java.util.Arrays;

public abstract class AbstractAdvertiseUpsellFragment extends Fragment implements UpsellOptionViewHolder.OptionSelectedListener {
    /**
     * Array order sets grid position. The free option comes first, so index 0, the adapter's
     * starting selection, is the free one.
     */
    public static final UpsellOption[] UPSELL_OPTIONS = {
            new UpsellOption("upsell_free", R.string.upsell_option_free_headline, R.string.upsell_option_free_description),
            new UpsellOption("upsell_extra", R.string.upsell_option_extra_headline, R.string.upsell_option_extra_description)};

    @BindView(R.id.frg_advertise_upsell_recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.frg_advertise_upsell_continue_button)
    Button btnContinue;

    @BindView(R.id.frg_advertise_upsell_terms_text)
    TextView textTerms;

    /**
     * The host activity, cast in onAttach; it is null before attach.
     */
    public AdvertiseUpsellListener listener;
    public Unbinder unbinder;
    public UpsellOptionAdapter adapter;
    public AnalyticsTracker tracker;

    /**
     * Requires fragment arguments. The tracked name is the string stored under
     * "AdvertiseUpsellFragment.sourceName" followed by " - Products", e.g. "X - Products".
     */
    public final void trackScreen() {
        getActivity();
        tracker.trackScreen(getArguments().getString("AdvertiseUpsellFragment.sourceName") + " - Products");
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // Turns a failed cast into a message that names the interface the host must implement.
        try {
            listener = (AdvertiseUpsellListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Host Activity must implement AdvertiseUpsellListener");
        }
    }

    @OnClick(R.id.frg_advertise_upsell_continue_button)
    public void onContinueClicked() {
        // Passes true when the selected option's key is "upsell_free". With the default selection,
        // index 0, that is true.
        listener.onFreeChosen("upsell_free".equals(adapter.options.get(adapter.selectedIndex).key));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fetched here so the tracker exists before onCreateView calls trackScreen.
        tracker = AppComponentHolder.instance.component.trackerProvider.get();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_advertise_upsell, container, false);
        // The returned Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        getActivity();
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        // Arrays.asList gives a fixed-size list backed by the static array.
        adapter = new UpsellOptionAdapter(Arrays.asList(UPSELL_OPTIONS));
        // Registering the fragment lets each selection relabel the continue button through
        // onOptionSelected.
        adapter.listener = this;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Horizontal and vertical dividers together separate the cells in both directions of the
        // grid.
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        RecyclerViewDecorations.applyDecorations(recyclerView);

        trackScreen();
        // The initial label follows the default selection, the same way onOptionSelected sets it
        // later.
        btnContinue.setText("upsell_free".equals(adapter.options.get(adapter.selectedIndex).key) ? R.string.advertise_upsell_insert_free : R.string.advertise_upsell_extra_options);

        TextUtil.setLinkedHtml(getActivity(), textTerms, getString(R.string.advertise_upsell_terms));
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the adapter and listener fields remain set.
        unbinder.unbind();
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tracks again when the fragment is shown after being hidden; hiding it tracks nothing.
        if (!hidden) {
            trackScreen();
        }
    }

    @Override
    public final void onOptionSelected(UpsellOption option, int position) {
        // The free key gives the insert-free label, and any other key gives the extra-options
        // label.
        btnContinue.setText("upsell_free".equals(option.key) ? R.string.advertise_upsell_insert_free : R.string.advertise_upsell_extra_options);
    }

    public interface AdvertiseUpsellListener {
        void onFreeChosen(boolean chosen);
    }
}
