/*
 * Wraps a request built from a builder whose list d holds the shared TAG value from the moment the
 * builder is created.
 */
package app.ads5;

public final class AdRequestConfig {
    public static final String TAG = u4.e_2.l;
    public final u4.e_2 request;

    public AdRequestConfig(Builder builder) {
        request = new u4.e_2(builder.requestBuilder);
    }

    public static final class Builder {
        public final u4.e_2.a_2 requestBuilder = new u4.e_2.a_2();

        public Builder() {
            requestBuilder.d.add(AdRequestConfig.TAG) ;
        }
    }
}
