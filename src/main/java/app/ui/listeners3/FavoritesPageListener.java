package app.ui.listeners3;

import androidx.viewpager.widget.ViewPager;

import de.teldetec.kleinanzeigen.main.presentation.view.FavoritesFragment;

public final class FavoritesPageListener implements ViewPager.i_2 {
    public final FavoritesFragment fragment;

    public FavoritesPageListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int arg0) {

    }

    @Override
    public void c(float arg0, int arg1, int arg2) {

    }

    /**
     * Only b forwards to the fragment, as the selected page; a and c are left empty.
     */
    @Override
    public void b(int arg0) {
        fragment.onPageSelected(arg0);
    }
}
