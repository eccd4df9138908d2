package de.teldetec.kleinanzeigen.addetail.presentation.view.fragment;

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
import androidx.lifecycle.k0;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.ad.AdBookmarkPresenter;
import app.ad.AdResultsAdapter;
import ads.CustomerAdsView;
import decoration.AdItemDecoration;
import di.AppComponent;
import di.AppComponentHolder;
import events.ListRefreshEvent;
import events.WatchListChangedEvent;
import app.ui.listeners2.AdItemFilter;
import app.ui.listeners2.LoadMoreScrollListener;
import app.ui.listeners2.RetryClickListener;
import ad.contact.MoreAdsLoader;
import repository.CustomerAdsRepository;
import session.SessionManager;
import theme.RefreshLayoutStyler;
import app.ui.common.StatusBarHelper;
import app.ui.common.ToolbarStyler;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

import java.util.ArrayList;

/**
 * Ads from customer page fragment.
 */
public class AbstractMoreAdsFromCustomerFragment extends Fragment implements CustomerAdsView, StatusBarHelper.OnInsetsAppliedListener {

  public static final int DEFAULT_POSITION = 0;


  @BindView
  ProgressBar progressBar;
  @BindView RecyclerView recyclerView;
  @BindView SwipeRefreshLayout      swipeView;
  @BindView Toolbar                 toolbar;
  @BindView View                    rootLayout;
  @BindView View                    statusBarBackground;

  public MoreAdsLoader           adPresenter;
  public AdResultsAdapter          adapter;
  public CustomerAdsFragmentListener listener;
  public AdBookmarkPresenter       scrollListener;
  public j9.b_2                  eventBus;
  public Unbinder                 unbinder;

  @Override
  public final void onInsetsApplied(int topInset) {
    // A zero inset leaves the layout's own height on the status bar background.
    if (topInset != 0) {
      ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) statusBarBackground.getLayoutParams();
      layoutParams.height = topInset;
      statusBarBackground.setLayoutParams(layoutParams);
    }
  }

  public final void scrollToAd(AdResult ad) {
    // Matches by AdResult equality. An ad not in the list gives -1 and nothing scrolls. A match is
    // scrolled to the top with zero offset.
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
    // Returns null when there are no arguments or the key is absent.
    return (getArguments() != null)
           ? getArguments().getString("AbstractMoreFromCustomerFragment.customerNumber")
           : null;
  }

  public final void setLoading(boolean loading) {
    // With ads on screen, loading is shown by the adapter. With an empty list the full-screen
    // progress bar is used instead.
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
      // Rethrows with the context's description so the missing interface is named.
      listener = (CustomerAdsFragmentListener) context;
    } catch(ClassCastException e) {
      throw new ClassCastException(context.toString() + " must implement " + "CustomerAdsFragmentListener");
    }

  }

  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppComponent applicationComponent = AppComponentHolder.instance.component;
    MoreAdsLoader loader = new MoreAdsLoader();
    k0.f(applicationComponent.sessionManager());
    TeldetecJsonApi api = applicationComponent.jsonApi();
    k0.f(api);
    SessionManager sessionManager = applicationComponent.sessionManager();
    k0.f(sessionManager);
    Context context = applicationComponent.context();
    k0.f(context);
    loader.repository = new CustomerAdsRepository(api, sessionManager, context);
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
    eventBus = j9.b_2.b();
    unbinder = ButterKnife.b(rootView, this);
    // The presenter holds this view only between onCreateView and onDestroyView, where the
    // reference is cleared again.
    adPresenter.view = this;
    toolbar.setTitle(R.string.title_customer_ads);
    ToolbarStyler.setNavigationIcon(toolbar, R.drawable.ic_navigation_back);
    toolbar.setNavigationOnClickListener(new RetryClickListener(0, this));
    RefreshLayoutStyler.applyColors(swipeView);
    swipeView.setOnRefreshListener(new ResultTransformer(0, this));
    CustomerAdClickListener clickListener = new CustomerAdClickListener();
    scrollListener = new AdBookmarkPresenter(this, clickListener);
    adapter = new AdResultsAdapter(getContext(), scrollListener);
    getActivity();
    recyclerView.setLayoutManager(new LinearLayoutManager(1));
    recyclerView.setAdapter(adapter);
    recyclerView.setHasFixedSize(true);
    FragmentActivity activity = getActivity();
    AdItemDecoration offerItemDecoration = new AdItemDecoration(activity);
    offerItemDecoration.filter = new AdItemFilter();
    recyclerView.h(offerItemDecoration);
    StatusBarHelper.applyInsets(rootLayout, this);
    if (recyclerView != null) {
      recyclerView.i(new LoadMoreScrollListener(this));
    }
    return rootView;
  }

  /**
   * Called when the view is destroyed.
   * <p>
   * Cleans members.
   */
  @Override public final void onDestroyView() {
    eventBus.q(this);
    // The presenter's view reference is dropped before the views are unbound.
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
    if (listRefreshEvent.hasResult()) {
      // State 5 toggles the bookmark. Any other result clears the busy flag and the pending ad.
      if (v.g_2.b(listRefreshEvent.state) != 5) {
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

    // Cancels only a subscription that is still running. Ads are loaded again only from
    // onViewCreated or a swipe refresh, not on restart.
    if (adPresenter.subscription != null && !adPresenter.subscription.b()) {
      adPresenter.subscription.c();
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
    // First load passes false. The swipe refresh clears the results and passes true.
    // getCustomerNumber may be null here.
    adPresenter.loadAds(getCustomerNumber(), false);
    eventBus.m(this);
  }


  /**
   * Called when a <code>WatchListChangedEvent</code> is received.
   * <p>
   * Refreshes the item of the changed ad if it is in the list.
   *
   * @param event the specific event.
   */
  @SuppressWarnings("unused") public void onEventMainThread(WatchListChangedEvent event) {
    // Ads not in this list need no refresh.
    int position = adapter.ads.indexOf(event.ad);
    if (position == -1) {
      return;
    }
    adapter.e(position);
  }


  public final class CustomerAdClickListener implements AdBookmarkPresenter.BookmarkListener {

    @Override
    public final void onAdResult(final AdResult message) {
      // listener is set in onAttach and never cleared in this class.
      listener.onAdClicked(message);
    }
  }
}
