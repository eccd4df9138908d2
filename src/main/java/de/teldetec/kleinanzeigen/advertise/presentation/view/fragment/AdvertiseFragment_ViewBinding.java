/*
 * Connects the views of the advertise layout to AdvertiseFragment's fields and routes the send
 * button's clicks and four fields' focus changes to the fragment's handlers. The constructor looks
 * each view up in source and fails at once if one is missing or of another type, and it keeps the
 * listener-bearing views in its own fields. unbind reverses this: it nulls the fragment's fields,
 * removes the listeners and drops the views, and may run only once per binding. The constructor
 * needs an inflated view, so it runs after inflation, and unbind runs when that view goes away.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.ui.view.ContactEditText;
import de.teldetec.kleinanzeigen.ui.view.ErrorTextInputEditText;

/**
 * Binds the views of fragment_advertise to AdvertiseFragment, with its send click and the focus
 * listeners of the category, contact, description and price fields.
 */
public class AdvertiseFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here marks the binding as cleared.
     */
    public AdvertiseFragment target;
    /**
     * Kept apart from the fragment's fields so that unbind can still remove the listeners after it
     * has nulled those fields.
     */
    public View sendView;
    public View categoryView;
    public View contactView;
    public View descriptionView;
    public View priceView;

    public AdvertiseFragment_ViewBinding(final AdvertiseFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // absent in source or the view has another class, so a layout change breaks here and not
        // later.
        target.etHeadline = Utils.findRequiredViewAsType(source, R.id.advertise_et_headline, "field 'etHeadline'", ErrorTextInputEditText.class);
        target.etCategory = Utils.findRequiredViewAsType(source, R.id.advertise_et_category, "field 'etCategory'", ErrorTextInputEditText.class);
        target.etDescription = Utils.findRequiredViewAsType(source, R.id.advertise_et_description, "field 'etDescription'", ErrorTextInputEditText.class);
        target.spinnerPrice = Utils.findRequiredViewAsType(source, R.id.advertise_spinner_price, "field 'spinnerPrice'", Spinner.class);
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.advertise_et_price, "field 'etPrice'", ErrorTextInputEditText.class);
        target.rbtnPrivate = Utils.findRequiredViewAsType(source, R.id.advertise_rbtn_private, "field 'rbtnPrivate'", RadioButton.class);
        target.rbtnCommercial = Utils.findRequiredViewAsType(source, R.id.advertise_rbtn_commercial, "field 'rbtnCommercial'", RadioButton.class);
        target.etContact = Utils.findRequiredViewAsType(source, R.id.advertise_et_contact, "field 'etContact'", ContactEditText.class);
        target.btnSend = Utils.findRequiredViewAsType(source, R.id.advertise_btn_send, "field 'btnSend'", MaterialButton.class);
        target.tvEuro = Utils.findRequiredViewAsType(source, R.id.advertise_tv_euro, "field 'tvEuro'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.advertise_scroll_view, "field 'scrollView'", ScrollView.class);
        target.pbOverlaySend = Utils.findRequiredViewAsType(source, R.id.advertise_pb_overlay_send, "field 'pbOverlaySend'", FrameLayout.class);
        target.cvNewsletter = Utils.findRequiredViewAsType(source, R.id.advertise_cv_newsletter, "field 'cvNewsletter'", CardView.class);
        target.cvAdTypeCustomerType = Utils.findRequiredViewAsType(source, R.id.advertise_cv_adtype_customertype, "field 'cvAdTypeCustomerType'", CardView.class);
        target.captionTerms = Utils.findRequiredViewAsType(source, R.id.advertise_caption_terms, "field 'captionTerms'", TextView.class);
        // Looked up as a plain View with no type check, unlike the other fields.
        target.btnCommercialInfo = Utils.findRequiredView(source, R.id.advertise_btn_commercial_info, "field 'btnCommercialInfo'");
        target.tvUwg = Utils.findRequiredViewAsType(source, R.id.advertise_tv_uwg, "field 'tvUwg'", TextView.class);
        target.priceGroup = Utils.findRequiredViewAsType(source, R.id.advertise_price_group, "field 'priceGroup'", Group.class);
        target.tvNewsletter = Utils.findRequiredViewAsType(source, R.id.advertise_tv_newsletter, "field 'tvNewsletter'", TextView.class);
        target.cbNewsletter = Utils.findRequiredViewAsType(source, R.id.advertise_cb_newsletter, "field 'cbNewsletter'", CheckedTextView.class);
        target.rbtnOffer = Utils.findRequiredViewAsType(source, R.id.advertise_rbtn_offer, "field 'rbtnOffer'", RadioButton.class);
        target.rbtnWanted = Utils.findRequiredViewAsType(source, R.id.advertise_rbtn_wanted, "field 'rbtnWanted'", RadioButton.class);
        target.tilHeadline = Utils.findRequiredViewAsType(source, R.id.advertise_til_headline, "field 'tilHeadline'", TextInputLayout.class);
        // Reuses the view already stored in btnSend rather than looking it up a second time.
        sendView = target.btnSend;
        // DebouncingOnClickListener ignores further clicks until its posted reset has run on the
        // main thread, so a quick double tap calls onClickSend only once.
        sendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSend();
            }
        });
        categoryView = target.etCategory;
        // p1 is true when the field gains focus and false when it loses it; only that flag is
        // passed on.
        categoryView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChangeCategory(p1);
            }
        });
        contactView = target.etContact;
        contactView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChangeContact(p1);
            }
        });
        descriptionView = target.etDescription;
        descriptionView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChangeDescription(p1);
            }
        });
        priceView = target.etPrice;
        // Same pattern as the other fields: the price field's focus flag goes to the fragment's
        // handler.
        priceView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChangedPrice(p1);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared first while the rest still works on the
        // fragment.
        AdvertiseFragment target = this.target;
        // A second unbind finds target null and throws, so each binding must be unbound exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields lets the old view hierarchy be collected while the
        // fragment itself stays alive.
        target.etHeadline = null;
        target.etCategory = null;
        target.etDescription = null;
        target.spinnerPrice = null;
        target.etPrice = null;
        target.rbtnPrivate = null;
        target.rbtnCommercial = null;
        target.etContact = null;
        target.btnSend = null;
        target.tvEuro = null;
        target.scrollView = null;
        target.pbOverlaySend = null;
        target.cvNewsletter = null;
        target.cvAdTypeCustomerType = null;
        target.captionTerms = null;
        target.btnCommercialInfo = null;
        target.tvUwg = null;
        target.priceGroup = null;
        target.tvNewsletter = null;
        target.cbNewsletter = null;
        target.rbtnOffer = null;
        target.rbtnWanted = null;
        target.tilHeadline = null;

        // The listeners hold the fragment, so removing them cuts the view-to-fragment link; the
        // views are reached through the binding's own fields because the fragment's fields were
        // just nulled.
        sendView.setOnClickListener(null);
        sendView = null;
        categoryView.setOnFocusChangeListener(null);
        categoryView = null;
        contactView.setOnFocusChangeListener(null);
        contactView = null;
        descriptionView.setOnFocusChangeListener(null);
        descriptionView = null;
        priceView.setOnFocusChangeListener(null);
        priceView = null;
    }
}
