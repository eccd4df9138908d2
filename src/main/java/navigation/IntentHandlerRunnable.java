/*
 * Runnable that reads the insert-form extras of the intent and, when they call for it, replaces
 * any shown insert dialog with either InsertAdLimitDialog or an InsertAdSuccessDialog built from
 * the published ad and upsell.
 */
package navigation;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import de.teldetec.flavor.ui.dialog.InsertAdSuccessDialog;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.AbstractMyAdsActivity;
import de.teldetec.kleinanzeigen.ui.dialog.AbstractInsertAdSuccessDialog;
import de.teldetec.kleinanzeigen.ui.dialog.InsertAdLimitDialog;

/**
 * Handles the intent the own-ads screen was opened or reopened with. Coming from the insert form,
 * it shows the limit warning when the insert hit the ad limit, or the success dialog for a new ad.
 */
public final class IntentHandlerRunnable implements Runnable {

    public final AbstractMyAdsActivity activity;
    public final Intent intent;

    public IntentHandlerRunnable(AbstractMyAdsActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        // A null intent and any intent not marked as coming from the insert form both end here, so
        // ordinary opens show no dialog.
        if (intent == null || !intent.getBooleanExtra(AbstractMyAdsActivity.EXTRA_COMES_FROM_INSERT, false)) {
            return;
        }
        DialogFragment dialog;
        // The limit error is checked first, so it wins when both the limit and the new-ad extras
        // are set.
        if (intent.getBooleanExtra(AbstractMyAdsActivity.EXTRA_IS_LIMIT_ERROR, false)) {
            dialog = new InsertAdLimitDialog();
        } else if (intent.getBooleanExtra(AbstractMyAdsActivity.EXTRA_IS_NEW_AD, false)) {
            // Either parcelable may be absent; each missing one only leaves its keys out of the
            // arguments, and the dialog is shown anyway.
            AdResult ad = intent.getParcelableExtra(AbstractMyAdsActivity.EXTRA_PUBLISHED_AD);
            UpsellModel upsell = intent.getParcelableExtra(AbstractMyAdsActivity.EXTRA_UPSELL);
            Bundle args = new Bundle();
            if (upsell != null) {
                // Only the upsell's title is passed on, not the model.
                args.putString(AbstractInsertAdSuccessDialog.KEY_UPSELL, upsell.title);
            }
            if (ad != null) {
                args.putBoolean(AbstractInsertAdSuccessDialog.KEY_IS_AUTO_PUSH, ad.isAutoPush());
                args.putString(AbstractInsertAdSuccessDialog.KEY_AD_NUMBER, ad.getAdNumber());
                // The ad's place id is stored under the category key.
                args.putString(AbstractInsertAdSuccessDialog.KEY_AD_CAT_ID, ad.getPlaceId());
            }
            dialog = new InsertAdSuccessDialog();
            dialog.setArguments(args);
        } else {
            // Coming from the insert form without a limit error or a new ad shows nothing.
            return;
        }
        // Only one of these dialogs is shown at a time.
        activity.hideInsertAdDialog();
        // Both dialog kinds share the tag "InsertAdDialog".
        dialog.show(activity.getSupportFragmentManager(), "InsertAdDialog");
    }
}
