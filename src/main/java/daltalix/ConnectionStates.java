/*
 * Maps connection codes 1 to 3 to names; any other code reaches "throw null", which throws
 * NullPointerException. join concatenates its two arguments.
 */
package daltalix;

public final class ConnectionStates {
    public static String connectionName(int connection) {
        if (connection == 1)
            return "established";
        if (connection == 2)
            return "lost";
        if (connection == 3)
            return "switchedInterface";
        throw null;
    }

    public static String join(String a, String b) {
        return a + b;
    }
}
