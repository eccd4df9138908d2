/*
 * Click listener built for one MenuSheet row, holding the selection listener, the row's model and
 * the sheet's tag.
 */
package menuitems;

import android.view.View;

import de.teldetec.kleinanzeigen.ui.view.menusheet.MenuSheet;
import de.teldetec.kleinanzeigen.ui.view.menusheet.MenuSheetModel;

/**
 * A tapped MenuSheet row: reports the row's id and the sheet's tag to the listener.
 */
public final class MenuItemClickListener implements View.OnClickListener {

    public final MenuSheet.ItemSelectionListener listener;
    public final MenuSheetModel model;
    public final String tag;

    public MenuItemClickListener(MenuSheet.ItemSelectionListener listener, MenuSheetModel model, String tag) {
        this.listener = listener;
        this.model = model;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        // The id is read from the model when the click happens, and the tag is the one given at
        // construction.
        listener.onItemSelected(model.id, tag);
    }
}
