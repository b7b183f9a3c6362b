/*
 * Sets up a Poker table: the seat count comes from BaseInfo.numberPlayer, lang selects English
 * labels, and the handlers cover the blinds message and the community cards, leaving the betting
 * to BetStage.
 */
package com.ralvelio.jqkpro.stagegame.casino;

import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.ProcessHandler;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.base.BetStage;

import java.io.IOException;

/**
 * Poker, five seats, or nine when the joined table is a nine-seat one (BaseInfo.numberPlayer
 * 9, as ListernerServer chooses the layout). Two cards each, up to five community cards in
 * cardTable; the labels are in English.
 */
public class PokerStage5 extends BetStage {

    public PokerStage5(MainScreen screen) {
        super(screen);
    }

    @Override
    protected int lang() {
        return 0;
    }

    @Override
    protected void initPlayer() {
        // Any value other than 9 gives five seats.
        initSeats(BaseInfo.gI().numberPlayer == 9 ? 9 : 5);
    }

    /** The blinds: UTF small blind's nick, i64 small blind, UTF big blind's nick, i64 big blind, i64 pot. */
    @Override
    public void onInfo(Message msg) {
        try {
            for (int i = 0; i < 2; i++) {
                // The small blind's pair comes first, then the big blind's; each amount is read as
                // 64 bits and cast to int for the seat's chip display.
                players[getPlayer(msg.reader().readUTF())].setSoChip((int) msg.reader().readLong());
            }
            setPot(msg.reader().readLong());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Cards put on the table (the flop, the turn or the river): i8 n, n x i8 card. */
    @Override
    public void onAddCardTbl(Message message) {
        try {
            for (int id : ProcessHandler.readCards(message.reader())) {
                cardTable.addCard(id);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // newStreet runs after the cards even when reading failed, so a new street always begins.
        newStreet();
    }
}
