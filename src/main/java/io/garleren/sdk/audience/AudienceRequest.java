/*
 * Request body for sendCollectedData, adding nothing beyond DeviceInfoCollector.
 */
package io.garleren.sdk.audience;

import android.content.Context;

import app.talrarex.DeviceInfoCollector;

public final class AudienceRequest extends DeviceInfoCollector {
    public AudienceRequest(Context context) {
        super(context);
    }
}
