package appmessage;

import app.dialog.UpdateDialogFragment;

/**
 * The startup app message dialog; all behaviour comes from UpdateDialogFragment.
 */
public class AppMessageDialog extends UpdateDialogFragment
{
}
