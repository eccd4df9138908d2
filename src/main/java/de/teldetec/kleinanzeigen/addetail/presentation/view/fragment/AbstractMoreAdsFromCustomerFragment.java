/*
 * Shows one customer's ads in a pull-to-refresh list and reports loads and clicks to the hosting
 * activity. onCreate builds a MoreAdsLoader over an AdSource from the app component. onCreateView
 * binds the views, sets this fragment as the loader's view and wires the toolbar, refresh,
 * adapter, divider and scroll listeners. onViewCreated then starts the first load and registers
 * for sticky events. addAds and setLoading implement MoreAdsView for the loader. onStop cancels a
 * running request, and onDestroyView detaches the bus, the loader's view and the bindings, in that
 * order.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.view.fragment;

import de.greenrobot.event.EventBus;
import java.util.Objects;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.ad.AdBookmarkPresenter;
import app.ad.AdResultsAdapter;
import app.ads4.MoreAdsView;
import dividers.DividerDecoration;
import di.AppComponent;
import di.AppComponentHolder;
import events.ListRefreshEvent;
import events.WatchListChangedEvent;
import app.ui.listeners2.AdItemFilter;
import app.ui.listeners2.LoadMoreScrollListener;
import app.ui.listeners2.RetryClickListener;
import ad.contact.MoreAdsLoader;
import app.ad.repository.AdSource;
import app.network.AppPreferences;
import styling.RefreshLayoutStyler;
import app.ui.common.StatusBarHelper;
import app.ui.common.ToolbarStyler;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

import java.util.ArrayList;

/**
 * Ads from customer page fragment.
 */
public class AbstractMoreAdsFromCustomerFragment extends Fragment implements MoreAdsView, StatusBarHelper.OnInsetsAppliedListener {

  public static final int DEFAULT_POSITION = 0;


  @BindView(R.id.progress_bar)
  ProgressBar progressBar;
  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  @BindView(R.id.swipe_container) SwipeRefreshLayout      swipeView;
  @BindView(R.id.full_screen_toolbar) Toolbar                 toolbar;
  @BindView(R.id.customer_ads_root_layout) View                    rootLayout;
  @BindView(R.id.full_screen_status_bar_background) View                    statusBarBackground;

  /**
   * Created in onCreate, so it outlives the view; its view field points at this fragment only
   * between onCreateView and onDestroyView.
   */
  public MoreAdsLoader           adPresenter;
  public AdResultsAdapter          adapter;
  public CustomerAdsFragmentListener listener;
  /**
   * The same bookmark presenter is handed to the adapter as its item callback, and
   * ListRefreshEvent handling either resets or continues its pending bookmark.
   */
  public AdBookmarkPresenter       scrollListener;
  public EventBus                  eventBus;
  public Unbinder                 unbinder;

  @Override
  public final void onInsetsApplied(int topInset) {
    // A zero inset leaves the background at its layout height; otherwise the height becomes the
    // inset, so a 63 px top inset gives a 63 px tall background.
    if (topInset != 0) {
      ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) statusBarBackground.getLayoutParams();
      layoutParams.height = topInset;
      statusBarBackground.setLayoutParams(layoutParams);
    }
  }

  public final void scrollToAd(AdResult ad) {
    // Matched with AdResult.equals; -1 means the ad is not in this list and nothing scrolls. An
    // offset of 0 puts the ad at the top of the visible list.
    int position = adapter.ads.indexOf(ad);
    if (position != -1) {
      ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
    }
  }

  /**
   * Tries to avoid NPEs when getArguments() returns null
   *
   * @return the customer number as String
   */
  public final String getCustomerNumber() {
    // Null when no arguments were set, or when the key is absent.
    return (getArguments() != null)
           ? getArguments().getString("AbstractMoreFromCustomerFragment.customerNumber")
           : null;
  }

  /**
   * Appends a loaded page. When the vendor has no ads at all, the host is told so instead.
   */
  @Override
  public final void addAds(ArrayList<AdResult> ads) {
    // Only an empty page on an already empty list counts as no ads; an empty later page is still
    // appended and reported as loaded.
    if (ads.isEmpty() && adapter.ads.isEmpty()) {
      listener.onNoAds();
      return;
    }
    adapter.addAds(ads);
    listener.onAdsLoaded(ads);
  }

  @Override
  public final void setLoading(boolean loading) {
    // Once ads are shown, loading is signalled inside the list by the adapter; with none yet, the
    // full-screen progress bar is shown or hidden instead.
    if (adapter.ads.size() > 0) {
      adapter.setLoading(loading);
    } else {
      progressBar.setVisibility((loading) ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * Callback Listener Interface to pass ads.
   */
  public interface CustomerAdsFragmentListener {

    void onNoAds();

    void onAdsLoaded(final ArrayList<AdResult> ads);

    void onAdClicked(AdResult ad);
  }


  @Override
  public final void onAttach(final Context context) {
    super.onAttach(context);

    try {
      listener = (CustomerAdsFragmentListener) context;
    } catch(ClassCastException e) {
      // Rethrown with the context's name, so a host that does not implement the listener fails at
      // attach time, not at the first callback.
      throw new ClassCastException(context.toString() + " must implement " + "CustomerAdsFragmentListener");
    }

  }

  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Each requireNonNull makes a missing dependency fail here in onCreate rather than during a
    // later load.
    AppComponent applicationComponent = AppComponentHolder.instance.component;
    MoreAdsLoader loader = new MoreAdsLoader();
    Objects.requireNonNull(applicationComponent.preferences());
    TeldetecJsonApi api = applicationComponent.api();
    Objects.requireNonNull(api);
    AppPreferences sessionManager = applicationComponent.preferences();
    Objects.requireNonNull(sessionManager);
    Context context = applicationComponent.context();
    Objects.requireNonNull(context);
    loader.repository = new AdSource(api, sessionManager, context);
    adPresenter = loader;
  }

  /**
   * Initializes the toolbar and the recycler view.
   *
   * @param inflater the layout inflater.
   * @param monitor  the view group.
   * @param savedInstanceState the savedInstance.
   * @return the created view.
   */
  @Override
  public final View onCreateView(final LayoutInflater inflater, final ViewGroup monitor, final Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_customer_ads, monitor, false);
    eventBus = EventBus.getDefault();
    unbinder = ButterKnife.bind(this, rootView);
    // Must be set before onViewCreated starts the first load, so results have a view to reach.
    adPresenter.view = this;
    toolbar.setTitle(R.string.title_customer_ads);
    ToolbarStyler.setNavigationIcon(toolbar, R.drawable.ic_navigation_back);
    toolbar.setNavigationOnClickListener(new RetryClickListener(0, this));
    RefreshLayoutStyler.style(swipeView);
    // ResultTransformer type 0 stops the spinner, clears the adapter and reloads with the refresh
    // flag set to true.
    swipeView.setOnRefreshListener(new ResultTransformer(0, this));
    CustomerAdClickListener clickListener = new CustomerAdClickListener();
    // CustomerAdClickListener forwards ads picked through this presenter to the host.
    scrollListener = new AdBookmarkPresenter(this, clickListener);
    adapter = new AdResultsAdapter(getContext(), scrollListener);
    getActivity();
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setAdapter(adapter);
    recyclerView.setHasFixedSize(true);
    FragmentActivity activity = getActivity();
    DividerDecoration offerItemDecoration = new DividerDecoration(activity);
    offerItemDecoration.filter = new AdItemFilter();
    recyclerView.addItemDecoration(offerItemDecoration);
    // The top inset comes back through onInsetsApplied.
    StatusBarHelper.setInsetsListener(rootLayout, this);
    if (recyclerView != null) {
      recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
    }
    return rootView;
  }

  /**
   * Called when the view is destroyed.
   * <p>
   * Cleans members.
   */
  @Override public final void onDestroyView() {
    // Registration happened in onViewCreated, so these two calls bracket the view's lifetime.
    eventBus.unregister(this);
    // Detached before unbinding, so the loader holds no reference to a fragment whose view fields
    // are about to be nulled.
    adPresenter.view = null;
    unbinder.unbind();
    super.onDestroyView();
  }

  /**
   * Called when a <code>ListRefreshEvent</code> is received.
   * <p>
   *
   * @param listRefreshEvent the event.
   */
  @SuppressWarnings("unused") public void onEventMainThread(ListRefreshEvent listRefreshEvent) {
    // Only acts for logged-in users.
    if (listRefreshEvent.isLoggedIn()) {
      // A statusCode of 6 (6 - 1 equals 5) continues the pending bookmark toggle; any other code
      // clears the presenter's busy flag and pending ad.
      if ((listRefreshEvent.statusCode - 1) != 5) {
        scrollListener.isBusy = false;
        scrollListener.ad = null;
      } else {
        scrollListener.toggleBookmark();
      }
    }
  }

  /**
   * Called when the view stops.
   * <p>
   * Unsubscribes the presenter's running request.
   */
  @Override
  public final void onStop() {
    super.onStop();

    // Only a request that is still running is cancelled; a null or finished subscription is left
    // alone, and the ads already loaded stay in the list.
    if (adPresenter.subscription != null && !adPresenter.subscription.isUnsubscribed()) {
      adPresenter.subscription.unsubscribe();
    }
  }

  /**
   * Calls the presenter to load the ads for the current customer.
   *
   * @param view the created view.
   * @param savedInstanceState the instanceState, unused.
   */
  @Override
  public final void onViewCreated(final View view, final Bundle savedInstanceState) {
    // The first load passes false as the refresh flag, while swipe refresh passes true. Sticky
    // registration also delivers the last posted sticky event of each subscribed type right away.
    adPresenter.loadAds(getCustomerNumber(), false);
    eventBus.registerSticky(this);
  }


  /**
   * Called when a <code>WatchListChangedEvent</code> is received.
   * <p>
   * Refreshes the item of the changed ad if it is in the list.
   *
   * @param event the specific event.
   */
  @SuppressWarnings("unused") public void onEventMainThread(WatchListChangedEvent event) {
    // Matched with AdResult.equals; only a row that is present gets redrawn.
    int position = adapter.ads.indexOf(event.ad);
    if (position == -1) {
      return;
    }
    adapter.notifyItemChanged(position);
  }


  public final class CustomerAdClickListener implements AdBookmarkPresenter.BookmarkListener {

    @Override
    public final void onAdResult(final AdResult message) {
      // Hands the clicked ad to the host activity.
      listener.onAdClicked(message);
    }
  }
}
