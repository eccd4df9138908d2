/*
 * Concrete fragment for more ads from the same customer, adding only a zero default position
 * constant.
 */
package app.addetail.fragments;

import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractMoreAdsFromCustomerFragment;

public class MoreAdsFromCustomerFragment extends AbstractMoreAdsFromCustomerFragment {
    public static final int DEFAULT_POSITION = 0;
}
