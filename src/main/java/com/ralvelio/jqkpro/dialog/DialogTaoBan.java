/*
 * Dialog around a GroupTaoBan panel; each opening refreshes the panel through its own onShow
 * before the base onShow displays the dialog.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.MainGame;

public class DialogTaoBan extends BaseDialog {

    public DialogTaoBan(Window.WindowStyle windowStyle, MainGame game) {
        super(windowStyle, game);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupTaoBan(mainGame, this);
    }

    @Override
    public void onShow() {
        ((GroupTaoBan) groupDialog).onShow();
        super.onShow();
    }
}
