/*
 * Plays three Liêng rounds between the program and a Bot, each bringing ten times the bet. The
 * test sets the deck for a showdown and for a tie, and checks the pot, the notices and the seat
 * money after each round. Play alternates through myTurn and botTurn, and each round begins once
 * the start button shows again.
 */
package com.ralvelio.jqkpro.stagegame.casino;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.ralvelio.jqkpro.AppTest;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.standin.GameHandler;
import com.ralvelio.jqkpro.statics.CMDClient;
import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Liêng at a table: the program and a Bot, against the stand-in server. */
public class LiengStageTest extends BetTableTest {

    private void waitStartButton() {
        waitFor("the start button", new Callable<Boolean>() {
            public Boolean call() {
                return stage.btn_batdau.isVisible();
            }
        });
    }

    @Test
    public void helpThenBetCallShowdownThenFold() throws Exception {
        seat(5, (byte) 5, "lieng1", "liengbot");

        // the help button opens the hand order and closes it again
        final Group help = AppTest.field(stage, "groupHelpLieng");
        click(stage.btn_help);
        assertTrue(help.isVisible());
        assertTrue(shown("THỨ TỰ BỘ BÀI LIÊNG"));
        click(stage.btn_help);
        assertFalse(help.isVisible());

        // the program: J♠ Q♥ J♦, ảnh; the bot: A♠ 8♣ K♦, 19 points, 9 điểm: ảnh ranks higher
        GameHandler.deckTop = new int[] { 8, 48, 34, 11, 18, 36 };
        waitStartButton();
        click(stage.btn_batdau);
        myTurn();
        assertEquals(3, stage.players[0].cardHand.getSize());
        // The pot opens at 2 × bet, one ante from each player.
        assertEquals("Tổng cược: " + BaseInfo.formatMoney(2 * bet), text(stage, "lblPot"));
        click(stage.btnRaise);
        waitText(stage.players[0], "lblInfo", "Tố");
        botTurn(CMDClient.CMD_CUOC, 2 * bet);
        myTurn();
        assertEquals("Theo " + BaseInfo.formatMoney(bet), stage.btnCall.getText());
        click(stage.btnCall);
        // Pot 6 × bet = antes 2 + program's raise 1 + call 1 + bot's bet 2, all times bet. The
        // program ends with 10 − 3 + 6 = 13, the bot with 10 − 3 = 7.
        waitText(stage, "lblNotice", "lieng1: Ảnh +" + BaseInfo.formatMoney(6 * bet));
        assertArrayEquals(new int[] { 18, 36, 11 }, stage.players[1].cardHand.getArrCardAll());
        assertEquals(13 * bet, money(0));
        assertEquals(7 * bet, money(1));

        // the next round the bot bets first; the program folds and the bot takes the pot
        waitStartButton();
        click(stage.btn_batdau);
        botTurn(CMDClient.CMD_CUOC, bet);
        myTurn();
        click(stage.btnFold);
        waitText(stage, "lblNotice", "liengbot: +" + BaseInfo.formatMoney(3 * bet));
        // Each antes one bet, the bot bets one more and the program folds. The program falls to 13
        // − 1 = 12 and the bot gets 7 − 2 + 3 = 8.
        assertEquals(12 * bet, money(0));
        assertEquals(8 * bet, money(1));

        // two ảnh tie: both winners are listed, each takes back his ante
        GameHandler.deckTop = new int[] { 8, 48, 34, 10, 23, 9 };
        waitStartButton();
        click(stage.btn_batdau);
        myTurn();
        click(stage.btnCall);
        botTurn(CMDClient.CMD_THEO);
        waitText(stage, "lblNotice", "lieng1: Ảnh +" + BaseInfo.formatMoney(bet) + "\nliengbot: Ảnh +" + BaseInfo.formatMoney(bet));
        // Each antes one and the pot of two is split, so the program's 12 is unchanged.
        assertEquals(12 * bet, money(0));
    }
}
