/*
 * Click listener with two actions chosen by kind. Kind 0 switches the main presenter to tab 3
 * unless that tab is already current. Any other kind asks a search filter fragment's presenter to
 * apply its filters with true.
 */
package app.ui.listeners3;

import android.view.View;

import app.navigation2.MainPresenter;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractMainActivity;
import de.teldetec.kleinanzeigen.search.presentation.view.fragment.AbstractSearchFilterFragment;

public final class FilterClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public FilterClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                MainPresenter presenter = ((AbstractMainActivity) target).presenter;
                // The check keeps a tap on the already-open tab from selecting it again.
                if (presenter.currentTab != 3) {
                    presenter.selectTab(3);
                }
                break;
            default:
                ((AbstractSearchFilterFragment) target).presenter.applyFilters(true);
                break;
        }
    }

}
