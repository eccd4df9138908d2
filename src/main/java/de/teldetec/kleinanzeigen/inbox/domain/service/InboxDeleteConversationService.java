/*
 * Deletes a batch of conversations in the background. Each start reads the id list from the
 * intent, loads account data, then runs the delete call. Success or failure is posted on the
 * default EventBus, and the service stops for that start id.
 */
package de.teldetec.kleinanzeigen.inbox.domain.service;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import java.util.Objects;
import android.app.Service;
import di.AppComponentHolder;
import de.greenrobot.event.EventBus;
import android.content.Intent;
import android.os.IBinder;


import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import java.util.ArrayList;


import rx.schedulers.Schedulers;

import app.inbox2.DeleteConversationCall;

import app.account.AccountDataLoader;

import inbox2.ApiClientHolder;

import injection.InboxDiFactory;

/**
 * Service used to call repository to delete conversations.
 */

public class InboxDeleteConversationService extends Service
{

	public static final int DEFAULT_CODE = 0;
	public ApiClientHolder deleter;
	public AccountDataLoader component;
	public Subscription subscription;

	@Override
	public final IBinder onBind(Intent intent)
	{
		// Null binder: the service is only started.
		return null;
	}

	@Override
	public final void onCreate()
	{

		super.onCreate();

		final InboxDiFactory factory = new InboxDiFactory(AppComponentHolder.instance.component);

		component = factory.component();
		TeldetecJsonApi api = factory.appComponent.api();
		Objects.requireNonNull(api);
		deleter = new ApiClientHolder(api);
	}

	@Override
	public final void onDestroy()
	{

		super.onDestroy();

		// Cancels the latest start's request if it is still running when the service is destroyed.
		if (subscription != null && !subscription.isUnsubscribed())
		{
			subscription.unsubscribe();
		}

	}

	@Override
	public final int onStartCommand(Intent intent, int flags, final int startId)
	{

		// The ids extra must be present; its list is passed to the delete call as read.
		if (!intent.hasExtra("InboxDeleteConversationService.conversationIds"))
		{
			throw new IllegalArgumentException("Pass Conversation ids.");
		}

		ArrayList<String> conversationIds = intent.getStringArrayListExtra("InboxDeleteConversationService.conversationIds");

		// Account loading and deletion run on an io thread; the observer runs on the main thread,
		// where the events are posted.
		subscription = component.loadAccountData().flatMap(new DeleteConversationCall(this, conversationIds)).observeOn(AndroidSchedulers
						.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Void>()
		{
			@Override
			public void onCompleted()
			{
				// pass the success message to whoever wants to listen
				DeleteConversationSuccessEvent event = new DeleteConversationSuccessEvent();
				EventBus.getDefault().post(event);

				stopSelf(startId);
			}

			@Override
			public void onError(Throwable e)
			{

				e.getMessage();

				// pass the error to whoever wants to listen
				DeleteConversationErrorEvent event = new DeleteConversationErrorEvent(e);
				// Unlike the block service, this posts the whole Throwable, not just an API
				// message.
				EventBus.getDefault().post(event);

				stopSelf(startId);
			}

			@Override
			public void onNext(Void authenticationData)
			{

			}
		});

		// Redelivers this intent if the process dies before the start is stopped, so the delete is
		// retried.
		return START_REDELIVER_INTENT;
	}

	public static final class DeleteConversationSuccessEvent
	{
	}

	public static final class DeleteConversationErrorEvent
	{

		public final Throwable error;

		public DeleteConversationErrorEvent(Throwable error)
		{
			this.error = error;
		}
	}
}
