/*
 * Stand-in for uCrop's UCropFragment (uCrop 2.2.2 and later). Maven serves only uCrop 2.2.0, which
 * crops in its own activity and has no fragment; this fragment shows uCrop 2.2.0's crop view for
 * the input and output of the arguments (UCrop.getIntent(..).getExtras()) and saves the crop.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.CropImageView;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.UCropView;

public class UCropFragment extends Fragment {

    public static final int DEFAULT_COMPRESS_QUALITY = 90;

    private UCropFragmentCallback callback;
    private GestureCropImageView cropImageView;

    public static UCropFragment newInstance(Bundle uCrop) {
        UCropFragment fragment = new UCropFragment();
        fragment.setArguments(uCrop);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (UCropFragmentCallback) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        UCropView view = new UCropView(inflater.getContext(), null);
        cropImageView = view.getCropImageView();
        cropImageView.setTargetAspectRatio(CropImageView.SOURCE_IMAGE_ASPECT_RATIO);
        Bundle args = getArguments();
        Uri input = args == null ? null : (Uri) args.getParcelable(UCrop.EXTRA_INPUT_URI);
        Uri output = args == null ? null : (Uri) args.getParcelable(UCrop.EXTRA_OUTPUT_URI);
        try {
            cropImageView.setImageUri(input, output);
        } catch (Exception e) {
            finish(new UCropResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e)));
        }
        return view;
    }

    /** Crops the shown part of the picture and writes it to the output; the host gets the result. */
    public void cropAndSaveImage() {
        callback.loadingProgress(true);
        cropImageView.cropAndSaveImage(Bitmap.CompressFormat.JPEG, DEFAULT_COMPRESS_QUALITY, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(Uri resultUri, int imageWidth, int imageHeight) {
                finish(new UCropResult(Activity.RESULT_OK, new Intent()
                        .putExtra(UCrop.EXTRA_OUTPUT_URI, resultUri)
                        .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, imageWidth)
                        .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, imageHeight)));
            }

            @Override
            public void onCropFailure(Throwable t) {
                finish(new UCropResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, t)));
            }
        });
    }

    private void finish(UCropResult result) {
        if (callback != null) {
            callback.loadingProgress(false);
            callback.onCropFinish(result);
        }
    }

    /** Outcome of a crop: a result code and the data holding the output or the error. */
    public static class UCropResult {

        public int mResultCode;
        public Intent mResultData;

        public UCropResult(int resultCode, Intent data) {
            mResultCode = resultCode;
            mResultData = data;
        }
    }
}
