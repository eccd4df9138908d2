/*
 * One version entry with order, title, version string and detail lines. The strings default to
 * empty when omitted, while details stays null, and order is kept as a string.
 */
package app.model.response;

import com.google.gson.annotations.Expose;

import java.util.List;

final public class VersionInfo {
    @Expose
    private List<TextWithOrder> details;
    @Expose
    private String order = "";
    @Expose
    private String title = "";
    @Expose
    private String version = "";

    public List<TextWithOrder> getDetails() {
        return this.details;
    }

    public String getTitle() {
        return this.title;
    }

    public String getVersion() {
        return this.version;
    }

    public String getOrder() {
        return this.order;
    }
}
