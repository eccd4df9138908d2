/*
 * Binds the toolbar, WebView and loading view of CommonWebViewActivity from its layout and clears
 * them on unbind. A missing id or a wrong view type fails in the constructor; the loading view is
 * kept as a plain View, so it needs no cast. A second unbind throws.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class CommonWebViewActivity_ViewBinding implements Unbinder {
  public CommonWebViewActivity target;

  public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.full_screen_toolbar, "field 'toolbar'"), R.id.full_screen_toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.castView(Utils.findRequiredView(source, R.id.activity_webview_webview, "field 'webView'"), R.id.activity_webview_webview, "field 'webView'", WebView.class);
    target.viewLoading = Utils.findRequiredView(source, R.id.activity_webview_wait, "field 'viewLoading'");
  }

  @Override
  public final void unbind() {
    CommonWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webView = null;
    target.viewLoading = null;
  }
}
