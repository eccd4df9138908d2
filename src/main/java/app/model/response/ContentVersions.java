/*
 * Gson model of a titled text plus version entries, read from the keys text and versions. Each is
 * null when its key is absent.
 */
package app.model.response;

import com.google.gson.annotations.Expose;

import java.util.List;

final public class ContentVersions {
    @Expose
    private TitledText text;
    @Expose
    private List<VersionInfo> versions;

    public TitledText getText() {
        return this.text;
    }

    public List<VersionInfo> getVersions() {
        return this.versions;
    }
}
