/*
 * Task that cancels the popup message dialog found through an ad detail fragment's presenter view,
 * marking that popup as sent first.
 */
package app.ui.listeners2;

import android.app.Dialog;

import ad.contact.AdContactPresenter;
import app.ads4.AdDetailView;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailFragment;
import de.teldetec.kleinanzeigen.addetail.presentation.view.menusheet.PopupMessageDialog;

public final class PopupDismissRunnable implements Runnable
{
    public final AbstractAdDetailFragment fragment;

    public PopupDismissRunnable(AbstractAdDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        AbstractAdDetailFragment fragment = this.fragment;
        AdContactPresenter presenter = fragment.adDetailPresenter;
        PopupMessageDialog dialog;

        // The presenter, its view, the popup and the popup's Dialog may each be null; any null
        // ends the task without effect.
        if (presenter != null) {
            AdDetailView view = presenter.view;
            if (view != null) {
                dialog = ((AbstractAdDetailFragment) view).findPopupDialog();

                if (dialog != null) {
                    // The flag is set even when the popup holds no Dialog to cancel.
                    dialog.sent = true;
                    Dialog popupDialog = dialog.getDialog();

                    if (popupDialog != null)
                        popupDialog.cancel();
                }
            }
        }
    }
}
