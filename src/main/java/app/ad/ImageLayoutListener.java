/*
 * Starts loading one viewer picture once its image view has been laid out, sizing the request to
 * the width that the pager adapter's delegate reports. It hides the progress view when the load
 * fails, succeeds or is skipped.
 */
package app.ad;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public final class ImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    public final PictureViewerPagerAdapter adapter;
    public final ImageViewTouch imageView;
    public final View progressView;
    public final Integer position;

    public ImageLayoutListener(
        PictureViewerPagerAdapter adapter, ImageViewTouch imageView, View progressView, Integer position)
    {
        this.adapter = adapter;
        this.imageView = imageView;
        this.progressView = progressView;
        this.position = position;
    }

    @Override
    public void onGlobalLayout()
    {
        // Global layout fires on every layout pass, so the listener removes itself first to keep
        // each page at a single load.
        imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        final int width = adapter.delegate.getViewWidth();

        // A width of zero or less loads nothing and only hides the progress view.
        if (width <= 0)
        {
            progressView.setVisibility(View.GONE);
            return;
        }

        Glide.with(adapter.context)
            .load(adapter.imageUrls.get(position))
            .apply(new RequestOptions().override(width, Integer.MIN_VALUE))
            .listener(new RequestListener<Drawable>()
            {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
                {
                    progressView.setVisibility(View.GONE);
                    // Returning false lets Glide go on with its default handling of the view.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
                {
                    progressView.setVisibility(View.GONE);
                    return false;
                }
            })
            .into(imageView);
    }
}
