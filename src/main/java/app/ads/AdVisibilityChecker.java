/*
 * Polls a web view until its rendered content looks like a shown ad, then notifies a load
 * listener. run starts a DetectionTask: onPreExecute draws the view into a bitmap, doInBackground
 * counts sampled non-transparent pixels, and onPostExecute either reposts this runnable on the
 * main-looper handler after 200 ms or stores the result and calls onLoadComplete. Both cancel and
 * the remainingChecks budget end the loop.
 */
package app.ads;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

@AdsInternal
public final class AdVisibilityChecker implements Runnable {
    public final AdWebView adContainer;
    public boolean adDetected;
    public boolean cancelled;
    public final int height;
    public final AdWebViewClient.LoadListener listener;
    /**
     * Starts at 50 and drops by one per finished check, so at most 50 checks run with 200 ms
     * pauses between them, 9.8 s of waiting in total.
     */
    public long remainingChecks;
    public final int width;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public AdVisibilityChecker(AdWebViewClient.LoadListener listener, AdWebView webView, int width, int height) {
        this.listener = listener;
        this.adContainer = webView;
        this.remainingChecks = 50;
        this.cancelled = false;
        this.adDetected = false;
        this.width = width;
        this.height = height;
    }

    /**
     * Only sets the flag: a check already running finishes, and the next run or onPostExecute sees
     * it and reports completion instead of retrying.
     */
    public final synchronized void cancel() {
        this.cancelled = true;
    }

    @Override
    public final void run() {
        if (this.adContainer != null) {
            boolean isCancelled;
            synchronized (this) {
                isCancelled = this.cancelled;
            }
            if (!isCancelled) {
                new DetectionTask(this.adContainer.getWebView()).execute(new Void[0]);
                return;
            }
        }
        this.listener.onLoadComplete(this.adContainer, true);
    }

    public final class DetectionTask extends AsyncTask {
        public Bitmap snapshot;
        public final WebView webView;

        public DetectionTask(WebView webView) {
            this.webView = webView;
        }

        /**
         * Runs on the UI thread before the background step: the view is made visible (0 is
         * View.VISIBLE), measured with unspecified specs, laid out at the checker's size and drawn
         * into a new bitmap. Synchronizing on the task, as doInBackground also does, makes this
         * bitmap visible to the worker thread.
         */
        @Override
        public final synchronized void onPreExecute() {
            this.snapshot = Bitmap.createBitmap(AdVisibilityChecker.this.width, AdVisibilityChecker.this.height, Bitmap.Config.ARGB_8888);
            this.webView.setVisibility(0);
            this.webView.measure(View.MeasureSpec.makeMeasureSpec(AdVisibilityChecker.this.width, 0), View.MeasureSpec.makeMeasureSpec(AdVisibilityChecker.this.height, 0));
            this.webView.layout(0, 0, AdVisibilityChecker.this.width, AdVisibilityChecker.this.height);
            this.webView.draw(new Canvas(this.snapshot));
            this.webView.invalidate();
        }

        // Samples every tenth pixel in both directions; an ad counts as shown
        // when more than a tenth of the samples are not transparent.
        @Override
        public final Object doInBackground(Object[] params) {
            Boolean detected;
            synchronized (this) {
                int width = this.snapshot.getWidth();
                int height = this.snapshot.getHeight();
                if (width != 0 && height != 0) {
                    int visiblePixels = 0;
                    for (int x = 0; x < width; x += 10) {
                        for (int y = 0; y < height; y += 10) {
                            if (this.snapshot.getPixel(x, y) != 0) {
                                visiblePixels++;
                            }
                        }
                    }
                    // Example for 300 x 250: there are 30 x 25 = 750 samples and the divisor is
                    // 75000 / 100 = 750.0, so at least 76 non-transparent samples are needed.
                    detected = visiblePixels / (width * height / 100.0) > 0.1;
                } else {
                    detected = Boolean.FALSE;
                }
            }
            return detected;
        }

        @Override
        public final void onPostExecute(Object obj) {
            Boolean bool = (Boolean) obj;
            AdVisibilityChecker.this.remainingChecks -= 1;
            if (!bool.booleanValue()) {
                boolean isCancelled;
                synchronized (AdVisibilityChecker.this) {
                    isCancelled = AdVisibilityChecker.this.cancelled;
                }
                if (!isCancelled && AdVisibilityChecker.this.remainingChecks > 0) {
                    if (AdVisibilityChecker.this.remainingChecks > 0) {
                        if (Log2.isLoggable(2)) {
                            Log2.verbose("Ad not detected, scheduling another run.");
                        }
                        AdVisibilityChecker.this.handler.postDelayed(AdVisibilityChecker.this, 200);
                    }
                    return;
                }
            }
            // adDetected carries the outcome, since the listener gets true whether or not the ad
            // was found.
            AdVisibilityChecker.this.adDetected = bool.booleanValue();
            AdVisibilityChecker.this.listener.onLoadComplete(AdVisibilityChecker.this.adContainer, true);
        }
    }
}
