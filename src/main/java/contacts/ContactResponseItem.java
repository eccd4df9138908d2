/*
 * Gson model of one customer contact. Only fields marked @Expose are mapped, each under the
 * lowercase JSON name given beside it.
 */
package contacts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One contact of the customer (email, phone, address...). The shown value is part2 followed by
 * part1; value is the original text.
 */
public final class ContactResponseItem {

    @Expose
    @SerializedName("id")
    public Integer id;

    @Expose
    @SerializedName("typid")
    public Integer typeId;

    @Expose
    @SerializedName("value")
    public String value;

    @Expose
    @SerializedName("part1")
    public String part1;

    @Expose
    @SerializedName("part2")
    public String part2;

    @Expose
    @SerializedName("country")
    public String country;

    @Expose
    @SerializedName("candelete")
    public boolean canDelete;

    @Expose
    @SerializedName("verified")
    public boolean verified;
}
