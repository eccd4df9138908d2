/*
 * Gson model for one upsell offer listed in AutoPushOptions. It carries two price ids, a headline
 * and description with colour strings, a price colour and a free flag. It also has net and gross
 * prices, each in a normal and a plain form, with the two VAT amounts, plus auto-push counts with
 * a bonus, a runtime, an order value and a badge.
 */
package app.upsell;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UpsellOption {

    @SerializedName("priceId")
    @Expose
    public long priceId;

    @SerializedName("priceValId")
    @Expose
    public long priceValId;

    @SerializedName("headline")
    @Expose
    public String headline;

    @SerializedName("headlineColour")
    @Expose
    public String headlineColour;

    @SerializedName("description")
    @Expose
    public String description;

    @SerializedName("descriptionColour")
    @Expose
    public String descriptionColour;

    @SerializedName("priceColour")
    @Expose
    public String priceColour;

    /**
     * Counts as false when the key is absent.
     */
    @SerializedName("isFree")
    @Expose
    public boolean isFree;

    /**
     * Prices are floats, so a value such as 9.99 is stored as the nearest float rather than
     * exactly.
     */
    @SerializedName("priceNormalNetto")
    @Expose
    public float priceNormalNetto;

    @SerializedName("priceNetto")
    @Expose
    public float priceNetto;

    @SerializedName("priceNormalBrutto")
    @Expose
    public float priceNormalBrutto;

    @SerializedName("priceBrutto")
    @Expose
    public float priceBrutto;

    @SerializedName("vatValue")
    @Expose
    public float vatValue;

    @SerializedName("vatNormalValue")
    @Expose
    public float vatNormalValue;

    /**
     * The count and its bonus are separate ints, and both default to 0 when their keys are absent.
     */
    @SerializedName("autoPushCount")
    @Expose
    public int autoPushCount;

    @SerializedName("autoPushCountBonus")
    @Expose
    public int autoPushCountBonus;

    @SerializedName("runtime")
    @Expose
    public int runtime;

    @SerializedName("order")
    @Expose
    public int order;

    @SerializedName("badge")
    @Expose
    public String badge;

}
