/*
 * Shows the screen that offers to send a verification code: it inflates its layout, binds the
 * views through ButterKnife, picks the mobile or landline wording and the HTML phone line from its
 * arguments, and hands itself to the request button's listener. The host Context is kept as a
 * ScreenCallback in onAttach, which runs before onCreateView.
 */
package de.teldetec.kleinanzeigen.phoneverification.presentation.view.fragment;

import android.content.Context;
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

import app.view.ScreenCallback;
import listener.RequestClickListener;

public class CodeRequestFragment extends Fragment
{
    /**
     * CodeSubmitFragment and ErrorAttemptsFragment read these keys as literal strings, so the keys
     * must change together.
     */
    private static final String IS_TYPE_MOBILE_KEY = "isTypeMobileKey";
    private static final String PHONE_NUMBER_KEY = "phoneNumberKey";

    @BindView(R.id.phone_verification_code_button_request) View requestButton;
    @BindView(R.id.phone_verification_code_request_text_type) TextView typeText;
    @BindView(R.id.phone_verification_code_request_text_phone) TextView phoneText;

    public ScreenCallback listener;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_phone_verification_code_request, container, false);
        ButterKnife.bind(this, view);

        Bundle arguments = getArguments();
        // Without arguments the texts keep their layout values and the button gets no listener.
        if (arguments != null)
        {
            // getBoolean yields false when the key is absent, so a missing flag shows the landline
            // wording.
            boolean isPhoneNumberTypeMobile = arguments.getBoolean(IS_TYPE_MOBILE_KEY);
            typeText.setText(isPhoneNumberTypeMobile ? R.string.phone_verification_code_message_request_type_mobile :
                    R.string.phone_verification_code_message_request_type_landline);

            String text = getString(R.string.phone_verification_code_message_request_phone_html, arguments.getString(PHONE_NUMBER_KEY));
            phoneText.setText(Html.fromHtml(text));

            requestButton.setOnClickListener(new RequestClickListener(0, this));
        }

        return view;
    }

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        // Throws ClassCastException unless the host implements ScreenCallback.
        this.listener = (ScreenCallback) context;
    }
}
