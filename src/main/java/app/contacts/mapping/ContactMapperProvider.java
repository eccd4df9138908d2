/*
 * Injection provider whose get builds a new ContactMapper on every call; Holder creates one shared
 * provider on first access.
 */
package app.contacts.mapping;

import javax.inject.Provider;

public final class ContactMapperProvider implements Provider{

    public ContactMapperProvider() {

    }

    @Override
    public Object get() {
        return new ContactMapper();
    }

    public static final class Holder {
        public static final ContactMapperProvider INSTANCE = new ContactMapperProvider();
    }

}
