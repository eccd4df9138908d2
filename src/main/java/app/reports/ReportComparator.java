/*
 * Orders reports by calling the first one's a method with the second, after passing the second to
 * h_2.d.
 */
package app.reports;

import java.util.Comparator;

import ni.h_2;

import n3.b_2;

public final class ReportComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        b_2 first = (b_2)obj;
        b_2 second = (b_2)obj2;
        h_2.d("o2", second);
        return first.a(second);
    }
}
