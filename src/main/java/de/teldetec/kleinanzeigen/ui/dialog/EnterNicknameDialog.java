/*
 * Asks for a nickname, prefilled from the username argument. The positive button reads Save in
 * edit mode and Send otherwise. The positive button is built with no listener; onResume then gives
 * it an EnterNicknameClickListener holding this fragment and the dialog, and recolours both
 * buttons. The arguments bundle must be present, since it is read with no null check.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class EnterNicknameDialog extends DialogFragment {

    @BindView(R.id.dialog_nickname_text_edit)
    TextInputEditText textEditNickname;
    @BindView(R.id.dialog_nickname_text_input)
    TextInputLayout textInputNickname;

    public NicknameListener listener;

    @SuppressLint("InflateParams")
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        final Context context = getActivity();
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // The inflated view has no parent, so ButterKnife binds the fields straight from it.
        final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_enter_nickname, null);
        ButterKnife.bind(this, dialogView);

        final String name = getArguments().getString("EnterNicknameDialog.username");
        if (!TextUtils.isEmpty(name)) {
            textEditNickname.setText(name);
        }
        builder.setView(dialogView);

        // The editMode argument is false when absent, which gives the Send label.
        builder.setPositiveButton(getArguments().getBoolean("EnterNicknameDialog.editMode")
            ? R.string.addetail_dialog_nickname_button_save
            : R.string.common_button_send, null);
        builder.setNegativeButton(R.string.common_button_cancel, null);
        final Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * The AlertDialog's buttons only exist once the dialog is shown, so the listener and colours
     * are applied here rather than in onCreateDialog. Setting the listener directly on the button
     * replaces AlertDialog's automatic dismiss, so the click listener decides when the dialog
     * closes.
     */
    @Override
    public final void onResume() {
        super.onResume();

        final AlertDialog d = (AlertDialog) getDialog();
        // getDialog is null when the fragment is not shown as a dialog; in that case nothing is
        // styled.
        if (d != null) {
            final int touchColor = getContext().getResources().getColor(R.color.colorButtonBlue);
            d.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(touchColor);
            final Button sendBtn = d.getButton(DialogInterface.BUTTON_POSITIVE);
            sendBtn.setTextColor(touchColor);
            sendBtn.setOnClickListener(new EnterNicknameClickListener(this, d));
        }
    }

    public interface NicknameListener {

    }
}
