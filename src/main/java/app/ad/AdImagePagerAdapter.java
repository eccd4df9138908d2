package app.ad;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import at.laendleanzeiger.kleinanzeigen.R;

import app.core.AppComponentHolder;
import app.network.AppPreferences;

import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailFragment;

import java.util.ArrayList;

/**
 * Pager over imageUrls whose next and previous pages wrap around at both ends.
 */
public final class AdImagePagerAdapter extends h9.a_2 {

    public ArrayList<String> imageUrls;
    public Fragment host;
    public final p2.h_2<Drawable> transformation;
    public String caption;

    public boolean destroyed;

    public final p2.i_2 glideOptions;

    public AdImagePagerAdapter(ArrayList<String> imageUrls, Fragment host, AbstractAdDetailFragment.ImageRequestListener transformation) {
        super(0);
        this.imageUrls = imageUrls;
        this.host = host;
        this.transformation = transformation;

        this.destroyed = false;

        this.glideOptions = new p2.i_2().t(new h2.i_2(), new h2.x_2());

        final AppPreferences appPreferences = AppComponentHolder.instance.component.preferencesProvider.get();
    }

    @Override
    public final void l(View view) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
    }

    @Override
    public final Integer o() {
        // Wraps forward: with 4 images, index 3 goes to 0. An empty list throws
        // ArithmeticException (modulo by zero).
        return (((Integer) d).intValue() + 1) % imageUrls.size();
    }

    @Override
    public final Integer p() {
        // Adding the size keeps the operand non-negative: with 4 images, index 0 gives (4 - 1) % 4
        // = 3.
        return (imageUrls.size() + (((Integer) d).intValue() - 1)) % imageUrls.size();
    }

    @Override
    public final ViewGroup q(Object item) {
        final Integer index = (Integer) item;

        // Locked together with the destroyed check, so no page is built once destroyed is set.
        // Callers must accept null.
        synchronized (this) {
            if (destroyed) {
                return null;
            }

            ImageView imageView = new ImageView(host.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new PictureOpenListener(this, index));

            // request glide to load pager view
            imageView.setTag(R.id.image_target, com.bumptech.glide.b_2.f(host.getContext())
                    .l(imageUrls.get(index))
                    .w(glideOptions)
                    .v(transformation)
                    .A(imageView));

            FrameLayout layout = new FrameLayout(host.getContext());
            layout.addView(imageView);

            return layout;
        }
    }
}
