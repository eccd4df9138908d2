/*
 * Carries the generic type List<StructData> for Gson decoding of stored struct data.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.ad;

import java.util.List;

import com.google.gson.reflect.TypeToken;

final class StructDataListToken extends TypeToken<List<StructData>> {
}
