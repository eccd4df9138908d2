/*
 * A task contract whose execute takes a result Callback2 and an Action; NoOp is an empty Action.
 */
package app.ads;

public interface PendingTask<T> {
    public interface Action {
        public void run();
    }

    public interface Callback2<T> {
        public void onResult(T result);
    }

    final class NoOp implements Action {
        @Override
        public final void run() {
        }
    }

    void execute(Callback2<T> callback2, Action action);
}
