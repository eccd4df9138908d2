/*
 * Builds an event of type "application" whose state name comes from SearchMapper.stateName, so
 * only state ids 1 to 4 construct without throwing.
 */
package daltalix;

public final class ApplicationEvent extends Event {
    public ApplicationEvent(int stateId) {
        this.type = "application";
        this.state = SearchMapper.stateName(stateId);
        this.comment = ArgumentValidator.sanitizeArgument(null, "comment", 2);
        this.category = ArgumentValidator.sanitizeArgument(null, "category", 3);
    }

    @Override
    public final String getType() {
        return "application";
    }
}
