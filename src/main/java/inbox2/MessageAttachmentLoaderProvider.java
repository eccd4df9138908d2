/*
 * Injection provider that builds a new MessageAttachmentLoader on each get, taking an account data
 * loader and an attachment URL loader from their own providers.
 */
package inbox2;

import app.account.AccountDataLoader;

import javax.inject.Provider;

public final class MessageAttachmentLoaderProvider implements Provider<MessageAttachmentLoader> {

    public final Provider<AccountDataLoader> sourceProvider;
    public final Provider<AttachmentUrlLoader> attachmentLoaderProvider;

    public MessageAttachmentLoaderProvider(Provider<AccountDataLoader> sourceProvider, Provider<AttachmentUrlLoader> attachmentLoaderProvider) {
        this.sourceProvider = sourceProvider;
        this.attachmentLoaderProvider = attachmentLoaderProvider;
    }

    @Override
    public MessageAttachmentLoader get() {
        // Both providers are asked again on each call, so whether instances are shared depends on
        // how those providers are bound.
        return new MessageAttachmentLoader(sourceProvider.get(), attachmentLoaderProvider.get());
    }
}
