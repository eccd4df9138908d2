/*
 * Binds and releases VerifyPromoDialog's three view fields. The constructor looks each one up by
 * id in the given root view and fails if it is absent; unbind nulls them again and may run only
 * once.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.dialog;

import android.view.View;
import android.widget.TextView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class VerifyPromoDialog_ViewBinding implements Unbinder {
	
	public VerifyPromoDialog target;
	
	public VerifyPromoDialog_ViewBinding(VerifyPromoDialog target, View source) {
		this.target = target;
		
		// The found view is also checked to be a TextView; the field label string names the field
		// in the error if either step fails.
		target.newPhoneInfo = Utils.castView(Utils.findRequiredView(source, R.id.dialog_verify_phone_promo_new_phone_info, "field 'newPhoneInfo'"), R.id.dialog_verify_phone_promo_new_phone_info, "field 'newPhoneInfo'", TextView.class);
		target.laterButton = Utils.findRequiredView(source, R.id.dialog_verify_phone_promo_later_button, "field 'laterButton'");
		target.verifyButton = Utils.findRequiredView(source, R.id.dialog_verify_phone_promo_verify_button, "field 'verifyButton'");
	}
	
	@Override
	public void unbind() {
		VerifyPromoDialog target = this.target;
		// A second unbind throws instead of passing silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.newPhoneInfo = null;
		target.laterButton = null;
		target.verifyButton = null;
	}
}
