/*
 * Serializable pair of value and label strings, defaulting to "0" and empty. With the defaults,
 * toString gives "ClickCountResult {value: 0, label:  }".
 */
package app.serviceresult;

import java.io.Serializable;

public final class ClickCountResult implements Serializable
{
    public String value = "0";

    public String label = "";

    @Override
    public final String toString() {
        StringBuffer result = new StringBuffer();
        result.append("ClickCountResult {");
        result.append("value: " + value);
        result.append(", label: " + label);
        result.append(" }");
        return result.toString();
    }

}
