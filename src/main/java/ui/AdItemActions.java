/*
 * Callback contract from an own-ad row to its owner; only the switch-on event carries a frequency.
 */
package ui;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

/**
 * What a row of the own-ads list reports to its adapter: auto push switched on with a frequency,
 * or switched off.
 */
public interface AdItemActions {

    void selectedAutoPush(AdResult ad, int frequency);

    void deselectedAutoPush(AdResult ad);
}
