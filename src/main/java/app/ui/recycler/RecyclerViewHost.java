package app.ui.recycler;

/**
 * Owner of a list whose rows can be dragged to a new place; its rows start the drag through it.
 */
public interface RecyclerViewHost {
}
