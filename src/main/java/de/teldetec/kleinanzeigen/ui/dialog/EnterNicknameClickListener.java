/*
 * Handles the confirm click of the nickname dialog. A blank or whitespace-only entry shows an
 * error on the input and leaves the dialog open. Otherwise the trimmed nickname is saved, shown by
 * the contacts presenter, and the dialog is dismissed.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import app.profile.ContactsPresenter;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import at.laendleanzeiger.kleinanzeigen.R;

import app.profile.listeners.NicknameDialogListener;

public final class EnterNicknameClickListener implements View.OnClickListener
{
	public final EnterNicknameDialog dialog;
	public final AlertDialog alertDialog;

	public EnterNicknameClickListener(EnterNicknameDialog dialog, AlertDialog alertDialog)
	{
		super();
		this.dialog = dialog;
		this.alertDialog = alertDialog;
	}

	@Override
	public final void onClick(View v)
	{
		String nickname = dialog.textEditNickname.getText().toString().trim();
		if (TextUtils.isEmpty(nickname))
		{
			dialog.textInputNickname.setError(dialog.getString(R.string.addetail_dialog_nickname_error_empty));
		}
		else
		{
			// The dialog's listener must be a NicknameDialogListener, or this cast throws
			// ClassCastException.
			ContactsPresenter presenter = ((NicknameDialogListener)dialog.listener).activity.presenter;
			presenter.contactStore.getPreferences().edit().putString("contactLastNickname", nickname).apply();
			presenter.showNickname(nickname);
			alertDialog.dismiss();
		}
	}
}
