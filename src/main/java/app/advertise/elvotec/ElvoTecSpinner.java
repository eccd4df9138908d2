/*
 * Drop-down field of an ElvoTec form. A "please select" placeholder is placed before the given
 * options, and getValue reports null while the placeholder is selected. Each call of
 * setSelection(int), including those made by setValue, passes the selected option to an optional
 * listener.
 */
package app.advertise.elvotec;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.FragmentActivity;

import at.laendleanzeiger.kleinanzeigen.R;

import app.adapter.ui.ElvoTecSpinnerAdapter;

import de.teldetec.kleinanzeigen.advertise.presentation.model.ElvoTecValue;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.SpinnerSelectionListener;
import de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec.ElvoTecView;

import java.util.ArrayList;

/**
 * configure spinner
 */

public final class ElvoTecSpinner extends AppCompatSpinner implements ElvoTecInput {

    /**
     * Kept here instead of in the platform's item listener. setSelection casts it to
     * SpinnerSelectionListener, so anything stored here must implement that interface as well.
     */
    public SelectionListener selectionListener;

    public ElvoTecView getElvoTec() {
        return elvoTec;
    }

    public void setElvoTec(ElvoTecView elvoTec) {
        this.elvoTec = elvoTec;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int type;
    public ElvoTecView elvoTec;

    public ElvoTecSpinner(final FragmentActivity activity, final ArrayList<ElvoTecValue> items) {
        super(activity, null);
        // The options are copied, so inserting the placeholder at index 0 leaves the caller's list
        // unchanged. Every real option moves one position up, so the caller's first item is at
        // position 1.
        final ArrayList<ElvoTecValue> spinnerItems = new ArrayList<>(items);
        ElvoTecValue emptyValue = new ElvoTecValue();
        emptyValue.optionValue = activity.getString(R.string.advertise_please_select);
        emptyValue.isSelected = false;
        spinnerItems.add(0, emptyValue);
        final ElvoTecSpinnerAdapter adapter = new ElvoTecSpinnerAdapter(activity, spinnerItems);
        setAdapter(adapter);
    }

    @Override
    public void setValue(String value) {
        // Scans every adapter position, the placeholder included, and selects the first option
        // whose optionValue equals the value. If nothing matches, including a null value, the
        // selection stays unchanged.
        for (int i = 0; i < getAdapter().getCount(); i++) {
            ElvoTecValue elvoTecValue = (ElvoTecValue) getAdapter().getItem(i);
            if (elvoTecValue.optionValue.equals(value)) {
                setSelection(i);
                break;
            }
        }
    }

    @Override
    public String getValue() {
        ElvoTecValue selectedItem = (ElvoTecValue) getSelectedItem();
        // Position 0 is the placeholder, so when nothing has been chosen the result is null rather
        // than the placeholder's text.
        return getSelectedItemPosition() != 0 ? selectedItem.optionValue : null;
    }

    @Override
    public final void clearError() {
        // The selected item view must be a TextView for this cast. When no view is laid out yet it
        // is null and nothing happens.
        final TextView errorText = (TextView) getSelectedView();
        if (errorText != null) errorText.setError("");
    }

    /**
     * An overload with a different parameter type, not an override of the platform listener
     * setter, so it only stores the listener.
     */
    public void setOnItemSelectedListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public void setSelection(int position) {
        // The superclass moves the selection first, and the listener then receives the item at
        // that position, the placeholder when the position is 0. Without a listener only the
        // selection changes.
        super.setSelection(position);

        final ElvoTecValue selectedItem = (ElvoTecValue) getAdapter().getItem(position);

        if (selectionListener == null) return;
        ((SpinnerSelectionListener) selectionListener).onValueSelected(selectedItem);
    }

    /**
     * Has no methods of its own. setSelection reaches the callback through the cast to
     * SpinnerSelectionListener.
     */
    public interface SelectionListener {}
}
