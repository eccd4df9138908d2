/*
 * TypeToken subclass that keeps the generic Map<String, Object> type, so Gson can parse untyped
 * JSON into it.
 */
package app.talrarex;

import java.util.Map;

import com.google.gson.reflect.TypeToken;

/**
 * Reified generic type for Map<String, Object>.
 */
public final class MapResponseType extends TypeToken<Map<String, Object>> {}
