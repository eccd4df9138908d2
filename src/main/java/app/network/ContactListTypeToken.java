package app.network;

import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;

import java.util.List;

/**
 * Subclass keeps List<ContactItemModel> as a runtime type argument; read by getContactList.
 */
public final class ContactListTypeToken extends q8.a_2<List<ContactItemModel>> {
}
