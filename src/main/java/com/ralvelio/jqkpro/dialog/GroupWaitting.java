/*
 * A fixed 300×60 panel holding one white label that fills it and is centred both ways. The origin
 * at the centre makes any scaling of the panel turn about that middle.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.controller.ResourceManager;

/** The waiting panel: one line of text shown while a request is pending. */
public class GroupWaitting extends BaseGroup {

    public GroupWaitting(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    @Override
    public void initGroup() {
        setSize(300, 60);
        setOrigin(getWidth() / 2, getHeight() / 2);
        Label lbl = new Label("Vui lòng chờ...", ResourceManager.shared().lblStyleTahoma20);
        lbl.setColor(Color.WHITE);
        lbl.setSize(getWidth(), getHeight());
        lbl.setAlignment(Align.center);
        addActor(lbl);
    }
}
