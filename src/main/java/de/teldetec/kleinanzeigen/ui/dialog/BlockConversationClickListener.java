/*
 * Dialog button handler that asks the dialog's listener to block the conversation, passing whether
 * the report checkbox is ticked at the moment of the click.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import android.content.DialogInterface;

public final class BlockConversationClickListener implements DialogInterface.OnClickListener
{
	public final BlockConversationDialog dialog;

	public BlockConversationClickListener(BlockConversationDialog dialog)
	{
		super();
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which)
	{
		dialog.listener.blockConversation(dialog.cbReport.isChecked());
	}
}
