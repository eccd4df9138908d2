/*
 * Sets the keyword holder's four views from the row by id, casting the category group to a
 * ConstraintLayout Group, and clears them on unbind.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchKeywordViewHolder_ViewBinding implements Unbinder {
  public SearchKeywordViewHolder target;

  public SearchKeywordViewHolder_ViewBinding(SearchKeywordViewHolder target, View source) {
    this.target = target;

    // The parent is taken as a plain View; the other three lookups also check the class and throw
    // on a mismatch.
    target.keywordParent = Utils.findRequiredView(source, R.id.quick_search_keyword_parent, "field 'keywordParent'");
    target.keywordText = Utils.castView(Utils.findRequiredView(source, R.id.quick_search_keyword, "field 'keywordText'"), R.id.quick_search_keyword, "field 'keywordText'", TextView.class);
    target.categoryText = Utils.castView(Utils.findRequiredView(source, R.id.quick_search_keyword_category, "field 'categoryText'"), R.id.quick_search_keyword_category, "field 'categoryText'", TextView.class);
    target.categoryGroup = Utils.castView(Utils.findRequiredView(source, R.id.quick_search_keyword_category_group, "field 'categoryGroup'"), R.id.quick_search_keyword_category_group, "field 'categoryGroup'", Group.class);
  }

  @Override
  public final void unbind() {
    SearchKeywordViewHolder target = this.target;
    // Unbind can run only once, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the bound views are cleared; the two fonts stay on the holder.
    target.keywordParent = null;
    target.keywordText = null;
    target.categoryText = null;
    target.categoryGroup = null;
  }
}
