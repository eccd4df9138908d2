/*
 * Text watcher for the saved-search name field. Once the dialog has been submitted, every edit
 * re-checks the trimmed name and shows or clears the empty-name error.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import app.util.TextWatcherAdapter;

import android.text.Editable;
import android.text.TextUtils;

import at.laendleanzeiger.kleinanzeigen.R;

import textinput.TextInputHelper;

public final class SavedSearchNameWatcher extends TextWatcherAdapter
{
	public final EnterSavedSearchNameDialog dialog;

	public SavedSearchNameWatcher(EnterSavedSearchNameDialog dialog)
	{
		super();
		this.dialog = dialog;
	}

	@Override
	public final void afterTextChanged(Editable s)
	{
		// Before the first submit, edits never show an error.
		if (dialog.hasSubmitted)
		{
			String name = dialog.textEditName.getText().toString().trim();
			if (TextUtils.isEmpty(name))
			{
				TextInputHelper.showError(dialog.textInputLayout, dialog.getString(R.string.save_search_dialog_enter_name_error_name_empty));
			}
			else
			{
				TextInputHelper.clearError(dialog.textInputLayout);
			}
		}

	}
}
