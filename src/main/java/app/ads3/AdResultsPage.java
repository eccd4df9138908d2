/*
 * Holds one page of ad results: total count, page size and offset, ranked items, the ads
 * themselves, and an optional error code and message. STATUS_CODES is a read-only map of three
 * status names to the codes 0, 1 and 2, built once.
 */
package app.ads3;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdResultsPage {

    public static final Map<String, Integer> STATUS_CODES;

    static {
        HashMap<String, Integer> statusCodes = new HashMap<>(3);

        statusCodes.put("charged", 0);
        statusCodes.put("low",     1);
        statusCodes.put("empty",   2);

        STATUS_CODES = Collections.unmodifiableMap(statusCodes);
    }

    public int totalCount;
    public int pageSize = 0;
    public int offset;

    public List<RankedItem> items;

    public List<AdResult> ads = new ArrayList<AdResult>(0);

    public Integer errorCode;
    public String  errorMessage;
}
