/*
 * Click listener that makes the ad detail fragment's hosting activity run its normal back
 * handling, as if the back key had been pressed.
 */
package app.ui.listeners2;

import android.view.View;

import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailFragment;

import java.util.HashMap;

public final class BackPressClickListener implements View.OnClickListener
{
    public final AbstractAdDetailFragment fragment;

    public BackPressClickListener(AbstractAdDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HashMap map = AbstractAdDetailFragment.structLabels;
        AbstractAdDetailFragment fragment = this.fragment;
        // getActivity returns null while the fragment is detached, so the click must arrive while
        // it is attached.
        fragment.getActivity().onBackPressed();
    }
}
