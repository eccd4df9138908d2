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

import binding.ViewBinder;

public class MyAdsFragment_ViewBinding implements Unbinder
{
    public MyAdsFragment target;
    
    public MyAdsFragment_ViewBinding(MyAdsFragment target, View source)
    {
        this.target = target;
        
        // Each lookup gets the field's name, so a missing id or a view of the wrong type can be
        // reported by field.
        target.statusCaption = ViewBinder.castView(ViewBinder.findRequiredView(R.id.centered_text, source, "field 'statusCaption'"), R.id.centered_text, "field 'statusCaption'", TextView.class);
        target.mListView = ViewBinder.castView(ViewBinder.findRequiredView(R.id.list_view, source, "field 'mListView'"), R.id.list_view, "field 'mListView'", RecyclerView.class);
        target.mSwipeRefreshLayout = ViewBinder.castView(ViewBinder.findRequiredView(R.id.swipe_container, source, "field 'mSwipeRefreshLayout'"), R.id.swipe_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mBtnPen = ViewBinder.castView(ViewBinder.findRequiredView(R.id.btn_pen, source, "field 'mBtnPen'"), R.id.btn_pen, "field 'mBtnPen'", FloatingActionButton.class);
        target.loginButton = ViewBinder.castView(ViewBinder.findRequiredView(R.id.login_button, source, "field 'loginButton'"), R.id.login_button, "field 'loginButton'", Button.class);
        // These three fields are plain View, so they need no cast.
        target.loginLayout = ViewBinder.findRequiredView(R.id.login_state, source, "field 'loginLayout'");
        target.fullScreenLayout = ViewBinder.findRequiredView(R.id.full_screen_progress_background, source, "field 'fullScreenLayout'");
        target.fullScreenProgressBar = ViewBinder.findRequiredView(R.id.full_screen_progress_bar, source, "field 'fullScreenProgressBar'");
        target.flDisableClicksOverlay = ViewBinder.castView(ViewBinder.findRequiredView(R.id.fl_disable_clicks_overlay, source, "field 'flDisableClicksOverlay'"), R.id.fl_disable_clicks_overlay, "field 'flDisableClicksOverlay'", FrameLayout.class);
    }
    
    @Override
    public void unbind()
    {
        MyAdsFragment target = this.target;
        // Unbinding works only once per binding. A second call throws, so the fragment must unbind
        // exactly once per onCreateView, as onDestroyView does.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        
        // After this the fragment holds no views, and any later use of these fields throws
        // NullPointerException.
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
