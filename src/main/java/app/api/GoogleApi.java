/*
 * Describes an API by a name, a client builder and a settings object, and declares the types its
 * clients are built from. The nested option types cover no options, an Account, or a
 * GoogleSignInAccount, and NO_OPTIONS is one shared empty instance. Client lists what a client
 * must provide, from connection state and sign-in to scopes, features and dumping. ClientBuilder
 * sends the deprecated build call on to buildClient, which throws unless it is overridden.
 */
package app.api;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;

import java.io.PrintWriter;
import java.util.Set;

import q5.y0_2;

public final class GoogleApi<O extends GoogleApi.ApiOptions> {
    public final String name;
    public final ClientBuilder clientBuilder;
    public final ApiBuilder clientSettings;

    /**
     * The type C ties the builder and settings to one client type at the call site, but the fields
     * hold them as raw types.
     */
    public <C extends Client> GoogleApi(String str, ClientBuilder<C, O> clientBuilder, ApiBuilder<C> clientSettings) {
        this.name = str;
        this.clientBuilder = clientBuilder;
        this.clientSettings = clientSettings;
    }

    public interface ApiOptions {
        final static class NoOptions implements ApiOptions {
            public NoOptions() {
            }

            /**
             * The int argument is ignored; NO_OPTIONS is created through this constructor.
             */
            public NoOptions(int marker) {
            }
        }

        interface HasAccount extends ApiOptions {
            Account getAccount();
        }

        interface HasGoogleSignInAccount extends ApiOptions {
            GoogleSignInAccount getGoogleSignInAccount();
        }

        /**
         * Interface fields are implicitly public static final, so every user gets this same
         * instance.
         */
        ApiOptions.NoOptions NO_OPTIONS = new ApiOptions.NoOptions(0);
    }

    public interface Client {
        void disconnect();

        boolean isConnecting();

        boolean isConnected();

        String getConnectionFailureMessage();

        void getServiceConnection(com.google.android.gms.common.internal.b_2 accessor, Set<Scope> set);

        Intent getSignInIntent();

        Feature[] getRequiredFeatures();

        boolean requiresSignIn();

        boolean requiresGooglePlayServices();

        void dump(String prefix, PrintWriter writer);

        int getMinApkVersion();

        String getEndpointPackageName();

        void setStateListener(y0_2 callback);

        void setTag(String tag);

        void onUserSignOut();

        Set<Scope> getScopes();

        void setCallbacks(r5.a_2.c_2 callbacks);

    }

    public static class ApiClientBase<C> {
    }

    public static abstract class ClientBuilderBase<T, O> {
    }

    public static abstract class ClientBuilder<T extends Client, O> extends ClientBuilderBase<T, O> {
        @Deprecated
        public T buildClientLegacy(Context context, Looper looper, r5.b_2 options, O obj, e_2.b_2 callback, e_2.c_2 connectionFailedListener) {
            // The e_2 callback types are passed where q5.d_2 and q5.l_2 are declared, which
            // compiles only because they are subtypes of those.
            return buildClient(context, looper, options, obj, callback, connectionFailedListener);
        }

        public T buildClient(Context context, Looper looper, r5.b_2 options, O obj, q5.d_2 callback, q5.l_2 connectionFailedListener) {
            // A subclass must override this method or the legacy one; otherwise every build throws
            // UnsupportedOperationException.
            throw new UnsupportedOperationException("buildClient must be implemented");
        }
    }

    /**
     * Empty subtype that carries only the client type parameter.
     */
    public static final class ApiBuilder<C extends Client> extends ApiClientBase<C> {
    }
}
