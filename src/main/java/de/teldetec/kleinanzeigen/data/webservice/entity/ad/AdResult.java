/*
 * Holds one classified ad as received from the web service through Gson, and moves it between
 * three other forms: an Android Parcel, a database row read through a Cursor, and ContentValues
 * for writing such a row. The Gson-annotated fields mirror the JSON keys. A few public fields,
 * such as location, dbImageList, favourite, draft and rowId, exist only on the app side and are
 * filled from the database or set by callers. The date is kept in memory in the form of
 * AppUtils.rfcDateFormat and converted to and from AppUtils.isoDateTimeFormat text at the database
 * boundary. Images live in twenty numbered pic columns in the database but in a list in memory.
 * Helper methods derive display values from the raw strings: contacts, category name, price type,
 * insert flags, geo data and a sized thumbnail URL.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.ad;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;

import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;

import app.util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Encapsulated result data object.
 *
 */
public class AdResult implements Parcelable {

    /**
     * Price type labels keyed by price type identifier.
     */
    public static final SparseArray<String> priceTypeLabels;

    static {
        // Five labels keyed by int. hasPriceType compares priceType against these, ignoring case.
        // Key -1 sits alongside 0 to 3, so a lookup of any other key yields null.
        priceTypeLabels = new SparseArray<String>(5);
        priceTypeLabels.put(0, "fp");
        priceTypeLabels.put(1, "vhb");
        priceTypeLabels.put(2, "vhs");
        priceTypeLabels.put(3, "zu verschenken");
        priceTypeLabels.put(-1, "nopric");
    }

    /**
     * Rebuilds instances through the Parcel constructor, which must read the fields in exactly the
     * order writeToParcel writes them.
     */
    public static final Creator<AdResult> CREATOR = new Creator<AdResult>() {
        @Override
        public AdResult createFromParcel(Parcel in) {
            return new AdResult(in);
        }

        @Override
        public AdResult[] newArray(int size) {
            return new AdResult[size];
        }
    };

    @Expose
    @SerializedName("headline")
    private String headline;
    @Expose
    @SerializedName("text")
    private String text;
    @Expose
    @SerializedName("structtext")
    private String structText;
    @Expose
    @SerializedName("price")
    private String price;
    /**
     * Compared against priceTypeLabels by hasPriceType.
     */
    @Expose
    @SerializedName("pricetype")
    private String priceType;
    @Expose
    @SerializedName("pricecurrency")
    private String priceCurrency;
    /**
     * Nullable. hasDeliveryOptions treats null as false, and both the parcel and ContentValues
     * flatten null to false as well.
     */
    @Expose
    @SerializedName("hasDeliveryOptions")
    private Boolean isHasDeliveryOptions;
    @Expose
    @SerializedName("deliveryOption")
    private String deliveryOption;
    @Expose
    @SerializedName("distance")
    private String distance;
    /**
     * email and phone carry no Expose or SerializedName annotations. They are filled from the
     * database cursor or a parcel and written back by toContentValues.
     */
    public String email;
    public String phone;
    /**
     * Read from and stored in the category_id column by the Cursor constructor and
     * toContentValues.
     */
    @Expose
    @SerializedName("placeid")
    private String placeId;
    @Expose
    @SerializedName("catname")
    private String catName;
    @Expose
    @SerializedName("catpathname")
    private String catPathName;
    @Expose
    @SerializedName("catpathnos")
    private String catPathNos;
    @Expose
    @SerializedName("catinsertflags")
    private String catInsertFlags;
    @Expose
    @SerializedName("customertype")
    private String customerType;
    @Expose
    @SerializedName("customerregistrationdate")
    private String customerRegistrationDate;
    /**
     * Comes from the JSON key classtype but lives in the adtype column in the database.
     */
    @Expose
    @SerializedName("classtype")
    private String adType;
    @Expose
    @SerializedName("hrefurl")
    private String hrefUrl;
    @Expose
    @SerializedName("customerurl")
    private String customerUrl;
    @Expose
    @SerializedName("facebookid")
    private String facebookId;
    @Expose
    @SerializedName("timestamp")
    private String timestamp;
    @Expose
    @SerializedName("adsource")
    private String adSource;
    @Expose
    @SerializedName("adimages")
    private String adImages;

    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName("cityid")
    private String cityId;
    @Expose
    @SerializedName("citylatdecimal")
    private String cityLatDecimal;
    @Expose
    @SerializedName("citylondecimal")
    private String cityLonDecimal;
    @Expose
    @SerializedName("zipcodeid")
    private String zipCodeId;
    @Expose
    @SerializedName("suburbid")
    private String suburbId;
    @Expose
    @SerializedName("cityzip")
    private String cityZip;
    /** the constructed city name (cityZip + city) */
    public String location;
    @Expose
    @SerializedName("adnumber")
    private String adNumber;
    @Expose
    @SerializedName("adpassword")
    private String adPassword;
    @Expose
    @SerializedName("adstatus")
    private String adStatus;
    /**
     * Held as the text "1" or "0". isProofReading treats anything but "1", including null, as
     * false, while the database column stores it as the integer 1 or 0.
     */
    @Expose
    @SerializedName("proofreading")
    private String proofReading;
    /**
     * Its JSON key is cusno and its database column is customernumber.
     */
    @Expose
    @SerializedName("cusno")
    private String customerNo;
    @Expose
    @SerializedName("showOtherCustomerAds")
    private boolean showOtherCustomerAds;

    /**
     * Nullable: a missing JSON key leaves null, which isActive, writeToParcel and toContentValues
     * all read as true.
     */
    @Expose
    @SerializedName("active")
    private Boolean isActive;

    /**
     * Is a favourite ad?
     */
    public boolean favourite;
    /**
     * Set from the is_draft column and persisted there; it has no JSON key.
     */
    public boolean draft;
    @Expose
    @SerializedName("date")
    private String date;
    /**
     * Image URLs taken in order from the pic1 to pic20 columns, keeping only non-empty values.
     * toContentValues writes them back to the same columns.
     */
    public List<String> dbImageList;
    @Expose
    @SerializedName("AdImage")
    private List<AdImage> adImageList;
    @Expose
    @SerializedName("AdContact")
    private List<AdContact> adContactList;
    @Expose
    @SerializedName("Struct")
    private List<StructData> structDataList;
    @Expose
    @SerializedName("Upsells")
    private List<AdUpsell> adUpsellList;
    /**
     * the url to the thumbnail of this ad
     */
    public String listThumbnailUrl;
    /**
     * click count
     */
    public String clickCount;
    /**
     * the date of the last search
     */
    public Date lastSearchDate;
    @Expose
    @SerializedName("showUpsellButton")
    private boolean showUpsellButton;
    @Expose
    @SerializedName("recommendedUpsell")
    private String recommendedUpsell;
    @Expose
    @SerializedName("isautopush")
    private boolean isAutoPush;
    /**
     * There are two auto-push flags. This primitive one, from isautopushactive, is parceled and
     * persisted. The nullable autoPushActive below is set only by JSON or setAutoPushActive.
     */
    @Expose
    @SerializedName("isautopushactive")
    private boolean isAutoPushActive;
    @Expose
    @SerializedName("autoPushActive")
    private Boolean autoPushActive;
    @Expose
    @SerializedName("autoPushFrequency")
    private Integer autoPushFrequency;
    @Expose
    @SerializedName("autoPushHeader")
    private String autoPushHeader;
    @Expose
    @SerializedName("autoPushHeaderColour")
    private String autoPushHeaderColour;
    @Expose
    @SerializedName("autoPushDescription")
    private String autoPushDescription;
    @Expose
    @SerializedName("isbookmarked")
    private boolean isBookmarked;
    @Expose
    @SerializedName("istopad")
    private boolean isTop;
    @Expose
    @SerializedName("istoplist")
    private boolean isTopList;
    @Expose
    @SerializedName("ishighlighted")
    private boolean isHighlighted;
    /**
     * The number of found ads for user ad
     */
    @Expose
    @SerializedName("countFound")
    private int countFound;
    /**
     * The number of opened ads for user ad
     */
    @Expose
    @SerializedName("countOpenend")
    private int countOpened;
    /**
     * The number of bookmarked ads for user ad
     */
    @Expose
    @SerializedName("countBookmarked")
    private int countBookmarked;
    /**
     * primary key of this ad
     */
    public long rowId;

    /**
     * Gson can use this constructor and then set the annotated fields. Until then every field
     * keeps its Java default, so isActive stays null and reads as true.
     */
    public AdResult() {
    }

    public final String getAdNumber() {
        return adNumber;
    }

    public final void setAdNumber(String adNumber) {
        this.adNumber = adNumber;
    }

    public final String getAdPassword() {
        return adPassword;
    }

    public final void setAdPassword(String adPassword) {
        this.adPassword = adPassword;
    }

    public final void setProofReading(boolean isProofReading) {
        this.proofReading = isProofReading ? "1" : "0";
    }

    public final boolean isProofReading() {
        return "1".equals(proofReading);
    }

    /**
     * @return Returns true if the ad status is one of the special status codes.
     */
    public final boolean hasSpecialAdStatus() {
        // Compares the raw status text against five fixed codes. A null status gives false, as
        // does text that differs from a code only in form, such as a leading zero.
        return Arrays.asList("2313", "2314", "2568", "2575", "2576").contains(adStatus);
    }

    /**
     * @return Returns the active flag of the ad, true if the flag is not set.
     */
    public final boolean isActive() {
        return this.isActive == null || this.isActive.booleanValue();
    }

    public final void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    public final String getHeadline() {
        return headline;
    }

    public final void setHeadline(String headline) {
        this.headline = headline;
    }

    public final String getText() {
        return text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final String getStructText() {
        return structText;
    }

    public final String getPrice() {
        return price;
    }

    public final void setPrice(String price) {
        this.price = price;
    }

    public final String getPriceType() {
        return priceType;
    }

    public final void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public final String getCity() {
        return city;
    }

    public final String getCityId() {
        return cityId;
    }

    public final String getCityLatDecimal() {
        return cityLatDecimal;
    }

    public final String getCityLonDecimal() {
        return cityLonDecimal;
    }

    public final String getCityZip() {
        return cityZip;
    }

    public final String getCountry() {
        return country;
    }

    public final boolean hasDeliveryOptions() {
        return this.isHasDeliveryOptions != null ? this.isHasDeliveryOptions.booleanValue() : false;
    }

    public final String getDeliveryOption() {
        return deliveryOption;
    }

    public final String getDistance() {
        return distance;
    }

    /**
     * @return Returns the value of the H type contact from {@link #adContactList}, falling back to the T type contact.
     */
    public final String getContactValue() {
        // Scans the whole list without stopping, so the last H contact and the last T contact win.
        // An H value that is null or empty falls back to the T value, which may itself be null.
        // These locals shadow the public email and phone fields, which are neither read nor
        // changed here.
        if (adContactList != null && !adContactList.isEmpty()) {
            String email = null;
            String phone = null;
            for (AdContact contact : adContactList) {
                if (contact.isTypeH()) {
                    email = contact.getContact();
                }
                if (contact.isTypeT()) {
                    phone = contact.getContact();
                }
            }
            return !TextUtils.isEmpty(email) ? email : phone;
        }
        return null;
    }

    public final void updateLocation() {
        // Joins cityZip and city with one space, and a null part prints as the text null: zip 1234
        // with city null gives "1234 null". location is not recomputed automatically, so call this
        // after the parts change.
        location = cityZip + " " + city;
    }

    public final GeoInformationItemModel toGeoInformationItemModel() {
        // The field names cross over: cityId feeds districtId, zipCodeId feeds regionId, suburbId
        // feeds cityId, and country feeds postalCode.
        GeoInformationItemModel model = new GeoInformationItemModel();
        model.fallbackText = location;
        model.title = city;
        // An empty id or the literal text null maps to null. Any other value goes through
        // Integer.valueOf, which throws NumberFormatException for non-numeric text such as "12a".
        model.districtId = TextUtils.isEmpty(cityId) || cityId.equals("null") ? null : Integer.valueOf(cityId);
        model.prefix = cityZip;
        model.regionId = TextUtils.isEmpty(zipCodeId) || zipCodeId.equals("null") ? null : Integer.valueOf(zipCodeId);
        model.cityId = TextUtils.isEmpty(suburbId) || suburbId.equals("null") ? null : Integer.valueOf(suburbId);
        model.postalCode = country;
        return model;
    }

    public final void applyGeoInformation(GeoInformationItemModel model) {
        // Inverse of toGeoInformationItemModel over the same crossed fields, leaving city as it
        // is. A null Integer id becomes the text "null" through String.valueOf, and
        // toGeoInformationItemModel turns that back into null.
        this.location = model.toString();
        this.cityId = String.valueOf(model.districtId);
        this.suburbId = String.valueOf(model.cityId);
        this.cityZip = model.prefix;
        this.zipCodeId = String.valueOf(model.regionId);
        this.country = model.postalCode;
    }

    public final String getPlaceId() {
        return placeId;
    }

    public final void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public final String getZipCodeId() {
        return zipCodeId;
    }

    public final String getSuburbId() {
        return suburbId;
    }

    public final String getCatName() {
        return catName;
    }

    public final void setCatName(String catName) {
        this.catName = catName;
    }

    public final String getCatPathName() {
        return catPathName;
    }

    public final String getCategoryDisplayName() {
        // Falls back to the category path name when catName is null or empty.
        return TextUtils.isEmpty(catName) ? catPathName : catName;
    }

    public final String getCatPathNos() {
        return catPathNos;
    }

    public final void setCatPathNos(String catPathNos) {
        this.catPathNos = catPathNos;
    }

    public final String getCustomerType() {
        return customerType;
    }

    public final void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public final String getCustomerNo() {
        return customerNo;
    }

    public final String getCustomerRegistrationDate() {
        return customerRegistrationDate;
    }

    public final String getAdType() {
        return adType;
    }

    public final void setAdType(String adType) {
        this.adType = adType;
    }

    public final String getHrefUrl() {
        return hrefUrl;
    }

    public final void setHrefUrl(String hrefUrl) {
        this.hrefUrl = hrefUrl;
    }

    public final String getCustomerUrl() {
        return customerUrl;
    }

    public final String getDate() {
        return date;
    }

    /**
     * <strong>Warning!</strong> Be aware of null values.
     *
     * @return Returns the first contact of type H, else the last contact of type T.
     */
    public final AdContact getPrimaryContact() {
        AdContact primaryContact = null;
        if (adContactList != null && !adContactList.isEmpty()) {
            // Returns at the first H contact, so any T contacts seen before it are dropped.
            // Without an H contact it returns the last T contact, and it returns null if neither
            // type occurs or the list is null or empty.
            for (AdContact contact : adContactList) {
                if (contact.isTypeT()) {
                    primaryContact = contact;
                } else if (contact.isTypeH()) {
                    return contact;
                }
            }
        }
        return primaryContact;
    }

    /**
     * <strong>Warning!</strong> Be aware of null values.
     *
     * @return Returns the value of the first contact of type E, or null.
     */
    public final String getTypeEContactValue() {
        if (adContactList != null && !adContactList.isEmpty()) {
            for (AdContact contact : adContactList) {
                if (contact.isTypeE()) {
                    return contact.getContact();
                }
            }
        }
        return null;
    }

    public final List<StructData> getStructDataList() {
        return structDataList;
    }

    public final AdUpsell getPreferredUpsell() {
        // Returns the first upsell in list order whose isActive is true, or null when none is
        // active or the list is null or empty.
        if (hasAdUpsells()) {
            for (AdUpsell upsell : adUpsellList) {
                if (upsell.isActive()) {
                    return upsell;
                }
            }
        }
        return null;
    }

    public final List<AdUpsell> getAdUpsellList() {
        return adUpsellList;
    }

    public final boolean isShowUpsellButton() {
        return showUpsellButton;
    }

    @Deprecated
    public final boolean isAutoPushActive() {
        return isAutoPushActive;
    }

    /**
     * <strong>Warning! Be aware of the nullable type.</strong>
     */
    public final Boolean getAutoPushActive() {
        return autoPushActive;
    }

    public final void setAutoPushActive(boolean autoPushActive) {
        this.autoPushActive = autoPushActive;
    }

    public final void setAutoPushFrequency(int autoPushFrequency) {
        this.autoPushFrequency = autoPushFrequency;
    }

    public final Integer getAutoPushFrequency() {
        return autoPushFrequency;
    }

    public final void setAutoPushHeader(String autoPushHeader) {
        this.autoPushHeader = autoPushHeader;
    }

    public final void setAutoPushHeaderColour(String autoPushHeaderColour) {
        this.autoPushHeaderColour = autoPushHeaderColour;
    }

    public final void setAutoPushDescription(String autoPushDescription) {
        this.autoPushDescription = autoPushDescription;
    }

    public final String getAutoPushDescription() {
        return autoPushDescription;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setBookmarked(boolean isBookmarked) {
        this.isBookmarked = isBookmarked;
    }

    public final boolean isBookmarked() {
        return isBookmarked;
    }

    public final boolean isTop() {
        return isTop;
    }

    public final boolean isTopList() {
        return isTopList;
    }

    public final boolean isHighlighted() {
        return isHighlighted;
    }

    public final boolean isAutoPush() {
        return isAutoPush;
    }

    public final void setAutoPush(boolean isAutoPush) {
        this.isAutoPush = isAutoPush;
    }

    public final boolean isShowOtherCustomerAds() {
        return showOtherCustomerAds;
    }

    public final List<AdContact> getAdContactList() {
        return adContactList;
    }

    public final List<AdImage> getAdImageList() {
        return adImageList;
    }

    public final int getCountFound() {
        return countFound;
    }

    public final int getCountOpened() {
        return countOpened;
    }

    public final int getCountBookmarked() {
        return countBookmarked;
    }

    public final boolean hasAdUpsells() {
        return adUpsellList != null && adUpsellList.size() > 0;
    }

    public final boolean hasStructData() {
        return structDataList != null && !structDataList.isEmpty();
    }

    public final boolean hasPriceType(int flag) {
        // An unknown flag makes the label lookup return null, and equalsIgnoreCase(null) is false,
        // so only keys -1 to 3 can match. For example, priceType "VHB" matches flag 1 because case
        // is ignored.
        return !TextUtils.isEmpty(priceType) && priceType.equalsIgnoreCase(priceTypeLabels.get(flag));
    }

    public final String getAdSource() {
        return adSource;
    }

    public final String getCatInsertFlags() {
        return catInsertFlags;
    }

    public final void setCatInsertFlags(String catInsertFlags) {
        this.catInsertFlags = catInsertFlags;
    }

    /**
     *
     * @return Returns true if the insert flags contain CONTMOB.
     */
    public final boolean isContactMobile() {
        // A plain substring test on the raw flag text, so any flag text that contains CONTMOB
        // counts.
        return catInsertFlags != null && catInsertFlags.contains("CONTMOB");
    }

    /**
     *
     * @return Returns true for any ad without contact options.
     */
    public final boolean isNoContact() {
        // CONTMOB overrides the other two: "NOCONT CONTMOB" gives false, "BOXREQ" alone gives
        // true, and a null flag string gives false.
        return catInsertFlags != null
                && (catInsertFlags.contains("NOCONT") || catInsertFlags.contains("BOXREQ"))
                && !catInsertFlags.contains("CONTMOB");
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The write order is a contract with the Parcel constructor. Adding, removing or moving a
        // field here needs the same change there, or every later field is read from the wrong
        // position.
        dest.writeLong(this.rowId);
        dest.writeString(this.adNumber);
        dest.writeString(this.adPassword);
        dest.writeString(this.adStatus);
        dest.writeString(this.adSource);
        dest.writeString(this.proofReading);
        dest.writeString(this.headline);
        dest.writeString(this.text);
        dest.writeString(this.structText);
        dest.writeString(this.price);
        dest.writeString(this.priceCurrency);
        dest.writeString(this.priceType);
        dest.writeString(this.city);
        dest.writeString(this.cityId);
        dest.writeString(this.cityZip);
        dest.writeString(this.zipCodeId);
        dest.writeString(this.suburbId);
        dest.writeString(this.country);
        dest.writeString(this.location);
        dest.writeString(this.cityLatDecimal);
        dest.writeString(this.cityLonDecimal);
        // A null delivery flag is written as 0 and so reads back as false, not null.
        dest.writeByte(this.isHasDeliveryOptions != null && isHasDeliveryOptions.booleanValue() ? (byte) 1 : 0);
        dest.writeString(this.deliveryOption);
        dest.writeString(this.distance);
        dest.writeString(this.email);
        dest.writeString(this.phone);
        dest.writeString(this.placeId);
        dest.writeString(this.catName);
        dest.writeString(this.catPathName);
        dest.writeString(this.catPathNos);
        dest.writeString(this.catInsertFlags);
        dest.writeString(this.customerType);
        dest.writeString(this.customerRegistrationDate);
        dest.writeString(this.adType);
        dest.writeString(this.hrefUrl);
        dest.writeString(this.customerUrl);
        dest.writeString(this.facebookId);
        dest.writeString(this.date);
        dest.writeString(this.timestamp);
        dest.writeString(this.adImages);
        dest.writeByte(this.favourite ? (byte) 1 : 0);
        dest.writeByte(this.draft ? (byte) 1 : 0);
        // The lists may be null. writeStringList and writeTypedList record that, and the matching
        // create calls in the constructor then return null.
        dest.writeStringList(this.dbImageList);
        dest.writeTypedList(this.adImageList);
        dest.writeTypedList(this.adContactList);
        dest.writeTypedList(this.structDataList);
        dest.writeTypedList(this.adUpsellList);
        dest.writeString(this.listThumbnailUrl);
        dest.writeString(this.clickCount);
        // -1 marks a missing date, and the constructor maps -1 back to null.
        dest.writeLong(this.lastSearchDate != null ? this.lastSearchDate.getTime() : -1);
        dest.writeInt(this.countFound);
        dest.writeInt(this.countOpened);
        dest.writeInt(this.countBookmarked);
        dest.writeByte(this.isAutoPush ? (byte) 1 : 0);
        dest.writeByte(this.isAutoPushActive ? (byte) 1 : 0);
        // A null active flag is written as 1, matching isActive(). The restored object reports the
        // same value, though as a non-null Boolean.
        dest.writeByte(isActive == null || isActive.booleanValue() ? (byte) 1 : 0);
    }

    /**
     * Only the fields written by writeToParcel are restored. The rest keep their Java defaults,
     * among them showUpsellButton, recommendedUpsell, isBookmarked, isTop, isTopList,
     * isHighlighted, showOtherCustomerAds, customerNo and the nullable auto-push fields.
     */
    public AdResult(Parcel in) {
        this.rowId = in.readLong();
        this.adNumber = in.readString();
        this.adPassword = in.readString();
        this.adStatus = in.readString();
        this.adSource = in.readString();
        this.proofReading = in.readString();
        this.headline = in.readString();
        this.text = in.readString();
        this.structText = in.readString();
        this.price = in.readString();
        this.priceCurrency = in.readString();
        this.priceType = in.readString();
        this.city = in.readString();
        this.cityId = in.readString();
        this.cityZip = in.readString();
        this.zipCodeId = in.readString();
        this.suburbId = in.readString();
        this.country = in.readString();
        this.location = in.readString();
        this.cityLatDecimal = in.readString();
        this.cityLonDecimal = in.readString();
        this.isHasDeliveryOptions = in.readByte() != 0;
        this.deliveryOption = in.readString();
        this.distance = in.readString();
        this.email = in.readString();
        this.phone = in.readString();
        this.placeId = in.readString();
        this.catName = in.readString();
        this.catPathName = in.readString();
        this.catPathNos = in.readString();
        this.catInsertFlags = in.readString();
        this.customerType = in.readString();
        this.customerRegistrationDate = in.readString();
        this.adType = in.readString();
        this.hrefUrl = in.readString();
        this.customerUrl = in.readString();
        this.facebookId = in.readString();
        this.date = in.readString();
        this.timestamp = in.readString();
        this.adImages = in.readString();
        this.favourite = in.readByte() != 0;
        this.draft = in.readByte() != 0;
        this.dbImageList = in.createStringArrayList();
        this.adImageList = in.createTypedArrayList(AdImage.CREATOR);
        this.adContactList = in.createTypedArrayList(AdContact.CREATOR);
        this.structDataList = in.createTypedArrayList(StructData.CREATOR);
        this.adUpsellList = in.createTypedArrayList(AdUpsell.CREATOR);
        this.listThumbnailUrl = in.readString();
        this.clickCount = in.readString();
        long tmpLastSearchDate = in.readLong();
        this.lastSearchDate = tmpLastSearchDate == -1 ? null : new Date(tmpLastSearchDate);
        this.countFound = in.readInt();
        this.countOpened = in.readInt();
        this.countBookmarked = in.readInt();
        this.isAutoPush = in.readByte() != 0;
        this.isAutoPushActive = in.readByte() != 0;
        this.isActive = in.readByte() != 0;
    }

    public AdResult(Cursor cursor) {
        // Every column is optional. Each block first checks getColumnIndex for -1, so a projection
        // with only some columns leaves the other fields at their defaults.
        if (cursor == null) {
            throw new IllegalArgumentException("cursor cannot be null");
        }

        // _id feeds rowId, which toContentValues does not write back.
        if (cursor.getColumnIndex("_id") != -1) {
            this.rowId = cursor.getLong(cursor.getColumnIndex("_id"));
        }

        if (cursor.getColumnIndex("headline") != -1) {
            this.headline = cursor.getString(cursor.getColumnIndex("headline"));
        }

        if (cursor.getColumnIndex("text") != -1) {
            this.text = cursor.getString(cursor.getColumnIndex("text"));
        }

        if (cursor.getColumnIndex("structtext") != -1) {
            this.structText = cursor.getString(cursor.getColumnIndex("structtext"));
        }

        // The password column fills adPassword. getColumnIndexOrThrow does not throw here because
        // the index was just found.
        if (cursor.getColumnIndex("password") != -1) {
            this.adPassword = cursor.getString(cursor.getColumnIndexOrThrow("password"));
        }

        if (cursor.getColumnIndex("adnumber") != -1) {
            this.adNumber = cursor.getString(cursor.getColumnIndex("adnumber"));
        }

        if (cursor.getColumnIndex("adstatus") != -1) {
            this.adStatus = cursor.getString(cursor.getColumnIndex("adstatus"));
        }

        if (cursor.getColumnIndex("active") != -1) {
            // Integer 0 means inactive and any other value means active. If the column is absent,
            // isActive stays null and reads as true.
            this.isActive = cursor.getInt(cursor.getColumnIndex("active")) != 0;
        }

        if (cursor.getColumnIndex("proof_reading") != -1) {
            // Converts the integer column into the "1"/"0" text form kept in memory.
            this.proofReading = cursor.getInt(cursor.getColumnIndex("proof_reading")) != 0 ? "1" : "0";
        }

        if (cursor.getColumnIndex("email") != -1) {
            this.email = cursor.getString(cursor.getColumnIndex("email"));
        }

        if (cursor.getColumnIndex("phone") != -1) {
            this.phone = cursor.getString(cursor.getColumnIndex("phone"));
        }

        if (cursor.getColumnIndex("price") != -1) {
            this.price = cursor.getString(cursor.getColumnIndex("price"));
        }

        if (cursor.getColumnIndex("pricetype") != -1) {
            this.priceType = cursor.getString(cursor.getColumnIndex("pricetype"));
        }

        if (cursor.getColumnIndex("pricecurrency") != -1) {
            this.priceCurrency = cursor.getString(cursor.getColumnIndex("pricecurrency"));
        }

        if (cursor.getColumnIndex("location") != -1) {
            this.location = cursor.getString(cursor.getColumnIndex("location"));
        }

        if (cursor.getColumnIndex("has_delivery_options") != -1) {
            this.isHasDeliveryOptions = cursor.getInt(cursor.getColumnIndex("has_delivery_options")) != 0;
        }

        if (cursor.getColumnIndex("delivery_option") != -1) {
            this.deliveryOption = cursor.getString(cursor.getColumnIndex("delivery_option"));
        }

        if (cursor.getColumnIndex("date") != -1) {
            // The column holds ISO text, which is parsed with isoDateTimeFormat and reformatted
            // with rfcDateFormat. The raw text is assigned first, so if parsing fails the field
            // keeps the unconverted value.
            this.date = cursor.getString(cursor.getColumnIndex("date"));
            try {
                Date date = this.date != null ? AppUtils.isoDateTimeFormat.parse(this.date) : null;
                this.date = date != null ? AppUtils.rfcDateFormat.format(date) : null;
            } catch (ParseException ex) {
                ex.getMessage();
            }
        }

        if (cursor.getColumnIndex("category") != -1) {
            // The category column fills catName and category_id fills placeId. toContentValues
            // writes both back to the same columns.
            this.catName = cursor.getString(cursor.getColumnIndex("category"));
        }

        if (cursor.getColumnIndex("category_id") != -1) {
            this.placeId = cursor.getString(cursor.getColumnIndex("category_id"));
        }

        if (cursor.getColumnIndex("cat_insert_flags") != -1) {
            this.catInsertFlags = cursor.getString(cursor.getColumnIndex("cat_insert_flags"));
        }

        if (cursor.getColumnIndex("zipcode") != -1) {
            this.cityZip = cursor.getString(cursor.getColumnIndex("zipcode"));
        }

        if (cursor.getColumnIndex("zipcode_id") != -1) {
            this.zipCodeId = cursor.getString(cursor.getColumnIndex("zipcode_id"));
        }

        if (cursor.getColumnIndex("suburb_id") != -1) {
            this.suburbId = cursor.getString(cursor.getColumnIndex("suburb_id"));
        }

        if (cursor.getColumnIndex("city_id") != -1) {
            this.cityId = cursor.getString(cursor.getColumnIndex("city_id"));
        }

        if (cursor.getColumnIndex("COUNTRY") != -1) {
            this.country = cursor.getString(cursor.getColumnIndex("COUNTRY"));
        }

        if (cursor.getColumnIndex("adtype") != -1) {
            this.adType = cursor.getString(cursor.getColumnIndex("adtype"));
        }

        if (cursor.getColumnIndex("customertype") != -1) {
            this.customerType = cursor.getString(cursor.getColumnIndex("customertype"));
        }

        if (cursor.getColumnIndex("customernumber") != -1) {
            this.customerNo = cursor.getString(cursor.getColumnIndex("customernumber"));
        }

        if (cursor.getColumnIndex("show_other_customer_ads") != -1) {
            this.showOtherCustomerAds = cursor.getInt(cursor.getColumnIndex("show_other_customer_ads")) != 0;
        }

        if (cursor.getColumnIndex("favourite") != -1) {
            this.favourite = cursor.getInt(cursor.getColumnIndex("favourite")) != 0;
        }

        if (cursor.getColumnIndex("adimages") != -1) {
            this.adImages = cursor.getString(cursor.getColumnIndex("adimages"));
        }

        if (cursor.getColumnIndex("is_draft") != -1) {
            this.draft = cursor.getInt(cursor.getColumnIndex("is_draft")) != 0;
        }

        if (cursor.getColumnIndex("show_upsell_button") != -1) {
            // Only exactly 1 counts as true here, unlike the other flags, which accept any
            // non-zero value.
            this.showUpsellButton = cursor.getInt(cursor.getColumnIndex("show_upsell_button")) == 1;
        }

        if (cursor.getColumnIndex("recommended_upsell") != -1) {
            this.recommendedUpsell = cursor.getString(cursor.getColumnIndex("recommended_upsell"));
        }

        if (cursor.getColumnIndex("is_autopush") != -1) {
            this.isAutoPush = cursor.getInt(cursor.getColumnIndex("is_autopush")) != 0;
        }

        if (cursor.getColumnIndex("is_autopush_active") != -1) {
            this.isAutoPushActive = cursor.getInt(cursor.getColumnIndex("is_autopush_active")) != 0;
        }

        if (cursor.getColumnIndex("is_bookmarked") != -1) {
            this.isBookmarked = cursor.getInt(cursor.getColumnIndex("is_bookmarked")) != 0;
        }

        if (cursor.getColumnIndex("href_url") != -1) {
            this.hrefUrl = cursor.getString(cursor.getColumnIndex("href_url"));
        }

        // Collects pic1 to pic20 in order, skipping absent columns and null or empty values, so
        // gaps close up: pic1 = a, pic2 empty, pic3 = b gives [a, b]. The list is non-null after
        // this constructor even when no pic column exists.
        this.dbImageList = new ArrayList<String>(0);
        String[] columnNames = {"pic1", "pic2", "pic3", "pic4", "pic5",
                "pic6", "pic7", "pic8", "pic9", "pic10",
                "pic11", "pic12", "pic13", "pic14", "pic15",
                "pic16", "pic17", "pic18", "pic19", "pic20"};

        for (String columnName : columnNames) {
            if (cursor.getColumnIndex(columnName) != -1) {
                String value = cursor.getString(cursor.getColumnIndex(columnName));
                if (value != null && !value.isEmpty()) {
                    this.dbImageList.add(value);
                }
            }
        }

        if (cursor.getColumnIndex("structdata") != -1) {
            String data = cursor.getString(cursor.getColumnIndex("structdata"));
            if (data != null) {
                // The TypeToken subclass carries the generic element type, so Gson builds a list
                // of StructData rather than of untyped maps. A null column leaves the list null.
                TypeToken<List<StructData>> type = new StructDataListToken();
                this.structDataList = new Gson().fromJson(data, type.getType());
            }
        }

        if (cursor.getColumnIndex("adupsells") != -1) {
            String data = cursor.getString(cursor.getColumnIndex("adupsells"));
            if (data != null) {
                // Same JSON decoding as for structdata, with AdUpsell as the element type.
                TypeToken<List<AdUpsell>> type = new AdUpsellListToken();
                this.adUpsellList = new Gson().fromJson(data, type.getType());
            }
        }
    }

    /**
     * Note that this does not check the entire state of the object, only the identifying field.
     * @param object Any instance or null.
     * @return true if the identifying field is the same as for this instance; false if <code>object</code> is null,
     * not assignable from AdResult or differ to {@link #adNumber}.
     */
    @Override
    public final boolean equals(Object object) {
        if (object == null) {
            return false;
        }

        // isAssignableFrom accepts AdResult and any subclass. The comparison then rests on
        // adNumber alone, so two ads whose adNumber is null are equal.
        if (!AdResult.class.isAssignableFrom(object.getClass())) {
            return false;
        }

        AdResult temp = (AdResult) object;
        return TextUtils.equals(temp.adNumber, this.adNumber);
    }

    @Override
    public final int hashCode() {
        // Hashes only adNumber, matching equals. A null adNumber yields 31 * 17 = 527.
        int result = 17;
        result = 31 * result + (adNumber != null ? adNumber.hashCode() : 0);
        return result;
    }

    /**
     * Compacted all parameter that are part of the object into a ContentValue.
     * @return Returns a ContentValue object with all non immutable member set.
     */
    public final ContentValues toContentValues() {
        // Produces the column map that the Cursor constructor reads back, using the same column
        // names; rowId is left out.
        ContentValues contentValues = new ContentValues();
        contentValues.put("headline", this.headline);
        contentValues.put("text", this.text);
        contentValues.put("structtext", this.structText);
        contentValues.put("email", this.email);
        contentValues.put("phone", this.phone);
        contentValues.put("price", this.price);
        contentValues.put("pricetype", this.priceType);
        contentValues.put("pricecurrency", this.priceCurrency);
        contentValues.put("adnumber", this.adNumber);
        contentValues.put("adstatus", this.adStatus);
        // A null active flag is stored as 1, the same value isActive() reports.
        contentValues.put("active", isActive == null || isActive.booleanValue() ? 1 : 0);
        contentValues.put("proof_reading", "1".equals(this.proofReading) ? 1 : 0);
        contentValues.put("password", this.adPassword);
        contentValues.put("location", this.location);
        contentValues.put("has_delivery_options", isHasDeliveryOptions != null && isHasDeliveryOptions.booleanValue() ? 1 : 0);
        contentValues.put("delivery_option", this.deliveryOption);

        Date date = null;
        try {
            // Reverse of the Cursor constructor: RFC text in memory becomes ISO text in the
            // column. A null date stores null, and text that fails to parse is stored unchanged.
            date = this.date != null ? AppUtils.rfcDateFormat.parse(this.date) : null;
            contentValues.put("date", date != null ? AppUtils.isoDateTimeFormat.format(date) : null);
        } catch (ParseException ex) {
            ex.getMessage();
            contentValues.put("date", this.date);
        }

        contentValues.put("category", this.catName);
        contentValues.put("category_id", this.placeId);
        contentValues.put("cat_insert_flags", this.catInsertFlags);
        contentValues.put("zipcode", this.cityZip);
        contentValues.put("zipcode_id", this.zipCodeId);
        contentValues.put("suburb_id", this.suburbId);
        contentValues.put("city_id", this.cityId);
        contentValues.put("COUNTRY", this.country);
        contentValues.put("adtype", this.adType);
        contentValues.put("customertype", this.customerType);
        contentValues.put("customernumber", this.customerNo);
        contentValues.put("show_other_customer_ads", this.showOtherCustomerAds ? 1 : 0);
        contentValues.put("favourite", this.favourite ? 1 : 0);
        contentValues.put("adimages", this.adImages);
        contentValues.put("is_draft", this.draft ? 1 : 0);
        contentValues.put("show_upsell_button", this.showUpsellButton ? 1 : 0);
        contentValues.put("recommended_upsell", this.recommendedUpsell);
        contentValues.put("is_autopush", this.isAutoPush ? 1 : 0);
        contentValues.put("is_autopush_active", this.isAutoPushActive ? 1 : 0);
        contentValues.put("is_bookmarked", this.isBookmarked ? 1 : 0);
        contentValues.put("href_url", this.hrefUrl);

        // A null image list adds no pic keys. A non-null list always puts all twenty.
        if (this.dbImageList != null) {
            ArrayList<String> expandedImageList = new ArrayList<String>(20);
            expandedImageList.addAll(this.dbImageList);
            // Pads to twenty with nulls so unused pic columns are written as null: three images
            // fill pic1 to pic3 and set pic4 to pic20 to null. Entries past the twentieth match no
            // case below and are not stored.
            if (expandedImageList.size() < 20) {
                for (int i = expandedImageList.size(); i < 20; i++) {
                    expandedImageList.add(null);
                }
            }

            for (int i = 0; i < expandedImageList.size(); i++) {
                String imageUrl = expandedImageList.get(i);
                // Index i maps to column pic(i+1).
                switch (i) {
                    case 0:
                        contentValues.put("pic1", imageUrl);
                        break;
                    case 1:
                        contentValues.put("pic2", imageUrl);
                        break;
                    case 2:
                        contentValues.put("pic3", imageUrl);
                        break;
                    case 3:
                        contentValues.put("pic4", imageUrl);
                        break;
                    case 4:
                        contentValues.put("pic5", imageUrl);
                        break;
                    case 5:
                        contentValues.put("pic6", imageUrl);
                        break;
                    case 6:
                        contentValues.put("pic7", imageUrl);
                        break;
                    case 7:
                        contentValues.put("pic8", imageUrl);
                        break;
                    case 8:
                        contentValues.put("pic9", imageUrl);
                        break;
                    case 9:
                        contentValues.put("pic10", imageUrl);
                        break;
                    case 10:
                        contentValues.put("pic11", imageUrl);
                        break;
                    case 11:
                        contentValues.put("pic12", imageUrl);
                        break;
                    case 12:
                        contentValues.put("pic13", imageUrl);
                        break;
                    case 13:
                        contentValues.put("pic14", imageUrl);
                        break;
                    case 14:
                        contentValues.put("pic15", imageUrl);
                        break;
                    case 15:
                        contentValues.put("pic16", imageUrl);
                        break;
                    case 16:
                        contentValues.put("pic17", imageUrl);
                        break;
                    case 17:
                        contentValues.put("pic18", imageUrl);
                        break;
                    case 18:
                        contentValues.put("pic19", imageUrl);
                        break;
                    case 19:
                        contentValues.put("pic20", imageUrl);
                        break;
                }
            }
        }

        // Serialized to JSON only when present, matching the Gson decoding in the Cursor
        // constructor. A null list adds no structdata key, and upsells below follow the same rule
        // under adupsells.
        if (this.structDataList != null) {
            Gson serializer = new Gson();
            CharSequence data = serializer.toJson(this.structDataList);
            contentValues.put("structdata", data.toString());
        }

        if (this.adUpsellList != null) {
            Gson serializer = new Gson();
            CharSequence data = serializer.toJson(this.adUpsellList);
            contentValues.put("adupsells", data.toString());
        }

        return contentValues;
    }

    @Override
    public final String toString() {
        return "AdResult {" +
                "id=" + rowId +
                ", adNumber='" + adNumber + '\'' +
                ", adPassword='" + adPassword + '\'' +
                ", adStatus='" + adStatus + '\'' +
                ", isActive='" + isActive + '\'' +
                ", adSource='" + adSource + '\'' +
                ", proofReading='" + proofReading + '\'' +
                ", headline='" + headline + '\'' +
                ", text='" + text + '\'' +
                ", structText='" + structText + '\'' +
                ", price='" + price + '\'' +
                ", priceCurrency='" + priceCurrency + '\'' +
                ", priceType='" + priceType + '\'' +
                ", city='" + city + '\'' +
                ", cityId='" + cityId + '\'' +
                ", cityZip='" + cityZip + '\'' +
                ", zipCodeId='" + zipCodeId + '\'' +
                ", suburbId='" + suburbId + '\'' +
                ", country='" + country + '\'' +
                ", location='" + location + '\'' +
                ", cityLatDecimal='" + cityLatDecimal + '\'' +
                ", cityLonDecimal='" + cityLonDecimal + '\'' +
                ", isHasDeliveryOptions='" + isHasDeliveryOptions + '\'' +
                ", deliveryOption='" + deliveryOption + '\'' +
                ", distance='" + distance + '\'' +
                ", email='" + email + '\'' +
                ", phone='" + phone + '\'' +
                ", placeId='" + placeId + '\'' +
                ", categoryName='" + catName + '\'' +
                ", catPathName='" + catPathName + '\'' +
                ", catPathNos='" + catPathNos + '\'' +
                ", catInsertFlags='" + catInsertFlags + '\'' +
                ", customerType='" + customerType + '\'' +
                ", customerRegistrationDate='" + customerRegistrationDate + '\'' +
                ", adType='" + adType + '\'' +
                ", hrefUrl='" + hrefUrl + '\'' +
                ", customerUrl='" + customerUrl + '\'' +
                ", facebookId='" + facebookId + '\'' +
                ", date='" + date + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", adImages='" + adImages + '\'' +
                ", favourite=" + favourite +
                ", draft=" + draft +
                ", dbImageList=" + dbImageList +
                ", adImageList=" + adImageList +
                ", adContactList=" + adContactList +
                ", structDataList=" + structDataList +
                ", adUpsellList=" + adUpsellList +
                ", listThumbnailUrl='" + listThumbnailUrl + '\'' +
                ", clickCount='" + clickCount + '\'' +
                ", lastSearchDate=" + lastSearchDate +
                ", showUpsellButton=" + showUpsellButton +
                ", recommendedUpsell=" + recommendedUpsell +
                ", isAutoPush=" + isAutoPush +
                ", isAutoPushActive=" + isAutoPushActive +
                ", isBookmarked=" + isBookmarked +
                ", isTop=" + isTop +
                ", isTopList=" + isTopList +
                ", isHighlighted=" + isHighlighted +
                " }";
    }

    /**
     * Updates the list thumbnail url from the first image of the ad.
     *
     * @param imageSize Expected size of the thumbnail.
     */
    public final void updateThumbnailUrl(int imageSize) {
        // Leaves listThumbnailUrl unchanged when there are no images, or, further down, when the
        // first image has no thumb URL.
        if (adImageList == null || adImageList.isEmpty()) {
            return;
        }

        // For these two import sources the full URL of the first image is used as it is, instead
        // of a resized thumb.
        if ((adSource != null && adSource.equalsIgnoreCase("import, autoscout24"))
                || (adSource != null && adSource.equalsIgnoreCase("import, immoscout"))) {
            this.listThumbnailUrl = adImageList.get(0).getUrl();
            return;
        }

        String imageUrl = adImageList.get(0).getThumbUrl();

        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        // URLs from this static host are used as they are, without size rewriting.
        if (!imageUrl.contains("static.laendleauto")) {
            // The size letter is taken to be the last r or t in the URL, whichever comes later. If
            // neither is present, the URL stays as it is.
            int index = Math.max(imageUrl.lastIndexOf("r"), imageUrl.lastIndexOf("t"));
            if (index > -1) {
                int[] size = new int[]{90, 180, 270, 425};
                char[] letter = {'t', 'r', 's', 'm'};
                char expectedImageSize = letter[3];
                // Picks the smallest listed size that is at least imageSize. For imageSize 200 the
                // loop skips 90 and 180 and stops at 270, giving 's'. Anything above 425 keeps the
                // default 'm'.
                for (int i = 0; i < 4; i++) {
                    if (size[i] >= imageSize) {
                        expectedImageSize = letter[i];
                        break;
                    }
                }

                StringBuilder imageUrlBuilder = new StringBuilder(imageUrl);
                // Replaces only that single character, so the URL length is unchanged.
                imageUrlBuilder.setCharAt(index, expectedImageSize);
                imageUrl = imageUrlBuilder.toString();
            }
        }
        this.listThumbnailUrl = imageUrl;
    }

}
