/*
 * Mutable base class for tracked events; EventJson reads these fields and getType, and
 * SendEventTask fills in context.
 */
package daltalix;

import android.content.Context;

import java.util.Map;

public abstract class Event {
    public String type;
    public String state;
    public String comment;
    public String category;
    public Map<String, String> parameters;
    public Context context;

    public abstract String getType();
}
