/*
 * Gson data holder for one message in a conversation: its text, sender and recipient, status
 * flags, creation value and attachments.
 */
package app.messages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Message {

	@Expose
	@SerializedName("attachments")
	public List<Attachment> attachmentList;

	/**
	 * Boxed types such as Long and Boolean stay null when the JSON omits the key, where primitives
	 * would silently become 0 or false.
	 */
	@Expose
	@SerializedName("created")
	public Long created;

	@Expose
	@SerializedName("extendedText")
	public String extendedText;

	@Expose
	@SerializedName("isFromMe")
	public Boolean isFromMe;

	@Expose
	@SerializedName("isRead")
	public Boolean isRead;

	@Expose
	@SerializedName("isSystemMessage")
	public Boolean isSystemMessage;

	@Expose
	@SerializedName("message")
	public String message;

	@Expose
	@SerializedName("messageId")
	public String messageId;

	@Expose
	@SerializedName("recipient")
	public String recipient;

	@Expose
	@SerializedName("recipientUserId")
	public String recipientUserId;

	@Expose
	@SerializedName("sender")
	public String sender;

	@Expose
	@SerializedName("senderUserId")
	public String senderUserId;


}
