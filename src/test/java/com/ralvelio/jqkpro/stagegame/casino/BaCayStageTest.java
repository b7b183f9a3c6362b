/*
 * Plays one Ba Cây round at a free table, with the program as master and a Bot as the other
 * player. The program sits at the first empty table and the bot auto-joins it. A fixed deck deals
 * the first three cards to the program and the next three to the bot. The test then checks stakes,
 * the face-down hand, the flip, the result notice and the chip payout. Waits poll label text
 * through the shared text helper.
 */
package com.ralvelio.jqkpro.stagegame.casino;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.ralvelio.jqkpro.AppTest;
import com.ralvelio.jqkpro.Bot;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.screens.MainScreen.StateGame;
import com.ralvelio.jqkpro.standin.GameHandler;
import com.ralvelio.jqkpro.statics.CMDClient;
import org.junit.After;
import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Ba Cây at a table: the program (the master) and a Bot, against the stand-in server. */
public class BaCayStageTest extends AppTest {
    private Bot bot;

    @After
    public void leave() throws Exception {
        bot.close();
    }

    private static String text(Object o, String label) {
        // Reuses the label-reading helper of the betting tests, so both read Label text the same
        // way.
        return BetTableTest.text(o, label);
    }

    private static void waitFor(final Object o, final String label, final String text) {
        waitFor("\"" + text + "\" in " + label, new Callable<Boolean>() {
            public Boolean call() {
                return text(o, label).equals(text);
            }
        });
    }

    @Test
    public void stakeFlipAndTheResults() throws Exception {
        login("bacay1", "pass1");
        openTableList(6, false);
        int row = 0;
        // Steps to the first row with no players, which gives the program the master seat.
        while (game.listTable.get(row).nUser > 0) {
            row++;
        }
        // Stake and chip balance are taken before joining, so the payout can be checked as a
        // difference.
        long bet = game.listTable.get(row).money, chip = BaseInfo.gI().mainInfo.chip;
        scrollAndClick(((Group) AppTest.<ScrollPane>field(game.mainScreen.room, "scrollPane").getActor()).findActor(String.valueOf(row)));
        waitState(StateGame.CASINO);
        final BaCayStage5 stage = (BaCayStage5) game.mainScreen.curentCasino;
        bot = new Bot(server.getPort()).login("bacaybot", "pass1");
        bot.send(CMDClient.CMD_JOIN_GAME, (byte) 4);
        bot.send(CMDClient.CMD_AUTOJOINTABLE);
        bot.await(CMDClient.CMD_JOIN_TABLE_PLAY);
        waitFor("the bot at the table", new Callable<Boolean>() {
            public Boolean call() {
                return stage.players[1].getName().equals("bacaybot") && stage.btn_batdau.isVisible();
            }
        });

        // the program: A♠ 8♣ K♦, 1 + 8 + 10 = 19, 9 points; the bot: 9♠ 8♠ 7♥, 24, 4 points
        GameHandler.deckTop = new int[] { 11, 18, 36, 6, 5, 43 };
        click(stage.btn_batdau);
        waitFor("the stake buttons", new Callable<Boolean>() {
            public Boolean call() {
                return stage.btnCuoc.isVisible();
            }
        });
        // Before the flip, the program's hand reports 52 for every card, the value it holds while
        // cards are face down.
        assertArrayEquals(new int[] { 52, 52, 52 }, stage.players[0].cardHand.getArrCardAll());
        assertEquals("Cược " + BaseInfo.formatMoney(bet), stage.btnCuoc.getText());
        // One plus press doubles the stake from bet to 2 × bet, which the chip label then shows.
        click(stage.btnCong);
        click(stage.btnCuoc);
        waitFor(stage.players[0], "lblChip", BaseInfo.formatMoney(2 * bet));
        // The bot stakes 3 × bet, more than the program, to show the loss is capped at the
        // program's 2 × bet.
        bot.send(CMDClient.CMD_CUOC_3CAY, 3 * bet);
        waitFor(stage.players[1], "lblChip", BaseInfo.formatMoney(3 * bet));

        // the flip: the own cards face up, then the bot's; the bot loses his stake, no more than the program's
        waitFor("the flip button", new Callable<Boolean>() {
            public Boolean call() {
                return stage.btnLat.isVisible();
            }
        });
        click(stage.btnLat);
        waitFor(stage.players[0], "lblInfo", "9 điểm");
        assertArrayEquals(new int[] { 11, 18, 36 }, stage.players[0].cardHand.getArrCardAll());
        bot.send(CMDClient.CMD_FLIP_3CAY);
        waitFor(stage, "lblNotice", "bacay1: 9 điểm +" + BaseInfo.formatMoney(2 * bet)
                + "\nbacaybot: 4 điểm -" + BaseInfo.formatMoney(2 * bet));
        assertEquals("Thắng", text(stage.players[0], "lblInfo"));
        assertEquals("Thua", text(stage.players[1], "lblInfo"));
        // The win shows on the seat's money and on the account chip alike: chip + 2 × bet.
        assertEquals(chip + 2 * bet, (long) AppTest.<Long>field(stage.players[0], "money"));
        assertEquals(chip + 2 * bet, BaseInfo.gI().mainInfo.chip);
        assertTrue(stage.btn_batdau.isVisible());
    }
}
