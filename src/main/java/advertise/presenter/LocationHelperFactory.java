/*
 * Provider that creates a LocationHelper from one context, then replaces that context with a
 * second one from another provider, so the helper ends up holding the second context.
 */
package advertise.presenter;

import android.content.Context;

import app.di.ComponentGraph;
import javax.inject.Provider;

public final class LocationHelperFactory implements Provider
{
   public final Provider<Context> contextProvider;
   public final Provider<Context> editorContextProvider;
   
   public LocationHelperFactory(final ComponentGraph.ContextProvider contextProvider, final ComponentGraph.ContextProvider editorContextProvider) {
      super();
      this.contextProvider = contextProvider;
      this.editorContextProvider = editorContextProvider;
   }
   
   @Override
   public final Object get() {
      final LocationHelper locationHelper = new LocationHelper(this.contextProvider.get());
      // The constructor's context is overwritten here; editorFragment is left unset for the caller
      // to assign.
      locationHelper.context = this.editorContextProvider.get();
      return locationHelper;
   }
}
