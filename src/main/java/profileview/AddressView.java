/*
 * Lets the address presenter get its texts through getResources alone.
 */
package profileview;

import android.content.res.Resources;

/**
 * The address screen as its presenter sees it; texts come from its resources.
 */
public interface AddressView {

    Resources getResources();
}
