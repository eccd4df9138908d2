/*
 * Rx subscriber that loads the fetched legal texts into the web view activity. onNext picks one of
 * the model's documents from the activity's intent extras and loads it at the activity's anchor.
 * onError hides the loading view and shows a long toast instead, and completion does nothing.
 */
package callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.about.presenation.model.AboutInformationModel;
import de.teldetec.kleinanzeigen.ui.activity.CommonWebViewActivity;
import rx.Subscriber;

/**
 * Shows the fetched information page: the document that matches the activity's intent extra, at the
 * activity's anchor. On failure the loading indicator is hidden and a generic message is shown.
 */
public final class AboutInformationObserver extends Subscriber<Object> {

    public final CommonWebViewActivity activity;

    public AboutInformationObserver(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNext(Object o) {
        // The stream is typed Object, so any other emitted type fails here with a
        // ClassCastException.
        AboutInformationModel model = (AboutInformationModel) o;
        Intent intent = activity.getIntent();
        String html;
        // Extras are checked in a fixed order: imprint wins, then either security extra, and
        // anything else falls through to the terms of service.
        if (intent.hasExtra("CommonWebViewActivity.imprint")) {
            html = model.imprint;
        } else if (intent.hasExtra("CommonWebViewActivity.security")
                || intent.hasExtra("CommonWebViewActivity.security_pdata")) {
            html = model.security;
        } else {
            html = model.termsOfService;
        }
        // A missing document is replaced by an empty string, so loadHtml never receives null.
        activity.loadHtml(html != null ? html : "", activity.anchor);
    }

    @Override
    public final void onError(Throwable e) {
        // The view is looked up and null-checked, so a layout without the indicator does not fail
        // here.
        View loading = activity.findViewById(R.id.activity_webview_wait);
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
        Toast.makeText(activity, R.string.common_error_trylater_message, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onCompleted() {
    }
}
