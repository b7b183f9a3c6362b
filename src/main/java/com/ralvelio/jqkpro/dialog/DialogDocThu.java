/*
 * Dialog for one message: onShow fills the GroupDocThu panel with it and then opens, so the panel
 * already holds the message when it appears.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.object.MessInfo;

public class DialogDocThu extends BaseDialog {

    public DialogDocThu(Window.WindowStyle windowStyle, MainGame game) {
        super(windowStyle, game);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupDocThu(mainGame, this);
    }

    public void onShow(MessInfo mess) {
        ((GroupDocThu) groupDialog).onShow(mess);
        onShow();
    }
}
