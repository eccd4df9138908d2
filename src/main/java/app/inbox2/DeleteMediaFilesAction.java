/*
 * Deletes each listed path that exists as a regular file; missing paths and directories are
 * skipped.
 */
package app.inbox2;

import rx.functions.Action0;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxSendReplyService;
import java.io.File;
import java.util.List;

public final class DeleteMediaFilesAction implements Action0 {
    public final List filePaths;

    public DeleteMediaFilesAction(List list) {
        this.filePaths = list;
    }

    @Override // Action0
    public final void call() {
        for (String str : (List<String>) this.filePaths) {
            File file = new File(str);
            if (file.exists() && file.isFile()) {
                // The boolean from delete() is ignored, so a file that cannot be removed raises no
                // error.
                file.delete();
            }
        }
    }
}
