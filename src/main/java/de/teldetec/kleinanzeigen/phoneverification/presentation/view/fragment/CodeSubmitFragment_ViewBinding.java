package de.teldetec.kleinanzeigen.phoneverification.presentation.view.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import binding.ViewBinder;

/**
 * Binds the eleven views of CodeSubmitFragment by id and clears them again on unbind.
 */
public class CodeSubmitFragment_ViewBinding implements Unbinder
{
    public CodeSubmitFragment target;

    /**
     * CodeSubmitFragment builds its symbols array from the four code fields set here. It uses
     * rootLayout to find the focused field.
     */
    public CodeSubmitFragment_ViewBinding(CodeSubmitFragment target, View source)
    {
        this.target = target;

        target.rootLayout = ViewBinder.castView(ViewBinder.findRequiredView(R.id.phone_verification_root_layout, source, "field 'rootLayout'"),
                R.id.phone_verification_root_layout, "field 'rootLayout'", ViewGroup.class);

        target.submitText = ViewBinder.castView(ViewBinder.findRequiredView(R.id.phone_verification_code_submit_text, source, "field 'submitText'"),
                R.id.phone_verification_code_submit_text, "field 'submitText'", TextView.class);

        target.codeSymbol01 = ViewBinder.castView(ViewBinder.findRequiredView(R.id.phone_verification_code_symbol_01, source, "field 'codeSymbol01'"),
                R.id.phone_verification_code_symbol_01, "field 'codeSymbol01'", AppCompatEditText.class);

        target.codeSymbol02 = ViewBinder.castView(ViewBinder.findRequiredView(R.id.phone_verification_code_symbol_02, source, "field 'codeSymbol02'"),
                R.id.phone_verification_code_symbol_02, "field 'codeSymbol02'", AppCompatEditText.class);

        target.codeSymbol03 = ViewBinder.castView(ViewBinder.findRequiredView(R.id.phone_verification_code_symbol_03, source, "field 'codeSymbol03'"),
                R.id.phone_verification_code_symbol_03, "field 'codeSymbol03'", AppCompatEditText.class);

        target.codeSymbol04 = ViewBinder.castView(ViewBinder.findRequiredView(R.id.phone_verification_code_symbol_04, source, "field 'codeSymbol04'"),
                R.id.phone_verification_code_symbol_04, "field 'codeSymbol04'", AppCompatEditText.class);

        // emptyCodeErrorMessage, resendSuccessMessage and submitButton are used only as plain
        // View, so they are not cast.
        target.emptyCodeErrorMessage = ViewBinder.findRequiredView(R.id.phone_verification_code_error_message, source, "field 'emptyCodeErrorMessage'");

        target.requestAttemptsErrorMessage = ViewBinder.castView(ViewBinder.findRequiredView(R.id.phone_verification_code_error_attempts, source,
                "field 'requestAttemptsErrorMessage'"), R.id.phone_verification_code_error_attempts, "field 'requestAttemptsErrorMessage'", TextView.class);

        target.resendText = ViewBinder.castView(ViewBinder.findRequiredView(R.id.phone_verification_code_text_resend, source, "field 'resendText'"),
                R.id.phone_verification_code_text_resend, "field 'resendText'", TextView.class);

        target.resendSuccessMessage = ViewBinder.findRequiredView(R.id.phone_verification_code_text_resend_success, source, "field 'resendSuccessMessage'");

        target.submitButton = ViewBinder.findRequiredView(R.id.phone_verification_code_button_submit, source, "field 'submitButton'");
    }

    @Override
    public final void unbind()
    {
        CodeSubmitFragment target = this.target;
        // The target is cleared before the fields, so a second unbind always throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears each field set in the constructor. A field added there must be cleared here too.
        target.rootLayout = null;
        target.submitText = null;
        target.codeSymbol01 = null;
        target.codeSymbol02 = null;
        target.codeSymbol03 = null;
        target.codeSymbol04 = null;
        target.emptyCodeErrorMessage = null;
        target.requestAttemptsErrorMessage = null;
        target.resendText = null;
        target.resendSuccessMessage = null;
        target.submitButton = null;
    }
}
