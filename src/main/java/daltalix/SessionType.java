package daltalix;

/**
 * The SessionType decide which config file is used.
 */
public enum SessionType {
    /**
     * For {@code Session2} tracking getting the SZM {@code Offer} Information.
     */
    SZM("SZM"),
    /**
     * For {@code Session2} tracking getting the OEWA {@code Offer} Information.
     */
    OEWA("OEWA");

    /**
     * Plain name used in log prefixes.
     */
    public final String value;

    SessionType(String value) {
        this.value = value;
    }

    /**
     * Debug form only; log lines and payload code use value for the plain name.
     */
    @Override public String toString() {
        return "IOLSessionType{" +
                "state='" + value + '\'' +
                '}';
    }
}
