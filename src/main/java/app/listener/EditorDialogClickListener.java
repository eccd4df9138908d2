/*
 * Routes a click by a code fixed at construction: code 0 performs back navigation in the ad
 * editor, 1 opens the privacy screen from the profile fragment, and any other code dismisses the
 * insert-ad limit dialog.
 */
package app.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.category2.CategoryDataSource;

import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseEditorActivity;
import de.teldetec.kleinanzeigen.main.presentation.view.ProfileFragment;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PrivacyActivity;
import de.teldetec.kleinanzeigen.ui.dialog.InsertAdLimitDialog;

/**
 * Click listener shared by several screens; the type selects the action performed on the target.
 */
public final class EditorDialogClickListener implements View.OnClickListener {

    private final int type;

    private final Object target;

    public EditorDialogClickListener(final int type, final Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (type) {
            case 0:
                AdvertiseEditorActivity activity = (AdvertiseEditorActivity) target;
                // Uses the same path as the system back key instead of calling finish directly.
                activity.onBackPressed();
                break;
            case 1:
                ProfileFragment instance = (ProfileFragment) target;
                // A detached fragment yields a null activity, which would make the startActivity
                // call throw.
                Activity activity2 = instance.getActivity();
                CategoryDataSource dataSource = instance.presenter;
                // Throws NullPointerException if the presenter is null, before the privacy screen
                // opens.
                dataSource.getClass();
                activity2.startActivity(new Intent(activity2, PrivacyActivity.class));
                break;
            // Codes other than 0 and 1 land here, so the target must be an InsertAdLimitDialog.
            default:
                final InsertAdLimitDialog dialog = (InsertAdLimitDialog) target;
                dialog.dismiss();
        }
    }

}
