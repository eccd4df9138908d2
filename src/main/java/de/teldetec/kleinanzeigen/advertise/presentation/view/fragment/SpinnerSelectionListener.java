/*
 * Selection listener for one combobox block in the advertise editor that adds or removes the child
 * block tied to the chosen option. Each selection first removes the child view this listener added
 * last from the fragment's block list. It then asks the fragment to add the new option's child
 * block after blockView and remembers the returned view in childView.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import android.view.View;

import app.advertise.elvotec.ElvoTecSpinner;

import de.teldetec.kleinanzeigen.advertise.presentation.model.ElvoTec;
import de.teldetec.kleinanzeigen.advertise.presentation.model.ElvoTecValue;
import de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec.ElvoTecView;

/**
 * Selection of a combobox in the editor. An option with a child block shows that block right
 * after the combobox's block; choosing another option removes it again.
 */
public final class SpinnerSelectionListener implements ElvoTecSpinner.SelectionListener {

    public final AdvertiseEditorFragment fragment;
    public final ElvoTec block;
    public final ElvoTecView blockView;
    /**
     * Passed on unchanged to addElvoTecView for every child block this listener adds.
     */
    public final boolean isCommercial;
    /** The child block shown for the current option, or null. */
    public View childView;

    public SpinnerSelectionListener(AdvertiseEditorFragment fragment, ElvoTec block, ElvoTecView blockView,
                                    boolean isCommercial) {
        this.fragment = fragment;
        this.block = block;
        this.blockView = blockView;
        this.isCommercial = isCommercial;
    }

    public void onValueSelected(ElvoTecValue value) {
        // Removing first keeps at most one child per combobox; selecting the same option again
        // removes its child and adds it anew.
        if (childView != null) {
            fragment.llBlocks.removeView(childView);
            childView = null;
        }
        // A null value, or an option without a child block, leaves childView null and no child
        // shown.
        if (value != null && value.childBlock != null) {
            childView = fragment.addElvoTecView(value.childBlock, blockView, isCommercial);
        }
    }
}
