package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import binding.ViewBinder;

/**
 * Binds the six views of the autopush choice screen. No click handlers are wired here, because the
 * fragment sets its own in onCreateView.
 */
public class AdvertiseAutopushFragment_ViewBinding implements Unbinder {
    public AdvertiseAutopushFragment target;

    public AdvertiseAutopushFragment_ViewBinding(AdvertiseAutopushFragment advertiseAutopushFragment, View view) {
        this.target = advertiseAutopushFragment;
        advertiseAutopushFragment.rlFree = ViewBinder.castView(ViewBinder.requireView(R.id.rl_free, view, "field 'rlFree'"), R.id.rl_free, "field 'rlFree'", RelativeLayout.class);
        advertiseAutopushFragment.rbFree = ViewBinder.castView(ViewBinder.requireView(R.id.rb_free, view, "field 'rbFree'"), R.id.rb_free, "field 'rbFree'", RadioButton.class);
        advertiseAutopushFragment.rlAutopush = ViewBinder.castView(ViewBinder.requireView(R.id.rl_autopush, view, "field 'rlAutopush'"), R.id.rl_autopush, "field 'rlAutopush'", RelativeLayout.class);
        advertiseAutopushFragment.rbAutopush = ViewBinder.castView(ViewBinder.requireView(R.id.rb_autopush, view, "field 'rbAutopush'"), R.id.rb_autopush, "field 'rbAutopush'", RadioButton.class);
        advertiseAutopushFragment.tvCallout = ViewBinder.castView(ViewBinder.requireView(R.id.tv_autopush_callout, view, "field 'tvCallout'"), R.id.tv_autopush_callout, "field 'tvCallout'", TextView.class);
        advertiseAutopushFragment.btnContinue = ViewBinder.castView(ViewBinder.requireView(R.id.btn_continue, view, "field 'btnContinue'"), R.id.btn_continue, "field 'btnContinue'", Button.class);
    }

    /**
     * target is nulled first, so a second call throws. Nulling the fields leaves the fragment
     * holding no views once its view is gone.
     */
    @Override // butterknife.Unbinder
    public final void unbind() {
        AdvertiseAutopushFragment advertiseAutopushFragment = this.target;
        if (advertiseAutopushFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        advertiseAutopushFragment.rlFree = null;
        advertiseAutopushFragment.rbFree = null;
        advertiseAutopushFragment.rlAutopush = null;
        advertiseAutopushFragment.rbAutopush = null;
        advertiseAutopushFragment.tvCallout = null;
        advertiseAutopushFragment.btnContinue = null;
    }
}
