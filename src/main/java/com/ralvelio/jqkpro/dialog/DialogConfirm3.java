/*
 * Wraps GroupConfirm3 in a BaseDialog; its onShow takes a text with no title and one listener for
 * both OK and close.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.controller.ChildScrListener;

public class DialogConfirm3 extends BaseDialog {

    public DialogConfirm3(Window.WindowStyle windowStyle, MainGame game) {
        super(windowStyle, game);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupConfirm3(mainGame, this);
    }

    /** The listener runs on OK and on close; it reads Res.onClickOk to tell them apart. */
    public void onShow(String text, ChildScrListener listener) {
        ((GroupConfirm3) groupDialog).clickOK = listener;
        ((GroupConfirm3) groupDialog).clickCancel = listener;
        ((GroupConfirm3) groupDialog).show(text);
        // The group gets its listeners and text before the dialog opens.
        onShow();
    }
}
