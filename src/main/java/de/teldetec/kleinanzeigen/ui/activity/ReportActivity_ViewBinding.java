/*
 * Connects every @BindView field of ReportActivity to its view in the inflated layout, and nulls
 * them all on unbind. Each lookup goes through findRequiredView, so a layout lacking any of these
 * ids fails in the constructor rather than leaving a field null. Typed fields also pass through
 * castView, which checks the found view against the declared class. unbind may run only once after
 * construction.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import butterknife.internal.Utils;

public class ReportActivity_ViewBinding implements Unbinder {
    public ReportActivity target;

    public ReportActivity_ViewBinding(ReportActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Fields declared as plain View skip the cast step, so any view type carrying that id is
        // accepted.
        target.progressBackground = Utils.findRequiredView(source, R.id.full_screen_progress_background, "field 'progressBackground'");
        target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.full_screen_progress_bar, "field 'progressBar'"), R.id.full_screen_progress_bar, "field 'progressBar'", ProgressBar.class);
        target.reasonRadioGroup = Utils.castView(Utils.findRequiredView(source, R.id.report_reason_group, "field 'reasonRadioGroup'"), R.id.report_reason_group, "field 'reasonRadioGroup'", RadioGroup.class);
        target.reasonOffensiveContentButton = Utils.findRequiredView(source, R.id.report_reason_offensive_content_button, "field 'reasonOffensiveContentButton'");
        target.reasonIllegalButton = Utils.findRequiredView(source, R.id.report_reason_illegal_button, "field 'reasonIllegalButton'");
        target.reasonScamButton = Utils.findRequiredView(source, R.id.report_reason_scam_button, "field 'reasonScamButton'");
        target.reasonSpamButton = Utils.findRequiredView(source, R.id.report_reason_spam_button, "field 'reasonSpamButton'");
        target.textInputMessage = Utils.castView(Utils.findRequiredView(source, R.id.report_text_input_message, "field 'textInputMessage'"), R.id.report_text_input_message, "field 'textInputMessage'", TextInputLayout.class);
        target.textEditMessage = Utils.castView(Utils.findRequiredView(source, R.id.report_text_edit_message, "field 'textEditMessage'"), R.id.report_text_edit_message, "field 'textEditMessage'", TextInputEditText.class);
        target.textTerms = Utils.castView(Utils.findRequiredView(source, R.id.report_terms_text, "field 'textTerms'"), R.id.report_terms_text, "field 'textTerms'", TextView.class);
        target.sendButton = Utils.findRequiredView(source, R.id.report_button_send, "field 'sendButton'");
    }

    @Override
    public final void unbind() {
        // Kept in a local so the fields below can still be reached after this.target is cleared.
        ReportActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a second unbind hits the exception above instead of
        // repeating the work.
        this.target = null;

        // This list must stay in step with the constructor whenever a bound field is added or
        // removed.
        target.toolbar = null;
        target.progressBackground = null;
        target.progressBar = null;
        target.reasonRadioGroup = null;
        target.reasonOffensiveContentButton = null;
        target.reasonIllegalButton = null;
        target.reasonScamButton = null;
        target.reasonSpamButton = null;
        target.textInputMessage = null;
        target.textEditMessage = null;
        target.textTerms = null;
        target.sendButton = null;
    }
}
