/*
 * Tests TLMNChooseCard's checks on groups and its suggestions on HAND; each result holds the HAND
 * indices of cards to add, either to selected cards when leading or to a given HAND index when
 * beating the cards on the table.
 */
package com.ralvelio.jqkpro.utils;

import static com.ralvelio.jqkpro.utils.TestCards.ids;
import static com.ralvelio.jqkpro.utils.TestCards.sorted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TLMNChooseCardTest {
    // positions 0..12
    private static final int[] HAND = ids("3B 4C 5R 6B 9C 9R 10B 10C JR JC KB AB 2B");

    @Test
    public void valuePairAndTriple() {
        // getValue gives element 1 of RTL.getCardInfo for the same card.
        assertEquals(RTL.getCardInfo(ids("QR")[0])[1], TLMNChooseCard.getValue(ids("QR")[0]));
        // isdoi needs exactly two cards of one rank, so three 5s fail.
        assertTrue(TLMNChooseCard.isdoi(ids("5B 5C")));
        assertFalse(TLMNChooseCard.isdoi(ids("5B 6B")));
        assertFalse(TLMNChooseCard.isdoi(ids("5B 5C 5R")));
        assertTrue(TLMNChooseCard.issam(ids("9B 9R 9C")));
        assertFalse(TLMNChooseCard.issam(ids("9B 9R 10C")));
    }

    @Test
    public void groupsThatLead() {
        // A straight has three or more consecutive ranks in any order and ends no higher than A:
        // K-A-2 and A-2-3 both fail, though Sam accepts A-2-3.
        assertTrue(TLMNChooseCard.issanh2(ids("5R 3B 4C")));
        assertTrue(TLMNChooseCard.issanh2(ids("QB KR AC")));
        assertFalse(TLMNChooseCard.issanh2(ids("KB AR 2C")));
        assertFalse(TLMNChooseCard.issanh2(ids("AB 2R 3C")));
        assertFalse(TLMNChooseCard.issanh2(ids("3B 4C")));
        assertFalse(TLMNChooseCard.issanh2(ids("3B 5C 6R")));
        // triples, fours and 3+ consecutive pairs must stay selectable when leading
        assertTrue(TLMNChooseCard.issanh2(ids("7B 7R 7C 7T")));
        assertTrue(TLMNChooseCard.issanh2(ids("5B 5C 6R 6B 7T 7C")));
        // Two consecutive pairs are too few, and pairs running A-2-3 fail just as the straights
        // do.
        assertFalse(TLMNChooseCard.issanh2(ids("5B 5C 6R 6B")));
        assertFalse(TLMNChooseCard.issanh2(ids("AB AC 2R 2B 3T 3C")));
    }

    @Test
    public void suggestWhenLeading() {
        // 4C 5R extend with 3B and 6B for 3-4-5-6, and 9C 9R get the pairs of 10s and Js; K and A
        // get nothing, since HAND has no Q and a run cannot reach 2.
        assertArrayEquals(new int[] { 0, 3 }, sorted(TLMNChooseCard.getArrIndexCardNhac(ids("4C 5R"), HAND)));
        assertArrayEquals(new int[] { 6, 7, 8, 9 }, sorted(TLMNChooseCard.getArrIndexCardNhac(ids("9C 9R"), HAND)));
        assertEquals(0, TLMNChooseCard.getArrIndexCardNhac(ids("AB 2B"), HAND).length);
        assertEquals(0, TLMNChooseCard.getArrIndexCardNhac(ids("KB AB"), HAND).length);
    }

    @Test
    public void suggestWhenFollowing() {
        assertEquals(0, TLMNChooseCard.getArrIndexCardNhac(4, HAND, ids("7B")).length);
        // same rank on the table: the higher suit wins
        assertArrayEquals(new int[] { 7 }, TLMNChooseCard.getArrIndexCardNhac(6, HAND, ids("10R 10T")));
        assertEquals(0, TLMNChooseCard.getArrIndexCardNhac(4, HAND, ids("AR AC")).length);
        // From 5R (index 2), adding 3B and 4C gives 3-4-5 topped by 5R, which beats 3-4-5 topped
        // by 5B.
        assertArrayEquals(new int[] { 0, 1 }, sorted(TLMNChooseCard.getArrIndexCardNhac(2, HAND, ids("3T 4B 5B"))));
        // 3-4-5R and 4-5-6B both lose to a top 6C
        assertEquals(0, TLMNChooseCard.getArrIndexCardNhac(2, HAND, ids("4R 5C 6C")).length);
        // From 9C (index 4), the result is 9R, 10B, 10C, JR and JC, which make the pairs 9-10-J
        // and beat 5-6-7.
        assertArrayEquals(new int[] { 5, 6, 7, 8, 9 },
                sorted(TLMNChooseCard.getArrIndexCardNhac(4, HAND, ids("5T 5C 6T 6R 7T 7C"))));
    }
}
