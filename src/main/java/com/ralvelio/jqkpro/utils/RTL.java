/*
 * Card-id helpers for the card-group code: they split an id into suit and rank, sort a hand into
 * rank-then-suit order, and grow an array by one value.
 */
package com.ralvelio.jqkpro.utils;

import java.util.Arrays;

/**
 * Card id helpers. Id = suit * 13 + rank, rank 0..12 = 3, 4, ..., K, A, 2 (the Tien Len order),
 * suit 0..3 = bich, chuon, ro, co.
 */
public class RTL {

    /** {suit, rank} of a card id. */
    public static int[] getCardInfo(int card) {
        // For example, id 27 gives {2, 1}.
        return new int[] { card / 13, card % 13 };
    }

    /** A sorted copy: by rank, then by suit; face-down ids (52) go last. */
    public static int[] sort(int[] cards) {
        if (cards == null) {
            return new int[0];
        }
        int[] keys = new int[cards.length];
        for (int i = 0; i < cards.length; i++) {
            // Valid ids become rank*4+suit, so sorting groups cards by rank and breaks ties by
            // suit; e.g. id 14 (suit 1, rank 1) becomes 5. Any other id gets 100 added, so it
            // sorts after every valid key.
            keys[i] = cards[i] >= 0 && cards[i] < 52 ? (cards[i] % 13) * 4 + cards[i] / 13 : 100 + cards[i];
        }
        Arrays.sort(keys);
        for (int i = 0; i < keys.length; i++) {
            // This reverses the mapping: key 5 gives (5%4)*13 + 5/4 = 14, and the face-down 52,
            // stored as 152, comes back as 52.
            keys[i] = keys[i] >= 52 ? keys[i] - 100 : (keys[i] % 4) * 13 + keys[i] / 4;
        }
        return keys;
    }

    /** A copy of arr with value added at the end. */
    public static int[] insertArray(int[] arr, int value) {
        // A null arr counts as empty, so the result then holds only value.
        int[] res = arr == null ? new int[1] : Arrays.copyOf(arr, arr.length + 1);
        res[res.length - 1] = value;
        return res;
    }
}
