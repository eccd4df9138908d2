/*
 * Full-screen WebView that shows an ad's page, loaded from the href of the ad passed in the intent
 * under "ad". The activity acts as its own view for a presenter holder: it places itself in the
 * holder, loads the URL through it, and clears it in onDestroy. The toolbar carries the ad
 * headline and a share action that sends the same URL, and back navigation steps through the web
 * history before leaving.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.view.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

import ad.contact.PresenterHolder;
import adview.ImmoscoutWebView;
import app.ui.common.ToolbarStyler;
import di.AppComponentHolder;

import androidx.appcompat.content.res.AppCompatResources;

public class ImmoscoutWebViewActivity extends AppCompatActivity implements ImmoscoutWebView
{
    public PresenterHolder presenter;

    @BindView (R.id.full_screen_toolbar)
    Toolbar toolbar;

    @BindView (R.id.act_immoscout_webview_webview)
    WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_immoscout_webview);
        AppComponentHolder.instance.component.getClass();
        // The holder is created before any early return so onDestroy can always clear it.
        presenter = new PresenterHolder();

        // Binding comes after setContentView so the toolbar and WebView exist.
        ButterKnife.bind(this);
        ToolbarStyler.setNavigationIcon(toolbar, R.drawable.ic_navigation_back);
        setSupportActionBar(toolbar);

        Intent intent = getIntent();
        AdResult ad = intent.getParcelableExtra("ad");

        // Without an ad a short toast is shown and the activity finishes before the WebView is
        // configured or loaded.
        if (ad == null)
        {
            Toast.makeText(this, R.string.ad_cannot_be_loaded, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        toolbar.setTitle(ad.getHeadline());

        // Setting a WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // The holder points at this activity from here until onDestroy, and the load below goes
        // through that reference.
        presenter.presenter = this;
        setTitle(ad.getHeadline());
        ((ImmoscoutWebViewActivity) presenter.presenter).loadUrl(ad.getHrefUrl());
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Clearing the reference stops the holder from keeping the destroyed activity.
        presenter.presenter = null;
    }

    @Override
    public void onBackPressed()
    {
        // Back first walks the page history; only with no history left does it close the activity.
        if (webView.canGoBack())
        {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        Drawable shareDrawable = AppCompatResources.getDrawable(this, R.drawable.ic_share);
        // MULTIPLY tints the share icon with the toolbar title colour.
        shareDrawable.setColorFilter(
                new PorterDuffColorFilter(getResources().getColor(R.color.toolbar_white_title),
                        PorterDuff.Mode.MULTIPLY));
        // The share item is added in code with the R.id.action_share id that onOptionsItemSelected
        // matches.
        menu.add(0, R.id.action_share, 0, R.string.action_share)
            .setIcon(shareDrawable)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The toolbar's back arrow closes the screen directly and does not step through page
            // history.
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_share:
                Intent intent = getIntent();
                // The ad is read again from the launching intent, and its href is shared, the same
                // URL loaded into the page.
                AdResult adResult = intent.getParcelableExtra("ad");
                String subject = getString(R.string.share_ad_email_subject);
                String title = getString(R.string.share_ad_chooser_label);
                String shareHref = adResult.getHrefUrl();
                // A plain-text send intent with the string resource as subject and the URL as
                // body, offered through a chooser.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareHref);
                startActivity(Intent.createChooser(sendIntent, title));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void loadUrl(String url)
    {
        // Loads in the bound WebView; called through the presenter holder's reference from
        // onCreate.
        webView.loadUrl(url);
    }
}
