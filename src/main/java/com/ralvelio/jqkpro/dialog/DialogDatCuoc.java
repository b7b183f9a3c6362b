/*
 * Its onShow first runs GroupDatCuoc's own onShow, then opens the dialog through BaseDialog.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.MainGame;

/** The master's stake picker (GroupDatCuoc), opened from the own seat. */
public class DialogDatCuoc extends BaseDialog {

    public DialogDatCuoc(Window.WindowStyle windowStyle, MainGame game) {
        super(windowStyle, game);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupDatCuoc(mainGame, this);
    }

    @Override
    public void onShow() {
        ((GroupDatCuoc) groupDialog).onShow();
        // The group is set up before the dialog appears.
        super.onShow();
    }
}
