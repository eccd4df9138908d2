/*
 * Assigns the activity's four view fields by id from the given root view and sets them to null
 * again on unbind. ButterKnife's findRequiredView and castView throw, naming the field, if a view
 * is missing or has the wrong type.
 */
package de.teldetec.kleinanzeigen.payment.presentation.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class PaymentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; the null value marks the bindings as
   * cleared.
   */
  public PaymentActivity target;

  /**
   * The toolbar, progress background, progress bar and WebView must all exist in the layout that
   * PaymentActivity sets before binding.
   */
  public PaymentActivity_ViewBinding(PaymentActivity target, View view) {
    this.target = target;
    target.toolbar = Utils.castView(Utils.findRequiredView(view, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBackground = Utils.findRequiredView(view, R.id.full_screen_progress_background, "field 'progressBackground'");
    target.progressBar = Utils.castView(Utils.findRequiredView(view, R.id.full_screen_progress_bar, "field 'progressBar'"), R.id.full_screen_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.castView(Utils.findRequiredView(view, R.id.activity_payment_webview, "field 'webView'"), R.id.activity_payment_webview, "field 'webView'", WebView.class);
  }

  @Override
  public final void unbind() {
    PaymentActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.progressBackground = null;
    target.progressBar = null;
    target.webView = null;
  }
}
