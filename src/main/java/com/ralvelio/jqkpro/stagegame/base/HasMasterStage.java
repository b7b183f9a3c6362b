/*
 * Adds a start-by-master flow to CasinoStage. setMaster and onJoinTableSuccess decide which of
 * btn_batdau and btn_sansang is shown, based on isPlaying, the spectator flag and whether the
 * local nick is the master. Both buttons share one spot at the bottom right, which works because
 * these rules never show both at once. initSeats, initCardTable and drawBan give subclasses a
 * plain seat layout with a row of table cards.
 */
package com.ralvelio.jqkpro.stagegame.base;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.statics.Res;

/**
 * A table whose master starts the round: the others mark themselves ready with btn_sansang, the
 * master presses btn_batdau. Between rounds the master sees btn_batdau and every other seated
 * player btn_sansang; spectators see neither.
 */
public abstract class HasMasterStage extends CasinoStage {
    public MyButton btn_batdau;

    public HasMasterStage(MainScreen screen) {
        super(screen);
    }

    @Override
    public void addButton() {
        // Only btn_help and btnkhoa are added here; the superclass's addButton is not called.
        addActor(btn_help);
        // setPos leaves btnkhoa on top of btn_help, so it goes under the back button
        btnkhoa.setPosition(btnExit.getX(), btnExit.getY() - btnkhoa.getHeight() - 5);
        addActor(btnkhoa);

        // hidden at once; onStartFail shows it again
        btn_batdau = new MyButton(Res.TXT_BATDAU, ResourceManager.shared().atlasThanbai.findRegion("btnOkay")) {
            @Override
            public void precessClicked() {
                setVisible(false);
                SendData.onStartGame();
            }
        };
        btn_sansang = new MyButton(Res.TXT_SANSANG, ResourceManager.shared().atlasThanbai.findRegion("btnOkay")) {
            @Override
            public void precessClicked() {
                // The caption holds the state: while it reads TXT_SANSANG a click sends ready and
                // the caption switches to TXT_BOSANSANG, so the next click sends not ready.
                boolean ready = Res.TXT_SANSANG.equals(getText());
                SendData.onReady(ready);
                setText(ready ? Res.TXT_BOSANSANG : Res.TXT_SANSANG);
            }
        };
        for (MyButton button : new MyButton[] { btn_batdau, btn_sansang }) {
            button.setSize(130, 45);
            // Both get x 800 - 130 - 10 = 660 and y 10, the same spot.
            button.setPosition(800 - button.getWidth() - 10, 10);
            button.setVisible(false);
            addActor(button);
        }
    }

    /** After a join and after each round: start or ready button by seat, none for spectators. */
    @Override
    public void onJoinTableSuccess(String master) {
        setMaster(master);
        // Resetting the caption drops a ready state left over from the last round.
        btn_sansang.setText(Res.TXT_SANSANG);
        // The master, spectators and players already in a round get no ready button.
        btn_sansang.setVisible(!isPlaying && !BaseInfo.gI().isView
                && !BaseInfo.gI().mainInfo.nick.equals(master));
    }

    @Override
    public void setMaster(String nick) {
        super.setMaster(nick);
        boolean isMaster = BaseInfo.gI().mainInfo.nick.equals(nick);
        // Checked again on every master change, so an idle new master gets the start button and
        // the former master loses it.
        btn_batdau.setVisible(isMaster && !isPlaying && !BaseInfo.gI().isView);
        if (isMaster) {
            // A master never marks ready, so a ready button already shown goes away when the local
            // player becomes master.
            btn_sansang.setVisible(false);
        }
    }

    @Override
    public void onFinishGame(Message message) {
        // the round is over before the seats are refreshed, so the buttons come back
        isPlaying = false;
        super.onFinishGame(message);
    }

    @Override
    public void startTableOk(int[] cardHand, Message msg, String[] nickPlay) {
        super.startTableOk(cardHand, msg, nickPlay);
        btn_sansang.setVisible(false);
    }

    /** Ready keeps btn_sansang (as "Bỏ sẵn sàng"); the round start hides it. */
    @Override
    public void disableAllBtnTable() {
        // Does not call the superclass, so only the start button hides.
        btn_batdau.setVisible(false);
    }

    /** n plain seats: the own hand full size above seat 0, the others' small at their seat. */
    protected void initSeats(int n) {
        nUsers = n;
        // initPos and initGhe run with nUsers already set, before the seats are built.
        initPos();
        initGhe();
        players = new ABSUser[nUsers];
        for (int i = 0; i < nUsers; i++) {
            players[i] = new ABSUser(i, this) {
            };
            // Seat 0 holds the local hand at full size with offset (-60, 75); the other seats are
            // half size with offset (-30, -20).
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

    @Override
    protected void drawBan(Batch batch) {
        // Chairs are drawn first, so whatever the superclass draws lies over them.
        drawGhe(batch);
        super.drawBan(batch);
    }
}
