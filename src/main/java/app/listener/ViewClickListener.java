/*
 * Dispatches a click by kind to a target held as Object and cast only when the click arrives, so
 * one listener class serves two screens.
 */
package app.listener;

import android.view.View;

import de.teldetec.kleinanzeigen.gallery.presentation.view.fragment.MediaViewFragment;
import de.teldetec.kleinanzeigen.ui.activity.ChangePasswordActivity;

/**
 * One click handler for several screens, picked by kind: 1 deletes the picture of a
 * MediaViewFragment, any other kind submits the password change of a ChangePasswordActivity. A
 * target of the wrong type throws ClassCastException.
 */
public final class ViewClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ViewClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                // Kind 1 goes through the fragment's presenter to its view, casts that view to
                // MediaViewFragment as well, and calls onEditError on that fragment's listener.
                MediaViewFragment fragment = (MediaViewFragment) target;
                ((MediaViewFragment) fragment.presenter.view).listener.onEditError();
                break;
            }
            default:
                ((ChangePasswordActivity) target).submitPasswordChange();
                break;
        }
    }
}
