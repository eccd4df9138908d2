package app.attachment.model;

import java.util.List;

public final class AttachmentListResult {

    /**
     * Holds null until assigned; check it before iterating.
     */
    @k8.a_2
    @k8.c_2("attachments")
    public List<AttachmentEntry> attachmentList;
}
