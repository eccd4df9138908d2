/*
 * Finishes setting up a MenuSheet once its dialog is shown, after onCreateView has bound the
 * views: it finds the BottomSheetBehavior of the dialog's sheet frame, sets the starting scrim,
 * fills the title from the arguments, hands the behavior to the slider and close click listeners
 * and registers a SheetStateCallback.
 */
package de.teldetec.kleinanzeigen.ui.view.menusheet;

import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

import at.laendleanzeiger.kleinanzeigen.R;

import clicklisteners.BehaviorClickListener;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.teldetec.kleinanzeigen.addetail.presentation.view.menusheet.ActionClickListener;

public final class MenuSheetShowListener implements DialogInterface.OnShowListener {

    public final MenuSheet sheet;

    public MenuSheetShowListener(MenuSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The cast holds because MenuSheet extends BottomSheetDialogFragment, whose dialog is a
        // BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;

        final BottomSheetBehavior<View> behaviour = BottomSheetBehavior.from((FrameLayout) dialog.findViewById(R.id.design_bottom_sheet));
        // Black at alpha 32, the same resting value SheetStateCallback restores after a drag near
        // the top.
        sheet.setScrimColor(32, 0);

        sheet.titleText.setText(sheet.getArguments().getString(MenuSheet.TITLE_KEY));
        sheet.sliderIndicator.setOnClickListener(new ActionClickListener(3, behaviour));
        sheet.closeButton.setOnClickListener(new BehaviorClickListener(1, behaviour));
        behaviour.addBottomSheetCallback(new SheetStateCallback(sheet));
    }

}
