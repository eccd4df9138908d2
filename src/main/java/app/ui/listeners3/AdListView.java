/*
 * View contract for showing one ad and listing the ads it holds.
 */
package app.ui.listeners3;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

import java.util.List;

public interface AdListView {

    void showAd(AdResult adResult);

    List<AdResult> getAds();

}
