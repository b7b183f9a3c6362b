package com.ralvelio.jqkpro.stagegame.casino;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.base.CasinoStage;

/**
 * Liêng, five seats, three cards each. Its help button shows GroupHelpLieng.
 */
public class LiengStage5 extends CasinoStage {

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
            players[i].cardHand.setPosition(i == 0 ? -60 : -30, i == 0 ? 40 : -20);
            addActor(players[i]);
        }
    }

    @Override
    protected void initCardTable() {
        cardTable = new ArrayCard();
        cardTable.setPosition(300, 255);
        addActor(cardTable);
    }

    @Override
    public void addButton() {
        addActor(btn_help);
        btnkhoa.setPosition(btnExit.getX(), btnExit.getY() - btnkhoa.getHeight() - 5);
        addActor(btnkhoa);
    }

    @Override
    public void onJoinTableSuccess(String master) {
        setMaster(master);
    }


    @Override
    protected void drawBan(Batch batch) {
        drawGhe(batch);
        super.drawBan(batch);
    }
}
