/*
 * Supplies pages to an endlessly wrapping picture pager, one page per image URL, keyed by an
 * Integer index. Each page is inflated on demand and loads its picture later through an
 * ImageLayoutListener. The page that becomes current is made the pager's measure target, so the
 * pager can size itself to it. The host activity must implement PictureViewerDelegate, which
 * provides the width at which pictures are requested.
 */
package app.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.ui.activity.AbstractPictureViewerActivity;
import de.teldetec.kleinanzeigen.ui.view.DynamicViewPager;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.util.ArrayList;
import java.util.List;

import com.thehayro.infiniteviewpager.internal.PageModel;
import com.thehayro.infiniteviewpager.view.InfinitePagerAdapter;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

public final class PictureViewerPagerAdapter extends InfinitePagerAdapter<Integer>
{
    public final List<String> imageUrls;
    public final Context context;
    public final PictureViewerDelegate delegate;

    public PictureViewerPagerAdapter(int startIndex, AbstractPictureViewerActivity activity, ArrayList<String> items)
    {
        super(startIndex);

        try
        {
            // A host that does not implement the delegate fails here with
            // IllegalArgumentException, not later during image loading.
            delegate = (PictureViewerDelegate) activity;
        }
        catch (ClassCastException e)
        {
            throw new IllegalArgumentException(activity.toString() + " must implement PictureViewerAdapterDelegate");
        }

        imageUrls = items;
        context = activity;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object)
    {
        // Objects that are not PageModel are ignored, and the pager keeps its previous measure
        // target.
        if (!(object instanceof PageModel))
        {
            return;
        }

        ViewGroup view = ((PageModel<?>) object).getParentView();
        DynamicViewPager pager = (DynamicViewPager) container;

        if (view != null)
        {
            // Setting the measure target and requesting layout lets the pager resize to the
            // current page.
            pager.measureTarget = view;
            pager.requestLayout();
        }
    }

    @Override
    public ViewGroup instantiateItem(Integer object)
    {
        Integer position = object;
        // Inflating with a null parent means the root's layout attributes from XML are not
        // applied.
        RelativeLayout v = (RelativeLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
            R.layout.row_pictureviwer_image_item, null, false);
        View progressView = v.findViewById(R.id.row_pictureviewer_progress);
        ImageViewTouch imageView = v.findViewById(R.id.row_pictureviewer_image_item);
        imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        // The picture is requested only after the first layout pass, through the listener.
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ImageLayoutListener(this, imageView, progressView, position));
        return v;
    }

    @Override
    public void finishUpdate(View container)
    {
        // No-op.
    }

    @Override
    public Integer getNextIndicator()
    {
        // Wraps past the last image: with 3 URLs, index 2 gives (2 + 1) % 3 = 0. An empty list
        // makes this throw ArithmeticException.
        return (getCurrentIndicator().intValue() + 1) % imageUrls.size();
    }

    @Override
    public Integer getPreviousIndicator()
    {
        // Adding the size keeps the operand non-negative, because Java's % keeps the sign of the
        // dividend: with 3 URLs, index 0 gives (0 - 1 + 3) % 3 = 2.
        return (getCurrentIndicator().intValue() - 1 + imageUrls.size()) % imageUrls.size();
    }

    public interface PictureViewerDelegate
    {
        /**
         * Size the pictures are requested at; nothing is loaded when it is not positive.
         */
        int getViewWidth();
    }
}
