/*
 * Builds the JSON payload for one event when it is constructed. The payload holds the identifier
 * from getType, the state, a creation timestamp, the network type when it is known, and category,
 * comment and parameters when present. Any exception while filling it is logged, and the partly
 * filled object is kept.
 */
package daltalix;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventJson {
    public final JSONObject json;
    public final String name;
    public final String state;

    public EventJson(Event event) {
        name = event.type;
        state = event.state;

        json = new JSONObject();

        try {
            json.put("identifier", event.getType());
            json.put("state", event.state);
            // Seconds since the epoch with three decimals, floored; for example 1500 ms becomes
            // 1.500. Session's age filter reads it back with optLong as whole seconds.
            json.put("timestamp",
                    new BigDecimal((new Date()).getTime() / 1000.0)
                            .setScale(3, BigDecimal.ROUND_FLOOR));
            NetworkUtils.NetworkType network = NetworkUtils.getNetworkType(event.context);
            if (network != NetworkUtils.NetworkType.unknown) {
                json.put("network", network.typeId);
            }
            // putOpt skips null values, so a missing category or comment is left out of the
            // payload.
            json.putOpt("category",event.category);
            json.putOpt("comment",event.comment);
            Map<String, String> eventParams = event.parameters;
            if (eventParams != null)
                json.putOpt("parameter", eventParams);
        } catch (JSONException e) {
            final String msg = e + " when creating event(" + event.type + " " + event.state + "): " + e.getMessage();
            Logger2.logError(msg);
        } catch (Exception e) {
            final String msg = e + " when creating event(" + event.type + " " + event.state + "): " + e.getMessage();
            Logger2.logError(msg);
        }
    }

    @Override
    public final String toString() {
        return json.toString();
    }
}
