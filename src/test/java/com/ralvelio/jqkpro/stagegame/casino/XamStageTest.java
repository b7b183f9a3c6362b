/*
 * Plays Sâm rounds with the program as master. start seats both players, readies the bot, starts,
 * and waits for the declare-Sâm question with its timer. One test declares Sâm and plays through
 * to the bot winning, checking Sâm runs such as A-2-3 and that a higher suit of the same rank is
 * refused. The other leaves the question unanswered until the timer runs out.
 */
package com.ralvelio.jqkpro.stagegame.casino;

import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.statics.CMDClient;
import com.ralvelio.jqkpro.utils.RTL;
import org.junit.Test;

import java.util.concurrent.Callable;

import static com.ralvelio.jqkpro.utils.TestCards.ids;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Tests the Sâm table through TienLenTableTest's helpers, with XamStage's declare button and timer
 * on top.
 */
public class XamStageTest extends TienLenTableTest {

    /** The program sits first (master), the bot readies, the program starts: 10 cards, then the question. */
    private XamStage start(String me, String other, int[] mine, int[] bots) throws Exception {
        // Tile 2, game id 6, with the program first; the deck is its 10 cards, then the bot's 10.
        sit(2, 6, me, other, false, mine, bots);
        bot.send(CMDClient.CMD_READY, (byte) 1);
        waitShown("Sẵn sàng");
        click(stage.btn_batdau);
        waitHand(10);
        assertArrayEquals(RTL.sort(mine), hand());
        final XamStage xam = (XamStage) stage;
        waitFor("the báo Sâm question", new Callable<Boolean>() {
            public Boolean call() {
                // The question is up only when both the button shows and the timer runs.
                return xam.btn_baoxam.isVisible() && xam.timerXam.isActive();
            }
        });
        return xam;
    }

    @Test
    public void declareSamThenPlayTheRound() throws Exception {
        XamStage xam = start("xam01", "xam02", ids("AB 2T 3R 5R 6R 7R 8R KR 10C JC"), ids("2R 3B 4B KB 5B 6B 7B 8B 9B 10B"));
        // The bot receives the question too, carrying 0.
        assertEquals(0, bot.await(CMDClient.CMD_BAO_SAM).reader().readByte()); // the bot is asked too
        click(xam.btn_baoxam);
        Message bao = bot.await(CMDClient.CMD_BAO_SAM);
        // After the program declares, the bot gets 1 and the declarer's name.
        assertEquals(1, bao.reader().readByte());
        assertEquals("xam01", bao.reader().readUTF());
        assertFalse(xam.timerXam.isVisible());
        // The bot declines, which lets play begin.
        bot.send(CMDClient.CMD_BAO_SAM, (byte) 0);

        // the declarer leads; in Sâm A-2-3 is a straight
        waitMyTurn();
        assertTrue(shown("Báo Sâm"));
        clickCard(ids("AB")[0]);
        clickCard(ids("2T")[0]);
        // Clicking A and 2 picks up 3R as well, because A-2-3 counts as a straight here.
        assertArrayEquals(RTL.sort(ids("AB 2T 3R")), chosen());
        click(stage.btn_danh);
        waitTable(ids("AB 2T 3R"));

        botPlays(ids("2R 3B 4B"));
        waitMyTurn();
        clickCard(ids("5R")[0]);
        // One click on 5R brings the run 5-6-7.
        assertArrayEquals(RTL.sort(ids("5R 6R 7R")), chosen());
        click(stage.btn_danh);
        waitTable(ids("5R 6R 7R"));

        bot.send(CMDClient.CMD_PASS);
        waitTable();
        // The declaration mark stays up after the table clears.
        assertTrue(shown("Báo Sâm"));
        waitMyTurn();
        clickCard(ids("8R")[0]);
        click(stage.btn_danh);
        waitTable(ids("8R"));

        // in Sâm the suit never beats the same rank
        botPlays(ids("KB"));
        waitMyTurn();
        clickCard(ids("KR")[0]);
        click(stage.btn_danh);
        waitShown("Không đánh được!");
        click(stage.btn_boluot);
        waitTable();

        // The bot's last 6 cards empty its hand (10 − 3 − 1 − 6 = 0), while the program still
        // holds KR, 10C and JC, and loses 300.
        botPlays(ids("5B 6B 7B 8B 9B 10B"));
        waitFor("the results", new Callable<Boolean>() {
            public Boolean call() {
                return stage.groupKetQua.isVisible() && BaseInfo.gI().mainInfo.chip == 500000 - 300;
            }
        });
        assertTrue(shown("xam02: +300"));
        assertTrue(shown("xam01: -300"));
        assertTrue(shown("Thua"));
        assertTrue(stage.btn_batdau.isVisible());
    }

    @Test
    public void unansweredQuestionRunsOut() throws Exception {
        final XamStage xam = start("xam03", "xam04", ids("3B 4B 5B 6B 7B 8B 9B 10B JB QB"), ids("3T 4T 5T 6T 7T 8T 9T 10T JT QT"));
        // Only the bot answers; the program's no comes from the timeout.
        bot.send(CMDClient.CMD_BAO_SAM, (byte) 0);
        // the program's answer (no) comes when the timer runs out; then the lowest card leads
        waitMyTurn();
        assertFalse(xam.timerXam.isVisible() || xam.btn_khongbao.isVisible());
        assertFalse(shown("Báo Sâm"));
    }
}
