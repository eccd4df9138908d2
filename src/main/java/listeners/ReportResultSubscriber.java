/*
 * Turns the report call's result into UI. A successful ServiceResponse ends loading, shows the
 * thank-you toast and finishes the activity. A failed or null response, and any stream error, go
 * through showError.
 */
package listeners;

import android.widget.Toast;

import at.laendleanzeiger.kleinanzeigen.R;

import app.serviceresult.ServiceResponse;
import de.teldetec.kleinanzeigen.ui.activity.ReportActivity;
import rx.Subscriber;

/**
 * Answer to an ad report: on success the screen thanks the user and closes; otherwise the form is
 * enabled again and the service's message (or a generic one) is shown.
 */
public final class ReportResultSubscriber extends Subscriber<Object> {

    public final ReportActivity report;

    public ReportResultSubscriber(ReportActivity report) {
        this.report = report;
    }

    @Override
    public final void onNext(Object result) {
        ServiceResponse response = (ServiceResponse) result;
        if (response != null && response.isSuccess()) {
            report.setLoading(false);
            Toast.makeText(report, R.string.report_success, Toast.LENGTH_LONG).show();
            report.finish();
            return;
        }
        // A null response has no message, so null goes to showError and the generic text is used.
        String message = response != null ? response.getResultMessageUser() : null;
        showError(message);
    }

    @Override
    public final void onError(Throwable e) {
        showError(null);
    }

    @Override
    public final void onCompleted() {
    }

    private void showError(String message) {
        // Loading ends and the form is enabled again before the toast, so the user can send the
        // report again.
        report.setLoading(false);
        report.setFormEnabled(true);
        // Null and empty messages both fall back to the try-later string.
        if (message == null || message.isEmpty()) {
            message = report.getString(R.string.common_error_trylater_message);
        }
        Toast.makeText(report, message, Toast.LENGTH_LONG).show();
    }
}
