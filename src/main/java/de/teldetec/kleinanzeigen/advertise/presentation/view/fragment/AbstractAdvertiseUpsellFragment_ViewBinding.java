/*
 * Binds the upsell fragment's grid, continue button and terms text by resource id. It also wires
 * the continue button to the fragment's onContinueClicked through a debouncing listener. The
 * button view is kept separately, so unbind can remove its click listener as well as clear the
 * fragment's fields.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class AbstractAdvertiseUpsellFragment_ViewBinding implements Unbinder {
    public AbstractAdvertiseUpsellFragment target;

    public View continueButton;

    public AbstractAdvertiseUpsellFragment_ViewBinding(final AbstractAdvertiseUpsellFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.frg_advertise_upsell_recyclerview, "field 'recyclerView'"), R.id.frg_advertise_upsell_recyclerview, "field 'recyclerView'", RecyclerView.class);
        // One lookup serves both the field and the click method, which is why the message names
        // both.
        View v = Utils.findRequiredView(source, R.id.frg_advertise_upsell_continue_button, "field 'btnContinue' and method 'onContinueClicked'");
        target.btnContinue = Utils.castView(v, R.id.frg_advertise_upsell_continue_button, "field 'btnContinue'", Button.class);
        // Kept so unbind can detach the listener even after target.btnContinue has been nulled.
        continueButton = v;
        v.setOnClickListener(new ContinueButtonClickListener(target));
        target.textTerms = Utils.castView(Utils.findRequiredView(source, R.id.frg_advertise_upsell_terms_text, "field 'textTerms'"), R.id.frg_advertise_upsell_terms_text, "field 'textTerms'", TextView.class);
    }

    @Override
    public final void unbind() {
        AbstractAdvertiseUpsellFragment target = this.target;
        // A second unbind throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.btnContinue = null;
        target.textTerms = null;

        // Removing the listener drops the listener's reference to the fragment.
        continueButton.setOnClickListener(null);
        continueButton = null;
    }
}
