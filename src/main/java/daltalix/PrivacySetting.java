/*
 * Privacy modes, each holding the lowercase string that EventPayload sends as privacySetting.
 */
package daltalix;

public enum PrivacySetting {
    ACK("ack"),
    LIN("lin"),
    PIO("pio");

    public final String value;

    PrivacySetting(String lin) {
        this.value = lin;
    }
}
