package inbox2;

import app.account.AccountDataLoader;
import accountdi.AccountDataLoaderFactory;
import inboxdi.AttachmentUrlLoaderFactory;

/**
 * Each get builds a new MessageAttachmentLoader from fresh values of both providers; nothing is
 * cached here.
 */
public final class MessageAttachmentLoaderProvider implements di.a_2 {

    public final di.a_2<AccountDataLoader> sourceProvider;
    public final di.a_2<AttachmentUrlLoader> attachmentLoaderProvider;

    public MessageAttachmentLoaderProvider(AccountDataLoaderFactory sourceProvider, AttachmentUrlLoaderFactory attachmentLoaderProvider) {
        this.sourceProvider = sourceProvider;
        this.attachmentLoaderProvider = attachmentLoaderProvider;
    }

    @Override
    public Object get() {
        return new MessageAttachmentLoader(sourceProvider.get(), attachmentLoaderProvider.get());
    }
}
