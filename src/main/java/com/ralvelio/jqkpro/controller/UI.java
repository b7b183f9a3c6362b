/*
 * MainGame is given one of these at launch; DesktopUI is the implementation shown.
 */
package com.ralvelio.jqkpro.controller;

import java.util.ArrayList;

/**
 * The platform side of the game: login, SMS, payment and friend invites.
 */
public interface UI {
    void onLogin(String username, String pass, byte type, String phone);

    void onLoginDuKhach();

    void onLoginFacebook();

    void onSendSMS(String content, String number);

    void onSendSMS9029(String content, String number);

    void onPayment(String productId);

    void onShowInAppPurchase();

    void moibanbechoi(ArrayList<String> invitables);

    /**
     * DesktopUI answers 0.
     */
    int getcountry();

    /**
     * DesktopUI always reports 3, the top of its 0..3 scale.
     */
    int checkNetWork();

    void set_num_notification();
}
