/*
 * Value holder filled from a Graph API "me" response. The static factory copies the four string
 * fields out of the response's JSON, and checkValidity decides whether they are enough to log in.
 */
package app.serviceresult;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.GraphResponse;

import org.json.JSONObject;

/**
 * The Facebook user as the "me" request returns it: id, email and names.
 */
public final class FacebookUserData {

    public String id;
    public String email;
    public String firstName;
    public String lastName;

    /**
     * Reads the fields of the response's JSON object; without one all fields stay null.
     */
    public static FacebookUserData fromGraphResponse(GraphResponse response) {
        FacebookUserData data = new FacebookUserData();
        // The response may carry no JSON object, e.g. after a failed request; then the holder
        // keeps only null fields.
        JSONObject json = response.getJSONObject();
        if (json != null) {
            // With a null fallback, an absent key leaves the field null instead of an empty
            // string.
            data.id = json.optString("id", null);
            data.email = json.optString("email", null);
            data.firstName = json.optString("first_name", null);
            data.lastName = json.optString("last_name", null);
        }
        return data;
    }

    /**
     * The login needs the Facebook id and the email address.
     */
    public boolean checkValidity(Context context) {
        // TextUtils.isEmpty treats null and "" alike, so a missing id or email yields false.
        return !TextUtils.isEmpty(id) && !TextUtils.isEmpty(email);
    }
}
