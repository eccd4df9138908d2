/*
 * Configuration copied from a Builder: the constructor takes the builder's timeout and context.
 * The builder defaults the timeout to -1 and retries to 1.
 */
package app.galbera;

import android.content.Context;

public final class GalberaConfig {

    public final Context context;
    public int timeout;

    public GalberaConfig(Builder builder) {
        timeout = -1;
        timeout = builder.timeout;
        context = builder.context;
        int retryCount = builder.retries;
    }

    public static final class Builder {
        public int timeout;
        public final Context context;
        public int retries;

        public Builder(Context context) {
            timeout = -1;
            retries = 1;
            this.context = context;
        }
    }
}
