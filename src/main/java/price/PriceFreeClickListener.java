/*
 * Forwards each tap to the static togglePriceFree with the fragment given at construction, so each
 * listener is bound to one fragment.
 */
package price;

import android.view.View;

import de.teldetec.kleinanzeigen.search.presentation.view.fragment.AbstractSearchFilterFragment;

/**
 * The free-only row of the filter screen: a tap on the row flips its switch.
 */
public final class PriceFreeClickListener implements View.OnClickListener {

    public final int kind;
    public final AbstractSearchFilterFragment fragment;

    public PriceFreeClickListener(int kind, AbstractSearchFilterFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AbstractSearchFilterFragment.togglePriceFree(fragment);
    }
}
