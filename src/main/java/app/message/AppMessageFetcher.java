/*
 * Starts the app-message request when called. It asks the API for a message with the fixed type
 * "D", the fixed action "Update", the given client version and the given device id. The response
 * is then flat-mapped through an AppMessageMapper built on the same context.
 */
package app.message;

import rx.functions.Func0;


public final class AppMessageFetcher implements Func0 {

    public final AppMessageContext context;
    public final String messageType;
    public final String clientVersion;
    public final String deviceId;
    public final String action;

    public AppMessageFetcher(AppMessageContext context, String clientVersion, String deviceId) {
        this.context = context;
        this.messageType = "D";
        this.clientVersion = clientVersion;
        this.deviceId = deviceId;
        this.action = "Update";
    }

    @Override
    public Object call() {
        return context.api.getAppMessage(messageType, clientVersion, deviceId, action)
                .flatMap(new AppMessageMapper(context));
    }
}
