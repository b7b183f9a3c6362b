/*
 * Runs a Xì Tố table on BetStage. The server opens a timed choice with startFlip, the local player
 * picks a card through XitoInput, and onCardFlip applies the result by greying the hidden card.
 * While a choice runs, act shows the seconds left in lblNotice. Each onAddCardTbl replaces the
 * listed hands and starts a new street.
 */
package com.ralvelio.jqkpro.stagegame.casino;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.ProcessHandler;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.base.BetStage;
import com.ralvelio.jqkpro.stagegame.inputcard.XitoInput;
import com.ralvelio.jqkpro.statics.Res;

import java.io.IOException;

/**
 * Xì Tố, five seats, up to five cards each. Of the two first cards the player picks the one to
 * show (startFlip, XitoInput, onCardFlip); the other stays hidden, greyed in the own hand.
 */
public class XiToStage extends BetStage {
    /** True while the local player may pick the card to show (XitoInput clears it). */
    public boolean isChooseCard;
    /** When the choice ends (System.currentTimeMillis), 0 when no choice runs. */
    private long flipEnd;

    public XiToStage(MainScreen screen) {
        super(screen);
    }

    @Override
    protected void initPlayer() {
        initSeats(5);
        players[0].cardHand.setCardInput(new ArrayCard.CardInput() {
            @Override
            public EventListener create(ArrayCard arrayCard, Card card) {
                return new XitoInput(players[0], XiToStage.this, arrayCard, card);
            }
        });
    }

    @Override
    public void startFlip(byte time, long timeReceiveTurnChonBai) {
        // Viewers and seats that are not in the round get no choice.
        if (players[0].isPlaying() && !BaseInfo.gI().isView) {
            isChooseCard = true;
            // The deadline counts from when the turn message arrived, not from now: 10 seconds
            // received at time t gives t + 10000 ms.
            flipEnd = timeReceiveTurnChonBai + time * 1000L;
        }
    }

    /** The card at hand position value is the one shown; the other one is greyed. */
    @Override
    public void onCardFlip(byte value) {
        isChooseCard = false;
        flipEnd = 0;
        lblNotice.setText("");
        for (int i = 0; i < 2; i++) {
            // Both of the first two cards are set: with value 1, position 0 is greyed and position
            // 1 is shown.
            players[0].cardHand.getCardbyPos(i).setMo(i != value);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (flipEnd > 0) {
            // Adding 999 before the division rounds up, so 4001 ms left reads 5 and 0 ms reads 0;
            // max keeps the number from going negative after the deadline.
            lblNotice.setText(Res.TXT_CHONBAI + Math.max(0, (flipEnd - System.currentTimeMillis() + 999) / 1000));
        }
    }

    /**
     * The hands of the players still in, for the next betting round: i8 count, count x (UTF nick,
     * cards), the hidden card first (52 on the others' seats).
     */
    @Override
    public void onAddCardTbl(Message message) {
        try {
            int count = message.reader().readByte();
            for (int i = 0; i < count; i++) {
                ABSUser p = players[getPlayer(message.reader().readUTF())];
                // The seat's whole hand is replaced, not appended to.
                p.cardHand.setArrCard(ProcessHandler.readCards(message.reader()));
                // Only the own seat greys its hidden first card, and not for a viewer; other seats
                // receive that card face down.
                p.cardHand.getCardbyPos(0).setMo(p.pos == 0 && !BaseInfo.gI().isView);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        newStreet();
    }

    @Override
    public void onFinishGame(Message message) {
        super.onFinishGame(message);
        isChooseCard = false;
        flipEnd = 0;
    }
}
