package app.gallery.ui;

import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

import app.gallery.SelectableGalleryFragment;
import nh.PreviewDragCallback;
import p0.ViewCompat;

public final class PreviewDragTouchListener implements View.OnTouchListener {

    public final PreviewHolder holder;

    public PreviewDragTouchListener(PreviewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(@SuppressWarnings("unused") View v, MotionEvent event) {
        PreviewHolder holder = this.holder;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ItemTouchHelper helper = ((SelectableGalleryFragment) holder.dragHelper).itemTouchHelper;
            ItemTouchHelper.Callback callback = helper.mCallback;
            View recyclerView = helper.mRecyclerView;
            PreviewDragCallback dragCallback = (PreviewDragCallback) callback;
            // Stores the list's on-screen top for the drag callback before the drag starts.
            Rect bottomMargin = dragCallback.visibleRect;
            recyclerView.getGlobalVisibleRect(bottomMargin);
            dragCallback.visibleTop = bottomMargin.top;

            ViewCompat.Api17Impl.getLayoutDirection(recyclerView);
            if (holder.itemView.getParent() != helper.mRecyclerView) {
                Log.e("ItemTouchHelper", "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper.");
            } else {
                // Same steps as ItemTouchHelper.startDrag: a fresh velocity tracker and zeroed
                // offsets, then select with state 2 (ACTION_STATE_DRAG).
                VelocityTracker velocityTracker = helper.mVelocityTracker;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                }
                helper.mVelocityTracker = VelocityTracker.obtain();
                helper.mDy = 0.0F;
                helper.mDx = 0.0F;
                helper.select(holder, 2);
            }
        }
        return false;
    }
}
