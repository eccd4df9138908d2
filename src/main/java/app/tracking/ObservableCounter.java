/*
 * A java.util.Observable with nothing added; SpringTracker creates one for each tracker built with
 * a context.
 */
package app.tracking;

import java.util.Observable;

public final class ObservableCounter extends Observable {
}
