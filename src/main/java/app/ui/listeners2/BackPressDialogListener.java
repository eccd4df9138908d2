/*
 * Dialog button listener that triggers back handling on the activity hosting an ad detail pager
 * fragment.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

import androidx.activity.ComponentActivity;

import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailPagerFragment;

public final class BackPressDialogListener implements DialogInterface.OnClickListener
{
    public final AbstractAdDetailPagerFragment fragment;

    public BackPressDialogListener(AbstractAdDetailPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AbstractAdDetailPagerFragment fragment = this.fragment;
        ComponentActivity activity = fragment.getActivity();

        // The fragment may already be detached when the button is pressed; a null activity makes
        // the click do nothing.
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
