/*
 * Plays Phỏm rounds end to end, with the program's PhomStage and a Bot client both connected to
 * the same server. Each test first calls seat, which logs both in, puts them at one table and
 * fixes the deal through GameHandler.deckTop. The test then alternates clicks on table buttons
 * with bot commands, and polls stage state between steps so each action lands after the previous
 * one shows. The bot and stage fields are shared by every helper, so seat must run before any
 * helper that reads them. leave returns to the login screen and closes the bot after each test.
 */
package com.ralvelio.jqkpro.stagegame.casino;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.ralvelio.jqkpro.AppTest;
import com.ralvelio.jqkpro.Bot;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.player.PhomPlayer;
import com.ralvelio.jqkpro.screens.MainScreen.StateGame;
import com.ralvelio.jqkpro.standin.GameHandler;
import com.ralvelio.jqkpro.statics.CMDClient;
import com.ralvelio.jqkpro.statics.Res;
import org.junit.After;
import org.junit.Test;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Phỏm at a table: the program and a Bot, against the stand-in server. */
public class PhomStageTest extends AppTest {
    /**
     * Created in seat; it stays null if a test fails before that, which is why leave checks it.
     */
    private Bot bot;
    /**
     * Assigned only after the program reaches the CASINO state, so helpers that read it are valid
     * only after seat.
     */
    private PhomStage stage;

    /** Card id by face value (A=1 .. K=13) and suit (0 bích, 1 chuồn, 2 rô, 3 cơ). */
    private static int c(int face, int suit) {
        // Within a suit, ids run from 3 to K, then A, then 2, starting at suit * 13. For example,
        // c(3, 2) = 26 + 0 = 26, c(1, 2) = 26 + 11 = 37, and c(13, 3) = 39 + 23 % 13 = 49.
        return suit * 13 + (face + 10) % 13;
    }

    // The program plays first: 10 cards, then the bot's 9, then the deck.
    private static final int[] PROGRAM_FIRST = { c(5, 0), c(6, 0), c(13, 3), c(12, 3), c(9, 2), c(2, 1), c(3, 2),
            c(11, 0), c(10, 3), c(4, 1), c(7, 0), c(1, 2), c(13, 1), c(13, 0), c(12, 1), c(12, 0), c(8, 1), c(8, 2),
            c(4, 2), c(10, 0), c(9, 0) };

    /** Off the table before the next login, which would otherwise send the program back to it. */
    @After
    public void leave() throws Exception {
        toLogin();
        // A test that failed before seat created the bot leaves this field null.
        if (bot != null) {
            bot.close();
        }
    }

    private PhomPlayer seat(int pos) {
        // players is indexed by seat position, and 0 is always the program; the cast holds only at
        // a Phỏm table.
        return (PhomPlayer) stage.players[pos];
    }

    /** The bot's seat: 1 when the program sat first, else 3. */
    private int botSeat() {
        return stage.getPlayer("phombot");
    }

    private Actor btn(String name) {
        // Looks the actor up by the stage's member name, so the string must match that member
        // exactly.
        return field(stage, name);
    }

    private boolean visible(String name) {
        return btn(name).isVisible();
    }

    /** Clicks the table button once it shows. */
    private void press(final String name) {
        // Waits for visibility first, because a click on a hidden button would be lost.
        waitFor(name, new Callable<Boolean>() {
            public Boolean call() {
                return visible(name);
            }
        });
        click(btn(name));
    }

    /** The program and the bot at one Phỏm table; the first to sit is master and plays first. */
    private void seat(boolean programFirst, int[] deck) throws Exception {
        login("phom1", "pass1");
        bot = new Bot(server.getPort()).login("phombot", "pass1");
        // Joins game id 0, the same game the program opens, so both reach the same table list.
        bot.send(CMDClient.CMD_JOIN_GAME, (byte) 0);
        // Whoever auto-joins first becomes master. When the bot goes first, it has to be seated
        // before the program enters.
        if (!programFirst) {
            bot.send(CMDClient.CMD_AUTOJOINTABLE);
            bot.await(CMDClient.CMD_JOIN_TABLE_PLAY);
        }
        openTableList(1, false);
        click(AppTest.<Actor>field(game.mainScreen.room, "btnChoingay"));
        waitState(StateGame.CASINO);
        // curentCasino is read only after waitState, once the table screen exists.
        stage = (PhomStage) game.mainScreen.curentCasino;
        if (programFirst) {
            bot.send(CMDClient.CMD_AUTOJOINTABLE);
            bot.await(CMDClient.CMD_JOIN_TABLE_PLAY);
        }
        waitFor("the bot at the table", new Callable<Boolean>() {
            public Boolean call() {
                // The bot's seat index is looked up again on every poll, because it is not known
                // until the bot is seated.
                return stage.players[stage.getPlayer("phombot")].getName().equals("phombot");
            }
        });
        // Set last, after both players sit, so it is in place for the start.
        // readyThenTheMasterStarts passes null here.
        GameHandler.deckTop = deck;
    }

    private void waitHand(final int pos, final int n) {
        waitFor(n + " cards at seat " + pos, new Callable<Boolean>() {
            public Boolean call() {
                // This counts cards only; they may still be sliding in, which is why clickCard
                // waits separately.
                return stage.players[pos].cardHand.getSize() == n;
            }
        });
    }

    private void waitPile(final int pos, final int n) {
        waitFor(n + " played cards at seat " + pos, new Callable<Boolean>() {
            public Boolean call() {
                return seat(pos).cardDanh.getSize() == n;
            }
        });
    }

    /** Clicks the own card once it is dealt (the deal slides the cards in). */
    private void clickCard(int id) {
        // The card is looked up before the wait, so it must already be in hand; callers run
        // waitHand first.
        final Actor card = stage.players[0].cardHand.getCardbyID(id);
        waitFor("the card in place", new Callable<Boolean>() {
            public Boolean call() {
                // hasActions turns false when the slide-in ends; a click during the move could
                // miss the card.
                return !card.hasActions();
            }
        });
        click(card);
    }

    /** The program, master, starts once the bot is ready. */
    private void startAsMaster() throws Exception {
        seat(true, PROGRAM_FIRST);
        bot.send(CMDClient.CMD_READY, (byte) 1);
        waitShown("Sẵn sàng");
        // Start is pressed only after the bot's readiness is shown.
        press("btn_batdau");
        // As master, the program gets the first 10 deck cards.
        waitHand(0, 10);
        waitFor("the first turn", new Callable<Boolean>() {
            public Boolean call() {
                return visible("btn_danh");
            }
        });
    }

    /** The program plays its chosen card; then the bot draws and plays the card. */
    private void playThenBotPlays(int mine, int bots) throws Exception {
        clickCard(mine);
        press("btn_danh");
        waitPile(0, 1);
        bot.send(CMDClient.CMD_GET_CARD);
        // The bot draws, then fires one card. Card ids top out at 51, so the byte cast keeps them
        // intact.
        bot.send(CMDClient.CMD_FIRE_CARD, (byte) 1, (byte) bots);
        // Seat 1 is the bot's seat only when the program sat first, which startAsMaster
        // guarantees.
        waitPile(1, 1);
    }

    @Test
    public void readyThenTheMasterStarts() throws Exception {
        // The bot sits first and is master, and the deal is left to the server because the deck is
        // null.
        seat(false, null);
        press("btn_sansang");
        bot.await(CMDClient.CMD_READY);
        // Once ready is sent, the same button offers to cancel it.
        assertEquals(Res.TXT_BOSANSANG, stage.btn_sansang.getText());
        waitShown("Sẵn sàng");
        bot.send(CMDClient.CMD_START_GAME);
        // The non-master gets 9 cards and the master gets 10.
        waitHand(0, 9);
        waitHand(botSeat(), 10);
        // The bot, as master, has the first turn, so the program is offered no action.
        assertFalse(visible("btn_danh") || visible("btn_boc") || stage.btn_sansang.isVisible());
    }

    @Test
    public void startAndPlayOneChosenCard() throws Exception {
        startAsMaster();
        assertTrue(shown("TÁI GỬI"));
        int[] hand = stage.players[0].cardHand.getArrCardAll();
        // The program's hand is the first 10 deck cards, in PhomPlayer.sort order.
        assertArrayEquals(PhomPlayer.sort(Arrays.copyOf(PROGRAM_FIRST, 10)), hand);
        // The bot's seat shows its count of 9, not its cards.
        assertEquals("9", stage.players[1].lbl_SoBai.getText().toString());
        assertFalse(visible("btn_boc"));

        // outside laying down a second card replaces the first
        clickCard(hand[0]);
        clickCard(hand[1]);
        // Only the second click stays chosen.
        assertArrayEquals(new int[] { hand[1] }, stage.players[0].cardHand.getArrCardChoose());
        press("btn_danh");
        waitPile(0, 1);
        // The played card is the one chosen last, hand[1].
        assertEquals(hand[1], seat(0).cardDanh.getArrCardAll()[0]);
        waitHand(0, 9);
        assertFalse(visible("btn_danh"));
    }

    @Test
    public void drawFromTheDeck() throws Exception {
        startAsMaster();
        // The program plays 3 rô (id 26) and the bot answers with A rô (id 37).
        playThenBotPlays(c(3, 2), c(1, 2));
        // the ace makes no meld with the hand: only drawing is offered
        assertTrue(visible("btn_boc"));
        assertFalse(visible("btn_an") || visible("btn_danh"));
        press("btn_boc");
        waitHand(0, 10);
        // The bot's draw took deck index 19, c(10, 0), so the program draws index 20, c(9, 0),
        // which sits at position 9.
        assertEquals(c(9, 0), stage.players[0].cardHand.getCardbyPos(9).getId());
        assertTrue(visible("btn_danh"));
        assertFalse(visible("btn_boc"));
    }

    @Test
    public void eatTheCardJustPlayed() throws Exception {
        startAsMaster();
        // With 5 bích and 6 bích still in hand, the bot's 7 bích completes a run, so eating is
        // offered.
        playThenBotPlays(c(3, 2), c(7, 0));
        assertTrue(visible("btn_boc"));
        press("btn_an");
        waitHand(0, 10);
        // The eaten card is now in the program's hand.
        assertTrue(stage.players[0].cardHand.getCardbyID(c(7, 0)) != null);
        // the eaten card leaves the bot's pile, and the program's played card goes there instead
        waitFor("the piles balanced", new Callable<Boolean>() {
            public Boolean call() {
                return seat(0).cardDanh.getSize() == 0 && seat(1).cardDanh.getSize() == 1
                        && seat(1).cardDanh.getCardbyPos(0).getId() == c(3, 2);
            }
        });
        assertTrue(visible("btn_danh"));
    }

    @Test
    public void fourthTurnLayDownAttachAndResults() throws Exception {
        int[] bots = { c(7, 0), c(7, 1), c(7, 2), c(13, 0), c(13, 1), c(12, 2), c(11, 3), c(9, 1), c(2, 2), c(4, 3) };
        int[] mine = { c(1, 3), c(2, 3), c(3, 3), c(7, 3), c(5, 0), c(9, 0), c(11, 1), c(12, 1), c(6, 2) };
        int[] draws = { c(10, 2), c(10, 1), c(8, 0), c(8, 1), c(4, 0), c(13, 2), c(11, 2) };
        // 26 cards: the bot's 10 (it is master), the program's 9, then 7 draws.
        int[] deck = new int[26];
        System.arraycopy(bots, 0, deck, 0, 10);
        System.arraycopy(mine, 0, deck, 10, 9);
        System.arraycopy(draws, 0, deck, 19, 7);
        seat(false, deck);
        press("btn_sansang");
        bot.await(CMDClient.CMD_READY);
        bot.send(CMDClient.CMD_START_GAME);
        waitHand(0, 9);
        // Chips are recorded before play so that only this round's winnings are compared.
        final long chip = BaseInfo.gI().mainInfo.chip;
        // Each round runs as follows: the bot draws (except in round 0) and fires bots[3 + round];
        // the program draws draws[2 * round] and, in rounds 0 to 2, plays that same card. The
        // bot's draws take the odd draws entries, so in round 3 the program draws draws[6].
        for (int round = 0; round < 4; round++) {
            if (round > 0) {
                bot.send(CMDClient.CMD_GET_CARD);
            }
            if (round == 3) {
                // In round 3 the bot lays its meld of three sevens, bots[0..2], before it fires.
                bot.send(CMDClient.CMD_DROP_PHOM, (byte) 3, (byte) bots[0], (byte) bots[1], (byte) bots[2]);
            }
            bot.send(CMDClient.CMD_FIRE_CARD, (byte) 1, (byte) bots[3 + round]);
            // Each round adds one card to the bot's pile, so the count is round + 1.
            waitPile(botSeat(), round + 1);
            press("btn_boc");
            waitHand(0, 10);
            if (round < 3) {
                // Laying down is offered only on the fourth turn.
                assertFalse(visible("btn_ha"));
                clickCard(draws[2 * round]);
                press("btn_danh");
                waitPile(0, round + 1);
            }
        }
        // The bot's three sevens are its only meld.
        assertEquals(1, seat(botSeat()).groupPhom.getChildren().size);

        // laying down: several cards stay chosen, then the second press lays them down
        press("btn_ha");
        // The first press enters laying-down mode and hides the play button.
        assertTrue(stage.isHaphom);
        assertFalse(visible("btn_danh"));
        for (int i = 0; i < 3; i++) {
            clickCard(mine[i]);
        }
        assertEquals(3, stage.players[0].cardHand.getArrCardChoose().length);
        press("btn_ha");
        // 10 cards minus the 3 laid down leaves 7.
        waitHand(0, 7);
        assertFalse(stage.isHaphom);
        ArrayCard meld = (ArrayCard) seat(0).groupPhom.getChildren().first();
        // The meld holds A cơ, 2 cơ, 3 cơ in the order they were chosen.
        assertArrayEquals(new int[] { mine[0], mine[1], mine[2] }, meld.getArrCardAll());

        // a card that extends no meld is refused at once; the fourth seven goes to the bot's meld
        clickCard(mine[4]);
        press("btn_gui");
        waitShown("Không gửi được!");
        // The refused card stays in hand.
        assertEquals(7, stage.players[0].cardHand.getSize());
        clickCard(mine[3]);
        press("btn_gui");
        waitHand(0, 6);
        // 7 cơ joins the bot's three sevens, making 4.
        assertEquals(4, ((ArrayCard) seat(botSeat()).groupPhom.getChildren().first()).getSize());

        // the last play ends the round: 43 points left against the bot's 46
        clickCard(draws[6]);
        press("btn_danh");
        waitShown("Nhất");
        waitShown("Nhì");
        waitFor("the money won", new Callable<Boolean>() {
            public Boolean call() {
                // The win credits 100 chips over the recorded amount.
                return BaseInfo.gI().mainInfo.chip == chip + 100;
            }
        });
        assertFalse(visible("btn_danh") || visible("btn_ha") || visible("btn_gui"));
        // The round is over, so ready is offered again.
        assertTrue(stage.btn_sansang.isVisible());
    }
}
