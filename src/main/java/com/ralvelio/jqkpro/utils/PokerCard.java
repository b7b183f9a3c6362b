/*
 * Scores a 3- or 5-card hand as a key array, with the type first and then the ranks ordered by
 * group size and rank. Comparing two hands is then a plain element-by-element comparison of their
 * keys.
 */
package com.ralvelio.jqkpro.utils;

/**
 * Poker hands of 3 or 5 cards (Mau Binh rows). Strength rank = (id % 13 + 1) % 13: 0..12 = 2..A.
 * A 3-card row is only high card, pair or three of a kind.
 */
public class PokerCard {

    /** Index into Res.TYPECARD: 0 high card .. 8 straight flush; higher is stronger. */
    public static int getTypeOfCardsPoker(int[] cards) {
        return key(cards)[0];
    }

    /** True when hand a ranks strictly above hand b: type first, then ranks. */
    public static boolean isBiggerArray(int[] a, int[] b) {
        int[] ka = key(a), kb = key(b);
        // Only the common length is compared, and equal keys give false, so neither hand counts as
        // bigger.
        for (int i = 0; i < Math.min(ka.length, kb.length); i++) {
            if (ka[i] != kb[i]) {
                return ka[i] > kb[i];
            }
        }
        return false;
    }

    // {type, ranks by group size then rank, high first}
    private static int[] key(int[] cards) {
        int n = cards == null ? 0 : cards.length;
        int[] count = new int[13];
        boolean flush = n == 5;
        for (int i = 0; i < n; i++) {
            // The ranks are counted into 13 buckets; a flush needs exactly five cards that all
            // share cards[0]'s id / 13.
            count[(cards[i] % 13 + 1) % 13]++;
            flush &= cards[i] / 13 == cards[0] / 13;
        }
        int[] key = new int[n + 1];
        int k = 1;
        // Larger groups come first, then higher ranks: ranks 9, 9, 5, 5, 5 give the key 5, 5, 5,
        // 9, 9, so a full house compares its triple before its pair.
        for (int c = 4; c >= 1; c--) {
            for (int r = 12; r >= 0; r--) {
                for (int j = 0; j < c && count[r] == c; j++) {
                    key[k++] = r;
                }
            }
        }
        int top = n == 0 ? 0 : count[key[1]];
        // top == 1 means five distinct ranks; they form a straight when the highest minus the
        // lowest is 4, or when A (rank 12) comes first and rank 3, the 5, comes second.
        boolean straight = n == 5 && top == 1 && (key[1] - key[5] == 4 || key[1] == 12 && key[2] == 3);
        if (straight && key[1] == 12 && key[2] == 3) {
            key = new int[] { 0, 3, 2, 1, 0, -1 }; // A-2-3-4-5, the A plays low
        }
        if (straight && flush) {
            key[0] = 8;
        } else if (top == 4) {
            key[0] = 7;
        } else if (top == 3 && n == 5 && count[key[4]] == 2) {
            key[0] = 6;
        } else if (flush) {
            key[0] = 5;
        } else if (straight) {
            key[0] = 4;
        } else if (top == 3) {
            key[0] = 3;
        } else if (top == 2 && n >= 4 && count[key[3]] == 2) {
            key[0] = 2;
        } else {
            key[0] = top == 2 ? 1 : 0;
        }
        return key;
    }
}
