/*
 * Copies each element of an IterableSource, in iteration order, into a new ArrayList. It then
 * returns what Lists.optimizeReadOnlyList makes of that list.
 */
package iterable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import l1.Lists;

/**
 * List utilities.
 */
public final class ListUtils extends ListBase {

    public static final List toList(IterableSource source) {
        ArrayList list = new ArrayList<>();
        for (Iterator iterator = source.iterator(); iterator.hasNext();) {
            Object item = iterator.next();
            list.add(item);
        }
        return Lists.optimizeReadOnlyList(list);
    }
}
