package de.teldetec.kleinanzeigen.main.presentation.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import at.laendleanzeiger.kleinanzeigen.R;

import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.savedsearches.presentation.view.fragment.SavedSearchesFragment;
import de.teldetec.kleinanzeigen.ui.fragment.AbstractFavoriteAdsFragment;

import java.util.ArrayList;
import java.util.List;

import app.fragment.FavoriteAdsFragment;
import app.tracking2.AnalyticsTracker;
import app.ui.listeners3.AdListView;
import app.ui.listeners3.FavoritesPageListener;
import app.ui.listeners3.ResultsListener;

import di.AppComponentHolder;

import events.ScreenViewEvent;

/**
 * The watch list screen of the main activity: page 0 lists the favourite ads, page 1 the saved
 * searches. The argument "showSearch" opens it on the saved searches. Its host activity must
 * implement ResultsListener, which opens the ad detail pager over the favourite ads.
 */
public class FavoritesFragment extends Fragment implements AbstractFavoriteAdsFragment.FavoritesHost, AdListView,
        SavedSearchesFragment.SavedSearchesListener {

    public static final int PAGE_ADS = 0;
    public static final int PAGE_SEARCHES = 1;

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public FavoritesPresenter presenter;
    public AnalyticsTracker tracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        tracker = AppComponentHolder.instance.component.trackerProvider.get();
        presenter = new FavoritesPresenter(this);
        // The favourite ads page reports its taps and loaded pages to this screen, also after it
        // was restored by the child fragment manager in super.onCreate below.
        getChildFragmentManager().addFragmentOnAttachListener((fragmentManager, child) -> {
            if (child instanceof AbstractFavoriteAdsFragment) {
                ((AbstractFavoriteAdsFragment) child).host = this;
            } else if (child instanceof SavedSearchesFragment) {
                // A saved search run from its page is opened by the main screen (MainPresenter).
                ((SavedSearchesFragment) child).callbacks = this;
            }
        });
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_watchlist, container, false);
        viewPager = view.findViewById(R.id.watchlist_pager);
        tabLayout = view.findViewById(R.id.watchlist_tabs);
        viewPager.setAdapter(new PagesAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new FavoritesPageListener(this));
        // Only a new screen reads the argument; a restored pager keeps its page.
        if (savedInstanceState == null && getArguments() != null && getArguments().getBoolean("showSearch", false)) {
            viewPager.setCurrentItem(PAGE_SEARCHES);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().post(new ScreenViewEvent(getTag()));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the screen again counts as a new screen view.
        if (!hidden) {
            EventBus.getDefault().post(new ScreenViewEvent(getTag()));
        }
    }

    /**
     * Called by FavoritesPageListener when a page was selected.
     */
    public final void onPageSelected(int position) {
        tracker.trackScreen(position == PAGE_ADS ? "Watch List" : "Saved Searches");
    }

    /**
     * The favourite ads page, or null while it is not created.
     */
    public final AbstractFavoriteAdsFragment getFavoriteAdsFragment() {
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof AbstractFavoriteAdsFragment) {
                return (AbstractFavoriteAdsFragment) child;
            }
        }
        return null;
    }

    @Override
    public void showAd(AdResult adResult) {
        AbstractFavoriteAdsFragment adsFragment = getFavoriteAdsFragment();
        if (adsFragment != null) {
            adsFragment.scrollToAd(adResult);
        }
    }

    @Override
    public List<AdResult> getAds() {
        AbstractFavoriteAdsFragment adsFragment = getFavoriteAdsFragment();
        return adsFragment == null || adsFragment.adapter == null ? null : adsFragment.adapter.ads;
    }

    /**
     * Hands the favourite ads to the host: a tapped ad opens the detail pager at its position, and
     * later pages of favourites reach an open pager.
     */
    public static final class FavoritesPresenter {

        public final FavoritesFragment fragment;

        public FavoritesPresenter(FavoritesFragment fragment) {
            this.fragment = fragment;
        }

        public final void onFavoriteChanged(int position) {
            ResultsListener host = (ResultsListener) fragment.getActivity();
            if (host != null) {
                host.onResultCount(position);
            }
        }

        public final void onFavoritesLoaded(ArrayList<AdResult> ads) {
            ResultsListener host = (ResultsListener) fragment.getActivity();
            if (host != null) {
                host.onResults(ads);
            }
        }
    }

    public final class PagesAdapter extends FragmentPagerAdapter {

        public PagesAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            return position == PAGE_ADS ? new FavoriteAdsFragment() : new SavedSearchesFragment();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(position == PAGE_ADS ? R.string.favorites_tab_ads : R.string.favorites_tab_searches);
        }
    }
}
