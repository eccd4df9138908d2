/*
 * Shows a non-cancelable alert with one OK button, whose text comes from the static message field.
 * CancelClickListener reads the same static state and, on OK, cancels both the clicked dialog and
 * activeDialog when it is set.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import at.laendleanzeiger.kleinanzeigen.R;

public class InfoDialogFragment extends JsonApiFragment
{
    public static DialogInterface activeDialog;
    public static String message;

    public InfoDialogFragment() {
    }

    @Override
    public final Dialog onCreateDialog(final Bundle bundle) {
        final AlertDialog.Builder show = new AlertDialog.Builder(getActivity());
        show.setCancelable(false);
        final String message = InfoDialogFragment.message;
        if (message != null) {
            show.setMessage(message);
        }
        show.setPositiveButton(R.string.common_button_ok, new CancelClickListener());
        return show.create();
    }
}
