/*
 * Feeds a wrapping image pager. Each page is a FrameLayout holding an ImageView whose picture
 * Glide loads from the URL at the page's index, and tapping that image opens the picture viewer at
 * that index. Next and previous indices wrap modulo the URL count, so the pager cycles through the
 * images without end. While destroyed is true, page creation returns null instead of building
 * views.
 */
package app.ad;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.thehayro.infiniteviewpager.view.InfinitePagerAdapter;

import at.laendleanzeiger.kleinanzeigen.R;

import di.AppComponentHolder;
import app.network.AppPreferences;

import java.util.ArrayList;

public final class AdImagePagerAdapter extends InfinitePagerAdapter<Integer> {

    public ArrayList<String> imageUrls;
    public Fragment host;
    public RequestListener<Drawable> transformation;
    public String caption;

    public boolean destroyed;

    public final RequestOptions glideOptions;

    public AdImagePagerAdapter(ArrayList<String> imageUrls, Fragment host, RequestListener<Drawable> transformation) {
        // Starts the pager at index 0, the first URL.
        super(0);
        this.imageUrls = imageUrls;
        this.host = host;
        this.transformation = transformation;

        this.destroyed = false;

        // Glide applies the transforms in order: center crop first, then fit center.
        this.glideOptions = new RequestOptions().transform(new CenterCrop(), new FitCenter());

        final AppPreferences appPreferences = AppComponentHolder.instance.component.preferencesProvider.get();
    }

    @Override
    public final void releaseView(View view) {
        // Clearing the drawable lets a released page drop its loaded image.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
    }

    @Override
    public final Integer getNextIndicator() {
        // With 3 URLs and current index 2, (2 + 1) % 3 gives 0, wrapping to the first image; an
        // empty URL list makes the modulo throw ArithmeticException.
        return (getCurrentIndicator().intValue() + 1) % imageUrls.size();
    }

    @Override
    public final Integer getPreviousIndicator() {
        // Adding the size keeps the operand non-negative: with 3 URLs and index 0, (3 + -1) % 3 is
        // 2, the last image.
        return (imageUrls.size() + (getCurrentIndicator().intValue() - 1)) % imageUrls.size();
    }

    @Override
    public final ViewGroup instantiateItem(Integer item) {
        final Integer index = item;

        // The destroyed check and page construction run under the adapter's monitor, so they
        // happen as one step relative to other code synchronizing on it.
        synchronized (this) {
            if (destroyed) {
                return null;
            }

            ImageView imageView = new ImageView(host.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The listener captures this page's index so the viewer opens on the tapped image.
            imageView.setOnClickListener(new PictureOpenListener(this, index));

            // request glide to load pager view
            imageView.setTag(R.id.image_target, Glide.with(host.getContext())
                    .load(imageUrls.get(index))
                    .apply(glideOptions)
                    .listener(transformation)
                    .into(imageView));

            FrameLayout layout = new FrameLayout(host.getContext());
            layout.addView(imageView);

            return layout;
        }
    }
}
