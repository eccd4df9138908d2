/*
 * Immutable record of one saved search: query, location, category, price, radius and filter
 * settings, plus a row id. It is built either from a mutable LastSearchValues filled by the
 * caller, or from a database Cursor row read by column name. equals, hashCode and toString cover
 * every field including id, so two searches with identical filters but different ids are unequal.
 */
package lastsearch;

import android.database.Cursor;

import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;

public final class LastSearchModel {

	/**
	 * The only field assignable after construction; the values constructor leaves it at 0, while
	 * the cursor constructor fills it from _id.
	 */
	public long id;
	public final String query;
	public final String cityId;
	public final String cityName;
	public final String suburbId;
	public final String suburbName;
	public final String zipCodeId;
	public final String zipCode;
	public final String vtLat;
	public final String vtLon;
	public final String categoryId;
	public final String category;
	public final boolean isFree;
	public final String minPrice;
	public final String maxPrice;
	public final int radius;
	public final String adType;
	public final String customerType;
	public final String sorting;
	public final boolean isOnlyAdsWithImages;

	/**
	 * Copies field by field and keeps no reference to values, so later changes to that builder
	 * don't reach this model.
	 */
	public LastSearchModel(LastSearchValues values) {
		query = values.query;
		cityId = values.cityId;
		cityName = values.cityName;
		suburbId = values.suburbId;
		suburbName = values.suburbName;
		zipCodeId = values.zipCodeId;
		zipCode = values.zipCode;
		vtLat = values.vtLat;
		vtLon = values.vtLon;
		categoryId = values.categoryId;
		category = values.category;
		isFree = values.isFree;
		minPrice = values.minPrice;
		maxPrice = values.maxPrice;
		radius = values.radius;
		adType = values.adType;
		customerType = values.customerType;
		sorting = values.sorting;
		isOnlyAdsWithImages = values.isOnlyAdsWithImages;
	}

	@Override
	public final boolean equals(Object other) {
		// Starts true so the final sorting check can only lower it; every earlier mismatch returns
		// false directly.
		boolean result = true;
		if (this == other) {
			return true;
		}
		// Compares exact classes, so a null or any non-LastSearchModel argument is unequal.
		if (other == null || getClass() != other.getClass()) {
			return false;
		}
		LastSearchModel that = (LastSearchModel) other;
		// Because id takes part, a values-built model (id 0) equals a cursor-read one only once
		// its id is set to match.
		if (id != that.id) {
			return false;
		}
		if (isFree != that.isFree) {
			return false;
		}
		if (radius != that.radius) {
			return false;
		}
		// Each String pair counts as equal when both are null or equals holds; one null and one
		// non-null is unequal.
		if (query != null ? !query.equals(that.query) : that.query != null) {
			return false;
		}
		if (cityId != null ? !cityId.equals(that.cityId) : that.cityId != null) {
			return false;
		}
		if (cityName != null ? !cityName.equals(that.cityName) : that.cityName != null) {
			return false;
		}
		if (suburbId != null ? !suburbId.equals(that.suburbId) : that.suburbId != null) {
			return false;
		}
		if (suburbName != null ? !suburbName.equals(that.suburbName) : that.suburbName != null) {
			return false;
		}
		if (zipCodeId != null ? !zipCodeId.equals(that.zipCodeId) : that.zipCodeId != null) {
			return false;
		}
		if (zipCode != null ? !zipCode.equals(that.zipCode) : that.zipCode != null) {
			return false;
		}
		if (vtLat != null ? !vtLat.equals(that.vtLat) : that.vtLat != null) {
			return false;
		}
		if (vtLon != null ? !vtLon.equals(that.vtLon) : that.vtLon != null) {
			return false;
		}
		if (categoryId != null ? !categoryId.equals(that.categoryId) : that.categoryId != null) {
			return false;
		}
		if (category != null ? !category.equals(that.category) : that.category != null) {
			return false;
		}
		if (minPrice != null ? !minPrice.equals(that.minPrice) : that.minPrice != null) {
			return false;
		}
		if (maxPrice != null ? !maxPrice.equals(that.maxPrice) : that.maxPrice != null) {
			return false;
		}
		if (adType != null ? !adType.equals(that.adType) : that.adType != null) {
			return false;
		}
		if (customerType != null ? !customerType.equals(that.customerType) : that.customerType != null) {
			return false;
		}
		if (isOnlyAdsWithImages != that.isOnlyAdsWithImages) {
			return false;
		}
		// Same null rule as above, written as an assignment to result instead of an early return.
		if (sorting != null) {
			result = sorting.equals(that.sorting);
		} else if (that.sorting != null) {
			result = false;
		}
		return result;
	}

	@Override
	public final int hashCode() {
		// Folds the 64-bit id into 32 bits by XOR of its halves: id 5 gives 5, and id 4294967297
		// gives 1 ^ 1 = 0. Each following field multiplies by 31 and adds its hash, with null or
		// false adding 0 and true adding 1. It covers the same fields as equals, so equal models
		// hash equally.
		int result = (int) (id ^ (id >>> 32));
		result = 31 * result + (query != null ? query.hashCode() : 0);
		result = 31 * result + (cityId != null ? cityId.hashCode() : 0);
		result = 31 * result + (cityName != null ? cityName.hashCode() : 0);
		result = 31 * result + (suburbId != null ? suburbId.hashCode() : 0);
		result = 31 * result + (suburbName != null ? suburbName.hashCode() : 0);
		result = 31 * result + (zipCodeId != null ? zipCodeId.hashCode() : 0);
		result = 31 * result + (zipCode != null ? zipCode.hashCode() : 0);
		result = 31 * result + (vtLat != null ? vtLat.hashCode() : 0);
		result = 31 * result + (vtLon != null ? vtLon.hashCode() : 0);
		result = 31 * result + (categoryId != null ? categoryId.hashCode() : 0);
		result = 31 * result + (category != null ? category.hashCode() : 0);
		result = 31 * result + (isFree ? 1 : 0);
		result = 31 * result + (minPrice != null ? minPrice.hashCode() : 0);
		result = 31 * result + (maxPrice != null ? maxPrice.hashCode() : 0);
		result = 31 * result + radius;
		result = 31 * result + (adType != null ? adType.hashCode() : 0);
		result = 31 * result + (customerType != null ? customerType.hashCode() : 0);
		result = 31 * result + (sorting != null ? sorting.hashCode() : 0);
		result = 31 * result + (isOnlyAdsWithImages ? 1 : 0);
		return result;
	}

	@Override
	public final String toString() {
		// String values are wrapped in quotes and a null appends as the text null, so a missing
		// query prints as query='null'.
		final StringBuilder sb = new StringBuilder("LastSearchModel{");
		sb.append("id=").append(id);
		sb.append(", query='").append(query).append('\'');
		sb.append(", cityId='").append(cityId).append('\'');
		sb.append(", cityName='").append(cityName).append('\'');
		sb.append(", suburbId='").append(suburbId).append('\'');
		sb.append(", suburbName='").append(suburbName).append('\'');
		sb.append(", zipCodeId='").append(zipCodeId).append('\'');
		sb.append(", zipCode='").append(zipCode).append('\'');
		sb.append(", vtLat='").append(vtLat).append('\'');
		sb.append(", vtLon='").append(vtLon).append('\'');
		sb.append(", categoryId='").append(categoryId).append('\'');
		sb.append(", category='").append(category).append('\'');
		sb.append(", isFree=").append(isFree);
		sb.append(", minPrice='").append(minPrice).append('\'');
		sb.append(", maxPrice='").append(maxPrice).append('\'');
		sb.append(", radius=").append(radius);
		sb.append(", adType='").append(adType).append('\'');
		sb.append(", customerType='").append(customerType).append('\'');
		sb.append(", sorting='").append(sorting).append('\'');
		sb.append(", isOnlyAdsWithImages=").append(isOnlyAdsWithImages);
		sb.append('}');
		return sb.toString();
	}

	public LastSearchModel(Cursor cursor) {
		// getColumnIndex returns -1 for a missing column, so every name read here must be present
		// in the cursor's projection, and the cursor must sit on a row.
		this.id = cursor.getLong(cursor.getColumnIndex("_id"));
		this.query = cursor.getString(cursor.getColumnIndex("query"));
		this.cityId = cursor.getString(cursor.getColumnIndex("city_id"));
		this.cityName = cursor.getString(cursor.getColumnIndex("city_name"));
		this.suburbId = cursor.getString(cursor.getColumnIndex("suburb_id"));
		this.suburbName = cursor.getString(cursor.getColumnIndex("suburb_name"));
		this.zipCodeId = cursor.getString(cursor.getColumnIndex("zipcode_id"));
		this.zipCode = cursor.getString(cursor.getColumnIndex("zipcode"));
		this.vtLat = cursor.getString(cursor.getColumnIndex("vtlat"));
		this.vtLon = cursor.getString(cursor.getColumnIndex("vtlon"));
		this.categoryId = cursor.getString(cursor.getColumnIndex("category_id"));
		this.category = cursor.getString(cursor.getColumnIndex("category"));
		// Booleans are stored as integers and only exactly 1 reads as true, so 0, 2 or -1 all read
		// as false.
		this.isFree = cursor.getInt(cursor.getColumnIndex("free")) == 1;
		this.minPrice = cursor.getString(cursor.getColumnIndex("minprice"));
		this.maxPrice = cursor.getString(cursor.getColumnIndex("maxprice"));
		this.radius = cursor.getInt(cursor.getColumnIndex("radius"));
		this.adType = cursor.getString(cursor.getColumnIndex("ad_type"));
		this.customerType = cursor.getString(cursor.getColumnIndex("customer_type"));
		this.sorting = cursor.getString(cursor.getColumnIndex("sorting"));
		this.isOnlyAdsWithImages = cursor.getInt(cursor.getColumnIndex("only_ads_with_images")) == 1;
	}

	/**
	 * Mutable builder the caller fills before passing it to the LastSearchModel constructor; unset
	 * strings stay null, booleans false and radius 0.
	 */
	public static final class LastSearchValues {

		public String query;
		public String categoryId;
		public String category;
		public String cityId;
		public String cityName;
		public String suburbId;
		public String suburbName;
		public String zipCodeId;
		public String zipCode;
		public String vtLat;
		public String vtLon;
		public boolean isFree;
		public String minPrice;
		public String maxPrice;
		public int radius;
		public String adType;
		public String customerType;
		public String sorting;
		public boolean isOnlyAdsWithImages;

		/**
		 * Overwrites all eight location slots from the geo item, turning its numeric fields into
		 * decimal text, e.g. 42 becomes "42". districtId fills cityId, cityId fills suburbId,
		 * regionId fills zipCodeId, and zoomLevel and precision fill vtLat and vtLon, while title,
		 * suffix and prefix fill the name slots.
		 */
		public final void copyGeoInformation(final GeoInformationItemModel information) {
			cityId = String.valueOf(information.districtId);
			cityName = information.title;
			suburbId = String.valueOf(information.cityId);
			suburbName = information.suffix;
			zipCodeId = String.valueOf(information.regionId);
			zipCode = information.prefix;
			vtLat = String.valueOf(information.zoomLevel);
			vtLon = String.valueOf(information.precision);
		}
	}
}
