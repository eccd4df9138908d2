/*
 * Handles three click actions selected by a code fixed at construction. Code 0 confirms the
 * contact form: unless the location is hidden it requires a complete location, showing an address
 * error and staying open otherwise, then returns the contact and location to the caller as an OK
 * result and finishes. Code 1 dismisses the promo verification dialog, and any other code submits
 * the saved-search name dialog.
 */
package app.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import advertise.presenter.ContactMenuPresenter;

import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseContactActivity;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.profile.presentation.view.dialog.VerifyPromoDialog;
import de.teldetec.kleinanzeigen.ui.dialog.EnterSavedSearchNameDialog;

/**
 * Click listener shared by several screens; the type selects the action performed on the target.
 */
public final class ContactClickListener implements View.OnClickListener {

    private final int type;

    private final Object target;

    public ContactClickListener(final int type, final Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (type) {
            case 0: {
                AdvertiseContactActivity activity = (AdvertiseContactActivity) target;
                ContactMenuPresenter presenter = activity.presenter;
                // A hidden location skips validation entirely, so a null location can be returned
                // in that case.
                if (!presenter.locationHidden) {
                    GeoInformationItemModel location = presenter.location;
                    // Null and incomplete both count as missing; break leaves the switch without
                    // finishing, so the user can correct the address.
                    if (location == null || !location.isComplete()) {
                        ((AdvertiseContactActivity) presenter.view).setAddressErrorVisible(true);
                        break;
                    }
                }
                ContactItemModel contact = presenter.contact;
                GeoInformationItemModel location = presenter.location;
                Activity contactActivity = (AdvertiseContactActivity) presenter.view;
                Intent intent = new Intent();
                // The contact object is stored under the phone key.
                intent.putExtra("AdvertiseContactActivity.phone", contact);
                intent.putExtra("AdvertiseContactActivity.location", location);
                contactActivity.setResult(Activity.RESULT_OK, intent);
                contactActivity.finish();
                break;
            }
            case 1: {
                final VerifyPromoDialog instance = (VerifyPromoDialog) target;
                instance.dismiss();
                break;
            }
            default:
                EnterSavedSearchNameDialog.submit((EnterSavedSearchNameDialog) target);
        }
    }

}
