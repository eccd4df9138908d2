package inbox2;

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

import wj.e_2;

/**
 * Kind 0 builds attachment URL requests for a list of messages. Any other kind saves a last search
 * depending on how many are stored.
 */
public final class MessageAttachmentFunction implements e_2 {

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
                // Kind 0 expects the loader as callContext, the message list as
                // accountDataProvider and AccountData as input.
                AccountData accountData = (AccountData) input;
                messageAttachmentLoader.getClass();

                // Stays null when no message has attachments, and null is then returned.
                rj.b_2 combined = null;
                for (int i = 0; i < messageModelList.size(); i++) {
                    MessageModel messageModel = messageModelList.get(i);
                    List<AttachmentModel> attachments = messageModel.attachments;
                    // Messages with null or empty attachment lists send no request.
                    if (attachments != null && !attachments.isEmpty()) {
                        String messageId = messageModel.messageId;

                        // Names keep attachment order, so AttachmentUrlAssigner can match the
                        // loaded URLs back by index.
                        ArrayList<String> attachmentNameList = new ArrayList<>(0);
                        for (AttachmentModel attachmentEntry : messageModel.attachments) {
                            attachmentNameList.add(attachmentEntry.name);
                        }

                        String username = accountData.username;
                        AttachmentUrlLoader attachmentLoader = messageAttachmentLoader.attachmentLoader;
                        attachmentLoader.getClass();
                        rj.b_2 urlRequest = attachmentLoader.api
                                .inboxGetAttachmentUrl(username, accountData.accessToken, messageId, attachmentNameList)
                                .c(new ServiceResultCheck());
                        InboxEntityMapper source = attachmentLoader.source;
                        // Fails with NullPointerException before any mapping is chained if the
                        // loader has no source.
                        Objects.requireNonNull(source);
                        rj.b_2 rxSingle = urlRequest.e(new DispatchingFunction(0, source))
                                .e(new AttachmentUrlAssigner(messageAttachmentLoader, messageModel));

                        // merge with the requests of the previous messages
                        if (combined != null) {
                            rj.b_2[] sources = {combined, rxSingle};
                            rj.b_2 fromArray = rj.b_2.k(new xj.e_2<>(sources));
                            // This compares the exact class, so subclasses of bk.h_2 take the
                            // other branch.
                            if (fromArray.getClass() == bk.h_2.class) {
                                bk.h_2 scalar = (bk.h_2) fromArray;
                                bk.l_2 identity = bk.l_2.INSTANCE;
                                rxSingle = rj.b_2.k(new bk.j_2(scalar, identity));
                            } else {
                                rxSingle = fromArray.d(xj.k_2.a_2.a);
                            }
                        }
                        combined = rxSingle;
                    }
                }

                return combined;
            }
            default: {
                // The other kind expects a SearchLocalStore, a LastSearchModel and an Integer
                // count as input.
                SearchLocalStore store = (SearchLocalStore) callContext;
                LastSearchModel entry = (LastSearchModel) accountDataProvider;

                // A null count throws NullPointerException when it is unboxed below.
                Integer countSearches = (Integer) input;
                store.getClass();
                rj.b_2 single;
                // With one or more stored searches the entry is saved at once. With zero,
                // CountSearches runs on the resolver first and SaveResultHandler handles the
                // entry.
                if (countSearches.intValue() >= 1) {
                    Long modelId = store.saveSearch(entry);
                    single = new bk.h_2<>(modelId);
                } else {
                    ResolverHolder resolverHolder = store.resolverHolder;
                    resolverHolder.getClass();
                    single = rj.b_2.a(new CountSearches(resolverHolder)).c(new SaveResultHandler(store, entry));
                }

                return single;
            }
        }
    }
}
