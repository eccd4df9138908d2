/*
 * Gson model holding the attachment entries read from the JSON array named attachments.
 */
package app.attachment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AttachmentListResult {

    @Expose
    @SerializedName("attachments")
    public List<AttachmentEntry> attachmentList;
}
