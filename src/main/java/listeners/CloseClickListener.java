/*
 * Click handler that ends the held activity with finish, so the screen below it in the task shows
 * again.
 */
package listeners;

import android.app.Activity;
import android.view.View;

/**
 * The toolbar's close icon: closes the screen.
 */
public final class CloseClickListener implements View.OnClickListener {

    public final Activity activity;

    public CloseClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
