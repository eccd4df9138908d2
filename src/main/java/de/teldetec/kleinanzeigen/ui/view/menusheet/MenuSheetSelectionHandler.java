/*
 * Debounces menu taps: the first selection sets the sheet's actionPending flag, disables the list
 * and posts a MenuItemSelectionRunnable 320 ms later; taps while the flag is set are dropped.
 */
package de.teldetec.kleinanzeigen.ui.view.menusheet;

import menuitems.MenuItemSelectionRunnable;

public final class MenuSheetSelectionHandler implements MenuSheet.ItemSelectionListener {

    public final MenuSheet sheet;

    public MenuSheetSelectionHandler(MenuSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onItemSelected(int which, String tag) {
        if (sheet.actionPending) {
            return;
        } else {
            sheet.actionPending = true;
        }
        sheet.recyclerView.setEnabled(false);
        sheet.recyclerView.getHandler().postDelayed(new MenuItemSelectionRunnable(sheet, tag, which), 320);
    }

}
