/*
 * Builds the phone type menu sheet when its spinner is about to open. There is one entry per type
 * in PhoneTypeRegistry.types, with its name string and icon. The view is reached through the
 * activity's presenter and cast to PhoneNumberEditActivity, which supplies the fragment manager
 * used to show the sheet.
 */
package app.profile.listeners;

import android.content.res.Resources;

import androidx.fragment.app.FragmentActivity;

import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PhoneNumberEditActivity;
import de.teldetec.kleinanzeigen.ui.view.CustomSpinner;
import de.teldetec.kleinanzeigen.ui.view.menusheet.MenuSheet;
import de.teldetec.kleinanzeigen.ui.view.menusheet.MenuSheetModel;

import profileview.PhoneNumberEditView;

import profiledata.PhoneType;
import profiledata.PhoneTypeRegistry;

import java.util.ArrayList;
import java.util.List;

public final class PhoneTypeSpinnerListener implements CustomSpinner.SpinnerEventsListener {
    public final PhoneNumberEditActivity activity;

    public PhoneTypeSpinnerListener(final PhoneNumberEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDropdownClosed() {

    }

    @Override
    public void onDropdownOpening() {
        final PhoneNumberEditView view = this.activity.presenter.view;
        final Resources res = view.getResources();
        final List<PhoneType> phoneTypes = PhoneTypeRegistry.types;
        final int size = phoneTypes.size();
        final ArrayList<MenuSheetModel> models = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            final PhoneType item = phoneTypes.get(i);
            final String type = res.getString(item.nameResId);
            // The entry label comes from the type's string resource, and its index is the position
            // in PhoneTypeRegistry.types.
            models.add(new MenuSheetModel(type, item.iconResId, i));
        }
        // The cast throws ClassCastException if the presenter's view is any other implementation.
        final FragmentActivity fragmentActivity = (PhoneNumberEditActivity) view;
        // The title argument is null here, unlike the country sheets, which pass a title string.
        MenuSheet
                .newInstance("MenuSheetPhoneType", null, models)
                .show(fragmentActivity.getSupportFragmentManager(), "MenuSheet");
    }
}
