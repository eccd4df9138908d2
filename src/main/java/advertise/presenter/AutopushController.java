/*
 * Starts autopush for an ad with the frequency chosen on the autopush screen. startAutopush sends
 * a "start" action carrying the signed-in user's elmId and security key, running on the io
 * scheduler and reporting on the main thread. frequency and activity must be set before it is
 * called. On a result it finishes the activity, which must be an AdvertiseAutopushActivity, with
 * RESULT_OK and an isAutopush extra; an error leaves the screen open.
 */
package advertise.presenter;

import rx.Observer;
import rx.Subscription;
import android.app.Activity;
import android.content.Intent;

import de.teldetec.kleinanzeigen.advertise.presentation.model.AutopushFrequencyModel;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseAutopushActivity;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.ResultTransformer;

import account.UserCredentials;
import di.AppComponentHolder;
import repository.AutoPushRepository;
import contract.AutopushView;
import autopushmodel.AutoPushSettings;
import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

public final class AutopushController {

    public final AutoPushRepository repository;

    /**
     * Must be set before startAutopush, which reads its value without a null check.
     */
    public AutopushFrequencyModel frequency;
    public Subscription autopushSubscription;

    /**
     * Cast to AdvertiseAutopushActivity when the result arrives, so it must hold that activity.
     */
    public AutopushView activity;
    public String adNumber;
    public String customerId;
    public String adPassword;
    public boolean isActive;

    public AutopushController(AutoPushRepository repository) {
        this.repository = repository;
    }

    /**
     * The adNumber parameter is sent, not the adNumber field.
     */
    public final void startAutopush(String customerId, String adNumber) {
        Integer freq = frequency.value;
        AutoPushRepository repo = repository;
        // Sent with the signed-in account's credentials, as the own-ads screen does.
        UserCredentials user = AppComponentHolder.instance.component.preferences().getUserCredentials();
        autopushSubscription = repo.api.autoPushAction(adNumber, user.elmId,
                user.securityKey, freq, "start").flatMap(new ResultTransformer(2, repo))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        AutoPushSettings info = (AutoPushSettings) o;
                        Activity activity = (AdvertiseAutopushActivity) AutopushController.this.activity;
                        Intent intent = new Intent();
                        intent.putExtra("AutopushActivity.isAutopush", true);
                        // The isAutopush extra tells the caller autopush was started.
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.getMessage();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }
}
