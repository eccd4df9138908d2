/*
 * Static helpers for text views: they turn HTML link markup into the app's own clickable spans,
 * stop link underlines, join strings and check lengths. The two setLinked methods parse HTML and
 * replace each URLSpan with an InternalUrlSpan or ExternalUrlSpan over the same range and flags.
 * They then install LinkTouchListener, which sends taps to those spans. applyHtmlSpan does the
 * same replacement with a span supplied by the caller, but returns the text instead of setting it
 * on a view.
 */
package de.teldetec.kleinanzeigen.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import app.account.CustomerExistsFunction;

import listener.ResendLinkListener;

public final class TextUtil {
    // Marker for a callback that is notified when a link is clicked.
    public interface UnlinkCallback {
    }

    /**
     * Consumes both press and release over a link so the gesture counts as handled, but fires the
     * click only on release. Touches away from a link return false and go on to normal handling.
     */
    public static final class LinkTouchListener implements View.OnTouchListener {
        public LinkTouchListener() {
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (!(view instanceof TextView)) {
                return false;
            }
            TextView widget = (TextView) view;
            final int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                // The cast needs the text to have been set as a Spanned, as setLinkedHtml and
                // setLinkedText do; plain String text would throw ClassCastException.
                Spanned spannedText = (Spanned) widget.getText();
                int off = widget.getOffsetForPosition(event.getX(), event.getY());
                // A zero-width query at the touched character offset returns the spans covering
                // that character. When several overlap, only the first one returned is clicked.
                ClickableSpan[] link = spannedText.getSpans(off, off, ClickableSpan.class);
                if (link.length > 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget);
                    }
                    return true;
                }
            }

            return false;
        }
    }

    public static void setLinkedHtml(Activity activity, TextView textView, String text) {
        Spanned source = Html.fromHtml(text);
        SpannableStringBuilder builder = new SpannableStringBuilder(source);
        // The URLSpans are collected once before the loop, so the array does not change while
        // spans are added and removed.
        URLSpan[] urlSpans = builder.getSpans(0, source.length(), URLSpan.class);
        for (URLSpan urlSpan : urlSpans) {
            int start = builder.getSpanStart(urlSpan);
            int end = builder.getSpanEnd(urlSpan);
            int flags = builder.getSpanFlags(urlSpan);
            CharSequence clickable = builder.subSequence(start, end);
            InternalUrlSpan internalUrlSpan = new InternalUrlSpan(urlSpan, activity, clickable.toString());
            // Reusing start, end and flags keeps the new span exactly where the link was, and
            // removing the URLSpan leaves only the new clickable span on that range.
            builder.setSpan(internalUrlSpan, start, end, flags);
            builder.removeSpan(urlSpan);
        }
        textView.setText(builder);
        textView.setOnTouchListener(new LinkTouchListener());
    }

    public static boolean isLengthInRange(String text, int minLength, int maxLength) {
        if (text == null) {
            return false;
        }
        // The minimum is checked against the trimmed length but the maximum against the full
        // length. For example, "  ab  " with min 3 and max 10 has a trimmed length of 2 and fails.
        int length = text.trim().length();
        return length >= minLength && text.length() <= maxLength;
    }

    public static String joinWithComma(ArrayList<String> arrayList) {
        // An empty list gives null rather than an empty string, and a null list throws
        // NullPointerException. For ["a","b","c"] the result is "a,b,c", with no comma after the
        // last item.
        if (arrayList.size() == 0) return null;
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < arrayList.size(); i++) {
            ids.append(arrayList.get(i));
            if (i < arrayList.size() - 1) {
                ids.append(",");
            }
        }
        return ids.toString();
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void setLinkedText(TextView textView, Activity activity, int textId, CustomerExistsFunction unlinkCallback) {
        // textId must name a string resource whose HTML anchors become ExternalUrlSpans, all
        // sharing the same callback.
        String string = activity.getString(textId);
        Spanned source = Html.fromHtml(string);
        SpannableStringBuilder builder = new SpannableStringBuilder(source);
        URLSpan[] urlSpans = builder.getSpans(0, source.length(), URLSpan.class);
        for (URLSpan urlSpan : urlSpans) {
            int start = builder.getSpanStart(urlSpan);
            int end = builder.getSpanEnd(urlSpan);
            int flags = builder.getSpanFlags(urlSpan);
            ExternalUrlSpan externalUrlSpan = new ExternalUrlSpan(urlSpan, activity, unlinkCallback);
            builder.setSpan(externalUrlSpan, start, end, flags);
            builder.removeSpan(urlSpan);
        }
        textView.setText(builder);
        textView.setOnTouchListener(new LinkTouchListener());
    }

    public static void removeUnderlines(TextView p_textView) {
        // The text is copied into a new SpannableString so spans can be added, and the copy is
        // then set back. The URLSpans stay, and a span whose draw step turns underlining off is
        // added over each of them.
        SpannableString s = new SpannableString(p_textView.getText());
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
        for (URLSpan span : spans) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            s.setSpan(new UnderlineSpan() {
                public void updateDrawState(TextPaint tp) {
                    tp.setUnderlineText(false);
                }
            }, start, end, 0);
        }
        p_textView.setText(s);
    }


    public static SpannableStringBuilder applyHtmlSpan(String text, final ResendLinkListener clickableSpan) {
        Spanned source = Html.fromHtml(text);
        SpannableStringBuilder builder = new SpannableStringBuilder(source);
        URLSpan[] urlSpans = builder.getSpans(0, source.length(), URLSpan.class);
        for (URLSpan urlSpan : urlSpans) {
            int start = builder.getSpanStart(urlSpan);
            int end = builder.getSpanEnd(urlSpan);
            int flags = builder.getSpanFlags(urlSpan);
            // The caller's span becomes the click target for the link's range, and the added
            // UnderlineSpan turns underlining off for it.
            builder.setSpan(clickableSpan, start, end, flags);
            builder.setSpan(new UnderlineSpan() {
                public void updateDrawState(TextPaint tp) {
                    tp.setUnderlineText(false);
                }
            }, start, end, flags);
            builder.removeSpan(urlSpan);
        }
        return builder;
    }
}
