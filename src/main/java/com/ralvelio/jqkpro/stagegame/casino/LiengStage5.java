/*
 * Liêng table with five plain seats and BetStage's betting flow; handName is replaced to name
 * points 0-9 and the three named hands numbered from 10. lang stays at Vietnamese.
 */
package com.ralvelio.jqkpro.stagegame.casino;

import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.base.BetStage;

/**
 * Liêng, five seats, three cards each, one betting round (BetStage); the hands still in are shown at
 * the end. Its help button shows GroupHelpLieng.
 */
public class LiengStage5 extends BetStage {
    /** The hand types above points, as the server numbers them from 10 (GroupHelpLieng's order). */
    private static final String[] HANDS = { "Ảnh", "Liêng", "Sáp" };

    public LiengStage5(MainScreen screen) {
        super(screen);
    }

    @Override
    protected void initPlayer() {
        initSeats(5);
    }

    /** 0..9: points; 10 ảnh, 11 liêng, 12 sáp. */
    @Override
    protected String handName(int typeCard) {
        // For example, 7 gives "7 điểm ", 11 gives "Liêng ", and 13 or a negative value gives "".
        if (typeCard >= 0 && typeCard < 10) {
            return typeCard + " điểm ";
        }
        return typeCard >= 10 && typeCard < 10 + HANDS.length ? HANDS[typeCard - 10] + " " : "";
    }
}
