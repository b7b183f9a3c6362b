/*
 * Dialog opened with a min and max amount plus table details; onShow forwards all seven values, in
 * the same order, to the GroupRutTien panel before opening it.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.MainGame;

public class DialogRutTien extends BaseDialog {

    public DialogRutTien(Window.WindowStyle windowStyle, MainGame game) {
        super(windowStyle, game);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupRutTien(mainGame, this);
    }

    public void onShow(long min, long max, int type, int idtable, int idroom, int idgame, int trongban) {
        ((GroupRutTien) groupDialog).show(min, max, type, idtable, idroom, idgame, trongban);
        onShow();
    }
}
