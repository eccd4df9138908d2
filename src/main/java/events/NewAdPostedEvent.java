package events;

/**
 * Posted on the EventBus after a new ad has been inserted.
 */
public final class NewAdPostedEvent {
}
