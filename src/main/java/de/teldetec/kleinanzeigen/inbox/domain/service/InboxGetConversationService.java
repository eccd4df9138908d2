/*
 * Fetches one conversation's details in the background and posts them on the default EventBus.
 * Each start requires a conversation id and a message count, takes optional newerThan and
 * olderThan bounds, and loads account data before running the conversation call on an io thread.
 * Every detail model delivered to onNext becomes a success event carrying the id of its first
 * non-deleted message. An error becomes an error event, and completion or error stops the service
 * for that start id.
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
import de.teldetec.kleinanzeigen.inbox.presentation.model.ConversationDetailModel;
import de.teldetec.kleinanzeigen.inbox.presentation.model.MessageModel;

import java.util.List;

import inboxmapper.InboxEntityMapper;


import rx.schedulers.Schedulers;

import app.inbox2.GetConversationCall;

import app.account.AccountDataLoader;

import inbox2.AttachmentUrlSource;

import injection.InboxDiFactory;

/**
 * Service used to call repository to get conversation detail information.
 */

public class InboxGetConversationService extends Service
{

	public static final int DEFAULT_CODE = 0;
	public AttachmentUrlSource conversationLoader;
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
		// The loader gets both the JSON API and the inbox mapper from the factory.
		conversationLoader = new AttachmentUrlSource(api, inboxSource);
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

		// Both checks throw before any field is read, so a start that lacks either extra never
		// subscribes.
		if (!intent.hasExtra("InboxGetConversationService.messageCount"))
		{
			throw new IllegalArgumentException("Pass message count parameter.");
		}

		if (!intent.hasExtra("InboxGetConversationService.conversationId"))
		{
			throw new IllegalArgumentException("Pass conversation id parameter.");
		}

		String conversationId = intent.getStringExtra("InboxGetConversationService.conversationId");

		// Absent bounds stay null rather than 0, so the call can tell "no bound" from a zero
		// timestamp; the 0 default never applies because the extra is checked first.
		Long newerThan = intent.hasExtra("InboxGetConversationService.newerThan") ?
				Long.valueOf(intent.getLongExtra("InboxGetConversationService.newerThan", 0L)) : null;

		Long olderThan = intent.hasExtra("InboxGetConversationService.olderThan") ?
				Long.valueOf(intent.getLongExtra("InboxGetConversationService.olderThan", 0L)) : null;

		// The 0 default cannot apply, since the extra was checked above.
		int messageCount = intent.getIntExtra("InboxGetConversationService.messageCount", 0);

		subscription = component.loadAccountData().flatMap(new GetConversationCall(this, conversationId, newerThan,
				olderThan, messageCount)).observeOn(AndroidSchedulers
						.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<ConversationDetailModel>()
		{
			@Override
			public void onCompleted()
			{
				// Only stops the service; the success event is posted from onNext.
				stopSelf(startId);
			}

			@Override
			public void onError(Throwable e)
			{

				// pass the error to whoever wants to listen
				GetConversationErrorEvent event = new GetConversationErrorEvent(e);
				EventBus.getDefault().post(event);

				stopSelf(startId);
			}

			@Override
			public void onNext(ConversationDetailModel authenticationData)
			{

				// Stays null when the message list is null, empty or holds only deleted messages.
				String unreadMessageId = null;

				// take the value of the first message on this conversation that is not flagged as deleted
				List<MessageModel> messages = authenticationData.messages;
				if (messages != null)
				{
					for (int i = 0; i < messages.size(); i++)
					{
						MessageModel message = messages.get(i);
						// For example, with messages [deleted, not deleted with conversationId
						// "a", not deleted with "b"], the loop skips the first and takes "a".
						if (!message.isDeleted)
						{
							unreadMessageId = message.conversationId;
							break;
						}
					}
				}

				// pass the success message to whoever wants to listen
				GetConversationSuccessEvent event = new GetConversationSuccessEvent(authenticationData, unreadMessageId);
				EventBus.getDefault().post(event);

			}
		});

		return START_REDELIVER_INTENT;
	}

	public static final class GetConversationSuccessEvent
	{

		public final ConversationDetailModel detail;
		public final String unreadMessageId;

		public GetConversationSuccessEvent(ConversationDetailModel detail, String unreadMessageId)
		{
			this.detail = detail;
			this.unreadMessageId = unreadMessageId;
		}
	}

	public static final class GetConversationErrorEvent
	{

		public final Throwable error;

		public GetConversationErrorEvent(Throwable error)
		{
			this.error = error;
		}
	}
}
