/*
 * Converts the images loaded for an ad's attribution icon into an AttributionInfo, using the key,
 * colours and sizes stored when it was built. A null or empty image list, or a RemoteException
 * while converting, gives null.
 */
package app.ads;

import android.os.RemoteException;

import app.formats.AttributionInfo;
import app.formats.NativeImage;

import java.util.List;

public final class AttributionIconConverter implements FutureUtils.Converter<List<NativeImage>, AttributionInfo> {
    public final String key;
    public final Integer tintColor;
    public final Integer skin;
    public final int type;
    public final int longWidth;
    public final int width;
    public final int height;

    public AttributionIconConverter(String key, Integer tintColor, Integer skin, int type, int longWidth, int width, int height) {
        this.key = key;
        this.tintColor = tintColor;
        this.skin = skin;
        this.type = type;
        this.longWidth = longWidth;
        this.width = width;
        this.height = height;
    }

    @Override
    public final AttributionInfo convert(List<NativeImage> image) {
        if(image != null && !image.isEmpty()) {
            try {
                // A non-positive type is passed as null. The width passed on is longWidth plus
                // width, so 10 and 20 give 30.
                return new AttributionInfo(this.key, AdRequestParser.toImages(image), this.tintColor, this.skin, (this.type > 0 ? Integer.valueOf(this.type) : null), this.longWidth + this.width, this.height);
            } catch (RemoteException e) {
                // The failure is logged and control falls through to return null instead of
                // throwing to the caller.
                AdLog.e("Could not get attribution icon", e);
            }
        }

        return null;
    }
}
