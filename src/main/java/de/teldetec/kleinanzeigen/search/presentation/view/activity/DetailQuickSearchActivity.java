/*
 * Hosts the quick search screen: a query field with a clear button, a progress bar and a toolbar,
 * above a DetailQuickSearchFragment whose presenter does the work. When the text changes to two or
 * more characters, any running autocomplete request is cancelled and a new one starts. Shorter
 * text cancels the request and shows history instead. The keyboard's search action is handled by
 * QuickSearchEditorActionListener. The fragment is looked up on first use and cached in
 * searchFragment, and both the watcher and that listener rely on it. Activity and permission
 * results go to LocationFinder first and reach the superclass only when it does not consume them.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.activity;

import rx.Observable;
import rx.Subscription;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;

import de.teldetec.kleinanzeigen.search.presentation.view.fragment.DetailQuickSearchFragment;

import app.clicks.DetailSearchClickListener;
import app.clicks.PreviewTermsClickListener;

import app.util.AppUtils;
import app.util.TextWatcherAdapter;

import app.search.AutocompleteCall;
import app.search.AutocompleteService;

import app.search.filter.CategorySuggestionCallback;
import app.search.filter.QuickSearchPresenter;

import app.ui.common.ToolbarStyler;


import rx.android.schedulers.AndroidSchedulers;

import location.LocationFinder;

import rx.schedulers.Schedulers;

public class DetailQuickSearchActivity extends AppCompatActivity implements DetailQuickSearchFragment.SearchScreenListener {

    public static final int defaultFilter = 0;

    @BindView(R.id.act_detail_quick_search_et_query)
    TextInputEditText etQuery;

    @BindView(R.id.act_detail_quick_search_query_clear_button)
    View clearQueryButton;

    @BindView(R.id.quick_search_progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.full_screen_toolbar)
    Toolbar toolbar;

    /**
     * Stays null until the first text change or search action looks it up by its container id. It
     * is public so QuickSearchEditorActionListener can fill and reuse the same cached reference.
     */
    public DetailQuickSearchFragment searchFragment;

    /**
     * Setting the text to empty fires the text watcher, which cancels any pending suggestion
     * request and switches the fragment back to history.
     */
    public static void clearQuery(final DetailQuickSearchActivity activity) {
        activity.etQuery.setText("");
    }

    @Override
    public void onSearchCancelled() {
        // Only hides the soft keyboard bound to the query field; the screen stays open.
        AppUtils.hideKeyboard(this.etQuery);
    }

    @Override
    public void setLoading(final boolean loading) {
        // progressBar is filled by ButterKnife in onCreate, so this check covers calls that arrive
        // while it is not bound.
        if (this.progressBar != null) {
            this.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (LocationFinder.dispatchActivityResult(this.getSupportFragmentManager(), requestCode, resultCode)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_detail_quick_search);
        ButterKnife.bind(this);
        final Intent intent = this.getIntent();
        // The initial query comes from the "CategoryActivity.inputQuery" extra. When it is missing
        // or empty, the clear button starts hidden and the field stays blank.
        final String inputQuery = intent.getStringExtra("CategoryActivity.inputQuery");
        ToolbarStyler.setNavigationIcon(this.toolbar, R.drawable.ic_navigation_back);
        this.toolbar.setNavigationOnClickListener(new PreviewTermsClickListener(2, this));
        this.clearQueryButton.setOnClickListener(new DetailSearchClickListener(this, 1));
        this.clearQueryButton.setVisibility(TextUtils.isEmpty(inputQuery) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(inputQuery)) {
            // The text is set before the watcher is attached below, so the prefilled query does
            // not start a suggestion request.
            this.etQuery.setText(inputQuery);
        }
        this.etQuery.addTextChangedListener(new TextWatcherAdapter() {

            @Override
            public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
                final DetailQuickSearchActivity activity = DetailQuickSearchActivity.this;
                // The fragment must already be in R.id.act_detail_quick_search_fragment by the
                // first keystroke, because presenter is read right after without a null check.
                if (activity.searchFragment == null) {
                    activity.searchFragment = (DetailQuickSearchFragment) activity.getSupportFragmentManager()
                            .findFragmentById(R.id.act_detail_quick_search_fragment);
                }
                final String query = charSequence.toString();
                final QuickSearchPresenter presenter = activity.searchFragment.presenter;
                // Suggestions are only requested from two characters on
                if (query.length() >= 2) {
                    // Resetting suggestionIndex to 0 marks that a suggestion request was started
                    // for the current text. The editor action listener passes this index to
                    // setLastQuery.
                    presenter.suggestionIndex = 0;
                    final AutocompleteService service = presenter.suggestionUseCase;
                    final Subscription previous = presenter.suggestionSubscription;
                    // Cancelling the previous request first keeps an older, slower response from
                    // overwriting suggestions for newer text. For example, typing "bik" and then
                    // "bike" leaves only the "bike" request running.
                    if (previous != null && !previous.isUnsubscribed()) {
                        previous.unsubscribe();
                    }
                    // Defer means the call runs only when subscribed. It runs on the io scheduler,
                    // and its result is delivered on the main thread to CategorySuggestionCallback
                    // together with the query it was made for.
                    presenter.suggestionSubscription = Observable.defer(new AutocompleteCall(service, query))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new CategorySuggestionCallback(presenter, query));
                } else {
                    // Below two characters, including an emptied field, any pending request is
                    // dropped and the fragment shows history instead of keywords.
                    final Subscription subscription = presenter.suggestionSubscription;
                    if (subscription != null && !subscription.isUnsubscribed()) {
                        presenter.suggestionSubscription.unsubscribe();
                    }
                    ((DetailQuickSearchFragment) presenter.view).setHistoryVisible(true);
                    ((DetailQuickSearchFragment) presenter.view).setKeywordVisible(false);
                }
                // The clear button is visible exactly when the field holds at least one character.
                activity.clearQueryButton.setVisibility(charSequence.length() <= 0 ? View.GONE : View.VISIBLE);
            }
        });
        this.etQuery.setOnEditorActionListener(new QuickSearchEditorActionListener(this));
        this.etQuery.requestFocus();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        if (LocationFinder.dispatchPermissionResult(this.getSupportFragmentManager(), requestCode, permissions, grantResults)) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
