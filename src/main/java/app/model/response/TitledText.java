/*
 * Title and text pair. Unlike the other models, both stay null when the JSON omits them.
 */
package app.model.response;

import com.google.gson.annotations.Expose;

final public class TitledText {
    @Expose
    private String text;
    @Expose
    private String title;

    public String getText() {
        return this.text;
    }

    public String getTitle() {
        return this.title;
    }
}
