/*
 * Reruns a saved search when its row is tapped. onClick reaches the quick-search presenter through
 * the row's listener chain, records the category, stores the search in the background and restarts
 * the main activity carrying the saved search. Nothing happens when the holder has no listener or
 * the adapter has none.
 */
package search.quicksearch;

import rx.Observable;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.search.InsertOrNull;
import app.search.SavedSearchToEntity;
import app.search.filter.QuickSearchPresenter;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractMainActivity;
import de.teldetec.kleinanzeigen.search.presentation.view.adapter.DetailAdapter;
import de.teldetec.kleinanzeigen.search.presentation.view.adapter.SavedSearchViewHolder;
import de.teldetec.kleinanzeigen.search.presentation.view.fragment.DetailQuickSearchFragment;

import rx.schedulers.Schedulers;


public final class SavedSearchClickListener implements View.OnClickListener
{
    public final SavedSearchModel savedSearch;
    /**
     * Its listener must be a DetailAdapter whose own listener is a DetailQuickSearchFragment, or
     * onClick throws ClassCastException.
     */
    public final SavedSearchViewHolder adapter;

    public SavedSearchClickListener( SavedSearchViewHolder adapter, SavedSearchModel savedSearch )
    {
        this.adapter = adapter;
        this.savedSearch = savedSearch;
    }

    @Override
    public void onClick( View view )
    {
        SavedSearchViewHolder.ClickListener listener = adapter.listener;
        if ( listener != null )
        {
            DetailAdapter.Listener l = ((DetailAdapter) listener).listener;
            if ( l != null )
            {
                DetailQuickSearchFragment f = (DetailQuickSearchFragment) l;
                QuickSearchPresenter presenter = f.presenter;
                presenter.tracker.resolveCategory( savedSearch.categoryId );
                presenter.settings.setNewNearbySearch(false);
                // Deferred so the entity is built only on subscription; the conversion and insert
                // run on the io scheduler, and the subscription is kept on the presenter.
                presenter.searchSubscription = Observable
                        .defer( new SavedSearchToEntity( presenter.searchUseCase, savedSearch ) )
                        .flatMap( new InsertOrNull( presenter.searchUseCase ) )
                        .subscribeOn( Schedulers.io() )
                        .subscribe();
                Context ctx = ((DetailQuickSearchFragment) presenter.view).getActivity();
                int result = AbstractMainActivity.INITIAL_VALUE;
                Intent intent = new Intent( ctx, MainActivity.class );
                // Brings an existing main activity to the front and closes the screens above it
                // instead of stacking a new one.
                intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
                // Carries the whole saved search model under this key.
                intent.putExtra( "dbSearchId", savedSearch );
                ctx.startActivity( intent );
            }
        }
    }
}
