/*
 * Dialog that holds a GroupInAppPurchase panel and opens it with a list of products.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.object.ProductPurchase;

import java.util.ArrayList;

public class DialogInAppPurchase extends BaseDialog {

    ArrayList<ProductPurchase> productList = new ArrayList<ProductPurchase>();
    ProductPurchase defaultProduct = new ProductPurchase("asas", "asas", "asas");

    public DialogInAppPurchase(Window.WindowStyle windowStyle, MainGame game) {
        super(windowStyle, game);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupInAppPurchase(mainGame, this);
    }

    /**
     * Passes the list to the panel first and then schedules the shared show, so the panel is
     * filled before the dialog appears.
     */
    public void onShow(ArrayList<ProductPurchase> list) {
        ((GroupInAppPurchase) groupDialog).show(list);
        onShow();
    }
}
