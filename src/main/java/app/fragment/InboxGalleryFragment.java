/*
 * Inbox gallery fragment that supplies its layout and an empty content reset to its base class.
 */
package app.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.ui.fragment.AbstractInboxGalleryFragment;

public class InboxGalleryFragment extends AbstractInboxGalleryFragment {

    @Override
    public final View createView(final LayoutInflater inflater, final ViewGroup container) {
        // Passing false for attachToRoot leaves adding the inflated view to container to the
        // caller.
        return inflater.inflate(R.layout.fragment_inbox_gallery, container, false);
    }

    @Override
    public final void clearContent() { }

}
