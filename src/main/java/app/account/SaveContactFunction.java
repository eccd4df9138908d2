/*
 * Maps a SaveContactResponse to a one-item observable of ContactItemModel, or to an ApiException
 * error when the save did not succeed. The target object must be a ContactHolder, whose
 * ContactMapper converts the saved contact item into the model.
 */
package app.account;

import api.ApiException;
import rx.functions.Func1;
import rx.Observable;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;

import contacts.ContactResponseItem;
import contacts.SaveContactResponse;
import contacts.SaveContactResult;
import app.contacts.mapping.ContactMapper;
import app.util.LoadTracker;

public final class SaveContactFunction implements Func1, LoadTracker.Listener {
    public final Object target;

    public SaveContactFunction(Object target) {
        this.target = target;
    }

    @Override
    public final Object call(final Object result) {
        // The cast comes before the response is checked. A target of another type therefore throws
        // ClassCastException even when the response is a failure.
        ContactHolder holder = (ContactHolder) this.target;
        SaveContactResponse response = (SaveContactResponse) result;
        SaveContactResult saveContactResult;
        // Success needs the success flag plus both nested objects. The assignment inside the
        // condition keeps the result so the item check can use it without reading it twice.
        boolean saved = response.isSuccess() && (saveContactResult = response.serviceResult.saveContactResult) != null
                && saveContactResult.saveContactResultItem != null;
        Observable single;
        if (saved) {
            ContactMapper converter = holder.converter;
            SaveContactResult savedResult = response.serviceResult.saveContactResult;
            ContactResponseItem item;
            ContactItemModel model;
            if (savedResult != null && (item = savedResult.saveContactResultItem) != null) {
                // The mapper gets the raw response item and returns the model that is emitted
                // downstream.
                model = converter.toContactItemModel(item);
            } else {
                model = new ContactItemModel();
            }
            single = Observable.just(model);
        } else {
            single = Observable.error(new ApiException(response));
        }
        return single;
    }
}
