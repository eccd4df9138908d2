/*
 * Fetches a page of the conversation list in the background. Each start requires a conversation
 * count, reads optional newerThan, olderThan and image width extras, and loads account data before
 * running the list call on an io thread. Every list delivered to onNext is posted on the default
 * EventBus as a success event and an error as an error event. Completion or error stops the
 * service for that start id.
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

import inboxmapper.InboxEntityMapper;


import rx.schedulers.Schedulers;

import app.inbox2.GetConversationListCall;

import app.account.AccountDataLoader;

import inbox2.ConversationDeps;

import injection.InboxDiFactory;

import app.attachment.ConversationList;

/**
 * Service used to call repository to get the list of conversations.
 */

public class InboxGetListService extends Service
{

	public static final int DEFAULT_CODE = 0;
	public ConversationDeps lister;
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

		final InboxDiFactory factory = new InboxDiFactory(AppComponentHolder.instance.component);

		component = factory.component();
		InboxEntityMapper inboxSource = factory.inboxSource();
		TeldetecJsonApi api = factory.appComponent.api();
		Objects.requireNonNull(api);
		lister = new ConversationDeps(api, inboxSource);
	}

	@Override
	public final void onDestroy()
	{

		super.onDestroy();

		// Cancels the latest start's request if it is still running.
		if (subscription != null && !subscription.isUnsubscribed())
		{
			subscription.unsubscribe();
		}

	}

	@Override
	public final int onStartCommand(Intent intent, int flags, final int startId)
	{

		// Only the count is required; the other extras fall back to defaults.
		if (!intent.hasExtra("InboxGetListService.conversationCount"))
		{
			throw new IllegalArgumentException("Pass conversation count parameter.");
		}

		// Missing bounds become -1, not null as in the conversation service, and are passed on
		// unchanged.
		long newerThan = intent.getLongExtra("InboxGetListService.newerThan", -1L);
		long olderThan = intent.getLongExtra("InboxGetListService.olderThan", -1L);
		int conversationCount = intent.getIntExtra("InboxGetListService.conversationCount", 0);
		// A missing image width is passed on as 0.
		int imageWidth = intent.getIntExtra("InboxGetListService.imageWidth", 0);

		// The observer callbacks run on the main thread, so the events are posted from there.
		subscription = component.loadAccountData().flatMap(new GetConversationListCall(this, newerThan, olderThan, conversationCount, imageWidth)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<ConversationList>()
		{
			@Override
			public void onCompleted()
			{
				stopSelf(startId);
			}

			@Override
			public void onError(Throwable e)
			{

				e.getMessage();

				// pass the error to whoever wants to listen
				GetListErrorEvent event = new GetListErrorEvent(e);
				EventBus.getDefault().post(event);

				stopSelf(startId);
			}

			@Override
			public void onNext(ConversationList authenticationData)
			{

				// pass the success message to whoever wants to listen
				GetListSuccessEvent event = new GetListSuccessEvent(authenticationData);
				EventBus.getDefault().post(event);

			}
		});

		// The intent is redelivered if the process dies before stopSelf, and the fetch is
		// repeated.
		return START_REDELIVER_INTENT;
	}

	public static final class GetListSuccessEvent
	{

		public final ConversationList conversations;

		public GetListSuccessEvent(ConversationList conversations)
		{
			this.conversations = conversations;
		};
	}

	public static final class GetListErrorEvent
	{
		public final Throwable error;

		public GetListErrorEvent(Throwable error)
		{
			this.error = error;
		}
	}

}
