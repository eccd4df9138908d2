/*
 * Maps the view state numbers 1, 2 and 3 to names; any other number throws instead of returning a
 * name.
 */
package daltalix;

public final class ViewStatus {

    public static String name(int type) {
        switch (type) {
            case 2:
                return "refreshed";
            case 1:
                return "appeared";
            case 3:
                return "disappeared";
        }
        throw null;
    }
}
