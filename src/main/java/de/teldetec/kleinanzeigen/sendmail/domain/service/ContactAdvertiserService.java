/*
 * Sends a contact message about an ad to the web API in the background and reports the outcome on
 * the default EventBus. onCreate wraps the API from the app component in a MailRepository. Each
 * onStartCommand checks the intent extras, derives a security key and subscribes to the sendMail
 * call. It keeps that subscription in a field that onDestroy unsubscribes. The mapped result
 * arrives on the main thread and becomes a SendMailSuccessEvent or a SendMailErrorEvent, and then
 * the service stops for that start id.
 */
package de.teldetec.kleinanzeigen.sendmail.domain.service;

import api.ApiException;
import rx.Observer;
import rx.Subscription;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Objects;

import app.util.AppUtils;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import di.AppComponent;
import di.AppComponentHolder;


import de.greenrobot.event.EventBus;

import mail.MailRepository;
import mail.SendMailResultMapper;

import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;


public class ContactAdvertiserService extends Service {

    private static final String MAIL_FROM_EXTRA = "ContactAdvertiserService.mailFrom";
    private static final String MESSAGE_EXTRA = "ContactAdvertiserService.message";
    private static final String AD_NUMBER_EXTRA = "ContactAdvertiserService.adNumber";
    private static final String NAME_EXTRA = "ContactAdvertiserService.name";
    private static final String PRICE_EXTRA = "ContactAdvertiserService.price";
    private static final String SIMILITY_SESSION_ID = "ContactAdvertiserService.similitySessionId";

    /**
     * Posted when the send completes; it carries no data.
     */
    public static final class SendMailSuccessEvent {
    }

    /**
     * Posted when the send fails. message holds the errorMessage of an ApiException, or null for
     * any other kind of failure.
     */
    public static final class SendMailErrorEvent {

        public final String message;

        public SendMailErrorEvent(final String message) {
            this.message = message;
        }

    }

    public MailRepository mailRepository;
    /**
     * Holds only the latest start's subscription. A later onStartCommand overwrites it, so
     * onDestroy can cancel only that one.
     */
    public Subscription subscription;

    @Override
    public final IBinder onBind(final Intent intent) {
        // The service is started only; returning null refuses binding.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        final AppComponent appComponent = AppComponentHolder.instance.component;
        final TeldetecJsonApi api = appComponent.api();
        // Makes creation fail at once if the component has no API, rather than at the first send.
        Objects.requireNonNull(api);
        mailRepository = new MailRepository(api);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public final int onStartCommand(final Intent intent, final int flags, final int startId) {
        // Four extras are mandatory and are checked before any network call. Price and the session
        // id are optional and read as null when absent.
        if (!intent.hasExtra(MAIL_FROM_EXTRA)) {
            throw new IllegalArgumentException("mailFrom is mandatory");
        }
        if (!intent.hasExtra(MESSAGE_EXTRA)) {
            throw new IllegalArgumentException("message is mandatory");
        }
        if (!intent.hasExtra(AD_NUMBER_EXTRA)) {
            throw new IllegalArgumentException("adNumber is mandatory");
        }
        if (!intent.hasExtra(NAME_EXTRA)) {
            throw new IllegalArgumentException("name is mandatory");
        }

        final String adNumber = intent.getStringExtra(AD_NUMBER_EXTRA);
        // security key derived from the salted ad number
        final String securityKey = AppUtils.md5Hex(("YOUR_SECURITY_KEY_SALT" + adNumber).getBytes()).toString();
        final String mailFrom = intent.getStringExtra(MAIL_FROM_EXTRA);
        final String message = intent.getStringExtra(MESSAGE_EXTRA);
        final String name = intent.getStringExtra(NAME_EXTRA);
        final String price = intent.getStringExtra(PRICE_EXTRA);
        final String similitySessionId = intent.getStringExtra(SIMILITY_SESSION_ID);

        // The arguments are positional. The "answerad" literal, the nulls and the 0 fill
        // parameters of sendMail in TeldetecJsonApi, so their order must match that interface.
        subscription = mailRepository.api.sendMail(
                securityKey,
                adNumber,
                mailFrom,
                null,
                message,
                "answerad",
                null,
                null,
                name,
                price,
                0,
                similitySessionId
        )
                .flatMap(new SendMailResultMapper())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Void>() {

                    @Override
                    public void onCompleted() {
                        final SendMailSuccessEvent sendMailSuccessEvent = new SendMailSuccessEvent();
                        EventBus.getDefault().post(sendMailSuccessEvent);
                        // stopSelf(startId) stops the service only if no newer start has arrived,
                        // so a send that is still in flight is not cut short.
                        stopSelf(startId);
                    }

                    @Override
                    public void onNext(final Void result) {
                    }

                    @Override
                    public void onError(final Throwable throwable) {
                        throwable.getMessage();
                        final String message = throwable instanceof ApiException ? ((ApiException) throwable).errorMessage : null;
                        final SendMailErrorEvent sendMailErrorEvent = new SendMailErrorEvent(message);
                        EventBus.getDefault().post(sendMailErrorEvent);
                        stopSelf(startId);
                    }

                });

        // If the process dies before stopSelf for this start, the system restarts the service and
        // redelivers the same intent, so the mail is sent again.
        return Service.START_REDELIVER_INTENT;
    }

}
