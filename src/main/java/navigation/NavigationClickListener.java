/*
 * Click listener for a toolbar back arrow whose target is either a LoginFragment or an Activity.
 */
package navigation;

import android.app.Activity;
import android.view.View;

import de.teldetec.kleinanzeigen.login.presentation.view.fragment.LoginFragment;

/**
 * Toolbar back arrow (kind 1) of a screen. The login screen closes through its delayed action, so
 * the click ripple shows first; an activity is left as with the back key.
 */
public final class NavigationClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public NavigationClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Any target that is not a LoginFragment must be an Activity, or the cast throws a
        // ClassCastException.
        if (target instanceof LoginFragment) {
            LoginFragment.postDelayedAction((LoginFragment) target);
        } else {
            ((Activity) target).onBackPressed();
        }
    }
}
