/*
 * Shows up to two renew buttons for one ad, based on two flags from its arguments; a missing
 * bundle or flag counts as false. The host activity is taken as listener on attach, and close
 * forwards a choice to it.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import at.laendleanzeiger.kleinanzeigen.R;

import app.ui.listeners3.FragmentClickListener;
import app.ui.listeners3.RenewClickListener;

/**
 * The renew choices for one ad. The free renewal shows only when "option01IsAvailable" is set; the
 * other choice is auto push when "option02IsPush" is set and a paid renewal otherwise. The host
 * activity must implement RenewCallbacks.
 */
public class RenewFragment extends Fragment {

    public interface RenewCallbacks {
        /**
         * true asks for the free renewal; false for auto push or the paid renewal.
         */
        void onRenewConfirmed(boolean userWantsRenewalPayment);
    }

    public RenewCallbacks listener;
    /** What the first button asks for: the free renewal when it is offered. */
    public boolean item;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException at attach time if the host does not implement RenewCallbacks,
        // before any button can be pressed.
        listener = (RenewCallbacks) context;
    }

    /** Hands the choice to the host activity. */
    public final void close(boolean userWantsRenewalPayment) {
        // Uses the listener set in onAttach, so it must not run before the fragment is attached.
        listener.onRenewConfirmed(userWantsRenewalPayment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_renew, container, false);
        Bundle args = getArguments();
        boolean freeAvailable = args != null && args.getBoolean("option01IsAvailable");
        boolean isPush = args != null && args.getBoolean("option02IsPush");
        Button freeButton = view.findViewById(R.id.renew_btn_free);
        Button otherButton = view.findViewById(R.id.renew_btn_other);
        // item mirrors the free flag, so it is false whenever the free button is hidden.
        item = freeAvailable;
        freeButton.setVisibility(freeAvailable ? View.VISIBLE : View.GONE);
        freeButton.setOnClickListener(new FragmentClickListener(this, 1));
        // With no arguments isPush is false, so the second button offers the paid renewal.
        otherButton.setText(isPush ? R.string.renew_option_autopush : R.string.renew_option_paid);
        otherButton.setOnClickListener(new RenewClickListener(this, 1));
        return view;
    }
}
