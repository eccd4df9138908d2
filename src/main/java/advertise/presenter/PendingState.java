package advertise.presenter;

import item.ItemModel;

/**
 * An item model with its loaded flag. Both default to null and false.
 */
public final class PendingState {
    public ItemModel model;
    public boolean isLoaded;
}
