package app.network;

import httpclient.HttpClientConfig;

import geo.GeoInformationConverter;

import retrofit.client.OkClient;

import javax.inject.Provider;

public final class OkClientProvider implements Provider {

    public final GeoInformationConverter module;
    public final Provider<HttpClientConfig> httpClient;

    public OkClientProvider(GeoInformationConverter module, Provider<HttpClientConfig> httpClient) {
        this.module = module;
        this.httpClient = httpClient;
    }

    @Override
    public OkClient get() {
        // The config is fetched before the module null check, so a null module still runs the
        // config provider's get().
        HttpClientConfig client = this.httpClient.get();
        module.getClass(); // implicit nullcheck
        return new OkClient(client);
    }
}
