/*
 * Reads the customer URL from the fragment's adResult and opens it with an ACTION_VIEW intent. The
 * target is cast to AbstractAdDetailFragment on every click whatever type holds, so the target
 * must be that fragment.
 */
package listener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailFragment;

/**
 * Opens the vendor's web address of the shown ad in a browser. Type 0 expects an
 * AbstractAdDetailFragment as target.
 */
public final class OpenUrlClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;

    public OpenUrlClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        final AbstractAdDetailFragment fragment = (AbstractAdDetailFragment) target;
        // Without a loaded ad or an address there is nothing to open.
        if (fragment.adResult == null || TextUtils.isEmpty(fragment.adResult.getCustomerUrl())) {
            return;
        }
        // Uri.parse accepts any string, so an address without a scheme still builds an intent,
        // which may then match no app.
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.adResult.getCustomerUrl()));
        // ActivityNotFoundException is swallowed, so a tap with no matching app does nothing
        // visible.
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // no browser installed
        }
    }
}
