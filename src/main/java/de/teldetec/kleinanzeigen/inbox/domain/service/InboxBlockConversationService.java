/*
 * Runs a block request for a conversation in the background. onCreate wires the account loader and
 * an API holder. Each start reads the conversation id and report flag from the intent, loads
 * account data, then runs the block call. The outcome goes out on the default EventBus as a
 * success or error event, and the service stops for that start id.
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


import rx.schedulers.Schedulers;

import app.inbox2.BlockConversationCall;

import app.account.AccountDataLoader;

import inbox2.ServiceApiHolder;

import injection.InboxDiFactory;

/**
 * Service used to call repository to block conversation.
 */

public class InboxBlockConversationService extends Service
{

	public static final int DEFAULT_CODE = 0;

	public ServiceApiHolder blocker;
	public AccountDataLoader component;
	public Subscription subscription;

	@Override
	public final IBinder onBind(Intent intent)
	{
		// Returns null, so the service can only be started, not bound.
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
		blocker = new ServiceApiHolder(api);
	}

	@Override
	public final void onDestroy()
	{

		super.onDestroy();

		// Only the subscription of the latest start is held, and it is cancelled here if it is
		// still running.
		if (subscription != null && !subscription.isUnsubscribed())
		{
			subscription.unsubscribe();
		}

	}

	@Override
	public final int onStartCommand(Intent intent, int flags, final int startId)
	{

		if (!intent.hasExtra("InboxBlockConversationService.conversationId"))
		{
			throw new IllegalArgumentException("Conversation ID is mandatory for blocking a conversation.");
		}

		String conversationId = intent.getStringExtra("InboxBlockConversationService.conversationId");
		boolean reportUser = intent.getBooleanExtra("InboxBlockConversationService.reportUser", false);

		// The account load and the block call run on an io thread, and the observer callbacks run
		// on the main thread.
		subscription = component.loadAccountData().flatMap(new BlockConversationCall(this, conversationId, reportUser)).observeOn(AndroidSchedulers
						.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Void>()
		{
			@Override
			public void onCompleted()
			{
				// pass the success message to whoever wants to listen
				BlockConversationSuccessEvent event = new BlockConversationSuccessEvent();
				EventBus.getDefault().post(event);

				// stopSelf with this start id stops the service only if no later start has
				// arrived.
				stopSelf(startId);
			}

			@Override
			public void onError(Throwable e)
			{

				e.getMessage();
				// Only an ApiException carries a message into the event; any other error posts a
				// null message.
				String errorMessage = e instanceof api.ApiException ? ((api.ApiException) e).errorMessage : null;

				// pass the error message to whoever wants to listen
				BlockConversationErrorEvent event = new BlockConversationErrorEvent(errorMessage);
				EventBus.getDefault().post(event);

				stopSelf(startId);
			}

			@Override
			public void onNext(Void authenticationData)
			{

			}
		});

		// If the process is killed before stopSelf, Android restarts the service and redelivers
		// this intent, so the block runs again.
		return START_REDELIVER_INTENT;
	}

	public static final class BlockConversationSuccessEvent
	{
	}

	public static final class BlockConversationErrorEvent
	{

		public final String message;

		public BlockConversationErrorEvent(String message)
		{
			this.message = message;
		}
	}
}
