/*
 * Runs four account sync steps one after another on a background thread. It fetches and stores a
 * Firebase messaging token and registers it with the backend, replaces the locally stored
 * favourite ads with the server's observed list, saves contacts with a timestamp, and stores
 * credit details. Each network step catches its own RetrofitError, so a failed call leaves the
 * previously stored data in place and the later steps still run. After all steps finish,
 * onPostExecute posts an EventTag carrying eventName to the default EventBus, so a listener can
 * recognise the sync it started. The preferences object's SharedPreferences is the state shared by
 * registerGcm and syncAccountInfo.
 */
package accountsync;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import at.laendleanzeiger.kleinanzeigen.R;

import com.google.firebase.messaging.FirebaseMessaging;

import de.teldetec.kleinanzeigen.custcenter.domain.AccountData;
import de.teldetec.kleinanzeigen.data.persistence.TeldetecProvider;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.data.webservice.model.accountinfo.AccountInfoResultModel;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.GetContactsResultModel;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import account.AccountResponse;

import ads.AdListResponse;

import app.contacts.mapping.ContactMapper;
import app.network.AppPreferences;
import app.util.AppUtils;

import contacts.ContactsResponse;

import account.UserCredentials;

import dao.AdDao;

import de.greenrobot.event.EventBus;

import retrofit.RetrofitError;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Async task for syncing the account data.
 */
public final class AccountSyncTask extends AsyncTask<Void, Void, Void> {
    /**
     * All collaborators are set once in the constructor; params supplies elmId and securityKey for
     * the observed ads, contacts and account info calls, while token registration reads its
     * credentials from preferences instead.
     */
    public final AppPreferences preferences;
    public final AdDao          adDao;
    public final Context          context;
    public final TeldetecJsonApi           api;
    public final String         eventName;
    public final UserCredentials      params;

    /**
     * @param context   context used for resources and the app version
     * @param api       retrofit interface
     * @param eventName event name to pass on (will be put into the event bus later on)
     * @param params object containing params for the sync call
     */
    public AccountSyncTask(AppPreferences preferences, AdDao adDao, Context context, TeldetecJsonApi api, String eventName,
                           UserCredentials params) {
        this.preferences = preferences;
        this.adDao     = adDao;
        this.context     = context;
        this.api = api;
        this.eventName = eventName;
        this.params = params;
    }

    @Override
    public Void doInBackground(Void... args) {
        // The order is fixed, and each step blocks this worker thread until its network call
        // returns.
        registerGcm();
        syncObservedAds();
        syncContacts();
        syncAccountInfo();
        return null;
    }

    /**
     * Post result back in the event bus.
     */
    @Override
    public void onPostExecute(Void result) {
        // Runs on the main thread after doInBackground and posts even when every step failed,
        // because no step reports its outcome.
        EventBus.getDefault().post(new EventTag(eventName));
    }

    /**
     * Registers GCM.
     */
    private void registerGcm() {
        // Get new registration id
        String regId = preferences.getPreferences().getString("gcmRegistrationId", "");
        // A token is fetched only when none is stored yet. Tasks.await blocks until Firebase
        // completes, which is why this may only run off the main thread.
        if (TextUtils.isEmpty(regId)) {
            try {
                Task<String> tokenTask = FirebaseMessaging.getInstance().getToken();
                Tasks.await(tokenTask);
                if (tokenTask.isSuccessful()) {
                    regId = tokenTask.getResult();
                    int versionCode = AppUtils.getVersionCode(context);
                    SharedPreferences.Editor editor = preferences.getPreferences().edit();
                    editor.putString("gcmRegistrationId", regId);
                    // The app version code is stored next to the token, so both are written in the
                    // same apply.
                    editor.putInt("appVersion", versionCode);
                    editor.apply();
                }
            } catch (InterruptedException | ExecutionException | IllegalStateException e) {
                // ignore; IllegalStateException: no Firebase app is configured, so there is no token
            }
        }
        // If we have a registration id we register it in our backend
        if (!TextUtils.isEmpty(regId)) {
            // Backend registration repeats on every run while a token is known, using
            // customerNumber and securityKey from the stored AccountData.
            String gcmId = regId;
            AccountData accountData = preferences.getAccountData();
            try {
                // Only a successful response sets the registered flag; an unsuccessful one leaves
                // the flag unchanged.
                if (api.messagingRegisterUser(gcmId, accountData.customerNumber, accountData.securityKey).isSuccess()) {
                    // success
                    preferences.setUserRegistered(true);
                }
            } catch (RetrofitError e2) {
                e2.getMessage();
            }
        }
    }

    /**
     * Updates the observed ads.
     */
    private void syncObservedAds() {
        try {
            AdDao observedAdsDao = adDao;
            AdListResponse response = api.getObservedAds(
                    params.elmId,
                    params.securityKey,
                    preferences.getDeviceId(),
                    20,
                    0);
            if (response.hasResult()) {
                ArrayList<AdResult> ads = response.getResult().getAds();
                // getDimension converts the resource to pixels and the cast drops any fraction;
                // each thumbnail URL is then sized to that width.
                int imageWidth = (int) context.getResources().getDimension(R.dimen.explore_list_image_width);
                for (AdResult ad : ads) {
                    ad.updateThumbnailUrl(imageWidth);
                }
                // All rows with favourite = 1 are deleted before the new list is saved, so ads no
                // longer observed on the server disappear. This runs only when the response has a
                // result.
                observedAdsDao.contentResolver.delete(TeldetecProvider.ADS_URI, "favourite = 1", null);
                observedAdsDao.saveAds(ads);
            }
        } catch (RetrofitError e) {
            e.getMessage();
        }
    }

    /**
     * Updates the contacts.
     */
    private void syncContacts() {
        try {
            ContactsResponse response = api.custCenterGetContacts(params.elmId, params.securityKey);
            if (response.isSuccess()) {
                GetContactsResultModel result = new ContactMapper().toContactsResultModel(response);
                // The contacts are stored with the current time in milliseconds as their save
                // time.
                preferences.saveContacts(result.contacts, System.currentTimeMillis());
            }
        } catch (RetrofitError e) {
            e.getMessage();
        }
    }

    /**
     * Updates the account info.
     */
    private void syncAccountInfo() {
        try {
            AccountResponse response = api.custCenterAccountInfo(params.elmId, params.securityKey);
            // On an unsuccessful response nothing is written, and the previously stored credit
            // values remain.
            if (!response.isSuccess()) {
                return;
            }
            AccountInfoResultModel result = new AccountInfoResultModel();
            result.success = response.serviceResult.accountInfo.isCreditsUser;
            result.message = response.serviceResult.accountInfo.creditLabel;

            if (!TextUtils.isEmpty(result.message)) {
                // Keeps the text after the last space; for example, "10 credits" gives "credits".
                // Without a space, lastIndexOf returns -1, so the whole label is kept.
                String creditName = result.message.substring(result.message.lastIndexOf(" ") + 1);
                preferences.getPreferences().edit().putString("accountInfoCreditName", creditName).apply();
            }

            // This flag is written on every successful response, even when the label is empty; it
            // is a separate edit applied asynchronously.
            preferences.getPreferences().edit().putBoolean("accountInfoCreditAvailable", result.success).apply();
        } catch (RetrofitError e) {
            e.getMessage();
        }
    }

    /**
     * Event class used to post info back if task has finished.
     */
    public static final class EventTag {
        /**
         * Holds the eventName of the task that finished.
         */
        public final String tag;

        public EventTag(String tag) {
            this.tag = tag;
        }
    }
}
