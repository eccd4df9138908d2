/*
 * Feeds a RecyclerView with quick-search suggestions from the public suggestions list. Each row
 * shows the suggestion text with the typed query set in a styled span, and a
 * SuggestionClickListener carrying that suggestion and the adapter's listener. A category caption
 * appears only when the suggestion has a category that is not selectable. Rows are inflated from
 * row_quick_search_keyword.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.adapter;

import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.search.presentation.model.CategoryModel;
import de.teldetec.kleinanzeigen.search.presentation.model.SuggestionModel;

import java.util.ArrayList;

import search.quicksearch.SuggestionClickListener;

public final class SearchKeywordAdapter extends RecyclerView.Adapter {
    /**
     * Raw list of SuggestionModel items that callers fill directly; getItemCount reads its size,
     * so the adapter must be notified after it changes.
     */
    public final ArrayList suggestions = new ArrayList();
    public final SuggestionListener listener;

    public interface SuggestionListener {

    }

    public SearchKeywordAdapter(SuggestionListener suggestionListener) {
        this.listener = suggestionListener;
    }

    @Override
    public final int getItemCount() {
        return this.suggestions.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SearchKeywordViewHolder searchKeywordViewHolder = (SearchKeywordViewHolder) viewHolder;
        SuggestionModel suggestionModel = (SuggestionModel) this.suggestions.get(i);
        searchKeywordViewHolder.keywordParent.setOnClickListener(new SuggestionClickListener(suggestionModel, this.listener));
        SpannableString spannableString = new SpannableString(suggestionModel.text);
        // Leading and trailing spaces are dropped and both sides are lower-cased, so " Bike "
        // matches inside "Mountain bike" at index 9 and the span covers 9 to 13.
        String trim = suggestionModel.source.trim();
        // highlight the typed text inside the suggestion
        int indexOf = spannableString.toString().toLowerCase().indexOf(trim.toLowerCase());
        if (indexOf != -1) {
            spannableString.setSpan(new StyleSpan(1), indexOf, trim.length() + indexOf, 33);
        }
        searchKeywordViewHolder.keywordText.setText(spannableString);
        CategoryModel categoryModel = suggestionModel.category;
        // A null or selectable category hides the caption group and ends binding. Otherwise the
        // caption shows the category name, in the medium typeface for leaf categories and the
        // regular one for the rest.
        if (categoryModel == null || categoryModel.selectable) {
            searchKeywordViewHolder.categoryGroup.setVisibility(View.GONE);
            return;
        }
        searchKeywordViewHolder.categoryGroup.setVisibility(View.VISIBLE);
        searchKeywordViewHolder.categoryText.setText(categoryModel.name);
        searchKeywordViewHolder.categoryText.setTypeface(categoryModel.leaf ? searchKeywordViewHolder.mediumTypeface : searchKeywordViewHolder.regularTypeface);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SearchKeywordViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_quick_search_keyword, viewGroup, false));
    }
}
