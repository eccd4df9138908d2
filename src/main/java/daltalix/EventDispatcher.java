/*
 * Builds a JSON payload from a batch of events plus app, client, library and stats info, gzips and
 * Base64-encodes it, and posts it as the form field "ae" to an endpoint chosen by the region.
 * Results are handed back by enqueueing tasks on the region's SessionCore. A success, a dry run or
 * a failure to build the payload clears the cached events. A bad status or a send failure merges
 * the events back for a later attempt. After a real send, the response is parsed as JSON: its last
 * C-prefixed status code can trigger a config reset, and in debug mode its status and debug
 * entries are logged through the lookup tables.
 */
package daltalix;

import android.content.Context;
import android.util.Base64;
import android.util.Base64OutputStream;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import text.MessageFormatter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Sends a batch of events to the measurement server and re-enqueues them if dispatching fails.
 */
public final class EventDispatcher implements Runnable {
    /**
     * Maps notify status codes from the server's "status" array to readable text; only
     * logServerMessages reads it, and only for verbose logging.
     */
    public static final HashMap<String, String> notifyMessages = new HashMap<String, String>();
    static {
        notifyMessages.put("N1", "No uuid found, anonymous usage.");
        notifyMessages.put("N2", "OfferIdentifier not set.");
        notifyMessages.put("N3", "uuid found, ie set.");
        notifyMessages.put("N4", "i00-Cookie not set.");
        notifyMessages.put("N5", "Renew cookie, because of lower serial.");
    }

    /**
     * Maps error status codes to readable text. logServerMessages looks up each status entry in
     * both this table and notifyMessages, so one entry can produce a notify line, an error line or
     * nothing.
     */
    public static final HashMap<String, String> errorMessages = new HashMap<String, String>();
    static {
        errorMessages.put("E1", "i00-Cookie not set.");
        errorMessages.put("E2", "No Parameter given.");
        errorMessages.put("E3", "i00-Cookie couldn't be set.");
        errorMessages.put("E4", "Request isn't GET or POST.");
        errorMessages.put("E5", "Renew Cookie");
        errorMessages.put("E6", "Problem with ae-Container.");
        errorMessages.put("E7", "ae-Container is NOT a JSON.");
        errorMessages.put("E8", "no uuid found.");
        errorMessages.put("E9", "offerIdentifier not set.");
    }

    /**
     * Maps the config codes a response may carry to the ConfigUpdateMode that handleConfigCodes
     * passes to a ConfigResetTask; a C-prefixed code missing here is ignored.
     */
    public static final HashMap<String, ConfigUpdateMode> configCodes = new HashMap<String, ConfigUpdateMode>();
    static {
        configCodes.put("C1", ConfigUpdateMode.C1);
        configCodes.put("C2", ConfigUpdateMode.C2);
        configCodes.put("C3", ConfigUpdateMode.C3);
    }

    public final JSONArray events;
    public final Context context;
    public final Region sessionType;
    /**
     * Forwarded to MergeReenqueuedEventsTask only when sending fails with an IOException or
     * AssertionError; every other re-enqueue path passes false.
     */
    public final boolean isRetry;

    public EventDispatcher(final Context context, final JSONArray events, final Region sessionType, final boolean isRetry) {
        this.events = events;
        this.context = context;
        this.sessionType = sessionType;
        this.isRetry = isRetry;
    }

    /**
     * Acts on at most one config code per response. A missing "status" array logs nothing and does
     * nothing.
     */
    public final void handleConfigCodes(JSONObject response) {
        Logger2.logDebug("Checking for C-Codes");

        JSONArray status = response.optJSONArray("status");
        if(status != null) {
            String cCode = null;

            // Scans from the end so the last C-prefixed entry wins. For example,
            // ["N3","C1","E6","C2"] selects "C2". If the last such entry is unknown, such as "C9",
            // earlier entries are not tried, and "No C-Code found." is logged.
            for(int i = status.length() - 1; i >= 0; i--) {
                String msg = status.optString(i);
                if(msg.startsWith("C")) {
                    cCode = msg;
                    break;
                }
            }

            if(cCode != null && configCodes.containsKey(cCode)) {
                final Region sessionType = this.sessionType;
                final ConfigUpdateMode updMode = configCodes.get(cCode);

                Log2.logDebug(String.format(MessageFormatter.appendAndBuild(new StringBuilder("<%s> Received config code: ").append(updMode.code).append(" ("), updMode.description, ")"), sessionType.value));
                // The reset is queued on the session core rather than applied here, so it runs in
                // the core's own task order after this dispatch.
                SessionCore core = Session.sessionFor(sessionType).core;
                core.enqueue(new ConfigResetTask(core, updMode));
            } else {
                Logger2.logDebug("No C-Code found.");
            }
        }
    }

    /**
     * Only called when Session.isDebug() is true. A missing "status" array or "debug" object skips
     * that part.
     */
    public final void logServerMessages(JSONObject response) {
        JSONArray status = response.optJSONArray("status");
        if (status != null) {
            for (int i = 0; i < status.length(); i++) {
                String statusCode = status.optString(i);
                String notify = notifyMessages.get(statusCode);
                if (notify != null) {
                    Log2.logVerbose(String.format("<%s> Received notify code: " + statusCode + " - " + notify, sessionType.value));
                }

                String error = errorMessages.get(statusCode);
                if (error != null) {
                    Log2.logError(String.format("<%s> Error: " + statusCode + " - " + error, sessionType.value));
                }
            }
        }

        // display debug stuff
        JSONObject debug = response.optJSONObject("debug");
        if (debug != null) {
            JSONArray serverlog = debug.optJSONArray("log");
            // Removes "log" from the response's own debug object, so the indented dump below
            // leaves it out, and the server log lines are printed one per entry afterwards.
            debug.remove("log");
            try {
                Log2.logVerbose("Server debug information:");
                // toString(2) pretty-prints with two-space indentation. Any exception from it is
                // swallowed, so logging can never abort a dispatch.
                Log2.logVerbose(debug.toString(2));
            } catch (Exception e) {
                // nop
            }
            if (serverlog != null) {
                try {
                    Log2.logVerbose("Server logging information:");
                    for (int i = 0; i < serverlog.length(); i++) {
                        Log2.logVerbose(serverlog.getString(i));
                    }
                } catch (Exception e) {
                    // nop
                }
            }
        }
    }

    @Override
    public final void run() {
        final Region sessionType = this.sessionType;
        final String sessionTypeStr = this.sessionType.value;
        final boolean isRetry = this.isRetry;
        final JSONArray events = this.events;

        // The event count is concatenated into the format string, and only the region fills the
        // single %s.
        Log2.logInfo(String.format("<%s> Initiating dispatching of " + events.length() + " events.", sessionType.value));

        JSONObject payload = new JSONObject();

        try {
            // Any exception while building the payload drops the batch by clearing the cache
            // instead of re-enqueueing it, because the same events would most likely fail to
            // serialize again.
            final EventPayload epayload = new EventPayload(context, sessionType);
            epayload.addAppInfo();
            epayload.addClientInfo();
            epayload.addLibraryInfo();
            epayload.addStatsInfo();
            epayload.addEvents(events);

            payload = epayload.json;
            payload.put("protocolVersion", 1);
        } catch (JSONException e) {
            Log2.logError(String.format("<%s> " + e + " when creating json request for event dispatching" + e.getMessage(), sessionTypeStr));
            SessionCore core = Session.sessionFor(sessionType).core;
            core.enqueue(new ClearCachedEventsTask(core));
            return;
        } catch (Exception e) {
            Log2.logError(String.format("<%s> " + e + " when creating json request for event dispatching" + e.getMessage(), sessionTypeStr));
            SessionCore core = Session.sessionFor(sessionType).core;
            core.enqueue(new ClearCachedEventsTask(core));
            return;

        }

        final String json = payload.toString();
        // Each % in the payload is doubled so that String.format prints it literally instead of
        // reading it as a format specifier; only the region fills %s.
        Log2.logVerbose(String.format("<%s> JSON payload: " + json.replace("%", "%%"), sessionTypeStr));

        HttpURLConnection connection;

        try {
            String url;

            // A region other than OEWA or SZM throws here. The final catch handles it and
            // re-enqueues the events with the retry flag false.
            if (sessionType == Region.OEWA)
                url = "https://at.iocnt.net/tx.io";
            else if (sessionType == Region.SZM)
                url = "https://de.ioam.de/tx.io";
            else throw new RuntimeException(String.format("<%s> There is no send events URL defined for sessiontype " + sessionTypeStr, sessionTypeStr));

            Logger2.logDebug("Sending request to " + url);

            URL obj = new URL(url);
            connection = (HttpURLConnection) obj.openConnection();

            connection.setDoOutput(true);
            connection.setRequestProperty("Content-type", "application/x-www-form-urlencoded");
            connection.setRequestProperty("Accept-Encoding", "gzip, deflate");

            // create body
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // must be in the inner block, otherwise last block won't be written
            Base64OutputStream b64 = new Base64OutputStream(body, Base64.NO_WRAP);
            // Data flows gzip -> Base64 -> byte buffer. Closing the gzip stream writes its trailer
            // and then closes the Base64 stream, which emits the final padded block. The buffer
            // must only be read after close.
            GZIPOutputStream out = new GZIPOutputStream(b64);
            try {
                out.write(json.getBytes());
                out.flush();
            } finally {
                out.close();
            }

            // Base64 output can contain +, / and =, which form decoding would change. URL-encoding
            // keeps the "ae" value intact, for example "+" becomes "%2B".
            String req = "ae=" + URLEncoder.encode(new String(body.toByteArray(), "UTF-8"), "UTF-8");
            Logger2.logDebug("HTTP Body: \n" + req + "\n");

            if (!BoolConstants.dryRun) {
                OutputStream wr = connection.getOutputStream();
                wr.write(req.getBytes("UTF-8"));
                wr.flush();
                wr.close();

                // getResponseCode sends the request and blocks until the status line arrives.
                // Failures here or on reading land in the IOException catch.
                int respCode = connection.getResponseCode();
                StringBuilder response = new StringBuilder();

                if (connection.getInputStream() != null) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                    String inputLine;

                    while ((inputLine = in.readLine()) != null) {
                        response.append(inputLine);
                    }
                    in.close();
                }

                connection.disconnect();

                // Only status 200 counts as success. Any other code re-enqueues the batch with the
                // retry flag false, but the body is still parsed below.
                if (respCode != 200) {
                    Log2.logWarning(String.format("<%s> Dispatching failed! Bad HTTP status code: " + respCode, sessionTypeStr));
                    Log2.logDebug(String.format("<%s> Reenqueuing events for later dispatching.", sessionTypeStr));

                    SessionCore core = Session.sessionFor(sessionType).core;
                    core.enqueue(new MergeReenqueuedEventsTask(core, events, false));
                } else {

                    Log2.logDebug(String.format("<%s> HTTP status code: " + respCode, sessionTypeStr));
                    Log2.logInfo(String.format("<%s> Events successfully dispatched!", sessionTypeStr));

                    SessionCore core = Session.sessionFor(sessionType).core;
                    core.enqueue(new ClearCachedEventsTask(core));
                }

                try {
                    // A body that is valid JSON but not an object makes the cast throw a
                    // ClassCastException. The generic catch turns that into a warning, so the
                    // dispatch result already enqueued above is kept.
                    JSONObject jResponse = (JSONObject) (new JSONTokener(response.toString())).nextValue();

                    handleConfigCodes(jResponse);
                    Logger2.logDebug("Response: \n" + jResponse.toString(2));

                    if (Session.isDebug()) {
                        logServerMessages(jResponse);
                    }
                } catch (JSONException e) {
                    Log2.logInfo(String.format("<%s> Could not parse response into JSONObject. Response body was: " + response, sessionTypeStr));
                } catch (Exception e) {
                    Log2.logWarning(String.format("<%s> " + e + " when parsing json response for event dispatching" + e.getMessage(), sessionTypeStr));
                }

                if (BoolConstants.logResponseHeaders) {
                    String message = "Response: ";
                    Map<String, List<String>> map = connection.getHeaderFields();
                    for (String line : map.keySet()) {
                        StringBuilder sb = new StringBuilder();
                        if (line != null)
                            sb.append(line + " = ");
                        for (String value : map.get(line)) {
                            sb.append(", " + value);
                        }
                        // Each header is built as "Name = , v1, v2". replaceFirst drops the first
                        // ", " after the name, so Content-Type with value text/html logs as
                        // "Content-Type = text/html". The null key has no " = ", so its line keeps
                        // the leading ", ".
                        sb = new StringBuilder(sb.toString().replaceFirst(" = , ", " = ") + "\n");
                        message += sb.toString();
                    }

                    Log2.logInfo(message);
                }
            } else {
                // Dry run treats the batch as delivered and clears it, so events are not retried
                // while nothing is sent.
                Logger2.logDebug("SUCCESS. DRY_RUN enabled. Nothing sent!");
                SessionCore core = Session.sessionFor(sessionType).core;
                core.enqueue(new ClearCachedEventsTask(core));
            }

        } catch (MalformedURLException e) {
            // MalformedURLException and UnknownHostException are subclasses of IOException, so
            // they must be caught before it or the later catch would not compile. Both re-enqueue
            // with the retry flag false.
            SessionCore core = Session.sessionFor(sessionType).core;
            core.enqueue(new MergeReenqueuedEventsTask(core, events, false));
        } catch (UnknownHostException e) {
            Log2.logWarning(String.format("<%s> Dispatching failed! Internet connection seems down: '" + e.getLocalizedMessage() + "'", sessionTypeStr));
            Log2.logDebug(String.format("<%s> Reenqueuing events for later dispatching.", sessionTypeStr));
            SessionCore core = Session.sessionFor(sessionType).core;
            core.enqueue(new MergeReenqueuedEventsTask(core, events, false));
        } catch (IOException e) {
            Log2.logWarning(String.format("<%s> Dispatching failed! IOException while sending: '" + e.getLocalizedMessage() + "'", sessionTypeStr));
            Log2.logDebug(String.format("<%s> Reenqueuing events for later dispatching.", sessionTypeStr));
            SessionCore core = Session.sessionFor(sessionType).core;
            // This path, and the AssertionError path below, are the only ones that pass this
            // dispatch's own isRetry flag on to the re-enqueued batch.
            core.enqueue(new MergeReenqueuedEventsTask(core, events, isRetry));
        } catch (AssertionError e) {
            Log2.logWarning(String.format("<%s> Dispatching failed! AssertionError while sending: '" + e.getLocalizedMessage() + "'", sessionTypeStr));
            Log2.logDebug(String.format("<%s> Reenqueuing events for later dispatching.", sessionTypeStr));
            SessionCore core = Session.sessionFor(sessionType).core;
            core.enqueue(new MergeReenqueuedEventsTask(core, events, isRetry));
        } catch (Exception e) {
            Log2.logError(String.format("<%s> " + e + " when dispatching events." + e.getMessage(), sessionTypeStr));
            Log2.logDebug(String.format("<%s> Reenqueuing events for later dispatching.", sessionTypeStr));
            SessionCore core = Session.sessionFor(sessionType).core;
            // Catches everything else raised while sending, including the RuntimeException for an
            // unsupported region, and re-enqueues with the retry flag false.
            core.enqueue(new MergeReenqueuedEventsTask(core, events, false));
        }
    }
}
