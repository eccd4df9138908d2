/*
 * Click listener that forwards the toolbar's up arrow to the activity's onBackPressed, so up and
 * back share one path.
 */
package navigation;

import android.app.Activity;
import android.view.View;

/**
 * The toolbar's up arrow: goes back as the back key does (on the category screen one level up).
 */
public final class NavigateUpClickListener implements View.OnClickListener {

    public final Activity activity;

    public NavigateUpClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
