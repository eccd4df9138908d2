/*
 * Asks whether to block a conversation partner and offers a report checkbox. onCreateDialog
 * inflates and binds the view, puts the username into both headers, and builds an AlertDialog. Its
 * Block button hands clicks to BlockConversationClickListener together with this dialog. onAttach
 * stores the host activity as the BlockConversationListener, whose blockConversation(reported)
 * receives the outcome.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class BlockConversationDialog extends DialogFragment {

    /**
     * The host activity cast in onAttach; it must implement BlockConversationListener.
     */
    public BlockConversationListener listener;

    @BindView(R.id.tv_block)
    TextView tvBlock;
    @BindView(R.id.tv_report)
    TextView tvReport;
    /**
     * Package-private so that classes in this package can read its checked state.
     */
    @BindView(R.id.cb_report)
    CheckBox cbReport;

    @SuppressLint("InflateParams")
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final View dialogView =
            getActivity().getLayoutInflater().inflate(R.layout.dialog_block_conversation, null);
        ButterKnife.bind(this, dialogView);

        // With a null or empty username, both headers keep the text from the layout.
        final String username = getArguments().getString("BlockConversationDialog.username");
        if (!TextUtils.isEmpty(username)) {
            final String blockHeader = getString(R.string.block_user_with_name, username);
            final String reportHeader = getString(R.string.report_user_with_name, username);
            tvBlock.setText(blockHeader);
            tvReport.setText(reportHeader);
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        builder.setPositiveButton(R.string.block, new BlockConversationClickListener(this));
        // A null listener on Cancel means the button only dismisses the dialog.
        builder.setNegativeButton(R.string.common_button_cancel, null);
        final Dialog dialog = builder.create();
        // Touching outside the dialog cancels it, so neither button's action runs.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Unlike the insert-ad dialog, no target fragment is consulted; the context must implement
        // the interface or the cast throws ClassCastException.
        listener = (BlockConversationListener) context;
    }

    /**
     * Implemented by the host activity. reported carries whether the user also chose to report.
     */
    public interface BlockConversationListener {

        void blockConversation(boolean reported);
    }
}
