/*
 * Instead of showing a dropdown, opening the address spinner launches the address screen with the
 * presenter's current location and waits for a result under request code 2.
 */
package app.listener;

import android.content.Intent;

import advertise.presenter.ContactMenuPresenter;

import contract.ContactView;

import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseContactActivity;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.AddressActivity;
import de.teldetec.kleinanzeigen.ui.view.CustomSpinner;

public final class ContactAddressSpinnerListener implements CustomSpinner.SpinnerEventsListener {

    private final AdvertiseContactActivity activity;

    public ContactAddressSpinnerListener(final AdvertiseContactActivity activity) {
        this.activity = activity;
    }

    /**
     * Closing needs no handling because opening already hands off to another screen.
     */
    @Override
    public final void onDropdownClosed() { }

    @Override
    public final void onDropdownOpening() {
        ContactMenuPresenter presenter = this.activity.presenter;
        ContactView view = presenter.view;
        GeoInformationItemModel location = presenter.location;
        AdvertiseContactActivity activity = (AdvertiseContactActivity) view;
        activity.getClass();
        Intent intent = new Intent(activity, AddressActivity.class);
        // The location can still be null when none has been chosen; it is passed unchanged.
        intent.putExtra("AddressActivity.location", location);
        // The answer comes back to this activity's onActivityResult tagged with 2.
        activity.startActivityForResult(intent, 2);
    }

}
