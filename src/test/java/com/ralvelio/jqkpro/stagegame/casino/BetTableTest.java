/*
 * Base for betting-game tests. seat() puts the program at an empty five-seat free table through
 * the take-money dialog, then brings a Bot to the same table via auto-join. myTurn and botTurn
 * order the play: the program acts when its fold button shows, the bot after the server names it
 * in a turn message. The bot is closed after each test when it was created.
 */
package com.ralvelio.jqkpro.stagegame.casino;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.ralvelio.jqkpro.AppTest;
import com.ralvelio.jqkpro.Bot;
import com.ralvelio.jqkpro.object.TableItem;
import com.ralvelio.jqkpro.screens.MainScreen.StateGame;
import com.ralvelio.jqkpro.stagegame.base.BetStage;
import com.ralvelio.jqkpro.statics.CMDClient;
import org.junit.After;

import java.util.concurrent.Callable;

/** A betting game (Xì tố, Poker, Liêng) at a table: the program, then a Bot, both with money brought. */
public abstract class BetTableTest extends AppTest {
    protected Bot bot;
    protected BetStage stage;
    /** The table's bet; each brings ten times it. */
    protected long bet;

    @After
    public void leave() throws Exception {
        if (bot != null) {
            bot.close();
        }
    }

    /** The program takes an empty five-seat free table of the game (row, take-money dialog), the bot sits next. */
    protected void seat(int tile, byte gameID, String name, String botName) throws Exception {
        login(name, "pass1");
        openTableList(tile, false);
        int row = 0;
        // Skips tables that have players or do not have five seats, so the program is alone and
        // master. The loop has no bound, so the list must hold such a table.
        while (game.listTable.get(row).nUser > 0 || game.listTable.get(row).maxUser != 5) {
            row++;
        }
        TableItem table = game.listTable.get(row);
        bet = table.money;
        scrollAndClick(((Group) AppTest.<ScrollPane>field(game.mainScreen.room, "scrollPane").getActor()).findActor(String.valueOf(row)));
        waitFor("the take-money dialog", new Callable<Boolean>() {
            public Boolean call() {
                return game.mainScreen.dialogRutTien.isShowing;
            }
        });
        // OK in the take-money dialog brings the default amount to the table and only then sits
        // the program.
        click(AppTest.<Actor>field(field(game.mainScreen.dialogRutTien, "groupDialog"), "btnOkay"));
        waitState(StateGame.CASINO);
        stage = (BetStage) game.mainScreen.curentCasino;
        bot = new Bot(server.getPort()).login(botName, "pass1");
        bot.send(CMDClient.CMD_JOIN_GAME, gameID);
        bot.send(CMDClient.CMD_AUTOJOINTABLE); // the fullest open table: the program's
        bot.await(CMDClient.CMD_JOIN_TABLE_PLAY);
        final String nick = botName;
        waitFor("the bot at the table", new Callable<Boolean>() {
            public Boolean call() {
                return stage.players[1].getName().equals(nick);
            }
        });
    }

    /** Waits for the program's turn: its betting buttons. */
    protected void myTurn() {
        waitFor("the program's turn", new Callable<Boolean>() {
            public Boolean call() {
                return stage.btnFold.isVisible();
            }
        });
    }

    /** Waits for the bot's turn, then the bot sends the request. */
    protected void botTurn(byte command, Object... args) throws Exception {
        // Turn messages begin with the nick of the player to act. Others are read and dropped
        // until the bot's own turn comes, so the bot never acts out of turn.
        while (!bot.await(CMDClient.CMD_SET_TURN).reader().readUTF().equals(stage.players[1].getName())) {
            // another player's turn
        }
        bot.send(command, args);
    }

    protected static String text(Object o, String label) {
        return AppTest.<Label>field(o, label).getText().toString();
    }

    /**
     * The seat's money field, read reflectively, is the amount brought to the table, not the
     * account balance.
     */
    protected long money(int seat) {
        return AppTest.<Long>field(stage.players[seat], "money");
    }

    protected void waitText(final Object o, final String label, final String text) {
        waitFor("\"" + text + "\" in " + label, new Callable<Boolean>() {
            public Boolean call() {
                return text(o, label).equals(text);
            }
        });
    }
}
