/*
 * Runs a search from a tapped keyword suggestion. onClick clears the current search and any chosen
 * saved search, writes the suggestion's text and optional category into the presenter's settings,
 * tracks the event and runs the search. It then tells the fragment's listener the quick search is
 * over and opens the results on the fragment's activity.
 */
package search.quicksearch;

import android.view.View;

import app.profile.listeners.SavedSearchKeyBuilder;
import app.search.filter.QuickSearchPresenter;

import de.teldetec.kleinanzeigen.main.presentation.view.AbstractMainActivity;
import de.teldetec.kleinanzeigen.search.presentation.model.CategoryModel;
import de.teldetec.kleinanzeigen.search.presentation.model.SuggestionModel;
import de.teldetec.kleinanzeigen.search.presentation.view.adapter.SearchKeywordAdapter;
import de.teldetec.kleinanzeigen.search.presentation.view.adapter.SearchKeywordViewHolder;
import de.teldetec.kleinanzeigen.search.presentation.view.fragment.DetailQuickSearchFragment;

public final class SuggestionClickListener implements View.OnClickListener
{
    public final SuggestionModel suggestion;
    /**
     * The listener must be a DetailQuickSearchFragment, or onClick throws ClassCastException.
     */
    public final SearchKeywordAdapter.SuggestionListener listener;

    public SuggestionClickListener( SuggestionModel model, SearchKeywordAdapter.SuggestionListener listener )
    {
        this.listener = listener;
        this.suggestion = model;
    }

    @Override
    public void onClick( View view )
    {
        QuickSearchPresenter presenter = ((DetailQuickSearchFragment) this.listener).presenter;
        // Reset and saved-search clear come first. The query and category below must be written after
        // them.
        presenter.settings.resetSearch();
        presenter.settings.clearSelectedSavedSearchServer();
        String s = suggestion.text;
        // The text goes into the query slot given by presenter.suggestionIndex.
        presenter.settings.setLastQuery(presenter.suggestionIndex, s);
        CategoryModel c = suggestion.category;
        // Without a category, whatever category resetSearch left stays in place.
        if ( c != null )
        {
            presenter.settings.setLastChosenCategoryPathno( c.slug );
            presenter.settings.setLastChosenCategoryName( c.name );
        }
        // Read back after the writes above, so tracking uses the suggestion's category when it has
        // one.
        String key = presenter.settings.getLastChosenCategoryPathno();
        presenter.tracker.resolveCategory( key );
        // The tracked label is "Suggestion" followed by the key built from the current settings.
        presenter.tracker.trackEvent( "Search", "Search execution", "Suggestion" + SavedSearchKeyBuilder.buildSearchKey( presenter.settings ) );
        // The search runs before the results screen is opened.
        presenter.runSearch();
        ((DetailQuickSearchFragment) presenter.view).listener.onSearchCancelled();
        AbstractMainActivity.openSearch(((DetailQuickSearchFragment) presenter.view).getActivity());
    }
}
