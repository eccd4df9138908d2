/*
 * Three aliases that all hold the same Boolean.FALSE instance.
 */
package daltalix;

public final class BoolConstants {
    public static final Boolean falseValue = Boolean.FALSE;
    public static final Boolean defaultFlag = falseValue;
    public static final Boolean fallbackFlag = defaultFlag;
}
