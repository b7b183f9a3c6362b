/*
 * Shows the panel for one event and keeps a listener for that showing only. onHide clears the
 * listener before hiding and calls it afterwards, so each showing reports its close at most once.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.object.EventInfo;

public class DialogDocEvent extends BaseDialog {
    private ChildScrListener dismissListener;

    public DialogDocEvent(Window.WindowStyle windowStyle, MainGame game) {
        super(windowStyle, game);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupDocEvent(mainGame, this);
    }

    /** The listener runs once, when this showing is closed. */
    public void onShow(EventInfo event, ChildScrListener listener) {
        dismissListener = listener;
        ((GroupDocEvent) groupDialog).onShow(event);
        onShow();
    }

    @Override
    public void onHide() {
        // The field is taken and cleared before the call, so the listener can reopen this dialog
        // with a new listener without that one being wiped. A second onHide then finds null and
        // calls nothing.
        ChildScrListener listener = dismissListener;
        dismissListener = null;
        super.onHide();
        if (listener != null) {
            listener.onChildScrDismiss();
        }
    }
}
