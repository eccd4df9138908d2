/*
 * Binds the recycler view and progress bar of InboxImageGridFragment to its inflated layout, and
 * clears them on unbind. A missing or wrong-typed view makes the constructor throw. A second
 * unbind throws IllegalStateException.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class InboxImageGridFragment_ViewBinding implements Unbinder {
  public InboxImageGridFragment target;

  public InboxImageGridFragment_ViewBinding(InboxImageGridFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public final void unbind() {
    InboxImageGridFragment target = this.target;
    // target is null after the first unbind, so this catches a repeated call from onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
  }
}
