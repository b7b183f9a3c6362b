/*
 * Dialog for the message list: onShow hands the messages and the events together to the
 * GroupHomThu panel, then opens, so both lists are in place before it appears.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.object.EventInfo;
import com.ralvelio.jqkpro.object.MessInfo;

import java.util.ArrayList;

public class DialogHomThu extends BaseDialog {

    public DialogHomThu(Window.WindowStyle windowStyle, MainGame game) {
        super(windowStyle, game);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupHomThu(mainGame, this);
    }

    public void onShow(ArrayList<MessInfo> messages, ArrayList<EventInfo> events) {
        ((GroupHomThu) groupDialog).show(messages, events);
        onShow();
    }
}
