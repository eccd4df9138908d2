/*
 * Dispatches clicks by a code fixed at construction: code 0 asks for fine location permission from
 * the ad editor, 1 reports a media click through the media view's listener, and any other code
 * opens the login screen from the profile fragment.
 */
package app.listener;

import android.app.Activity;
import android.view.View;

import app.category2.CategoryDataSource;

import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseEditorActivity;
import de.teldetec.kleinanzeigen.gallery.presentation.view.fragment.MediaViewFragment;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import de.teldetec.kleinanzeigen.main.presentation.view.ProfileFragment;

import androidx.core.app.ActivityCompat;

/**
 * Click listener shared by several screens; the type selects the action performed on the target.
 */
public final class EditorClickListener implements View.OnClickListener {

    private final int type;

    private final Object target;

    public EditorClickListener(final int type, final Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (type) {
            case 0:
                final AdvertiseEditorActivity activity = (AdvertiseEditorActivity) target;
                activity.getClass();
                // Request code 1 tags the answer delivered to the activity's
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(activity, new String[]{ "android.permission.ACCESS_FINE_LOCATION" }, 1);
                break;
            case 1:
                ((MediaViewFragment) ((MediaViewFragment) target).presenter.view).listener.onMediaClicked();
                break;
            default:
                final ProfileFragment fragment = (ProfileFragment) target;
                // getActivity() returns null once the fragment is detached, in which case the
                // startActivity call below throws.
                final Activity activity2 = fragment.getActivity();
                final CategoryDataSource dataSource = fragment.presenter;
                // Throws NullPointerException if the fragment's presenter is null, before the
                // login screen opens.
                dataSource.getClass();
                activity2.startActivity(LoginActivity.createIntent(activity2, 2, null));
        }
    }

}
