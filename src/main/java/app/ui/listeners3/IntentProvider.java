/*
 * Supplies an Intent on request.
 */
package app.ui.listeners3;

import android.content.Intent;

public interface IntentProvider {

    Intent getIntent();

}
