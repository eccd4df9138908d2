package app.search;

import app.result.SuccessResult;
import app.task.Task;
import subscriber.RxSingles;

/**
 * Task that parses a Long id from a String object.
 */
public final class ParseIdCall implements Task {

    public final String text;

    public ParseIdCall(String text) {
        this.text = text;
    }

    @Override
    public final Object call() {
        RxSingles<?> result;
        try {
            // Surrounding spaces, a decimal point or null all fail to parse.
            Long id = Long.parseLong(text);
            result = new SuccessResult<Long>(id);
        } catch (NumberFormatException error) {
            // A fresh exception is emitted, so the offending text is not carried in the error.
            result = RxSingles.error(new NumberFormatException());
        }
        return result;
    }
}
