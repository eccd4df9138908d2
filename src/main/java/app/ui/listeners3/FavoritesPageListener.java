package app.ui.listeners3;

import androidx.viewpager.widget.ViewPager;

import de.teldetec.kleinanzeigen.main.presentation.view.FavoritesFragment;

public final class FavoritesPageListener implements ViewPager.OnPageChangeListener {
    public final FavoritesFragment fragment;

    public FavoritesPageListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg1, float arg0, int arg2) {

    }

    /**
     * Only onPageSelected forwards to the fragment, as the selected page; the other two are left
     * empty.
     */
    @Override
    public void onPageSelected(int arg0) {
        fragment.onPageSelected(arg0);
    }
}
