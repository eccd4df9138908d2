/*
 * Orders contact items by id with the largest first, and places null items or items without an id
 * after the others.
 */
package app.network;

import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;

import java.util.Comparator;

public final class ContactItemComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {

        ContactItemModel u1 = (ContactItemModel) o1;
        ContactItemModel u2 = (ContactItemModel) o2;

        if (u1 == null || u1.getId() == null) return 1;
        if (u2 == null || u2.getId() == null) return -1;

        if (u1.getId().equals(u2.getId())) return 0;
        // For ids 7 and 2 this returns -1, so 7 sorts ahead of 2.
        if (u1.getId().intValue() > u2.getId().intValue()) return -1;
        return 1;
    }
}
