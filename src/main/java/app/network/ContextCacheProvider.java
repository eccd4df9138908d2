/*
 * Supplies an AdDao built from the Context provider's value; the module is only null-checked, and
 * each get() creates a new AdDao.
 */
package app.network;

import android.content.Context;

import di.AppModule;

import dao.AdDao;

import javax.inject.Provider;

public final class ContextCacheProvider implements Provider {

    public final AppModule module;
    public final Provider<Context> contextProvider;


    public ContextCacheProvider(
        AppModule module,
        Provider<Context> context
    ) {
        this.module = module;
        this.contextProvider = context;
    }

    @Override
    public AdDao get() {
        // The context is fetched before the module check, so a null module still causes one
        // context lookup before failing.
        Context context = this.contextProvider.get();
        module.getClass(); // implicit nullcheck
        return new AdDao(context);
    }
}
