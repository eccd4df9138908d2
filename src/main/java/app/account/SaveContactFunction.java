package app.account;

import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;

import app.contacts.SaveContactResponse;
import app.contacts.SaveContactResult;
import app.contacts.SaveContactResultItem;
import app.contacts.mapping.ContactMapper;
import app.errors.ApiException;
import app.util.LoadTracker;

public final class SaveContactFunction implements wj.e_2, LoadTracker.Listener {
    public final Object target;

    public SaveContactFunction(Object target) {
        this.target = target;
    }

    @Override
    public final Object call(final Object result) {
        // target must be a ContactHolder; any other type throws ClassCastException.
        ContactHolder holder = (ContactHolder) this.target;
        SaveContactResponse response = (SaveContactResponse) result;
        SaveContactResult saveContactResult;
        // Success needs a successful response plus a save result and its item. Otherwise the
        // single fails with ApiException carrying the response.
        boolean saved = response.isSuccessful() && (saveContactResult = response.serviceResult.saveContactResult) != null
                && saveContactResult.saveContactResultItem != null;
        rj.b_2 single;
        if (saved) {
            ContactMapper converter = holder.converter;
            SaveContactResult savedResult = response.serviceResult.saveContactResult;
            SaveContactResultItem item;
            ContactItemModel model;
            // When saved is true these checks always pass, so the item is always mapped.
            if (savedResult != null && (item = savedResult.saveContactResultItem) != null) {
                model = converter.toModel(item);
            } else {
                model = new ContactItemModel();
            }
            single = new bk.h_2<>(model);
        } else {
            single = rj.b_2.b(new ApiException(response));
        }
        return single;
    }
}
