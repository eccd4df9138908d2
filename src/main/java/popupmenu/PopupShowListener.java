package popupmenu;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import at.laendleanzeiger.kleinanzeigen.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.teldetec.kleinanzeigen.addetail.presentation.view.menusheet.PopupMessageDialog;
import de.teldetec.kleinanzeigen.addetail.presentation.view.menusheet.SheetStateCallback;

/**
 * Show listener that is invoked when the popup menu is displayed.
 * Attaches a sheet callback to the bottom sheet of the dialog.
 */
public final class PopupShowListener implements DialogInterface.OnShowListener {
    public final PopupMessageDialog popupDialog;

    public PopupShowListener(PopupMessageDialog popupDialog) {
        this.popupDialog = popupDialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Assumes the dialog is a BottomSheetDialog. Any other type throws ClassCastException
        // here.
        FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
        // If the layout has no design_bottom_sheet view, no callback is attached.
        if (bottomSheet != null) {
            // A new callback is created on every show.
            BottomSheetBehavior.from(bottomSheet).addBottomSheetCallback(new SheetStateCallback(this.popupDialog));
        }
    }
}
