/*
 * Gson model of one page of ad results, read from the JSON keys named in the annotations. It holds
 * the paging counters, the active and inactive ad counts, the ads themselves and the auto-push
 * options.
 */
package ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

import java.util.List;

public final class AdResultSet {

	/**
	 * The int counters stay 0 when their key is missing from the JSON, so a missing key and a zero
	 * look the same.
	 */
	@Expose
	@SerializedName("hits")
	public int hits;

	@Expose
	@SerializedName("totalhits")
	public int totalhits;

	@Expose
	@SerializedName("totalads")
	public int totalads;

	@Expose
	@SerializedName("page")
	public int page;

	@Expose
	@SerializedName("pagecount")
	public int pagecount;

	@Expose
	@SerializedName("ads_active")
	public int adsActive;

	@Expose
	@SerializedName("ads_inactive")
	public int adsInactive;

	@Expose
	@SerializedName("AdResult")
	public List<AdResult> adList;

	@Expose
	@SerializedName("autoPushFrequencies")
	public List<AutoPushFrequency> autoPushFrequencyList;

	/**
	 * Boxed, so a missing autoPushCredit stays null instead of becoming 0.
	 */
	@Expose
	@SerializedName("autoPushCredit")
	public Integer autoPushCredit;

	@Expose
	@SerializedName("autoPushState")
	public String autoPushState;

}
