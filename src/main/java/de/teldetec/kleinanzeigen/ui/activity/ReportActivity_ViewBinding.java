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

import binding.ViewBinder;

public class ReportActivity_ViewBinding implements Unbinder {
    public ReportActivity target;

    public ReportActivity_ViewBinding(ReportActivity target, View source) {
        this.target = target;
        target.toolbar = ViewBinder.castView(ViewBinder.findRequiredView(R.id.toolbar, source, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.progressBackground = ViewBinder.findRequiredView(R.id.full_screen_progress_background, source, "field 'progressBackground'");
        target.progressBar = ViewBinder.castView(ViewBinder.findRequiredView(R.id.full_screen_progress_bar, source, "field 'progressBar'"), R.id.full_screen_progress_bar, "field 'progressBar'", ProgressBar.class);
        target.reasonRadioGroup = ViewBinder.castView(ViewBinder.findRequiredView(R.id.report_reason_group, source, "field 'reasonRadioGroup'"), R.id.report_reason_group, "field 'reasonRadioGroup'", RadioGroup.class);
        target.reasonOffensiveContentButton = ViewBinder.findRequiredView(R.id.report_reason_offensive_content_button, source, "field 'reasonOffensiveContentButton'");
        target.reasonIllegalButton = ViewBinder.findRequiredView(R.id.report_reason_illegal_button, source, "field 'reasonIllegalButton'");
        target.reasonScamButton = ViewBinder.findRequiredView(R.id.report_reason_scam_button, source, "field 'reasonScamButton'");
        target.reasonSpamButton = ViewBinder.findRequiredView(R.id.report_reason_spam_button, source, "field 'reasonSpamButton'");
        target.textInputMessage = ViewBinder.castView(ViewBinder.findRequiredView(R.id.report_text_input_message, source, "field 'textInputMessage'"), R.id.report_text_input_message, "field 'textInputMessage'", TextInputLayout.class);
        target.textEditMessage = ViewBinder.castView(ViewBinder.findRequiredView(R.id.report_text_edit_message, source, "field 'textEditMessage'"), R.id.report_text_edit_message, "field 'textEditMessage'", TextInputEditText.class);
        target.textTerms = ViewBinder.castView(ViewBinder.findRequiredView(R.id.report_terms_text, source, "field 'textTerms'"), R.id.report_terms_text, "field 'textTerms'", TextView.class);
        target.sendButton = ViewBinder.findRequiredView(R.id.report_button_send, source, "field 'sendButton'");
    }

    @Override
    public final void unbind() {
        ReportActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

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
