/*
 * Fills the nearby row holder's image, title, category and location views from the row by id, and
 * sets them back to null in unbind.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DetailQuickSearchViewHolder_ViewBinding implements Unbinder {
  public DetailQuickSearchViewHolder target;

  public DetailQuickSearchViewHolder_ViewBinding(DetailQuickSearchViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has the wrong class. The
    // row_detail_quick_search layout therefore has to hold all four ids.
    target.imageView = Utils.castView(Utils.findRequiredView(source, R.id.row_detail_quick_search_image, "field 'imageView'"), R.id.row_detail_quick_search_image, "field 'imageView'", ImageView.class);
    target.titleText = Utils.castView(Utils.findRequiredView(source, R.id.row_detail_quick_search_title, "field 'titleText'"), R.id.row_detail_quick_search_title, "field 'titleText'", TextView.class);
    target.categoryText = Utils.castView(Utils.findRequiredView(source, R.id.row_detail_quick_search_category, "field 'categoryText'"), R.id.row_detail_quick_search_category, "field 'categoryText'", TextView.class);
    target.locationText = Utils.castView(Utils.findRequiredView(source, R.id.row_detail_quick_search_location, "field 'locationText'"), R.id.row_detail_quick_search_location, "field 'locationText'", TextView.class);
  }

  @Override
  public final void unbind() {
    DetailQuickSearchViewHolder target = this.target;
    // Unbind works only once, because the target is dropped before its fields and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's views are null, so the holder must not be used again.
    target.imageView = null;
    target.titleText = null;
    target.categoryText = null;
    target.locationText = null;
  }
}
