/*
 * Connects a CategoryActivity to four views of its layout and later detaches them. The constructor
 * finds each view by id under the given root view, checks its type and assigns it to the matching
 * activity field. unbind sets those same fields to null and may run only once per binding.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class CategoryActivity_ViewBinding implements Unbinder {
  public CategoryActivity target;

  public CategoryActivity_ViewBinding(CategoryActivity target, View source) {
    this.target = target;

    // findRequiredView fails with the quoted field description when the id is absent, and castView
    // fails when the found view is not a Toolbar, so a layout mismatch shows up at binding time.
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.full_screen_toolbar, "field 'toolbar'"), R.id.full_screen_toolbar, "field 'toolbar'", Toolbar.class);
    target.loadIndicator = Utils.castView(Utils.findRequiredView(source, R.id.activity_cat_pb_loading, "field 'loadIndicator'"), R.id.activity_cat_pb_loading, "field 'loadIndicator'", ProgressBar.class);
    target.list = Utils.castView(Utils.findRequiredView(source, R.id.activity_cat_list, "field 'list'"), R.id.activity_cat_list, "field 'list'", RecyclerView.class);
    target.errorText = Utils.castView(Utils.findRequiredView(source, R.id.activity_cat_txt_empty, "field 'errorText'"), R.id.activity_cat_txt_empty, "field 'errorText'", TextView.class);
  }

  @Override
  public final void unbind() {
    CategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.loadIndicator = null;
    target.list = null;
    target.errorText = null;
  }
}
