/*
 * Generated ButterKnife binding that assigns the keyword holder's description and reset-all views
 * from the root view and nulls them in unbind(); both are plain View fields, so no cast is needed.
 */
package de.teldetec.kleinanzeigen.ui.adapter.searchholder;

import android.view.View;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class SearchResetKeywordViewHolder_ViewBinding implements Unbinder {
    public SearchResetKeywordViewHolder target;

    public SearchResetKeywordViewHolder_ViewBinding(SearchResetKeywordViewHolder target, View source) {
        this.target = target;

        target.resetKeywordDescription = Utils.findRequiredView(source, R.id.explore_reset_keyword_description, "field 'resetKeywordDescription'");
        target.resetAllButton = Utils.findRequiredView(source, R.id.explore_reset_all_button, "field 'resetAllButton'");
    }

    @Override
    public final void unbind() {
        SearchResetKeywordViewHolder target = this.target;
        // Guards against a repeated unbind() on an already cleared holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.resetKeywordDescription = null;
        target.resetAllButton = null;
    }
}
