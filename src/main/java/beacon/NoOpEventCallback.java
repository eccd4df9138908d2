/*
 * Receives HTTP task results and ignores both success and failure, so sent events get no
 * follow-up.
 */
package beacon;

import app.talrarex.GarlerenCallback;
import app.talrarex.GarlerenResponse;

public final class NoOpEventCallback implements GarlerenCallback {

	@Override
	public final void onSuccess(GarlerenResponse response) {

	}

	@Override
	public final void onFailure(String message) {

	}
}
