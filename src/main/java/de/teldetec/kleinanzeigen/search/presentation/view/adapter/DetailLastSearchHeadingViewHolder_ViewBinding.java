/*
 * Sets the last-search heading holder's text view and clear button from the row by their ids, and
 * clears them again on unbind.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DetailLastSearchHeadingViewHolder_ViewBinding implements Unbinder {
  public DetailLastSearchHeadingViewHolder target;

  public DetailLastSearchHeadingViewHolder_ViewBinding(DetailLastSearchHeadingViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws, naming the field, when the row lacks the id, and castView throws
    // when the view is not a TextView.
    target.textView = Utils.castView(Utils.findRequiredView(source, R.id.row_detail_quick_search_heading_text, "field 'textView'"), R.id.row_detail_quick_search_heading_text, "field 'textView'", TextView.class);
    target.clearButton = Utils.findRequiredView(source, R.id.row_detail_quick_search_clear_button, "field 'clearButton'");
  }

  @Override
  public final void unbind() {
    DetailLastSearchHeadingViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the holder's views are null and must not be used.
    target.textView = null;
    target.clearButton = null;
  }
}
