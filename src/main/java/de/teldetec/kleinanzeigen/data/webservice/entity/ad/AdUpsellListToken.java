/*
 * Carries the generic type List<AdUpsell> so Gson can decode upsell lists.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.ad;

import java.util.List;

import com.google.gson.reflect.TypeToken;

final class AdUpsellListToken extends TypeToken<List<AdUpsell>> {
}
