/*
 * Dialog around a GroupDoiThuong panel; every opening first calls the panel's own onShow to
 * refresh it, then the base onShow to display it.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.MainGame;

public class DialogDoiThuong extends BaseDialog {

    public DialogDoiThuong(Window.WindowStyle windowStyle, MainGame game) {
        super(windowStyle, game);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupDoiThuong(mainGame, this);
    }

    @Override
    public void onShow() {
        ((GroupDoiThuong) groupDialog).onShow();
        super.onShow();
    }
}
