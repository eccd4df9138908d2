/*
 * Bottom-navigation click handler. It reaches the main presenter through the target, which must be
 * an AbstractMainActivity, and selects tab 2 unless that tab is already current.
 */
package listeners;

import android.view.View;

import app.navigation2.MainPresenter;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractMainActivity;

/**
 * Favorites tab of the main screen's bottom navigation.
 */
public final class FavoritesClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public FavoritesClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        MainPresenter presenter = ((AbstractMainActivity) target).presenter;
        // Repeated taps on tab 2 do not select it again.
        if (presenter.currentTab != 2) {
            presenter.selectTab(2);
        }
    }

}
