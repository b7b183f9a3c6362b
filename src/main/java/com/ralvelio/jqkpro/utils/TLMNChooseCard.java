/*
 * Recognises playable groups and finds the hand cards that complete a selection. pos and rankAt
 * map ranks to places in straight order and back, and straightTop and isDoiThong test shapes on
 * those places. take picks cards of one rank out of the hand. The two nhac methods build on these:
 * one extends a two-card selection when leading, the other fits the table's shape around one
 * chosen card and compares the result with score. Inputs are card ids, while the nhac methods
 * return positions in the hand array.
 */
package com.ralvelio.jqkpro.utils;

import java.util.Arrays;

/**
 * Tien Len card groups. Rank = id % 13 (0..12 = 3..K, A, 2), suit = id / 13. A straight runs
 * within 3..A and never holds a 2. SamChooseCard shares this code with sam = true: a Sam straight
 * may start at A-2-3 or 2-3-4 (but K-A-2 is none), suits never break ties and there are no
 * consecutive pairs.
 */
public class TLMNChooseCard {

    public static int getValue(int card) {
        return card % 13;
    }

    public static boolean isdoi(int[] cards) {
        return cards != null && cards.length == 2 && sameRank(cards);
    }

    public static boolean issam(int[] cards) {
        return cards != null && cards.length == 3 && sameRank(cards);
    }

    /**
     * A group of 2+ cards that can be played at once: a straight, pair, triple, four of a kind or
     * 3+ consecutive pairs. TLMNInput keeps a leading selection of 3+ cards only when this holds.
     */
    public static boolean issanh2(int[] cards) {
        return isGroup(cards, false);
    }

    /** Leading, two cards chosen: hand positions of the cards that complete their group. */
    public static int[] getArrIndexCardNhac(int[] cardChoose, int[] cardAll) {
        return nhac(cardChoose, cardAll, false);
    }

    /** Following: hand positions of the partners that make the chosen card beat the table. */
    public static int[] getArrIndexCardNhac(int indexChoose, int[] cardAll, int[] tableCards) {
        return nhac(indexChoose, cardAll, tableCards, false);
    }

    static boolean isGroup(int[] cards, boolean sam) {
        if (cards == null || cards.length < 2) {
            return false;
        }
        // sameRank on two or more cards covers pairs, triples and four of a kind; consecutive
        // pairs are checked only outside Sam.
        return sameRank(cards) || straightTop(cards, sam) >= 0 || !sam && isDoiThong(cards);
    }

    static boolean sameRank(int[] cards) {
        for (int c : cards) {
            if (c % 13 != cards[0] % 13) {
                return false;
            }
        }
        return true;
    }

    // place in the straight order: A low = 0, 2 = 1 (Sam only), 3..K = 2..12, A = 13
    static int pos(int rank, boolean sam, boolean aceLow) {
        // In Tien Len a 2 gets -99, so any straight holding one fails the p[0] >= 0 check.
        if (rank == 12) {
            return sam ? 1 : -99;
        }
        return rank == 11 && aceLow ? 0 : rank + 2;
    }

    static int rankAt(int pos) {
        // The inverse of pos, with A at place 0 and 2 at place 1; place 13 gives rank 11, the A
        // again.
        return pos == 0 ? 11 : pos == 1 ? 12 : pos - 2;
    }

    /** Place of the top card of a straight of 3+ cards, or -1 if the cards make none. */
    static int straightTop(int[] cards, boolean sam) {
        if (cards == null || cards.length < 3) {
            return -1;
        }
        // One pass runs with A high, and for Sam a second runs with A low. Sam A-2-3 (ranks 11,
        // 12, 0) fails the first pass as 1, 2, 13 and passes the second as 0, 1, 2, top 2. K-A-2
        // fails both passes.
        for (int low = 0; low < (sam ? 2 : 1); low++) {
            int[] p = new int[cards.length];
            for (int i = 0; i < p.length; i++) {
                p[i] = pos(cards[i] % 13, sam, low == 1);
            }
            Arrays.sort(p);
            // Sorting puts any -99 first, so this rejects a 2; equal ranks also break the steps of
            // one checked below.
            boolean ok = p[0] >= 0;
            for (int i = 1; i < p.length; i++) {
                ok &= p[i] == p[i - 1] + 1;
            }
            if (ok) {
                return p[p.length - 1];
            }
        }
        return -1;
    }

    static boolean isDoiThong(int[] cards) {
        // Needs three or more pairs.
        if (cards.length < 6 || cards.length % 2 != 0) {
            return false;
        }
        int[] ranks = new int[cards.length];
        for (int i = 0; i < ranks.length; i++) {
            ranks[i] = cards[i] % 13;
        }
        Arrays.sort(ranks);
        int[] firsts = new int[ranks.length / 2];
        for (int i = 0; i < firsts.length; i++) {
            // After sorting, the ranks must come in equal pairs, and the pair ranks must then form
            // a Tien Len straight; e.g. 3 3 4 4 5 5 gives 3 4 5.
            if (ranks[2 * i] != ranks[2 * i + 1]) {
                return false;
            }
            firsts[i] = ranks[2 * i];
        }
        return straightTop(firsts, false) >= 0;
    }

    /** Strength to compare two groups of the same kind and size. */
    static int score(int[] cards, boolean sam) {
        if (sam) {
            // Sam compares a same-rank group by its rank and a straight by its top place, ignoring
            // suits.
            return sameRank(cards) ? cards[0] % 13 : straightTop(cards, true);
        }
        int best = -1;
        for (int c : cards) {
            // Tien Len scores a group by its highest card, rank*4+suit, so suits break ties
            // between equal ranks; the 2 of suit 3 scores 51.
            best = Math.max(best, (c % 13) * 4 + c / 13);
        }
        return best;
    }

    /** width hand positions of cards of the rank, must (if >= 0) first, then highest suits; null if short. */
    static int[] take(int[] all, int rank, int width, int must) {
        int[] res = must >= 0 ? new int[] { must } : new int[0];
        // Scans suits from 3 down, taking at most one card per suit: the first hand position
        // holding that id. For example, width 2 with the rank held in suits 0 and 2 gives the
        // suit-2 card, then the suit-0 one.
        for (int s = 3; s >= 0 && res.length < width; s--) {
            for (int i = 0; i < all.length; i++) {
                if (all[i] == s * 13 + rank && i != must) {
                    res = RTL.insertArray(res, i);
                    break;
                }
            }
        }
        // A null result tells callers the hand cannot cover the rank.
        return res.length == width ? res : null;
    }

    // two chosen: the longest straight (different ranks) or run of consecutive pairs (a pair,
    // Tien Len only) in the hand through both; the other cards of it, empty if it is shorter than 3
    static int[] nhac(int[] choose, int[] all, boolean sam) {
        if (choose == null || choose.length != 2 || all == null) {
            return new int[0];
        }
        int rankA = choose[0] % 13, rankB = choose[1] % 13;
        // Two chosen cards of one rank ask for a run of pairs, so every rank in the run then needs
        // two cards.
        int width = rankA == rankB ? 2 : 1;
        if (sam && rankA == rankB) {
            return new int[0];
        }
        // The lowest place allowed: 0 (A low) in Sam, 2 (the 3) in Tien Len.
        int min = sam ? 0 : 2;
        for (int low = 0; low < (sam ? 2 : 1); low++) {
            int pa = pos(rankA, sam, low == 1), pb = pos(rankB, sam, low == 1);
            // In Tien Len a 2 has no place, so that pass gives nothing.
            if (pa < 0 || pb < 0) {
                continue;
            }
            int lo = Math.min(pa, pb), hi = Math.max(pa, pb);
            // The run grows below and above the chosen places while the hand holds width cards of
            // the next rank. The gap between the two chosen places is checked in the loop below.
            while (lo - 1 >= min && take(all, rankAt(lo - 1), width, -1) != null) {
                lo--;
            }
            while (hi + 1 <= 13 && take(all, rankAt(hi + 1), width, -1) != null) {
                hi++;
            }
            // Fewer than three ranks make no group.
            if (hi - lo < 2) {
                continue;
            }
            int[] res = new int[0];
            for (int p = lo; p <= hi && res != null; p++) {
                int r = rankAt(p);
                // The chosen ranks need nothing more from the hand. Any other rank between lo and
                // hi that the hand cannot cover drops this pass. For example, holding 5, 6, 7, 8
                // with 6 and 7 chosen, lo grows to the 5 and hi to the 8, so the positions of the
                // 5 and the 8 come back.
                int[] more = r == rankA || r == rankB ? new int[0] : take(all, r, width, -1);
                for (int i = 0; more != null && i < more.length; i++) {
                    res = RTL.insertArray(res, more[i]);
                }
                if (more == null) {
                    res = null;
                }
            }
            if (res != null) {
                return res;
            }
        }
        return new int[0];
    }

    // the table holds n ranks of width cards each (a group, straight or consecutive pairs); try
    // the same shape through the chosen card, lowest first, until one beats the table
    static int[] nhac(int index, int[] all, int[] table, boolean sam) {
        if (all == null || table == null || table.length == 0 || index < 0 || index >= all.length) {
            return new int[0];
        }
        int[] count = new int[13];
        for (int c : table) {
            count[c % 13]++;
        }
        int n = 0, width = 0;
        // Every rank on the table must show the same count. For example, 9 9 10 10 gives n = 2 and
        // width 2, while 9 9 10 returns empty.
        for (int r = 0; r < 13; r++) {
            if (count[r] > 0) {
                if (width != 0 && count[r] != width) {
                    return new int[0];
                }
                width = count[r];
                n++;
            }
        }
        boolean shape = n == 1 || width == 1 && straightTop(table, sam) >= 0 || width == 2 && !sam && isDoiThong(table);
        // A single card on the table needs no partners, so this also returns empty.
        if (!shape || table.length == 1) {
            return new int[0];
        }
        int chosenRank = all[index] % 13;
        // A single rank (n == 1) is tried once, on the chosen card's own rank. A run of n ranks is
        // tried from the lowest allowed place up to 14 - n, so its top never passes 13, the A.
        int first = n == 1 ? 0 : sam ? 0 : 2;
        int last = n == 1 ? 0 : 14 - n;
        for (int p = first; p <= last; p++) {
            int[] pick = new int[0];
            boolean hasChosenRank = false;
            for (int q = 0; q < n && pick != null; q++) {
                int r = n == 1 ? chosenRank : rankAt(p + q);
                hasChosenRank |= r == chosenRank;
                // The chosen card is forced into its rank's share. A start whose run misses that
                // rank, or that the hand cannot fill, is skipped.
                int[] more = take(all, r, width, r == chosenRank ? index : -1);
                for (int i = 0; more != null && i < more.length; i++) {
                    pick = RTL.insertArray(pick, more[i]);
                }
                if (more == null) {
                    pick = null;
                }
            }
            if (pick == null || !hasChosenRank) {
                continue;
            }
            int[] ids = new int[pick.length];
            int[] res = new int[0];
            for (int i = 0; i < pick.length; i++) {
                ids[i] = all[pick[i]];
                if (pick[i] != index) {
                    res = RTL.insertArray(res, pick[i]);
                }
            }
            // Starts are tried lowest first, so the weakest fitting group that beats the table is
            // returned. For example, with a Tien Len table of 5-6-7, a chosen 8, and a 6 and 7 in
            // hand: start 5 gives 6-7-8, whose 8 outscores the 7, and the positions of the 6 and 7
            // come back.
            if (score(ids, sam) > score(table, sam)) {
                return res;
            }
        }
        return new int[0];
    }
}
