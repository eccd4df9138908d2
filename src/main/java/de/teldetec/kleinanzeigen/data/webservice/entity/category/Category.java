/*
 * Models a category from the webservice with its path number, name, type id, icon URL, insert
 * flags, ad place id and comment. Gson fills it, setters can change it, and it can travel as
 * either Serializable or Parcelable. The is/has methods answer their questions by searching
 * catInsertFlags for fixed substrings; isNoPricing also looks at the path number. equals and
 * hashCode both use six of the seven fields, leaving out comment, so they stay consistent with
 * each other.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.category;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category implements Serializable, Parcelable {

    @Expose
    @SerializedName("catpathno")
    private String catPathNo = "";
    @Expose
    @SerializedName("catname")
    private String catName = "";
    @Expose
    @SerializedName("cattypid")
    private String catTypId = "";
    @Expose
    @SerializedName("caticonurl")
    private String catIconUrl = "";
    @Expose
    @SerializedName("catinsertflags")
    private String catInsertFlags = "";
    @Expose
    @SerializedName("adplaceid")
    private String adPlaceId = "";
    @Expose
    @SerializedName("comment")
    private String comment = "";

    public Category() {
        // empty constructor
    }

    /**
     * Fills four fields; catTypId, catIconUrl and comment keep their empty-string defaults.
     */
    public Category(String catPathNo, String catName, String adPlaceId, String catInsertFlags) {
        this.catPathNo = catPathNo;
        this.catName = catName;
        this.adPlaceId = adPlaceId;
        this.catInsertFlags = catInsertFlags;
    }

    public final String getAdPlaceId() {
        return adPlaceId;
    }

    public final String getCatIconUrl() {
        return catIconUrl;
    }

    public final String getCatInsertFlags() {
        return catInsertFlags;
    }

    public final String getCatName() {
        return catName;
    }

    public final String getCatPathNo() {
        return catPathNo;
    }

    public final String getCatTypId() {
        return catTypId;
    }

    /**
     * Each flag check first guards against null, which a setter or parcel can bring in. It then
     * does a plain contains, so any longer word that holds the same letters matches as well.
     */
    public final boolean hasOnlyUserStruct() {
        return catInsertFlags != null && catInsertFlags.contains("ONLYUSERSTRUCT");
    }

    public final boolean isCommercial() {
        return catInsertFlags != null && catInsertFlags.contains("COMERC");
    }

    public final boolean isErotic() {
        return catInsertFlags != null && catInsertFlags.contains("EROTIC");
    }

    /**
     * True when the flags hold NOPRIC, or when the path starts with 53 but not with
     * 53_5306_530602. Examples: "53_10" gives true; "53_5306_530602_1" gives false unless NOPRIC
     * is set; "531" gives true, since the test is a plain prefix.
     */
    public final boolean isNoPricing() {
        boolean ret = catInsertFlags != null && catInsertFlags.contains("NOPRIC");
        ret |= (!TextUtils.isEmpty(catPathNo)) && catPathNo.startsWith("53") && (!catPathNo.startsWith("53_5306_530602"));
        return ret;
    }

    public final boolean isOffer() {
        return catInsertFlags != null && catInsertFlags.contains("OFFER");
    }

    public final boolean isPrivate() {
        return catInsertFlags != null && catInsertFlags.contains("PRIVAT");
    }

    public final boolean isWanted() {
        return catInsertFlags != null && catInsertFlags.contains("WANTED");
    }

    public final void setCatIconUrl(String catIconUrl) {
        this.catIconUrl = catIconUrl;
    }

    public final void setCatInsertFlags(String catInsertFlags) {
        this.catInsertFlags = catInsertFlags;
    }

    public final void setCatName(String catName) {
        this.catName = catName;
    }

    public final void setCatPathNo(String catPathNo) {
        this.catPathNo = catPathNo;
    }

    public final String getComment() {
        return comment;
    }

    /**
     * Reads the seven strings in the order writeToParcel writes them, so any change to one side
     * must be mirrored on the other.
     */
    public Category(Parcel in) {
        catPathNo = in.readString();
        catName = in.readString();
        catTypId = in.readString();
        catIconUrl = in.readString();
        catInsertFlags = in.readString();
        adPlaceId = in.readString();
        comment = in.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(catPathNo);
        dest.writeString(catName);
        dest.writeString(catTypId);
        dest.writeString(catIconUrl);
        dest.writeString(catInsertFlags);
        dest.writeString(adPlaceId);
        dest.writeString(comment);
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    /**
     * Two categories are equal when catPathNo, catName, catTypId, catIconUrl, catInsertFlags and
     * adPlaceId all match, with null matching only null. comment is ignored, so entries that
     * differ only in it count as equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final Category category = (Category) o;
        if (catPathNo != null ? !catPathNo.equals(category.catPathNo) : category.catPathNo != null) return false;
        if (catName != null ? !catName.equals(category.catName) : category.catName != null) return false;
        if (catTypId != null ? !catTypId.equals(category.catTypId) : category.catTypId != null) return false;
        if (catIconUrl != null ? !catIconUrl.equals(category.catIconUrl) : category.catIconUrl != null) return false;
        if (catInsertFlags != null ? !catInsertFlags.equals(category.catInsertFlags) : category.catInsertFlags != null)
            return false;
        if (adPlaceId != null ? !adPlaceId.equals(category.adPlaceId) : category.adPlaceId != null) return false;

        return true;
    }

    /**
     * Builds a 31-based hash over the same six fields as equals, using 0 for null, so equal
     * objects get equal hashes.
     */
    @Override
    public final int hashCode() {
        int result = catPathNo != null ? catPathNo.hashCode() : 0;
        result = 31 * result + (catName != null ? catName.hashCode() : 0);
        result = 31 * result + (catTypId != null ? catTypId.hashCode() : 0);
        result = 31 * result + (catIconUrl != null ? catIconUrl.hashCode() : 0);
        result = 31 * result + (catInsertFlags != null ? catInsertFlags.hashCode() : 0);
        result = 31 * result + (adPlaceId != null ? adPlaceId.hashCode() : 0);
        return result;
    }
}
