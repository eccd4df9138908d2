/*
 * Gives view and web view code one entry point over platform differences. forApiLevel picks the
 * deepest class the level allows, and each class in the chain Gingerbread, Honeycomb,
 * IceCreamSandwich, JellyBean, JellyBeanMr1, JellyBeanMr2, KitKat, Lollipop overrides only what
 * its level adds and inherits the rest. The base class holds fallbacks for levels below 9, often a
 * no-op or a constant.
 */
package app.ads;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager.Request;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

@TargetApi(8)
@AdsInternal
public class WebViewCompat {

    @TargetApi(9)
    public static class Gingerbread extends WebViewCompat {

        public Gingerbread() {
        }

        @Override
        public void configureDownload(Request request) {
            request.setShowRunningNotification(true);
        }

        /**
         * These two getters are final, so every class from Gingerbread up returns 6 and 7 where
         * the base returns 0 and 1.
         */
        @Override
        public final int getSurfaceType() {
            return 6;
        }

        @Override
        public final int getSurfaceMode() {
            return 7;
        }
    }

    /**
     * Checks run from the highest level down, so gaps fall to the level below: 20 gives KitKat, 15
     * IceCreamSandwich, 12 Honeycomb, 10 Gingerbread, and anything under 9 the base class.
     */
    public static WebViewCompat forApiLevel(int api) {
        if (api >= 21) {
            return new Lollipop();
        }
        if (api >= 19) {
            return new KitKat();
        }
        if (api >= 18) {
            return new JellyBeanMr2();
        }
        if (api >= 17) {
            return new JellyBeanMr1();
        }
        if (api >= 16) {
            return new JellyBean();
        }
        if (api >= 14) {
            return new IceCreamSandwich();
        }
        if (api >= 11) {
            return new Honeycomb();
        }
        if (api >= 9) {
            return new Gingerbread();
        }
        return new WebViewCompat();
    }

    public String getDefaultUserAgent(Context context) {
        return "";
    }

    /**
     * Reports detached only when the view has no window token and its window visibility is 8,
     * View.GONE; a null token with visibility 0 still counts as attached.
     */
    public boolean isAttached(View view) {
        return (view.getWindowToken() == null && view.getWindowVisibility() == 8) ? false : true;
    }

    /**
     * Below API 17 shouldBlur and radius are ignored and the bitmap is wrapped unchanged.
     */
    public BitmapDrawable createBlurredDrawable(Activity activity, Bitmap bitmap, boolean shouldBlur, float radius) {
        return new BitmapDrawable(activity.getResources(), bitmap);
    }

    public String getSslErrorUrl(SslError sslError) {
        return "";
    }

    public void configureDownload(Request request) {
    }

    public void configureSettings(Context context, WebSettings webSettings) {
    }

    public void setViewBackground(View view, Drawable drawable) {
        view.setBackgroundDrawable(drawable);
    }

    public void removeLayoutListener(ViewTreeObserver viewTreeObserver, OnGlobalLayoutListener onGlobalLayoutListener) {
        viewTreeObserver.removeGlobalOnLayoutListener(onGlobalLayoutListener);
    }

    /**
     * Returns whether the flag was applied: the base returns false, and Honeycomb and later set it
     * and return true.
     */
    public boolean setHardwareAccelerated(Window window) {
        return false;
    }

    /**
     * createInstance runs before getInstance on these levels; Lollipop drops that step.
     */
    public CookieManager getCookieManager(Context context) {
        CookieSyncManager.createInstance(context);
        return CookieManager.getInstance();
    }

    public AdWebViewClient createClient(AdWebViewWrapper adWebViewWrapper, boolean flag) {
        return new AdWebViewClient(adWebViewWrapper, flag);
    }

    /**
     * Removal is skipped when the window, decor view or observer is null, and it goes through
     * removeLayoutListener so the level-specific call is used.
     */
    public void removeGlobalLayoutListener(Activity activity, OnGlobalLayoutListener onGlobalLayoutListener) {
        Window window = activity.getWindow();
        if (window != null && window.getDecorView() != null && window.getDecorView().getViewTreeObserver() != null) {
            removeLayoutListener(window.getDecorView().getViewTreeObserver(), onGlobalLayoutListener);
        }
    }

    // Parses the parameter names from the encoded query by hand.
    public Set<String> getQueryParameterNames(Uri uri) {
        // Opaque URIs and URIs without a query yield an empty set.
        if (uri.isOpaque()) {
            return Collections.emptySet();
        }
        String encodedQuery = uri.getEncodedQuery();
        if (encodedQuery == null) {
            return Collections.emptySet();
        }
        // A LinkedHashSet keeps first-seen order and drops repeats. Example: "a=1&b&a=2" gives "a"
        // from 0..1, "b" from 4..5 because the next '=' lies past the '&' at 5, and the second "a"
        // is ignored, so the result is [a, b].
        LinkedHashSet names = new LinkedHashSet();
        int start = 0;
        do {
            // 38 and 61 are the char codes of '&' and '='; a segment with no '&' runs to the end
            // of the query, and with no '=' inside the segment the whole segment is the name.
            int end = encodedQuery.indexOf(38, start);
            if (end == -1) {
                end = encodedQuery.length();
            }
            int nameEnd = encodedQuery.indexOf(61, start);
            if (nameEnd > end || nameEnd == -1) {
                nameEnd = end;
            }
            names.add(Uri.decode(encodedQuery.substring(start, nameEnd)));
            start = end + 1;
        } while (start < encodedQuery.length());
        return Collections.unmodifiableSet(names);
    }

    public WebChromeClient createChromeClient(AdWebViewWrapper adWebViewWrapper) {
        // Below API 11 there is no chrome client, so callers must accept null.
        return null;
    }

    public void resetLayerType(View view) {
    }

    /**
     * Gingerbread overrides these first two defaults and JellyBeanMr2 the layout mode.
     */
    public int getSurfaceType() {
        return 0;
    }

    public int getSurfaceMode() {
        return 1;
    }

    public int getLayoutMode() {
        return 5;
    }

    public LayoutParams createLayoutParams() {
        // -2 is WRAP_CONTENT for both sides; KitKat and later use -1, MATCH_PARENT.
        return new LayoutParams(-2, -2);
    }


    @TargetApi(11)
    public static class Honeycomb extends Gingerbread {
        public Honeycomb() {
        }

        @Override
        public final void resetLayerType(View view) {
            // Layer type 0 is View.LAYER_TYPE_NONE, dropping any hardware or software layer.
            view.setLayerType(0, null);
        }

        @Override
        public final boolean setHardwareAccelerated(Window window) {
            // Passing 16777216 as both value and mask sets that single bit and leaves all other
            // window flags unchanged.
            window.setFlags(16777216, 16777216);
            return true;
        }

        /**
         * Replaces Gingerbread's download setup rather than extending it, since super is not
         * called.
         */
        @Override
        public final void configureDownload(Request request) {
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(1);
        }

        @Override
        public final AdWebViewClient createClient(AdWebViewWrapper adWebViewWrapper, boolean flag) {
            return new HoneycombWebViewClient(adWebViewWrapper, flag);
        }

        @Override
        public final Set<String> getQueryParameterNames(Uri uri) {
            // From API 11 the platform's own Uri.getQueryParameterNames replaces the hand parser.
            return uri.getQueryParameterNames();
        }

        @Override
        public WebChromeClient createChromeClient(AdWebViewWrapper adWebViewWrapper) {
            return new HoneycombChromeClient(adWebViewWrapper);
        }

        @Override
        public void configureSettings(Context context, WebSettings webSettings) {
            // Setup runs through CallRunner with a WebSettingsInitializer, and the returned
            // Boolean is unboxed and discarded; JellyBean and JellyBeanMr1 call this first and
            // then add their own settings.
            CallRunner.call(new WebSettingsInitializer(context, webSettings)).booleanValue();
        }

    }

    @TargetApi(14)
    public static class IceCreamSandwich extends Honeycomb {
        public IceCreamSandwich() {
        }

        @Override
        public final String getSslErrorUrl(SslError sslError) {
            return sslError.getUrl();
        }

        @Override
        public final WebChromeClient createChromeClient(AdWebViewWrapper adWebViewWrapper) {
            // Final, so FullscreenChromeClient serves every level from 14 up in place of
            // Honeycomb's client.
            return new FullscreenChromeClient(adWebViewWrapper);
        }
    }

    @TargetApi(16)
    public static class JellyBean extends IceCreamSandwich {
        public JellyBean() {
        }

        @Override
        public final void setViewBackground(View view, Drawable drawable) {
            view.setBackground(drawable);
        }

        @Override
        public final void removeLayoutListener(ViewTreeObserver viewTreeObserver, OnGlobalLayoutListener onGlobalLayoutListener) {
            viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener);
        }

        @Override
        public final void removeGlobalLayoutListener(Activity activity, OnGlobalLayoutListener onGlobalLayoutListener) {
            // Makes the same null checks as the base but calls removeOnGlobalLayoutListener
            // directly, matching this class's removeLayoutListener.
            Window window = activity.getWindow();
            if (window != null && window.getDecorView() != null && window.getDecorView().getViewTreeObserver() != null) {
                window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
            }
        }

        @Override
        public void configureSettings(Context context, WebSettings webSettings) {
            // After the Honeycomb step, pages loaded from file URLs lose access to other file URLs
            // and to content from any origin.
            super.configureSettings(context, webSettings);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
    }

    @TargetApi(17)
    public static class JellyBeanMr1 extends JellyBean {

        public JellyBeanMr1() {
        }

        @Override
        public final String getDefaultUserAgent(Context context) {
            return WebSettings.getDefaultUserAgent(context);
        }

        @Override
        public final BitmapDrawable createBlurredDrawable(Activity activity, Bitmap bitmap, boolean shouldBlur, float radius) {
            Resources resources = activity.getResources();
            // Blurs only when asked and the radius lies in (0, 25], the range ScriptIntrinsicBlur
            // accepts; a radius of 30 or 0 returns the unblurred bitmap.
            if (!shouldBlur || radius <= 0.0f || radius > 25.0f) {
                return new BitmapDrawable(resources, bitmap);
            }
            try {
                // The input comes from createScaledBitmap at the same size and the output buffer
                // from createBitmap(scaled); the blur fills the output allocation, which copyTo
                // moves into the returned bitmap. Any RuntimeException falls back to the original
                // bitmap.
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
                Bitmap blurred = Bitmap.createBitmap(scaled);
                RenderScript renderScript = RenderScript.create(activity);
                ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                Allocation input = Allocation.createFromBitmap(renderScript, scaled);
                Allocation output = Allocation.createFromBitmap(renderScript, blurred);
                blur.setRadius(radius);
                blur.setInput(input);
                blur.forEach(output);
                output.copyTo(blurred);
                return new BitmapDrawable(activity.getResources(), blurred);
            } catch (RuntimeException e) {
                return new BitmapDrawable(resources, bitmap);
            }
        }

        @Override
        public final void configureSettings(Context context, WebSettings webSettings) {
            super.configureSettings(context, webSettings);
            // With super called first, level 17 and up run the Honeycomb step, then the JellyBean
            // file-access limits, then allow media playback without a user gesture.
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
    }

    @TargetApi(18)
    public static class JellyBeanMr2 extends JellyBeanMr1 {
        public JellyBeanMr2() {
        }

        @Override
        public boolean isAttached(View view) {
            // Adds getWindowId as a second sign of attachment; KitKat replaces the whole test with
            // isAttachedToWindow.
            return super.isAttached(view) || view.getWindowId() != null;
        }

        @Override
        public final int getLayoutMode() {
            return 14;
        }
    }

    @TargetApi(19)
    public static class KitKat extends JellyBeanMr2 {
        public KitKat() {
        }

        @Override
        public final boolean isAttached(View view) {
            return view.isAttachedToWindow();
        }

        @Override
        public final LayoutParams createLayoutParams() {
            return new LayoutParams(-1, -1);
        }
    }


    @TargetApi(21)
    public static final class Lollipop extends KitKat {
        public Lollipop() {
        }

        @Override
        public final CookieManager getCookieManager(Context context) {
            // Returns the platform instance directly, without CookieSyncManager.createInstance.
            return CookieManager.getInstance();
        }
    }
}
