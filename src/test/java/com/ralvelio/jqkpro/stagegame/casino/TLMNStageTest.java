/*
 * Plays a full Tiến Lên round with a bot that sits first and is master, using TienLenTableTest
 * helpers. The program readies; the bot starts and deals. The program leads, follows, and takes
 * the lead after the bot passes. It is refused a card that cannot beat the table, then passes.
 * Finally the bot empties its hand, and the test checks the results panel, the chips paid and the
 * cards left in the program's hand.
 */
package com.ralvelio.jqkpro.stagegame.casino;

import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.statics.CMDClient;
import com.ralvelio.jqkpro.statics.Res;
import com.ralvelio.jqkpro.utils.RTL;
import org.junit.Test;

import java.util.concurrent.Callable;

import static com.ralvelio.jqkpro.utils.TestCards.ids;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TLMNStageTest extends TienLenTableTest {

    @Test
    public void readyPlayPassAndResults() throws Exception {
        // the bot sits first: master, and dealt first
        int[] mine = ids("3B 4T 5R 6R 9R 10R JR QR KR KC AR AC 2B");
        // Tile 0, game id 1. The deck is the bot's hand followed by the program's, because hands
        // go in seat order and the bot sits first.
        sit(0, 1, "tlmn1", "tlmn2", true, ids("3T 4B 5B 6C 7B 8B 9B 10B JB QB KB AB 2C"), mine);
        click(stage.btn_sansang);
        Message ready = bot.await(CMDClient.CMD_READY);
        // The short and the byte ahead of the name and ready flag are skipped, so these reads must
        // follow the message's field order.
        ready.reader().readShort();
        ready.reader().readByte();
        assertEquals("tlmn1", ready.reader().readUTF());
        assertTrue(ready.reader().readBoolean());
        assertEquals(Res.TXT_BOSANSANG, stage.btn_sansang.getText());

        bot.send(CMDClient.CMD_START_GAME);
        waitHand(13);
        assertArrayEquals(RTL.sort(mine), hand());
        assertEquals("13", stage.players[stage.getPlayer("tlmn2")].lbl_SoBai.getText().toString());
        assertFalse(stage.btn_sansang.isVisible());

        // the lowest card (3 bích) leads: two cards of a straight bring the rest of it
        waitMyTurn();
        assertFalse(stage.btn_boluot.isVisible());
        clickCard(ids("3B")[0]);
        clickCard(ids("4T")[0]);
        // Clicking 3B and 4T picks the whole straight 3 to 6.
        assertArrayEquals(RTL.sort(ids("3B 4T 5R 6R")), chosen());
        click(stage.btn_danh);
        waitTable(ids("3B 4T 5R 6R"));
        assertFalse(stage.btn_danh.isVisible());

        // following a straight, one card brings the straight through it that beats the table
        botPlays(ids("3T 4B 5B 6C"));
        waitMyTurn();
        // The bot has 13 − 4 = 9 cards left.
        assertEquals("9", stage.players[stage.getPlayer("tlmn2")].lbl_SoBai.getText().toString());
        clickCard(ids("9R")[0]);
        assertArrayEquals(RTL.sort(ids("9R 10R JR QR")), chosen());
        click(stage.btn_danh);
        waitTable(ids("9R 10R JR QR"));

        // the bot passes: the table clears and the program leads again
        bot.send(CMDClient.CMD_PASS);
        // No arguments means the wait is for a clear table.
        waitTable();
        waitMyTurn();
        assertFalse(stage.btn_boluot.isVisible());
        clickCard(ids("KR")[0]);
        click(stage.btn_danh);
        waitTable(ids("KR"));

        botPlays(ids("2C"));
        waitMyTurn();
        clickCard(ids("AR")[0]);
        click(stage.btn_danh);
        // A rô does not beat the 2 cơ on the table, so the play is refused and the card stays in
        // hand.
        waitShown("Không đánh được!");
        click(stage.btn_boluot);
        waitTable();

        // the bot empties its hand: 4 cards left pay 4 x the bet of 100
        botPlays(ids("7B 8B 9B 10B JB QB KB AB"));
        waitFor("the results", new Callable<Boolean>() {
            public Boolean call() {
                return stage.groupKetQua.isVisible();
            }
        });
        assertTrue(shown("tlmn2: +400"));
        assertTrue(shown("tlmn1: -400"));
        assertTrue(shown("Bét"));
        waitFor("the money paid", new Callable<Boolean>() {
            public Boolean call() {
                // The account starts at 500000 chips and loses the 400.
                return BaseInfo.gI().mainInfo.chip == 500000 - 400;
            }
        });
        assertTrue(stage.btn_sansang.isVisible());
        // The program's 4 unplayed cards stay in its hand.
        assertArrayEquals(RTL.sort(ids("KC AR AC 2B")), hand());
    }
}
