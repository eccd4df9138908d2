/*
 * Stand-in for uCrop's UCropFragment (uCrop 2.2.2 and later). Maven serves only uCrop 2.2.0, which
 * crops in its own activity and has no fragment; this fragment shows uCrop 2.2.0's crop view for
 * the input and output of the arguments (UCrop.getIntent(..).getExtras()) and, as the aspect-ratio
 * tab of uCrop's own screen does, a row of the options' aspect ratios under it (uCrop's
 * AspectRatioTextView with the given names): the ratio selected by default applies at start, a tap
 * on another switches to it (on the selected one turns it, 3:4 to 4:3), and that tab's allowed
 * gestures apply. The crop is saved in the shown ratio; without ratio options, in the picture's own.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.model.AspectRatio;
import com.yalantis.ucrop.view.CropImageView;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.UCropView;
import com.yalantis.ucrop.view.widget.AspectRatioTextView;

import java.util.ArrayList;

public class UCropFragment extends Fragment {

    public static final int DEFAULT_COMPRESS_QUALITY = 90;

    private UCropFragmentCallback callback;
    private GestureCropImageView cropImageView;
    /** The ratio tabs under the crop view, as uCrop's screen has them. */
    private final ArrayList<ViewGroup> ratioViews = new ArrayList<>();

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
        Context context = inflater.getContext();
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ratioViews.clear();
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        UCropView cropView = new UCropView(context, null);
        view.addView(cropView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        cropImageView = cropView.getCropImageView();
        cropImageView.setTargetAspectRatio(CropImageView.SOURCE_IMAGE_ASPECT_RATIO);
        // uCrop's aspect-ratio tab takes the third of the allowed gestures.
        int[] gestures = args.getIntArray(UCrop.Options.EXTRA_ALLOWED_GESTURES);
        if (gestures != null && gestures.length == 3) {
            cropImageView.setScaleEnabled(gestures[2] == UCropActivity.ALL || gestures[2] == UCropActivity.SCALE);
            cropImageView.setRotateEnabled(gestures[2] == UCropActivity.ALL || gestures[2] == UCropActivity.ROTATE);
        }
        ArrayList<AspectRatio> ratios = args.getParcelableArrayList(UCrop.Options.EXTRA_ASPECT_RATIO_OPTIONS);
        if (ratios != null && !ratios.isEmpty()) {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER);
            row.setBackgroundColor(ContextCompat.getColor(context, R.color.ucrop_color_widget_background));
            view.addView(row, ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.ucrop_height_wrapper_controls));
            int activeColor = args.getInt(UCrop.Options.EXTRA_UCROP_COLOR_WIDGET_ACTIVE,
                    ContextCompat.getColor(context, R.color.ucrop_color_widget_active));
            for (AspectRatio ratio : ratios) {
                ViewGroup ratioView = (ViewGroup) inflater.inflate(R.layout.ucrop_aspect_ratio, row, false);
                AspectRatioTextView text = (AspectRatioTextView) ratioView.getChildAt(0);
                text.setActiveColor(activeColor);
                text.setAspectRatio(ratio);
                ratioView.setOnClickListener(this::selectRatio);
                row.addView(ratioView);
                ratioViews.add(ratioView);
            }
            selectRatio(ratioViews.get(args.getInt(UCrop.Options.EXTRA_ASPECT_RATIO_SELECTED_BY_DEFAULT, 0)));
        }
        Uri input = (Uri) args.getParcelable(UCrop.EXTRA_INPUT_URI);
        Uri output = (Uri) args.getParcelable(UCrop.EXTRA_OUTPUT_URI);
        try {
            cropImageView.setImageUri(input, output);
        } catch (Exception e) {
            finish(new UCropResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e)));
        }
        return view;
    }

    /** As uCrop's screen: the tapped ratio applies; tapped again, it turns (3:4 to 4:3). */
    private void selectRatio(View ratioView) {
        AspectRatioTextView text = (AspectRatioTextView) ((ViewGroup) ratioView).getChildAt(0);
        cropImageView.setTargetAspectRatio(text.getAspectRatio(ratioView.isSelected()));
        cropImageView.setImageToWrapCropBounds();
        for (ViewGroup other : ratioViews) {
            other.setSelected(other == ratioView);
        }
    }

    /** Crops the shown part of the picture and writes it to the output; the host gets the result. */
    public void cropAndSaveImage() {
        callback.loadingProgress(true);
        // Always JPEG at quality 90 here, whereas uCrop's fragment takes the format and quality
        // from the options' compression extras, with these as defaults.
        cropImageView.cropAndSaveImage(Bitmap.CompressFormat.JPEG, DEFAULT_COMPRESS_QUALITY, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(Uri resultUri, int imageWidth, int imageHeight) {
                // Gives only the output, width and height, whereas uCrop's fragment also puts the
                // crop's aspect ratio and its x and y offsets.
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
