/*
 * step is fixed at construction while statusCode stays mutable, so the sender sets it after
 * creating the event.
 */
package events;

/**
 * Posted on the EventBus when the login screen ends: step 1 when it was closed without a login, 2
 * after a login with email and password, 3 after a Facebook login. statusCode carries the source
 * the login was opened from (1 to 7, see LoginActivity.createIntent), so a screen can tell whether
 * the login was its own.
 */
public final class ListRefreshEvent {

    public final int step;
    public int statusCode;

    public ListRefreshEvent(int step) {
        this.step = step;
    }

    /**
     * Any step other than 1 counts as logged in, so steps 2 and 3 both return true.
     */
    public boolean isLoggedIn() {
        return step != 1;
    }
}
