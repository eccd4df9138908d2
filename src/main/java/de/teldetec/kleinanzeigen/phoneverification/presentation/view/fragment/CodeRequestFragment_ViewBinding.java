/*
 * Binds CodeRequestFragment's views for ButterKnife: ButterKnife.bind constructs this class with
 * the inflated layout, the constructor looks up each view by id and writes it into the fragment's
 * package-private fields, and unbind nulls them again.
 */
package de.teldetec.kleinanzeigen.phoneverification.presentation.view.fragment;

import android.view.View;
import android.widget.TextView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class CodeRequestFragment_ViewBinding implements Unbinder
{
    public CodeRequestFragment target;

    public CodeRequestFragment_ViewBinding(CodeRequestFragment target, View source)
    {
        this.target = target;

        // findRequiredView throws if the layout lacks the id and castView throws if the view is
        // not a TextView; the quoted field name only feeds the error message.
        target.typeText = Utils.castView(Utils.findRequiredView(source, R.id.phone_verification_code_request_text_type, "field 'typeText'"),
                R.id.phone_verification_code_request_text_type, "field 'typeText'", TextView.class);

        target.phoneText = Utils.castView(Utils.findRequiredView(source, R.id.phone_verification_code_request_text_phone, "field 'phoneText'"),
                R.id.phone_verification_code_request_text_phone, "field 'phoneText'", TextView.class);

        target.requestButton = Utils.findRequiredView(source, R.id.phone_verification_code_button_request, "field 'requestButton'");
    }

    @Override
    public final void unbind()
    {
        CodeRequestFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a second unbind call fails at the check above.
        this.target = null;

        target.typeText = null;
        target.phoneText = null;
        target.requestButton = null;
    }
}
