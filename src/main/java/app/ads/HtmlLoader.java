/*
 * Runnable that loads the stored HTML into the owner's container WebView as UTF-8 text/html when
 * run.
 */
package app.ads;

public final class HtmlLoader
    implements Runnable
{

    public final String html;
    public final AdOwner owner;

    public HtmlLoader(AdOwner adowner, String s)
    {
        owner = adowner;
        html = s;
    }

    @Override
    public final void run()
    {
        owner.container.webView.loadData(html, "text/html", "UTF-8");
    }
}
