/*
 * Binds the frequency screen's info text, list and continue button from an inflated layout. It
 * routes continue taps to onContinueClicked through a FrequencyContinueClickListener. unbind nulls
 * those three fields, detaches the listener, and fails if it is called a second time.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class AdvertiseAutopushFrequencyFragment_ViewBinding implements Unbinder {
    public AdvertiseAutopushFrequencyFragment target;
    /**
     * The button view is kept so that unbind can remove the listener, which holds the fragment.
     */
    public View viewContinue;

    public AdvertiseAutopushFrequencyFragment_ViewBinding(AdvertiseAutopushFrequencyFragment advertiseAutopushFrequencyFragment, View view) {
        this.target = advertiseAutopushFrequencyFragment;
        advertiseAutopushFrequencyFragment.tvInfo = Utils.castView(Utils.findRequiredView(view, R.id.tv_info, "field 'tvInfo'"), R.id.tv_info, "field 'tvInfo'", TextView.class);
        advertiseAutopushFrequencyFragment.recyclerView = Utils.castView(Utils.findRequiredView(view, R.id.recyclerview, "field 'recyclerView'"), R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        // One lookup serves both the typed field and the click listener. The description names
        // both of them for ButterKnife's error message.
        View continueView = Utils.findRequiredView(view, R.id.btn_continue, "field 'btnContinue' and method 'onContinueClicked'");
        advertiseAutopushFrequencyFragment.btnContinue = Utils.castView(continueView, R.id.btn_continue, "field 'btnContinue'", Button.class);
        this.viewContinue = continueView;
        continueView.setOnClickListener(new FrequencyContinueClickListener(advertiseAutopushFrequencyFragment));
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        AdvertiseAutopushFrequencyFragment advertiseAutopushFrequencyFragment = this.target;
        if (advertiseAutopushFrequencyFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a repeated unbind fail at the null check.
        this.target = null;
        advertiseAutopushFrequencyFragment.tvInfo = null;
        advertiseAutopushFrequencyFragment.recyclerView = null;
        advertiseAutopushFrequencyFragment.btnContinue = null;
        this.viewContinue.setOnClickListener(null);
        this.viewContinue = null;
    }
}
