/*
 * ServiceResult part of the contacts reply: the shared core fields plus the GetContactsResult that
 * holds the list.
 */
package contacts;

import app.serviceresult.ServiceResultCore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ContactsServiceResult extends ServiceResultCore {

    @Expose
    @SerializedName("GetContactsResult")
    public GetContactsResult getContactsResult;
}
