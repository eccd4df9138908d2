/*
 * Stand-in for the Facebook SDK's GraphRequest (facebook-core): the Graph API can't be reached
 * here, so "me" with the stand-in account's token answers with that account's id, e-mail and
 * names (StandInAccount); any other request answers with an error.
 */
package com.facebook;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final Callback callback;
    private Bundle parameters;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod,
                        Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters;
        this.callback = callback;
    }

    /**
     * Parameters are stored but never read, so a fields list does not narrow the answer as it does
     * with the Graph API.
     */
    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public Callback getCallback() {
        return callback;
    }

    public GraphResponse executeAndWait() {
        // Only the user id is checked; the token's expiry is never looked at.
        if (!"me".equals(graphPath) || accessToken == null || !StandInAccount.ID.equals(accessToken.getUserId())) {
            return new GraphResponse(null, new FacebookRequestError("Facebook ist nicht erreichbar."));
        }
        try {
            JSONObject me = new JSONObject()
                    .put("id", StandInAccount.ID)
                    .put("email", StandInAccount.EMAIL)
                    .put("first_name", StandInAccount.FIRST_NAME)
                    .put("last_name", StandInAccount.LAST_NAME);
            return new GraphResponse(me, null);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public GraphRequestAsyncTask executeAsync() {
        GraphRequestAsyncTask task = new GraphRequestAsyncTask(this);
        task.execute();
        return task;
    }
}
