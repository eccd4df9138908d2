/*
 * Lists a user's contact numbers on the settings screen using two row types. A contact that is
 * neither verified nor a fax gets a verify row, and every other contact gets a status row.
 * getItemViewType picks the type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills the row and decides whether it plays the highlight animation. Both row
 * kinds receive the same ContactsPresenter as listener, and their click handlers cast it back to
 * reach the activity.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.profile.ContactsPresenter;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;

import java.util.ArrayList;

import textinput.TextInputHelper;

public final class PhoneNumberAdapter extends RecyclerView.Adapter {
    /**
     * Declared as the empty marker interface, but row click listeners cast it to
     * ContactsPresenter. Any other implementation would fail on click.
     */
    public final PhoneNumberActionListener listener;
    /**
     * The backing list, filled and changed from outside. Every position and count the adapter
     * reports is read straight from it.
     */
    public final ArrayList<ContactItemModel> contacts = new ArrayList<>();
    /**
     * -1 means no row is waiting to be highlighted. A caller sets an index so that the next bind
     * of that row animates.
     */
    public int highlightedPosition = -1;

    public interface PhoneNumberActionListener {
    }

    public PhoneNumberAdapter(ContactsPresenter contactsPresenter) {
        this.listener = contactsPresenter;
    }

    @Override
    public final int getItemCount() {
        return this.contacts.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        boolean highlight;
        // Example: with highlightedPosition = 2, binding position 2 passes true and resets the
        // field to -1. A later rebind of the same row does not animate again.
        if (this.highlightedPosition == position) {
            highlight = true;
        } else {
            highlight = false;
        }
        if (highlight) {
            this.highlightedPosition = -1;
        }
        ContactItemModel contactItemModel = this.contacts.get(position);
        // Verify rows share the base bind method. Only status rows need the extra status icons
        // below.
        if (viewHolder instanceof PhoneNumberVerifyViewHolder) {
            ((PhoneNumberViewHolder) viewHolder).bind(contactItemModel, this.listener, highlight);
        } else {
            // 0 = no status shown, 1 = verified, 2 = not verified
            int status;
            // Fax is checked first, so a fax number shows no status even if it is marked as
            // verified.
            if (ContactItemModel.TYPE_ID_FAX.equals(contactItemModel.getTypeId())) {
                status = 0;
            } else if (contactItemModel.isVerified()) {
                status = 1;
            } else {
                status = 2;
            }
            PhoneNumberStatusViewHolder phoneNumberStatusViewHolder = (PhoneNumberStatusViewHolder) viewHolder;
            phoneNumberStatusViewHolder.bind(contactItemModel, this.listener, highlight);
            // Rows are recycled, so both icons are hidden first. Otherwise an icon left visible
            // from a previous contact would stay shown.
            TextInputHelper.setVisibility(View.GONE, phoneNumberStatusViewHolder.statusSuccess, phoneNumberStatusViewHolder.statusNone);
            if (status != 1) {
                if (status == 2) {
                    phoneNumberStatusViewHolder.statusNone.setVisibility(View.VISIBLE);
                }
            } else {
                phoneNumberStatusViewHolder.statusSuccess.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        LayoutInflater from = LayoutInflater.from(recyclerView.getContext());
        // Any view type other than 1 creates a status row, which matches type 0 from
        // getItemViewType.
        if (viewType != 1) {
            return new PhoneNumberStatusViewHolder(from.inflate(R.layout.row_settings_phone_number_status, recyclerView, false));
        }
        return new PhoneNumberVerifyViewHolder(from.inflate(R.layout.row_settings_phone_number_verify, recyclerView, false));
    }

    @Override
    public final int getItemViewType(int position) {
        ContactItemModel contactItemModel = this.contacts.get(position);
        // Example: a verified mobile number or any fax gives 0 (status row). An unverified mobile
        // number gives 1 (verify row).
        if (contactItemModel.isVerified() || ContactItemModel.TYPE_ID_FAX.equals(contactItemModel.getTypeId())) {
            return 0;
        }
        return 1;
    }

    /**
     * Linear search of the current list by contact id, using equals on the Integer values.
     * Example: ids [5, 9] with 9 give 1, and an id not in the list gives -1, the same value
     * highlightedPosition uses for none.
     */
    public final int indexOfId(Integer num) {
        ArrayList<ContactItemModel> arrayList = this.contacts;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            if (arrayList.get(i).getId().equals(num)) {
                return i;
            }
        }
        return -1;
    }
}
