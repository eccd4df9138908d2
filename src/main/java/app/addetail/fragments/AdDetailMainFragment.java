/*
 * Concrete ad detail fragment that takes all behavior from its abstract base and ignores ad
 * updates.
 */
package app.addetail.fragments;

import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailFragment;

public class AdDetailMainFragment extends AbstractAdDetailFragment {
    public static final int INITIAL_POSITION = 0;

    @Override
    public final void onAdUpdated() {
    }
}
