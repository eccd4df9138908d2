/*
 * Connects MyAdsFragment's view fields to views in an inflated layout and later releases them. The
 * constructor looks up each id in the source view and casts it where the field's type is narrower
 * than View, failing with the given field description if a view is missing or has the wrong type.
 * unbind nulls every bound field, and a second call throws IllegalStateException. It is the
 * Unbinder that MyAdsFragment keeps from ButterKnife.bind and releases in onDestroyView.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import butterknife.internal.Utils;

public class MyAdsFragment_ViewBinding implements Unbinder
{
    /**
     * Non-null only between construction and the first unbind, which is how a repeated unbind is
     * detected.
     */
    public MyAdsFragment target;
    
    public MyAdsFragment_ViewBinding(MyAdsFragment target, View source)
    {
        this.target = target;
        
        target.statusCaption = Utils.castView(Utils.findRequiredView(source, R.id.centered_text, "field 'statusCaption'"), R.id.centered_text, "field 'statusCaption'", TextView.class);
        target.mListView = Utils.castView(Utils.findRequiredView(source, R.id.list_view, "field 'mListView'"), R.id.list_view, "field 'mListView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'"), R.id.swipe_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mBtnPen = Utils.castView(Utils.findRequiredView(source, R.id.btn_pen, "field 'mBtnPen'"), R.id.btn_pen, "field 'mBtnPen'", FloatingActionButton.class);
        target.loginButton = Utils.castView(Utils.findRequiredView(source, R.id.login_button, "field 'loginButton'"), R.id.login_button, "field 'loginButton'", Button.class);
        // These three fields are typed as plain View, so only the required-view lookup is needed,
        // without a cast.
        target.loginLayout = Utils.findRequiredView(source, R.id.login_state, "field 'loginLayout'");
        target.fullScreenLayout = Utils.findRequiredView(source, R.id.full_screen_progress_background, "field 'fullScreenLayout'");
        target.fullScreenProgressBar = Utils.findRequiredView(source, R.id.full_screen_progress_bar, "field 'fullScreenProgressBar'");
        target.flDisableClicksOverlay = Utils.castView(Utils.findRequiredView(source, R.id.fl_disable_clicks_overlay, "field 'flDisableClicksOverlay'"), R.id.fl_disable_clicks_overlay, "field 'flDisableClicksOverlay'", FrameLayout.class);
    }
    
    @Override
    public void unbind()
    {
        MyAdsFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference to the target is cleared before its fields, so a second unbind fails at
        // the null check above.
        this.target = null;
        
        target.statusCaption = null;
        target.mListView = null;
        target.mSwipeRefreshLayout = null;
        target.mBtnPen = null;
        target.loginButton = null;
        target.loginLayout = null;
        target.fullScreenLayout = null;
        target.fullScreenProgressBar = null;
        target.flDisableClicksOverlay = null;
    }
}
