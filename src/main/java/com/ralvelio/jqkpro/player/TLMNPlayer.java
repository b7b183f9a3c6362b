/*
 * Adds nothing to ABSUser but a static sort, which hands the cards straight to RTL.sort, as
 * XamPlayer does.
 */
package com.ralvelio.jqkpro.player;

import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.stagegame.base.CasinoStage;
import com.ralvelio.jqkpro.utils.RTL;

public class TLMNPlayer extends ABSUser {

    public TLMNPlayer(int pos, CasinoStage casinoStage) {
        super(pos, casinoStage);
    }

    /** Tien Len order: by rank (3 lowest, 2 highest), then suit. */
    public static int[] sort(int[] cards) {
        return RTL.sort(cards);
    }
}
