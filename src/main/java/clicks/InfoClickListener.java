/*
 * Shows a plain alert dialog with the commercial-seller explanation and a single OK button. target
 * is cast to AdvertiseFragment, and that fragment's activity hosts the dialog.
 */
package clicks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseFragment;

/**
 * Info button of the insert form (kind 0): explains what a commercial seller is.
 */
public final class InfoClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public InfoClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // target has to be an AdvertiseFragment, or this cast throws ClassCastException.
        AdvertiseFragment fragment = (AdvertiseFragment) target;
        // The fragment must be attached, since the dialog builder needs its activity as context.
        new AlertDialog.Builder(fragment.getActivity())
                .setMessage(R.string.advertise_commercial_info)
                .setPositiveButton(R.string.common_button_ok, null)
                .show();
    }
}
