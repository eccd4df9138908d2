/*
 * Builds one of two objects on each get() call, picked by kind, and creates a new instance on
 * every call with nothing cached. Kind 0 takes a Context from its provider and returns a
 * LocationServicesUtils. Any other kind joins the ApiService from its provider and the
 * TeldetecJsonApi from the dependency in an ApiClient.
 */
package app.di2;

import android.content.Context;

import client.ApiClient;

import config.BaseUrlProvider;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import interceptor.RetryInterceptor;

import java.util.LinkedList;

import javax.inject.Provider;

import location.GooglePlayLocationProvider;

import location.LocationServicesUtils;

import network.NetworkModule;

import service.ApiService;
import service.ServiceFactory;

public final class ApiModuleProvider implements Provider {

    // selects which object get() builds
    public final int kind;
    public final Object dependency;
    public final Provider provider;

    /**
     * kind 1: the provider supplies the ApiService and the dependency, read as a Provider,
     * supplies the TeldetecJsonApi.
     */
    public ApiModuleProvider(NetworkModule.Config module) {
        kind = 1;
        this.provider = ServiceFactory.Holder.instance;
        this.dependency = module;
    }

    /**
     * Kind 0: the dependency holds the BaseUrlProvider, and the provider must yield a Context, or
     * the cast in get() throws ClassCastException.
     */
    public ApiModuleProvider(BaseUrlProvider baseUrlProvider, Provider provider) {
        this.kind = 0;
        this.dependency = baseUrlProvider;
        this.provider = provider;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0: {
                final BaseUrlProvider module = (BaseUrlProvider) this.dependency;

                final Context context = (Context) this.provider.get();
                // Throws NullPointerException when the BaseUrlProvider is null; its value is not
                // used further.
                module.getClass();

                // The list keeps insertion order: the Google Play provider comes first and the
                // retry interceptor second.
                LinkedList locationProviders = new LinkedList<>();
                locationProviders.add(new GooglePlayLocationProvider(context));
                locationProviders.add(new RetryInterceptor());

                return new LocationServicesUtils(
                        context, locationProviders
                );
            }
            // Handles kind 1 and any kind other than 0.
            default: {
                final ApiService apiService = (ApiService) this.provider.get();
                final TeldetecJsonApi teldetecJsonApi = (TeldetecJsonApi) ((Provider) this.dependency).get();

                return new ApiClient(apiService, teldetecJsonApi);
            }
        }
    }
}
