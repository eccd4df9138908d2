/*
 * On click, records an Open Gallery event, closes the ribbon's popup menu and opens the gallery
 * with a request built from the adapter's current photos.
 */
package app.ui.listeners;

import android.view.View;

import de.teldetec.kleinanzeigen.ui.view.PhotoRibbonView;

public final class PhotoRibbonClickListener implements View.OnClickListener {
    public final PhotoRibbonView view;

    public PhotoRibbonClickListener(PhotoRibbonView view) {
        this.view = view;
    }

    @Override public void onClick(View view) {
        PhotoRibbonView this_ = this.view;
        this_.tracker.trackEvent("Pictures", "Open Gallery", "");
        this_.popupMenu.dismiss();
        this_.openGallery(PhotoRibbonView.buildGalleryRequest(this_.photoAdapter.photos));
    }
}
