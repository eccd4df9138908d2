/*
 * Binds ErrorAttemptsFragment's single text view for ButterKnife and clears it again in unbind.
 */
package de.teldetec.kleinanzeigen.phoneverification.presentation.view.fragment;

import android.view.View;
import android.widget.TextView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class ErrorAttemptsFragment_ViewBinding implements Unbinder
{
    public ErrorAttemptsFragment target;

    public ErrorAttemptsFragment_ViewBinding(ErrorAttemptsFragment target, View source)
    {
        this.target = target;

        // Throws if the layout lacks the id or the view is not a TextView; CodeSubmitFragment's
        // layout uses the same id for its attempts message.
        target.errorMessageText = Utils.castView(Utils.findRequiredView(source, R.id.phone_verification_code_error_attempts,
                "field 'errorMessageText'"), R.id.phone_verification_code_error_attempts, "field 'errorMessageText'", TextView.class);
    }

    @Override
    public final void unbind()
    {
        ErrorAttemptsFragment target = this.target;
        // A second unbind fails here because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.errorMessageText = null;
    }
}
