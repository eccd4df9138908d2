/*
 * Two entries, JPEG and PNG, each keeping its MIME type string in value.
 */
package app.gallery.model;

/**
 * Picture types the picker offers, with their MIME type.
 */
public enum PictureFormat {
    JPEG("image/jpeg"),
    PNG("image/png");

    public final String value;

    PictureFormat(String value) {
        this.value = value;
    }
}
