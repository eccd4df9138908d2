/*
 * Keeps the context and loader factory used for ads, plus the settings instance read from the
 * static field s_2.a. The nested Builder checks the context and gets a loader by handing a
 * creator, the context and the given string to a0_2.a.
 */
package app.ads5;

import android.content.Context;

import app.ads.u5_2;

import r5.b0;

import app.ads.internal.a0_2;
import app.ads.internal.f0_2;
import app.ads.internal.g0_2;
import app.ads.internal.s_2;
import app.ads.internal.x_2;

public final class AdLoaderHolder {
    public final Context context;
    public final f0_2 adLoaderFactory;
    public final s_2 adSettings;

    public AdLoaderHolder(Context context, f0_2 adLoaderFactory) {
        this.adSettings = s_2.a;
        this.context = context;
        this.adLoaderFactory = adLoaderFactory;
    }

    public static final class Builder {
        public final Context context;
        public final g0_2 adLoader;

        public Builder(Context context, String str) {
            this.context = (Context) b0.zzb(context, "context cannot be null");
            a0_2 creator = u4.b0.b();
            // The result of a0_2.a is cast to g0_2, so any other return type makes the constructor
            // throw ClassCastException.
            this.adLoader = (g0_2) a0_2.a(context, false, new x_2(creator, context, str, new u5_2()));
        }
    }
}
