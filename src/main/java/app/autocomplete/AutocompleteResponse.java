/*
 * Gson shape of the autocompletion answer. The nested result adds the Suggestions list.
 */
package app.autocomplete;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of GetSearchAutocomplete: suggested search terms, each with an optional category.
 */
public final class AutocompleteResponse extends ServiceResultBase {

    @Expose
    @SerializedName("ServiceResult")
    public AutocompleteServiceResult serviceResult;

    @Override
    public final ServiceResultCore getResultBase() {
        return serviceResult;
    }

    public static final class AutocompleteServiceResult extends ServiceResultCore {

        /**
         * Null when the answer has no Suggestions key.
         */
        @Expose
        @SerializedName("Suggestions")
        public List<AutocompleteSuggestion> suggestions;
    }
}
