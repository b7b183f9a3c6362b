package com.ralvelio.jqkpro.stagegame.casino;

import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.base.ABSUser;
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
        nUsers = 5;
        initPos();
        initGhe();
        players = new ABSUser[nUsers];
        for (int i = 0; i < nUsers; i++) {
            players[i] = new ABSUser(i, this) {
            };
            players[i].cardHand.setScale(i == 0 ? 1 : 0.5f);
            players[i].cardHand.setPosition(i == 0 ? -60 : -30, i == 0 ? 75 : -20);
            addActor(players[i]);
        }
    }

    @Override
    protected void initCardTable() {
        cardTable = new ArrayCard();
        cardTable.setPosition(300, 290);
        addActor(cardTable);
    }

    /** 0..9: points; 10 ảnh, 11 liêng, 12 sáp. */
    @Override
    protected String handName(int typeCard) {
        if (typeCard >= 0 && typeCard < 10) {
            return typeCard + " điểm ";
        }
        return typeCard >= 10 && typeCard < 10 + HANDS.length ? HANDS[typeCard - 10] + " " : "";
    }
}
