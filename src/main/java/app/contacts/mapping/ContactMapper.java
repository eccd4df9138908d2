/*
 * Converts a contacts web-service response into the app's contact result model.
 * toContactsResultModel walks the response items in order and passes each one to
 * toContactItemModel, which copies the plain fields and builds a display value. Both methods write
 * through one shared StringBuilder, so calls on the same mapper instance must not overlap.
 */
package app.contacts.mapping;

import android.text.TextUtils;

import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.GetContactsResultModel;

import java.util.ArrayList;
import java.util.List;

import contacts.ContactResponseItem;
import contacts.ContactsResponse;

public final class ContactMapper {
    public final StringBuilder valueBuilder = new StringBuilder();

    public ContactItemModel toContactItemModel(ContactResponseItem item) {
        ContactItemModel model = new ContactItemModel();
        model.setId(item.id);
        model.setTypeId(item.typeId);
        model.setValueOriginal(item.value);
        model.setCountry(item.country);
        model.setCanDelete(item.canDelete);
        model.setVerified(item.verified);

        // The shown value is part2, followed by part1 when present
        StringBuilder sb = valueBuilder;
        // Cleared first because the builder still holds the previous item's text.
        sb.setLength(0);
        // A null part2 is appended as the literal text null.
        sb.append(item.part2);

        // isEmpty is true for both null and an empty string. For example, part2 Main St with part1
        // 12 gives Main St 12, and with no part1 the value is just Main St.
        if (!TextUtils.isEmpty(item.part1)) {
            sb.append(" ");
            sb.append(item.part1);
        }

        model.setValue(sb.toString());

        return model;
    }

    public GetContactsResultModel toContactsResultModel(ContactsResponse response) {
        GetContactsResultModel model = new GetContactsResultModel();
        // A null response or a missing contacts result gives an empty model;
        // response.serviceResult itself has to be non-null once response is.
        if (response != null && response.serviceResult.getContactsResult != null) {
            List<ContactResponseItem> items = response.serviceResult.getContactsResult.contactsResultItems;
            if (items != null) {
                ArrayList<ContactItemModel> contacts = new ArrayList<>(items.size());
                for (int i = 0; i < items.size(); i++) {
                    ContactResponseItem item = items.get(i);
                    contacts.add(toContactItemModel(item));
                }
                model.contacts = contacts;
            }
        }
        return model;
    }

}
