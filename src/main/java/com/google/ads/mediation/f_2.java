package com.google.ads.mediation;

public final class f_2 {

    // Length of the string form of s (null counts as "null") plus i
    public static int a(String s, int i) {
        // For example, a(null, 3) gives 7, and a("ab", 3) gives 5.
        return String.valueOf(s).length() + i;
    }
}
