/*
 * Dialog showing a MainInfo: onShow fills the GroupThongTin panel with it and then opens, so the
 * panel shows the new data as soon as it appears.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.object.MainInfo;

public class DialogThongTin extends BaseDialog {

    public DialogThongTin(Window.WindowStyle windowStyle, MainGame game) {
        super(windowStyle, game);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupThongTin(mainGame, this);
    }

    public void onShow(MainInfo info) {
        ((GroupThongTin) groupDialog).onShow(info);
        onShow();
    }
}
