/*
 * Provides the shared setup for Tiến Lên and Sâm tests. sit logs the program in, brings a bot to
 * the same room, seats both at table 1 in the requested order, and stores the concatenated hands
 * in GameHandler.deckTop. The other helpers read the program's seat 0 and poll until the hand, the
 * table or the turn reaches the expected state. stage is set in sit and is read by every helper
 * afterwards, so sit must run first.
 */
package com.ralvelio.jqkpro.stagegame.casino;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.ralvelio.jqkpro.AppTest;
import com.ralvelio.jqkpro.Bot;
import com.ralvelio.jqkpro.screens.MainScreen.StateGame;
import com.ralvelio.jqkpro.standin.GameHandler;
import com.ralvelio.jqkpro.statics.CMDClient;
import com.ralvelio.jqkpro.utils.RTL;
import org.junit.After;

import java.util.Arrays;
import java.util.concurrent.Callable;

/** Tiến Lên or Sâm at free table 1: the program and a second player (a Bot). */
public abstract class TienLenTableTest extends AppTest {
    /**
     * Set in sit; leave closes it if it exists.
     */
    protected Bot bot;
    /**
     * Cast from curentCasino once the program reaches CASINO; XamStageTest casts it further to
     * XamStage.
     */
    protected TLMNStage stage;

    @After
    public void leave() throws Exception {
        if (bot != null) {
            bot.close();
        }
    }

    /** Whoever sits first is master and seat 0 of the deal; the deck holds the hands in seat order. */
    protected void sit(int tile, int gameID, String me, String other, boolean botFirst, int[]... hands) throws Exception {
        // The program logs in and opens the tile's table list before the bot appears.
        login(me, "pass1");
        openTableList(tile, false);
        bot = new Bot(server.getPort()).login(other, "pass1");
        bot.send(CMDClient.CMD_JOIN_GAME, (byte) gameID);
        // The bot joins room 1 of the game, matching table 1 that the program types in.
        bot.send(CMDClient.CMD_JOIN_ROOM, other, 1);
        // Whoever joins table 1 first is master, so this flag decides the seat order.
        if (botFirst) {
            bot.send(CMDClient.CMD_JOIN_TABLE_PLAY, other, 1, "", -1L);
            bot.await(CMDClient.CMD_JOIN_TABLE_PLAY);
        }
        // The program enters by table number: it opens the btnToiban dialog, types 1 into txtSoban
        // and presses "Vào bàn".
        click(AppTest.<Actor>field(game.mainScreen.room, "btnToiban"));
        click(AppTest.<Actor>field(field(game.mainScreen.dialogToiban, "groupDialog"), "txtSoban"));
        type("1");
        click(button("Vào bàn"));
        waitState(StateGame.CASINO);
        stage = (TLMNStage) game.mainScreen.curentCasino;
        if (!botFirst) {
            bot.send(CMDClient.CMD_JOIN_TABLE_PLAY, other, 1, "", -1L);
            bot.await(CMDClient.CMD_JOIN_TABLE_PLAY);
        }
        // Hands are appended in the order given; two hands of 13 make a 26-card deck.
        int[] deck = new int[0];
        for (int[] hand : hands) {
            int n = deck.length;
            deck = Arrays.copyOf(deck, n + hand.length);
            System.arraycopy(hand, 0, deck, n, hand.length);
        }
        GameHandler.deckTop = deck;
    }

    protected int[] hand() {
        // The hand is read through onRender and the result returned, not read directly.
        return onRender(new Callable<int[]>() {
            public int[] call() {
                return stage.players[0].cardHand.getArrCardAll();
            }
        });
    }

    protected int[] chosen() {
        return onRender(new Callable<int[]>() {
            public int[] call() {
                // Sorted, so comparisons ignore the order the cards were clicked in.
                return RTL.sort(stage.players[0].cardHand.getArrCardChoose());
            }
        });
    }

    protected void waitHand(final int n) {
        waitFor(n + " cards in hand", new Callable<Boolean>() {
            public Boolean call() {
                // The hand is ready once the last card has no actions, meaning the deal animation
                // has ended. n must be at least 1, or position n − 1 is out of range.
                return stage.players[0].cardHand.getSize() == n && !stage.players[0].cardHand.getCardbyPos(n - 1).hasActions();
            }
        });
    }

    protected void clickCard(int id) {
        // There is no wait for the card's animation here; callers run waitHand first.
        click(stage.players[0].cardHand.getCardbyID(id));
    }

    /** Waits until the cards are the ones to beat (none: the table is clear). */
    protected void waitTable(final int... cards) {
        waitFor("the table " + Arrays.toString(cards), new Callable<Boolean>() {
            public Boolean call() {
                // A clear table means no tableArrCard and an empty cardTable. Otherwise both sides
                // are sorted, so card order does not matter.
                return cards.length == 0 ? stage.tableArrCard == null && stage.cardTable.getSize() == 0
                        : stage.tableArrCard != null && Arrays.equals(RTL.sort(stage.tableArrCard), RTL.sort(cards));
            }
        });
    }

    protected void botPlays(int... cards) throws Exception {
        // The message is the card count, then one byte per card id.
        Object[] args = new Object[cards.length + 1];
        args[0] = (byte) cards.length;
        for (int i = 0; i < cards.length; i++) {
            args[i + 1] = (byte) cards[i];
        }
        bot.send(CMDClient.CMD_FIRE_CARD, args);
        waitTable(cards);
    }

    protected void waitMyTurn() {
        waitFor("the program's turn", new Callable<Boolean>() {
            public Boolean call() {
                // btn_danh being visible marks the program's turn.
                return stage.btn_danh.isVisible();
            }
        });
    }
}
