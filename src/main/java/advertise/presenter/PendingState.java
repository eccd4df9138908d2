/*
 * Pairs a mutable AutopushView with an isLoaded flag.
 */
package advertise.presenter;

import contract.AutopushView;

public final class PendingState {
    public AutopushView model;
    public boolean isLoaded;
}
