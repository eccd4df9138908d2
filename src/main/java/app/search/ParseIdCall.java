/*
 * Parses the text as a base-10 long and emits it; non-numeric or null text becomes an error
 * Observable carrying a fresh NumberFormatException without the original message.
 */
package app.search;

import rx.Observable;
import rx.functions.Func0;

/**
 * Func0 that parses a Long id from a String object.
 */
public final class ParseIdCall implements Func0 {

    public final String text;

    public ParseIdCall(String text) {
        this.text = text;
    }

    @Override
    public final Object call() {
        Observable<?> result;
        try {
            Long id = Long.parseLong(text);
            result = Observable.<Long>just(id);
        } catch (NumberFormatException error) {
            result = Observable.error(new NumberFormatException());
        }
        return result;
    }
}
