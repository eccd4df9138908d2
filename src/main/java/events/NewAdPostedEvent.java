package events;

/**
 * Posted on the EventBus after an ad has been inserted or updated.
 */
public final class NewAdPostedEvent {
}
