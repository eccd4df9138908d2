/*
 * Used with map, it keeps the stream's item count and timing while replacing each value with null.
 */
package functions;

import rx.functions.Func1;

/**
 * Drops a stream's value: every item becomes null, so only completion or failure counts.
 */
public final class ToVoid implements Func1<Object, Void> {

    @Override
    public Void call(Object value) {
        return null;
    }
}
