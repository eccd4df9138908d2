package de.teldetec.kleinanzeigen.search.presentation.view.fragment;

import rx.Observable;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.NonNullChecks;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;

import de.teldetec.kleinanzeigen.custcenter.domain.AccountData;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.search.presentation.view.adapter.DetailAdapter;
import de.teldetec.kleinanzeigen.search.presentation.view.adapter.SearchKeywordAdapter;

import autocomplete.AutocompleteMapper;
import dao.AdDao;
import di.AppComponent;
import di.AppComponentHolder;
import geo.GeoInfoLoader;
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
 * Keyword search screen with two lists, search history and keyword suggestions, plus location
 * lookup through the presenter. The hosting activity must implement SearchScreenListener, since
 * onAttach casts the context to it.
 */
public class DetailQuickSearchFragment extends Fragment implements QuickSearchView, DetailAdapter.Listener, SearchKeywordAdapter.SuggestionListener, LocationFinder.PermissionResultListener, LocationFinder.ActivityResultListener
{
	@BindView( R.id.frag_detail_quick_search_root_layout )
	CoordinatorLayout rootLayout;

	@BindView( R.id.frag_detail_quick_search_rv )
	RecyclerView recyclerViewHistory;

	@BindView( R.id.frag_detail_quick_search_keyword )
	RecyclerView recyclerViewKeyword;

	public QuickSearchPresenter presenter;

	/**
	 * Set in onCreateView and used in onDestroyView.
	 */
	public Unbinder unbinder;

	public SearchScreenListener listener;

	public DetailAdapter historyAdapter;

	public SearchKeywordAdapter keywordAdapter;

	/**
	 * Reset to 0 on every onCreate.
	 */
	public int searchMode;

	public interface SearchScreenListener
	{
		void setLoading( boolean loading );

		void onSearchCancelled();
	}

	/**
	 * Hands activity results to the location finder and returns whatever handleActivityResult
	 * reports.
	 */
	@Override
	public final boolean onActivityResult2( int requestCode, int resultCode )
	{
		return presenter.locationFinder.onActivityResult( requestCode, resultCode );
	}

	@Override
	public final void onActivityCreated( Bundle savedInstanceState )
	{
		super.onActivityCreated( savedInstanceState );
		// The presenter is built in onCreate and only gets its view here. onDestroyView sets it
		// back to null so the presenter does not keep the fragment.
		presenter.view = this;
	}

	@Override
	public final void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		super.onActivityResult( requestCode, resultCode, data );

		// Only request code 2 starts a new location lookup, passing 1 and this screen's tag.
		if ( 2 == requestCode )
		{
			presenter.locationFinder.findLocation( 1, "search_keyword_screen" );
		}
	}

	@Override
	public final void onAttach( Context context )
	{
		super.onAttach( context );

		// Throws ClassCastException if the host does not implement SearchScreenListener.
		this.listener = (SearchScreenListener) context;
	}

	@Override
	public final void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		// Builds the presenter and its dependencies from the application component
		AppComponent component = AppComponentHolder.instance.component;
		AppPreferences preferences = component.preferences();
		// Each dependency is checked as soon as it is taken from the component, so a missing one
		// fails here in onCreate instead of later inside the presenter.
		NonNullChecks.checkNotNull( preferences );
		AnalyticsTracker tracker = component.tracker();
		NonNullChecks.checkNotNull( tracker );
		Context context = component.context();
		NonNullChecks.checkNotNull( context );
		AdDao adDao = component.adDao();
		NonNullChecks.checkNotNull( adDao );
		Context resolverContext = component.context();
		NonNullChecks.checkNotNull( resolverContext );
		Context resolverStoreContext = component.context();
		NonNullChecks.checkNotNull( resolverStoreContext );
		SearchLocalStore resolverLocalStore = new SearchLocalStore( resolverStoreContext );
		Context holderContext = component.context();
		NonNullChecks.checkNotNull( holderContext );
		ContextHolder contextHolder = new ContextHolder( holderContext );
		ResolverHolder resolverHolder = new ResolverHolder( resolverContext, resolverLocalStore, contextHolder );
		Context searchStoreContext = component.context();
		NonNullChecks.checkNotNull( searchStoreContext );
		SearchLocalStore searchLocalStore = new SearchLocalStore( searchStoreContext );
		SavedSearchMapper savedSearchMapper = new SavedSearchMapper();
		TeldetecJsonApi savedSearchApi = component.api();
		NonNullChecks.checkNotNull( savedSearchApi );
		SavedSearchRepository savedSearchRepository = new SavedSearchRepository( savedSearchApi, savedSearchMapper );
		TeldetecJsonApi autocompleteApi = component.api();
		NonNullChecks.checkNotNull( autocompleteApi );
		AutocompleteMapper autocompleteMapper = new AutocompleteMapper();
		AutocompleteService autocompleteService = new AutocompleteService( autocompleteApi, autocompleteMapper );
		Context geoContext = component.context();
		NonNullChecks.checkNotNull( geoContext );
		GeoInformationMapper geoInformationMapper = new GeoInformationMapper();
		TeldetecJsonApi geoApi = component.api();
		NonNullChecks.checkNotNull( geoApi );
		GeoInfoLoader geoInfoLoader = new GeoInfoLoader( geoContext, geoInformationMapper, geoApi );
		// presenter.locationFinder is not set here. It is created in onViewCreated because it
		// needs the activity, and later lifecycle methods depend on it.
		presenter = new QuickSearchPresenter( preferences, tracker, context, adDao, resolverHolder, searchLocalStore, savedSearchRepository, autocompleteService, geoInfoLoader );
		searchMode = 0;
	}

	@Override
	public final View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		View newView = inflater.inflate( R.layout.fragment_detail_quick_search, container, false );
		// The returned unbinder is kept so onDestroyView can release the bound views.
		unbinder = ButterKnife.bind( newView, this );
		return newView;
	}

	@Override
	public final void onDestroyView()
	{
		super.onDestroyView();
		// Views are unbound, then the location finder is released, then the presenter loses its
		// view.
		unbinder.unbind();
		presenter.locationFinder.release();
		presenter.view = null;
	}

	@Override
	public final void onPause()
	{
		super.onPause();
		LocationFinder locationFinder = presenter.locationFinder;
		// Added in onResume and removed here, so location updates reach the finder only while the
		// fragment is resumed.
		locationFinder.locationClient.removeListener( locationFinder );
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		getActivity();
		LocationFinder locationFinder = presenter.locationFinder;
		locationFinder.locationClient.addListener( locationFinder, false );
		presenter.tracker.trackScreen( "Search - Keyword" );

		// Both loads run on the io scheduler and deliver on the main thread. Their subscriptions
		// are stored on the presenter so onStop can cancel them.
		presenter.rememberedSearchSubscription = Observable.defer( new GetRememberedSearchCall( presenter.searchLocalStore ) )
				 .observeOn( AndroidSchedulers.mainThread() )
				 .subscribeOn( Schedulers.io() )
				 .subscribe( new RememberedSearchCallback( presenter ) );

		AccountData accountData = presenter.preferences.getAccountData();
		// Saved searches are loaded with the stored account's customer id, session id and token,
		// passing 0 and 5.
		presenter.savedSearchSubscription = Observable.defer( new LoadSearchesList( presenter.savedSearchRepository, accountData.customerId, accountData.sessionId, accountData.token, 0, 5 ) )
				 .observeOn( AndroidSchedulers.mainThread() )
				 .subscribeOn( Schedulers.io() )
				 .subscribe( new SavedSearchCallback( presenter ) );
	}

	@Override
	public final void onStop()
	{
		super.onStop();
		// Cancels all four presenter subscriptions, including the search and autocomplete ones
		// this class does not start itself.
		Disposables.unsubscribe( presenter.searchSubscription, presenter.rememberedSearchSubscription, presenter.savedSearchSubscription, presenter.autocompleteSubscription );
	}

	@Override
	public final void onViewCreated( View view, Bundle savedInstanceState )
	{
		// The host's loading state is turned off once the view exists.
		listener.setLoading( false );

		recyclerViewHistory.setLayoutManager( new LinearLayoutManager( getActivity() ) );
		historyAdapter = new DetailAdapter();
		historyAdapter.listener = this;
		recyclerViewHistory.setAdapter( historyAdapter );

		this.keywordAdapter = new SearchKeywordAdapter( this );
		recyclerViewKeyword.setLayoutManager( new LinearLayoutManager( getActivity() ) );
		recyclerViewKeyword.setAdapter( keywordAdapter );

		// Created only after the view exists. onResume, onPause and onDestroyView all use this
		// instance, so they rely on onViewCreated having run.
		presenter.locationFinder = new LocationFinder( getActivity(), presenter.tracker, presenter.geoInfoLoader, presenter.preferences, presenter );
	}

	@Override
	public final boolean onPermissionResult( int requestCode, String[] permissions, int[] results )
	{
		return presenter.locationFinder.onRequestPermissionsResult( requestCode, permissions, results );
	}

	public final void showLocationRequiredMessage()
	{
		// Uses rootLayout, so it works only while the views are bound.
		Snackbar.make( rootLayout, R.string.cannot_search_without_location, Snackbar.LENGTH_LONG ).show();
	}

	public final void setHistoryVisible( boolean visible )
	{
		recyclerViewHistory.setVisibility( visible ? View.VISIBLE : View.GONE );
	}

	public final void setKeywordVisible( boolean visible )
	{
		recyclerViewKeyword.setVisibility( visible ? View.VISIBLE : View.GONE );
	}
}
