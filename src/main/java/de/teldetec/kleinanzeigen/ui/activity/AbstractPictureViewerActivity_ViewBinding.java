/*
 * Connects AbstractPictureViewerActivity's scroll view, pager and toolbar fields to views found by
 * id in an inflated layout, checking each view's class along the way. unbind clears those three
 * fields again and drops the target reference, so each binding instance can be released only once.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.ui.view.DynamicViewPager;

public class AbstractPictureViewerActivity_ViewBinding implements Unbinder {
    public AbstractPictureViewerActivity target;

    public AbstractPictureViewerActivity_ViewBinding(AbstractPictureViewerActivity target,
            View source) {
        this.target = target;

        // A missing id or a view of the wrong class fails here with an error naming the field,
        // rather than later as a null reference or a cast error.
        target.scrollView = Utils.castView(Utils.findRequiredView(source, R.id.scrollview, "field 'scrollView'"), R.id.scrollview, "field 'scrollView'", ScrollView.class);
        target.viewImagesPager = Utils.castView(Utils.findRequiredView(source, R.id.viewpager, "field 'viewImagesPager'"), R.id.viewpager, "field 'viewImagesPager'", DynamicViewPager.class);
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbar'"), R.id.toolbar_actionbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public final void unbind() {
        AbstractPictureViewerActivity target = this.target;
        // Guards against a double release: the first call nulls target, and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollView = null;
        target.viewImagesPager = null;
        target.toolbar = null;
    }
}
