/*
 * Connects the four views that both phone number rows share to a PhoneNumberViewHolder, and
 * releases them on unbind. The status and verify bindings extend this class, and their unbind
 * calls this one last.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.internal.Utils;

import butterknife.Unbinder;

public class PhoneNumberViewHolder_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind. When it is null, unbind throws.
     */
    public PhoneNumberViewHolder target;

    public PhoneNumberViewHolder_ViewBinding(PhoneNumberViewHolder phoneNumberViewHolder, View view) {
        this.target = phoneNumberViewHolder;
        // highlightBackground and menuButton are plain Views, so they need no cast. icon and
        // number are cast so that a wrong view class fails here.
        phoneNumberViewHolder.highlightBackground = Utils.findRequiredView(view, R.id.phone_number_highlight_background, "field 'highlightBackground'");
        phoneNumberViewHolder.icon = Utils.castView(Utils.findRequiredView(view, R.id.phone_number_icon, "field 'icon'"), R.id.phone_number_icon, "field 'icon'", ImageView.class);
        phoneNumberViewHolder.number = Utils.castView(Utils.findRequiredView(view, R.id.phone_number_value, "field 'number'"), R.id.phone_number_value, "field 'number'", TextView.class);
        phoneNumberViewHolder.menuButton = Utils.findRequiredView(view, R.id.phone_number_button_menu, "field 'menuButton'");
    }

    @Override
    public void unbind() {
        PhoneNumberViewHolder phoneNumberViewHolder = this.target;
        if (phoneNumberViewHolder != null) {
            // Cleared first, so a repeated call reaches the throw below.
            this.target = null;
            phoneNumberViewHolder.highlightBackground = null;
            phoneNumberViewHolder.icon = null;
            phoneNumberViewHolder.number = null;
            phoneNumberViewHolder.menuButton = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
