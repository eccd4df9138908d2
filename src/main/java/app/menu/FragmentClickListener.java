/*
 * Routes a click by action: 0 reports the add-phone choice from a PhoneSelectMenuSheet to its
 * selection listener and cancels its dialog, and any other value starts login on a LoginFragment.
 */
package app.menu;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import de.teldetec.kleinanzeigen.login.presentation.view.fragment.LoginFragment;
import de.teldetec.kleinanzeigen.ui.view.menusheet.MenuSheet;

public final class FragmentClickListener implements View.OnClickListener {
	public final int action;
	public final Fragment host;

	public FragmentClickListener(Fragment host, int action) {
		this.action = action;
		this.host = host;
	}

	@Override
	public final void onClick(View ignore) {
		switch (action) {
			case 0:
				onClickImpl((PhoneSelectMenuSheet) host);
				break;
			default:
				onClickImpl((LoginFragment) host);
				break;
		}
	}

	private static void onClickImpl(PhoneSelectMenuSheet host) {
		MenuSheet.ItemSelectionListener listener = host.selectionListener;
		if (listener != null) {
			// The listener receives id -100 together with the sheet's tag argument; with no
			// listener the report is skipped but the dialog still closes.
			listener.onItemSelected(-100, host.getArguments().getString(MenuSheet.TAG_KEY));
		}
		final Dialog dialog = host.getDialog();
		if (dialog != null) {
			dialog.cancel();
		}
	}

	private static void onClickImpl(LoginFragment loginFragment) {
		loginFragment.login();
	}
}
