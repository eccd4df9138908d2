/*
 * Gson type token for decoding the quick-search date history as List<Long>.
 */
package app.network;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class QuickSearchDateTypeToken extends TypeToken<List<Long>> {
}
