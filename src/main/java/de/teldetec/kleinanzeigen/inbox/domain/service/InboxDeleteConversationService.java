package de.teldetec.kleinanzeigen.inbox.domain.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.lifecycle.k0;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import java.util.ArrayList;

import subscriber.Observer;
import subscriber.Subscription;

import rx.schedulers.Schedulers;

import app.inbox2.DeleteConversationCall;

import app.account.AccountDataLoader;

import inbox2.ApiClientHolder;

import xd.InboxDiFactory;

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
		return null;
	}

	@Override
	public final void onCreate()
	{

		super.onCreate();

		final InboxDiFactory factory = new InboxDiFactory(ga.AppComponentHolder.instance.appComponent);

		component = factory.component();
		TeldetecJsonApi api = factory.appComponent.teldetecJsonApi();
		k0.f(api);
		deleter = new ApiClientHolder(api);
	}

	@Override
	public final void onDestroy()
	{

		super.onDestroy();

		if (subscription != null && !subscription.isUnsubscribed())
		{
			subscription.unsubscribe();
		}

	}

	@Override
	public final int onStartCommand(Intent intent, int flags, final int startId)
	{

		// Only the presence of the key is checked, not whether the list is empty.
		if (!intent.hasExtra("InboxDeleteConversationService.conversationIds"))
		{
			throw new IllegalArgumentException("Pass Conversation ids.");
		}

		ArrayList<String> conversationIds = intent.getStringArrayListExtra("InboxDeleteConversationService.conversationIds");

		subscription = component.loadAccountData().c(new DeleteConversationCall(this, conversationIds)).f(uj.MainThreadScheduler
						.mainThread()).j(Schedulers.io()).h(new Observer<Void>()
		{
			@Override
			public void onCompleted()
			{
				// pass the success message to whoever wants to listen
				DeleteConversationSuccessEvent event = new DeleteConversationSuccessEvent();
				// Success is posted once, on completion, with no payload.
				j9.EventBus.getDefault().post(event);

				stopSelf(startId);
			}

			@Override
			public void onError(Throwable e)
			{

				e.getMessage();

				// pass the error to whoever wants to listen
				DeleteConversationErrorEvent event = new DeleteConversationErrorEvent(e);
				j9.EventBus.getDefault().post(event);

				// The service is stopped on error as well as on success, using this start's own
				// id.
				stopSelf(startId);
			}

			@Override
			public void onNext(Void authenticationData)
			{

			}
		});

		// If the process is killed before stopSelf, the intent is redelivered and the deletion is
		// requested again.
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
