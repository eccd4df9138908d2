package app.ads3;

/**
 * Item that is ordered by its rank.
 */
public final class RankedItem implements Comparable {

    public Integer rank = 0;

    public String label = "";

    /**
     * Orders by rank ascending; throws ClassCastException for a non-RankedItem argument and
     * NullPointerException when either rank is null.
     */
    @Override public final int compareTo(Object object) {
        return this.rank.compareTo(((RankedItem) object).rank);
    }
}
