/*
 * Stand-in for the Facebook SDK's CallbackManager (facebook-core). The stand-in LoginManager
 * starts no Facebook activity, so no activity result is ever meant for it.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {

        public static CallbackManager create() {
            // Always answers false, where the SDK's manager handles the login request codes.
            return (requestCode, resultCode, data) -> false;
        }
    }
}
