package com.ralvelio.jqkpro.player;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.stagegame.base.CasinoStage;

public class MauBinhPlayer extends ABSUser {

    private Label lblXepXong;

    public MauBinhPlayer(int pos, CasinoStage casinoStage) {
        super(pos, casinoStage);
        lblXepXong = new Label("Xếp xong", ResourceManager.shared().lblStyleTahoma14);
        lblXepXong.setColor(Color.GREEN);
        lblXepXong.setAlignment(Align.center);
        lblXepXong.setBounds(-60, -8, 120, 18);
        lblXepXong.setTouchable(Touchable.disabled);
        lblXepXong.setVisible(false);
        addActor(lblXepXong);
    }

    @Override
    public void resetData() {
        super.resetData();
        // null while the ABSUser constructor empties the seat
        if (lblXepXong != null) {
            lblXepXong.setVisible(false);
        }
    }

    /** 1 = the player has arranged the rows, 0 = not (yet). */
    public void setXepXong(int xepXong) {
        lblXepXong.setVisible(xepXong == 1);
    }
}
