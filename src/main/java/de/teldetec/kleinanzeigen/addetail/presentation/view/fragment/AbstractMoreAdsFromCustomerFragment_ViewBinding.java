/*
 * Fills the view fields of the customer ads fragment from its inflated layout and clears them
 * again. The constructor finds each of the six views by id, with a typed cast where the field is
 * not a plain View; a missing id fails there with the quoted field name. unbind nulls the target
 * first, so a second call throws, and then nulls all six fields.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AbstractMoreAdsFromCustomerFragment_ViewBinding implements Unbinder {
  public AbstractMoreAdsFromCustomerFragment target;

  public AbstractMoreAdsFromCustomerFragment_ViewBinding(final AbstractMoreAdsFromCustomerFragment target, final View source) {
    this.target = target;

    // rootLayout and statusBarBackground are plain Views, so no cast is needed.
    target.rootLayout = Utils.findRequiredView(source, R.id.customer_ads_root_layout, "field 'rootLayout'");
    target.statusBarBackground = Utils.findRequiredView(source, R.id.full_screen_status_bar_background, "field 'statusBarBackground'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.full_screen_toolbar, "field 'toolbar'", Toolbar.class);
    target.swipeView = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeView'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public final void unbind() {
    AbstractMoreAdsFromCustomerFragment target = this.target;
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment must not touch its views; onDestroyView calls unbind only after
    // detaching the bus and the loader.
    target.rootLayout = null;
    target.statusBarBackground = null;
    target.toolbar = null;
    target.swipeView = null;
    target.recyclerView = null;
    target.progressBar = null;
  }
}
