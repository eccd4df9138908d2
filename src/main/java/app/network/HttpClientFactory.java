/*
 * Creates a new OkHttpClient with fixed timeouts on each get(); the module is held only so it can
 * be null-checked before construction.
 */
package app.network;

import com.squareup.okhttp.OkHttpClient;

import di.AppModule;

import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

public final class HttpClientFactory implements Provider {

    public final AppModule module;

    public HttpClientFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public OkHttpClient get() {
        // A null module makes get() throw NullPointerException before any client is built.
        module.getClass(); // implicit nullcheck
        OkHttpClient client = new OkHttpClient();
        TimeUnit unit = TimeUnit.SECONDS;
        // Connect, write and read timeouts are 20 seconds each.
        client.setConnectTimeout(20L, unit);
        client.setWriteTimeout(20L, unit);
        client.setReadTimeout(20L, unit);
        return client;
    }
}
