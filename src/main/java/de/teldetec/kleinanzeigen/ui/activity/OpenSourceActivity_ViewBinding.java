/*
 * Binds an OpenSourceActivity's toolbar and web view from the source view tree in the constructor,
 * and nulls them again in unbind. A missing id or a view of the wrong type fails in the
 * constructor. unbind can run only once, because a second call finds target null and throws.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class OpenSourceActivity_ViewBinding implements Unbinder {
    public OpenSourceActivity target;

    public OpenSourceActivity_ViewBinding(OpenSourceActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.full_screen_toolbar, "field 'toolbar'"), R.id.full_screen_toolbar, "field 'toolbar'", Toolbar.class);
        target.webView = Utils.castView(Utils.findRequiredView(source, R.id.webview, "field 'webView'"), R.id.webview, "field 'webView'", WebView.class);
    }

    @Override
    public final void unbind() {
        // Copied to a local so the activity's fields can still be cleared after this.target is
        // nulled.
        OpenSourceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.webView = null;
    }
}
