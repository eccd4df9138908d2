/*
 * Shows a terms confirmation screen with a close icon, a terms caption and a newsletter checkbox,
 * with the attached Context acting as the LoadingView presenter. On view creation it reports the
 * screen to the presenter. The confirm button and the close icon get listener objects that hold
 * this fragment. confirmTerms and postDelayedAction are static helpers that take the fragment as
 * an argument and use its presenter and bound views.
 */
package de.teldetec.kleinanzeigen.login.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.clicks.GalleryTermsClickListener;
import actions.TermsConfirmClickListener;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.util.TextUtil;

import di.AppComponent;
import di.AppComponentHolder;
import app.ui2.LoadingView;
import app.ui2.TermsView;
import loginactions.DelayedTermsAction;
import logininjection.LoginComponent;
import app.ui.common.ToolbarStyler;

public class TermsFragment extends Fragment implements TermsView {
	
	public static final int MODE_NONE = 0;

	/**
	 * Cast from the host in onAttach; the host must implement LoadingView or the cast throws.
	 */
	public LoadingView presenter;
	public Unbinder unbinder;

	@BindView(R.id.toolbar)
	/* package */ Toolbar toolbar;

	@BindView(R.id.register_terms_button_confirm)
	/* package */ View buttonConfirm;

	@BindView(R.id.register_checkbox_newsletter)
	/* package */ CheckBox checkboxNewsletter;

	@BindView(R.id.register_caption_terms)
	/* package */ TextView captionTerms;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		presenter = (LoadingView) context;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Builds the login component from the application component
		AppComponent appComponent = AppComponentHolder.instance.component;
		new LoginComponent(appComponent);
	}

	@NonNull
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_register_terms, container, false);
		// Fields stay null until this returns, and the binder is needed to release them in
		// onDestroyView.
		unbinder = ButterKnife.bind(this, rootView);

		// A tinted close icon replaces the default back icon used by the login and registration
		// screens.
		ToolbarStyler.setTintedNavigationIcon(toolbar, R.drawable.ic_close, R.color.d03_toolbar_title);
		toolbar.setNavigationOnClickListener(new GalleryTermsClickListener(1, this));

		TextUtil.setLinkedHtml(getActivity(), captionTerms, getString(R.string.login_register_info_accept_terms_html));
		TextUtil.setLinkedText(checkboxNewsletter, getActivity(), R.string.newsletter_subscribe_option_html, null);
		buttonConfirm.setOnClickListener(new TermsConfirmClickListener(1, this));
		return rootView;
	}

	@Override
	public void onDestroyView() {
		unbinder.unbind();
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		presenter.trackFacebookLoginScreen();
	}

	public static void postDelayedAction(final TermsFragment fragment) {
		// Precondition: the view is bound and attached, since the toolbar is null outside binding
		// and getHandler() is null when detached; the action runs after 100 ms.
		fragment.toolbar.getHandler().postDelayed(new DelayedTermsAction(fragment), 100L);
	}

	public static void confirmTerms(final TermsFragment fragment) {
		// Read from the fragment, so onAttach must have run.
		LoadingView presenter = fragment.presenter;
		// The newsletter choice is read but not passed on
		fragment.checkboxNewsletter.isChecked();
		// The login is restarted through the presenter whatever the checkbox state.
		presenter.restartLogin();
	}
}
