/*
 * Posted runnable that delivers one choice, given as an index and the sheet's tag, to the sheet's
 * selectionListener and then closes the sheet.
 */
package menuitems;

import de.teldetec.kleinanzeigen.ui.view.menusheet.MenuSheet;

/**
 * Hands a chosen menu sheet item to the sheet's host and closes the sheet.
 */
public final class MenuItemSelectionRunnable implements Runnable {

    public final MenuSheet sheet;
    public final String tag;
    public final int which;

    public MenuItemSelectionRunnable(MenuSheet sheet, String tag, int which) {
        this.sheet = sheet;
        this.tag = tag;
        this.which = which;
    }

    @Override
    public void run() {
        // The host is gone once the view was destroyed; then the choice is dropped.
        if (sheet.selectionListener != null) {
            sheet.selectionListener.onItemSelected(which, tag);
        }
        // The sheet is dismissed even when no listener received the choice.
        sheet.dismiss();
    }
}
