/*
 * Wires the app's collaborators by hand. The constructor builds a chain of providers, each pulling
 * its dependencies from providers assigned earlier, so nothing is built until someone asks for it.
 * The Context comes straight from AppModule on every call, while the others are wrapped by
 * DoubleCheckProvider. The order of assignments inside the constructor matters, because each
 * anonymous provider reads fields set before it. The provision methods at the end are shortcuts
 * for get() on the matching field.
 */
package di;

import java.util.ArrayList;
import java.util.List;

import defaultlocation.DefaultLocationProvider;

import location.GooglePlayLocationProvider;
import location.LocationServicesUtils;

import providers.LocationProvider;

import android.content.Context;

import app.identity.InstallIdProvider;
import app.inject.DoubleCheckProvider;
import app.network.AppPreferences;
import app.network.ContextCacheProvider;
import app.network.HttpClientFactory;
import app.network.OkClientProvider;
import app.tracking2.AnalyticsTracker;
import app.util.PhoneLinkifier;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import config.ConfigDefaults;

import dao.AdDao;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

/**
 * The app's root object graph, built once when the application starts (see AppComponentHolder).
 * Every provider below is scoped: its first get() builds the instance and later calls return the
 * same one. Screens take their collaborators from the provider fields or the provision methods.
 */
public final class AppComponent {

    public final AppModule module;
    /**
     * Public so screens can take a Provider and defer construction until they call get().
     */
    public final Provider<Context> contextProvider;
    public final Provider<AppPreferences> preferencesProvider;
    public final Provider<AnalyticsTracker> trackerProvider;
    public final Provider<OkHttpClient> httpClientProvider;
    public final Provider<OkClient> okClientProvider;
    public final Provider<TeldetecJsonApi> apiProvider;
    public final Provider<AdDao> adDaoProvider;
    public final Provider<PhoneLinkifier> phoneLinkifierProvider;
    public final Provider<InstallIdProvider> installIdProviderProvider;
    public final Provider<LocationServicesUtils> locationServicesProvider;

    public AppComponent(final AppModule module) {
        this.module = module;
        // Not wrapped, since AppModule returns the same Application on every call and there is
        // nothing to cache.
        contextProvider = new Provider<Context>() {
            @Override
            public Context get() {
                return module.provideContext();
            }
        };
        preferencesProvider = DoubleCheckProvider.wrapProvider(new Provider<AppPreferences>() {
            @Override
            public AppPreferences get() {
                return new AppPreferences(contextProvider.get());
            }
        });
        // The tracker's get() also calls the preferences provider, so the first tracker request
        // may build AppPreferences as well.
        trackerProvider = DoubleCheckProvider.wrapProvider(new Provider<AnalyticsTracker>() {
            @Override
            public AnalyticsTracker get() {
                return new AnalyticsTracker(contextProvider.get(), preferencesProvider.get());
            }
        });
        httpClientProvider = DoubleCheckProvider.wrapProvider(new HttpClientFactory(module));
        // OkClientProvider is given the wrapped httpClientProvider rather than a client, so any
        // client it takes from it is the single cached instance.
        okClientProvider = DoubleCheckProvider.wrapProvider(new OkClientProvider(module, httpClientProvider));
        // The JSON API goes to the base URL from the settings (ConfigDefaults.baseUrl).
        apiProvider = DoubleCheckProvider.wrapProvider(new Provider<TeldetecJsonApi>() {
            @Override
            public TeldetecJsonApi get() {
                // The endpoint is read from ConfigDefaults.baseUrl only at the first get(),
                // because the built API is cached. A default Gson converter maps fields by
                // SerializedName and is not limited to fields marked with Expose.
                return new RestAdapter.Builder()
                        .setEndpoint(ConfigDefaults.baseUrl)
                        .setClient(okClientProvider.get())
                        .setConverter(new GsonConverter(new Gson()))
                        .build()
                        .create(TeldetecJsonApi.class);
            }
        });
        adDaoProvider = DoubleCheckProvider.wrapProvider(new ContextCacheProvider(module, contextProvider));
        phoneLinkifierProvider = DoubleCheckProvider.wrapProvider(new Provider<PhoneLinkifier>() {
            @Override
            public PhoneLinkifier get() {
                return new PhoneLinkifier(contextProvider.get());
            }
        });
        installIdProviderProvider = DoubleCheckProvider.wrapProvider(new Provider<InstallIdProvider>() {
            @Override
            public InstallIdProvider get() {
                return new InstallIdProvider(contextProvider.get());
            }
        });
        // The device position comes from the fused provider of Google Play services, else from the
        // platform's last known fix.
        locationServicesProvider = DoubleCheckProvider.wrapProvider(new Provider<LocationServicesUtils>() {
            @Override
            public LocationServicesUtils get() {
                // Both the Play services provider and LocationServicesUtils get the Context from
                // contextProvider, which is the Application.
                List<LocationProvider> providers = new ArrayList<>();
                providers.add(new GooglePlayLocationProvider(contextProvider.get()));
                providers.add(new DefaultLocationProvider());
                return new LocationServicesUtils(contextProvider.get(), providers);
            }
        });
    }

    /**
     * Each provision method returns the same instance as get() on the matching field, so callers
     * may use either.
     */
    public Context context() {
        return contextProvider.get();
    }

    public AppPreferences preferences() {
        return preferencesProvider.get();
    }

    public AnalyticsTracker tracker() {
        return trackerProvider.get();
    }

    public TeldetecJsonApi api() {
        return apiProvider.get();
    }

    public AdDao adDao() {
        return adDaoProvider.get();
    }

    public PhoneLinkifier phoneLinkifier() {
        return phoneLinkifierProvider.get();
    }
}
