/*
 * Event of type "internetConnection" whose state is the connection name for the given id. Its
 * comment and category are validated starting from null.
 */
package daltalix;

@SuppressWarnings("unused")
public final class InternetConnectionEvent extends Event {

    public InternetConnectionEvent(int id) {
        type = "internetConnection";
        state = ConnectionStates.connectionName(id);
        comment = ArgumentValidator.validatePublicStringArgument(null, "comment", 2);
        category = ArgumentValidator.validatePublicStringArgument(null, "category", 3);
    }

    @Override public String type() {
        return "internetConnection";
    }
}
