/*
 * Provider that returns a new SubscriptionMapper on every get(); its nested Holder keeps the
 * single shared factory instance.
 */
package app.account;

import javax.inject.Provider;

public final class SubscriptionMapperFactory implements Provider {

    public static final class Holder {
        public static final SubscriptionMapperFactory instance = new SubscriptionMapperFactory();
    }

    @Override
    public final Object get() {
        return new SubscriptionMapper();
    }
}
