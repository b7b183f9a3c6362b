/*
 * Dialog around a GroupNapTien panel. onShow passes the tab number to the panel before opening it,
 * while createIAP and initSMS9029 only load product and SMS lists into the panel and open nothing.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.object.ProductID;
import com.ralvelio.jqkpro.object.SMS9029;

import java.util.ArrayList;

public class DialogNapTien extends BaseDialog {

    public DialogNapTien(Window.WindowStyle windowStyle, MainGame game) {
        super(windowStyle, game);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupNapTien(mainGame, this);
    }

    public void onShow(int tab) {
        ((GroupNapTien) groupDialog).onShow(tab);
        onShow();
    }

    /**
     * Reaches the panel's groupInapp field directly and passes the game and product list on
     * unchanged.
     */
    public void createIAP(MainGame game, ArrayList<ProductID> list) {
        ((GroupNapTien) groupDialog).groupInapp.createIAP(game, list);
    }

    public void initSMS9029(ArrayList<SMS9029> list) {
        ((GroupNapTien) groupDialog).initSMS9029(list);
    }
}
