/*
 * View binding for the ad web page screen that fills and clears its toolbar and WebView fields.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.view.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.internal.Utils;

import butterknife.Unbinder;

public class ImmoscoutWebViewActivity_ViewBinding implements Unbinder
{
  public ImmoscoutWebViewActivity target;

  public ImmoscoutWebViewActivity_ViewBinding(ImmoscoutWebViewActivity target, View source)
  {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type.
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.full_screen_toolbar, "field 'toolbar'"), R.id.full_screen_toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.castView(Utils.findRequiredView(source, R.id.act_immoscout_webview_webview, "field 'webView'"), R.id.act_immoscout_webview_webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind()
  {
    ImmoscoutWebViewActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null)
    {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;
    target.webView = null;
  }
}
