/*
 * Click handler placed on the error image of an album row whose cover failed to load. Like the
 * cover's handler, it passes the album's id, name and cover URI to the row holder's
 * AlbumSelectionListener, so a broken cover still selects the album.
 */
package app.gallery.ui;

import android.view.View;

import de.teldetec.kleinanzeigen.gallery.presentation.model.Album;

import app.gallery.contract.AlbumSelectionListener;

public final class AlbumTapListener implements View.OnClickListener {
    public final AlbumImageCallback holder;
    public final Album album;

    public AlbumTapListener(AlbumImageCallback holder, Album album) {
        this.holder = holder;
        this.album = album;
    }

    @Override
    public final void onClick(@SuppressWarnings("unused") View view) {
        AlbumSelectionListener listener = holder.holder.listener;
        Album album = this.album;
        listener.onFolderSelected(album.id, album.name, album.coverUri);
    }
}
