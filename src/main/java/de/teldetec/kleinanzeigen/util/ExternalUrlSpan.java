/*
 * Wraps a link in a span that opens the link's address in another app through a view intent and
 * draws it dark blue without an underline. When a callback object is given, each click also
 * records a customer tracking event through the callback's owner, which is cast to
 * PrivacyActivity.
 */
package de.teldetec.kleinanzeigen.util;

import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import at.laendleanzeiger.kleinanzeigen.R;

import app.account.CustomerExistsFunction;

import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PrivacyActivity;

public final class ExternalUrlSpan extends ClickableSpan {
    public final Activity activity;
    public final URLSpan urlSpan;
    public final TextUtil.UnlinkCallback unlinkCallback;

    public ExternalUrlSpan(URLSpan urlSpan, Activity activity, CustomerExistsFunction unlinkCallback) {
        this.urlSpan = urlSpan;
        this.activity = activity;
        this.unlinkCallback = unlinkCallback;
    }

    @Override
    public void onClick(View view) {
        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlSpan.getURL()));
        // resolveActivity returns null when no installed app can handle the address, so the start
        // is skipped and no ActivityNotFoundException is thrown.
        if (webIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(webIntent);
        }
        // The tracking event is sent whether or not an app was found for the link, and the owner
        // cast throws ClassCastException unless the owner is a PrivacyActivity.
        if (unlinkCallback != null) {
            urlSpan.getURL();
            ((PrivacyActivity) ((CustomerExistsFunction) unlinkCallback).owner)
                    .presenter.tracker.trackEvent("Customer",
                            "Unlink from Facebook", "");
        }
    }

    public void updateDrawState(TextPaint ds) {
        ds.setColor(ContextCompat.getColor(activity, R.color.new_dark_blue));
        ds.setUnderlineText(false);
    }
}
