/*
 * Fetches autocomplete suggestions for one query from the service's API and wraps them as an
 * Observable of suggestion models. Each server suggestion becomes a SuggestionModel carrying its
 * text, the originating query as source, and an optional category model built from the server
 * category's id, name and two flags. The emitted list is null when the request throws a
 * RetrofitError or the response does not report success, and empty when the server sends no
 * suggestions.
 */
package app.search;

import rx.Observable;
import rx.functions.Func0;
import app.autocomplete.AutocompleteCategory;
import app.autocomplete.AutocompleteResponse;
import app.autocomplete.AutocompleteSuggestion;
import de.teldetec.kleinanzeigen.search.presentation.model.CategoryModel;
import de.teldetec.kleinanzeigen.search.presentation.model.SuggestionModel;
import retrofit.RetrofitError;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the search string to the server.
 */
public final class AutocompleteCall implements Func0 {

    public final AutocompleteService service;

    public final String query;

    public AutocompleteCall(AutocompleteService service, String query) {
        this.service = service;
        this.query = query;
    }

    @Override
    public final Object call() {
        List<SuggestionModel> suggestions = null;
        try {
            // A RetrofitError thrown here skips all mapping and leaves suggestions null.
            AutocompleteResponse response = service.api.getSearchAutocomplete(query, "0");

            if (response.isSuccess()) {
                List<AutocompleteSuggestion> items = response.serviceResult.suggestions;
                // A successful response always produces a non-null list, even with zero
                // suggestions, so an empty result stays distinguishable from a failed one, which
                // is null.
                suggestions = new ArrayList<SuggestionModel>(0);
                if (items != null && !items.isEmpty()) {
                    for (AutocompleteSuggestion item : items) {
                        SuggestionModel.SuggestionModelBuilder builder = new SuggestionModel.SuggestionModelBuilder();
                        builder.text = item.suggestion;
                        AutocompleteCategory category = item.category;
                        CategoryModel categoryModel;
                        // A suggestion without a category gets a null category model rather than
                        // an empty one.
                        if (category != null) {
                            CategoryModel.CategoryModelBuilder categoryBuilder = new CategoryModel.CategoryModelBuilder();
                            categoryBuilder.slug = category.id;
                            categoryBuilder.name = category.name;
                            Boolean hidden = category.hidden;
                            // A missing hidden or highlight flag defaults to false. A hidden category
                            // shows no caption; a highlighted one is set in the medium typeface.
                            categoryBuilder.selectable = hidden == null ? false : hidden.booleanValue();
                            Boolean highlight = category.highlight;
                            categoryBuilder.leaf = highlight == null ? false : highlight.booleanValue();
                            categoryModel = new CategoryModel(categoryBuilder);
                        } else {
                            categoryModel = null;
                        }
                        builder.category = categoryModel;
                        // Every model records the query that produced it, so all suggestions from
                        // one call share the same source.
                        builder.source = query;
                        suggestions.add(new SuggestionModel(builder));
                    }
                }
            }
        } catch (RetrofitError error) {
            // a failed request yields no suggestions
        }
        // Observable.just receives the list as it is, so a failed or unsuccessful request emits a
        // single null value instead of an error.
        return Observable.<List<SuggestionModel>>just(suggestions);
    }
}
