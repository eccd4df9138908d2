/*
 * Fetches a click count for one ad in the background and delivers it on the main thread. The
 * constructor stores the client, the listener and a Bundle of request values. doInBackground
 * passes that Bundle to fetchCount, which builds a GET query, runs it synchronously and reads the
 * JSON fields value and label into a ClickCountResult. Any failure becomes a null result.
 * onPostExecute calls the listener only for a non-null result on a task that was not cancelled, so
 * a failed fetch produces no callback at all.
 */
package app.adcount;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import android.os.AsyncTask;
import android.os.Bundle;

import app.common.ResultCallback;
import app.serviceresult.ClickCountResult;

import config.ConfigDefaults;

import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.OfferClicksObserver;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdCountTask extends AsyncTask<Void, Void, ClickCountResult> {

    /**
     * Address of the click counter; the setting "kleinanzeigen.adCountUrl" overrides it.
     */
    public static final String COUNT_URL = System.getProperty("kleinanzeigen.adCountUrl", ConfigDefaults.baseUrl + "/services/count.php");

    public final OkHttpClient client;
    /**
     * Declared as ResultCallback, so the OfferClicksObserver passed to the constructor must be
     * assignable to ResultCallback<ClickCountResult>.
     */
    public final ResultCallback<ClickCountResult> listener;
    public final Bundle params;

    public AdCountTask(OkHttpClient client, Bundle requestData, OfferClicksObserver listener) {
        this.client = client;
        this.listener = listener;
        this.params = requestData;
    }

    public final ClickCountResult fetchCount(Bundle data) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(COUNT_URL).append("?");
        String queryParams = "";
        try {
            // Missing keys become empty values, and each value is form-encoded, so adno "12 34"
            // becomes adno=12+34. The key label[] is written with its brackets unencoded. If
            // encoding throws, the URL is only the base address followed by "?".
            queryParams = "adno=" + URLEncoder.encode(data.getString("adno", ""), "UTF-8")
                    + "&catid="
                    + URLEncoder.encode(data.getString("catid", ""), "UTF-8")
                    + "&adsource="
                    + URLEncoder.encode(data.getString("adsource", ""), "UTF-8")
                    + "&label[]="
                    + URLEncoder.encode(data.getString("label[]", ""), "UTF-8")
                    + "&type="
                    + URLEncoder.encode(data.getString("type", ""), "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
        }
        urlBuilder.append(queryParams);
        Request.Builder builder = new Request.Builder();
        builder.url(urlBuilder.toString());
        Request request = builder.build();

        try {
            // execute blocks this thread and does not throw for HTTP error codes, so the body of a
            // non-2xx response is parsed like any other.
            Response response = client.newCall(request).execute();
            String responseString = response.body().string();
            JSONObject jsonObject = new JSONObject(responseString);

            ClickCountResult item = new ClickCountResult();
            // getString throws JSONException when a key is missing, and that returns null just as
            // a network failure does.
            item.value = (jsonObject.getString("value"));
            item.label = (jsonObject.getString("label"));

            return item;

        } catch (IOException | JSONException e) {
            return null;
        }
    }

    @Override
    public final ClickCountResult doInBackground(Void... args) {
        ClickCountResult result = null;
        try {
            // Catches runtime exceptions that fetchCount does not, so the result stays null
            // instead of the task failing.
            result = fetchCount(params);
        } catch (Exception ignored) {
        }

        return result;
    }

    @Override
    public final void onPostExecute(ClickCountResult result) {
        if (!this.isCancelled()) {
            if (result != null) {
                listener.onResult(result);
            }
        }

        super.onPostExecute(result);
    }
}
