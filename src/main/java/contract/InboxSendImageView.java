/*
 * Lets the presenter show progress and turn the send action on or off.
 */
package contract;

/**
 * What the picture reply presenter asks of its screen.
 */
public interface InboxSendImageView {

    void setProgressVisible(boolean visible);

    void setSendEnabled(boolean enabled);
}
