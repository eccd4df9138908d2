/*
 * Opens the full-screen picture viewer on the pager adapter's image URLs and caption, starting at
 * the page that was tapped.
 */
package app.ad;

import android.content.Intent;
import android.view.View;

import de.teldetec.flavor.ui.PictureViewerActivity;

public final class PictureOpenListener implements View.OnClickListener {

    public final AdImagePagerAdapter pagerAdapter;
    public final Integer selectedIndex;

    public PictureOpenListener(AdImagePagerAdapter pagerAdapter, Integer selectedIndex) {
        this.pagerAdapter = pagerAdapter;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onClick(View view) {

        AdImagePagerAdapter pagerAdapter = this.pagerAdapter;
        final Intent intent = new Intent(pagerAdapter.host.getContext(), PictureViewerActivity.class);
        intent.putStringArrayListExtra("AbstractPictureViewerActivity.IMAGES", pagerAdapter.imageUrls);
        // The Integer matches putExtra's Serializable overload without unboxing, so it is stored
        // as a Serializable.
        intent.putExtra("AbstractPictureViewerActivity.SELECTION", selectedIndex);
        intent.putExtra("AbstractPictureViewerActivity.CATEGORY_ID", pagerAdapter.caption);
        // Uses the host fragment's context, which is null while the fragment is detached.
        pagerAdapter.host.startActivity(intent);
    }
}
