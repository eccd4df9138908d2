/*
 * Stand-in for the page model of the InfiniteViewPager library (com.thehayro:infiniteviewpager),
 * which no Maven repository serves. One of the three pages the pager keeps: a parent view and the
 * indicator whose content it shows.
 */
package com.thehayro.infiniteviewpager.internal;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class PageModel<T> {

    private final ViewGroup parentView;
    private T indicator;

    public PageModel(ViewGroup parentView, T indicator) {
        this.parentView = parentView;
        this.indicator = indicator;
    }

    public ViewGroup getParentView() {
        return parentView;
    }

    public T getIndicator() {
        return indicator;
    }

    public void setIndicator(T indicator) {
        this.indicator = indicator;
    }

    public List<View> getChildren() {
        final List<View> children = new ArrayList<>();
        if (parentView != null) {
            for (int i = 0; i < parentView.getChildCount(); i++) {
                children.add(parentView.getChildAt(i));
            }
        }
        return children;
    }

    public void addChild(View child) {
        if (parentView != null) {
            parentView.addView(child);
        }
    }

    public void removeAllChildren() {
        if (parentView != null) {
            parentView.removeAllViews();
        }
    }
}
