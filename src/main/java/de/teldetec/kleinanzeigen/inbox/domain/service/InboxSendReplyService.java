/*
 * Sends a text reply, optionally with files, to a conversation in the background. Each start
 * requires a conversation id and picks one of three chains. Files with compression defer a task
 * call and flat-map into the send flow. Files without compression load account data, build the
 * reply parameters and upload the media. No files loads account data, builds the parameters and
 * sends the reply. Every chain runs on an io thread and reports to a SendReplyObserver that holds
 * that start's id, posts the result on the default EventBus and stops the service.
 */
package de.teldetec.kleinanzeigen.inbox.domain.service;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import java.util.Objects;
import android.app.Service;
import di.AppComponentHolder;
import de.greenrobot.event.EventBus;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;


import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.inbox.presentation.model.MessageModel;



import app.media.MediaFileStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import inboxmapper.InboxEntityMapper;


import rx.schedulers.Schedulers;

import app.inbox2.ReplyConversationParameterCall;
import app.inbox2.SendReplyCall;
import app.inbox2.SendReplyFlowCall;
import app.inbox2.SendReplyTaskCall;
import app.inbox2.UploadMediaCall;

import app.account.AccountDataLoader;

import inbox2.InboxApiRepository;

import injection.InboxDiFactory;

/**
 * Service used to call repository to send reply.
 */

public class InboxSendReplyService extends Service
{

	public static final int DEFAULT_CODE = 0;

	public InboxApiRepository sender;
	public AccountDataLoader component;
	public Subscription subscription;
	public int startId;
	/**
	 * Observer created without a start id; it reads the startId field, so it stops with the
	 * most recent start's id. Each start subscribes its own observer holding its own id.
	 */
	public final SendReplyObserver replyObserver;

	public InboxSendReplyService()
	{
		replyObserver = new SendReplyObserver();
	}

	@Override
	public final IBinder onBind(Intent intent)
	{
		// Null binder: the service is started, never bound.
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
		sender = new InboxApiRepository(api, inboxSource);
	}

	@Override
	public final void onDestroy()
	{

		super.onDestroy();

		// Only the latest start's subscription is cancelled here.
		if (subscription != null && !subscription.isUnsubscribed())
		{
			subscription.unsubscribe();
		}

	}

	@Override
	public final int onStartCommand(Intent intent, int flags, final int startId)
	{

		// Missing message or signature extras are passed on as null, and compression defaults to
		// false.
		if (!intent.hasExtra("InboxSendReplyService.conversationId"))
		{
			throw new IllegalArgumentException("Conversation ID is mandatory for sending a reply.");
		}

		// Each start overwrites this field; each request's observer keeps its own start id.
		this.startId = startId;

		String message = intent.getStringExtra("InboxSendReplyService.message");
		String conversationId = intent.getStringExtra("InboxSendReplyService.conversationId");
		ArrayList<String> filePaths = intent.getStringArrayListExtra("InboxSendReplyService.filePaths");
		boolean compressPics = intent.getBooleanExtra("InboxSendReplyService.compressPics", false);
		String signature = intent.getStringExtra("InboxSendReplyService.similitySessionId");

		// An empty file list is treated like a missing one and takes the text-only path.
		if (filePaths != null && filePaths.size() > 0)
		{
			if (compressPics)
			{
				// defer postpones creating the task until subscription, which happens on the io
				// thread given by subscribeOn.
				subscription = Observable.defer(new SendReplyTaskCall(this,filePaths))
						.flatMap(new SendReplyFlowCall(this, conversationId, message, filePaths, signature )).observeOn(AndroidSchedulers
								.mainThread()).subscribeOn(Schedulers.io()).subscribe(new SendReplyObserver(startId));
			}
			else
			{
				subscription = component.loadAccountData().map(new ReplyConversationParameterCall(conversationId, message))
						.flatMap(new UploadMediaCall(this, filePaths, null, signature))
						.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new SendReplyObserver(startId));
			}
		}
		else
		{
			subscription = component.loadAccountData().map(new ReplyConversationParameterCall(conversationId, message))
					.flatMap(new SendReplyCall(this, signature))
					.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new SendReplyObserver(startId));
		}

		// Redelivery after a process death sends the reply again.
		return START_REDELIVER_INTENT;
	}

	/**
	 * Re-encodes the given images as JPEG files in the app's files directory and returns their paths.
	 */
	public final ArrayList compressImages(List<String> filePaths) throws IOException
	{

		// The result may be shorter than the input, since images that fail to load are skipped.
		ArrayList<String> paths = new ArrayList<>(filePaths.size());

		MediaFileStore mediaFileStore = new MediaFileStore(getApplicationContext(), 1000, 1000, 320);

		for (String filePath : filePaths)
		{
			Uri uri = Uri.parse(filePath);
			Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
			// The index is the count of files already written, not the input position: if the
			// first image fails to load, the second input gets suffix _0.
			String fileName = "tmpimg_" + MediaFileStore.DATE_FORMAT.format(new Date()) + "_" + paths.size() + ".jpg";
			Bitmap bitmap = mediaFileStore.loadBitmap(uri);
			String path;
			if (bitmap == null)
			{
				path = null;
			}
			else
			{
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				// Compresses to JPEG at quality 75 in memory first, then copies the bytes into a
				// private file in the app's files directory.
				bitmap.compress(format, 75, stream);
				Context context = mediaFileStore.context;
				OutputStream fileStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
				stream.writeTo(fileStream);
				stream.close();
				fileStream.close();
				path = new File(context.getFilesDir(), fileName).getPath();
			}

			// A null path from an unreadable bitmap is skipped here.
			if (TextUtils.isEmpty(path))
			{
				continue;
			}

			paths.add(path);
		}

		return paths;
	}

	public final class SendReplyObserver implements Observer<MessageModel>
	{

		private final int requestId;

		public SendReplyObserver()
		{
			this(DEFAULT_CODE);
		}

		public SendReplyObserver(int requestId)
		{
			this.requestId = requestId;
		}

		private int stopId()
		{
			// Start ids passed to onStartCommand are positive, so DEFAULT_CODE marks an observer
			// made without one, which then falls back to the service's latest startId. For
			// example, requestId 3 stops with 3, while requestId 0 with startId 5 stops with 5.
			return requestId != DEFAULT_CODE ? requestId : startId;
		}

		@Override
		public void onCompleted()
		{

			stopSelf(stopId());
		}

		@Override
		public void onError(Throwable e)
		{

			e.getMessage();

			// pass the error to whoever wants to listen
			SendReplyErrorEvent event = new SendReplyErrorEvent(e);
			EventBus.getDefault().post(event);

			stopSelf(stopId());

		}

		@Override
		public void onNext(MessageModel authenticationData)
		{

			// pass the success message to whoever wants to listen
			SendReplySuccessEvent event = new SendReplySuccessEvent(authenticationData);
			EventBus.getDefault().post(event);

			// The service is stopped for this start as soon as the first message arrives, before
			// onCompleted.
			stopSelf(stopId());
		}

	}

	public static final class SendReplySuccessEvent
	{

		public final MessageModel message;

		public SendReplySuccessEvent(MessageModel message)
		{
			this.message = message;
		}
	}

	public static final class SendReplyErrorEvent
	{

		public final Throwable error;

		public SendReplyErrorEvent(Throwable error)
		{
			this.error = error;
		}
	}
}
