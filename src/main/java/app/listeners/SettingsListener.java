/*
 * One callback carries the filter count as an int, the other the reset flag as a boolean.
 */
package app.listeners;

/**
 * Host of the search filter: told the number of active filters and whether a reset is possible.
 */
public interface SettingsListener {

    void onIntSettingChanged(int value);

    void onBooleanSettingChanged(boolean value);
}
