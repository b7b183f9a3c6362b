/*
 * Plays Mậu Binh with the program and a Bot at a free table; the round starts after the server's
 * countdown. deal() fixes a 26-card deck, 13 cards each, and waits until the rows are laid out.
 * The tests then drag cards through the real input processor, send the finished rows, and read the
 * bot's copy of the rank messages. The last test checks the scoring of the three rows and the chip
 * payout. Setup moves the bot into game 3, room 1, and each test closes it afterwards.
 */
package com.ralvelio.jqkpro.stagegame.casino;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.ralvelio.jqkpro.AppTest;
import com.ralvelio.jqkpro.Bot;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.player.MauBinhPlayer;
import com.ralvelio.jqkpro.screens.MainScreen.StateGame;
import com.ralvelio.jqkpro.standin.GameHandler;
import com.ralvelio.jqkpro.statics.CMDClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.DataInputStream;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static com.ralvelio.jqkpro.utils.TestCards.ids;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Mậu Binh with the program and a Bot at the table; the round starts on the server's countdown. */
public class MauBinhStageTest extends AppTest {
    private Bot bot;

    @Before
    public void logIn() throws Exception {
        login("maubinh1", "pass1");
        openTableList(7, false);
        bot = new Bot(server.getPort()).login("maubinh2", "pass1");
        bot.send(CMDClient.CMD_JOIN_GAME, (byte) 3);
        bot.send(CMDClient.CMD_JOIN_ROOM, "maubinh2", 1);
    }

    @After
    public void leave() throws Exception {
        bot.close();
    }

    /**
     * Casts the current casino stage, so it is only valid once the program sits at a Mậu Binh
     * table.
     */
    private static MauBinhStage stage() {
        return (MauBinhStage) game.mainScreen.curentCasino;
    }

    /** Program and bot sit at a free table; the server deals the hands (weakest card first) after its countdown. */
    private void deal(String programHand, String botHand) throws Exception {
        // The lowest-index empty table, found by scanning down from the end.
        final int[] row = {-1};
        onRender(new Callable<Object>() {
            public Object call() {
                for (int i = game.listTable.size() - 1; i >= 0; i--) {
                    if (game.listTable.get(i).nUser == 0) {
                        row[0] = i;
                    }
                }
                return null;
            }
        });
        scrollAndClick(((Group) AppTest.<ScrollPane>field(game.mainScreen.room, "scrollPane").getActor()).findActor(String.valueOf(row[0])));
        waitState(StateGame.CASINO);
        // copyOf pads the program's 13 ids to 26 slots, and the bot's 13 are copied into slots 13
        // to 25. The deck is set before the bot joins, so the countdown's deal uses it.
        int[] deck = Arrays.copyOf(ids(programHand), 26);
        System.arraycopy(ids(botHand), 0, deck, 13, 13);
        GameHandler.deckTop = deck;
        bot.send(CMDClient.CMD_JOIN_TABLE_PLAY, "maubinh2", game.listTable.get(row[0]).id, "", -1L);
        waitShown("Ván mới bắt đầu sau 5 giây");
        bot.await(CMDClient.CMD_START_GAME);
        waitFor("the dealt rows", new Callable<Boolean>() {
            public Boolean call() {
                // Row 2 holding five cards marks the end of dealing; the done button alone can
                // show before all rows are laid out.
                return stage().btn_xong.isVisible() && stage().players[0].cardMauBinh[2].getSize() == 5;
            }
        });
    }

    private static int[] rowIds(final int r) {
        return onRender(new Callable<int[]>() {
            public int[] call() {
                return stage().players[0].cardMauBinh[r].getArrCardAll();
            }
        });
    }

    /** Drags the card onto the other through the input processor, grabbing where a card shows. */
    private static void drag(final Card from, final Card to) {
        onRender(new Callable<Object>() {
            public Object call() {
                // Grab and drop points sit at 30 % of the width and half the height, on the
                // visible part of the card, then go through stage-to-screen conversion as a real
                // touch would.
                Vector2 a = from.localToStageCoordinates(new Vector2(from.getWidth() * 0.3f, from.getHeight() / 2));
                Vector2 b = to.localToStageCoordinates(new Vector2(to.getWidth() * 0.3f, to.getHeight() / 2));
                from.getStage().stageToScreenCoordinates(a);
                from.getStage().stageToScreenCoordinates(b);
                InputProcessor input = Gdx.input.getInputProcessor();
                input.touchDown((int) a.x, (int) a.y, 0, 0);
                // A first small move from the grab point comes before the jump to the target, so
                // the touch counts as a drag rather than a tap.
                input.touchDragged((int) a.x, (int) a.y - 20, 0);
                input.touchDragged((int) b.x, (int) b.y, 0);
                input.touchUp((int) b.x, (int) b.y, 0, 0);
                return null;
            }
        });
        // settle gives the stage time to process the drop before the rows are read.
        settle();
    }

    private static String text(Object o, String label) {
        return AppTest.<Label>field(o, label).getText().toString();
    }

    @Test
    public void dragSwapsCardsAndNamesTheRows() throws Exception {
        deal("3B 3T 5R 6B 7T 9R JB QT KB KT KR AB AC", "4B 4T 5B 6T 7R 8B 9T 10R JT QR KC AR 2B");
        Label[] names = field(stage(), "lblLoaiBai");
        Actor lung = field(stage(), "lblLung");
        // rows 2, 1, 0: a pair in the first row over a high card in the middle is "lủng"
        assertEquals("Cù lũ", names[0].getText().toString());
        assertEquals("Mậu thầu", names[1].getText().toString());
        assertEquals("Đôi", names[2].getText().toString());
        assertTrue(lung.isVisible());

        drag(stage().players[0].cardMauBinh[0].getCardbyPos(1), stage().players[0].cardMauBinh[1].getCardbyPos(2));
        // Card 1 of row 0 (3T) and card 2 of row 1 (9R) trade places, which the two row checks
        // trace.
        assertArrayEquals(ids("3B 9R 5R"), rowIds(0));
        assertArrayEquals(ids("6B 7T 3T JB QT"), rowIds(1));
        assertEquals("Mậu thầu", names[2].getText().toString());
        assertFalse(lung.isVisible());

        // the hand order is a tap away
        click(stage().btn_help);
        waitFor("the help panel", new Callable<Boolean>() {
            public Boolean call() {
                return stage().groupHelpMB.isVisible() && !stage().groupHelpMB.hasActions();
            }
        });
        click(stage().groupHelpMB);
        assertFalse(stage().groupHelpMB.isVisible());
    }

    @Test
    public void finishSendsTheRowsAndEndsArranging() throws Exception {
        deal("3B 3T 5R 6B 7T 9R JB QT KB KT KR AB AC", "4B 4T 5B 6T 7R 8B 9T 10R JT QR KC AR 2B");
        drag(stage().players[0].cardMauBinh[0].getCardbyPos(1), stage().players[0].cardMauBinh[1].getCardbyPos(2));
        // After the done button, the bot receives the final rows headed by the program's nick.
        click(stage().btn_xong);
        Message done = bot.await(CMDClient.CMD_FINAL_MAUBINH);
        assertEquals("maubinh1", done.reader().readUTF());
        final Actor xong = field(stage().players[0], "lblXepXong");
        waitFor("the own seat marked done", new Callable<Boolean>() {
            public Boolean call() {
                return xong.isVisible();
            }
        });
        assertFalse(stage().btn_xong.isVisible());
        // no more dragging
        drag(stage().players[0].cardMauBinh[0].getCardbyPos(0), stage().players[0].cardMauBinh[2].getCardbyPos(0));
        assertArrayEquals(ids("3B 9R 5R"), rowIds(0));

        // the rows compared are the ones sent
        bot.send(CMDClient.CMD_FINAL_MAUBINH, bytes("4B 4T 5B 6T 7R 8B 9T 10R JT QR KC AR 2B"));
        bot.await(CMDClient.CMD_CALMB_RANKS);
        bot.await(CMDClient.CMD_CALMB_RANKS);
        // The third rank message is the one compared here. Its first byte is 3, then one byte is
        // skipped, then the nick. A further 1 + 8 + 1 bytes are skipped before the three card ids
        // of the program's row 0 are read.
        DataInputStream chi3 = bot.await(CMDClient.CMD_CALMB_RANKS).reader();
        assertEquals(3, chi3.readByte());
        chi3.readByte();
        assertEquals("maubinh1", chi3.readUTF());
        chi3.skipBytes(1 + 8 + 1);
        assertArrayEquals(ids("3B 9R 5R"), new int[] {chi3.readByte(), chi3.readByte(), chi3.readByte()});
    }

    /**
     * Each id is boxed as a Byte, so the bot's varargs send writes one byte per card.
     */
    private static Object[] bytes(String cards) {
        int[] ids = ids(cards);
        Object[] b = new Object[ids.length];
        for (int i = 0; i < ids.length; i++) {
            b[i] = (byte) ids[i];
        }
        return b;
    }

    @Test
    public void rowsAreComparedAndPaid() throws Exception {
        deal("4B 4T 4R 5B 5T 5R 6B 6T 7B 7T 7R 7C 8B", "2B 3T 5C 2C 4C 6R 10R QC 8R 9T JR KC AB");
        final long chip = BaseInfo.gI().mainInfo.chip;
        // the bot's rows are in order but lose all three to the program's
        bot.send(CMDClient.CMD_FINAL_MAUBINH, bytes("2B 3T 5C 2C 4C 6R 10R QC 8R 9T JR KC AB"));
        final MauBinhPlayer other = (MauBinhPlayer) stage().players[stage().getPlayer("maubinh2")];
        waitFor("the bot's seat marked done", new Callable<Boolean>() {
            public Boolean call() {
                return AppTest.<Actor>field(other, "lblXepXong").isVisible();
            }
        });
        click(stage().btn_xong);
        waitFor("the winnings", new Callable<Boolean>() {
            public Boolean call() {
                // 600 = 3 rows × 100 plus the 300 for the bot losing all three rows, as the bot's
                // result text lists.
                return BaseInfo.gI().mainInfo.chip == chip + 600;
            }
        });
        Label[] names = field(stage(), "lblLoaiBai");
        assertEquals("Tứ quý +100", names[0].getText().toString());
        assertEquals("Cù lũ +100", names[1].getText().toString());
        assertEquals("Sám cô +100", names[2].getText().toString());
        assertEquals("Chi 1: Mậu thầu -100\nChi 2: Mậu thầu -100\nChi 3: Mậu thầu -100\nSập ba chi -300", text(other, "lblKetQua"));
        assertArrayEquals(ids("2B 3T 5C"), other.cardMauBinh[0].getArrCardAll());
        assertEquals("Thắng", text(stage().players[0], "lblInfo"));
        assertEquals("Thua", text(other, "lblInfo"));
    }
}
