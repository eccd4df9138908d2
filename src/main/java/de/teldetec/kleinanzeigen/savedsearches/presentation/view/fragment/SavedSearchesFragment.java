/*
 * Shows saved searches in a pull-to-refresh list that pages as it scrolls, with a login state, an
 * empty state and a delete snackbar that has an action. onCreate builds the presenter
 * (ServiceSession) with its repository and local store from the app component. onCreateView binds
 * views and installs the adapter and the refresh, login and scroll listeners. onActivityCreated
 * attaches this fragment as presenter.view, registers the presenter on its event bus and starts a
 * load if logged in; onDestroyView undoes this. The presenter drives the screen through the public
 * setters and show methods.
 */
package de.teldetec.kleinanzeigen.savedsearches.presentation.view.fragment;

import java.util.Objects;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.session.ServiceSession;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;

import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.ToolbarClickListener;
import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.savedsearches.presentation.view.adapter.SavedSearchAdapter;

import handlers.RefreshListener;

import app.savedsearches.view.SavedSearchesView;

import di.AppComponent;
import di.AppComponentHolder;

import app.savedsearch.mapper.SavedSearchMapper;

import app.ui.common.SnackbarBottomMarginHelper;

import app.search.ContextHolder;
import app.search.ResolverHolder;
import app.search.SavedSearchRepository;
import app.search.SearchLocalStore;

import decoration.SpacingDecoration;

import app.ui.listeners2.AdDetailClickListener;

import app.network.AppPreferences;

import app.ui.listeners3.LoginClickListener;

import subscriptions.Disposables;

import app.tracking2.AnalyticsTracker;

import styling.RefreshLayoutStyler;

public class SavedSearchesFragment extends Fragment implements SavedSearchesView {
	
	/**
	 * Returned by the bind in onCreateView and released in onDestroyView.
	 */
	public Unbinder unbinder;
	
	/**
	 * Built lazily by showDeleteUndo and reused, then dropped in onDestroyView because it is tied
	 * to the destroyed view.
	 */
	public Snackbar deleteSnackbar;
	public SavedSearchAdapter adapter;
	/**
	 * Created in onCreate, so it outlives view recreation; its view field is set only between
	 * onActivityCreated and onDestroyView.
	 */
	public ServiceSession presenter;
	public SavedSearchesListener callbacks;
	
	public boolean loadingMore;
	
	@BindView(R.id.saved_searches_swipe)
	SwipeRefreshLayout refreshLayout;
	@BindView(R.id.saved_searches_list)
	RecyclerView recyclerView;
	@BindView(R.id.saved_searches_login_state)
	View loginStateLayout;
	@BindView(R.id.saved_searches_empty_state)
	View emptyStateLayout;
	@BindView(R.id.saved_searches_login_button)
	View loginButton;
	
	public void setRefreshEnabled(boolean enabled) {
		refreshLayout.setEnabled(enabled);
	}
	
	public void setRefreshing(boolean refreshing) {
		refreshLayout.setRefreshing(refreshing);
	}
	
	/**
	 * Types 1, 2 and 3 map to the single, all and partial delete messages; any other value shows
	 * nothing. The chosen message is followed directly by a second string, e.g. type 3 shows the
	 * partial text and then that suffix.
	 */
	public void showDeleteError(int errorType) {
		int errorMessage = -1;
		switch (errorType) {
			case 1:
				errorMessage = R.string.saved_search_error_single_delete_message;
				break;
			case 2:
				errorMessage = R.string.saved_search_error_all_delete_message;
				break;
			case 3:
				errorMessage = R.string.saved_search_error_part_delete_message;
				break;
			default:
				errorMessage = -1;
				break;
		}
		
		if (errorMessage == -1) {
			return;
		}
		Snackbar snackbar = Snackbar.make(refreshLayout, getString(errorMessage) + getString(R.string.saved_search_error_delete_message_please_waite), Snackbar.LENGTH_LONG);
		SnackbarBottomMarginHelper.adjustBottomMarginAndShow(snackbar);
	}
	
	public void showNoInternetError() {
		Snackbar snackbar = Snackbar.make(refreshLayout, R.string.error_no_internet, Snackbar.LENGTH_LONG);
		snackbar.setAction(R.string.common_button_ok, new ToolbarClickListener(2, snackbar));
		SnackbarBottomMarginHelper.adjustBottomMarginAndShow(snackbar);
	}
	
	public void showServerError() {
		SnackbarBottomMarginHelper.adjustBottomMarginAndShow(Snackbar.make(refreshLayout, R.string.error_server_problem, Snackbar.LENGTH_LONG));
	}
	
	public void showTryLaterError() {
		SnackbarBottomMarginHelper.adjustBottomMarginAndShow(Snackbar.make(refreshLayout, R.string.common_error_trylater_message, Snackbar.LENGTH_LONG));
	}
	
	public void showMessage(String message) {
		SnackbarBottomMarginHelper.adjustBottomMarginAndShow(Snackbar.make(refreshLayout, message, Snackbar.LENGTH_LONG));
	}
	
	public void showDeleteUndo() {
		// The snackbar is built once with its callback and action, and later calls only show it
		// again, so the callback is never added twice.
		if (deleteSnackbar == null) {
			deleteSnackbar = Snackbar.make(refreshLayout, R.string.saved_search_delete_message, Snackbar.LENGTH_LONG);
			deleteSnackbar.addCallback(new Snackbar.Callback() {
				@Override
				public void onDismissed(Snackbar snackbar, int event) {
					// Only a timeout dismissal calls cancelPendingDelete; a swipe, an action click
					// or replacement by another snackbar does not.
					if (event == Snackbar.Callback.DISMISS_EVENT_TIMEOUT) {
						presenter.cancelPendingDelete();
					}
				}
				
				@Override
				public void onShown(Snackbar snackbar) {
				}
			});
			deleteSnackbar.setAction(R.string.saved_search_undo_delete_action, new AdDetailClickListener(3, this));
		}
		SnackbarBottomMarginHelper.adjustBottomMarginAndShow(deleteSnackbar);
	}
	
	public void setEmptyStateVisible(boolean visible) {
		emptyStateLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	
	public void setRecyclerViewVisible(boolean visible) {
		recyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	
	public void setLoginStateVisible(boolean visible) {
		loginStateLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	
	public void setLoadingMore(boolean show) {
		// Acts only when the flag actually flips, so the adapter never gets a double insert or
		// remove. The flag is set before notifying, so getItemCount already matches. The progress
		// row's index equals the search count, e.g. position 12 for 12 searches.
		if (adapter.showLoading != show) {
			adapter.showLoading = show;
			final int loadingPos = adapter.searches.size();
			if (show) {
				adapter.notifyItemInserted(loadingPos);
			} else {
				adapter.notifyItemRemoved(loadingPos);
			}
		}
	}
	
	/**
	 * Fragments need a public no-argument constructor so the system can recreate them.
	 */
	public SavedSearchesFragment() {
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every dependency comes from the app-wide component and is null-checked, so a missing one
		// fails here with an exception before the presenter is built.
		AppComponent component = AppComponentHolder.instance.component;
		AppPreferences preferences = component.preferences();
		Objects.requireNonNull(preferences);
		AnalyticsTracker tracker = component.tracker();
		Objects.requireNonNull(tracker);
		Context context = component.context();
		Objects.requireNonNull(context);
		SavedSearchMapper mapper = new SavedSearchMapper();
		TeldetecJsonApi api = component.api();
		Objects.requireNonNull(api);
		SavedSearchRepository repository = new SavedSearchRepository(api, mapper);
		Context storeContext = component.context();
		Objects.requireNonNull(storeContext);
		Context holderContext = component.context();
		Objects.requireNonNull(holderContext);
		ContextHolder contextHolder = new ContextHolder(holderContext);
		Context resolverContext = component.context();
		Objects.requireNonNull(resolverContext);
		ResolverHolder resolverHolder = new ResolverHolder(resolverContext);
		SearchLocalStore localStore = new SearchLocalStore(storeContext, resolverHolder, contextHolder);
		// Built per fragment instance, before any view exists.
		presenter = new ServiceSession(tracker, preferences, context, repository, localStore);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_saved_searches, container, false);
		// Must precede the listener setup below, which uses the bound fields.
		unbinder = ButterKnife.bind(this, view);
		
		RefreshLayoutStyler.style(refreshLayout);
		refreshLayout.setOnRefreshListener(new RefreshListener(this));
		loginButton.setOnClickListener(new LoginClickListener(this, 1));
		
		adapter = new SavedSearchAdapter();
		// Each new view gets a fresh adapter, so a recreated list starts with no searches.
		recyclerView.setAdapter(adapter);
		
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		
		recyclerView.addOnScrollListener(new PaginationScrollListener());
		recyclerView.addItemDecoration(new SpacingDecoration(getResources().getDimensionPixelOffset(R.dimen.d03_toolbar_height_curve_down)));
		
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The view is attached first, so the registration and calls below run with presenter.view
		// set.
		presenter.view = this;
		presenter.eventBus.register(presenter);
		presenter.updateView();
		// Only a logged-in state starts an immediate reload, with the spinner shown first;
		// otherwise only updateView runs.
		if (presenter.preferences.isLoggedIn()) {
			setRefreshing(true);
			presenter.reload();
		}
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Becoming hidden calls cancelPendingDelete, but only once the presenter exists and has a
		// view, since this hint can arrive before onCreate or after onDestroyView.
		if (!isVisibleToUser && presenter != null && presenter.view != null) {
			presenter.cancelPendingDelete();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Pausing does the same while a view is attached.
		if (presenter.view != null) {
			presenter.cancelPendingDelete();
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The views are released first. The presenter then stops receiving events, its
		// subscriptions end and it is detached, so no later callback reaches released views.
		unbinder.unbind();
		presenter.eventBus.unregister(presenter);
		Disposables.unsubscribe(presenter.loadSubscription, presenter.searchSubscription);
		presenter.view = null;
		deleteSnackbar = null;
	}
	
	// Requests the next page when the list is scrolled close to its end.
	public final class PaginationScrollListener extends RecyclerView.OnScrollListener {
		@Override
		public final void onScrolled(RecyclerView recyclerView, int deltaX, int deltaY) {
			// Does nothing while the list is empty or loadingMore is set.
			if (!adapter.searches.isEmpty() && !loadingMore) {
				LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
				if (layoutManager == null) {
					return;
				}
				
				int totalCount = layoutManager.getItemCount();
				int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
				// Counts items after the last visible one, including a shown progress row; e.g. 30
				// items with position 22 last visible gives 8, which is under 10, so a load
				// starts.
				int remainingCount = totalCount - lastVisibleItemPosition;
				
				// presenter.loading blocks a second request while one runs. The progress row is
				// shown before the request is made.
				if (!presenter.loading && remainingCount < 10) {
					((SavedSearchesFragment) presenter.view).setLoadingMore(true);
					presenter.loadSavedSearches();
				}
			}
		}
	}
	
	public interface SavedSearchesListener {
	
	}
	
	public static final class SavedSearchHolder {
		
		public final SavedSearchModel model;
		
		public SavedSearchHolder(final SavedSearchModel model) {
			this.model = model;
		}
	}
	
	public static final class SavedSearchIdHolder {
		
		public final long searchId;
		
		public SavedSearchIdHolder(long searchId) {
			this.searchId = searchId;
		}
	}
}
