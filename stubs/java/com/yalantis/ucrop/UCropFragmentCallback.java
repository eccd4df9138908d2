/*
 * Stand-in for uCrop's UCropFragmentCallback (uCrop 2.2.2 and later). Maven serves only uCrop
 * 2.2.0, which crops in its own activity and has no fragment.
 */
package com.yalantis.ucrop;

/**
 * Host of a {@link UCropFragment}.
 */
public interface UCropFragmentCallback {

    /** The fragment starts or ends work the user has to wait for. */
    void loadingProgress(boolean showLoader);

    /** Cropping ended: result code RESULT_OK with the output in the data, or UCrop.RESULT_ERROR. */
    void onCropFinish(UCropFragment.UCropResult result);
}
