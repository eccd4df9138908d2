/*
 * Declares one call through which an implementer hands out its list of ad results.
 */
package app.ads4;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

import java.util.List;

public interface AdResultSource {
    List<AdResult> getAdResults();
}
