/*
 * Covers the top-up dialog's tabs and forms and the in-app purchase path, all driven by two server
 * flags. open sets charging and hideXuChip on the server before login, waits until the client
 * reports the same charging value, and then taps the lobby's top-up button. Tests then reach the
 * dialog's fields through part and compare balances, sent SMS and recorded purchases before and
 * after each action. The last test reopens with charging 10, and the lobby then shows the in-app
 * purchase dialog in place of the top-up dialog.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.ralvelio.jqkpro.AppTest;
import com.ralvelio.jqkpro.Bot;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.object.MainInfo;
import com.ralvelio.jqkpro.standin.BillingStandIn;
import com.ralvelio.jqkpro.standin.SmsStandIn;
import com.ralvelio.jqkpro.statics.CMDClient;
import org.junit.Test;

import java.io.DataInputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The top-up dialog (GroupNapTien) and the lobby's in-app purchase, against the stand-ins. */
public class TopUpTest extends ServiceTest {
    private static final MainInfo me = BaseInfo.gI().mainInfo;
    /**
     * Kept in the on-screen order from left to right, which assertTabs relies on to assign slots.
     */
    private static final String[] TABS = {"btn_thecao", "btn_napSMS", "btn_nap_xu_sang_nick_khac", "btn_doixu_sangchip",
            "btn_doi_chip_sang_xu", "btn_inapp"};

    private static <T> T part(String name) {
        return in(game.mainScreen.dialogNapTien, name);
    }

    /** Logs in under the server's top-up flags and taps the lobby's Nạp Xu. */
    private static void open(String name, final int charging, int hideXuChip) throws Exception {
        // The flags must be set before login so that the login answer carries them. The wait on
        // isCharging shows that the client has read them.
        server.charging = charging;
        server.hideXuChip = hideXuChip;
        login(name, "pass1");
        waitFor("the flags", new Callable<Boolean>() {
            public Boolean call() {
                return BaseInfo.gI().isCharging == charging;
            }
        });
        click(AppTest.<Actor>field(game.mainScreen.infoStage, "btnNapxu"));
        // With charging 10 the top-up dialog is not awaited, because that value leads to
        // dialogInAppPurchase.
        if (charging != 10) {
            waitShowing(game.mainScreen.dialogNapTien);
        }
    }

    /** The tabs shown, each in the next slot from the left. */
    private static void assertTabs(String... shown) {
        // Visible tabs take consecutive slots in TABS order, and hidden tabs take none. For
        // example, with charging 5 and hideXuChip 2, btn_nap_xu_sang_nick_khac must sit at
        // slots[0].x and btn_inapp at slots[1].x.
        Vector2[] slots = part("vector2s");
        int slot = 0;
        for (String tab : TABS) {
            Actor button = part(tab);
            boolean visible = Arrays.asList(shown).contains(tab);
            assertEquals(tab, visible, button.isVisible());
            if (visible) {
                assertEquals(tab, slots[slot++].x, button.getX(), 0.01f);
            }
        }
    }

    /**
     * Throws on an empty list, so the callers send something first.
     */
    private static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }

    @Test
    public void tabsFollowTheServerFlags() throws Exception {
        // Charging 2 with hideXuChip 3 shows all six tabs. The card group's child count is kept
        // for comparison after the reopenings.
        open("topup1", 2, 3);
        assertTabs(TABS);
        assertTrue(TopUpTest.<Actor>part("gr_thecao").isVisible());
        int parts = TopUpTest.<Group>part("gr_thecao").getChildren().size;
        assertTrue(shown("10.000 VNĐ = 10.000 Xu")); // the rates the server sent at login
        open("topup1", 5, 2);
        assertTabs("btn_nap_xu_sang_nick_khac", "btn_inapp");
        assertFalse(TopUpTest.<Actor>part("gr_thecao").isVisible());
        open("topup1", 3, 0);
        assertTabs("btn_napSMS", "btn_nap_xu_sang_nick_khac", "btn_doi_chip_sang_xu", "btn_inapp");
        assertEquals(parts, TopUpTest.<Group>part("gr_thecao").getChildren().size); // built once, shown three times
    }

    @Test
    public void scratchCardChecksThenIsRefusedUnpaid() throws Exception {
        open("topup2", 2, 3);
        long money = me.money;
        Actor ok = labelled(TopUpTest.<Group>part("gr_thecao"), "Đồng ý");
        // The checks run in order: empty number, a 16-digit number, missing serial, then an unpaid
        // card. Only the 15-digit number gets past the number check.
        click(ok);
        notice("Mã số thẻ không hợp lệ!");
        fill(TopUpTest.<TextField>part("txtMaThe"), "1234567890123456");
        click(ok);
        notice("Mã số thẻ không hợp lệ!");
        fill(TopUpTest.<TextField>part("txtMaThe"), "123456789012345");
        click(ok);
        notice("Bạn hãy nhập vào số Serial");
        fill(TopUpTest.<TextField>part("txtSeri"), "SR0001");
        click(ok);
        notice("Thẻ chưa được thanh toán, không nạp được Xu");
        // No step credits Xu, so the balance is unchanged.
        assertEquals(money, me.money);
    }

    @Test
    public void smsTopUpsGoToTheSmsStandIn() throws Exception {
        open("topup3", 2, 3);
        long money = me.money;
        click(TopUpTest.<Actor>part("btn_napSMS"));
        click(TopUpTest.<Actor>part("btnSMS10"));
        waitShown("Nhắn tin để nạp 8.000 Xu (phí 10k)?");
        confirm();
        assertEquals("8633", last(SmsStandIn.sent()).number);
        assertEquals("JQK NAP10 " + me.userID, last(SmsStandIn.sent()).text);

        click(TopUpTest.<Actor>part("btnSMS15"));
        waitShown("Nhắn tin để nạp 12.000 Xu (phí 15k)?");
        int sent = SmsStandIn.sent().size();
        // Closing the prompt with btnClose sends nothing, and the count stays the same.
        click(AppTest.<Actor>field(group(game.mainScreen.dialogConfirm), "btnClose"));
        assertEquals(sent, SmsStandIn.sent().size());
        click(TopUpTest.<Actor>part("btnSMS15"));
        confirm();
        assertEquals("JQK NAP15 " + me.userID, last(SmsStandIn.sent()).text);

        // The 20.000 pack is found by its label and uses a different number and a different text
        // format from the two button packs.
        click(labelled(TopUpTest.<Group>part("gr_napSMS"), "Nạp 20.000 vnđ"));
        waitShown("Nhắn tin để nạp 20.000 Xu(phí 20.000)?");
        confirm();
        assertEquals("9029", last(SmsStandIn.sent()).number);
        assertEquals("JQK 20 " + me.userID, last(SmsStandIn.sent()).text);
        // Sending an SMS alone credits nothing.
        assertEquals(money, me.money);
    }

    @Test
    public void transferXuChecksThenBothBalancesChange() throws Exception {
        Bot bot = new Bot(server.getPort()).login("topup4b", "pass1");
        bot.send(CMDClient.CMD_VIEW_INFO_FRIEND, "topup4b");
        DataInputStream info = bot.await(CMDClient.CMD_VIEW_INFO_FRIEND).reader();
        // The bot's info answer starts with a UTF string, skipped here, followed by its ID and
        // money as longs, in that order.
        info.readUTF();
        long botID = info.readLong(), botMoney = info.readLong();
        open("topup4", 2, 3);
        long money = me.money;
        click(TopUpTest.<Actor>part("btn_nap_xu_sang_nick_khac"));
        Actor send = labelled(TopUpTest.<Group>part("gr_nap_nick_khac"), "Chuyển xu");
        click(send);
        notice("Vui lòng nhập đầy đủ thông tin!");
        // Clicking the slider puts an amount in txtsoXu. The test reads that amount rather than
        // assuming one.
        click(TopUpTest.<Actor>part("slider_nap_nick_khac"));
        long xu = Long.parseLong(TopUpTest.<TextField>part("txtsoXu").getText());
        assertTrue(xu > 0);
        // A non-numeric ID is refused before any transfer.
        fill(TopUpTest.<TextField>part("txtID"), "abc");
        click(send);
        notice("Vui lòng nhập đúng UserID cần chuyển đến, xem UserID trong phần thông tin cá nhân!");
        fill(TopUpTest.<TextField>part("txtID"), "" + botID);
        click(send);
        notice("Đã chuyển " + xu + " Xu cho topup4b");
        assertEquals(money - xu, me.money);
        // The bot's update is a UTF string, then an int that must be 0, then its new balance. That
        // balance must equal its old balance plus the amount sent.
        DataInputStream update = bot.await(CMDClient.CMD_UPDATE_MONEY).reader();
        update.readUTF();
        assertEquals(0, update.readInt());
        assertEquals(botMoney + xu, update.readLong());
        bot.close();
    }

    @Test
    public void exchangeXuAndChipAtTheRates() throws Exception {
        open("topup5", 2, 3);
        long money = me.money, chip = me.chip;
        click(TopUpTest.<Actor>part("btn_doixu_sangchip"));
        // The refusal appears on typing, without any button click.
        fill(TopUpTest.<TextField>part("txtDoixu"), "12a");
        notice("Nhập sai!");
        Actor toChip = labelled(TopUpTest.<Group>part("gr_doixu_sangchip"), "Đổi chip");
        // Zero is treated as missing input.
        fill(TopUpTest.<TextField>part("txtDoixu"), "0");
        click(toChip);
        notice("Bạn hãy nhập đủ thông tin");
        // The rate is 1 Xu to 10 Chip: 1000 Xu previews "Chip= 10.000", and afterwards money falls
        // by 1000 while chip rises by 10000.
        fill(TopUpTest.<TextField>part("txtDoixu"), "1000");
        waitShown("Chip= 10.000");
        click(toChip);
        notice("Đổi Xu sang Chip thành công");
        assertEquals(money - 1000, me.money);
        assertEquals(chip + 10000, me.chip);

        click(TopUpTest.<Actor>part("btn_doi_chip_sang_xu"));
        // The rate back is 10 Chip to 1 Xu: 500 Chip previews "Xu= 50".
        fill(TopUpTest.<TextField>part("txtDoichip"), "500");
        waitShown("Xu= 50");
        click(labelled(TopUpTest.<Group>part("gr_doi_chip_sang_xu"), "Đổi xu"));
        notice("Đổi Chip sang Xu thành công");
        assertEquals(money - 1000 + 50, me.money);
        assertEquals(chip + 10000 - 500, me.chip);
    }

    @Test
    public void inAppPurchasesFromTheTabAndTheLobbyAreUnpaid() throws Exception {
        open("topup6", 2, 3);
        click(TopUpTest.<Actor>part("btn_inapp"));
        assertTrue(shown("100000 Xu")); // the server's products replace the four default packs
        assertFalse(shown("80K Xu"));
        long money = me.money;
        // The count of recorded purchases is taken first, so each attempt below must add exactly
        // one.
        int bought = BillingStandIn.purchases().size();
        click(labelled(TopUpTest.<Group>part("groupInapp"), "100000 Xu"));
        waitShown("Giao dịch chưa được thanh toán");
        assertEquals(bought + 1, BillingStandIn.purchases().size());

        // Reopens the same account with charging 10, which opens the in-app purchase dialog
        // straight from the lobby.
        open("topup6", 10, 3);
        waitShowing(game.mainScreen.dialogInAppPurchase);
        waitShown("250.000 Xu"); // the billing stand-in's entries for the server's products
        assertTrue(shown("50.000 đ"));
        click(button("Add"));
        waitShown("Giao dịch chưa được thanh toán");
        assertEquals(bought + 2, BillingStandIn.purchases().size());
        // Neither unpaid purchase changes the balance.
        assertEquals(money, me.money);
    }
}
