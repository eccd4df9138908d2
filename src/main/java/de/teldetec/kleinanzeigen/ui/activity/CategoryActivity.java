/*
 * Lets the user pick a category, in one of two modes chosen by the intent. Search mode loads the
 * root categories; insert mode first fetches categories matching the entered headline, shows them
 * as recommendations, then loads the root list. Loads start through CategoryLoadTask or the API,
 * and responses are handled as sticky EventBus events by the onEventMainThread overloads while the
 * activity is registered, between onStart and onStop. Opening a category pushes its parent onto
 * categoryStack, and back pops it. A choice goes back to the caller as a Category result extra
 * through finishWithCategory.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ad.CategoryListAdapter;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.entity.category.Category;

import di.AppComponent;
import di.AppComponentHolder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model.CategoriesResponse;
import app.model.ServiceResultResponse;

import navigation.NavigateUpClickListener;

import app.network.AppPreferences;

import app.serviceresult.ServiceResultCallback;
import app.serviceresult.ServiceResultHolder;

import tasks.CategoryLoadTask;

import app.tracking2.AnalyticsTracker;

import app.ui.common.ToolbarStyler;

public class CategoryActivity extends AppCompatActivity implements CategoryListAdapter.OnCategoryClickListener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Separate event types let each onEventMainThread overload receive only its own kind of
     * response.
     */
    public static final class CategoryListEvent extends ServiceResultHolder<ServiceResultResponse> {}

    public static final class CategoryChildrenEvent extends ServiceResultHolder<ServiceResultResponse> {}

    public static final class CategoryMatchesEvent extends ServiceResultHolder<ServiceResultResponse> {}

    @BindView(R.id.activity_cat_list)
    RecyclerView list;
    @BindView(R.id.activity_cat_pb_loading)
    ProgressBar loadIndicator;
    @BindView(R.id.activity_cat_txt_empty)
    TextView errorText;
    @BindView(R.id.full_screen_toolbar)
    Toolbar toolbar;

    public CategoryListAdapter adapter;

    /**
     * Holds "search" or "insert", which is passed to every CategoryLoadTask; it is set together
     * with searchMode in onCreate.
     */
    public String mode;

    /**
     * The list currently shown; it is the same object passed to showCategories, which filters it
     * and prepends to it in place.
     */
    public List<Category> categories = null;
    public boolean searchMode;

    public String headline;
    /**
     * Parents of the categories opened so far; the first entry is null when drilling starts at the
     * top level, so popping it returns there.
     */
    public ArrayList categoryStack;
    public Category currentCategory;
    /**
     * Cached headline-match response, which loadCategoryMatches reuses so that returning to the
     * top level in insert mode needs no second request.
     */
    public ServiceResultResponse categoryResponse;
    public TeldetecJsonApi api;
    public AnalyticsTracker tracker;
    public EventBus eventBus;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final AppComponent appComponent = AppComponentHolder.instance.component;
        api = appComponent.apiProvider.get();
        final AppPreferences settings = appComponent.preferencesProvider.get();
        tracker = appComponent.trackerProvider.get();
        setContentView(R.layout.activity_category);
        ButterKnife.bind(this);
        toolbar.setTitle(R.string.choose_category_title);
        ToolbarStyler.setNavigationIcon(toolbar, R.drawable.ic_navigation_back);
        toolbar.setNavigationOnClickListener(new NavigateUpClickListener(
                CategoryActivity.this
        ));

        categoryStack = new ArrayList<>();
        currentCategory = null;
        eventBus = EventBus.getDefault();

        searchMode = true;

        if (getIntent() != null) {
            headline = getIntent().getStringExtra("enteredHeadline");
            // A true browseForInsertAd flag switches to insert mode; a missing flag leaves search
            // mode on.
            searchMode = !getIntent().getBooleanExtra("browseForInsertAd", false);
        } else {
            // clear pending events
            eventBus.removeStickyEvent(CategoryListEvent.class);
            eventBus.removeStickyEvent(CategoryChildrenEvent.class);
            eventBus.removeStickyEvent(CategoryMatchesEvent.class);
        }

        final String pageName = getIntent().getStringExtra("sourceName");

        tracker.trackScreen(pageName + " - Category");

        // The adapter receives the mode, and this activity as its click listener, before any data
        // arrives.
        adapter = new CategoryListAdapter(searchMode);
        adapter.clickListener = this;

        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        if (searchMode) {
            mode = "search";
            loadRootCategories();
        } else {
            mode = "insert";
            loadCategoryMatches();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registering in onStart delivers any sticky result posted while the activity was stopped;
        // each handler removes its event so that it is not delivered again on the next start.
        eventBus.register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Override
    public final void onBackPressed() {
        boolean isBackPressConsumed = false;
        // Example: opening A and then B from the top level leaves the stack as [null, A] with B
        // current. Back opens A (stack [null]); back again sets the current category to null and
        // reloads the top level (stack empty); a third back falls through to the default
        // behaviour.
        if (categoryStack.size() >= 1) {
            int lastIndex;
            if ((lastIndex = categoryStack.size() - 1) >= 0) {
                currentCategory = (Category) categoryStack.get(lastIndex);
                categoryStack.remove(lastIndex);
                openCategory(currentCategory, false);
                isBackPressConsumed = true;
            }
        }
        if (!isBackPressConsumed) {
            super.onBackPressed();
        }
    }

    public final void finishWithCategory(Category category) {
        Intent intent = new Intent();

        // A null category means "all": a synthetic Category with id "0" and the default label is
        // returned in its place.
        if (category != null) {
            intent.putExtra("CategoryActivity.category", (Parcelable) category);
            // The comment extra is added only when the comment is non-empty.
            if (!TextUtils.isEmpty(category.getComment())) {
                intent.putExtra("CategoryActivity.categoryComment", category.getComment());
            }
        } else {
            // choose all
            intent.putExtra("CategoryActivity.category", (Parcelable) new Category("0", getString(R.string.search_label_default_category), "0", null));
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    public final void openCategory(Category category, boolean forward) {
        if (category == null) {
            // A null category stands for the top level. With a non-empty stack the roots reload;
            // otherwise search mode loads the roots, while insert mode goes through
            // loadCategoryMatches, which reuses any cached matches.
            if (categoryStack.size() > 0) {
                // resetting to top level
                loadRootCategories();
            } else {
                if (searchMode) {
                    loadRootCategories();
                } else {
                    loadCategoryMatches();
                }
            }
        } else {
            if (forward) {
                // Only forward navigation pushes the previous category; back navigation has
                // already popped the stack and just reloads the given category.
                categoryStack.add(currentCategory);
                currentCategory = category;
            }
            loadIndicator.setVisibility(View.VISIBLE);
            // Children are requested by the category's path number, where loadRootCategories
            // passes "0"; the two calls also pass 2 and 1 respectively.
            new CategoryLoadTask(api, getApplicationContext(), category.getCatPathNo(), 2, mode).execute();
        }
    }

    public final void loadRootCategories() {
        loadIndicator.setVisibility(View.VISIBLE);
        new CategoryLoadTask(api, getApplicationContext(), "0", 1, mode).execute();
    }

    public void onEventMainThread(CategoryListEvent event) {
        // Removing the sticky event keeps it from being redelivered after the next register in
        // onStart.
        eventBus.removeStickyEvent(event);
        loadIndicator.setVisibility(View.INVISIBLE);

        // A true getResultCode() or an unsuccessful result counts as a failure: only the error
        // text is shown, and the list is left as it was.
        if (event.getResultCode() || !event.result.isSuccess()) {
            errorText.setVisibility(View.VISIBLE);
            return;
        }

        CategoriesResponse serviceResult = event.result.serviceResult;
        List<Category> resultList = serviceResult != null ? serviceResult.categories : null;

        list.setVisibility(View.VISIBLE);

        showCategories(resultList, false);
    }

    public void onEventMainThread(CategoryChildrenEvent event) {
        eventBus.removeStickyEvent(event);
        loadIndicator.setVisibility(View.INVISIBLE);

        List<Category> resultList;
        if (event.getResultCode() || !event.result.isSuccess()) {
            // Unlike the root handler, a failed child load also forgets the current list and hides
            // it.
            errorText.setVisibility(View.VISIBLE);
            this.categories = null;
            list.setVisibility(View.GONE);
            return;
        }

        CategoriesResponse serviceResult = event.result.serviceResult;
        resultList = serviceResult != null ? serviceResult.categories : null;

        list.setVisibility(View.VISIBLE);

        showCategories(resultList, false);
    }

    public void onEventMainThread(CategoryMatchesEvent event) {
        eventBus.removeStickyEvent(event);
        // If matching fails, insert mode simply falls back to the root list.
        if (event.getResultCode() || !event.result.isSuccess()) {
            loadRootCategories();
            return;
        }
        // The response is kept so that later calls to loadCategoryMatches can reuse it without a
        // network request.
        categoryResponse = event.result;
        boolean categoriesFound = false;
        if (categoryResponse.serviceResult != null
                && categoryResponse.serviceResult.categories != null
                && !categoryResponse.serviceResult.categories.isEmpty()) {
            categoriesFound = true;
        }
        if (categoriesFound) {
            List<Category> resultList = null;

            resultList = categoryResponse.serviceResult != null ? categoryResponse.serviceResult.categories : null;

            // Matches go into the recommended section, and the root list is loaded afterwards
            // whether or not any matches were found.
            showCategories(resultList, true);
        }
        loadRootCategories();
    }


    public final void showCategories(List<Category> categories, boolean addToMatch) {
        // A null list, for example from a response without a service result, shows a toast and the
        // error text.
        if (categories == null) {
            Toast.makeText(this, R.string.common_error_trylater_message, Toast.LENGTH_LONG).show();
            errorText.setVisibility(View.VISIBLE);
            return;
        }
        this.categories = categories;
        if (!searchMode) {
            // filter invalid categories
            Iterator<Category> iterator = this.categories.iterator();
            while (iterator.hasNext()) {
                Category c = iterator.next();
                // Insert mode drops categories whose insert flags contain "RDONLY", removing them
                // from the caller's list itself.
                if (c.getCatInsertFlags() != null && c.getCatInsertFlags().contains("RDONLY")) {
                    iterator.remove();
                }
            }
        }

        if (addToMatch) {
            // Matches are appended, so recommendations accumulate across calls until a deeper
            // category level clears them.
            adapter.recommendedCategories.addAll(this.categories);
            adapter.refresh();
        } else {
            if (searchMode) {
                // In search mode, an "all" entry with id "0" is put first. At the top level it
                // carries the default label; inside a category it gets a label formatted with that
                // category's name and the first child's icon. For example, children [X, Y] under C
                // become [all-entry, X, Y], with the all-entry using X's icon URL.
                String iconUrl = null;
                String allInCategory;
                if (currentCategory == null) {
                    allInCategory = getString(R.string.search_label_default_category);
                } else {
                    adapter.recommendedCategories.clear();
                    adapter.refresh();
                    allInCategory = getString(R.string.category_choose_all_in_format, currentCategory.getCatName());
                    if (!this.categories.isEmpty()){
                        iconUrl = this.categories.get(0).getCatIconUrl();
                    }
                }
                Category defaultCategory = new Category("0", allInCategory, "0", null);
                defaultCategory.setCatIconUrl(iconUrl);
                categories.add(0, defaultCategory);
            }
            // Recommendations appear only at the top level; opening any category clears them.
            if (currentCategory != null) {
                adapter.recommendedCategories.clear();
                adapter.refresh();
            }

            // The header shows the open category's name, or nothing at the top level.
            adapter.headerTitle = currentCategory != null ? currentCategory.getCatName() : null;
            adapter.categoryItems.clear();
            adapter.categoryItems.addAll(categories);
            adapter.refresh();
        }

        errorText.setVisibility(View.GONE);
    }


    /**
     *
     * find categories based on given headline.
     *
     */
    public final void loadCategoryMatches() {

        // Uses the cached matches when present. Otherwise it shows the loader and gives the API a
        // callback that wraps a new CategoryMatchesEvent for the entered headline.
        if (categoryResponse != null) {
            boolean categoriesFound = false;
            if (categoryResponse.serviceResult != null && categoryResponse.serviceResult.categories != null
                    && !categoryResponse.serviceResult.categories.isEmpty()) {
                categoriesFound = true;
            }
            if (categoriesFound) {
                CategoriesResponse serviceResult = categoryResponse.serviceResult;
                List<Category> resultList = serviceResult != null ? serviceResult.categories : null;
                showCategories(resultList, true);
            }
            loadRootCategories();
        } else {
            loadIndicator.setVisibility(View.VISIBLE);
            ServiceResultCallback<ServiceResultResponse> callback = new ServiceResultCallback<>(new CategoryMatchesEvent());
            api.getCategoryMatches(headline, callback);
        }
    }

}
