/*
 * Shows a web page under a toolbar with a close icon. The URL comes from the launching intent's
 * "url" extra and the title from its "title" extra.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.common.ToolbarStyler;

import listeners.CloseClickListener;

public class WebViewActivity extends AppCompatActivity {

    @BindView(R.id.full_screen_toolbar) Toolbar toolbar;
    @BindView(R.id.act_immoscout_webview_webview) WebView webView;

    public static final int DEFAULT_FLAG = 0;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView so that the toolbar and web view can be found.
        setContentView(R.layout.activity_immoscout_webview);

        ButterKnife.bind(this);

        final String title = getIntent().getStringExtra("title");
        // A null or empty title falls back to the app name.
        final String safeTitle = TextUtils.isEmpty(title) ? getString(R.string.app_name) : title;

        toolbar.setTitle(safeTitle);
        ToolbarStyler.setNavigationIcon(toolbar, R.drawable.ic_close);
        toolbar.setNavigationOnClickListener(new CloseClickListener(this));

        // With a plain WebViewClient set, links load inside this WebView instead of being handed
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
