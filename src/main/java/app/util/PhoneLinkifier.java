/*
 * Finds phone numbers in text with libphonenumber and marks each match with a clickable span drawn
 * in the app's link color without underline. Clicking a span reads its range back from the
 * TextView's text and opens the dialer with that number, or shows a toast when no app can dial.
 */
package app.util;

import com.google.i18n.phonenumbers.PhoneNumberMatch;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import at.laendleanzeiger.kleinanzeigen.R;

import java.util.Iterator;

public final class PhoneLinkifier {

    public final int linkColor;
    public final PhoneNumberUtil linkifier;

    /**
     * The link color is read once here, so later theme or resource changes do not affect existing
     * spans.
     */
    public PhoneLinkifier(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context could not be null.");
        }
        this.linkifier = PhoneNumberUtil.getInstance();
        this.linkColor = context.getResources().getColor(R.color.text_link);
    }

    public CharSequence linkifyPhoneNumbers(String sourceString) {
        // Null strings and strings shorter than 7 characters are returned as-is without parsing,
        // so the result is a plain String in those cases and a SpannableStringBuilder otherwise.
        if (sourceString == null || sourceString.length() < 7) {
            return sourceString;
        }
        PhoneNumberUtil linkDetector = linkifier;
        PhoneNumberUtil.Leniency validity = PhoneNumberUtil.Leniency.VALID;
        SpannableStringBuilder builder = new SpannableStringBuilder(sourceString);
        // "DE" is the default region for numbers written without a country code, and only numbers
        // the library considers valid match. Long.MAX_VALUE leaves no practical limit on match
        // attempts.
        Iterator<PhoneNumberMatch> matches = linkDetector.findNumbers(sourceString, "DE", validity, Long.MAX_VALUE).iterator();
        while (matches.hasNext()) {
            PhoneNumberMatch match = matches.next();
            DialSpan span = new DialSpan();
            int start = match.start();
            // The span covers the raw matched text, so the exact characters shown are what the
            // dialer later receives.
            int end = match.start() + match.rawString().length();
            builder.setSpan(span, start, end, 18);
        }
        return builder;
    }

    /**
     * Holds no range itself; the bounds come from the text it is attached to.
     */
    public final class DialSpan extends ClickableSpan {

        public DialSpan() {
        }

        /**
         * Requires the clicked view to be a TextView whose text is Spanned and still contains this
         * span; otherwise the casts or the range lookup fail.
         */
        @Override
        public void onClick(View clickedView) {
            Spanned sourceString = (Spanned) ((TextView) clickedView).getText();
            int spanStart = sourceString.getSpanStart(this);
            int spanEnd = sourceString.getSpanEnd(this);
            // DIAL only pre-fills the dialer and the user still has to place the call.
            Intent dialIntent = new Intent(
                    "android.intent.action.DIAL",
                    Uri.fromParts("tel",
                            sourceString.subSequence(spanStart, spanEnd).toString(),
                            null));
            try {
                clickedView.getContext().startActivity(dialIntent);
            } catch (ActivityNotFoundException ignored) {
                Toast.makeText(clickedView.getContext(),
                        R.string.error_not_supported,
                        Toast.LENGTH_LONG)
                        .show();
            }
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setColor(linkColor);
            paint.setUnderlineText(false);
        }
    }
}
