/*
 * Sets the five shared row views on a DetailSearchViewHolder from the row by id and clears them on
 * unbind. The title spacer is kept as a plain View without a cast.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DetailSearchViewHolder_ViewBinding implements Unbinder {
  public DetailSearchViewHolder target;

  public DetailSearchViewHolder_ViewBinding(DetailSearchViewHolder target, View source) {
    this.target = target;

    // Any missing id or wrongly typed view throws here, so every layout used with this holder must
    // contain all five ids.
    target.imageView = Utils.castView(Utils.findRequiredView(source, R.id.row_detail_quick_search_image, "field 'imageView'"), R.id.row_detail_quick_search_image, "field 'imageView'", ImageView.class);
    target.titleText = Utils.castView(Utils.findRequiredView(source, R.id.row_detail_quick_search_title, "field 'titleText'"), R.id.row_detail_quick_search_title, "field 'titleText'", TextView.class);
    target.titleTextSpace = Utils.findRequiredView(source, R.id.row_detail_quick_search_title_space, "field 'titleTextSpace'");
    target.categoryText = Utils.castView(Utils.findRequiredView(source, R.id.row_detail_quick_search_category, "field 'categoryText'"), R.id.row_detail_quick_search_category, "field 'categoryText'", TextView.class);
    target.locationText = Utils.castView(Utils.findRequiredView(source, R.id.row_detail_quick_search_location, "field 'locationText'"), R.id.row_detail_quick_search_location, "field 'locationText'", TextView.class);
  }

  @Override
  public final void unbind() {
    DetailSearchViewHolder target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards all five view fields are null, and reading them through the holder fails.
    target.imageView = null;
    target.titleText = null;
    target.titleTextSpace = null;
    target.categoryText = null;
    target.locationText = null;
  }
}
