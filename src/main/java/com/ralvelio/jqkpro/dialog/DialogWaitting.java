/*
 * Dialog whose content is the GroupWaitting panel; showing and hiding are left to the base dialog.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.MainGame;

public class DialogWaitting extends BaseDialog {

    public DialogWaitting(Window.WindowStyle windowStyle, MainGame game) {
        super(windowStyle, game);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupWaitting(mainGame, this);
    }
}
