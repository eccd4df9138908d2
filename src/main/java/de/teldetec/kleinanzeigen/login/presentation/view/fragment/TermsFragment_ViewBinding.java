/*
 * Binds and releases the four view fields of a TermsFragment as its ButterKnife Unbinder. The
 * constructor finds each view by id and casts it where the field type is narrower than View.
 * unbind nulls the fields once.
 */
package de.teldetec.kleinanzeigen.login.presentation.view.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.internal.Utils;

import butterknife.Unbinder;

public class TermsFragment_ViewBinding implements Unbinder {

	public TermsFragment target;

	public TermsFragment_ViewBinding(TermsFragment target, View source) {
		this.target = target;

		target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.buttonConfirm = Utils.findRequiredView(source, R.id.register_terms_button_confirm, "field 'buttonConfirm'");
		target.checkboxNewsletter = Utils.castView(Utils.findRequiredView(source, R.id.register_checkbox_newsletter, "field 'checkboxNewsletter'"), R.id.register_checkbox_newsletter, "field 'checkboxNewsletter'", CheckBox.class);
		target.captionTerms = Utils.castView(Utils.findRequiredView(source, R.id.register_caption_terms, "field 'captionTerms'"), R.id.register_caption_terms, "field 'captionTerms'", TextView.class);
	}

	@Override
	public void unbind() {
		TermsFragment target = this.target;
		// A second unbind throws IllegalStateException.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// After this, the static helpers in TermsFragment that read these fields would find them
		// null, so they work only while the view is bound.
		target.toolbar = null;
		target.buttonConfirm = null;
		target.checkboxNewsletter = null;
		target.captionTerms = null;
	}
}
