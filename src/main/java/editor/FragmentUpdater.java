/*
 * Runnable that, when run, walks the given entry ids and calls clearError on the editor input
 * registered under each id in the fragment's map.
 */
package editor;

import app.advertise.elvotec.ElvoTecInput;

import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseEditorFragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Marks the inputs of the editor whose struct entries are still unfilled, by entry id.
 */
public final class FragmentUpdater implements Runnable {

    public final AdvertiseEditorFragment fragment;
    public final ArrayList unfilledEntryIds;

    public FragmentUpdater(AdvertiseEditorFragment fragment, ArrayList unfilledEntryIds) {
        this.fragment = fragment;
        this.unfilledEntryIds = unfilledEntryIds;
    }

    @Override
    public void run() {
        // Skips the work when the fragment has no view, for example when it was torn down before
        // the runnable ran.
        if (fragment.getView() == null) {
            return;
        }
        HashMap<Integer, ElvoTecInput> entries = fragment.getEntriesByType();
        for (Object id : unfilledEntryIds) {
            // Ids missing from the map are ignored. The raw list's elements must be Integer for
            // the lookup to find anything.
            ElvoTecInput input = entries.get(id);
            if (input != null) {
                input.clearError();
            }
        }
    }
}
