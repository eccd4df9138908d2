/*
 * Lets its presenter hand the screen a URL to load.
 */
package adview;

/**
 * The screen that shows an ad's web page; its presenter holder keeps it while it is alive.
 */
public interface ImmoscoutWebView {

    void loadUrl(String url);
}
