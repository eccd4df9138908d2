/*
 * Wraps an OkHttpClient from the injected provider in a Retrofit OkClient and returns a new
 * wrapper on each get(); the module is only null-checked.
 */
package app.network;

import com.squareup.okhttp.OkHttpClient;

import di.AppModule;

import retrofit.client.OkClient;

import javax.inject.Provider;

public final class OkClientProvider implements Provider {

    public final AppModule module;
    public final Provider<OkHttpClient> httpClient;

    public OkClientProvider(AppModule module, Provider<OkHttpClient> httpClient) {
        this.module = module;
        this.httpClient = httpClient;
    }

    @Override
    public OkClient get() {
        OkHttpClient client = this.httpClient.get();
        module.getClass(); // implicit nullcheck
        return new OkClient(client);
    }
}
