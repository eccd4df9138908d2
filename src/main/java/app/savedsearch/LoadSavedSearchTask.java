/*
 * Runs one page of the last search when call() is invoked, and blocks until it completes. It reads
 * every filter from the service's AppPreferences, maps stored indices to API codes, and fetches
 * ads with webApi.getAds. It then wraps the response in Observable.just. The stored
 * searchLastTimestamp is consumed and set on the result as its header separator date; when none is
 * stored, the date falls back to one calendar day before now.
 */
package app.savedsearch;

import rx.Observable;
import rx.functions.Func0;
import android.text.TextUtils;


import app.network.AppPreferences;

import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.service.LoadListDataService;
import de.teldetec.kleinanzeigen.util.TextUtil;

import ads.AdListResponse;

import account.UserCredentials;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import retrofit.RetrofitError;


public final class LoadSavedSearchTask implements Func0 {

	public final LoadListDataService service;
	public final int page;
	public final int pageSize;

	public LoadSavedSearchTask(final LoadListDataService service, final int page, final int pageSize) {
		this.service = service;
		this.page = page;
		this.pageSize = pageSize;
	}

	@Override
	public final Object call() {

		String categoryNumber;
		String userId;
		String userToken;
		String priceMinimum;
		String priceMaximum;

		final int adPage = this.page;
		final int adPageSize = this.pageSize;

		final LoadListDataService service = this.service;

		final TeldetecJsonApi webApi = service.api;
		final AppPreferences simplePrefs = service.accountManager;

		service.getApplicationContext();

		Date latestInstantForHeaderSeparator;
		if (simplePrefs.getPreferences().contains("searchLastTimestamp")) {
			latestInstantForHeaderSeparator = new Date(simplePrefs.getPreferences().getLong("searchLastTimestamp", 0L));
		} else {
			final Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.DAY_OF_YEAR, -1);
			latestInstantForHeaderSeparator = calendar.getTime();
		}

		// Removal happens on every call, so the timestamp is used once, and the next call falls
		// back to one day ago unless it is stored again.
		simplePrefs.getPreferences().edit().remove("searchLastTimestamp").apply();

		categoryNumber = simplePrefs.getLastChosenCategoryPathno();
		String cleanQuery = simplePrefs.getLastQuery();

		final int adTypeIndex = simplePrefs.getPreferences().getInt("adType", 0);
		int customerTypeIndex = simplePrefs.getPreferences().getInt("customerType", 0);
		int sortingTypeIndex = simplePrefs.getSearchSorting();
		boolean isOnlyFree = simplePrefs.isOnlyFreeAds();
		boolean isNoPrice = simplePrefs.getPreferences().getBoolean("lastChosenCategoryIsNoPrice", false);

		boolean newNearbySearch = simplePrefs.getPreferences().getBoolean("isNewNearbySearch", false);
		boolean isOnlyWithImages = simplePrefs.getPreferences().getBoolean("isOnlyAdsWithImagesSearch", false);

		String deviceId = simplePrefs.getDeviceId();
		String stringLatitude = simplePrefs.getSearchVtlat();
		String stringLongitude = simplePrefs.getPreferences().getString("searchVtlong", "0");
		Integer radius = simplePrefs.getSearchRadius();

		String priceString = null;

		// FREE is sent only when only-free is on and the category is not no-price; in that case
		// the min and max prices below are null.
		if (isOnlyFree && !isNoPrice) {
			priceString = "FREE";
		}

		//ADTYPE
		String adType = null;
		// A stored index outside AD_TYPES, including a negative one, falls back to OFWA.
		try {
			adType = SavedSearchModel.AD_TYPES[adTypeIndex];
		} catch (IndexOutOfBoundsException e) {
			adType = "OFWA";
		}

		String customerTypeString = "";
		try {
			// An out-of-range customer type gives an empty string, which adds no tag below.
			customerTypeString = SavedSearchModel.CUSTOMER_TYPES[customerTypeIndex];
		} catch (IndexOutOfBoundsException e) {
			customerTypeString = "";
		}

		String sortingString = null;
		// Indices below 4 read SORTINGS directly; for example, 4 or 7 both give
		// distance,datetime_desc.
		if (sortingTypeIndex < 4) {
			sortingString = SavedSearchModel.SORTINGS[sortingTypeIndex];
		} else {
			sortingString = "distance,datetime_desc";
		}

		if (!isOnlyFree && !isNoPrice) {
			priceMinimum = simplePrefs.getMinPrice();
			priceMaximum = simplePrefs.getMaxPrice();
		} else {
			priceMinimum = null;
			priceMaximum = null;
		}

		//czy szuka w pobliżu
		String since = null;

		// For a nearby search, the first quick-search history entry becomes a UTC ISO timestamp;
		// an entry of 0 or less leaves since null, so no time filter is sent.
		if (newNearbySearch) {
			long lastSearchedAt = simplePrefs.getQuickSearchDateHistory().get(0);
			if (lastSearchedAt > 0) {
				Date lastSearchedAtDate = new Date(lastSearchedAt);
				String pattern = "yyyy-MM-dd'T'HH:mm:ss'Z'";
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.US);
				simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
				since = simpleDateFormat.format(lastSearchedAtDate);
			}
		}


		Integer distance = null;
		ArrayList<String> specialTags = new ArrayList<String>();

		String tagString = null;

		if (!TextUtils.isEmpty(customerTypeString)) {
			specialTags.add(customerTypeString);
		}

		if (isOnlyWithImages) {
			specialTags.add("images");
		}

		// With no customer type and the images flag off, the joined list is empty.
		tagString = TextUtil.joinWithComma(specialTags);

		// Logged-out searches send both the user id and the token as null.
		if(simplePrefs.isLoggedIn()) {
			UserCredentials user = simplePrefs.getUserCredentials();
			userId = user.elmId;
			userToken = user.securityKey;
		} else {
			userId = null;
			userToken = null;
		}

		if (radius.intValue() != 999999999 && !simplePrefs.isSearchWholeCountry()) {
			distance = radius;

			// Radii of 1000 or more are capped: 1500 becomes 999, while 800 is sent as 800.
			if (distance >= 1000) {
				distance = 999;
			}
		} else {
			// Sentinel radius or whole-country search: no location filter
			stringLatitude = null;
			stringLongitude = null;
			distance = null;
		}

		AdListResponse v;
		try {
			v = webApi.getAds(cleanQuery, priceString, priceMinimum, priceMaximum, adType, sortingString, categoryNumber, stringLatitude, stringLongitude, null, null, tagString, distance, Integer.valueOf(adPage),
					since, Integer.valueOf(adPageSize), deviceId, userId, userToken);
		} catch (RetrofitError e) {
			e.getMessage();

			throw e;
		}

		// The separator date is applied only when the response has a result, but the stored
		// timestamp was already removed either way.
		if (v.hasResult()) {
			v.getResult().setHeaderSeparatorDate(latestInstantForHeaderSeparator);
		}

		// Always a single value; failures surface only as the thrown error.
		return Observable.just(v);

	}


}
