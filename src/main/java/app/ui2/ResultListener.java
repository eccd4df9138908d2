package app.ui2;

public interface ResultListener {

	void onResult(String adId, String error, boolean isUpdate);

	void onClose();

	void onCancel();

	/**
	 * The ad count arrives as a String, not as a number.
	 */
	void onSelected(String numAds);
}
