/*
 * Mutable holder for an attachment's name, URL and expiry value; toString prints all three, URL
 * first.
 */
package app.attachment;

public final class AttachmentUrlModel {

    public String name;
    public String url;
    public long expires;

    @Override
    public String toString()
    {
        return "AttachmentUrlModel{" +
                "url='" + url + "'" +
                ", name='" + name + "'" +
                ", expires=" + expires +
                "}";
    }
}
