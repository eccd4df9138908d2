package app.wakelock;

/** A simple value holder of type int. */
public final class Counter {
    public int count;

    public Counter() {}

    /**
     * The argument is not stored, so count starts at 0 from either constructor.
     */
    public Counter(int value) {}
}
