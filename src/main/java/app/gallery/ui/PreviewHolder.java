/*
 * Row holder for one picture in the preview strip. The constructor finds its views by id and keeps
 * the objects that its callbacks reach through it. PreviewImageCallback shows errorImage or the
 * edit button depending on the load result, and PreviewClickListener reaches the fragment through
 * listener. PreviewDragTouchListener casts dragHelper to SelectableGalleryFragment to start a drag
 * with its ItemTouchHelper.
 */
package app.gallery.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import app.gallery.presentation.PhotoItemState;
import app.ui.recycler.RecyclerViewHost;
import com.bumptech.glide.request.RequestOptions;

public final class PreviewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;

    public final ImageView errorImage;

    public final Group selectorGroup;

    public final View dragFirstSelector;
    public final View dragBaseSelector;
    public final View editButton;

    public final View layout;

    public final RecyclerViewHost dragHelper;

    public final PhotoItemState listener;
    /**
     * Holds the RequestOptions passed to the constructor.
     */
    public final RequestOptions selectionCallback;
    /**
     * Position handed in at construction. Unlike getAdapterPosition, it does not follow the item
     * when the list changes.
     */
    public final int position;
    /**
     * Mutable drag flag; every new holder starts with it false.
     */
    public boolean dragging;

    public PreviewHolder(View rootView, RequestOptions selectionCallback, int position,
                         PhotoItemState listener, RecyclerViewHost dragHelper) {
        super(rootView);

        this.selectionCallback = selectionCallback;
        this.position = position;
        this.listener = listener;
        this.dragHelper = dragHelper;

        layout = rootView.findViewById(R.id.row_preview_layout);
        image = rootView.findViewById(R.id.row_gallery_preview_image);
        errorImage = rootView.findViewById(R.id.row_gallery_preview_error_image);
        dragBaseSelector = rootView.findViewById(R.id.row_gallery_preview_drag_base_selector);
        dragFirstSelector = rootView.findViewById(R.id.row_gallery_preview_drag_first_selector);
        selectorGroup = rootView.findViewById(R.id.row_gallery_preview_selector_group);
        editButton = rootView.findViewById(R.id.row_gallery_preview_edit_button);

        dragging = false;
    }
}
