package com.ralvelio.jqkpro.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.player.MauBinhPlayer;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.base.CasinoStage;
import com.ralvelio.jqkpro.stagegame.inputcard.MauBinhInput;
import com.ralvelio.jqkpro.statics.Res;

/**
 * Mậu Binh, four seats. Each seat's hand is arranged in three rows (cardMauBinh): row 0 holds 3
 * cards, rows 1 and 2 hold 5, row 2 is the strongest. The local rows are stacked with row 0 on
 * top and show their hand names on the right.
 */
public class MauBinhStage extends CasinoStage {
    /** Shown while the local player may arrange the rows; MauBinhInput drags only then. */
    public MyButton btn_xong;
    // assigned while CasinoStage's constructor runs, so these fields have no initializers
    private Label[] lblLoaiBai;
    private Label lblLung;

    public MauBinhStage(MainScreen screen) {
        super(screen);
    }

    @Override
    protected void initPlayer() {
        nUsers = 4;
        initPos();
        initGhe();
        players = new ABSUser[nUsers];
        for (int i = 0; i < nUsers; i++) {
            players[i] = new MauBinhPlayer(i, this);
            float scale = i == 0 ? 1 : 0.4f;
            float x = i == 0 ? 250 : (positionPlayer[i].x > 400 ? -150 : 40);
            for (int r = 0; r < 3; r++) {
                players[i].cardMauBinh[r].setScale(scale);
                players[i].cardMauBinh[r].setPosition(x, -40 * scale + (2 - r) * 85 * scale);
            }
            if (i > 0) {
                players[i].cardHand.setScale(0.5f);
                players[i].cardHand.setPosition(positionPlayer[i].x > 400 ? -150 : -30, -20);
            }
            addActor(players[i]);
        }
        players[0].cardHand.setPosition(60, -40);
        for (int r = 0; r < 3; r++) {
            players[0].cardMauBinh[r].setCardInput(new ArrayCard.CardInput() {
                @Override
                public EventListener create(ArrayCard arrayCard, Card card) {
                    return new MauBinhInput(players[0], card, MauBinhStage.this);
                }
            });
        }
    }

    @Override
    protected void initCardTable() {
        cardTable = new ArrayCard();
        cardTable.setPosition(280, 190);
        addActor(cardTable);

        // hand names beside the local rows: slot 1 = row 2, slot 2 = row 1, slot 3 = row 0
        lblLoaiBai = new Label[3];
        for (int i = 0; i < 3; i++) {
            lblLoaiBai[i] = new Label("", ResourceManager.shared().lblStyleTahoma14);
            lblLoaiBai[i].setColor(Color.GOLD);
            lblLoaiBai[i].setPosition(positionPlayer[0].x + 250 + 4 * Card._W() * 0.6f + Card._W() + 10,
                    positionPlayer[0].y - 40 + i * 85 + Card._H() / 2);
            addActor(lblLoaiBai[i]);
        }
        lblLung = new Label("Binh lủng", ResourceManager.shared().lblStyleTahoma18);
        lblLung.setColor(Color.RED);
        lblLung.setPosition(lblLoaiBai[2].getX(), lblLoaiBai[2].getY() + 30);
        lblLung.setVisible(false);
        addActor(lblLung);
    }

    @Override
    public void addButton() {
        addActor(btn_help);
        btnkhoa.setPosition(btnExit.getX(), btnExit.getY() - btnkhoa.getHeight() - 5);
        addActor(btnkhoa);
        // sending the arranged rows comes with the Mậu Binh play; until then it stays off the table
        btn_xong = new MyButton("Xếp xong", ResourceManager.shared().atlasThanbai.findRegion("btnOkay")) {
            @Override
            public void precessClicked() {
            }
        };
        btn_xong.setVisible(false);
    }

    /** Hand name (Res.TYPECARD index) of slot 1..3. */
    public void setLoaiBai(int chi, int type) {
        lblLoaiBai[chi - 1].setText(type >= 0 && type < Res.TYPECARD.length ? Res.TYPECARD[type] : "");
    }

    /** Shows whether the rows are in the wrong order ("lủng"). */
    public void setLung(boolean lung) {
        lblLung.setVisible(lung);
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
