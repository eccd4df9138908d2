/*
 * Callback for a batch of reports. When the response's field c is null and its JSON has success
 * set to true, each report's field a is passed to d0.c_2.a. A JSONException ends the processing
 * silently.
 */
package app.reports;

import com.facebook.GraphRequest;

import java.util.List;

import ni.h_2;

import n3.b_2;

import org.json.JSONException;
import org.json.JSONObject;

import v2.e0_2;

public final class ReportCallback implements GraphRequest.b_2 {
    public final List validReports;

    public ReportCallback(List list) {
        this.validReports = list;
    }

    @Override
    public final void a(e0_2 response) {
        List list = this.validReports;
        h_2.e("$validReports", list);
        try {
            if (response.c == null) {
                JSONObject json = response.d;
                // A missing JSON body yields null, which is not TRUE, so nothing is processed. A
                // missing or non-boolean success key throws.
                Boolean bool = json == null ? null : Boolean.valueOf(json.getBoolean("success"));
                if (h_2.a(bool, Boolean.TRUE)) {
                    // The raw list is cast while iterating, so an element of another type throws
                    // ClassCastException partway through the batch.
                    for (b_2 report : (List<b_2>) list) {
                        d0.c_2.a(report.a);
                    }
                }
            }
        } catch (JSONException e) {
            /* ignore */
        }
    }
}
