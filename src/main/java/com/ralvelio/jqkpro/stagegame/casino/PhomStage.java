package com.ralvelio.jqkpro.stagegame.casino;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.base.HasMasterStage;
import com.ralvelio.jqkpro.stagegame.inputcard.PhomInput;

/**
 * Phỏm, four seats.
 */
public class PhomStage extends HasMasterStage {
    /** True while the player lays down melds: then several cards can be chosen at once. */
    public boolean isHaphom;

    public PhomStage(MainScreen screen) {
        super(screen);
    }

    @Override
    protected void initCardTable() {
        cardTable = new ArrayCard();
        cardTable.setPosition(280, 190);
        addActor(cardTable);
    }

    @Override
    protected void initPlayer() {
        nUsers = 4;
        initPos();
        initGhe();
        players = new ABSUser[nUsers];
        for (int i = 0; i < nUsers; i++) {
            players[i] = new ABSUser(i, this) {
            };
            if (i > 0) {
                players[i].cardHand.setScale(0.5f);
                players[i].cardHand.setPosition(positionPlayer[i].x > 400 ? -150 : -30, -20);
            }
            addActor(players[i]);
        }
        players[0].cardHand.setPosition(60, -40);
        players[0].cardHand.setCardInput(new ArrayCard.CardInput() {
            @Override
            public EventListener create(ArrayCard arrayCard, Card card) {
                return new PhomInput(players[0], PhomStage.this, arrayCard, card);
            }
        });
    }
}
