/*
 * Binds the reset button, the badge background, the badge caption and the toolbar of
 * SearchFilterActivity, and clears them on unbind. Every lookup is required, so a layout lacking
 * any of these ids fails during ButterKnife.bind in onCreate. The caption and the toolbar are also
 * type-checked by castView.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class SearchFilterActivity_ViewBinding implements Unbinder {
  public SearchFilterActivity target;

  public SearchFilterActivity_ViewBinding(SearchFilterActivity target, View source) {
    this.target = target;

    target.resetButton = Utils.findRequiredView(source, R.id.activity_search_filter_reset_button, "field 'resetButton'");
    target.filterIndicatorBackground = Utils.findRequiredView(source, R.id.activity_search_filter_indicator_background, "field 'filterIndicatorBackground'");
    target.filterIndicatorCaption = Utils.castView(Utils.findRequiredView(source, R.id.activity_search_filter_indicator_caption, "field 'filterIndicatorCaption'"), R.id.activity_search_filter_indicator_caption, "field 'filterIndicatorCaption'", TextView.class);
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.full_screen_toolbar, "field 'toolbar'"), R.id.full_screen_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SearchFilterActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the settings callbacks would read null view fields, so they must not arrive after
    // unbind.
    target.resetButton = null;
    target.filterIndicatorBackground = null;
    target.filterIndicatorCaption = null;
    target.toolbar = null;
  }
}
