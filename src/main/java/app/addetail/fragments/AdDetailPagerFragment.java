/*
 * Concrete ad detail pager fragment whose abstract base supplies all of its behavior.
 */
package app.addetail.fragments;

import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailPagerFragment;

public class AdDetailPagerFragment extends AbstractAdDetailPagerFragment {
}
