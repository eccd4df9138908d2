/*
 * Plain data holder for one listing link with its title, subtitle, count and active flag.
 */
package app.ads3;

public final class ListingInfo {
    public String  link;
    public String  title;
    public String  subtitle;
    public int     count;
    public boolean isActive;
}
