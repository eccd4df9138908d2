/*
 * Checks under Robolectric that the app's resources are linked under the expected package, and
 * that no string resource's text just repeats its own name. The first test reads the package and
 * app name from the application context. The second scans the values folder with a regex and looks
 * up each matched name through that same context.
 */
package at.laendleanzeiger.kleinanzeigen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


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

    /** No string of the app's values files has its own name spelled out ("Change password title") as text. */
    @Test
    public void noStringShowsItsOwnName() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The relative folder is resolved against the working directory, so the test must run from
        // the module root.
        for (File file : new File("src/main/res/values").listFiles()) {
            String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            // The name must contain at least one underscore; names without one are never checked.
            Matcher string = Pattern.compile("<string name=\"(\\w+_\\w+)\"").matcher(xml);
            while (string.find()) {
                String name = string.group(1);
                int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
                // Example: "change_password_title" becomes "change password title", which equals
                // "Change password title" when case is ignored, so the test fails with the name as
                // its message.
                assertFalse(name, context.getString(id).equalsIgnoreCase(name.replace('_', ' ')));
            }
        }
    }
}
