package contract;

/**
 * The frequency step of the auto push flow, which NavigatorHolder hands on. Callers cast it to the
 * concrete fragment.
 */
public interface Navigator {
}
