/*
 * ServiceResult part of the save reply: the shared core fields plus SaveContactResult, which holds
 * the saved contact.
 */
package contacts;

import app.serviceresult.ServiceResultCore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SaveContactServiceResult extends ServiceResultCore {

    @Expose
    @SerializedName("SaveContactResult")
    public SaveContactResult saveContactResult;
}
