/*
 * Dialog listing profiles: onShow passes the list to the GroupMoiBan panel before opening it. The
 * cast holds only because initGroup stores that panel type in groupDialog.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.object.InProfile;

import java.util.ArrayList;

public class DialogMoiBan extends BaseDialog {

    public DialogMoiBan(Window.WindowStyle windowStyle, MainGame game) {
        super(windowStyle, game);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupMoiBan(mainGame, this);
    }

    public void onShow(ArrayList<InProfile> list) {
        ((GroupMoiBan) groupDialog).show(list);
        onShow();
    }
}
