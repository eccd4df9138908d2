package de.teldetec.kleinanzeigen.ui.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import binding.ViewBinder;

/**
 * Binds the toolbar, the web view and the loading overlay. viewLoading is a plain View, so the
 * layout may use any view type for it.
 */
public class CommonWebViewActivity_ViewBinding implements Unbinder {
  public CommonWebViewActivity target;

  public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target, View source) {
    this.target = target;

    target.toolbar = ViewBinder.castView(ViewBinder.findRequiredView(R.id.full_screen_toolbar, source, "field 'toolbar'"), R.id.full_screen_toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = ViewBinder.castView(ViewBinder.findRequiredView(R.id.activity_webview_webview, source, "field 'webView'"), R.id.activity_webview_webview, "field 'webView'", WebView.class);
    target.viewLoading = ViewBinder.findRequiredView(R.id.activity_webview_wait, source, "field 'viewLoading'");
  }

  @Override
  public final void unbind() {
    CommonWebViewActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webView = null;
    target.viewLoading = null;
  }
}
