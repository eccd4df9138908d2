package contract;

/**
 * A screen of the auto push flow (the host activity or its choice fragment). Presenters cast it to
 * the concrete screen.
 */
public interface AutopushView {
}
