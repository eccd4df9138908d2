/*
 * Connects AbstractSearchResultsFragment's view fields to the views in an inflated layout, and
 * clears them again. The constructor looks up each id under the given root. A missing view, or one
 * of the wrong class, makes findRequiredView or castView throw an exception whose message names
 * the field, so every id must exist in that layout. unbind sets each field and its own target to
 * null, and calling it a second time throws IllegalStateException.
 */
package de.teldetec.kleinanzeigen.main.presentation.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;

import butterknife.internal.Utils;

public class AbstractSearchResultsFragment_ViewBinding implements Unbinder {

    public AbstractSearchResultsFragment target;

    /**
     * Fields declared as plain View use findRequiredView alone; the others also pass through
     * castView, which checks the view against the field's declared class.
     */
    public AbstractSearchResultsFragment_ViewBinding(AbstractSearchResultsFragment target, View view) {
        this.target = target;
        target.appBarLayout = Utils.castView(
                Utils.findRequiredView(view, R.id.search_results_app_bar, "field 'appBarLayout'"),
                R.id.search_results_app_bar,
                "field 'appBarLayout'",
                AppBarLayout.class);
        target.swipeRefreshLayout = Utils.castView(
                Utils.findRequiredView(view, R.id.search_results_swipe, "field 'swipeRefreshLayout'"),
                R.id.search_results_swipe,
                "field 'swipeRefreshLayout'",
                SwipeRefreshLayout.class);
        target.recyclerView = Utils.castView(
                Utils.findRequiredView(view, R.id.search_results_recycler_view, "field 'recyclerView'"),
                R.id.search_results_recycler_view,
                "field 'recyclerView'",
                RecyclerView.class);
        // scrollUpButton, searchButton and noResultsView are declared as View, so no cast check is
        // needed.
        target.scrollUpButton = Utils.findRequiredView(view, R.id.search_results_scroll_up_button, "field 'scrollUpButton'");
        target.searchIcon = Utils.castView(Utils.findRequiredView(view, R.id.search_results_search_icon, "field 'searchIcon'"), R.id.search_results_search_icon, "field 'searchIcon'", ImageView.class);
        target.searchTitle = Utils.castView(Utils.findRequiredView(view, R.id.search_results_search_title, "field 'searchTitle'"), R.id.search_results_search_title, "field 'searchTitle'", TextView.class);
        target.searchKeyword = Utils.castView(Utils.findRequiredView(view, R.id.search_results_search_keyword, "field 'searchKeyword'"), R.id.search_results_search_keyword, "field 'searchKeyword'", TextView.class);
        target.searchButton = Utils.findRequiredView(view, R.id.search_results_search_field_selector, "field 'searchButton'");
        target.clearKeywordButton = Utils.castView(Utils.findRequiredView(view, R.id.search_results_search_clear_button, "field 'clearKeywordButton'"), R.id.search_results_search_clear_button, "field 'clearKeywordButton'", ImageView.class);
        target.searchSaveButton = Utils.castView(Utils.findRequiredView(view, R.id.search_results_search_save_button, "field 'searchSaveButton'"), R.id.search_results_search_save_button, "field 'searchSaveButton'", ImageView.class);
        target.scrollContainer = Utils.castView(Utils.findRequiredView(view, R.id.search_results_scroll_container, "field 'scrollContainer'"), R.id.search_results_scroll_container, "field 'scrollContainer'", ConstraintLayout.class);
        target.noResultsView = Utils.findRequiredView(view, R.id.search_results_no_results, "field 'noResultsView'");
    }

    @Override
    public final void unbind() {
        AbstractSearchResultsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target before the fields makes any later unbind call fail the null check above.
        this.target = null;

        // Every field bound in the constructor is cleared, so the fragment holds no views after
        // onDestroyView.
        target.appBarLayout = null;
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.scrollUpButton = null;
        target.searchIcon = null;
        target.searchTitle = null;
        target.searchKeyword = null;
        target.searchButton = null;
        target.clearKeywordButton = null;
        target.searchSaveButton = null;
        target.scrollContainer = null;
        target.noResultsView = null;
    }
}
