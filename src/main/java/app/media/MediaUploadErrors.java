/*
 * Gson model holding an upload's exceptions value as a single string.
 */
package app.media;

import com.google.gson.annotations.Expose;

public final class MediaUploadErrors {

    @Expose
    public String exceptions;
}
