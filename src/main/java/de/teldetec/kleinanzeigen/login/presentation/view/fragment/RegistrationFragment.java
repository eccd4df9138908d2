/*
 * Shows the registration screen, built like the login screen: layout inflation, ButterKnife
 * binding, and listener objects that hold this fragment and act on its package-private views. The
 * attached Context acts as the ResultListener presenter and drives the screen back through the
 * ControlView methods. It sets email errors through setTitle and clearState, password errors
 * through setLabel and setVisible, and the strength meter through setProgress and setChecked.
 * passwordInvalid keeps the last value given to setVisible.
 */
package de.teldetec.kleinanzeigen.login.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.ui.view.PasswordStrength;
import de.teldetec.kleinanzeigen.util.TextUtil;

import di.AppComponent;
import di.AppComponentHolder;
import app.ui2.ControlView;
import app.ui2.ResultListener;
import logininjection.LoginComponent;
import app.ui.common.ToolbarStyler;

public class RegistrationFragment extends Fragment implements ControlView {

	/**
	 * Argument key for pre-filling the email, separate from the login screen's key.
	 */
	public static final String EXTRA_EMAIL = "RegistrationFragment" + ".email";

	/**
	 * Cast from the host Context in onAttach; a host that does not implement ResultListener throws
	 * ClassCastException there.
	 */
	public ResultListener presenter;
	public Unbinder unbinder;
	/**
	 * Written only by setVisible in this class; false until its first call.
	 */
	public boolean passwordInvalid;

	@BindView(R.id.toolbar)
	/* package */ Toolbar toolbar;

	@BindView(R.id.register_button_register)
	/* package */ View buttonRegister;

	@BindView(R.id.register_checkbox_newsletter)
	/* package */ CheckBox checkboxNewsletter;

	@BindView(R.id.register_caption_terms)
	/* package */ TextView captionTerms;

	@BindView(R.id.register_text_hint_email)
	/* package */ TextView textHintEmail;

	@BindView(R.id.register_text_input_email)
	/* package */ TextInputLayout textInputEmail;

	@BindView(R.id.register_text_edit_email)
	/* package */ TextInputEditText textEditEmail;

	@BindView(R.id.register_text_hint_password)
	/* package */ TextView textHintPassword;

	@BindView(R.id.register_text_input_password)
	/* package */ TextInputLayout textInputPassword;

	@BindView(R.id.register_text_edit_password)
	/* package */ TextInputEditText textEditPassword;

	@BindView(R.id.register_email_button_password_change_visible)
	/* package */ MaterialButton buttonPasswordChangeVisible;

	@BindView(R.id.register_password_strength)
	/* package */ PasswordStrength passwordStrength;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		presenter = (ResultListener) context;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Builds the login component from the application component
		AppComponent appComponent = AppComponentHolder.instance.component;
		new LoginComponent(appComponent);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_register, container, false);
		// Must run before any view access below, since the annotated fields are null until bound.
		unbinder = ButterKnife.bind(this, rootView);

		ToolbarStyler.setDefaultBackIcon(toolbar);
		toolbar.setNavigationOnClickListener(new RegistrationPostClickListener(this));

		if (getArguments() != null) {
			// A missing key gives null, which leaves the email field empty.
			textEditEmail.setText(getArguments().getString(EXTRA_EMAIL));
		}

		textEditEmail.setOnFocusChangeListener(new RegistrationEmailFocusListener(this));
		textEditEmail.addTextChangedListener(new RegistrationEmailTextWatcher(this));

		textEditPassword.setOnFocusChangeListener(new RegistrationPasswordFocusListener(this));
		textEditPassword.addTextChangedListener(new RegistrationPasswordTextWatcher(this));
		// Same 50-character cap as the login password field.
		textEditPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});

		TextUtil.setLinkedHtml(getActivity(), captionTerms, getString(R.string.login_register_info_accept_terms_html));
		TextUtil.setLinkedText(checkboxNewsletter, getActivity(), R.string.newsletter_subscribe_option_html, null);

		buttonRegister.setOnClickListener(new RegistrationSubmitClickListener(0, this));
		buttonPasswordChangeVisible.setOnClickListener(new RegistrationPasswordVisibilityClickListener(0, this));
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Nulls all view fields before super runs, so listeners firing after this see null views.
		unbinder.unbind();
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs on each view creation, so the presenter hears about every rebuild of the screen.
		presenter.onRegistrationStarted();
	}

	@Override
	public void setTitle(String text) {
		// Email error: message on the layout plus error color on the hint label, undone by
		// clearState.
		textInputEmail.setError(text);
		textHintEmail.setTextColor(getResources().getColor(R.color.text_input_hint_error));
	}

	@Override
	public void setLabel(@NonNull String text) {
		// Only sets the message; the hint color and error styling are left to setVisible.
		textInputPassword.setError(text);
	}

	@Override
	public void setProgress(int progress) {
		passwordStrength.setStrength(progress);
	}

	@Override
	public void setVisible(boolean visible) {
		passwordInvalid = visible;
		// With visible true the hint takes the error color; otherwise it follows focus, e.g.
		// focused gives text_input_hint_fly and unfocused gives text_input_hint.
		textHintPassword.setTextColor(visible ? getResources().getColor(R.color.text_input_hint_error) : passwordHintColor(textInputPassword.hasFocus()));
		// The error line is styled by state as well: the error style when invalid, the base style
		// while focused, and the info style otherwise.
		textInputPassword.setErrorTextAppearance(visible ? R.style.TextInputAppearanceError : (textInputPassword.hasFocus() ? R.style.TextInputAppearanceBase : R.style.TextInputAppearanceInfo));
		// Makes the layout redraw with the new error appearance.
		textInputPassword.refreshDrawableState();
	}

	@Override
	public void setChecked(boolean isPasswordReceived) {
		// GONE rather than INVISIBLE, so the hidden meter takes no space.
		passwordStrength.setVisibility(isPasswordReceived ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Unlike the login screen, no button is toggled here.
		textEditEmail.setEnabled(enabled);
		textEditPassword.setEnabled(enabled);
	}

	@Override
	public void clearState() {
		// With no email error there is nothing to undo; an empty string counts as no error, which
		// is how the reset below leaves it.
		if (TextUtils.isEmpty(textInputEmail.getError())) {
			return;
		}
		textInputEmail.setError("");
		textHintEmail.setTextColor(passwordHintColor(textInputEmail.hasFocus()));
	}

	/**
	 * Same logic as LoginFragment's method of this name, used for both hint labels.
	 */
	public int passwordHintColor(boolean focused) {
		return getResources().getColor(focused ? R.color.text_input_hint_fly : R.color.text_input_hint);
	}

}
