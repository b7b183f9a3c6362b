/*
 * Applies the Sam rules through TLMNChooseCard: every method forwards to the shared
 * package-private code with the sam flag set. As a result, straights, scores and partner searches
 * follow Sam's rules, while pairs and triples are checked the same way as in Tien Len.
 */
package com.ralvelio.jqkpro.utils;

/**
 * Sam card groups: as Tien Len (TLMNChooseCard), but a straight may start at A-2-3 or 2-3-4 (never
 * K-A-2), suits never break ties and there are no consecutive pairs.
 */
public class SamChooseCard {

    public static int getValue(int card) {
        return card % 13;
    }

    public static boolean isdoi(int[] cards) {
        return TLMNChooseCard.isdoi(cards);
    }

    public static boolean issam(int[] cards) {
        return TLMNChooseCard.issam(cards);
    }

    /** A straight, pair, triple or four of a kind. */
    public static boolean issanh2(int[] cards) {
        // With sam = true, the consecutive-pairs check is skipped.
        return TLMNChooseCard.isGroup(cards, true);
    }

    /** Leading, two cards chosen: hand positions of the rest of their straight. */
    public static int[] getArrIndexCardNhac(int[] cardChoose, int[] cardAll) {
        return TLMNChooseCard.nhac(cardChoose, cardAll, true);
    }

    /** Following: hand positions of the partners that make the chosen card beat the table. */
    public static int[] getArrIndexCardNhac(int indexChoose, int[] cardAll, int[] tableCards) {
        return TLMNChooseCard.nhac(indexChoose, cardAll, tableCards, true);
    }
}
