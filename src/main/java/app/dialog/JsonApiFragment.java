/*
 * Base dialog fragment whose onCreate fills api from the shared AppComponent. Because that
 * onCreate is final, subclasses cannot override it; the preference and install-id lookups discard
 * their results.
 */
package app.dialog;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import di.AppComponent;
import di.AppComponentHolder;

public class JsonApiFragment extends DialogFragment {
    public TeldetecJsonApi api;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AppComponent appComponent = AppComponentHolder.instance.component;
        this.api = appComponent.apiProvider.get();
        appComponent.preferencesProvider.get();
        appComponent.installIdProviderProvider.get();
    }
}
