/*
 * Shows an ad's images in a full-screen pager. onCreate reads the image URL list, the starting
 * index and an optional category id from the intent, sets an "n of m" toolbar title, and waits for
 * the pager's first layout pass before creating the pager adapter. The pager height measured then
 * is handed to the adapter through getViewWidth. Page selections update the title and send
 * analytics events. The activity acts both as the adapter's delegate and as the pager's
 * page-change listener.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ad.PictureViewerPagerAdapter;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.thehayro.infiniteviewpager.view.InfiniteViewPager;

import de.teldetec.kleinanzeigen.ui.view.DynamicViewPager;

import di.AppComponent;
import di.AppComponentHolder;

import java.util.ArrayList;

import app.ui.listeners2.ShareClickListener;

import app.network.AppPreferences;

import androidx.appcompat.content.res.AppCompatResources;

import app.tracking2.AnalyticsTracker;

public abstract class AbstractPictureViewerActivity extends AppCompatActivity
        implements PictureViewerPagerAdapter.PictureViewerDelegate, InfiniteViewPager.OnInfinitePageChangeListener {

    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.scrollview)
    protected ScrollView scrollView;
    @BindView(R.id.viewpager)
    protected DynamicViewPager viewImagesPager;
    @BindView(R.id.toolbar_actionbar)
    protected Toolbar toolbar;

    public AnalyticsTracker tracker;
    public int selectedIndex;
    public ArrayList<String> imageUrls;
    public int pagerHeight;
    public String categoryId;


    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so that the views are
        // inflated with it.
        setTheme(R.style.BlackBackgroundTransparentStatusBarTheme);
        final AppComponent appComponent = AppComponentHolder.instance.component;
        tracker = appComponent.trackerProvider.get();
        final AppPreferences settings = appComponent.preferencesProvider.get();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pictureviewer);
        ButterKnife.bind(this);


        //expect bundle
        if (getIntent() == null
                || !getIntent().hasExtra("AbstractPictureViewerActivity.IMAGES")
                || !getIntent().hasExtra("AbstractPictureViewerActivity.SELECTION")) {

            // The image list and the selection extra are both required; the category id is
            // optional and may be null.
            throw new IllegalArgumentException("Intent should contain image urls and image selection!");
        }

        imageUrls = getIntent().getStringArrayListExtra("AbstractPictureViewerActivity.IMAGES");
        selectedIndex = getIntent().getIntExtra("AbstractPictureViewerActivity.SELECTION", 0);
        categoryId = getIntent().getStringExtra("AbstractPictureViewerActivity.CATEGORY_ID");

        // An empty list only shows a toast, leaving the title unset while the pager is still set
        // up. Otherwise, for example, selectedIndex 2 with five URLs formats the title with 3 and
        // 5.
        if (imageUrls.size() < 1) {
            Toast.makeText(this, R.string.pictureviewer_error_no_pictures, Toast.LENGTH_LONG).show();
        } else {
            toolbar.setTitle(getString(R.string.image_number_of, selectedIndex + 1, imageUrls.size()));
        }

        toolbar.setNavigationIcon(
                AppCompatResources.getDrawable(toolbar.getContext(), R.drawable.ic_close));

        //click handler
        toolbar.setNavigationOnClickListener(new ShareClickListener(
                2,
                this
        ));

        // The pager's height is known only after layout, so the adapter is built inside a global
        // layout listener.
        viewImagesPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The listener is removed first so that later layout passes do not build a new
                // adapter each time.
                viewImagesPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                pagerHeight = viewImagesPager.getHeight();

                PictureViewerPagerAdapter imageAdapter = new PictureViewerPagerAdapter(
                        selectedIndex,
                        AbstractPictureViewerActivity.this,
                        imageUrls
                );


                viewImagesPager.setAdapter(imageAdapter);
                viewImagesPager.addOnInfinitePageChangeListener(AbstractPictureViewerActivity.this);
            }
        });
    }

    @Override
    public final void onResume() {
        super.onResume();
        tracker.trackSearchScreen("Ad Detail - Picture");
    }

    @Override
    public final void onPageScrolled(final Object indicator, final float offset, final int offsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
        // When the scroll state changes to 0, the surrounding ScrollView is moved back to its top.
        if (state == 0) {
            scrollView.fullScroll(ScrollView.FOCUS_UP);
        }
    }

    @Override
    public final int getViewWidth() {
        // Returns the pager height captured in the layout listener; it stays 0 until that listener
        // has run.
        return pagerHeight;
    }

    @Override
    public final void onPageSelected(final Object obj) {
        // The page arrives as an Object and is unboxed as an Integer position, so any other type
        // fails with a ClassCastException.
        final int selectedPosition = (int) obj;

        tracker.trackEvent("Ads", "Picture Swipe", categoryId);
        tracker.trackSearchScreen("Ad Detail - Picture");

        // Uses the same "position of total" title as onCreate; for example, position 0 of 4 images
        // gives 1 and 4.
        toolbar.setTitle(getString(R.string.image_number_of, selectedPosition + 1, imageUrls.size()));
    }
}
