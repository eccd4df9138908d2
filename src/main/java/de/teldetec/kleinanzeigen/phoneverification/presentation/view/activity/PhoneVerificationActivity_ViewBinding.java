/*
 * Assigns the activity's toolbar and progress views by id from the given root view, and sets them
 * to null on unbind. ButterKnife's findRequiredView and castView throw, naming the field, when a
 * view is missing or has the wrong type.
 */
package de.teldetec.kleinanzeigen.phoneverification.presentation.view.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class PhoneVerificationActivity_ViewBinding implements Unbinder {
  /**
   * All three views must exist in the layout PhoneVerificationActivity sets before binding.
   */
  public PhoneVerificationActivity_ViewBinding(PhoneVerificationActivity target, View view) {
    this.target = target;
    target.toolbar = Utils.castView(Utils.findRequiredView(view, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBackground = Utils.findRequiredView(view, R.id.full_screen_progress_background, "field 'progressBackground'");
    target.progressBar = Utils.castView(Utils.findRequiredView(view, R.id.full_screen_progress_bar, "field 'progressBar'"), R.id.full_screen_progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public final void unbind() {
    PhoneVerificationActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.progressBackground = null;
    target.progressBar = null;
  }

  /**
   * Non-null from construction until the first unbind; the null value marks the bindings as
   * cleared.
   */
  public PhoneVerificationActivity target;
}
