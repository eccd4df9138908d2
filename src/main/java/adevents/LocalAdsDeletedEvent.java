package adevents;

/**
 * Posted on the EventBus once the locally stored ads without an ad number are deleted.
 */
public final class LocalAdsDeletedEvent {
}
