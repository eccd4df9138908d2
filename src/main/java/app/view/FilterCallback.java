/*
 * View callbacks a presenter uses to toggle a filter screen's controls and progress states and to
 * show its empty or resend-success state.
 */
package app.view;

public interface FilterCallback {

    void setSearchEnabled(boolean enabled);

    void setFilterEnabled(boolean enabled);

    void setLoadingVisible(boolean visible);

    void setBusy(boolean busy);

    void setRefreshing(boolean refreshing);

    void showEmpty();

    void showResendSuccess();
}
