/*
 * Plays two poker hands between the program and a bot through BetTableTest's seat, myTurn,
 * botTurn, text and money helpers. In the first hand the program folds pre-flop. In the second it
 * checks, raises, calls and goes all in through to the showdown. Along the way the test checks
 * button labels, pot and notice text, player info labels and stacks, and at the end checks that
 * the two stacks still sum to 20 × bet.
 */
package com.ralvelio.jqkpro.stagegame.casino;

import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.statics.CMDClient;
import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Poker at a table: the program and a Bot, against the stand-in server. */
public class PokerStageTest extends BetTableTest {

    /** Waits for the master's start button: the round over, its results shown. */
    private void waitStartButton() {
        waitFor("the start button", new Callable<Boolean>() {
            public Boolean call() {
                // btn_batdau reappears only once a round has ended.
                return stage.btn_batdau.isVisible();
            }
        });
    }

    private void waitBoard(final int cards) {
        waitFor(cards + " cards on the table", new Callable<Boolean>() {
            public Boolean call() {
                // The board grows to 3 cards on the flop, 4 on the turn and 5 on the river.
                return stage.cardTable.getSize() == cards;
            }
        });
    }

    @Test
    public void foldThenCheckCallRaiseAllInToTheShowdown() throws Exception {
        seat(3, (byte) 8, "poker1", "pokerbot");

        // the program posts the small blind, the bot the big one; the program folds
        waitStartButton();
        click(stage.btn_batdau);
        myTurn();
        // The program has posted bet / 2 against a big blind of bet, so it owes bet / 2; the pot
        // is bet / 2 + bet = 3 × bet / 2.
        assertEquals("Call " + BaseInfo.formatMoney(bet / 2), stage.btnCall.getText());
        assertEquals("Tổng cược: " + BaseInfo.formatMoney(bet * 3 / 2), text(stage, "lblPot"));
        click(stage.btnFold);
        waitStartButton();
        // The bot takes the 3 × bet / 2 pot, so the program is down bet / 2 and the bot is up bet
        // / 2.
        assertEquals("pokerbot: +" + BaseInfo.formatMoney(bet * 3 / 2), text(stage, "lblNotice"));
        assertEquals("Fold", text(stage.players[0], "lblInfo"));
        assertEquals(10 * bet - bet / 2, money(0));
        assertEquals(10 * bet + bet / 2, money(1));

        // now the bot posts the small blind and calls; the program, big blind, checks
        click(stage.btn_batdau);
        // The blinds swap this hand, so the bot acts first.
        botTurn(CMDClient.CMD_THEO);
        myTurn();
        assertEquals("Check", stage.btnCall.getText());
        click(stage.btnCall);
        waitBoard(3);
        botTurn(CMDClient.CMD_THEO);
        myTurn();
        click(stage.btnRaise);
        botTurn(CMDClient.CMD_THEO);
        waitBoard(4);
        // The bot's bet of 2 × bet sets the least raise that the next lines step by.
        botTurn(CMDClient.CMD_CUOC, 2 * bet);
        myTurn();
        assertEquals("Call " + BaseInfo.formatMoney(2 * bet), stage.btnCall.getText());
        // a raise steps by the least raise (the bot's), no more than the stack, no less than the least
        click(stage.btnCong);
        click(stage.btnCong);
        // Two steps up give 11 × bet / 2.
        assertEquals("RAISE " + BaseInfo.formatMoney(bet * 11 / 2), stage.btnRaise.getText());
        click(stage.btnTru);
        click(stage.btnTru);
        // Two steps down come back to 2 × bet, the least raise.
        assertEquals("RAISE " + BaseInfo.formatMoney(2 * bet), stage.btnRaise.getText());
        click(stage.btnCall);
        waitBoard(5);
        botTurn(CMDClient.CMD_THEO);
        myTurn();
        click(stage.btnAllIn);
        // The all-in shows on the program's seat before the bot answers.
        waitText(stage.players[0], "lblInfo", "All in");
        botTurn(CMDClient.CMD_THEO);

        // the showdown: both hands shown, the winners named, the money kept
        waitStartButton();
        assertTrue(text(stage, "lblNotice").startsWith("poker"));
        // 52 is the face-down id, so a real id here means the bot's hand was revealed.
        assertNotEquals(52, stage.players[1].cardHand.getCardbyPos(0).getId());
        for (int i = 0; i < 2; i++) {
            // A player counts as a winner when their name followed by ": " appears in the notice,
            // so a split pot marks both as winners.
            boolean won = text(stage, "lblNotice").contains(stage.players[i].getName() + ": ");
            assertEquals(won ? "Thắng" : "Thua", text(stage.players[i], "lblInfo"));
        }
        // Chips only move between the two players, so the total stays 20 × bet.
        assertEquals(20 * bet, money(0) + money(1));
    }
}
