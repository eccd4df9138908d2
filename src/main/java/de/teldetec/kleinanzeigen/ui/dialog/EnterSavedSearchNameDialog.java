/*
 * Asks for the name of a saved search, optionally prefilled from the init_name argument. A
 * SavedSearchNameWatcher observes later edits. Pressing Set calls submit, which trims the input
 * and shows an error if it is empty. Otherwise submit posts a LocationChangedEvent on the default
 * EventBus and dismisses. The event's mode is 2 when the name differs from the initial one and 1
 * when it matches.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import textinput.TextInputHelper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import at.laendleanzeiger.kleinanzeigen.R;

import events.LocationChangedEvent;

import de.greenrobot.event.EventBus;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class EnterSavedSearchNameDialog extends DialogFragment {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Set to true on the first Set press and never reset; it stays available to other classes
     * after validation.
     */
    public boolean hasSubmitted;

    @BindView(R.id.dialog_enter_saved_search_text_input)
    TextInputLayout textInputLayout;
    @BindView(R.id.dialog_enter_saved_search_text_edit)
    TextInputEditText textEditName;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_enter_saved_search_name, null);
        ButterKnife.bind(this, dialogView);
        builder.setView(dialogView);

        dialogView.findViewById(R.id.dialog_enter_saved_search_button_set)
            .setOnClickListener((v) -> submit(this));

        dialogView.findViewById(R.id.dialog_enter_saved_search_button_cancel)
            .setOnClickListener((v) -> this.dismiss());

        final Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);

        // Together with requestFocus below, opens the keyboard on the name field when the dialog
        // appears.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        this.textEditName.requestFocus();

        if (this.getArguments() != null) {
            final String savedName = this.getArguments().getString("init_name");
            if (TextUtils.isEmpty(savedName) == false) {
                textEditName.setText(savedName);
                // Moves the cursor to the end of the prefilled name. An IndexOutOfBoundsException
                // is swallowed, so a failed placement does not abort dialog creation.
                try {
                    textEditName.setSelection(textEditName.length());
                } catch (final IndexOutOfBoundsException ioobe) {
                    // ignore
                }
            }
        }

        // The watcher is added after the prefill, so the setText call above does not trigger it.
        textEditName.addTextChangedListener(new SavedSearchNameWatcher(this));

        return dialog;

    }

    /**
     * Example: with init_name "Bikes", input " Bikes " trims to "Bikes" and posts mode 1, while
     * "Cars" posts mode 2. Without arguments, initName is null, so any non-empty name posts mode
     * 2. Whitespace-only input trims to empty, shows the error and keeps the dialog open.
     */
    public static void submit(final EnterSavedSearchNameDialog dialog) {
        dialog.hasSubmitted = true;
        String initName = null;
        if (dialog.getArguments() != null) {
            initName = dialog.getArguments().getString("init_name");
        }
        final String enteredName = dialog.textEditName.getText().toString().trim();
        if (TextUtils.isEmpty(enteredName)) {
            TextInputHelper.setError(dialog.textInputLayout, dialog.getString(R.string.save_search_dialog_enter_name_error_name_empty));
        } else {
            final int mode;
            if (enteredName.equals(initName) == false) {
                mode = 2;
            } else {
                mode = 1;
            }
            EventBus.getDefault().post(new LocationChangedEvent(mode, enteredName));
            dialog.getDialog().dismiss();
        }
    }

}
