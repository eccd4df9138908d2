/*
 * Shows a titled message in a custom layout, configured entirely from arguments: title text,
 * message text, a title color resource and a title icon resource. Each is applied only when its
 * key is present. The four key constants are built once in the static block, so callers must use
 * them when filling the bundle. OK has no listener, and a tap outside also closes the dialog.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import at.laendleanzeiger.kleinanzeigen.R;

import daltalix.ConnectionStates;
import androidx.core.content.ContextCompat;
import app.util.AppUtils;

public class SimpleDialogFragment extends JsonApiFragment {
    public static final String TITLE_ARG;
    public static final String MESSAGE_ARG;
    public static final String TITLE_COLOR_ARG;
    public static final String TITLE_ICON_ARG;

    @Override
    @SuppressLint("InflateParams")
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        final LayoutInflater inflater = this.getActivity().getLayoutInflater();
        final View dialogLayout = inflater.inflate(R.layout.dialog_simple, null);
        final TextView titleLabel = (TextView)dialogLayout.findViewById(R.id.dialog_simple_title);
        final TextView messageLabel = (TextView)dialogLayout.findViewById(R.id.dialog_simple_message);
        final ImageView titleIcon = (ImageView)dialogLayout.findViewById(R.id.dialog_simple_title_icon);
        final Bundle args = this.getArguments();
        // getArguments() is used without a null check, so the fragment must be created with an
        // arguments bundle, even an empty one.
        if (args.containsKey(SimpleDialogFragment.TITLE_ARG)) {
            titleLabel.setText(args.getString(SimpleDialogFragment.TITLE_ARG));
        }
        if (args.containsKey(SimpleDialogFragment.MESSAGE_ARG)) {
            messageLabel.setText(args.getString(SimpleDialogFragment.MESSAGE_ARG));
        }
        if (args.containsKey(SimpleDialogFragment.TITLE_COLOR_ARG)) {
            // The value is a color resource id, not a color, and it is resolved against the
            // activity.
            final int resourceId = args.getInt(SimpleDialogFragment.TITLE_COLOR_ARG);
            titleLabel.setTextColor(ContextCompat.getColor(this.getActivity(), resourceId));
        }
        if (args.containsKey(SimpleDialogFragment.TITLE_ICON_ARG)) {
            titleIcon.setImageResource(args.getInt(SimpleDialogFragment.TITLE_ICON_ARG));
            titleIcon.setVisibility(View.VISIBLE);
            // With an icon shown, the title gains a 10dp left margin beside it. This cast requires
            // the title's parent to be a RelativeLayout.
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)titleLabel.getLayoutParams();
            layoutParams.leftMargin = AppUtils.dpToPx(10.0f);
            titleLabel.setLayoutParams(layoutParams);
        }
        builder.setView(dialogLayout);
        builder.setPositiveButton(R.string.common_button_ok, null);
        final Dialog dialog = builder.create();
        // Touching outside cancels the dialog, in addition to the OK button closing it.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    static {
        TITLE_ARG = ConnectionStates.join(SimpleDialogFragment.class.getSimpleName(), ".title");
        MESSAGE_ARG = ConnectionStates.join(SimpleDialogFragment.class.getSimpleName(), ".message");
        TITLE_COLOR_ARG = ConnectionStates.join(SimpleDialogFragment.class.getSimpleName(), ".titleColor");
        TITLE_ICON_ARG = ConnectionStates.join(SimpleDialogFragment.class.getSimpleName(), ".titleIcon");
    }
}
