/*
 * Connects the main activity's view fields to its layout. The constructor looks up each view by id
 * under a root view, which defaults to the window's decor view, casts it to the field's type and
 * stores it on the target. unbind sets every field back to null. The binding holds the target
 * until unbind, which may be called once; a second call throws. The inbox badge, the status bar
 * background and the toolbar shadow need no cast and are stored as plain View.
 */
package de.teldetec.kleinanzeigen.main.presentation.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

/**
 * Binds each view field of the main activity by id. The field description passed with each id is
 * used when a view is missing or has the wrong type.
 */
public class AbstractMainActivity_ViewBinding implements Unbinder {

    /**
     * Non-null while bound. unbind clears it, and that null is how a second unbind is detected.
     */
    public AbstractMainActivity target;

    /**
     * Searches the whole window, so setContentView must have run before this constructor, or the
     * required views are not found.
     */
    public AbstractMainActivity_ViewBinding(AbstractMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id or a view of the wrong class fails right here. A
     * layout change that drops or retypes one of these views therefore breaks the binding at once.
     */
    public AbstractMainActivity_ViewBinding(AbstractMainActivity target, View source) {
        this.target = target;
        target.bottomNavigationBackground = Utils.castView(Utils.findRequiredView(source, R.id.bottom_navigation_background, "field 'bottomNavigationBackground'"), R.id.bottom_navigation_background, "field 'bottomNavigationBackground'", FrameLayout.class);
        target.bottomNavigationFavorites = Utils.castView(Utils.findRequiredView(source, R.id.bottom_navigation_favorites, "field 'bottomNavigationFavorites'"), R.id.bottom_navigation_favorites, "field 'bottomNavigationFavorites'", MaterialButton.class);
        target.bottomNavigationFavoritesCaption = Utils.castView(Utils.findRequiredView(source, R.id.bottom_navigation_favorites_caption, "field 'bottomNavigationFavoritesCaption'"), R.id.bottom_navigation_favorites_caption, "field 'bottomNavigationFavoritesCaption'", TextView.class);
        target.bottomNavigationInbox = Utils.castView(Utils.findRequiredView(source, R.id.bottom_navigation_inbox, "field 'bottomNavigationInbox'"), R.id.bottom_navigation_inbox, "field 'bottomNavigationInbox'", MaterialButton.class);
        // Bound without castView, so any view class is accepted for this id.
        target.bottomNavigationInboxBadge = Utils.findRequiredView(source, R.id.bottom_navigation_inbox_badge, "field 'bottomNavigationInboxBadge'");
        target.bottomNavigationInboxCaption = Utils.castView(Utils.findRequiredView(source, R.id.bottom_navigation_inbox_caption, "field 'bottomNavigationInboxCaption'"), R.id.bottom_navigation_inbox_caption, "field 'bottomNavigationInboxCaption'", TextView.class);
        target.bottomNavigationNewAd = Utils.castView(Utils.findRequiredView(source, R.id.bottom_navigation_new_ad, "field 'bottomNavigationNewAd'"), R.id.bottom_navigation_new_ad, "field 'bottomNavigationNewAd'", Button.class);
        target.bottomNavigationNewAdCaption = Utils.castView(Utils.findRequiredView(source, R.id.bottom_navigation_new_ad_caption, "field 'bottomNavigationNewAdCaption'"), R.id.bottom_navigation_new_ad_caption, "field 'bottomNavigationNewAdCaption'", TextView.class);
        target.bottomNavigationProfile = Utils.castView(Utils.findRequiredView(source, R.id.bottom_navigation_profile, "field 'bottomNavigationProfile'"), R.id.bottom_navigation_profile, "field 'bottomNavigationProfile'", MaterialButton.class);
        target.bottomNavigationProfileCaption = Utils.castView(Utils.findRequiredView(source, R.id.bottom_navigation_profile_caption, "field 'bottomNavigationProfileCaption'"), R.id.bottom_navigation_profile_caption, "field 'bottomNavigationProfileCaption'", TextView.class);
        target.bottomNavigationSearch = Utils.castView(Utils.findRequiredView(source, R.id.bottom_navigation_search, "field 'bottomNavigationSearch'"), R.id.bottom_navigation_search, "field 'bottomNavigationSearch'", MaterialButton.class);
        target.bottomNavigationSearchCaption = Utils.castView(Utils.findRequiredView(source, R.id.bottom_navigation_search_caption, "field 'bottomNavigationSearchCaption'"), R.id.bottom_navigation_search_caption, "field 'bottomNavigationSearchCaption'", TextView.class);
        // Typed as ViewGroup, so any layout class works for the root as long as it is a ViewGroup.
        target.rootLayout = Utils.castView(Utils.findRequiredView(source, R.id.root_layout, "field 'rootLayout'"), R.id.root_layout, "field 'rootLayout'", ViewGroup.class);
        target.statusBarBackground = Utils.findRequiredView(source, R.id.status_bar_background, "field 'statusBarBackground'");
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarShadow = Utils.findRequiredView(source, R.id.toolbar_shadow, "field 'toolbarShadow'");
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the target's fields can still be reset
        // after the binding lets go of it.
        AbstractMainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this before the fields makes any later unbind throw rather than run a second
        // time.
        this.target = null;

        // Dropping the view references lets the old view tree be collected while the activity
        // object lives on. Any of these fields used after this point is null.
        target.bottomNavigationBackground = null;
        target.bottomNavigationFavorites = null;
        target.bottomNavigationFavoritesCaption = null;
        target.bottomNavigationInbox = null;
        target.bottomNavigationInboxBadge = null;
        target.bottomNavigationInboxCaption = null;
        target.bottomNavigationNewAd = null;
        target.bottomNavigationNewAdCaption = null;
        target.bottomNavigationProfile = null;
        target.bottomNavigationProfileCaption = null;
        target.bottomNavigationSearch = null;
        target.bottomNavigationSearchCaption = null;
        target.rootLayout = null;
        target.statusBarBackground = null;
        target.toolbar = null;
        target.toolbarShadow = null;
    }
}
