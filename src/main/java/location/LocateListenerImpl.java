/*
 * Binds one LocationInput to the editor fragment as that input's LocateListener. Both references
 * are fixed at construction, so each input needs its own instance.
 */
package location;

import de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec.LocationInput;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseEditorFragment;

/**
 * The locate button of a location input in the editor: LocationInput hands the input to the
 * fragment, whose helper then locates the user.
 */
public final class LocateListenerImpl implements LocationInput.LocateListener {

    public final AdvertiseEditorFragment fragment;
    public final LocationInput input;

    public LocateListenerImpl(AdvertiseEditorFragment fragment, LocationInput input) {
        this.fragment = fragment;
        this.input = input;
    }
}
