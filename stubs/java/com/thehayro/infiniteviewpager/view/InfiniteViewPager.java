/*
 * Stand-in for InfiniteViewPager of the InfiniteViewPager library (com.thehayro:infiniteviewpager),
 * which no Maven repository serves. A ViewPager of three pages that always returns to the middle
 * page: after a swipe settles, the adapter's current indicator moves on and the side pages are
 * refilled, so paging never ends.
 */
package com.thehayro.infiniteviewpager.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class InfiniteViewPager extends ViewPager {

    private final List<OnInfinitePageChangeListener> listeners = new ArrayList<>();
    private int currentPosition = InfinitePagerAdapter.PAGE_POSITION_CENTER;

    public InfiniteViewPager(Context context) {
        this(context, null);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                final InfinitePagerAdapter<?> adapter = (InfinitePagerAdapter<?>) getAdapter();
                if (adapter == null) {
                    return;
                }
                for (OnInfinitePageChangeListener listener : new ArrayList<>(listeners)) {
                    listener.onPageScrolled(adapter.getCurrentIndicator(), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public void onPageScrollStateChanged(int state) {
                for (OnInfinitePageChangeListener listener : new ArrayList<>(listeners)) {
                    listener.onPageScrollStateChanged(state);
                }
                final InfinitePagerAdapter adapter = (InfinitePagerAdapter) getAdapter();
                if (adapter == null || state != SCROLL_STATE_IDLE
                        || currentPosition == InfinitePagerAdapter.PAGE_POSITION_CENTER) {
                    return;
                }
                if (currentPosition == InfinitePagerAdapter.PAGE_POSITION_LEFT) {
                    adapter.movePageContents(InfinitePagerAdapter.PAGE_POSITION_CENTER, InfinitePagerAdapter.PAGE_POSITION_RIGHT);
                    adapter.movePageContents(InfinitePagerAdapter.PAGE_POSITION_LEFT, InfinitePagerAdapter.PAGE_POSITION_CENTER);
                    adapter.setCurrentIndicator(adapter.getPreviousIndicator());
                    adapter.fillPage(InfinitePagerAdapter.PAGE_POSITION_LEFT);
                } else {
                    adapter.movePageContents(InfinitePagerAdapter.PAGE_POSITION_CENTER, InfinitePagerAdapter.PAGE_POSITION_LEFT);
                    adapter.movePageContents(InfinitePagerAdapter.PAGE_POSITION_RIGHT, InfinitePagerAdapter.PAGE_POSITION_CENTER);
                    adapter.setCurrentIndicator(adapter.getNextIndicator());
                    adapter.fillPage(InfinitePagerAdapter.PAGE_POSITION_RIGHT);
                }
                currentPosition = InfinitePagerAdapter.PAGE_POSITION_CENTER;
                setCurrentItem(InfinitePagerAdapter.PAGE_POSITION_CENTER, false);
                for (OnInfinitePageChangeListener listener : new ArrayList<>(listeners)) {
                    listener.onPageSelected(adapter.getCurrentIndicator());
                }
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (!(adapter instanceof InfinitePagerAdapter)) {
            throw new IllegalArgumentException("Adapter should be an instance of InfinitePagerAdapter.");
        }
        super.setAdapter(adapter);
        currentPosition = InfinitePagerAdapter.PAGE_POSITION_CENTER;
        setCurrentItem(InfinitePagerAdapter.PAGE_POSITION_CENTER, false);
    }

    public void addOnInfinitePageChangeListener(OnInfinitePageChangeListener listener) {
        listeners.add(listener);
    }

    public void removeOnInfinitePageChangeListener(OnInfinitePageChangeListener listener) {
        listeners.remove(listener);
    }

    /** Callbacks about the page shown, named by the adapter's indicators. */
    public interface OnInfinitePageChangeListener {

        void onPageScrolled(Object indicator, float positionOffset, int positionOffsetPixels);

        void onPageSelected(Object indicator);

        void onPageScrollStateChanged(int state);
    }
}
