/*
 * A BaseDialog whose initGroup puts a GroupDatTen, bound to this dialog, in groupDialog.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.MainGame;

public class DialogDatTen extends BaseDialog {

    public DialogDatTen(Window.WindowStyle windowStyle, MainGame game) {
        super(windowStyle, game);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupDatTen(mainGame, this);
    }
}
