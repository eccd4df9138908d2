/*
 * Base class for both phone number rows. It fills the icon, the formatted number and the menu
 * button from a contact, and can play a one-time highlight animation. Subclasses add the status
 * icons or the verify button.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.adapter;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;

import java.util.List;

import profiledata.CountryCodeLookup;
import profiledata.PhoneType;
import profiledata.PhoneTypeRegistry;


abstract class PhoneNumberViewHolder extends RecyclerView.ViewHolder {

    /**
     * 0 is the view type PhoneNumberAdapter uses for status rows.
     */
    public static final int TYPE_STATUS;
    @BindView(R.id.phone_number_highlight_background)
    View highlightBackground;
    @BindView(R.id.phone_number_icon)
    ImageView icon;
    @BindView(R.id.phone_number_button_menu)
    View menuButton;
    @BindView(R.id.phone_number_value)
    TextView number;

    static {
        TYPE_STATUS = 0;
    }

    public PhoneNumberViewHolder(View view) {
        super(view);
        // Fills the annotated fields through the generated binding class, whose lookups throw if
        // the row layout lacks any of these ids.
        ButterKnife.bind(this, view);
    }

    /**
     * The adapter calls this on every bind, including when a recycled row is reused, so every view
     * set here is overwritten for the new contact.
     */
    public void bind(ContactItemModel contactItemModel, PhoneNumberAdapter.PhoneNumberActionListener phoneNumberActionListener, boolean highlight) {
        if (highlight) {
            // Starts transparent and visible so the highlight animator can fade it in.
            // PhoneNumberHighlightAnimatorListener hides it again when the animation ends.
            this.highlightBackground.setAlpha(0.0f);
            this.highlightBackground.setVisibility(View.VISIBLE);
            AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(this.highlightBackground.getContext(), R.animator.highlight);
            animatorSet.setTarget(this.highlightBackground);
            animatorSet.addListener(new PhoneNumberHighlightAnimatorListener(this));
            animatorSet.start();
        }
        int i = 0;
        while (true) {
            List<PhoneType> arrayList = PhoneTypeRegistry.types;
            if (i >= arrayList.size()) {
                break;
            } else if (arrayList.get(i).typeId == contactItemModel.getTypeId().intValue()) {
                break;
            } else {
                i++;
            }
        }
        this.icon.setImageResource(PhoneTypeRegistry.forId(contactItemModel.getTypeId()).iconResId);
        // Shows the country calling code looked up from the contact's country together with the
        // stored number, using the settings_phone_number_format string.
        this.number.setText(this.number.getContext().getString(R.string.settings_phone_number_format, new Object[]{Integer.valueOf(CountryCodeLookup.forCountry(contactItemModel.getCountry()).code), contactItemModel.getValue()}));
        // A new listener on each bind ties the menu to the contact currently shown, not to
        // whichever contact this recycled row held before.
        this.menuButton.setOnClickListener(new PhoneNumberMenuClickListener(phoneNumberActionListener, contactItemModel));
    }
}
