/*
 * Looks up the charge screen's eight views in an inflated layout, stores them on the fragment, and
 * wires its two buttons to click listeners. The constructor does the binding and unbind undoes it.
 * Each lookup passes a description naming the field, which ButterKnife uses in its error if the id
 * is missing or the view has another type. Construction must come first, and unbind may run only
 * once per instance.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.ui.view.AutopushStatusView;

import butterknife.internal.Utils;

public class AdvertiseAutopushChargeFragment_ViewBinding implements Unbinder {
    public AdvertiseAutopushChargeFragment target;
    /**
     * The raw button views are kept here so that unbind can remove the listeners it set. Those
     * listeners hold a reference to the fragment.
     */
    public View viewNoCharge;
    public View viewCharge;

    public AdvertiseAutopushChargeFragment_ViewBinding(AdvertiseAutopushChargeFragment advertiseAutopushChargeFragment, View view) {
        this.target = advertiseAutopushChargeFragment;
        advertiseAutopushChargeFragment.tvAutopushDiscountHeader = Utils.castView(Utils.findRequiredView(view, R.id.tv_autopush_special_header, "field 'tvAutopushDiscountHeader'"), R.id.tv_autopush_special_header, "field 'tvAutopushDiscountHeader'", TextView.class);
        advertiseAutopushChargeFragment.cvAutopushDiscount = Utils.castView(Utils.findRequiredView(view, R.id.cv_autopush_special, "field 'cvAutopushDiscount'"), R.id.cv_autopush_special, "field 'cvAutopushDiscount'", CardView.class);
        advertiseAutopushChargeFragment.tvAutopushStatusHeader = Utils.castView(Utils.findRequiredView(view, R.id.tv_autopush_status_header, "field 'tvAutopushStatusHeader'"), R.id.tv_autopush_status_header, "field 'tvAutopushStatusHeader'", TextView.class);
        advertiseAutopushChargeFragment.ivAutopushDiscount = Utils.castView(Utils.findRequiredView(view, R.id.iv_autopush_special, "field 'ivAutopushDiscount'"), R.id.iv_autopush_special, "field 'ivAutopushDiscount'", ImageView.class);
        advertiseAutopushChargeFragment.autopushStatusView = Utils.castView(Utils.findRequiredView(view, R.id.autopush_status_view, "field 'autopushStatusView'"), R.id.autopush_status_view, "field 'autopushStatusView'", AutopushStatusView.class);
        // The no-charge button is looked up only once. The same view becomes the typed field and
        // the target of the ContinueClickListener, which routes a tap to onContinueClicked.
        View noChargeView = Utils.findRequiredView(view, R.id.btn_no_charge, "field 'buttonNoCharge' and method 'onContinueClicked'");
        advertiseAutopushChargeFragment.buttonNoCharge = Utils.castView(noChargeView, R.id.btn_no_charge, "field 'buttonNoCharge'", Button.class);
        this.viewNoCharge = noChargeView;
        noChargeView.setOnClickListener(new ContinueClickListener(advertiseAutopushChargeFragment));
        // The charge button follows the same pattern, but its UpsellClickListener calls
        // onUpsellClicked instead.
        View chargeView = Utils.findRequiredView(view, R.id.btn_charge, "field 'button' and method 'onUpsellClicked'");
        advertiseAutopushChargeFragment.button = Utils.castView(chargeView, R.id.btn_charge, "field 'button'", Button.class);
        this.viewCharge = chargeView;
        chargeView.setOnClickListener(new UpsellClickListener(advertiseAutopushChargeFragment));
        advertiseAutopushChargeFragment.tvHint = Utils.castView(Utils.findRequiredView(view, R.id.tv_hint, "field 'tvHint'"), R.id.tv_hint, "field 'tvHint'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        AdvertiseAutopushChargeFragment advertiseAutopushChargeFragment = this.target;
        if (advertiseAutopushChargeFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else means a second unbind call fails at the null check
        // above instead of nulling the fields again.
        this.target = null;
        advertiseAutopushChargeFragment.tvAutopushDiscountHeader = null;
        advertiseAutopushChargeFragment.cvAutopushDiscount = null;
        advertiseAutopushChargeFragment.tvAutopushStatusHeader = null;
        advertiseAutopushChargeFragment.ivAutopushDiscount = null;
        advertiseAutopushChargeFragment.autopushStatusView = null;
        advertiseAutopushChargeFragment.buttonNoCharge = null;
        advertiseAutopushChargeFragment.button = null;
        advertiseAutopushChargeFragment.tvHint = null;
        // Removing the listeners drops their reference to the fragment. The views are nulled
        // afterwards, so the next unbind would already have failed at the target check.
        this.viewNoCharge.setOnClickListener(null);
        this.viewNoCharge = null;
        this.viewCharge.setOnClickListener(null);
        this.viewCharge = null;
    }
}
