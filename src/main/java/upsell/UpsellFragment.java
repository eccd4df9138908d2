/*
 * A concrete upsell screen that adds nothing to the advertise upsell fragment it extends and only
 * gives it a class of its own.
 */
package upsell;

import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AbstractAdvertiseUpsellFragment;

public class UpsellFragment extends AbstractAdvertiseUpsellFragment {
}
