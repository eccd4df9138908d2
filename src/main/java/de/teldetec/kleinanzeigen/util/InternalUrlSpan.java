/*
 * Handles clicks on links whose address is a keyword rather than a web address. It opens the app's
 * own web view screen with a boolean extra that names the page to show. Links are drawn dark blue
 * without an underline, the same way as in the external span.
 */
package de.teldetec.kleinanzeigen.util;

import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import at.laendleanzeiger.kleinanzeigen.R;

import app.account.CustomerExistsFunction;

import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PrivacyActivity;
import de.teldetec.kleinanzeigen.ui.activity.CommonWebViewActivity;

public final class InternalUrlSpan extends ClickableSpan {
    public final Activity activity;
    public final URLSpan urlSpan;
    public final TextUtil.UnlinkCallback unlinkCallback;

    /**
     * The keyword is read from the wrapped URLSpan at click time rather than from the url
     * argument, and the callback field is set to null here.
     */
    public InternalUrlSpan(URLSpan urlSpan, Activity activity, String url) {
        this.urlSpan = urlSpan;
        this.activity = activity;
        this.unlinkCallback = null;

    }

    @Override
    public void onClick(View view) {
        String url = urlSpan.getURL();
        String extra = null;
        // Each of the four known keywords maps to an extra key. For example, a link to "security"
        // sets CommonWebViewActivity.security to true, and any other address leaves extra null.
        if ("terms".equals(url)) {
            extra = "CommonWebViewActivity.terms";
        } else if ("terms_cancellation".equals(url)) {
            extra = "CommonWebViewActivity.terms_cancellation";
        } else if ("security".equals(url)) {
            extra = "CommonWebViewActivity.security";
        } else if ("security_pdata".equals(url)) {
            extra = "CommonWebViewActivity.security_pdata";
        }


        // With an unknown keyword a click does nothing, because TextUtils.isEmpty treats null as
        // empty.
        if (!TextUtils.isEmpty(extra)) {
            Intent intent = new Intent(activity, CommonWebViewActivity.class);
            intent.putExtra(extra, true);
            activity.startActivity(intent);
            if (unlinkCallback != null) {
                ((PrivacyActivity) ((CustomerExistsFunction) unlinkCallback).owner)
                        .presenter.tracker.trackEvent("Customer",
                                "Unlink from Facebook", "");
            }
        }

    }

    public void updateDrawState(TextPaint ds) {
        ds.setColor(ContextCompat.getColor(activity, R.color.new_dark_blue));
        ds.setUnderlineText(false);
    }
}
