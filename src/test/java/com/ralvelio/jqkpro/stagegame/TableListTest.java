/*
 * Drives one game's table list through the UI against the test server: it switches rooms, sorts,
 * quick-joins, goes to a table by number, creates a table and joins rows that are either too
 * costly or affordable. Each test logs in first and opens the list. It then clicks widgets that it
 * reaches by field name, and waits on shared game state such as BaseInfo flags, game.listTable and
 * dialog isShowing. Work that reads the list runs through onRender so it sees a consistent
 * render-thread view. The empty-room case clears the server's own table list and always puts it
 * back.
 */
package com.ralvelio.jqkpro.stagegame;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.ralvelio.jqkpro.AppTest;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.object.TableItem;
import com.ralvelio.jqkpro.screens.MainScreen.StateGame;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The table list (RoomStage) of one game, against the stand-in server. */
public class TableListTest extends AppTest {

    @Before
    public void logIn() throws Exception {
        // Every test starts from this account. The tests use it for all list, create and join
        // checks.
        login("rooms1", "pass1");
    }

    /**
     * Reads the room stage's widget of that name reflectively, so the tests can click buttons the
     * stage keeps in private fields.
     */
    private static Actor roomButton(String name) {
        return field(game.mainScreen.room, name);
    }

    /** The listed tables, in the order the list shows them. */
    private static boolean sorted(final boolean byMoney, final boolean descending) {
        // Walks neighbouring pairs on the render thread and fails on the first pair out of order,
        // comparing stake (money) or table id. For example, stakes 100, 200, 500 ascending give
        // differences 100 and 300. Neither is below zero, so it returns true. Lists of zero or one
        // table are always sorted.
        return onRender(new Callable<Boolean>() {
            public Boolean call() {
                for (int i = 1; i < game.listTable.size(); i++) {
                    TableItem a = game.listTable.get(i - 1), b = game.listTable.get(i);
                    long d = byMoney ? b.money - a.money : b.id - a.id;
                    if (descending ? d > 0 : d < 0) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /**
     * The click asks for a new list, and the wait dialog hides once it arrives. Asserting earlier
     * would check the old list.
     */
    private static void sortBy(String button) {
        click(roomButton(button));
        waitFor("the refreshed list", new Callable<Boolean>() {
            public Boolean call() {
                return !game.mainScreen.dialogWaitting.isShowing;
            }
        });
    }

    @Test
    public void roomSwitchAndSorts() {
        openTableList(0, false);
        click(roomButton("btn_Vip"));
        // Both the room type and a hidden wait dialog are required. A flag flipped before the list
        // came back would otherwise pass too early.
        waitFor("the VIP list", new Callable<Boolean>() {
            public Boolean call() {
                return BaseInfo.gI().typeTable == 0 && !game.mainScreen.dialogWaitting.isShowing;
            }
        });
        click(roomButton("btn_Free"));
        waitFor("the free list", new Callable<Boolean>() {
            public Boolean call() {
                return BaseInfo.gI().typeTable == 1 && !game.mainScreen.dialogWaitting.isShowing;
            }
        });

        sortBy("btn_sort_muccuoc");
        // The direction is read back from the flag after each click. Each assertion therefore
        // holds for whichever direction that click left, and the repeat checks the other
        // direction.
        assertTrue(sorted(true, BaseInfo.gI().sort_giam_dan_muccuoc));
        sortBy("btn_sort_muccuoc");
        assertTrue(sorted(true, BaseInfo.gI().sort_giam_dan_muccuoc));
        sortBy("btn_sort_bancuoc");
        assertTrue(sorted(false, BaseInfo.gI().sort_giam_dan_bancuoc));
        sortBy("btn_sort_songuoi");
        assertEquals(3, BaseInfo.gI().type_sort);

        // a room with no tables: the list empties, the room buttons stay
        List<Object> tables = field(server, "tables"), all;
        synchronized (server) {
            all = new ArrayList<Object>(tables);
            tables.clear();
        }
        try {
            sortBy("btn_sort_songuoi");
            assertTrue(game.listTable.isEmpty());
            assertTrue(AppTest.<Boolean>field(roomButton("btn_Free"), "disabled"));
        } finally {
            synchronized (server) {
                tables.addAll(all);
            }
        }
    }

    @Test
    public void quickJoinAndGoToATableByNumber() {
        openTableList(0, false);
        // Quick play seats the program at some table. Leaving needs the exit button, then the
        // confirm dialog's OK, before the state returns to ROOM.
        click(roomButton("btnChoingay"));
        waitState(StateGame.CASINO);
        click(game.mainScreen.curentCasino.btnExit);
        waitShown("Bạn có muốn rời bàn không?");
        click(AppTest.<Actor>field(field(game.mainScreen.dialogConfirm, "groupDialog"), "btnOK"));
        waitState(StateGame.ROOM);

        closeDialogs();
        click(roomButton("btnToiban"));
        Object group = field(game.mainScreen.dialogToiban, "groupDialog");
        // The field is focused by a click before typing, so the typed digit lands in the
        // table-number box.
        click(AppTest.<TextField>field(group, "txtSoban"));
        type("3");
        click(button("Vào bàn"));
        waitState(StateGame.CASINO);
        assertEquals(3, BaseInfo.gI().idTable);
    }

    @Test
    public void createTableChecksThenCreates() {
        openTableList(0, true); // Xu: 50.000 is too little for the highest stakes
        click(roomButton("btnTaoban"));
        Object group = field(game.mainScreen.dialogTaoBan, "groupDialog");
        TextField players = field(group, "txtSonguoi");
        click(players);
        type("9");
        click(AppTest.<Actor>field(group, "btnOkay"));
        waitShown("Số người phải lớn hơn 2 và nhỏ hơn 4");
        closeNotice();
        // the highest stake needs fifteen times itself
        for (int i = 0; i < 5; i++) {
            // Five presses of the plus button raise the stake to the highest level, which the
            // money check then refuses.
            click(AppTest.<Actor>field(group, "btnCong"));
        }
        click(players);
        // The count field is emptied on the render thread, so the 4 replaces the earlier 9 instead
        // of being appended to it.
        onRender(new Callable<Object>() {
            public Object call() {
                AppTest.<TextField>field(field(game.mainScreen.dialogTaoBan, "groupDialog"), "txtSonguoi").setText("");
                return null;
            }
        });
        type("4");
        click(AppTest.<Actor>field(group, "btnOkay"));
        waitShown("Không đủ tiền để tạo bàn!");
        closeNotice();
        for (int i = 0; i < 5; i++) {
            click(AppTest.<Actor>field(group, "btnTru"));
        }
        click(AppTest.<Actor>field(group, "btnCong"));
        // The count is taken before OK, and the wait then needs exactly one more row, which proves
        // the new table reached the list.
        final int tables = game.listTable.size();
        click(AppTest.<Actor>field(group, "btnOkay"));
        waitShown("Tạo bàn thành công");
        waitFor("the new table in the list", new Callable<Boolean>() {
            public Boolean call() {
                return game.listTable.size() == tables + 1;
            }
        });
        closeNotice();
        // opened again, the stake starts from the lowest level
        click(roomButton("btnTaoban"));
        // One plus press from a fresh dialog must show listBet entry 1, which holds only if the
        // level was reset to 0 and not kept from before.
        click(AppTest.<Actor>field(group, "btnCong"));
        List<Long> levels = field(group, "listBet");
        assertEquals(BaseInfo.formatMoney(levels.get(1)), AppTest.<Label>field(group, "lbl_tiencuoc").getText().toString());
    }

    @Test
    public void joinARowChecksMoneyThenTakesMoneyToTheTable() {
        openTableList(3, true); // Poker, Xu tables
        // One-element arrays let the render-thread callable hand results back. Because the loop
        // runs forward, each ends as the last matching row: rich is a table needing more than the
        // balance, poor an affordable one with a free seat.
        final int[] rich = {-1}, poor = {-1};
        onRender(new Callable<Object>() {
            public Object call() {
                for (int i = 0; i < game.listTable.size(); i++) {
                    TableItem t = game.listTable.get(i);
                    if (t.needMoney > BaseInfo.gI().mainInfo.money) {
                        rich[0] = i;
                    } else if (t.nUser < t.maxUser) {
                        poor[0] = i;
                    }
                }
                return null;
            }
        });
        // Rows in the scroll pane's content are actors named by their list index, so findActor
        // with the row number picks that table.
        scrollAndClick(((com.badlogic.gdx.scenes.scene2d.Group) game.mainScreen.room.scrollPane.getActor()).findActor(String.valueOf(rich[0])));
        waitShown("Bạn cần có ít nhất " + BaseInfo.formatMoney(game.listTable.get(rich[0]).needMoney)
                + "Xu để vào bàn. Bạn muốn nạp thêm Xu?");
        click(AppTest.<Actor>field(field(game.mainScreen.dialogConfirm, "groupDialog"), "btnClose"));
        closeDialogs();

        scrollAndClick(((com.badlogic.gdx.scenes.scene2d.Group) game.mainScreen.room.scrollPane.getActor()).findActor(String.valueOf(poor[0])));
        waitFor("the take-money dialog", new Callable<Boolean>() {
            public Boolean call() {
                return game.mainScreen.dialogRutTien.isShowing;
            }
        });
        click(AppTest.<Actor>field(field(game.mainScreen.dialogRutTien, "groupDialog"), "btnOkay"));
        waitState(StateGame.CASINO);
        // Seat 0 is the program's own seat, so after joining it must carry the logged-in nick.
        assertEquals(BaseInfo.gI().mainInfo.nick, game.mainScreen.curentCasino.players[0].getName());
    }
}
