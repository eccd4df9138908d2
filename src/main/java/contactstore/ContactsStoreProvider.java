/*
 * Injection provider whose get returns a new ContactsStore on every call; Holder creates one
 * shared provider on first access.
 */
package contactstore;

import javax.inject.Provider;

public final class ContactsStoreProvider implements Provider {

    public ContactsStoreProvider() {

    }

    @Override
    public Object get() {
        return new ContactsStore();
    }

    public static final class Holder {
        public static final ContactsStoreProvider INSTANCE = new ContactsStoreProvider();
    }

}
