/*
 * Runs the keyword search screen, which has a history list, a keyword suggestion list and a quick
 * search that needs the device location. The fragment builds a QuickSearchPresenter in onCreate,
 * makes itself the presenter's view in onActivityCreated, and creates the presenter's
 * LocationFinder in onViewCreated. onResume registers that finder on its event bus and starts
 * loading remembered and saved searches; onPause unregisters it, and onStop cancels the
 * presenter's subscriptions. Permission and activity results are forwarded to the finder, and
 * callbacks from the two list adapters come back into this fragment.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.fragment;

import rx.Observable;
import java.util.Objects;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;

import de.teldetec.kleinanzeigen.custcenter.domain.AccountData;
import de.teldetec.kleinanzeigen.data.persistence.TeldetecProvider;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.search.presentation.view.adapter.DetailAdapter;
import de.teldetec.kleinanzeigen.search.presentation.view.adapter.SearchKeywordAdapter;

import app.autocomplete.AutocompleteMapper;
import dao.AdDao;
import di.AppComponent;
import di.AppComponentHolder;
import app.geo.loader.GeoInfoLoaderContext;
import app.geo.loader.GeoInformationMapper;
import location.LocationFinder;
import app.search.filter.QuickSearchPresenter;
import quicksearch.RememberedSearchCallback;
import app.search.filter.SavedSearchCallback;
import subscriptions.Disposables;
import app.savedsearch.mapper.SavedSearchMapper;
import app.search.AutocompleteService;
import app.search.ContextHolder;
import app.search.GetRememberedSearchCall;
import app.search.LoadSearchesList;
import app.search.ResolverHolder;
import app.search.SavedSearchRepository;
import app.search.SearchLocalStore;
import app.listeners.QuickSearchView;
import app.network.AppPreferences;
import rx.android.schedulers.AndroidSchedulers;
import app.tracking2.AnalyticsTracker;

import rx.schedulers.Schedulers;

/**
 * Implements the adapter and LocationFinder listener interfaces so those components call straight
 * back into this fragment. The hosting activity must implement SearchScreenListener, as onAttach
 * shows.
 */
public class DetailQuickSearchFragment extends Fragment implements QuickSearchView, DetailAdapter.Listener, SearchKeywordAdapter.SuggestionListener, LocationFinder.PermissionResultListener, LocationFinder.ActivityResultListener
{
	/**
	 * Filled by ButterKnife in onCreateView and nulled again by the unbinder in onDestroyView.
	 */
	@BindView( R.id.frag_detail_quick_search_root_layout )
	CoordinatorLayout rootLayout;

	@BindView( R.id.frag_detail_quick_search_rv )
	RecyclerView recyclerViewHistory;

	@BindView( R.id.frag_detail_quick_search_keyword )
	RecyclerView recyclerViewKeyword;

	/**
	 * Created in onCreate, so it outlives the view. Its view, locationFinder and subscriptions are
	 * set and cleared by this fragment's lifecycle methods.
	 */
	public QuickSearchPresenter presenter;

	/**
	 * Kept from ButterKnife.bind so that onDestroyView can clear the view fields.
	 */
	public Unbinder unbinder;

	/**
	 * The hosting activity, cast in onAttach.
	 */
	public SearchScreenListener listener;

	public DetailAdapter historyAdapter;

	public SearchKeywordAdapter keywordAdapter;

	/**
	 * Reset to 0 in onCreate, and set to the chosen quick search type just before a location
	 * request.
	 */
	public int searchMode;

	/**
	 * Implemented by the hosting activity. setLoading(false) is called here as soon as the view
	 * has been created.
	 */
	public interface SearchScreenListener
	{
		void setLoading( boolean loading );

		void onSearchCancelled();
	}

	/**
	 * Hands activity results to the location finder and returns whether it consumed them.
	 */
	@Override
	public final boolean handleActivityResult( int requestCode, int resultCode )
	{
		return presenter.locationFinder.onActivityResult( requestCode, resultCode );
	}

	@Override
	public final void onActivityCreated( Bundle savedInstanceState )
	{
		super.onActivityCreated( savedInstanceState );
		// Set only after the view exists and cleared in onDestroyView, so the presenter's view is
		// non-null only between those two points.
		presenter.view = this;
	}

	@Override
	public final void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		super.onActivityResult( requestCode, resultCode, data );

		// For request code 2 the location request is sent again with the same arguments as
		// onPredefinedQuickSearchSelected, whatever resultCode and data are.
		if ( 2 == requestCode )
		{
			presenter.locationFinder.requestLocation( 1, "search_keyword_screen" );
		}
	}

	@Override
	public final void onAttach( Context context )
	{
		super.onAttach( context );

		// Throws ClassCastException if the activity does not implement SearchScreenListener.
		this.listener = (SearchScreenListener) context;
	}

	@Override
	public final void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		// Builds the presenter and its dependencies from the application component
		AppComponent component = AppComponentHolder.instance.component;
		// Each dependency taken from the component is checked with requireNonNull. A missing one
		// therefore fails here with a NullPointerException instead of later inside the presenter.
		AppPreferences preferences = component.preferences();
		Objects.requireNonNull( preferences );
		AnalyticsTracker tracker = component.tracker();
		Objects.requireNonNull( tracker );
		Context context = component.context();
		Objects.requireNonNull( context );
		AdDao adDao = component.adDao();
		Objects.requireNonNull( adDao );
		Context resolverContext = component.context();
		Objects.requireNonNull( resolverContext );
		Context holderContext = component.context();
		Objects.requireNonNull( holderContext );
		// The search store gets both holders. The same ResolverHolder instance is also passed to
		// the presenter, so the two share it.
		ContextHolder contextHolder = new ContextHolder( holderContext );
		ResolverHolder resolverHolder = new ResolverHolder( resolverContext );
		Context searchStoreContext = component.context();
		Objects.requireNonNull( searchStoreContext );
		SearchLocalStore searchLocalStore = new SearchLocalStore( searchStoreContext, resolverHolder, contextHolder );
		SavedSearchMapper savedSearchMapper = new SavedSearchMapper();
		// Saved searches, autocomplete and geo lookups each take the component's api, paired with
		// a mapper of their own.
		TeldetecJsonApi savedSearchApi = component.api();
		Objects.requireNonNull( savedSearchApi );
		SavedSearchRepository savedSearchRepository = new SavedSearchRepository( savedSearchApi, savedSearchMapper );
		TeldetecJsonApi autocompleteApi = component.api();
		Objects.requireNonNull( autocompleteApi );
		AutocompleteMapper autocompleteMapper = new AutocompleteMapper();
		AutocompleteService autocompleteService = new AutocompleteService( autocompleteApi, autocompleteMapper );
		Context geoContext = component.context();
		Objects.requireNonNull( geoContext );
		GeoInformationMapper geoInformationMapper = new GeoInformationMapper();
		TeldetecJsonApi geoApi = component.api();
		Objects.requireNonNull( geoApi );
		GeoInfoLoaderContext geoInfoLoader = new GeoInfoLoaderContext( geoContext, geoInformationMapper, geoApi );
		presenter = new QuickSearchPresenter( preferences, tracker, context, adDao, searchLocalStore, resolverHolder, savedSearchRepository, autocompleteService, geoInfoLoader );
		// No quick search type has been chosen yet at this point.
		searchMode = 0;
	}

	@Override
	public final View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		View newView = inflater.inflate( R.layout.fragment_detail_quick_search, container, false );
		// Fills the @BindView fields from the new layout. The returned Unbinder is kept for
		// onDestroyView.
		unbinder = ButterKnife.bind( this, newView );
		return newView;
	}

	@Override
	public final void onDestroyView()
	{
		super.onDestroyView();
		// Clears the view fields, then releases the finder created in onViewCreated and detaches
		// the presenter. After this the presenter no longer has this fragment as its view.
		unbinder.unbind();
		presenter.locationFinder.release();
		presenter.view = null;
	}

	@Override
	public final void onPause()
	{
		super.onPause();
		LocationFinder locationFinder = presenter.locationFinder;
		// Pairs with the register call in onResume, so the finder is on the event bus only while
		// the fragment is resumed.
		locationFinder.eventBus.unregister( locationFinder );
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		getActivity();
		LocationFinder locationFinder = presenter.locationFinder;
		locationFinder.eventBus.register( locationFinder );
		// The screen is tracked on every resume, not only the first time it is shown.
		presenter.tracker.trackScreen( "Search - Keyword" );

		// defer runs LoadSearchesList only when subscribed, on the io scheduler, and
		// RememberedSearchCallback receives the results on the main thread. The subscription is
		// stored on the presenter so that onStop can cancel it.
		presenter.rememberedSearchSubscription = Observable.defer( new LoadSearchesList( presenter.categoryUseCase ) )
				 .observeOn( AndroidSchedulers.mainThread() )
				 .subscribeOn( Schedulers.io() )
				 .subscribe( new RememberedSearchCallback( presenter ) );

		// The account data is dereferenced directly below, so this code assumes stored account
		// data is present.
		AccountData accountData = presenter.settings.getAccountData();
		// Saved searches are loaded with the stored account's elm id, security key and device id,
		// from offset 0, at most 5.
		presenter.savedSearchSubscription = Observable.defer( new GetRememberedSearchCall( presenter.historyUseCase, accountData.elmId, accountData.securityKey, accountData.deviceId, 0, 5 ) )
				 .observeOn( AndroidSchedulers.mainThread() )
				 .subscribeOn( Schedulers.io() )
				 .subscribe( new SavedSearchCallback( presenter ) );
	}

	@Override
	public final void onStop()
	{
		super.onStop();
		// Cancels all four presenter subscriptions. searchSubscription is also the one that
		// onClearRequest writes its delete to.
		Disposables.unsubscribe( presenter.searchSubscription, presenter.rememberedSearchSubscription, presenter.savedSearchSubscription, presenter.suggestionSubscription );
	}

	@Override
	public final void onViewCreated( View view, Bundle savedInstanceState )
	{
		// The host's loading state is switched off as soon as the view exists.
		listener.setLoading( false );

		recyclerViewHistory.setLayoutManager( new LinearLayoutManager( getActivity() ) );
		// The history adapter takes this fragment as its listener through a field, so the
		// adapter's callbacks reach this fragment.
		historyAdapter = new DetailAdapter();
		historyAdapter.listener = this;
		recyclerViewHistory.setAdapter( historyAdapter );

		// The keyword adapter takes its listener through the constructor instead.
		this.keywordAdapter = new SearchKeywordAdapter( this );
		recyclerViewKeyword.setLayoutManager( new LinearLayoutManager( getActivity() ) );
		recyclerViewKeyword.setAdapter( keywordAdapter );

		// onResume, onPause, onDestroyView and the request and result methods all dereference
		// presenter.locationFinder, so they rely on this line having run.
		presenter.locationFinder = new LocationFinder( getActivity(), presenter.tracker, presenter.resultsProvider, presenter.settings, presenter );
	}

	/**
	 * The nearby row asks for the device location first; the presenter's onLocation then runs the
	 * search for this mode.
	 */
	@Override
	public final void onPredefinedQuickSearchSelected( int quickSearchType )
	{
		// The type is stored before the request, so it is already set by the time the location
		// arrives.
		searchMode = quickSearchType;
		presenter.locationFinder.requestLocation( 1, "search_keyword_screen" );
	}

	/**
	 * Removes every stored last search on the io scheduler.
	 */
	@Override
	public final void onClearRequest()
	{
		// The context is copied to a local for the lambda to capture. With null selection
		// arguments, the delete removes all rows under LAST_SEARCHES_URI. Its result is not
		// observed, and the subscription overwrites presenter.searchSubscription, which onStop
		// cancels.
		Context context = presenter.context;
		presenter.searchSubscription = Observable.fromCallable( () -> context.getContentResolver().delete( TeldetecProvider.LAST_SEARCHES_URI, null, null ) )
				 .subscribeOn( Schedulers.io() )
				 .subscribe();
	}

	@Override
	public final boolean onPermissionResult( int requestCode, String[] permissions, int[] results )
	{
		// Returns whatever the finder reports for this permission result.
		return presenter.locationFinder.onRequestPermissionsResult( requestCode, permissions, results );
	}

	public final void showLocationRequiredMessage()
	{
		// Long Snackbar anchored on the root CoordinatorLayout. It needs the view to be bound.
		Snackbar.make( rootLayout, R.string.cannot_search_without_location, Snackbar.LENGTH_LONG ).show();
	}

	public final void setHistoryVisible( boolean visible )
	{
		// Uses GONE rather than INVISIBLE, so the hidden list takes no layout space.
		recyclerViewHistory.setVisibility( visible ? View.VISIBLE : View.GONE );
	}

	public final void setKeywordVisible( boolean visible )
	{
		// Same GONE/VISIBLE rule as for the history list.
		recyclerViewKeyword.setVisibility( visible ? View.VISIBLE : View.GONE );
	}
}
