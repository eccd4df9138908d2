/*
 * ItemTouchHelper callback for drag-to-reorder. The listener decides which positions may move and
 * performs each move, while this class supplies the movement flags and the lift effect. During a
 * drag, onSelectedChanged enlarges the row, onMove forwards each step to the listener, and
 * clearView restores the size and reports the end. Swiping is turned off throughout.
 */
package app.ui.recycler;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.adapter.SwipeConfig;

/**
 * Lets the rows of a grid be dragged to a new place (no swiping); the dragged row is lifted while
 * it moves.
 */
public final class ItemMoveCallback extends ItemTouchHelper.Callback {

    /** The list whose rows move. */
    public interface ItemMoveListener {

        /** Moves the row; false refuses the target position. */
        boolean onItemMove(int fromPosition, int toPosition);

        /** The drag ended. */
        void onItemMoveFinished();

        /** Whether the row at the position may be dragged. */
        boolean isMovable(int position);
    }

    /**
     * Decides movability and carries out moves; every positional question goes through it.
     */
    public final ItemMoveListener listener;
    /**
     * Supplies the drag scale applied while a row is lifted.
     */
    public final SwipeConfig config;

    public ItemMoveCallback(ItemMoveListener listener, SwipeConfig config) {
        this.listener = listener;
        this.config = config;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Drags start from a row's drag handle.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Returning false, together with no swipe flags below, keeps rows from being swiped away.
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Rows the listener refuses get no flags at all, so ItemTouchHelper never starts dragging
        // them.
        if (!listener.isMovable(viewHolder.getAdapterPosition())) {
            return makeMovementFlags(0, 0);
        }
        // All four directions are allowed because the rows are laid out in a grid.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Checking the target as well keeps fixed rows from being displaced by a dragged one.
        if (!listener.isMovable(target.getAdapterPosition())) {
            return false;
        }
        // The listener's answer tells ItemTouchHelper whether the move happened; false keeps the
        // row at its current place.
        return listener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            // A config.dragScale of 1.1, for example, draws the lifted row 10% larger in both
            // axes.
            viewHolder.itemView.setScaleX(config.dragScale);
            viewHolder.itemView.setScaleY(config.dragScale);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // clearView runs when the interaction ends, so resetting here returns the row to its
        // normal size even if the drop was refused.
        viewHolder.itemView.setScaleX(1.0F);
        viewHolder.itemView.setScaleY(1.0F);
        // Called once per finished drag, after the scale reset, so the listener can, for example,
        // persist the final order.
        listener.onItemMoveFinished();
    }
}
