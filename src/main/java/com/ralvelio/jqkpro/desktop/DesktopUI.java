package com.ralvelio.jqkpro.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.controller.UI;
import com.ralvelio.jqkpro.standin.FacebookStandIn;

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
        if (pref.getString("guest", "").isEmpty()) {
            pref.putString("guest", UUID.randomUUID().toString()).flush();
        }
        SendData.onLogin(pref.getString("guest"), "", (byte) 2, "");
    }

    /** Signs in through the Facebook stand-in, then logs in with its id and token. */
    @Override
    public void onLoginFacebook() {
        FacebookStandIn fb = FacebookStandIn.signIn();
        SendData.onLogin(fb.id, fb.token, (byte) 3, "");
    }

    @Override
    public void onSendSMS(String content, String number) {
    }

    @Override
    public void onSendSMS9029(String content, String number) {
    }

    @Override
    public void onPayment(String productId) {
    }

    @Override
    public void onShowInAppPurchase() {
    }

    @Override
    public void moibanbechoi(ArrayList<String> invitables) {
    }

    @Override
    public int getcountry() {
        return 0;
    }

    @Override
    public int checkNetWork() {
        return 1;
    }

    @Override
    public void set_num_notification() {
    }
}
