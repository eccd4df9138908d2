package de.teldetec.kleinanzeigen.inbox.presentation.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import q1.c_2;

/**
 * Binds the grid's RecyclerView and ProgressBar by resource id.
 */
public class InboxImageGridFragment_ViewBinding implements Unbinder {
  public InboxImageGridFragment target;

  public InboxImageGridFragment_ViewBinding(InboxImageGridFragment target, View source) {
    this.target = target;

    target.recyclerView = c_2.a(c_2.b(R.id_2.recycler_view, source, "field 'recyclerView'"), R.id_2.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = c_2.a(c_2.b(R.id_2.progress_bar, source, "field 'progressBar'"), R.id_2.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  /**
   * A second call throws, because target is cleared first. Both view fields are null afterwards.
   */
  @Override
  public final void unbind() {
    InboxImageGridFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
  }
}
