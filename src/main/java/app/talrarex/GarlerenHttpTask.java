/*
 * Sends one JSON POST per execution on a background thread and hands the result back on the main
 * thread through a GarlerenCallback. doInBackground builds a client with createHttpClient and
 * posts the request body as JSON with the token header. It folds the outcome into a single-entry
 * map: HTTP 200 maps to a GarlerenResponse, any other status to its reason phrase, and key 1 to an
 * exception message. onPostExecute reads that map to choose onSuccess or onFailure. Bodies are
 * parsed into the request's responseType, or into a Map<String, Object> when it is null.
 */
package app.talrarex;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpProtocolParams;

public final class GarlerenHttpTask extends AsyncTask<GarlerenRequest, Void, HashMap<Integer, Object>> {

    /**
     * Sent as the API_TOKEN header on every request.
     */
    public final String token;
    /**
     * May be null; both callbacks are then skipped.
     */
    public final GarlerenCallback listener;

    public GarlerenHttpTask(String token, GarlerenCallback listener) {
        super();
        this.listener = listener;
        this.token = token;
    }

    /**
     * Builds a new client for each request: HTTP 1.1 with UTF-8 content, plain sockets on port 80
     * and PinnedSocketFactory on port 443. If any step throws, for example when TLSv1.2 is
     * unavailable, it returns a DefaultHttpClient with default settings instead.
     */
    public static HttpClient createHttpClient() {
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null arguments yields an empty store. The factory's overridden socket
            // methods take their trust from PinnedTrustManager, not from this store.
            trustStore.load(null, null);

            SSLSocketFactory sslSocketFactory = new PinnedSocketFactory(trustStore);
            // Strict matching lets a wildcard cover only one label, so *.a.com matches x.a.com but
            // not y.x.a.com.
            sslSocketFactory.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);

            BasicHttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");

            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sslSocketFactory, 443));

            ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(params, registry);

            return new DefaultHttpClient(ccm, params);
        } catch (Exception e) {
            return new DefaultHttpClient();
        }
    }

    @Override
    public final HashMap<Integer, Object> doInBackground(GarlerenRequest... args) {
        HashMap<Integer, Object> map = new HashMap<>();

        // Only the first request is used. Executing with no arguments throws here, outside the
        // try, so the task fails instead of reaching onFailure.
        GarlerenRequest httpEvent = args[0];

        try {
            HttpClient client = createHttpClient();
            HttpPost postRequest = new HttpPost(httpEvent.url);
            StringEntity input;

            Object body = httpEvent.body;
            // Without a body, the POST is sent with no entity but still carries the JSON content
            // type.
            if (body != null) {
                Gson gson = new Gson();
                String json = gson.toJson(body);
                input = new StringEntity(json, "UTF-8");
                postRequest.setEntity(input);
            }

            postRequest.setHeader("Content-type", "application/json");
            postRequest.setHeader("API_TOKEN", token);

            HttpResponse response = client.execute(postRequest);

            StatusLine statusLine = response.getStatusLine();
            HttpEntity entity = response.getEntity();

            // The reader is opened before the status check; on the failure path it is left unread.
            BufferedReader br = new BufferedReader(
                    new InputStreamReader((entity.getContent()), "UTF-8"));

            // Any code other than 200, including 201 or 204, takes the failure path.
            if (statusLine.getStatusCode() != HttpStatus.SC_OK) {
                Log.d("GarlerenSDK", "#Server responded with status code: " +
                        statusLine.getStatusCode());
                // For example, a 404 response stores key 404 mapped to its reason phrase, such as
                // "Not Found".
                map.put(statusLine.getStatusCode(), statusLine.getReasonPhrase());
                return map;
            } else {
                GsonBuilder gsonBuilder = new GsonBuilder();
                // Affects Integer-typed values in responseType classes. Values in the untyped map
                // path keep Gson's default handling.
                gsonBuilder.registerTypeAdapter(Integer.class, new IntegerTypeAdapter());
                Gson gson = gsonBuilder.create();
                GarlerenResponse responseObject;
                if (httpEvent.responseType == null) {
                    Type type = new MapResponseType().getType();
                    Map<String, Object> values = (Map<String, Object>) gson.fromJson(br, type);
                    responseObject = new GarlerenResponse(values);
                    map.put(statusLine.getStatusCode(), responseObject);
                    return map;
                } else {

                    responseObject = new GarlerenResponse(
                            gson.fromJson(br, httpEvent.responseType)
                    );
                    map.put(statusLine.getStatusCode(), responseObject);
                    return map;
                }
            }
        } catch (Exception e) {
            Log.e("GarlerenSDK", "#Failed to send HTTP POST request due to: " +
                    e.getMessage());
            // Key 1 is not an HTTP status, so it cannot clash with a server code. The message is
            // null when the exception has none.
            map.put(1, e.getMessage());
            return map;
        }

    }

    @Override
    public final void onPostExecute(HashMap<Integer, Object> map) {
        super.onPostExecute(map);
        // Success only when key 200 holds a GarlerenResponse. Any other entry goes to onFailure with
        // its value as the message.
        if (map.containsKey(HttpStatus.SC_OK) &&
                map.get(HttpStatus.SC_OK) != null &&
                map.get(HttpStatus.SC_OK) instanceof GarlerenResponse) {
            GarlerenResponse responseObject = (GarlerenResponse) map.get(HttpStatus.SC_OK);
            if (listener != null) {
                listener.onSuccess(responseObject);
            }
        } else {
            // doInBackground always puts exactly one entry, so this reports that entry and stops.
            // Its value is the reason phrase or the exception message, hence the String cast.
            for (int key : map.keySet()) {
                Log.w("GarlerenSDK", "#responseFailed, with code " + key + " and result " +
                        map.get(key));
                if (listener != null) {
                    listener.onFailure((String) map.get(key));
                }
                break;
            }
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Reads Integer values from JSON strings or numbers and writes them back as JSON numbers; a
     * JSON null stays null in both directions.
     */
    public final class IntegerTypeAdapter extends TypeAdapter<Integer> {

        @Override
        public final Integer read(JsonReader reader) throws IOException {
            // a JSON null maps to null
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }

            // nextString also accepts number tokens and returns their text, so 42 and "42" both
            // give 42, while 4.5 or "abc" give -1. A boolean or object token throws instead.
            String stringValue = reader.nextString();
            try {
                return Integer.valueOf(stringValue);
            } catch (NumberFormatException e) {
                //this value is not an integer, so we just map it to -1
                return -1;
            }
        }

        @Override
        public final void write(JsonWriter writer, Integer value) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.value(value);
        }
    }

}
