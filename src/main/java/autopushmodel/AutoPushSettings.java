/*
 * Mutable holder of an ad's auto-push values for the ad list; unset fields stay false, 0 or null.
 */
package autopushmodel;

/**
 * The auto-push values of an ad as the ad list shows them.
 */
public final class AutoPushSettings {

    public boolean active;

    public int frequency;

    public String header;

    public String headerColour;

    public String description;
}
