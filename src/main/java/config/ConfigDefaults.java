/*
 * Both constants are read once, when the class first loads, so a property set after first use has
 * no effect.
 */
package config;

/**
 * Settings the app reads at start. The API's base URL comes from the system property
 * {@code kleinanzeigen.baseUrl}, which the stub server sets to its loopback address.
 */
public final class ConfigDefaults {

    /**
     * When the property is unset, the local default after the comma is used.
     */
    public static final String baseUrl = System.getProperty("kleinanzeigen.baseUrl", "http://localhost:8080");

    /** Id of the app in the tracking session; from the setting {@code kleinanzeigen.appId}. */
    public static final String appId = System.getProperty("kleinanzeigen.appId", "");
}
