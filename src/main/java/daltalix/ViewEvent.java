/*
 * Event of type "view" whose state is always "appeared", the name ViewStatus gives for 1. Its
 * comment and category are validated.
 */
package daltalix;

@SuppressWarnings("unused")
public final class ViewEvent extends Event {

    public ViewEvent(String category, String comment) {
        type = "view";
        state = ViewStatus.name(1);
        this.comment = ArgumentValidator.validatePublicStringArgument(comment, "comment", 2);
        this.category = ArgumentValidator.validatePublicStringArgument(category, "category", 3);
    }

    @Override public String type() {
        return "view";
    }
}
