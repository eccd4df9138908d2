/*
 * Lets the phone number presenter get its texts through getResources alone.
 */
package profileview;

import android.content.res.Resources;

/**
 * The phone number edit screen as its presenter sees it; texts come from its resources.
 */
public interface PhoneNumberEditView {

    Resources getResources();
}
