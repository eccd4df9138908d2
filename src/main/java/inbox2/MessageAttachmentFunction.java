/*
 * A Func1 with two jobs, chosen by kind. Kind 0 receives the user's AccountData and, for each
 * message with attachments, requests the attachment URLs. It maps each reply through
 * DispatchingFunction kind 0, writes the URLs back with AttachmentUrlAssigner, and merges all the
 * requests into one Observable. Any other kind receives a saved-search count and either inserts
 * the LastSearchModel directly or first recounts through CountSearches and SaveResultHandler.
 */
package inbox2;

import rx.Observable;
import rx.functions.Func1;
import de.teldetec.kleinanzeigen.custcenter.domain.AccountData;
import de.teldetec.kleinanzeigen.inbox.presentation.model.AttachmentModel;
import de.teldetec.kleinanzeigen.inbox.presentation.model.MessageModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import inboxmapper.InboxEntityMapper;
import lastsearch.LastSearchModel;
import app.search.CountSearches;
import app.search.ResolverHolder;
import app.search.SaveResultHandler;
import app.search.SearchLocalStore;
import validation.ServiceResultCheck;


public final class MessageAttachmentFunction implements Func1 {

    /**
     * 0 selects the attachment path and any other value selects the saved-search path. callContext
     * and accountDataProvider must hold the types that path casts them to.
     */
    public final int kind;
    public final Object callContext;
    public final Object accountDataProvider;

    public MessageAttachmentFunction(int kind, Object callContext, Object accountDataProvider) {
        this.kind = kind;
        this.callContext = callContext;
        this.accountDataProvider = accountDataProvider;
    }

    @Override
    public Object call(Object input) {
        switch (kind) {
            case 0: {
                MessageAttachmentLoader messageAttachmentLoader = (MessageAttachmentLoader) callContext;
                List<MessageModel> messageModelList = (List<MessageModel>) accountDataProvider;
                AccountData accountData = (AccountData) input;
                messageAttachmentLoader.getClass();

                Observable combined = null;
                for (int i = 0; i < messageModelList.size(); i++) {
                    MessageModel messageModel = messageModelList.get(i);
                    List<AttachmentModel> attachments = messageModel.attachments;
                    if (attachments != null && !attachments.isEmpty()) {
                        String messageId = messageModel.messageId;

                        // The names are collected in the message's attachment order, because the
                        // reply is later matched back to the attachments by index.
                        ArrayList<String> attachmentNameList = new ArrayList<>(0);
                        for (AttachmentModel attachmentEntry : messageModel.attachments) {
                            attachmentNameList.add(attachmentEntry.name);
                        }

                        // The customer number is sent as the username, together with the security
                        // key from the same AccountData.
                        String username = accountData.customerNumber;
                        AttachmentUrlLoader attachmentLoader = messageAttachmentLoader.attachmentLoader;
                        attachmentLoader.getClass();
                        Observable urlRequest = attachmentLoader.api
                                .inboxGetAttachmentUrl(username, accountData.securityKey, messageId, attachmentNameList)
                                .flatMap(new ServiceResultCheck());
                        InboxEntityMapper source = attachmentLoader.source;
                        Objects.requireNonNull(source);
                        Observable rxSingle = urlRequest.map(new DispatchingFunction(0, source))
                                .map(new AttachmentUrlAssigner(messageAttachmentLoader, messageModel));

                        // merge with the requests of the previous messages
                        if (combined != null) {
                            // Requests are folded pairwise, so messages A, B and C give
                            // merge(merge(A, B), C), and all of them are subscribed together.
                            rxSingle = Observable.merge(combined, rxSingle);
                        }
                        combined = rxSingle;
                    }
                }

                // Null when the list is empty or no message has attachments.
                return combined;
            }
            default: {
                SearchLocalStore store = (SearchLocalStore) callContext;
                LastSearchModel entry = (LastSearchModel) accountDataProvider;

                Integer countSearches = (Integer) input;
                store.getClass();
                Observable single;
                // A count of one or more inserts the entry at once and emits its new id. Zero or a
                // negative count defers a fresh count and hands the result to SaveResultHandler.
                if (countSearches.intValue() >= 1) {
                    Long modelId = store.insertSearch(entry);
                    single = Observable.just(modelId);
                } else {
                    ResolverHolder resolverHolder = store.resolverHolder;
                    resolverHolder.getClass();
                    single = Observable.defer(new CountSearches(resolverHolder)).flatMap(new SaveResultHandler(store, entry));
                }

                return single;
            }
        }
    }
}
