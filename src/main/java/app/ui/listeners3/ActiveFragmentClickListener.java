/*
 * On click, calls isValid on the activity's current fragment, but only when that fragment
 * implements Validatable; otherwise the click does nothing.
 */
package app.ui.listeners3;

import android.view.View;

import androidx.fragment.app.Fragment;

import de.teldetec.kleinanzeigen.main.presentation.view.AbstractMainActivity;

public final class ActiveFragmentClickListener implements View.OnClickListener {

    public final AbstractMainActivity activity;

    public ActiveFragmentClickListener(AbstractMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so the check applies to whichever fragment is showing then.
        Fragment fragment = activity.currentFragment;
        if (fragment instanceof Validatable) {
            Validatable activePresenter = (Validatable) fragment;
            activePresenter.isValid();
        }
    }

}
