package app.network;

import java.util.List;

/**
 * Subclass keeps List<Long> as a runtime type argument; read by getQuickSearchDateHistory.
 */
public final class QuickSearchDateTypeToken extends q8.a_2<List<Long>> {
}
