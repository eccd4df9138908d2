/*
 * Click listener whose type picks the action. Type 0 treats the target as an
 * AdvertiseContactActivity and triggers its back press after a 100 ms delay. Any other type treats
 * it as an EnterLocationDialog, posts an analytics event carrying the dialog's analyticsSource
 * argument and dismisses the dialog.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.activity;

import android.os.BaseBundle;
import android.view.View;

import de.teldetec.kleinanzeigen.ui.dialog.EnterLocationDialog;

import de.greenrobot.event.EventBus;

import events.AnalyticsEvent;

public final class DispatchingClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;

    public DispatchingClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                AdvertiseContactActivity activity = (AdvertiseContactActivity) target;
                // Posting on the toolbar's handler runs onBackPressed later on the main thread
                // instead of inside this click.
                activity.toolbar.getHandler().postDelayed(() -> activity.onBackPressed(), 100L);
                return;
            }
            default: {
                EnterLocationDialog dialog = (EnterLocationDialog) target;
                dialog.getClass();
                BaseBundle arguments;
                // The source is null when the dialog has no arguments bundle.
                EventBus.getDefault().post(new AnalyticsEvent(0, null, (arguments = dialog.getArguments()) == null ? null : arguments.getString("analyticsSource")));
                dialog.getDialog().dismiss();
                return;
            }
        }
    }
}
