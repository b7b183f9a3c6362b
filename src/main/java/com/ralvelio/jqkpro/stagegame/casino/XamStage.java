/*
 * Runs a Sâm table by reusing TLMNStage's flow and swapping in XamPlayer, XamInput and
 * XamPlayer.sort through its hooks. When the server asks whether to declare, TimerXam appears with
 * two answer buttons; either answer, or the timer running out through hetGioBaoXam, sends the
 * reply and hides all three. The declarer's nick is kept so that its mark survives the pass marks
 * being cleared at each finished turn.
 */
package com.ralvelio.jqkpro.stagegame.casino;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.actor.TimerXam;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.player.XamPlayer;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.inputcard.XamInput;

/**
 * Sâm, four seats, played as Tiến Lên (TLMNStage) with its own hand order and card input. At the
 * start of a round the server asks whether to declare Sâm: TimerXam counts down over "Báo Sâm" and
 * "Không báo", and when it runs out the answer is no. The declarer's seat is marked.
 */
public class XamStage extends TLMNStage {
    public TimerXam timerXam;
    public MyButton btn_baoxam, btn_khongbao;
    /**
     * Nick of the player who declared in this round, or null when nobody has.
     */
    private String declarer;

    public XamStage(MainScreen screen) {
        super(screen);
    }

    @Override
    protected ABSUser newPlayer(int pos) {
        return new XamPlayer(pos, this);
    }

    @Override
    protected EventListener newInput(ArrayCard arrayCard, Card card) {
        return new XamInput(players[0], this, arrayCard, card);
    }

    @Override
    protected int[] sort(int[] cards) {
        return XamPlayer.sort(cards);
    }

    @Override
    public void addButton() {
        super.addButton();
        timerXam = new TimerXam(this);
        timerXam.setPosition(400 - timerXam.getWidth() / 2, 300 - timerXam.getHeight() / 2);
        addActor(timerXam);
        btn_baoxam = new MyButton("Báo Sâm", ResourceManager.shared().atlasThanbai.findRegion("btnOkay")) {
            @Override
            public void precessClicked() {
                baoXam(true);
            }
        };
        btn_khongbao = new MyButton("Không báo", ResourceManager.shared().atlasThanbai.findRegion("btnHuy")) {
            @Override
            public void precessClicked() {
                baoXam(false);
            }
        };
        // The two buttons sit side by side under the timer, 5 pixels to either side of x 400.
        btn_baoxam.setPosition(400 - btn_baoxam.getWidth() - 5, timerXam.getY() - btn_baoxam.getHeight() - 5);
        btn_khongbao.setPosition(405, btn_baoxam.getY());
        addActor(btn_baoxam);
        addActor(btn_khongbao);
        // The question stays hidden until the server asks.
        showHoiBaoXam(false);
    }

    private void showHoiBaoXam(boolean show) {
        timerXam.setVisible(show);
        btn_baoxam.setVisible(show);
        btn_khongbao.setVisible(show);
        // The timer is stopped only when hiding; when showing, starting it is left to onHoiBaoXam.
        if (!show) {
            timerXam.setDeActive();
        }
    }

    private void baoXam(boolean bao) {
        // The reply is sent once and the question is hidden at once, so a second answer cannot be
        // pressed.
        SendData.onBaoSam(bao);
        showHoiBaoXam(false);
    }

    @Override
    public void onHoiBaoXam(byte time) {
        showHoiBaoXam(true);
        timerXam.setActive(time);
    }

    /** The báo Sâm countdown (TimerXam) ran out without an answer: the answer is no. */
    public void hetGioBaoXam() {
        // The visibility check prevents a second "no" from being sent when the player already
        // answered before the timer ran out.
        if (btn_baoxam.isVisible()) {
            baoXam(false);
        }
    }

    @Override
    public void onNickBaoXam(String name) {
        declarer = name;
        players[getPlayer(name)].setAction("Báo Sâm");
    }

    /** The marks of the passes go, the declarer's stays. */
    @Override
    public void onFinishTurn() {
        // super clears every action mark, and then the declarer's mark is put back.
        super.onFinishTurn();
        if (declarer != null) {
            onNickBaoXam(declarer);
        }
    }

    /** Also closes the question and forgets the declarer, at the round's start or on leaving the table. */
    @Override
    public void disableAllBtnTable() {
        super.disableAllBtnTable();
        declarer = null;
        showHoiBaoXam(false);
    }
}
