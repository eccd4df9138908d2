/*
 * Overrides both setup hooks of AbstractInsertAdSuccessDialog with empty bodies, so this dialog
 * sets up no buttons or views of its own.
 */
package de.teldetec.flavor.ui.dialog;

import de.teldetec.kleinanzeigen.ui.dialog.AbstractInsertAdSuccessDialog;

/**
 * Flavor dialog; all behaviour comes from AbstractInsertAdSuccessDialog.
 */
public class InsertAdSuccessDialog extends AbstractInsertAdSuccessDialog {

    @Override
    public void setupButtons() {
    }

    @Override
    public void setupViews() {
    }
}
