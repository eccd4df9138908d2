/*
 * Butter Knife binding for the favourites fragment: the constructor finds six views in the
 * inflated layout and assigns them to the fragment's fields. unbind() nulls them again, and
 * onDestroyView triggers it through the stored Unbinder.
 */
package de.teldetec.kleinanzeigen.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class AbstractFavoriteAdsFragment_ViewBinding implements Unbinder {
    public AbstractFavoriteAdsFragment target;

    public AbstractFavoriteAdsFragment_ViewBinding(AbstractFavoriteAdsFragment target, View source)
    {
        this.target = target;

        // Each lookup throws when the id is missing, and each cast throws when the view has
        // another type, so the layout must provide all six views.
        target.statusCaption = Utils.castView(Utils.findRequiredView(source, R.id.fragment_myquoka_favorites_status, "field 'statusCaption'"), R.id.fragment_myquoka_favorites_status, "field 'statusCaption'", TextView.class);
        // The two login trigger views stay plain View and need only the lookup.
        target.loginTriggerTop = Utils.findRequiredView(source, R.id.fragment_myquoka_login_trigger_top, "field 'loginTriggerTop'");
        target.loginTriggerBottom = Utils.findRequiredView(source, R.id.fragment_myquoka_login_trigger_bottom, "field 'loginTriggerBottom'");
        target.mLoginButton = Utils.castView(Utils.findRequiredView(source, R.id.fragment_myquoka_favorites_login_button, "field 'mLoginButton'"), R.id.fragment_myquoka_favorites_login_button, "field 'mLoginButton'", Button.class);
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.fragment_myquoka_favorites_list, "field 'recyclerView'"), R.id.fragment_myquoka_favorites_list, "field 'recyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'"), R.id.swipe_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public final void unbind()
    {
        AbstractFavoriteAdsFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a second unbind() finds null and throws above.
        this.target = null;

        // Nulling the fields drops the fragment's references to the destroyed view hierarchy.
        target.statusCaption = null;
        target.loginTriggerTop = null;
        target.loginTriggerBottom = null;
        target.mLoginButton = null;
        target.recyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
