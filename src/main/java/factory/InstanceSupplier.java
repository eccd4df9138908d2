/*
 * Supplies a new AdResponseMapper on each get call, while Holder keeps one shared supplier that is
 * created when Holder is first loaded.
 */
package factory;

import javax.inject.Provider;

public final class InstanceSupplier implements Provider {

    public static final class Holder {
        public final static InstanceSupplier INSTANCE = new InstanceSupplier();
    }

    @Override
    public Object get() {
        return new AdResponseMapper();
    }
}
