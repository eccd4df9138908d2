/*
 * Its one method lets the presenter reach strings and other resources through the screen.
 */
package contract;

import android.content.res.Resources;

/**
 * The contact screen of the insert form that ContactMenuPresenter drives; it is cast to
 * AdvertiseContactActivity.
 */
public interface ContactView {

    Resources getResources();
}
