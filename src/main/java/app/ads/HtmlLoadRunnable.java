/*
 * When run, loads the stored HTML into the holder's container web view as UTF-8 text/html.
 */
package app.ads;

public final class HtmlLoadRunnable implements Runnable {
    public final AdOwner holder;
    public final String html;

    public HtmlLoadRunnable(AdOwner holder, String html) {
        this.holder = holder;
        this.html = html;
    }

    public final void run() {
        this.holder.container.webView.loadData(this.html, "text/html", "UTF-8");
    }
}
