/*
 * A vendor's further ads screen, which receives the loading state and each new page of ads to
 * append.
 */
package app.ads4;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

import java.util.ArrayList;

/**
 * The list of a vendor's further ads, filled page by page by MoreAdsLoader.
 */
public interface MoreAdsView {

    void setLoading(boolean loading);

    void addAds(ArrayList<AdResult> ads);
}
