/*
 * Connects the pager fragment's view field to its inflated layout and clears it again. The
 * constructor looks up the pager by id with a typed cast, and unbind drops the reference so the
 * fragment holds no view after teardown.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.view.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds views for {@link AbstractAdDetailPagerFragment}.
 */
public class AbstractAdDetailPagerFragment_ViewBinding implements Unbinder {
  public AbstractAdDetailPagerFragment target;
  
  public AbstractAdDetailPagerFragment_ViewBinding(final AbstractAdDetailPagerFragment target, final View source) {
    this.target = target;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
  }
  
  @Override
  public final void unbind() {
    AbstractAdDetailPagerFragment target = this.target;
    // A second unbind call throws, because the first one already nulled the target.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
