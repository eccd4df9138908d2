package app.ad;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;

import com.bumptech.glide.Glide;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * Defers loading until the image view's first layout pass, so the delegate's width is available
 * when the request is built.
 */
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
        // Removed first so the image loads once per view; otherwise every later layout pass would
        // start another load.
        imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        final int width = adapter.delegate.getViewWidth();

        // With no positive width nothing is loaded. The progress view is hidden so it does not
        // spin forever.
        if (width <= 0)
        {
            progressView.setVisibility(View.GONE);
            return;
        }

        Glide.with(adapter.context)
            .load(adapter.imageUrls.get(position))
            .w(new p2.i_2().h(Integer.MIN_VALUE, width))
            .v(new p2.h_2<Drawable>()
            {
                // Both callbacks hide the progress view, so it disappears whichever one is called.
                @Override
                public void f(a2.u_2 e)
                {
                    progressView.setVisibility(View.GONE);
                }

                @Override
                public void l(Drawable resource)
                {
                    progressView.setVisibility(View.GONE);
                }
            })
            .into(imageView);
    }
}
