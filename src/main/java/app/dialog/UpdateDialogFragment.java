/*
 * Shows an update notice built from an AppMessageResultModel passed in the arguments: its title,
 * its introduction text, and an HTML list of versions and detail lines in a WebView. onCreate
 * fetches the tracker and preferences from the shared AppComponent. onCreateDialog builds the view
 * and gives each of the three buttons a listener that receives an action code and this fragment.
 * onResume records a screen view on every resume.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import at.laendleanzeiger.kleinanzeigen.R;

import de.ClickActionListener;
import de.teldetec.kleinanzeigen.data.webservice.model.appmessage.AppMessageResultModel;
import de.teldetec.kleinanzeigen.data.webservice.model.appmessage.DetailModel;
import de.teldetec.kleinanzeigen.data.webservice.model.appmessage.VersionModel;
import app.gallery.ui.ActionClickListener;
import di.AppComponent;
import di.AppComponentHolder;
import app.network.AppPreferences;
import strings.StringUtils;
import app.tracking2.AnalyticsTracker;

import java.util.List;

public abstract class UpdateDialogFragment extends DialogFragment {
    public static final int DEFAULT_FLAGS = 0;
    public Button updateNowButton;
    public Button updateLaterButton;
    public Button doNotUpdateButton;
    public AnalyticsTracker tracker;
    public AppPreferences settings;

    @Override
    @SuppressLint("InflateParams")
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        final View dialogLayout = inflater.inflate(R.layout.dialog_startup_message, null);

        final Bundle arguments = getArguments();
        // The arguments bundle, the parcel under this key, its versions list and its messageText
        // are all dereferenced unchecked, so each must be present.
        final AppMessageResultModel messageResultModel = (AppMessageResultModel)arguments.getParcelable("appMessageResultKey");

        updateNowButton = (Button)dialogLayout.findViewById(R.id.dialog_startup_message_btn_update_now);
        updateLaterButton = (Button)dialogLayout.findViewById(R.id.dialog_startup_message_btn_update_later);
        doNotUpdateButton = (Button)dialogLayout.findViewById(R.id.dialog_startup_message_btn_do_not_update);

        final TextView introductionLabel = (TextView)dialogLayout.findViewById(R.id.dialog_startup_message_tv_introduction);

        final WebView contentWebView = (WebView)dialogLayout.findViewById(R.id.dialog_startup_message_webview);
        final List<VersionModel> list = messageResultModel.versions;
        // Layer type 1 is software rendering, and with color 0 the WebView is transparent.
        // TransparentWebViewClient repeats both settings after each page load.
        contentWebView.setBackgroundColor(0);
        contentWebView.setLayerType(1, null);
        contentWebView.setWebViewClient(new TransparentWebViewClient());
        contentWebView.getSettings().setDefaultTextEncodingName("utf-8");
        // Reads the color resource as text and drops its first three characters, assuming a
        // #AARRGGBB form. For example, #ff777777 becomes #777777 for the CSS color.
        final String string = '#' + this.getString(R.color.graytext).substring(3);
        final StringBuilder sb = new StringBuilder(StringUtils.concat("<?xml version=\"1.0\" encoding=\"UTF-8\" ?><html><body style=\"color:", string, "\">"));
        // Each version yields its name in bold. A <ul> of detail values follows only when details
        // is non-null and non-empty.
        for (final VersionModel versionModel : list) {
          sb.append("<p><b>");
          sb.append(versionModel.name);
          sb.append("</b><br>");
          final List<DetailModel> list2 = versionModel.details;
          if (list2 != null && list2.size() != 0) {
            sb.append("<ul>");
            for (final DetailModel detailModel : versionModel.details) {
              sb.append("<li>");
              sb.append(detailModel.value);
              sb.append("</li>");
            }
            sb.append("</ul></p>");
          }
        }
        sb.append("</body></html>");
        // With a null base URL, relative URLs in the markup have no base to resolve against.
        contentWebView.loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8", null);

        introductionLabel.setText(messageResultModel.messageText.body);

        // The three buttons get different listener classes. Later and do-not-update share code 3
        // but differ in class, so their behavior is decided there.
        updateNowButton.setOnClickListener(new ActionClickListener(4, this));
        updateLaterButton.setOnClickListener(new ClickActionListener(3, this));
        doNotUpdateButton.setOnClickListener(new app.listener.ActionClickListener(3, this));

        // Back press and outside touches must not close the dialog, so only the buttons can.
        setCancelable(false);

        builder.setView(dialogLayout).setTitle(messageResultModel.messageText.title);
        return builder.create();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AppComponent appComponent = AppComponentHolder.instance.component;
        this.tracker = appComponent.trackerProvider.get();
        this.settings = appComponent.preferencesProvider.get();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        getActivity();
        this.tracker.trackScreen("Update-Popup");
    }
}
