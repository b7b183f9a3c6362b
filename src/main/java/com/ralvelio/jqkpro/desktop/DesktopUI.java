/*
 * Each login ends in SendData.onLogin: a typed login passes its own type, a guest login type 2 and
 * Facebook type 3. SMS and payment answer through the main screen's toast and dialog, reached via
 * BaseInfo.gI().game, so that screen must be built first. onShowInAppPurchase refills BaseInfo's
 * product list from the server's product ids.
 */
package com.ralvelio.jqkpro.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.controller.UI;
import com.ralvelio.jqkpro.object.ProductID;
import com.ralvelio.jqkpro.object.ProductPurchase;
import com.ralvelio.jqkpro.standin.BillingStandIn;
import com.ralvelio.jqkpro.standin.FacebookStandIn;
import com.ralvelio.jqkpro.standin.SmsStandIn;

import java.util.ArrayList;
import java.util.UUID;

/**
 * The desktop side of the game: logins go to the server; Facebook, SMS and billing go to the
 * stand-ins in stubs/.
 */
public class DesktopUI implements UI {

    @Override
    public void onLogin(String username, String pass, byte type, String phone) {
        SendData.onLogin(username, pass, type, phone);
    }

    /** A guest is known by an id kept on this machine. */
    @Override
    public void onLoginDuKhach() {
        Preferences pref = Gdx.app.getPreferences("jqkpro");
        // The id is created only once and flushed at once, so the same guest comes back after a
        // restart.
        if (pref.getString("guest", "").isEmpty()) {
            pref.putString("guest", UUID.randomUUID().toString()).flush();
        }
        // The guest id is the user name, with an empty password and phone.
        SendData.onLogin(pref.getString("guest"), "", (byte) 2, "");
    }

    /** Signs in through the Facebook stand-in, then logs in with its id and token. */
    @Override
    public void onLoginFacebook() {
        FacebookStandIn fb = FacebookStandIn.signIn();
        // The id goes in as the user name and the token as the password.
        SendData.onLogin(fb.id, fb.token, (byte) 3, "");
    }

    /** The SMS stand-in records it; nothing is sent or credited. */
    @Override
    public void onSendSMS(String content, String number) {
        SmsStandIn.send(number, content);
        // The toast follows the call, and nothing from the send is checked.
        BaseInfo.gI().game.mainScreen.toast.showToast("Đã gửi tin nhắn tới " + number);
    }

    @Override
    public void onSendSMS9029(String content, String number) {
        onSendSMS(content, number);
    }

    /** The billing stand-in answers unpaid (only a test may mark a product paid); nothing is credited. */
    @Override
    public void onPayment(String productId) {
        boolean paid = BillingStandIn.purchase(productId);
        // The dialog text is chosen by the boolean that purchase returns.
        BaseInfo.gI().game.mainScreen.dialogThongBao.onShow(paid ? "Thanh toán thành công" : "Giao dịch chưa được thanh toán");
    }

    /** Asks the billing stand-in about the products the server listed; the lobby then shows them. */
    @Override
    public void onShowInAppPurchase() {
        ArrayList<String> ids = new ArrayList<String>();
        // Ids are gathered in the order the server listed them.
        for (ProductID p : BaseInfo.gI().game.listProductIDs) {
            ids.add(p.productid);
        }
        // Cleared first so that repeated calls do not pile up duplicates.
        BaseInfo.gI().list.clear();
        for (String[] p : BillingStandIn.products(ids)) {
            // The first three strings of each answer go, in order, to ProductPurchase.
            BaseInfo.gI().list.add(new ProductPurchase(p[0], p[1], p[2]));
        }
        // Set only after the list is filled.
        BaseInfo.gI().isInAppPurchase = true;
    }

    @Override
    public void moibanbechoi(ArrayList<String> invitables) {
        FacebookStandIn.invite(invitables);
    }

    /** 0: the home country, where card and SMS top-ups are offered. */
    @Override
    public int getcountry() {
        return 0;
    }

    /** A desktop's connection shows at full strength (0..3). */
    @Override
    public int checkNetWork() {
        return 3;
    }

    /** No notification badge on a desktop. */
    @Override
    public void set_num_notification() {
    }
}
