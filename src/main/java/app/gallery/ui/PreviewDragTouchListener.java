package app.gallery.ui;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

import app.gallery.SelectableGalleryFragment;

/**
 * Touching a preview's drag handle starts dragging that picture to a new place.
 */
public final class PreviewDragTouchListener implements View.OnTouchListener {

    public final PreviewHolder holder;

    public PreviewDragTouchListener(PreviewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(@SuppressWarnings("unused") View v, MotionEvent event) {
        PreviewHolder holder = this.holder;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The touch helper of the preview fragment drags the holder; a holder that is not a
            // child of its list is refused there with a log message.
            ItemTouchHelper helper = ((SelectableGalleryFragment) holder.dragHelper).itemTouchHelper;
            helper.startDrag(holder);
        }
        return false;
    }
}
