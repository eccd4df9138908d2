/*
 * Builds, in code, a vertical view with a tappable status line above a row that is hidden until
 * expand() runs and that holds a switch and a frequency spinner. Code sets the switch only through
 * setAutoPushState, which raises binding around the change so the switch's own change listener
 * stays quiet. Only a toggle made by the user reaches the Listener, together with the rank of the
 * spinner item selected at that moment. The spinner's items come from setAdapter and are read as
 * RankedItem by setFrequency and getSelectedFrequency.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import adlist.AdListItemsModel;

import app.ads3.RankedItem;
import app.ui.listeners3.ProfileClickListener;

/**
 * The auto push control of an own ad: a status line, and once expanded a switch with the push
 * frequencies. Turning the switch reports the new state with the chosen frequency.
 */
public class AutoPushChooser extends LinearLayout {

    /**
     * Receives each user toggle of the switch; frequency is the selected item's rank, or 0 when no
     * RankedItem is selected.
     */
    public interface Listener {
        void onAutoPushChanged(boolean autoPushActive, int frequency);
    }

    public final TextView statusText;
    public final LinearLayout optionsRow;
    public final SwitchCompat autoPushSwitch;
    public final Spinner frequencySpinner;

    /**
     * Null until setListener is called; while it is null, toggles are not reported.
     */
    public Listener listener;
    /**
     * Set by expand() and never cleared here, so the options row stays visible once shown.
     */
    public boolean expanded;
    /** True while the switch is set from code, so that no change is reported. */
    public boolean binding;

    public AutoPushChooser(Context context) {
        this(context, null);
    }

    public AutoPushChooser(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        statusText = new TextView(context);
        addView(statusText);
        optionsRow = new LinearLayout(context);
        optionsRow.setOrientation(HORIZONTAL);
        // Starts hidden so only the status line shows until expand() is called.
        optionsRow.setVisibility(View.GONE);
        autoPushSwitch = new SwitchCompat(context);
        frequencySpinner = new Spinner(context);
        optionsRow.addView(autoPushSwitch);
        optionsRow.addView(frequencySpinner);
        addView(optionsRow);
        // The first tap expands the chooser; ProfileClickListener handles the later ones.
        statusText.setOnClickListener(new ProfileClickListener(1, this));
        autoPushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // Drops changes made by setAutoPushState (binding is true then) and any change
                // while no listener is set.
                if (!binding && listener != null) {
                    listener.onAutoPushChanged(checked, getSelectedFrequency());
                }
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The items must be RankedItem: setFrequency casts every item, and getSelectedFrequency reads
     * the selected one's rank.
     */
    public void setAdapter(AdListItemsModel adapter) {
        frequencySpinner.setAdapter(adapter);
    }

    /**
     * active is the ad's auto push state; enabled is false when the user's credit does not allow
     * auto push, and then the switch cannot be turned.
     */
    public void setAutoPushState(Boolean active, boolean enabled) {
        // Must be raised before setChecked, which calls the change listener synchronously; without
        // it a programmatic update would be reported as a user toggle.
        binding = true;
        // A null state counts as off.
        autoPushSwitch.setChecked(active != null && active);
        binding = false;
        // Applied after binding is lowered; changing the enabled state does not fire the
        // checked-change listener.
        autoPushSwitch.setEnabled(enabled);
    }

    public void setStatusText(String text) {
        statusText.setText(text);
    }

    /**
     * Selects the frequency whose rank equals the given one; null or an unknown one leaves the
     * selection.
     */
    public void setFrequency(Integer frequency) {
        if (frequency == null || frequencySpinner.getAdapter() == null) {
            return;
        }
        // Linear search in adapter order where the first matching rank wins, e.g. ranks [1, 3, 7]
        // with frequency 3 selects index 1.
        for (int i = 0; i < frequencySpinner.getAdapter().getCount(); i++) {
            RankedItem item = (RankedItem) frequencySpinner.getAdapter().getItem(i);
            if (frequency.equals(item.rank)) {
                frequencySpinner.setSelection(i);
                return;
            }
        }
    }

    public int getSelectedFrequency() {
        Object item = frequencySpinner.getSelectedItem();
        // Falls back to 0 when nothing is selected or the selected item is not a RankedItem.
        return item instanceof RankedItem ? ((RankedItem) item).rank : 0;
    }

    public void expand() {
        expanded = true;
        optionsRow.setVisibility(View.VISIBLE);
    }
}
