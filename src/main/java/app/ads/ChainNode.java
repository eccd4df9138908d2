/*
 * An immutable singly linked list of timestamped named entries, built by passing an existing node
 * as the next link.
 */
package app.ads;

@AdsClass
public final class ChainNode {
    public final long time;
    public final String name;
    public final ChainNode next;

    public ChainNode(long timeStamp, String actionName, ChainNode parent) {
        this.time = timeStamp;
        this.name = actionName;
        this.next = parent;
    }
}
