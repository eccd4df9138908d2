/*
 * Gson data holder for one attachment of a Message, each field filled from the JSON key given in
 * its @SerializedName.
 */
package app.messages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Attachment {

	@Expose
	@SerializedName("name")
	public String name;

	@Expose
	@SerializedName("thumbUrl")
	public String thumbUrl;

	@Expose
	@SerializedName("type")
	public String type;

	@Expose
	@SerializedName("urlExpires")
	public Long urlExpires;

}
