package factory;

import di.a_2;

/**
 * Each get() builds a new AdResponseMapper. Only the supplier itself is shared.
 */
public final class InstanceSupplier implements a_2 {

    /**
     * INSTANCE is created on first access to Holder.
     */
    public static final class Holder {
        public final static InstanceSupplier INSTANCE = new InstanceSupplier();
    }

    @Override
    public Object get() {
        return new AdResponseMapper();
    }
}
