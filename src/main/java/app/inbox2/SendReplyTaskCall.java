/*
 * Compresses the given images through the service when called, and returns an Observable that
 * emits the result once or an error.
 */
package app.inbox2;

import rx.Observable;
import rx.functions.Func0;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxSendReplyService;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SendReplyTaskCall implements Func0 {
    public final List filePaths;
    public final InboxSendReplyService service;

    public SendReplyTaskCall(InboxSendReplyService inboxSendReplyService, ArrayList filePaths) {
        this.service = inboxSendReplyService;
        this.filePaths = filePaths;
    }

    @Override // Func0
    public final Object call() {
        Observable result;
        List list = this.filePaths;
        InboxSendReplyService inboxSendReplyService = this.service;
        inboxSendReplyService.getClass();
        // An IOException from compressImages becomes an error Observable, so it reaches the
        // subscriber as onError; other exceptions are not caught and propagate out of call().
        try {
            result = Observable.just(inboxSendReplyService.compressImages(list));
        } catch (IOException e) {
            result = Observable.error(e);
        }
        return result;
    }
}
