/*
 * Gson type token that decodes the stored contact list JSON into List<ContactItemModel>.
 */
package app.network;

import com.google.gson.reflect.TypeToken;

import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;

import java.util.List;

public final class ContactListTypeToken extends TypeToken<List<ContactItemModel>> {
}
