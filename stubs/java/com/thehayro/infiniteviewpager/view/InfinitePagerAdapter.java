/*
 * Stand-in for InfinitePagerAdapter of the InfiniteViewPager library (com.thehayro:infiniteviewpager),
 * which no Maven repository serves. The pager holds three pages (previous, current, next); the
 * adapter names the indicator of each and builds a page's content for an indicator.
 */
package com.thehayro.infiniteviewpager.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.thehayro.infiniteviewpager.internal.PageModel;

public abstract class InfinitePagerAdapter<T> extends PagerAdapter {

    public static final int PAGE_COUNT = 3;
    public static final int PAGE_POSITION_LEFT = 0;
    public static final int PAGE_POSITION_CENTER = 1;
    public static final int PAGE_POSITION_RIGHT = 2;

    /** The three pages, left to right. */
    @SuppressWarnings("unchecked")
    public final PageModel<T>[] pageModels = new PageModel[PAGE_COUNT];

    private T currentIndicator;

    public InfinitePagerAdapter(T initValue) {
        currentIndicator = initValue;
    }

    /** The indicator after the current one. */
    public abstract T getNextIndicator();

    /** The indicator before the current one. */
    public abstract T getPreviousIndicator();

    /** Builds the content of the page showing the given indicator; null leaves the page empty. */
    public abstract ViewGroup instantiateItem(T indicator);

    /** Called for each content view taken off a page by {@link #reset()}. */
    public void releaseView(View view) {
    }

    public final T getCurrentIndicator() {
        return currentIndicator;
    }

    public final void setCurrentIndicator(T indicator) {
        currentIndicator = indicator;
    }

    @Override
    public final int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        final PageModel<T> model = new PageModel<>(new FrameLayout(container.getContext()), null);
        pageModels[position] = model;
        fillPage(position);
        container.addView(model.getParentView());
        return model;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((PageModel<?>) object).getParentView());
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == ((PageModel<?>) object).getParentView();
    }

    /** Fills the page at the given position with new content for the indicator it stands for. */
    public final void fillPage(int position) {
        final PageModel<T> model = pageModels[position];
        if (model == null) {
            return;
        }
        final T indicator = position == PAGE_POSITION_LEFT ? getPreviousIndicator()
                : position == PAGE_POSITION_RIGHT ? getNextIndicator() : getCurrentIndicator();
        model.removeAllChildren();
        model.setIndicator(indicator);
        final ViewGroup content = instantiateItem(indicator);
        if (content != null) {
            model.addChild(content);
        }
    }

    /** Moves the content of one page to another, replacing what the target page showed. */
    public final void movePageContents(int from, int to) {
        final PageModel<T> fromModel = pageModels[from];
        final PageModel<T> toModel = pageModels[to];
        if (fromModel == null || toModel == null) {
            return;
        }
        toModel.removeAllChildren();
        for (View child : fromModel.getChildren()) {
            fromModel.getParentView().removeView(child);
            toModel.addChild(child);
        }
        toModel.setIndicator(fromModel.getIndicator());
    }

    /** Empties all three pages. */
    public final void reset() {
        for (PageModel<T> model : pageModels) {
            if (model != null) {
                for (View child : model.getChildren()) {
                    releaseView(child);
                }
                model.removeAllChildren();
            }
        }
    }
}
