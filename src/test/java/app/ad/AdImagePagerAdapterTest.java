/*
 * Builds the adapter on a plain Fragment with four image names or one, and checks the indices it
 * reports for the current, next and previous page.
 */
package app.ad;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ad image pager pages endlessly: the neighbours of the first and the last image wrap around.
 */
@RunWith(RobolectricTestRunner.class)
public class AdImagePagerAdapterTest {

    @Test
    public void neighboursWrapAroundAtBothEnds() {
        AdImagePagerAdapter adapter = new AdImagePagerAdapter(
                new ArrayList<>(Arrays.asList("a", "b", "c", "d")), new Fragment(), null);

        assertEquals(Integer.valueOf(0), adapter.getCurrentIndicator());
        assertEquals(Integer.valueOf(1), adapter.getNextIndicator());
        // Previous of index 0 wraps to the last index, which is 3 for four images.
        assertEquals(Integer.valueOf(3), adapter.getPreviousIndicator());

        // At the last index, next wraps to 0 while previous stays one below.
        adapter.setCurrentIndicator(3);
        assertEquals(Integer.valueOf(0), adapter.getNextIndicator());
        assertEquals(Integer.valueOf(2), adapter.getPreviousIndicator());
    }

    @Test
    public void aSingleImageIsItsOwnNeighbour() {
        AdImagePagerAdapter adapter = new AdImagePagerAdapter(new ArrayList<>(Arrays.asList("a")), new Fragment(), null);
        // With one image, next and previous both wrap back to index 0.
        assertEquals(Integer.valueOf(0), adapter.getNextIndicator());
        assertEquals(Integer.valueOf(0), adapter.getPreviousIndicator());
    }
}
