/*
 * Builds app-install native ad content from JSON by asking the parser for image, app icon and
 * attribution futures, then blocking on each result. The constructor flags decide whether images
 * and videos are loaded and are passed to the parser's image requests.
 */
package app.ads;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

@KeepName
public final class NativeAdBuilder
    implements AdRequestParser.NativeAdProvider
{

    public final boolean loadImages;
    public final boolean loadVideos;

    public NativeAdBuilder(boolean flag, boolean flag1)
    {
        loadImages = flag;
        loadVideos = flag1;
    }

    @Override
    public final formats.NativeAd.Content create(AdRequestParser adrequestparser, JSONObject jsonobject)
        throws JSONException, InterruptedException, ExecutionException
    {
        boolean flag = loadVideos;
        boolean flag1 = loadImages;
        // All three futures are obtained before the first blocking get() call; a failed load
        // surfaces as ExecutionException and an interrupted wait as InterruptedException.
        ArrayList arraylist = adrequestparser.getImageFutures(jsonobject, true, flag1, flag);
        Future future = adrequestparser.getImageFuture(jsonobject, "app_icon", true, flag1);
        Future future1 = adrequestparser.getAttributionFuture(jsonobject);
        ArrayList arraylist1 = new ArrayList();
        for(PendingAsset pendingasset : (ArrayList<PendingAsset>)arraylist)
            arraylist1.add((formats.NativeImage)pendingasset.get());

        // headline, body and call_to_action are required and throw JSONException if absent; rating
        // defaults to -1, store and price to empty strings, and a new empty Bundle is passed.
        return new formats.NativeAppInstallAdImpl(jsonobject.getString("headline"), arraylist1, jsonobject.getString("body"), (ImageAsset)future.get(), jsonobject.getString("call_to_action"), jsonobject.optDouble("rating", -1D), jsonobject.optString("store"), jsonobject.optString("price"), (formats.Attribution)future1.get(), new Bundle());
    }
}
