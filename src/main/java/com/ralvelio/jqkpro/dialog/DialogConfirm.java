/*
 * Wraps GroupConfirm in a BaseDialog: onShow stores the OK and cancel listeners, the text and the
 * title in the group, then shows the dialog.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.controller.ChildScrListener;

public class DialogConfirm extends BaseDialog {

    public DialogConfirm(Window.WindowStyle windowStyle, MainGame game) {
        super(windowStyle, game);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupConfirm(mainGame, this);
    }

    /** The listener runs on OK and on close; it reads Res.onClickOk to tell them apart. */
    public void onShow(String text, String title, ChildScrListener listener) {
        onShow(text, title, listener, listener);
    }

    /**
     * Separate listeners let OK and close run different code.
     */
    public void onShow(String text, String title, ChildScrListener okListener, ChildScrListener cancelListener) {
        ((GroupConfirm) groupDialog).clickOK = okListener;
        ((GroupConfirm) groupDialog).clickCancel = cancelListener;
        ((GroupConfirm) groupDialog).show(text, title);
        // The group is filled before the dialog opens, so the new text shows from the start.
        onShow();
    }
}
