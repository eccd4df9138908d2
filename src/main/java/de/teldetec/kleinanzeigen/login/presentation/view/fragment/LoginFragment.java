/*
 * Shows the email login screen: it inflates the layout, binds views with ButterKnife, and wires
 * focus listeners, text watchers and click handlers that each hold this fragment and reach its
 * package-private view fields. The attached Context serves as the MessageView presenter. login()
 * reads both input fields and hands them to it, while setHint, setLabel and clear let it show or
 * remove field errors. View fields are set only between onCreateView and onDestroyView, so a
 * callback that runs outside that span finds null views.
 */
package de.teldetec.kleinanzeigen.login.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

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

import de.teldetec.kleinanzeigen.addetail.presentation.view.menusheet.MenuSheetClickListener;

import di.AppComponent;
import di.AppComponentHolder;
import app.ui2.InputView;
import app.ui2.MessageView;
import loginactions.DelayedLoginAction;
import loginactions.PasswordEditorActionListener;
import loginactions.RegisterClickListener;
import logininjection.LoginComponent;
import navigation.NavigationClickListener;
import signin.SignInClickListener;
import app.ui.common.ToolbarStyler;

public class LoginFragment extends Fragment implements InputView {

	/**
	 * Argument key whose string value pre-fills the email field in onCreateView.
	 */
	public static final String EXTRA_EMAIL = "LoginFragment" + ".email";

	/**
	 * Set from the host Context in onAttach; every presenter call in this class relies on that
	 * having happened.
	 */
	public MessageView presenter;
	/**
	 * Returned by ButterKnife.bind in onCreateView and used in onDestroyView to null all bound
	 * view fields.
	 */
	public Unbinder unbinder;

	@BindView(R.id.toolbar)
	/* package */ Toolbar toolbar;

	@BindView(R.id.login_button_sign_in_email)
	/* package */ View buttonSignInEmail;

	@BindView(R.id.login_button_sign_in_facebook)
	/* package */ View buttonSignInFacebook;

	@BindView(R.id.login_button_register)
	/* package */ View buttonRegister;

	@BindView(R.id.login_button_restore)
	/* package */ View buttonRestorePassword;

	@BindView(R.id.login_text_hint_email)
	/* package */ TextView textHintEmail;

	@BindView(R.id.login_text_input_email)
	/* package */ TextInputLayout textInputEmail;

	@BindView(R.id.login_text_edit_email)
	/* package */ TextInputEditText textEditEmail;

	@BindView(R.id.login_text_hint_password)
	/* package */ TextView textHintPassword;

	@BindView(R.id.login_text_input_password)
	/* package */ TextInputLayout textInputPassword;

	@BindView(R.id.login_text_edit_password)
	/* package */ TextInputEditText textEditPassword;

	@BindView(R.id.login_email_button_password_change_visible)
	/* package */ MaterialButton buttonPasswordChangeVisible;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// The cast throws ClassCastException if the host does not implement MessageView.
		presenter = (MessageView) context;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Builds the login component from the application component
		AppComponent appComponent = AppComponentHolder.instance.component;
		new LoginComponent(appComponent);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View root = inflater.inflate(R.layout.fragment_login, container, false);
		// Binding must come before any view access below, since the annotated fields stay null
		// until then.
		unbinder = ButterKnife.bind(this, root);

		ToolbarStyler.setDefaultBackIcon(toolbar);
		toolbar.setNavigationOnClickListener(new NavigationClickListener(1, this));

		if (getArguments() != null) {
			// A missing key yields null, which leaves the email field empty.
			textEditEmail.setText(getArguments().getString(LoginFragment.EXTRA_EMAIL));
		}

		textEditEmail.setOnFocusChangeListener(new EmailFocusListener(this));
		textEditEmail.addTextChangedListener(new EmailTextWatcher(this));

		textEditPassword.setOnFocusChangeListener(new PasswordFocusListener(this));
		textEditPassword.addTextChangedListener(new PasswordTextWatcher(this));
		// Caps password input at 50 characters; longer pasted text is cut down to the limit.
		textEditPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
		textEditPassword.setOnEditorActionListener(new PasswordEditorActionListener(this));

		buttonSignInEmail.setOnClickListener(new SignInClickListener(this, 1));
		buttonSignInFacebook.setOnClickListener(new MenuSheetClickListener(1, this));
		buttonRegister.setOnClickListener(new RegisterClickListener(0, this));
		buttonRestorePassword.setOnClickListener(new LoginSubmitClickListener(0, this));
		buttonPasswordChangeVisible.setOnClickListener(new PasswordVisibilityClickListener(this));
		return root;
	}

	@Override
	public void onDestroyView() {
		// Unbinding before super nulls the view fields, so listeners that fire later see null
		// views; a second unbind throws IllegalStateException.
		unbinder.unbind();
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs on each view creation, so the screen is reported again every time the view is
		// rebuilt.
		presenter.trackEmailLoginScreen();
	}

	@Override
	public void setText(CharSequence text) {
		// Shows the given text as a long toast.
		Toast.makeText(getContext(), text, Toast.LENGTH_LONG).show();
	}

	@Override
	public void setHint(@NonNull String text) {
		// Marks the email as invalid: the layout shows the message and the hint label takes the
		// error color, which EmailFocusListener leaves alone until clear() runs.
		textInputEmail.setError(text);
		textHintEmail.setTextColor(getResources().getColor(R.color.text_input_hint_error));
	}

	@Override
	public void clear() {
		// Nothing to undo when there is no email error; an empty string counts as no error,
		// matching how the error is reset below.
		if (TextUtils.isEmpty(textInputEmail.getError())) {
			return;
		}
		// Resets to empty so later TextUtils.isEmpty checks treat the field as error-free, then
		// restores the focus-dependent hint color.
		textInputEmail.setError("");
		textHintEmail.setTextColor(passwordHintColor(textInputEmail.hasFocus()));
	}

	@Override
	public void setLabel(@NonNull String text) {
		// Same pattern as setHint for the password; PasswordFocusListener keeps this color while
		// the error text is non-empty.
		textInputPassword.setError(text);
		textHintPassword.setTextColor(getResources().getColor(R.color.text_input_hint_error));
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Only the two fields and the register button are toggled; the sign-in and restore buttons
		// keep their state.
		textEditEmail.setEnabled(enabled);
		textEditPassword.setEnabled(enabled);
		buttonRegister.setEnabled(enabled);
	}

	@Override
	public String getText() {
		// Returns the email as typed, without the trimming that login() applies.
		Editable editable = textEditEmail.getText();
		return editable == null ? null : editable.toString();
	}

	/**
	 * Serves both the email and the password hint: the fly color while focused, the normal hint
	 * color otherwise.
	 */
	public int passwordHintColor(boolean focused) {
		return getResources().getColor(focused ? R.color.text_input_hint_fly : R.color.text_input_hint);
	}

	public void login() {
		// Returns quietly after onDestroyView, when unbind has nulled the email field.
		if (textEditEmail == null) {
			return;
		}
		Editable emailText = textEditEmail.getText();
		Editable passwordText = textEditPassword.getText();
		presenter.onLoginClicked(emailText == null ? null : emailText.toString().trim(), passwordText == null ? null : passwordText.toString());
	}

	public static void postDelayedAction(final LoginFragment fragment) {
		// Requires a bound, attached view: the toolbar must be non-null and its getHandler()
		// non-null; the action then runs after 100 ms on that handler's thread.
		fragment.toolbar.getHandler().postDelayed(new DelayedLoginAction(fragment), 100L);
	}

}
