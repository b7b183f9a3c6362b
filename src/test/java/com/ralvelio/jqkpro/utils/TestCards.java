/*
 * Turns text hands into the card ids the utils tests pass in, and gives sorted copies so that
 * index results compare in any order.
 */
package com.ralvelio.jqkpro.utils;

import java.util.Arrays;

/** Card ids from text such as "10C QB 2R": rank 3..A, 2 then suit B, T, R, C. */
public class TestCards {
    private static final String RANKS = "3 4 5 6 7 8 9 10 J Q K A 2";

    public static int[] ids(String text) {
        String[] t = text.split(" ");
        int[] ids = new int[t.length];
        for (int i = 0; i < t.length; i++) {
            int rank = Arrays.asList(RANKS.split(" ")).indexOf(t[i].substring(0, t[i].length() - 1));
            // The id is the suit index times 13 plus the rank index, so 10C is 3*13+7 = 46.
            ids[i] = "BTRC".indexOf(t[i].charAt(t[i].length() - 1)) * 13 + rank;
        }
        return ids;
    }

    static int[] sorted(int[] a) {
        int[] s = a.clone();
        Arrays.sort(s);
        return s;
    }
}
