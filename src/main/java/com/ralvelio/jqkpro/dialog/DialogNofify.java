/*
 * Dialog for notifications. createTabNoti only loads the list into the GroupNofify panel; each
 * opening refreshes the panel through its own onShow before the base onShow displays it.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.object.Notify;

import java.util.Vector;

public class DialogNofify extends BaseDialog {

    public DialogNofify(Window.WindowStyle windowStyle, MainGame game) {
        super(windowStyle, game);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupNofify(mainGame, this);
    }

    @Override
    public void onShow() {
        ((GroupNofify) groupDialog).onShow();
        super.onShow();
    }

    public void createTabNoti(Vector<Notify> notifies) {
        ((GroupNofify) groupDialog).createTabNoti(notifies);
    }
}
