package ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one auto-push option: a description text and its runtime, which stays null when
 * the key is absent.
 */
public final class AutoPushFrequency {

	@Expose
	@SerializedName("description")
	public String description;

	@Expose
	@SerializedName("runtime")
	public Integer runtime;

}
