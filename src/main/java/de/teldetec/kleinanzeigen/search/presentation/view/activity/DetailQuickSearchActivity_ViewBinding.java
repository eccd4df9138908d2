/*
 * Binds the four views of DetailQuickSearchActivity by id into its package-private fields and
 * clears them again on unbind. Every lookup is required, so a layout missing one of these ids
 * fails during ButterKnife.bind. For the field, toolbar and progress bar, castView also checks the
 * view's type.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;

import butterknife.internal.Utils;

public class DetailQuickSearchActivity_ViewBinding implements Unbinder {
  public DetailQuickSearchActivity target;

  public DetailQuickSearchActivity_ViewBinding(DetailQuickSearchActivity target, View source) {
    this.target = target;

    target.etQuery = Utils.castView(Utils.findRequiredView(source, R.id.act_detail_quick_search_et_query, "field 'etQuery'"), R.id.act_detail_quick_search_et_query, "field 'etQuery'", TextInputEditText.class);
    target.clearQueryButton = Utils.findRequiredView(source, R.id.act_detail_quick_search_query_clear_button, "field 'clearQueryButton'");
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.full_screen_toolbar, "field 'toolbar'"), R.id.full_screen_toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.quick_search_progress_bar, "field 'progressBar'"), R.id.quick_search_progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    DetailQuickSearchActivity target = this.target;
    // unbind may run only once. A second call finds target already null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null. Only setLoading checks its view,
    // progressBar, for null, so other callbacks touching these fields must not run after unbind.
    target.etQuery = null;
    target.clearQueryButton = null;
    target.toolbar = null;
    target.progressBar = null;
  }
}
