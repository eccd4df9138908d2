/*
 * On click, tracks the gallery opening, dismisses the ribbon's popup menu, then opens the gallery
 * with a request built from the photos currently in its adapter.
 */
package app.ui.listeners;

import android.view.View;

import de.teldetec.kleinanzeigen.ui.view.PhotoRibbonView;

public final class PhotoRibbonGalleryListener implements View.OnClickListener {
    public final PhotoRibbonView view;

    public PhotoRibbonGalleryListener(PhotoRibbonView view) {
        this.view = view;
    }

    @Override public void onClick(View view) {
        PhotoRibbonView this_ = this.view;
        this_.tracker.trackEvent("Pictures", "Open Gallery", "");
        this_.popupMenu.dismiss();
        this_.openGallery(PhotoRibbonView.buildGalleryRequest(this_.photoAdapter.photos));
    }
}
