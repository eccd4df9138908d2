/*
 * Builds a dialog from the dialog_verify_phone_promo layout. The layout is inflated and its three
 * views are bound. An optional phone number from the arguments fills an HTML-formatted info line,
 * or that line is hidden. The view is then wrapped in an AlertDialog with a transparent window
 * background.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.gallery.FragmentClickListener;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Prompt dialog around an inflated layout; "later" only dismisses it, "verify" starts the
 * verification of the contact, and it can also be cancelled by back or by touching outside.
 */
public class VerifyPromoDialog extends DialogFragment {
	
	@BindView(R.id.dialog_verify_phone_promo_new_phone_info)
	TextView newPhoneInfo;
	@BindView(R.id.dialog_verify_phone_promo_later_button)
	View laterButton;
	@BindView(R.id.dialog_verify_phone_promo_verify_button)
	View verifyButton;
	
	public VerifyPromoListener listener;
	
	public interface VerifyPromoListener {
	
	}
	
	@Override
	@SuppressLint("InflateParams")
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		LayoutInflater inflater = getActivity().getLayoutInflater();
		// Inflated with no parent because the AlertDialog supplies the container; that is the lint
		// case the InflateParams suppression covers.
		View dialogView = inflater.inflate(R.layout.dialog_verify_phone_promo, null);
		// Must come before the argument handling below, which writes to the bound newPhoneInfo
		// field.
		ButterKnife.bind(this, dialogView);
		
		// A missing arguments bundle and a missing or empty number both lead to the hidden branch.
		String phoneNumber = getArguments() != null ? getArguments().getString("VerifyPromoDialog.phoneNumber") : null;
		if (TextUtils.isEmpty(phoneNumber)) {
			newPhoneInfo.setVisibility(View.GONE);
		} else {
			// The number is put into the format string first, and the result is then parsed as
			// HTML, so markup in the resource is rendered rather than shown literally.
			String text = getString(R.string.settings_verify_promo_new_phone_format_html, phoneNumber);
			newPhoneInfo.setText(Html.fromHtml(text));
			newPhoneInfo.setVisibility(View.VISIBLE);
		}
		
		// Dismissing here reports nothing to any callback.
		laterButton.setOnClickListener(v -> dismiss());
		verifyButton.setOnClickListener(new FragmentClickListener(this, 1));
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setView(dialogView);
		builder.setCancelable(true);
		Dialog dialog = builder.create();
		
		// Reads the window from the built dialog, so this must follow create(); only the layout's
		// own background then shows.
		dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
		
		return dialog;
	}
}
