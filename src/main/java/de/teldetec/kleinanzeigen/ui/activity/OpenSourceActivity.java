/*
 * Shows the open-source license notices bundled with the app as an asset HTML page, under a
 * toolbar with a navigation icon. onCreate takes the tracker from the app-wide component, sets the
 * layout, binds the views and loads the page. onResume reports the screen each time it comes to
 * the front.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.addetail.presentation.view.menusheet.ActionClickListener;

import di.AppComponent;
import di.AppComponentHolder;

import app.ui.common.ToolbarStyler;

import app.tracking2.AnalyticsTracker;

public class OpenSourceActivity extends AppCompatActivity {
    
    public AnalyticsTracker tracker;
    
    @BindView(R.id.full_screen_toolbar)
    Toolbar toolbar;
    @BindView(R.id.webview)
    WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppComponent appComponent = AppComponentHolder.instance.component;
        this.tracker = appComponent.trackerProvider.get();
        setContentView(R.layout.activity_opensource);
        ButterKnife.bind(this);

        toolbar.setTitle(R.string.title_open_source);
        ToolbarStyler.setNavigationIcon(toolbar, R.drawable.ic_navigation_back);
        toolbar.setNavigationOnClickListener(new ActionClickListener(2, this));
        // The page is read from the app's assets, so it shows without any network request.
        webView.loadUrl("file:///android_asset/open_source_licenses.html");
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.tracker.trackScreen("Opensource Info");
    }
}
