/*
 * A BaseDialog whose initGroup puts a GroupAvatar, bound to this dialog, in groupDialog.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.MainGame;

public class DialogAvatar extends BaseDialog {

    public DialogAvatar(Window.WindowStyle windowStyle, MainGame game) {
        super(windowStyle, game);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupAvatar(mainGame, this);
    }
}
