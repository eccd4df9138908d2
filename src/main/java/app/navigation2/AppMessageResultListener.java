/*
 * Handles the startup app message result. It records when the message was last fetched and, if the
 * result lists versions and the activity can still run fragment transactions, shows the result in
 * an AppMessageDialog. The presenter supplies both the preferences store and the main view, which
 * is cast to AbstractMainActivity. Errors and completion are ignored, so a failed fetch shows
 * nothing and leaves the timestamp untouched.
 */
package app.navigation2;

import rx.Observer;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import de.teldetec.kleinanzeigen.data.webservice.model.appmessage.AppMessageResultModel;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractMainActivity;

import app.category2.CategoryComponent;
import app.network.AppPreferences;
import appmessage.AppMessageDialog;

public final class AppMessageResultListener implements Observer<AppMessageResultModel> {
    public final MainPresenter presenter;

    public AppMessageResultListener(CategoryComponent presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onNext(AppMessageResultModel appMessageResultModel) {
        AppPreferences appSession = presenter.session;
        // The timestamp is written before the checks, so it is updated even when no dialog
        // follows.
        appSession.getPreferences().edit().putLong("updateStartupMessage", System.currentTimeMillis()).apply();

        // The dialog is skipped while the activity reports that fragment transactions are unsafe.
        if (appMessageResultModel.versions != null &&
                appMessageResultModel.versions.size() > 0 &&
                !((AbstractMainActivity) presenter.mainView).isUnsafeForTransaction()) {

            AbstractMainActivity activity = (AbstractMainActivity) presenter.mainView;
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            // A dialog already shown under tag "b" is dismissed first, so a new result replaces it
            // instead of stacking on top.
            AppMessageDialog appMessageDialog = (AppMessageDialog) supportFragmentManager.findFragmentByTag("b");
            if (appMessageDialog != null) {
                appMessageDialog.dismiss();
            }

            appMessageDialog = new AppMessageDialog();
            Bundle appMessageDialogArgs = new Bundle();
            // The model goes in as a Parcelable fragment argument, which stays with the dialog if
            // it is recreated.
            appMessageDialogArgs.putParcelable("appMessageResultKey", appMessageResultModel);
            appMessageDialog.setArguments(appMessageDialogArgs);
            appMessageDialog.show(supportFragmentManager, "b");
        }
    }

    @Override
    public final void onError(Throwable e) {
        // noop
    }

    @Override
    public final void onCompleted() {
        // noop
    }
}
