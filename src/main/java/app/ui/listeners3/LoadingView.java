/*
 * View contract for switching the busy indicator and the empty state.
 */
package app.ui.listeners3;

public interface LoadingView {

    void setBusy(boolean busy);

    void setEmptyState(boolean boolValue);

}
