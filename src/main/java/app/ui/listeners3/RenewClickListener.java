package app.ui.listeners3;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.category2.CategoryDataSource;
import de.teldetec.kleinanzeigen.main.presentation.view.ProfileFragment;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.RenewFragment;

public final class RenewClickListener implements View.OnClickListener {

    public final Fragment target;
    public final int kind;

    public RenewClickListener(Fragment target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Kind 0 needs a ProfileFragment target. Any other kind needs a RenewFragment, which is
        // closed with false.
        switch (kind) {
            case 0:
                CategoryDataSource source = ((ProfileFragment) target).presenter;
                ((ProfileFragment) target).getActivity();
                source.getClass();
                break;
            default:
                ((RenewFragment) target).close(false);
            break;
        }

    }

}
