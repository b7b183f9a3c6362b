/*
 * Drives the lobby's service dialogs end to end against a running server, one fresh account per
 * test. Each test clicks real actors found by field name, then waits on the screen or on the
 * shared BaseInfo state before it asserts. The helpers from ServiceTest and AppTest do the typing,
 * clicking and polling, and the tests chain them in the order a player would act. Several tests
 * call relogin before their final asserts, so the values checked on `me` come from a new login
 * answer and not from the client's own edit. The profile test also connects a Bot on the same
 * server port, so that a second player is already seated at a table.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.AppTest;
import com.ralvelio.jqkpro.Bot;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.object.MainInfo;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.base.CasinoStage;
import com.ralvelio.jqkpro.standin.SmsStandIn;
import com.ralvelio.jqkpro.statics.CMDClient;
import org.junit.Test;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The lobby's services against the stand-in server: top lists, profiles, mail, notices, rewards. */
public class LobbyServicesTest extends ServiceTest {
    /**
     * Read once, when the class loads. The asserts after each relogin see fresh values only if
     * BaseInfo.gI().mainInfo stays the same object and is updated in place.
     */
    private static final MainInfo me = BaseInfo.gI().mainInfo;

    /**
     * Looks up a lobby-stage field by its name as a string, so a renamed field fails only at run
     * time, inside the test.
     */
    private static Actor lobby(String name) {
        return field(game.mainScreen.infoStage, name);
    }

    /**
     * The comparison is exact, so a label that differs only by a prefix or a trailing space keeps
     * the wait going until waitFor gives up.
     */
    private static void waitText(final Label label, final String text) {
        waitFor(text, new Callable<Boolean>() {
            public Boolean call() {
                return label.getText().toString().equals(text);
            }
        });
    }

    /**
     * Clicks only once the arrow's "disabled" field reads false, so each page turn starts after
     * the previous one has settled. Then it waits for the title to change and checks that the
     * player's own display name is on screen.
     */
    private static void page(final Actor arrow, Label title, String name) {
        waitFor("the arrows", new Callable<Boolean>() {
            public Boolean call() {
                return !AppTest.<Boolean>field(arrow, "disabled");
            }
        });
        click(arrow);
        waitText(title, name);
        assertTrue(shown(me.displayname));
    }

    @Test
    public void weeklyTopListsPageThroughTheEightGames() throws Exception {
        // The first list fills from the login alone. Nothing is clicked until topTLMN has entries.
        login("lsvc1", "pass1");
        waitFor("the first list", new Callable<Boolean>() {
            public Boolean call() {
                return !game.topTLMN.isEmpty();
            }
        });
        Label title = field(game.mainScreen.infoStage, "lblGameXH");
        // tengame holds the page titles by page index, and the loops below use the same index.
        String[] names = field(game.mainScreen.infoStage, "tengame");
        // Goes forward from page 1 to page 7, then back from page 6 to page 0, one page per click.
        // Each of the eight pages is reached, and pages 1 to 6 are reached from both sides.
        for (int i = 1; i < 8; i++) {
            page(lobby("next"), title, names[i]);
        }
        for (int i = 6; i >= 0; i--) {
            page(lobby("back"), title, names[i]);
        }
        // each answer filled the list of the game asked for
        for (List<?> top : new List<?>[]{game.topTLMN, game.topPhom, game.topPoker, game.topXito, game.topLieng,
                game.topBacay, game.topMaubinh, game.topSam}) {
            assertFalse(top.isEmpty());
        }
    }

    @Test
    public void profilesTabsAndContactEdits() throws Exception {
        login("lsvc2", "pass1");
        // The same dialog shows both the player's own profile and another player's profile. The
        // second case hides the contact fields.
        BaseDialog profile = game.mainScreen.dialogThongTin;
        click(lobby("khung_info"));
        waitShowing(profile);
        assertEquals("Tên: lsvc2_name", ServiceTest.<Label>in(profile, "lblName").getText().toString());
        // The two tab buttons only toggle gr_thongtin: btnThongtin shows it and btnCanhan hides it
        // again.
        click(ServiceTest.<Actor>in(profile, "btnThongtin"));
        assertTrue(ServiceTest.<Actor>in(profile, "gr_thongtin").isVisible());
        click(ServiceTest.<Actor>in(profile, "btnCanhan"));
        assertFalse(ServiceTest.<Actor>in(profile, "gr_thongtin").isVisible());

        // An address with no "@" must be refused with a notice before the valid address is
        // accepted. notice closes each message, so the next wait cannot match the old one.
        fill(in(profile, "txt_email"), "lsvc2mail.vn");
        click(ServiceTest.<Actor>in(profile, "edit_email"));
        notice("Email không hợp lệ");
        fill(in(profile, "txt_email"), "lsvc2@mail.vn");
        click(ServiceTest.<Actor>in(profile, "edit_email"));
        notice("Cập nhật thông tin cá nhân thành công");
        // A nine-digit number is refused and the ten-digit number is accepted.
        fill(in(profile, "txt_sdt"), "098765432");
        click(ServiceTest.<Actor>in(profile, "edit_sdt"));
        notice("Số điện thoại không đúng");
        fill(in(profile, "txt_sdt"), "0987654321");
        click(ServiceTest.<Actor>in(profile, "edit_sdt"));
        notice("Cập nhật thông tin cá nhân thành công");
        // After the login, the dialogs it opens are closed. The asserted email and phone then come
        // from the server's new login answer.
        relogin();
        closeDialogs();
        assertEquals("lsvc2@mail.vn", me.email);
        assertEquals("0987654321", me.phoneNumber);

        // another player's, tapped at the table
        Bot bot = new Bot(server.getPort()).login("lsvc2b", "pass1");
        // The bot joins game 1, room 1 and then a table, and the test waits for its join answer
        // before play-now. This way the player's quick seat can land at the table the bot already
        // holds.
        bot.send(CMDClient.CMD_JOIN_GAME, (byte) 1);
        bot.send(CMDClient.CMD_JOIN_ROOM, "lsvc2b", 1);
        bot.send(CMDClient.CMD_JOIN_TABLE_PLAY, "lsvc2b", 1, "", -1L);
        bot.await(CMDClient.CMD_JOIN_TABLE_PLAY);
        click(lobby("btnChoingay"));
        waitState(MainScreen.StateGame.CASINO);
        // getPlayer gives a seat index, and the check requires it to be non-negative before it
        // indexes players. The name check then confirms that the seat is filled with the bot.
        waitFor("the other seat", new Callable<Boolean>() {
            public Boolean call() {
                CasinoStage t = game.mainScreen.curentCasino;
                return t.getPlayer("lsvc2b") >= 0 && t.players[t.getPlayer("lsvc2b")].getName().equals("lsvc2b");
            }
        });
        CasinoStage t = game.mainScreen.curentCasino;
        click(t.players[t.getPlayer("lsvc2b")].img_KhungAvatar);
        waitShowing(profile);
        // This waits rather than asserting at once, because the dialog can be showing before the
        // other player's name arrives.
        waitText(ServiceTest.<Label>in(profile, "lblName"), "Tên: lsvc2b_name");
        assertFalse(ServiceTest.<Actor>in(profile, "txt_email").isVisible());
        // Reached only if every assert above passes.
        bot.close();
    }

    @Test
    public void renameAvatarAndPasswordBySms() throws Exception {
        login("lsvc3", "pass1");
        // Each row pairs an input with the notice it must produce: empty, then a name containing a
        // space, then a three-letter name, then a valid name. The dialog is opened again for every
        // row.
        String[][] names = {{"", "Nhập vào tên mới"}, {"lsvc3 moi", "Tên không được chứa ký tự đặc biệt!"},
                {"abc", "Tên phải nhiều hơn 4 và ít hơn 20 ký tự"}, {"lsvc3moi", "Đổi tên thành công"}};
        for (String[] c : names) {
            click(lobby("username"));
            waitShowing(game.mainScreen.dialogDatTen);
            fill(in(game.mainScreen.dialogDatTen, "txtnewName"), c[0]);
            click(ServiceTest.<Actor>in(game.mainScreen.dialogDatTen, "btnOkay"));
            notice(c[1]);
        }
        waitShown("lsvc3moi");

        BaseDialog profile = game.mainScreen.dialogThongTin;
        click(lobby("khung_info"));
        click(ServiceTest.<Actor>in(profile, "btnSuaAnh"));
        waitShowing(game.mainScreen.dialogAvatar);
        Group avatars = group(game.mainScreen.dialogAvatar);
        // Avatar actors are named by their index. "0" is refused as the one already in use, and
        // "3" is accepted. After the relogin, idAvata reads 3.
        scrollAndClick(avatars.findActor("0"));
        notice("Avata này hiện đang sử dụng, bạn hãy chọn avata khác!");
        scrollAndClick(avatars.findActor("3"));
        notice("Đổi ảnh đại diện thành công");
        relogin();
        closeDialogs();
        assertEquals("lsvc3moi", me.displayname);
        assertEquals(3, me.idAvata);

        click(lobby("khung_info"));
        BaseDialog pass = game.mainScreen.dialogChangePass;
        click(ServiceTest.<Actor>in(profile, "btnChangPass")); // the form stays open after each refusal
        // Each row holds the old password, the new password, the confirmation and the expected
        // notice. A null notice marks the valid case, which leads to an SMS prompt and not to a
        // notice.
        String[][] cases = {{"", "", "", "Bạn hãy nhập đủ thông tin"}, {"wrong", "new1", "new1", "Mật khẩu cũ không đúng!"},
                {"pass1", "new1", "new2", "Mật khẩu không giống nhau!"}, {"pass1", "new1", "new1", null}};
        for (String[] c : cases) {
            waitShowing(pass);
            fill(in(pass, "txtOldPass"), c[0]);
            fill(in(pass, "txtNewPass"), c[1]);
            fill(in(pass, "txtConfirm"), c[2]);
            click(ServiceTest.<Actor>in(pass, "btnOkay"));
            if (c[3] != null) {
                notice(c[3]);
            }
        }
        // Even the accepted change is not applied directly. It ends in a confirmation to send an
        // SMS.
        waitShown("Bạn muốn gửi tin nhắn để đổi mật khẩu?");
        confirm();
        // Takes the most recent message. Its text carries the user ID, the old password and the
        // new password, in that order.
        SmsStandIn.Sms sms = SmsStandIn.sent().get(SmsStandIn.sent().size() - 1);
        assertEquals("8033", sms.number);
        assertEquals("JQK MK " + me.userID + " pass1 new1", sms.text);
    }

    @Test
    public void mailboxNoticesAndTheUnreadPrompt() throws Exception {
        login("lsvc4", "pass1");
        // The unread prompt is awaited only after a second login.
        relogin();
        waitShown("Bạn có 1 tin nhắn chưa đọc. Bạn có muốn đọc bây giờ không?");
        confirm();
        BaseDialog box = game.mainScreen.dialogHomThu;
        waitShowing(box);
        Group g = group(box);
        // Mail rows show the first 15 characters of the body followed by "....". A body must be at
        // least 15 characters long, or substring throws here.
        String welcome = BaseInfo.gI().allMess.get(0).noiDung;
        click(labelled(g, welcome.substring(0, 15) + "...."));
        waitShowing(game.mainScreen.dialogDocThu);
        waitShown(welcome);
        // Opening the mail must bring soTinNhan to zero and also hide the lobby's unread badge.
        waitFor("the unread count to drop", new Callable<Boolean>() {
            public Boolean call() {
                return BaseInfo.gI().soTinNhan == 0 && !lobby("lblNumMess").isVisible();
            }
        });
        click(ServiceTest.<Actor>in(game.mainScreen.dialogDocThu, "btnClose"));

        // Declared final so that the anonymous Callable below can read it.
        final int mails = BaseInfo.gI().allMess.size();
        String other = BaseInfo.gI().allMess.get(1).noiDung;
        Group row = (Group) labelled(g, other.substring(0, 15) + "....");
        click(row.getChildren().peek()); // the row's delete button
        // The double space is part of the expected text, because the match is exact.
        waitShown("Bạn  muốn xóa tin nhắn này?");
        confirm();
        waitFor("the mail deleted", new Callable<Boolean>() {
            public Boolean call() {
                return BaseInfo.gI().allMess.size() == mails - 1;
            }
        });
        waitShowing(box);

        // Event rows are cut at 40 characters rather than 15, then followed by the same "....".
        click(ServiceTest.<Actor>in(box, "btn_event"));
        String event = BaseInfo.gI().allEvent.get(1).content;
        click(labelled(g, event.substring(0, 40) + "...."));
        waitShown(event);
        click(ServiceTest.<Actor>in(game.mainScreen.dialogDocEvent, "btnClose"));
        waitShowing(box);
        // Reading an event does not remove its row.
        assertTrue(labelled(g, event.substring(0, 40) + "....") != null);

        relogin(); // no prompt now: the server kept the mail read
        closeDialogs();
        assertEquals(0, BaseInfo.gI().soTinNhan);

        click(lobby("btnSukien"));
        BaseDialog notices = game.mainScreen.dialogNofify;
        waitShowing(notices);
        Label content = in(notices, "content");
        // The content label shows the notice text with a leading newline. Clicking the second
        // title swaps in the second notice the same way.
        assertEquals("\n" + BaseInfo.gI().notifies.get(0).content, content.getText().toString());
        click(labelled(ServiceTest.<Group>group(notices), "Khuyến mã..."));
        assertEquals("\n" + BaseInfo.gI().notifies.get(1).content, content.getText().toString());
    }

    @Test
    public void rewardsTabsAndRedemption() throws Exception {
        login("lsvc5", "pass1");
        click(lobby("btnDoithuong"));
        BaseDialog rewards = game.mainScreen.dialogDoiThuong;
        waitShowing(rewards);
        Group g = group(rewards);
        click(ServiceTest.<Actor>in(rewards, "btn_vat_pham"));
        // The refusal quotes a threshold, not the price: 3.000.000 Xu needs 8.000.000, and 30.000
        // Xu needs 80.000.
        click(labelled(g, "3.000.000 Xu"));
        notice("Bạn cần phải có ít nhất 8.000.000 Xu để đổi lấy phần quà này");
        // Captured after the first refusal. The final assert works because neither refusal changes
        // the balance.
        long money = me.money;
        click(labelled(g, "30.000 Xu"));
        notice("Bạn cần phải có ít nhất 80.000 Xu để đổi lấy phần quà này");
        click(ServiceTest.<Actor>in(rewards, "btn_the_cao"));
        click(labelled(g, "12.000 Xu"));
        waitShown("Bạn muốn đổi 12.000 Xu lấy Thẻ Viettel 10.000đ");
        confirm();
        notice("Đổi thưởng thành công: Thẻ Viettel 10.000đ");
        // The card exchange deducts exactly its 12.000 Xu price, and nothing else touches the
        // balance in between.
        assertEquals(money - 12000, me.money);
    }
}
