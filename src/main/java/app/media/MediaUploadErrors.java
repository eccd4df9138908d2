package app.media;

import k8.Expose;

public final class MediaUploadErrors {

    /**
     * All errors arrive as one string, not as a list.
     */
    @Expose
    public String exceptions;
}
