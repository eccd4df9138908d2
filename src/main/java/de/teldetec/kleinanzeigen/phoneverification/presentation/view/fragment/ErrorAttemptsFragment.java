/*
 * Shows the message for too many code requests: it inflates its layout, binds the single text view
 * and fills it from the formatted HTML string with the phone number taken from its arguments.
 */
package de.teldetec.kleinanzeigen.phoneverification.presentation.view.fragment;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ErrorAttemptsFragment extends Fragment
{
    private static final String PHONE_NUMBER_KEY = "phoneNumberKey";

    @BindView(R.id.phone_verification_code_error_attempts) TextView errorMessageText;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_phone_verification_code_error_attempts, container, false);
        ButterKnife.bind(this, view);

        // BaseBundle suffices because only getString is read; without arguments the layout's text
        // stays.
        BaseBundle arguments = getArguments();
        if (arguments != null)
        {
            // The key matches the literal that CodeSubmitFragment and CodeRequestFragment use.
            String text = getString(R.string.phone_verification_code_message_error_attempts_format_html, arguments.getString(PHONE_NUMBER_KEY),
                    10L);
            errorMessageText.setText(Html.fromHtml(text));
        }

        return view;
    }
}
