/*
 * Checks the lobby and the game list after a fresh login before every test: quick seating, free
 * and VIP table lists, each game tile's table list, and logging out. Each test moves between the
 * INFO, MENU, ROOM and CASINO states through the exit buttons and waits on stateGame after every
 * click.
 */
package com.ralvelio.jqkpro.stagegame;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.ralvelio.jqkpro.AppTest;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.screens.MainScreen.StateGame;
import com.ralvelio.jqkpro.stagegame.casino.TLMNStage;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The lobby (InfoPlayer) and the game list (MenuStage). */
public class LobbyTest extends AppTest {

    @Before
    public void logIn() throws Exception {
        login("lobby1", "pass1");
    }

    @Test
    public void playNowSeatsThePlayerAtATable() {
        click(AppTest.<Actor>field(game.mainScreen.infoStage, "btnChoingay"));
        waitState(StateGame.CASINO);
        // Seat 0 is expected to be the player's own.
        assertEquals(BaseInfo.gI().mainInfo.nick, game.mainScreen.curentCasino.players[0].getName());
    }

    @Test
    public void freeAndVipRoomsListTheirTables() {
        // With false, openTableList leaves typeTable 1 and gameID 1. With true, further down,
        // typeTable is 0.
        openTableList(0, false);
        assertEquals(1, BaseInfo.gI().typeTable);
        assertEquals(1, game.gameID);
        assertTrue(game.mainScreen.room.scrollPane.isVisible());

        // Goes back one state at a time, from room to menu and then to the lobby, before opening
        // the other list.
        click(AppTest.<Actor>field(game.mainScreen.room, "btnExit"));
        waitState(StateGame.MENU);
        click(AppTest.<Actor>field(game.mainScreen.menu, "btnexit"));
        waitState(StateGame.INFO);
        openTableList(0, true);
        assertEquals(0, BaseInfo.gI().typeTable);
    }

    @Test
    public void eachGameOpensItsTableListAndTheOthersAreComing() {
        // Maps each tile index to its gameID: tile 0 opens game 1, tile 1 opens game 0, and so on.
        int[] gameIDs = {1, 0, 6, 8, 2, 5, 4, 3};
        click(AppTest.<Actor>field(game.mainScreen.infoStage, "btnPhongfree"));
        waitState(StateGame.MENU);
        closeDialogs();
        for (int tile = 0; tile < gameIDs.length; tile++) {
            scrollAndClick(gameTile(tile));
            waitState(StateGame.ROOM);
            assertEquals(gameIDs[tile], game.gameID);
            assertFalse(game.listTable.isEmpty());
            closeDialogs();
            click(AppTest.<Actor>field(game.mainScreen.room, "btnExit"));
            waitState(StateGame.MENU);
        }
        // Tiles 8 and 9 only show a "coming soon" notice and leave the state at MENU.
        for (int tile = 8; tile < 10; tile++) {
            scrollAndClick(gameTile(tile));
            waitShown("Game chuẩn bị ra mắt");
            closeNotice();
            assertEquals(StateGame.MENU, game.mainScreen.stateGame);
        }
        click(AppTest.<Actor>field(game.mainScreen.menu, "btnexit"));
        waitState(StateGame.INFO);
    }

    @Test
    public void logOutAsksThenReturnsToLogin() {
        click(AppTest.<Actor>field(game.mainScreen.infoStage, "btnBack"));
        waitShown("Bạn có muốn thoát game?");
        // Confirming goes through the confirm dialog's inner group, as in ServiceTest.confirm.
        click(AppTest.<Actor>field(field(game.mainScreen.dialogConfirm, "groupDialog"), "btnOK"));
        waitState(StateGame.LOGIN);
    }
}
