/*
 * Order and text entry. Both default to empty strings, which remain when the JSON omits the key.
 */
package app.model.response;

import com.google.gson.annotations.Expose;

final public class TextWithOrder {
    @Expose
    private String order = "";
    @Expose
    private String text = "";

    public String getOrder() {
        return this.order;
    }

    public String getText() {
        return this.text;
    }
}
