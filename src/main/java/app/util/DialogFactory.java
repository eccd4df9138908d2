/*
 * Builds styled AlertDialogs: the type picks a title color, the title gets a medium font when one
 * is available, and the message goes into an inflated content layout with a single OK button. The
 * error and HTML variants funnel into createDialog after converting their content to a Spanned.
 */
package app.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.util.ui.CustomTypefaceSpan;

public final class DialogFactory {
    /**
     * Type 1 selects the success color, type 2 the error color, and any other non-zero type the
     * info color. The dialog is created but not shown, so the caller must call show().
     */
    public static AlertDialog createDialog(Activity activity, int type, String title, Spanned message) {
        int colorResId;
        if (type != 0) {
            if (type == 1) {
                colorResId = R.color.dialog_title_success;
            } else if (type != 2) {
                colorResId = R.color.dialog_title_info;
            } else {
                colorResId = R.color.dialog_title_error;
            }
            Typeface font;
            try {
                font = ResourcesCompat.getFont(activity, R.font.roboto_medium);
            } catch (Resources.NotFoundException e) {
                // The font family has no font file in this build; the title keeps the dialog's font.
                font = null;
            }
            int textColor = activity.getResources().getColor(colorResId);
            // Both spans cover the whole title, so the font and color apply to every character.
            SpannableStringBuilder titleSpannable = new SpannableStringBuilder(title);
            int length = title.length();
            if (font != null) {
                titleSpannable.setSpan(new CustomTypefaceSpan(font), 0, length, 33);
            }
            int length2 = title.length();
            titleSpannable.setSpan(new ForegroundColorSpan(textColor), 0, length2, 18);
            // Inflated without a parent, because the builder attaches the view to the dialog
            // itself; the layout must contain a TextView with id message.
            View contentView = activity.getLayoutInflater().inflate(R.layout.elvotec_dialog_content, (ViewGroup) null);
            ((TextView) contentView.findViewById(R.id.message)).setText(message);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setTitle(titleSpannable);
            dialogBuilder.setView(contentView);
            // A null listener means the OK button only dismisses the dialog.
            dialogBuilder.setPositiveButton(R.string.common_button_ok, null);
            return dialogBuilder.create();
        }
        throw null;
    }

    /**
     * Fixes the type to 2 so the title uses the error color, and wraps the plain content as a
     * Spanned to satisfy createDialog.
     */
    public static AlertDialog createErrorDialog(Activity activity, String title, CharSequence content) {
        return createDialog(activity, 2, title, new SpannedString(content));
    }

    /**
     * On Android N and later the flags-taking parse in HtmlUtils is used; older versions fall back
     * to the single-argument Html.fromHtml.
     */
    public static AlertDialog createHtmlDialog(Activity activity, int type, String title, String html) {
        return createDialog(activity, type, title,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? HtmlUtils.fromHtml(html) : Html.fromHtml(html));
    }
}
