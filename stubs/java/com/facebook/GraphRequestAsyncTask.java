/*
 * Stand-in for the Facebook SDK's GraphRequestAsyncTask (facebook-core): runs the stand-in
 * request off the main thread and hands its answer to the request's callback on the main thread.
 */
package com.facebook;

import android.os.AsyncTask;

import java.util.Collections;
import java.util.List;

public class GraphRequestAsyncTask extends AsyncTask<Void, Void, List<GraphResponse>> {

    private final GraphRequest request;

    public GraphRequestAsyncTask(GraphRequest request) {
        this.request = request;
    }

    @Override
    protected List<GraphResponse> doInBackground(Void... params) {
        return Collections.singletonList(request.executeAndWait());
    }

    @Override
    protected void onPostExecute(List<GraphResponse> responses) {
        if (request.getCallback() != null) {
            request.getCallback().onCompleted(responses.get(0));
        }
    }
}
