package app.network;

import httpclient.HttpClientConfig;

import geo.GeoInformationConverter;

import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

public final class HttpClientFactory implements Provider {

    public final GeoInformationConverter module;

    public HttpClientFactory(GeoInformationConverter module) {
        this.module = module;
    }

    @Override
    public HttpClientConfig get() {
        module.getClass(); // implicit nullcheck
        HttpClientConfig client = new HttpClientConfig();
        TimeUnit unit = TimeUnit.SECONDS;
        // Connect and write timeouts are 20 seconds each; the read timeout is set below as 20000
        // ms.
        client.setConnectTimeout(20L, unit);
        client.setWriteTimeout(20L, unit);
        // read timeout is validated and stored in milliseconds
        long timeoutMillis = unit.toMillis(20L);
        // The int field caps the read timeout at Integer.MAX_VALUE ms and zero is rejected, so the
        // fixed 20000 ms always passes both checks.
        if (timeoutMillis > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("Timeout too large.");
        }
        if (timeoutMillis == 0L) {
            throw new IllegalArgumentException("Timeout too small.");
        }
        client.readTimeout = (int) timeoutMillis;
        return client;
    }
}
