/*
 * Puts the program and a second player, driven by a Bot over the network, at a shared Tiến Lên
 * table to check seating, master rights, chat, locking, stake changes, kicks, invites, item
 * throwing and joining mid-round. Setup logs the program in and opens the list. It then logs the
 * bot in and moves it into game 1, room 1, and each test closes the bot afterwards. Tests
 * alternate between UI clicks on the program and bot.send/bot.await on raw commands, waiting on
 * render-thread state until the other side's effect shows. Seat lookups go through seatNow, which
 * returns null until a nick holds a seat.
 */
package com.ralvelio.jqkpro.stagegame.base;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.ralvelio.jqkpro.AppTest;
import com.ralvelio.jqkpro.Bot;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.items.DaocuGroup;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.screens.MainScreen.StateGame;
import com.ralvelio.jqkpro.statics.CMDClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The table every game shares, with the program and a second player (a Bot) at it. */
public class TableTest extends AppTest {
    private Bot bot;

    @Before
    public void sitDown() throws Exception {
        login("table1", "pass1");
        openTableList(0, false); // Tiến Lên, free tables
        // The bot connects to the same server port the program uses, so both meet in the same
        // room.
        bot = new Bot(server.getPort()).login("table2", "pass1");
        bot.send(CMDClient.CMD_JOIN_GAME, (byte) 1);
        bot.send(CMDClient.CMD_JOIN_ROOM, "table2", 1);
    }

    @After
    public void leave() throws Exception {
        bot.close();
    }

    /**
     * This is set by programJoins to the chosen row's stake, and later read to check the stake
     * label. It is static, so only the latest join counts.
     */
    private static long joinedBet;

    /** The program takes the first free table of the list; it is the master there. */
    private int programJoins() {
        // The loop runs from the end down to 0 and overwrites row on each empty table, so it ends
        // on the lowest-index empty table. If none is empty, it stays -1.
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
        scrollAndClick(((Group) AppTest.<com.badlogic.gdx.scenes.scene2d.ui.ScrollPane>field(game.mainScreen.room, "scrollPane").getActor()).findActor(String.valueOf(row[0])));
        waitState(StateGame.CASINO);
        // The row is read again after joining, so the list is expected to keep that index while
        // the program sits down.
        joinedBet = game.listTable.get(row[0]).money;
        return game.listTable.get(row[0]).id;
    }

    /** The seat of the player; call it on the render thread. */
    private static ABSUser seatNow(String nick) {
        // Returns null when no casino stage is open or getPlayer finds no index. The name is also
        // compared, so a seat index that does not hold this nick counts as empty.
        CasinoStage t = game.mainScreen.curentCasino;
        int i = t == null ? -1 : t.getPlayer(nick);
        return i >= 0 && t.players[i].getName().equals(nick) ? t.players[i] : null;
    }

    /**
     * This wraps seatNow for callers on the test thread. The lookup itself has to run where the
     * stage lives.
     */
    private static ABSUser seat(final String nick) {
        return onRender(new Callable<ABSUser>() {
            public ABSUser call() {
                return seatNow(nick);
            }
        });
    }

    private static void waitSeated(final String nick) {
        waitFor(nick + " seated", new Callable<Boolean>() {
            public Boolean call() {
                return seatNow(nick) != null;
            }
        });
    }

    @Test
    public void twoPlayersSeeEachOtherReadyAndChat() throws Exception {
        int table = programJoins();
        // The bot asks to sit at the table the program chose, by its id.
        bot.send(CMDClient.CMD_JOIN_TABLE_PLAY, "table2", table, "", -1L);
        waitSeated("table2");
        ABSUser other = seat("table2");
        assertTrue(shown("table2_nam.."));
        // The program took an empty table, so it is master and only its own seat shows the master
        // mark.
        assertTrue(AppTest.<Actor>field(seat("table1"), "lblMaster").isVisible());
        assertFalse(AppTest.<Actor>field(other, "lblMaster").isVisible());
        assertEquals(BaseInfo.formatMoney(500000), AppTest.<com.badlogic.gdx.scenes.scene2d.ui.Label>field(other, "lblMoney").getText().toString());

        // Copied to a final local so the anonymous callable can read it.
        final long bet = joinedBet;
        waitFor("the stake label", new Callable<Boolean>() {
            public Boolean call() {
                return AppTest.<com.badlogic.gdx.scenes.scene2d.ui.Label>field(game.mainScreen.curentCasino, "lblInfo2")
                        .getText().toString().equals(BaseInfo.formatMoney(bet));
            }
        });

        bot.send(CMDClient.CMD_READY, (byte) 1);
        final Actor ready = field(other, "lblReady");
        waitFor("the ready mark", new Callable<Boolean>() {
            public Boolean call() {
                return ready.isVisible();
            }
        });

        bot.send(CMDClient.CMD_CHAT_MSG, "xin chao");
        waitShown("xin chao");
        click(game.mainScreen.curentCasino.btnChat);
        click(AppTest.<Actor>field(game.mainScreen.chat, "txtChat"));
        type("hello");
        click(AppTest.<Actor>field(game.mainScreen.chat, "btnSend"));
        // The server sends the bot's own chat back to it first. This first await consumes that
        // echo, so the next await gets the program's line.
        bot.await(CMDClient.CMD_CHAT_MSG); // its own line, relayed back
        Message m = bot.await(CMDClient.CMD_CHAT_MSG);
        // The relayed chat starts with the sender's nick, then the text, both as UTF strings.
        assertEquals("table1", m.reader().readUTF());
        assertEquals("hello", m.reader().readUTF());
        bot.send(CMDClient.CMD_CHAT_MSG, "(a1)");
        final Actor smiley = field(other.groupChat, "smileys");
        waitFor("the emoticon", new Callable<Boolean>() {
            public Boolean call() {
                return smiley.isVisible();
            }
        });
    }

    @Test
    public void masterLocksChangesTheStakeAndKicks() throws Exception {
        int table = programJoins();
        // The lock button toggles the lock; the next click on it opens the table again.
        click(game.mainScreen.curentCasino.btnkhoa);
        assertTrue(game.mainScreen.curentCasino.khoa.isLock);
        bot.send(CMDClient.CMD_JOIN_TABLE_PLAY, "table2", table, "", -1L);
        // Waiting for the join answer makes the null seat check below meaningful: the request was
        // handled and still refused.
        bot.await(CMDClient.CMD_JOIN_TABLE_PLAY);
        assertEquals(null, seat("table2")); // locked
        click(game.mainScreen.curentCasino.btnkhoa);
        bot.send(CMDClient.CMD_JOIN_TABLE_PLAY, "table2", table, "", -1L);
        waitSeated("table2");

        // Clicking the master's own avatar opens the stake dialog; OK sends the stake change,
        // which the bot sees.
        click(seat("table1").img_KhungAvatar);
        waitFor("the stake dialog", new Callable<Boolean>() {
            public Boolean call() {
                return game.mainScreen.dialogDatCuoc.isShowing;
            }
        });
        click(button("OK"));
        bot.await(CMDClient.CMD_CHANGE_BETMONEY);
        waitFor("the new stake notice", new Callable<Boolean>() {
            public Boolean call() {
                return game.mainScreen.dialogThongBao.isShowing;
            }
        });
        closeNotice();

        // The kick button sits on the bot's seat; the bot gets the kick and its seat then empties
        // on the program's side.
        click(seat("table2").btnKick);
        bot.await(CMDClient.CMD_KICK);
        waitFor("the kicked seat to empty", new Callable<Boolean>() {
            public Boolean call() {
                return seatNow("table2") == null;
            }
        });
    }

    @Test
    public void kickedPlayerIsTold() throws Exception {
        // The bot sits first at table 1, so it is master there and has the right to kick the
        // program.
        bot.send(CMDClient.CMD_JOIN_TABLE_PLAY, "table2", 1, "", -1L); // the bot is master of table 1
        bot.await(CMDClient.CMD_JOIN_TABLE_PLAY);
        click(AppTest.<Actor>field(game.mainScreen.room, "btnToiban"));
        Object group = field(game.mainScreen.dialogToiban, "groupDialog");
        click(AppTest.<Actor>field(group, "txtSoban"));
        type("1");
        click(button("Vào bàn"));
        waitSeated("table2");
        bot.send(CMDClient.CMD_KICK, "table1");
        waitShown("Bạn bị đuổi khỏi bàn chơi!");
    }

    @Test
    public void inviteThrowAnItemAndLeave() throws Exception {
        int table = programJoins();
        // Seat 1 is still empty, so its invite button opens the list of players waiting in the
        // room.
        click(game.mainScreen.curentCasino.players[1].btnMoi);
        waitFor("the invite list", new Callable<Boolean>() {
            public Boolean call() {
                return game.mainScreen.dialogMoiBan.isShowing;
            }
        });
        // The invite list names its row actors by nick plus suffix; the row's first child is what
        // takes the click.
        click(((Group) button("table2_name")).getChild(0)); // the row of the waiting player
        bot.await(CMDClient.CMD_INVITE_FRIEND);
        bot.send(CMDClient.CMD_JOIN_TABLE_PLAY, "table2", table, "", -1L);
        waitSeated("table2");

        click(seat("table2").btnNem);
        waitFor("the item flying", new Callable<Boolean>() {
            public Boolean call() {
                // A thrown item appears as a DaocuGroup actor on the stage, so any such actor
                // proves the throw started.
                for (Actor a : game.mainScreen.curentCasino.getActors()) {
                    if (a instanceof DaocuGroup) {
                        return true;
                    }
                }
                return false;
            }
        });

        click(game.mainScreen.curentCasino.btnExit);
        waitShown("Bạn có muốn rời bàn không?");
        click(AppTest.<Actor>field(field(game.mainScreen.dialogConfirm, "groupDialog"), "btnOK"));
        waitState(StateGame.ROOM);
    }

    @Test
    public void invitedPlayerAnswers() throws Exception {
        // The bot becomes master of table 2, so it can invite the program, which is still in the
        // room.
        bot.send(CMDClient.CMD_JOIN_TABLE_PLAY, "table2", 2, "", -1L);
        bot.await(CMDClient.CMD_JOIN_TABLE_PLAY);
        bot.send(CMDClient.CMD_INVITE_FRIEND, "table1");
        waitFor("the invitation", new Callable<Boolean>() {
            public Boolean call() {
                return game.mainScreen.dialogConfirm3.isShowing;
            }
        });
        // The program's acceptance must seat it, not just close the dialog.
        click(AppTest.<Actor>field(field(game.mainScreen.dialogConfirm3, "groupDialog"), "btnOkay"));
        waitSeated("table1");
    }

    @Test
    public void aViewerOfARoundInPlaySitsInAFreeSeat() throws Exception {
        // A third player fills the table with the bot so that a round can start before the program
        // arrives.
        Bot third = new Bot(server.getPort()).login("table3", "pass1");
        third.send(CMDClient.CMD_JOIN_GAME, (byte) 1);
        third.send(CMDClient.CMD_JOIN_ROOM, "table3", 1);
        bot.send(CMDClient.CMD_JOIN_TABLE_PLAY, "table2", 1, "", -1L);
        bot.await(CMDClient.CMD_JOIN_TABLE_PLAY);
        third.send(CMDClient.CMD_JOIN_TABLE_PLAY, "table3", 1, "", -1L);
        third.await(CMDClient.CMD_JOIN_TABLE_PLAY);
        bot.send(CMDClient.CMD_START_GAME);
        bot.await(CMDClient.CMD_START_GAME);

        click(AppTest.<Actor>field(game.mainScreen.room, "btnToiban"));
        click(AppTest.<Actor>field(field(game.mainScreen.dialogToiban, "groupDialog"), "txtSoban"));
        type("1");
        click(button("Vào bàn"));
        waitSeated("table1");
        // A round is running, but a free seat exists, so the program must sit and play rather than
        // only watch.
        assertFalse(BaseInfo.gI().isView);
        third.close();
    }
}
