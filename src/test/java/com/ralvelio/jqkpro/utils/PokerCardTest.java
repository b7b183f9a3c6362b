/*
 * Checks how PokerCard classifies and compares hands given as card ids; type and bigger wrap
 * getTypeOfCardsPoker and isBiggerArray around TestCards.ids, so each assertion reads as plain
 * hands.
 */
package com.ralvelio.jqkpro.utils;

import static com.ralvelio.jqkpro.utils.TestCards.ids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PokerCardTest {

    private static int type(String cards) {
        return PokerCard.getTypeOfCardsPoker(ids(cards));
    }

    private static boolean bigger(String a, String b) {
        return PokerCard.isBiggerArray(ids(a), ids(b));
    }

    @Test
    public void handTypes() {
        assertEquals(0, type("2B 5C 9R JB KC"));
        assertEquals(1, type("5B 5C 9R JB KC"));
        assertEquals(2, type("5B 5C 9R 9B KC"));
        assertEquals(3, type("5B 5C 5R JB KC"));
        assertEquals(4, type("9B 10C JR QB KC"));
        // The ace plays low in A-2-3-4-5, which gets the same type as 9-to-K, but a run never
        // wraps: J-Q-K-A-2 scores 0.
        assertEquals(4, type("AB 2C 3R 4B 5C"));
        assertEquals(0, type("JB QC KR AB 2C"));
        assertEquals(5, type("2B 5B 9B JB KB"));
        assertEquals(6, type("5B 5C 5R JB JC"));
        assertEquals(7, type("5B 5C 5R 5T KC"));
        assertEquals(8, type("10R JR QR KR AR"));
        // three-card rows: no straight or flush
        assertEquals(1, type("AB AC 3R"));
        assertEquals(0, type("2B 3B 4B"));
        assertEquals(3, type("7B 7C 7R"));
    }

    @Test
    public void tiesBrokenByRank() {
        // The hand type decides before rank: even a pair of 2s beats A-K-Q.
        assertTrue(bigger("2B 2C 3R", "AB KC QR"));
        assertTrue(bigger("KB KC 3R", "QB QC AR"));
        // Equal pairs go to the kicker, 4 over 3, and the reverse is false.
        assertTrue(bigger("KB KC 4R", "KR KT 3C"));
        assertFalse(bigger("KR KT 3C", "KB KC 4R"));
        // The same ranks in other suits are not bigger, so suits break no tie.
        assertFalse(bigger("AB KC QR", "AC KB QB"));
        assertTrue(bigger("2B 3C 4R 5B 6C", "AB 2C 3R 4B 5C"));
        // Full houses compare by the triple, so 3s over 4s beat 2s over aces.
        assertTrue(bigger("3B 3C 3R 4B 4C", "2B 2T 2R AB AC"));
        // a 3-card row against a 5-card row
        assertTrue(bigger("AB AC 2R", "KB KC QR JB 9C"));
    }
}
