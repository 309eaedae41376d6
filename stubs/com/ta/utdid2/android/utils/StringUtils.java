/*
 * Stand-in for the utdid2 library's StringUtils, which no reachable registry serves: only the
 * member this app calls.
 */
package com.ta.utdid2.android.utils;

public class StringUtils {

    /** True for null or "". */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
