/*
 * Binds CodeSubmitFragment's views for ButterKnife: ButterKnife.bind(this, view) in onCreateView
 * constructs this class, whose constructor looks up each annotated view in the inflated layout and
 * assigns it to the fragment's package-private field, and unbind sets them all back to null.
 */
package de.teldetec.kleinanzeigen.phoneverification.presentation.view.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class CodeSubmitFragment_ViewBinding implements Unbinder
{
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    public CodeSubmitFragment target;

    /**
     * Every lookup goes through findRequiredView, which throws if the layout lacks the id, so a
     * layout missing any one of these views fails here rather than with a NullPointerException
     * later.
     */
    public CodeSubmitFragment_ViewBinding(CodeSubmitFragment target, View source)
    {
        this.target = target;

        // castView also checks the type, so the root must be a ViewGroup and the four code fields
        // AppCompatEditText; the quoted name appears only in the error text.
        target.rootLayout = Utils.castView(Utils.findRequiredView(source, R.id.phone_verification_root_layout, "field 'rootLayout'"),
                R.id.phone_verification_root_layout, "field 'rootLayout'", ViewGroup.class);

        target.submitText = Utils.castView(Utils.findRequiredView(source, R.id.phone_verification_code_submit_text, "field 'submitText'"),
                R.id.phone_verification_code_submit_text, "field 'submitText'", TextView.class);

        target.codeSymbol01 = Utils.castView(Utils.findRequiredView(source, R.id.phone_verification_code_symbol_01, "field 'codeSymbol01'"),
                R.id.phone_verification_code_symbol_01, "field 'codeSymbol01'", AppCompatEditText.class);

        target.codeSymbol02 = Utils.castView(Utils.findRequiredView(source, R.id.phone_verification_code_symbol_02, "field 'codeSymbol02'"),
                R.id.phone_verification_code_symbol_02, "field 'codeSymbol02'", AppCompatEditText.class);

        target.codeSymbol03 = Utils.castView(Utils.findRequiredView(source, R.id.phone_verification_code_symbol_03, "field 'codeSymbol03'"),
                R.id.phone_verification_code_symbol_03, "field 'codeSymbol03'", AppCompatEditText.class);

        target.codeSymbol04 = Utils.castView(Utils.findRequiredView(source, R.id.phone_verification_code_symbol_04, "field 'codeSymbol04'"),
                R.id.phone_verification_code_symbol_04, "field 'codeSymbol04'", AppCompatEditText.class);

        // Views declared as plain View skip the cast and accept any view type.
        target.emptyCodeErrorMessage = Utils.findRequiredView(source, R.id.phone_verification_code_error_message, "field 'emptyCodeErrorMessage'");

        target.requestAttemptsErrorMessage = Utils.castView(Utils.findRequiredView(source, R.id.phone_verification_code_error_attempts,
                "field 'requestAttemptsErrorMessage'"), R.id.phone_verification_code_error_attempts, "field 'requestAttemptsErrorMessage'", TextView.class);

        target.resendText = Utils.castView(Utils.findRequiredView(source, R.id.phone_verification_code_text_resend, "field 'resendText'"),
                R.id.phone_verification_code_text_resend, "field 'resendText'", TextView.class);

        target.resendSuccessMessage = Utils.findRequiredView(source, R.id.phone_verification_code_text_resend_success, "field 'resendSuccessMessage'");

        target.submitButton = Utils.findRequiredView(source, R.id.phone_verification_code_button_submit, "field 'submitButton'");
    }

    /**
     * Must be called at most once; a second call throws IllegalStateException.
     */
    @Override
    public final void unbind()
    {
        CodeSubmitFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that the check above catches a repeated call.
        this.target = null;

        // Nulling drops the fragment's references to the old view tree; the symbols array built in
        // onCreateView is not touched here and still holds the four fields.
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
