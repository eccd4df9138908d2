package app.inbox2;

import de.teldetec.kleinanzeigen.inbox.domain.service.InboxSendReplyService;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import bk.h_2;
import subscriber.b_2;
import wj.d_2;

/**
 * Compresses the images and wraps either the result or the failure.
 */
public final class SendReplyTaskCall implements d_2 {
    public final List filePaths;
    public final InboxSendReplyService service;

    public SendReplyTaskCall(InboxSendReplyService inboxSendReplyService, ArrayList arrayList) {
        this.service = inboxSendReplyService;
        this.filePaths = arrayList;
    }

    @Override // wj.d_2
    public final Object call() {
        b_2 b2;
        List list = this.filePaths;
        int i = InboxSendReplyService.DEFAULT_CODE;
        InboxSendReplyService inboxSendReplyService = this.service;
        inboxSendReplyService.getClass();
        try {
            b2 = new h_2<>(inboxSendReplyService.compressImages(list));
        } catch (IOException e) {
            b2 = b_2.b(e);
        }
        return b2;
    }
}
