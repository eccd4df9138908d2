package app.dialog;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import injection.AppComponent2;
import injection.AppComponentHolder;

/**
 * Base for dialogs that need the JSON API. The api field stays null until onCreate runs.
 */
public class JsonApiFragment extends DialogFragment {
    public TeldetecJsonApi api;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AppComponent2 appComponent = AppComponentHolder.instance.component;
        this.api = appComponent.teldetecJsonApiProvider.get();
        appComponent.appPreferencesProvider.get();
        appComponent.installIdProviderProvider.get();
    }
}
