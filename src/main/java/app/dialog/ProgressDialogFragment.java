package app.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;

public class ProgressDialogFragment extends DialogFragment {

    /**
     * Creates a non-cancelable progress dialog displaying a spinner wheel and,
     * if given, the message from the arguments.
     */
    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(this.getActivity());
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        // show just a spinner wheel and no progress bar
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        Bundle arguments = this.getArguments();
        // The arguments bundle must be non-null. A missing or empty message leaves only the
        // spinner.
        String message = arguments.getString("SpinnerProgressDialog.message");
        if (!TextUtils.isEmpty(message)) {
            dialog.setMessage(message);
        }

        // This stops a back press from closing the spinner.
        setCancelable(false);
        return dialog;
    }

}
