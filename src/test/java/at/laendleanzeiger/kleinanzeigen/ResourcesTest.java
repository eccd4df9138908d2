package at.laendleanzeiger.kleinanzeigen;

import static org.junit.Assert.assertEquals;

import android.content.Context;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resource package that aapt links is the one Robolectric loads for the app. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void appResourcesAreLinked() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("at.laendleanzeiger.kleinanzeigen", context.getPackageName());
        assertEquals("Kleinanzeigen", context.getString(R.string.app_name));
    }
}
