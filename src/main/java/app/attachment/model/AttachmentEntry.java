package app.attachment.model;

public final class AttachmentEntry {

    /**
     * A primitive long, so unlike name and url it can never be null.
     */
    @k8.a_2
    @k8.c_2("expires")
    public long expires;

    @k8.a_2
    @k8.c_2("name")
    public String name;

    @k8.a_2
    @k8.c_2("url")
    public String url;
}
