package de.teldetec.kleinanzeigen.profile.presentation.view.dialog;

import android.view.View;
import android.widget.TextView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import q1.ViewBinder;

/**
 * ButterKnife.bind in onCreateDialog creates this; it fills the three view fields from the
 * dialog's inflated view.
 */
public class VerifyPromoDialog_ViewBinding implements Unbinder {
	
	public VerifyPromoDialog target;
	
	public VerifyPromoDialog_ViewBinding(VerifyPromoDialog target, View source) {
		this.target = target;
		
		target.newPhoneInfo = ViewBinder.castView(ViewBinder.findRequiredView(R.id.dialog_verify_phone_promo_new_phone_info, source, "field 'newPhoneInfo'"), R.id.dialog_verify_phone_promo_new_phone_info, "field 'newPhoneInfo'", TextView.class);
		target.laterButton = ViewBinder.findRequiredView(R.id.dialog_verify_phone_promo_later_button, source, "field 'laterButton'");
		target.verifyButton = ViewBinder.findRequiredView(R.id.dialog_verify_phone_promo_verify_button, source, "field 'verifyButton'");
	}
	
	@Override
	public void unbind() {
		VerifyPromoDialog target = this.target;
		// target is cleared before the fields, so a second unbind throws instead of running again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.newPhoneInfo = null;
		target.laterButton = null;
		target.verifyButton = null;
	}
}
