/*
 * Reads and writes the app's search filters, search and contact locations, contact list and
 * account data in the default SharedPreferences. Plain values are kept under fixed string keys,
 * and each getter supplies its own default. Lists, the lock-time array and location objects are
 * stored as Gson JSON strings and decoded through the TypeToken subclasses. Several keys are
 * shared between methods: contactLastEmail is written by saveContacts and saveAccount and read by
 * getUserEmail and getUserCredentials, and the search* keys are written by saveSearchLocation and
 * read by getSearchLocation and buildSavedSearch. The static account helpers only stage changes on
 * an editor the caller supplies.
 */
package app.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.SparseLongArray;

import account.UserCredentials;

import de.teldetec.kleinanzeigen.custcenter.domain.AccountData;
import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import emailcheck.EmailValidator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds only the Context and caches no values, so every getter reads the value stored at the time
 * of the call.
 */
public final class AppPreferences {

    public final Context context;

    public AppPreferences(Context context) {
        this.context = context;
    }

    /**
     * Looks up the default SharedPreferences on every call, and every key of this class lives in
     * that one store.
     */
    public SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getDeviceId() {
        return getPreferences().getString("deviceId", "");
    }

    public String getLastChosenCategoryName() {
        return getPreferences().getString("lastChosenCategoryName", "");
    }

    /**
     * The default "0" means no category is chosen; hasChosenCategory tests for it and resetSearch
     * writes it back.
     */
    public String getLastChosenCategoryPathno() {
        return getPreferences().getString("lastChosenCategoryPathno", "0");
    }

    public String getContactLastEmail() {
        return getPreferences().getString("contactLastEmail", "");
    }

    /**
     * The logged-in user's e-mail: the same contactLastEmail that saveAccount writes.
     */
    public String getUserEmail() {
        return getPreferences().getString("contactLastEmail", "");
    }

    public String getContactLastParam() {
        return getPreferences().getString("contactLastParam", "");
    }

    /**
     * The default 1 is the same value resetSearch writes; buildSavedSearch uses the result as an
     * index into SavedSearchModel.SORTINGS.
     */
    public int getSearchSorting() {
        return getPreferences().getInt("searchSorting", 1);
    }

    public String getLastQuery() {
        return getPreferences().getString("lastQuery", "");
    }

    /**
     * Returns null when nothing is stored; otherwise Gson decodes the JSON string into a new
     * object.
     */
    public GeoInformationItemModel getLastLocation() {
        String jsonValue = getPreferences().getString("locationLastValue", null);
        if (jsonValue != null) {
            Gson serializer = new Gson();
            return serializer.fromJson(jsonValue, GeoInformationItemModel.class);
        }
        return null;
    }

    /**
     * Returns null when the key was never set, but "" once resetSearch has run, so callers must
     * handle both.
     */
    public String getMaxPrice() {
        return getPreferences().getString("maxPrice", null);
    }

    public String getMinPrice() {
        return getPreferences().getString("minPrice", null);
    }

    /**
     * Defaults to "0"; isSearchVtlatSet treats "0", "-1" and "" as unset, and saveSearchLocation
     * fills this key from zoomLevel.
     */
    public String getSearchVtlat() {
        return getPreferences().getString("searchVtlat", "0");
    }

    /**
     * Returns null until the first lock time is stored; addPhoneVerificationLockTime then starts a
     * new array.
     */
    public SparseLongArray getPhoneVerificationLockTimes() {
        String jsonValue = getPreferences().getString("phoneVerificationLockTime", null);
        if (jsonValue != null) {
            Gson serializer = new Gson();
            return serializer.fromJson(jsonValue, new LockTimesTypeToken().getType());
        }
        return null;
    }

    /**
     * With nothing stored, returns a new two-element list [0, 0]; otherwise it returns the decoded
     * list, with whatever length was stored.
     */
    public List<Long> getQuickSearchDateHistory() {
        String historyKey = "quickSearchDateHistory";
        String historyValue = getPreferences().getString(historyKey, "");

        List<Long> history;

        if (TextUtils.isEmpty(historyValue)) {
            history = new ArrayList<Long>(2);
            history.add(0L);
            history.add(0L);
        } else {
            TypeToken<List<Long>> intType = new QuickSearchDateTypeToken();
            Gson serializer = new Gson();
            history = serializer.fromJson(historyValue, intType.getType());
        }

        return history;
    }

    /**
     * buildSavedSearch later uses this value as an index into SavedSearchModel.AD_TYPES, so it
     * must be a valid index of that array.
     */
    public void setAdType(int adType) {
        final SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt("adType", adType);
        editor.apply();
    }

    /**
     * Replaces only the stored list; unlike saveContacts, it leaves the save time, the sync flag
     * and the last phone and email as they were.
     */
    public void setContactList(List<ContactItemModel> contactList) {
        Gson serializer = new Gson();
        getPreferences().edit().putString("contactList", serializer.toJson(contactList)).apply();
    }

    public void setBadgeCount(long badgeCount) {
        getPreferences().edit().putLong("badgeCount", badgeCount).apply();
    }

    /**
     * A null or empty list returns at once, so neither the list nor contactListSaveTime changes.
     * Otherwise the list JSON, the timestamp, a cleared contactForceSync, the derived phone and
     * perhaps the email all go into one editor.
     */
    public void saveContacts(List<ContactItemModel> contactList, long nowTimestamp) {
        if (contactList == null || contactList.isEmpty()) {
            return;
        }

        String contactLastEmail;
        String contactLastPhoneNumber;

        final SharedPreferences preferences = getPreferences();
        // Read before editing: a stored email that passes EmailValidator is kept and the list may
        // not replace it.
        String contactLastEmailFromPref = preferences.getString("contactLastEmail", "");
        SharedPreferences.Editor editor = preferences.edit();
        Gson serializer = new Gson();
        editor.putString("contactList", serializer.toJson(contactList));
        editor.putLong("contactListSaveTime", nowTimestamp);
        editor.putBoolean("contactForceSync", false);

        // Starts empty, so a list with no phone entries leaves the stored contactLastPhone
        // unchanged.
        contactLastPhoneNumber = "";
        LinkedList<ContactItemModel> contactPhoneList = new LinkedList<ContactItemModel>();
        // Collects land-line and mobile entries; an item whose type id is null is skipped before
        // equals is called on that id.
        for (int i = 0; i < contactList.size(); i++) {
            ContactItemModel item = contactList.get(i);
            if (item.getTypeId() != null) {
                if (item.getTypeId().equals(ContactItemModel.TYPE_ID_LAND_LINE)
                        || item.getTypeId().equals(ContactItemModel.TYPE_ID_MOBILE_PHONE)) {
                    contactPhoneList.add(item);
                }
            }
        }
        if (contactPhoneList.size() != 0) {
            // The first element after sorting with ContactItemComparator wins, and its
            // getValueOriginal, not getValue, is stored. Example: for [email, mobile M, land line
            // L], the phone list is [M, L], and whichever of the two the comparator puts first
            // becomes contactLastPhone.
            Collections.sort(contactPhoneList, new ContactItemComparator());
            ContactItemModel lastUsed = contactPhoneList.iterator().next();
            contactLastPhoneNumber = lastUsed.getValueOriginal();
        }
        if (!TextUtils.isEmpty(contactLastPhoneNumber)) {
            editor.putString("contactLastPhone", contactLastPhoneNumber);
        }
        // Only when the stored email fails validation is the first email-type contact used.
        // Example: stored "" with contacts [phone, email a, email b] stores a.
        if (!EmailValidator.isValid(contactLastEmailFromPref)) {
            contactLastEmail = "";
            for (int index = 0; index < contactList.size(); index++) {
                ContactItemModel item = contactList.get(index);
                if (item.getTypeId() != null
                        && item.getTypeId().equals(ContactItemModel.TYPE_ID_EMAIL)) {
                    contactLastEmail = item.getValue();
                    break;
                }
            }
            // An empty result writes nothing, so the invalid stored value stays in place.
            if (!TextUtils.isEmpty(contactLastEmail)) {
                editor.putString("contactLastEmail", contactLastEmail);
            }
        }
        // One asynchronous apply stores all the keys of this call together.
        editor.apply();
    }

    public void setCustomerType(int customerType) {
        final SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt("customerType", customerType);
        editor.apply();
    }

    public void setNewNearbySearch(boolean isNew) {
        getPreferences().edit().putBoolean("isNewNearbySearch", isNew).apply();
    }

    public void setLastChosenCategoryIconUrl(String url) {
        getPreferences().edit().putString("lastChosenCategoryIconUrl", url).apply();
    }

    public void setLastChosenCategoryName(String name) {
        final SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString("lastChosenCategoryName", name);
        editor.apply();
    }

    public void setLastChosenCategoryIsNoPrice(boolean isNoPrice) {
        getPreferences().edit().putBoolean("lastChosenCategoryIsNoPrice", isNoPrice).apply();
    }

    public void setLastChosenCategoryPathno(String pathno) {
        final SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString("lastChosenCategoryPathno", pathno);
        editor.apply();
    }

    public void setLastChosenCategoryType(String type) {
        getPreferences().edit().putString("lastChosenCategoryType", type).apply();
    }

    /**
     * The query and its suggestion count go into one edit, so they are stored together.
     */
    public void setLastQuery(int suggestions, String query) {
        getPreferences().edit().putString("lastQuery", query).putInt("lastQuerySuggestions", suggestions).apply();
    }

    public void setMaxPrice(String maxPrice) {
        final SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString("maxPrice", maxPrice);
        editor.apply();
    }

    public void setMinPrice(String minPrice) {
        final SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString("minPrice", minPrice);
        editor.apply();
    }

    public void setOnlyAdsWithImagesSearch(boolean isOnlyAdsWithImagesSearch) {
        getPreferences().edit().putBoolean("isOnlyAdsWithImagesSearch", isOnlyAdsWithImagesSearch).apply();
    }

    public void setOnlyFreeAds(boolean onlyFreeAds) {
        final SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean("onlyFreeAds", onlyFreeAds);
        editor.apply();
    }

    /**
     * Reads the current array, sets the end time for adId, and writes the whole array back as
     * JSON. SparseLongArray.append replaces the value of an existing key, so each ad keeps a
     * single end time.
     */
    public void addPhoneVerificationLockTime(int adId, long holdTimeEnd) {
        SparseLongArray phoneVerificationTimes = getPhoneVerificationLockTimes();
        if (phoneVerificationTimes == null) {
            phoneVerificationTimes = new SparseLongArray(1);
        }
        phoneVerificationTimes.append(adId, holdTimeEnd);

        Gson serializer = new Gson();
        getPreferences().edit().putString("phoneVerificationLockTime", serializer.toJson(phoneVerificationTimes)).apply();
    }

    public void setSearchRadius(int searchRadius) {
        final SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt("searchRadius", searchRadius);
        editor.apply();
    }

    public void setSearchSorting(int searchSorting) {
        final SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt("searchSorting", searchSorting);
        editor.apply();
    }

    /**
     * Ignores null and keeps at most five locations, newest first; an equal entry already in the
     * list moves to the front. Example: [A,B,C,D,E] plus C gives [C,A,B,D,E]; [A,B,C,D,E] plus F
     * gives six entries, E is dropped, and [F,A,B,C,D] remains.
     */
    public void addSearchLocation(GeoInformationItemModel location) {
        if (location == null) {
            return;
        }

        // The list must be modifiable; getSearchLocationHistory returns a new ArrayList or the
        // list Gson decoded.
        List<GeoInformationItemModel> savedLocations = getSearchLocationHistory();
        // contains and remove find the duplicate through GeoInformationItemModel.equals.
        if (savedLocations.contains(location)) {
            savedLocations.remove(location);
        }
        savedLocations.add(0, location);
        if (savedLocations.size() > 5) {
            savedLocations.remove(savedLocations.size() - 1);
        }
        if (!savedLocations.isEmpty()) {
            Gson serializer = new Gson();
            String jsonLocations = serializer.toJson(savedLocations);
            getPreferences().edit().putString("searchLocationHistory", jsonLocations).apply();
        }
    }

    public void setRateInPlayStore(boolean rateInPlayStore) {
        final SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean("rateInPlayStore", rateInPlayStore);
        editor.apply();
    }

    /**
     * Uses commit, not apply as elsewhere, so the key is already removed from storage when this
     * method returns.
     */
    @SuppressLint("ApplySharedPref")
    public void clearQueueDeleteSavedSearch() {
        // synchronized on the queue's key while it is removed synchronously
        synchronized ("queueDeleteSavedSearch") {
            getPreferences().edit().remove("queueDeleteSavedSearch").commit();
        }
    }

    public void setSelectedSavedSearchServer(long server) {
        getPreferences().edit().putLong("selectedSavedSearchServer", server).apply();
    }

    /**
     * Removes the key instead of storing a value, so later reads fall back to their default.
     */
    public void clearSelectedSavedSearchServer() {
        getPreferences().edit().remove("selectedSavedSearchServer").apply();
    }

    /**
     * location must be non-null. Null ids and coordinates are stored as "", which
     * getSearchLocation reads back as null. The name key stores location.toString(), not
     * fallbackText.
     */
    public void saveSearchLocation(GeoInformationItemModel location) {
        // Fields map to keys under other names: districtId to searchCityId, title to
        // searchCityName, cityId to searchSuburbId, suffix to searchSuburbName, regionId to
        // searchZipcodeId, prefix to searchZipcode, postalCode to searchCountry, zoomLevel to
        // searchVtlat and precision to searchVtlong. getSearchLocation reverses this mapping.
        getPreferences().edit().putString("searchLastLocationName", location.toString())
                .putString("searchCityId", location.districtId == null ? "" : String.valueOf(location.districtId))
                .putString("searchCityName", location.title)
                .putString("searchSuburbId", location.cityId == null ? "" : String.valueOf(location.cityId))
                .putString("searchSuburbName", location.suffix)
                .putString("searchZipcodeId", location.regionId == null ? "" : String.valueOf(location.regionId))
                .putString("searchZipcode", location.prefix)
                .putString("searchCountry", location.postalCode)
                .putString("searchVtlat", location.zoomLevel == null ? "" : String.valueOf(location.zoomLevel))
                .putString("searchVtlong", location.precision == null ? "" : String.valueOf(location.precision))
                .putString("searchLat", location.latitude == null ? "" : String.valueOf(location.latitude))
                .putString("searchLong", location.longitude == null ? "" : String.valueOf(location.longitude))
                .apply();
    }

    /**
     * Each value defaults to ""; the arguments go in the order customer number, elmId,
     * securitykey, deviceId.
     */
    public AccountData getAccountData() {
        SharedPreferences preferences = getPreferences();
        return new AccountData(
                preferences.getString("customerNumber", ""),
                preferences.getString("elmId", ""),
                preferences.getString("securitykey", ""),
                preferences.getString("deviceId", ""));
    }

    /**
     * Every field defaults to ""; the email comes from contactLastEmail, the key shared with
     * saveContacts and saveAccount.
     */
    public UserCredentials getUserCredentials() {
        SharedPreferences preferences = getPreferences();
        String elmId = preferences.getString("elmId", "");
        String securityKey = preferences.getString("securitykey", "");
        String remotePassword = preferences.getString("remotePassword", "");
        String customerNumber = preferences.getString("customerNumber", "");
        String facebookId = preferences.getString("facebookId", "");
        String email = preferences.getString("contactLastEmail", "");
        String facebookFirstName = preferences.getString("facebookFirstName", "");
        String facebookLastName = preferences.getString("facebookLastName", "");
        return new UserCredentials(email, remotePassword, elmId, customerNumber, securityKey,
                facebookFirstName, facebookLastName, facebookId);
    }

    /**
     * Only stages values on the caller's editor, and nothing is stored until the caller applies or
     * commits it. The email written here is the one saveContacts keeps for as long as it passes
     * EmailValidator.
     */
    public static void saveAccount(SharedPreferences.Editor editor, UserCredentials credentials) {
        String email = credentials.email;
        String elmId = credentials.elmId;
        String securityKey = credentials.securityKey;
        String customerNumber = credentials.customerNumber;
        editor.putString("elmId", elmId);
        editor.putString("securitykey", securityKey);
        editor.putString("contactLastEmail", email);
        editor.putString("contactLastParam", credentials.contactParam);
        editor.putString("customerNumber", customerNumber);
    }

    // Alle Account bezogenen Daten loeschen
    public static void clearAccountData(SharedPreferences.Editor editor) {
        // Like saveAccount, this only stages changes on the caller's editor. It blanks the account
        // ids and contact fields and removes the contact location keys, so getContactLocation
        // returns null afterwards; contactLastEmail and deviceId are not touched.
        editor.putString("elmId", "");
        editor.putString("securitykey", "");
        editor.putString("customerNumber", "");
        editor.putBoolean("isUserRegistered", false);

        editor.putString("contactLastParam", "");
        editor.putString("contactLastPhone", "");
        editor.putString("contactLastNickname", "");
        editor.putString("contactLastMobilePhone", "");
        editor.remove("contactLastLocation").remove("contactLastCityId").remove("contactLastSuburbId")
                .remove("contactLastZipcodeId").remove("contactLastZipcode").remove("contactCountry");
        editor.putString("adEmail", "");
        editor.putString("contactsEmail", "");
        editor.putString("recommadsEmail", "");
        editor.putString("reportEmail", "");

        editor.putLong("favoriteAdsRefreshTimestamp", 0L);
        editor.remove("selectedSavedSearchServer");

        editor.remove("accountInfoCreditAvailable").remove("oldestUnreadConversationTime");
    }

    /**
     * Same values as getAccountData, except that the customer number is null.
     */
    public AccountData getAccountCredentials() {
        SharedPreferences preferences = getPreferences();
        return new AccountData(
                null,
                preferences.getString("elmId", ""),
                preferences.getString("securitykey", ""),
                preferences.getString("deviceId", ""));
    }

    public void setUserRegistered(boolean isUserRegistered) {
        final SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean("isUserRegistered", isUserRegistered);
        editor.apply();
    }

    /**
     * Returns null unless the location name, city id, a valid suburb id and the zipcode id are all
     * stored; the zipcode and country may be empty.
     */
    public GeoInformationItemModel getContactLocation() {
        final SharedPreferences sharedPreferences = getPreferences();
        final String location = sharedPreferences.getString("contactLastLocation", "");
        final String cityIdStr = sharedPreferences.getString("contactLastCityId", "");
        final String suburbIdStr = sharedPreferences.getString("contactLastSuburbId", "");
        final String zipcodeIdStr = sharedPreferences.getString("contactLastZipcodeId", "");
        final String zipcode = sharedPreferences.getString("contactLastZipcode", "");
        final String country = sharedPreferences.getString("contactCountry", "");

        if (location.isEmpty() || cityIdStr.isEmpty()) {
            return null;
        }

        // the suburb id must be a non-empty integer, optionally with a leading minus sign
        boolean suburbIsValid = false;
        if (!TextUtils.isEmpty(suburbIdStr)) {
            final int count = suburbIdStr.length();
            suburbIsValid = true;
            for (int i = 0; i < count; i++) {
                // At index 0, a '-' is rejected only when it is the whole string; every other
                // character must be a digit. Example: "-12" passes, "-" fails, and "1-2" fails at
                // index 1.
                if (i == 0 && suburbIdStr.charAt(i) == '-' ? count == 1 : !Character.isDigit(suburbIdStr.charAt(i))) {
                    suburbIsValid = false;
                    break;
                }
            }
        }

        if (!suburbIsValid || zipcodeIdStr.isEmpty()) {
            return null;
        }

        // The contact keys map onto fields the same way as the search keys: city id to districtId,
        // suburb id to cityId, zipcode id to regionId and country to postalCode.
        final GeoInformationItemModel item = new GeoInformationItemModel();
        item.fallbackText = location;
        item.districtId = Integer.valueOf(cityIdStr);
        item.postalCode = country;
        item.cityId = Integer.valueOf(suburbIdStr);
        item.prefix = zipcode;
        item.regionId = Integer.valueOf(zipcodeIdStr);

        return item;
    }

    /**
     * Returns an empty list when nothing is stored. A value Gson cannot parse is overwritten with
     * "", and an empty list is returned, so the next call skips parsing.
     */
    public List<GeoInformationItemModel> getSearchLocationHistory() {
        String jsonLocations = getPreferences().getString("searchLocationHistory", "");
        List<GeoInformationItemModel> locations = new ArrayList<GeoInformationItemModel>();
        if (!TextUtils.isEmpty(jsonLocations)) {
            Type listType = new LocationHistoryTypeToken().getType();
            try {
                Gson serializer = new Gson();
                locations = serializer.fromJson(jsonLocations, listType);
            } catch (JsonSyntaxException | NumberFormatException e) {
                getPreferences().edit().putString("searchLocationHistory", "").apply();
            }
        }
        return locations;
    }

    public boolean isOnlyFreeAds() {
        return getPreferences().getBoolean("onlyFreeAds", false);
    }

    public boolean isAccountLoggedIn() {
        return getPreferences().getBoolean("teldetecLoggedIn", false);
    }

    /**
     * True if either of the two stored login flags is set; isAccountLoggedIn checks only the first
     * one.
     */
    public boolean isLoggedIn() {
        final boolean accountLoggedIn = isAccountLoggedIn();
        final boolean facebookLoggedIn = getPreferences().getBoolean("facebookLoggedIn", false);

        return accountLoggedIn || facebookLoggedIn;
    }

    /**
     * Both "" and "0" mean no category; resetSearch writes "0".
     */
    public boolean hasChosenCategory() {
        String pathno = getLastChosenCategoryPathno();
        return !TextUtils.isEmpty(pathno) && !"0".equals(pathno);
    }

    public boolean isSearchVtlatSet() {
        final String vtlat = getSearchVtlat();
        return !vtlat.equals("-1") && !vtlat.equals("0") && !vtlat.equals("");
    }

    /**
     * Defaults to true, so the whole-country search stays on until it is set otherwise.
     */
    public boolean isSearchWholeCountry() {
        return getPreferences().getBoolean("searchWholeCountry", true);
    }

    public void setSearchWholeCountry(boolean isSearchWholeCountry) {
        getPreferences().edit().putBoolean("searchWholeCountry", isSearchWholeCountry).apply();
    }

    /**
     * Defaults to 50 when never set; resetSearch leaves the radius unchanged.
     */
    public int getSearchRadius() {
        return getPreferences().getInt("searchRadius", 50);
    }

    /**
     * Always returns a new item, even when nothing is stored. Empty strings become null ids and
     * coordinates, and the stored name goes to fallbackText, not title. The numeric keys must hold
     * what saveSearchLocation wrote, or valueOf throws NumberFormatException.
     */
    public GeoInformationItemModel getSearchLocation() {
        SharedPreferences preferences = getPreferences();
        String lastLocationName = preferences.getString("searchLastLocationName", "");
        String cityIdStr = preferences.getString("searchCityId", "");
        String cityName = preferences.getString("searchCityName", "");
        String suburbIdStr = preferences.getString("searchSuburbId", "");
        String suburbName = preferences.getString("searchSuburbName", "");
        String zipcodeIdStr = preferences.getString("searchZipcodeId", "");
        String zipcode = preferences.getString("searchZipcode", "");
        String country = preferences.getString("searchCountry", "");
        String vtlat = preferences.getString("searchVtlat", "");
        String vtlong = preferences.getString("searchVtlong", "");
        String latitude = preferences.getString("searchLat", "");
        String longitude = preferences.getString("searchLong", "");

        final GeoInformationItemModel item = new GeoInformationItemModel();
        item.fallbackText = lastLocationName;
        item.districtId = TextUtils.isEmpty(cityIdStr) ? null : Integer.valueOf(cityIdStr);
        item.title = cityName;
        item.postalCode = country;
        item.suffix = suburbName;
        item.cityId = TextUtils.isEmpty(suburbIdStr) ? null : Integer.valueOf(suburbIdStr);
        item.prefix = zipcode;
        item.regionId = TextUtils.isEmpty(zipcodeIdStr) ? null : Integer.valueOf(zipcodeIdStr);
        item.latitude = TextUtils.isEmpty(latitude) ? null : Double.valueOf(latitude);
        item.longitude = TextUtils.isEmpty(longitude) ? null : Double.valueOf(longitude);
        item.zoomLevel = TextUtils.isEmpty(vtlat) ? null : Integer.valueOf(vtlat);
        item.precision = TextUtils.isEmpty(vtlong) ? null : Integer.valueOf(vtlong);

        return item;
    }

    /**
     * Restores the filter defaults: path "0", so hasChosenCategory is false, and sorting 1, which
     * matches getSearchSorting's default. Passing null to putString removes the key, so the
     * category name, type and icon URL read back as their defaults. Each setter applies its own
     * edit, and the query, location and radius are not reset.
     */
    public void resetSearch() {
        setLastChosenCategoryPathno("0");
        setLastChosenCategoryName(null);
        setLastChosenCategoryType(null);
        setLastChosenCategoryIconUrl(null);
        setLastChosenCategoryIsNoPrice(false);
        setNewNearbySearch(false);
        setOnlyAdsWithImagesSearch(false);
        setAdType(0);
        setCustomerType(0);
        setSearchSorting(1);
        setMinPrice("");
        setMaxPrice("");
        setOnlyFreeAds(false);
    }

    /**
     * Never returns null: absent or empty data gives an empty list, and a parse failure also
     * resets the stored value to "".
     */
    public List<ContactItemModel> getContactList() {
        String jsonContactList = getPreferences().getString("contactList", null);
        if (TextUtils.isEmpty(jsonContactList)) {
            return new ArrayList<ContactItemModel>();
        }
        try {
            Gson serializer = new Gson();
            return serializer.fromJson(jsonContactList, new ContactListTypeToken().getType());
        } catch (IllegalStateException | NumberFormatException | JsonSyntaxException e) {
            getPreferences().edit().putString("contactList", "").apply();
            return new ArrayList<ContactItemModel>();
        }
    }

    /**
     * Copies the current filters from their keys into a new SavedSearchModel. The stored ad type,
     * customer type and sorting are indexes into the model's arrays; for example, sorting 1
     * selects SORTINGS[1].
     */
    public SavedSearchModel buildSavedSearch() {
        final SavedSearchModel.SavedSearchBuilder searchBuilder = new SavedSearchModel.SavedSearchBuilder();
        searchBuilder.query = getLastQuery();
        searchBuilder.minPrice = getMinPrice();
        searchBuilder.maxPrice = getMaxPrice();
        searchBuilder.radius = getSearchRadius();
        searchBuilder.freeOnly = isOnlyFreeAds() ? 1 : 0;
        searchBuilder.categoryName = getLastChosenCategoryName();
        searchBuilder.categoryId = getLastChosenCategoryPathno();
        searchBuilder.adType = SavedSearchModel.AD_TYPES[getPreferences().getInt("adType", 0)];
        searchBuilder.customerType = SavedSearchModel.CUSTOMER_TYPES[getPreferences().getInt("customerType", 0)];
        searchBuilder.sorting = SavedSearchModel.SORTINGS[getSearchSorting()];
        searchBuilder.vtlat = getSearchVtlat();
        // searchVtlong defaults to "0" here, while the city, zipcode and suburb keys default to
        // "".
        searchBuilder.vtlon = getPreferences().getString("searchVtlong", "0");
        searchBuilder.cityId = getPreferences().getString("searchCityId", "");
        searchBuilder.cityName = getPreferences().getString("searchCityName", "");
        searchBuilder.zipcode = getPreferences().getString("searchZipcode", "");
        searchBuilder.zipcodeId = getPreferences().getString("searchZipcodeId", "");
        searchBuilder.suburbId = getPreferences().getString("searchSuburbId", "");
        searchBuilder.suburbName = getPreferences().getString("searchSuburbName", "");
        return new SavedSearchModel(searchBuilder);
    }
}
