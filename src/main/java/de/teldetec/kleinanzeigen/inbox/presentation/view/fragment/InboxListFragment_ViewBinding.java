/*
 * Copies the views of the inflated inbox list layout into InboxListFragment's bound fields and
 * clears them again. The constructor finds each view by id with findRequiredView, which throws
 * when the layout lacks it, and casts four of them to their field types; the progress overlay
 * stays a plain View. unbind nulls the target and every field, so it may run only once.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.fragment;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.internal.Utils;

import butterknife.Unbinder;

/**
 * ButterKnife.bind in InboxListFragment.onCreateView creates this and returns it as the fragment's
 * unbinder.
 */
public class InboxListFragment_ViewBinding implements Unbinder {

    public InboxListFragment target;

    public InboxListFragment_ViewBinding(InboxListFragment inboxListFragment, View view) {
        this.target = inboxListFragment;
        // The quoted text names the field in the exception message when the id is missing or the
        // view has the wrong type.
        inboxListFragment.recyclerView = Utils.castView(Utils.findRequiredView(view, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        inboxListFragment.swipeRefreshLayout = Utils.castView(Utils.findRequiredView(view, R.id.swipe_container, "field 'swipeRefreshLayout'"), R.id.swipe_container, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        inboxListFragment.loginButton = Utils.castView(Utils.findRequiredView(view, R.id.btn_login, "field 'loginButton'"), R.id.btn_login, "field 'loginButton'", Button.class);
        inboxListFragment.loginGroup = Utils.castView(Utils.findRequiredView(view, R.id.login_group, "field 'loginGroup'"), R.id.login_group, "field 'loginGroup'", Group.class);
        inboxListFragment.progressBarLayout = Utils.findRequiredView(view, R.id.progress_bar_overlay, "field 'progressBarLayout'");
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        InboxListFragment inboxListFragment = this.target;
        // target doubles as the unbound marker: the first unbind sets it to null, and any later
        // call throws.
        if (inboxListFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        inboxListFragment.recyclerView = null;
        inboxListFragment.swipeRefreshLayout = null;
        inboxListFragment.loginButton = null;
        inboxListFragment.loginGroup = null;
        inboxListFragment.progressBarLayout = null;
    }
}
