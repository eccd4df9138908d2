/*
 * Click listener that forwards the toolbar's up button to the activity's onBackPressed.
 */
package navigation;

import android.app.Activity;
import android.view.View;

/**
 * The toolbar's up button: goes back as the back key does.
 */
public final class NavigateUpListener implements View.OnClickListener {

    public final Activity activity;

    public NavigateUpListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
