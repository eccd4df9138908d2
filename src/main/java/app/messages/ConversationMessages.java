/*
 * Gson data holder for one conversation: details of the ad it concerns, its list of messages, and
 * the newest and oldest values.
 */
package app.messages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ConversationMessages {

	@Expose
	@SerializedName("adNumber")
	public Long adNumber;

	@Expose
	@SerializedName("adPic")
	public String adPic;

	@Expose
	@SerializedName("adState")
	public String adState;

	@Expose
	@SerializedName("adTitle")
	public String adTitle;

	/**
	 * Filled from the JSON key "message" even though the field holds the whole list.
	 */
	@Expose
	@SerializedName("message")
	public List<Message> messageList;

	@Expose
	@SerializedName("newest")
	public Long newest;

	@Expose
	@SerializedName("oldest")
	public Long oldest;
}
