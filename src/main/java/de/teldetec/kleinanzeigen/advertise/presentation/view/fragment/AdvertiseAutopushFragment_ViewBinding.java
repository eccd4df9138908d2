package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

/**
 * Binds the six views of the autopush choice screen. No click handlers are wired here, because the
 * fragment sets its own in onCreateView.
 */
public class AdvertiseAutopushFragment_ViewBinding implements Unbinder {
    public AdvertiseAutopushFragment target;

    public AdvertiseAutopushFragment_ViewBinding(AdvertiseAutopushFragment advertiseAutopushFragment, View view) {
        this.target = advertiseAutopushFragment;
        advertiseAutopushFragment.rlFree = Utils.castView(Utils.findRequiredView(view, R.id.rl_free, "field 'rlFree'"), R.id.rl_free, "field 'rlFree'", RelativeLayout.class);
        advertiseAutopushFragment.rbFree = Utils.castView(Utils.findRequiredView(view, R.id.rb_free, "field 'rbFree'"), R.id.rb_free, "field 'rbFree'", RadioButton.class);
        advertiseAutopushFragment.rlAutopush = Utils.castView(Utils.findRequiredView(view, R.id.rl_autopush, "field 'rlAutopush'"), R.id.rl_autopush, "field 'rlAutopush'", RelativeLayout.class);
        advertiseAutopushFragment.rbAutopush = Utils.castView(Utils.findRequiredView(view, R.id.rb_autopush, "field 'rbAutopush'"), R.id.rb_autopush, "field 'rbAutopush'", RadioButton.class);
        advertiseAutopushFragment.tvCallout = Utils.castView(Utils.findRequiredView(view, R.id.tv_autopush_callout, "field 'tvCallout'"), R.id.tv_autopush_callout, "field 'tvCallout'", TextView.class);
        advertiseAutopushFragment.btnContinue = Utils.castView(Utils.findRequiredView(view, R.id.btn_continue, "field 'btnContinue'"), R.id.btn_continue, "field 'btnContinue'", Button.class);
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
