/*
 * Looks up the heading text view by id in the row and stores it on the holder; unbind clears both
 * the field and the target.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DetailQuickSearchHeadingViewHolder_ViewBinding implements Unbinder {
  public DetailQuickSearchHeadingViewHolder target;

  public DetailQuickSearchHeadingViewHolder_ViewBinding(DetailQuickSearchHeadingViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no view with this id or if that view is not a TextView.
    target.textView = Utils.castView(Utils.findRequiredView(source, R.id.row_detail_quick_search_heading_text, "field 'textView'"), R.id.row_detail_quick_search_heading_text, "field 'textView'", TextView.class);
  }

  @Override
  public final void unbind() {
    DetailQuickSearchHeadingViewHolder target = this.target;
    // Unbinding twice throws IllegalStateException, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
