/*
 * Concrete favorite-ads fragment that adds nothing to the behavior it inherits.
 */
package app.fragment;

import de.teldetec.kleinanzeigen.ui.fragment.AbstractFavoriteAdsFragment;

public class FavoriteAdsFragment extends AbstractFavoriteAdsFragment {

}
