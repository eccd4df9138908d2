/*
 * Builds and sends the save request for a remembered search. buildRememberRequest wraps the given
 * search in a one-element list, writes the account identity into a JSON object and one JSON entry
 * per search into its searches array, then posts the serialised string through the API's save call
 * and returns its response. The preferences field is read by SaveRememberedSearch to build the
 * search that is passed in.
 */
package app.search;

import app.account.AccountDataLoader;
import app.network.AppPreferences;
import de.teldetec.kleinanzeigen.custcenter.domain.AccountData;
import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import kc.RememberSearchSaveResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Service that communicates with the server for remembered searches.
 */
public final class RememberedSearchService {

    public final AppPreferences preferences;

    public final TeldetecJsonApi api;

    public final AccountDataLoader requestFactory;

    public RememberedSearchService(AppPreferences preferences, TeldetecJsonApi api,
                                   AccountDataLoader requestFactory) {
        this.preferences = preferences;
        this.api = api;
        this.requestFactory = requestFactory;
    }

    /**
     * Builds the save request from the account data and the search, and sends it to the server.
     *
     * @param accountData account data with valid login
     * @param request     a single request to be handled
     * @return Response object from the server
     * @throws JSONException if any part of the creating fails.
     */
    public final RememberSearchSaveResponse buildRememberRequest(AccountData accountData,
                                                                 SavedSearchModel request) throws JSONException {
        List<SavedSearchModel> searches = new ArrayList<SavedSearchModel>(1);
        searches.add(request);

        if (searches.isEmpty()) {
            throw new IllegalArgumentException("No searches passed.");
        }

        // An elmId that is not a number leaves id at -1, and then neither elmID nor securityKey is
        // written, while deviceID is sent in every case. For example elmId "1234" writes elmID
        // 1234 plus the security key.
        long id = -1;
        try {
            id = Long.parseLong(accountData.elmId);
        } catch (NumberFormatException e) {
        }

        JSONObject object = new JSONObject();

        if (id != -1) {
            object.put("elmID", id);
            object.put("securityKey", accountData.securityKey);
        }
        object.put("deviceID", accountData.deviceId);

        // Each search becomes one object in the searches array.
        JSONArray array = new JSONArray();
        for (SavedSearchModel item : searches) {
            JSONObject entry = new JSONObject();

            String query = item.query;
            String zipCodeId = item.zipcodeId;
            String suburbId = item.suburbId;
            String priceMax = item.maxPrice;
            String priceMin = item.minPrice;

            entry.put("search", query);

            // City, suburb and zip code ids are written as longs only when they parse to something
            // other than -1; an unparseable, null or "-1" value omits the key. For example cityId
            // "17" writes cityid 17, while "" leaves it out.
            long cityId = -1;
            try {
                cityId = Long.parseLong(item.cityId);
            } catch (NumberFormatException e) {
                e.getMessage();
            }
            if (cityId != -1) {
                try {
                    cityId = Long.parseLong(item.cityId);
                } catch (NumberFormatException e) {
                    e.getMessage();
                }
                entry.put("cityid", cityId);
            }

            long id1 = -1;
            try {
                id1 = Long.parseLong(suburbId);
            } catch (NumberFormatException e) {
                e.getMessage();
            }
            if (id1 != -1) {
                id1 = -1;
                try {
                    id1 = Long.parseLong(suburbId);
                } catch (NumberFormatException e) {
                    e.getMessage();
                }
                entry.put("suburbid", id1);
            }

            long id2 = -1;
            try {
                id2 = Long.parseLong(zipCodeId);
            } catch (NumberFormatException e) {
                e.getMessage();
            }
            if (id2 != -1) {
                id2 = -1;
                try {
                    id2 = Long.parseLong(zipCodeId);
                } catch (NumberFormatException e) {
                    e.getMessage();
                }
                entry.put("zipcodeid", id2);
            }

            // Prices are checked as doubles but written as the original strings, and only when
            // above zero: "0", "abc" or null leave pricemin out, while "12.5" writes "12.5".
            // Catching Exception also covers the NullPointerException that parseDouble throws on
            // null.
            double priceMinVal = -1;
            try {
                priceMinVal = Double.parseDouble(priceMin);
            } catch (Exception e) {
                e.getMessage();
            }
            if (priceMinVal > 0) {
                entry.put("pricemin", priceMin);
            }

            double priceMaxVal = -1;
            try {
                priceMaxVal = Double.parseDouble(priceMax);
            } catch (Exception e) {
                e.getMessage();
            }

            if (priceMaxVal > 0) {
                entry.put("pricemax", priceMax);
            }
            // In org.json, put with a null value removes the key, so a null category id, ad type,
            // sorting or name leaves that key out of the entry.
            entry.put("catid", item.categoryId);
            // price is "FREE" for free searches and an empty string otherwise, so this key is
            // always present.
            entry.put("price", item.isFree() ? "FREE" : "");
            entry.put("radius", item.getRadius());
            entry.put("dealtype", item.adType);
            String customerType = item.customerType;
            // customerType maps to commercial 0 for "private" and 1 for "commercial",
            // case-insensitively; any other value, null included, omits the key.
            if ("private".equalsIgnoreCase(customerType)) {
                entry.put("commercial", 0);
            } else if ("commercial".equalsIgnoreCase(customerType)) {
                entry.put("commercial", 1);
            }
            entry.put("sorting", item.sorting);
            entry.put("name", item.name);

            array.put(entry);
        }

        object.put("searches", array);
        // The whole object goes out as one JSON string; a JSONException from building it
        // propagates to the caller, as does anything the API call throws.
        return api.rememberSearchSave(object.toString());
    }
}
