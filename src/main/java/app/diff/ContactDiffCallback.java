/*
 * DiffUtil callback over two contact lists. It matches rows by id, then compares the shown fields
 * to decide whether a matched row must be rebound.
 */
package app.diff;

import androidx.recyclerview.widget.DiffUtil;

import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;

import java.util.List;

/**
 * Compares the shown phone numbers with new ones: rows are the same contact when their ids match,
 * and unchanged when type, country, number and verified state match too.
 */
public final class ContactDiffCallback extends DiffUtil.Callback {

    public final List<ContactItemModel> oldContacts;
    public final List<ContactItemModel> newContacts;

    public ContactDiffCallback(List<ContactItemModel> oldContacts, List<ContactItemModel> newContacts) {
        // Both lists are kept as given; they must not change while DiffUtil runs.
        this.oldContacts = oldContacts;
        this.newContacts = newContacts;
    }

    @Override
    public int getOldListSize() {
        return oldContacts.size();
    }

    @Override
    public int getNewListSize() {
        return newContacts.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        // Two contacts that both have a null id count as the same item.
        return equal(oldContacts.get(oldPosition).getId(), newContacts.get(newPosition).getId());
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        ContactItemModel a = oldContacts.get(oldPosition);
        ContactItemModel b = newContacts.get(newPosition);
        // Compares exactly the fields a row shows. Any other field changing will not rebind the
        // row.
        return equal(a.getTypeId(), b.getTypeId()) && equal(a.getCountry(), b.getCountry())
                && equal(a.getValue(), b.getValue()) && a.isVerified() == b.isVerified();
    }

    /**
     * Null-tolerant equality: null equals only null.
     */
    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
