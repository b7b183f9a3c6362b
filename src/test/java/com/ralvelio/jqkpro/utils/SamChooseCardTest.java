/*
 * Tests SamChooseCard's checks on groups and its getArrIndexCardNhac, which returns the HAND
 * indices of cards to add: for selected cards when leading, or for a given HAND index against the
 * cards on the table.
 */
package com.ralvelio.jqkpro.utils;

import static com.ralvelio.jqkpro.utils.TestCards.ids;
import static com.ralvelio.jqkpro.utils.TestCards.sorted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SamChooseCardTest {
    /**
     * Positions 0 to 6 are 3C 4R 7R 7C 9B AB 2C.
     */
    private static final int[] HAND = ids("3C 4R 7R 7C 9B AB 2C");

    @Test
    public void straightsWithAceAndTwo() {
        // Straights may run A-2-3, 2-3-4 or Q-K-A in any order, but not K-A-2; four cards and
        // consecutive pairs fail, and issanh2 also accepts a triple.
        assertTrue(SamChooseCard.issanh2(ids("AB 2R 3C")));
        assertTrue(SamChooseCard.issanh2(ids("4T 2B 3C")));
        assertTrue(SamChooseCard.issanh2(ids("QB KR AC")));
        assertFalse(SamChooseCard.issanh2(ids("KB AR 2C")));
        assertFalse(SamChooseCard.issanh2(ids("QB KR AC 2B")));
        assertFalse(SamChooseCard.issanh2(ids("5B 5C 6R 6B 7T 7C")));
        assertTrue(SamChooseCard.issanh2(ids("7B 7R 7C")));
        assertTrue(SamChooseCard.isdoi(ids("7B 7R")));
        assertFalse(SamChooseCard.issam(ids("7B 7R")));
    }

    @Test
    public void suggestions() {
        // Selecting A and 2 adds 3C and 4R for A-2-3-4, without the selected cards; a pair of 7s
        // gets nothing, and HAND has no third 7.
        assertArrayEquals(new int[] { 0, 1 }, sorted(SamChooseCard.getArrIndexCardNhac(ids("AB 2C"), HAND)));
        assertEquals(0, SamChooseCard.getArrIndexCardNhac(ids("7R 7C"), HAND).length);
        // 2-3-4 beats the lowest straight A-2-3
        assertArrayEquals(new int[] { 0, 6 }, sorted(SamChooseCard.getArrIndexCardNhac(1, HAND, ids("AT 2B 3R"))));
        // suits never break a tie in Sam
        assertEquals(0, SamChooseCard.getArrIndexCardNhac(2, HAND, ids("7B 7T")).length);
        // From index 2 (7R) against a pair of 6s, the result is index 3 (7C), which makes a pair
        // of 7s.
        assertArrayEquals(new int[] { 3 }, SamChooseCard.getArrIndexCardNhac(2, HAND, ids("6B 6T")));
        // consecutive pairs are no group in Sam, so nothing follows them
        assertEquals(0, SamChooseCard.getArrIndexCardNhac(0, ids("7B 7T 8R 8C 9B 9T"), ids("4B 4T 5R 5C 6B 6T")).length);
    }
}
