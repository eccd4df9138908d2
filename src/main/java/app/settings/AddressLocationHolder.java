/*
 * View contract exposing the screen's Resources so the presenter can load texts.
 */
package app.settings;

import android.content.res.Resources;

/**
 * The contact data screen as ContactsPresenter sees it; the presenter reads its texts from the
 * screen's resources.
 */
public interface AddressLocationHolder {

    Resources getResources();
}
