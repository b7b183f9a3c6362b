/*
 * Adds two labels to an ABSUser seat. One is a green "Xếp xong" marker that setXepXong toggles.
 * The other is a yellow result text that addKetQua builds line by line and resetData empties.
 */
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
    /** The comparison of the round, a line per row (and lủng, sập ba chi), top-left aligned; the stage places it. */
    public Label lblKetQua;

    public MauBinhPlayer(int pos, CasinoStage casinoStage) {
        super(pos, casinoStage);
        lblXepXong = new Label("Xếp xong", ResourceManager.shared().lblStyleTahoma14);
        lblXepXong.setColor(Color.GREEN);
        lblXepXong.setAlignment(Align.center);
        // Centred on the seat's origin: 120 wide starting at x -60, and 18 high starting at y -8.
        lblXepXong.setBounds(-60, -8, 120, 18);
        // Both labels ignore touches, so taps pass through to the actors below them.
        lblXepXong.setTouchable(Touchable.disabled);
        lblXepXong.setVisible(false);
        addActor(lblXepXong);
        lblKetQua = new Label("", ResourceManager.shared().lblStyleTahoma14);
        lblKetQua.setColor(Color.YELLOW);
        lblKetQua.setSize(150, 90);
        lblKetQua.setAlignment(Align.topLeft);
        lblKetQua.setTouchable(Touchable.disabled);
        addActor(lblKetQua);
    }

    @Override
    public void resetData() {
        super.resetData();
        // null while the ABSUser constructor empties the seat
        if (lblXepXong != null) {
            lblXepXong.setVisible(false);
            lblKetQua.setText("");
        }
    }

    /** 1 = the player has arranged the rows, 0 = not (yet). */
    public void setXepXong(int xepXong) {
        // Any value other than 1 hides the marker.
        lblXepXong.setVisible(xepXong == 1);
    }

    /** Adds a line to the comparison shown beside the rows. */
    public void addKetQua(String line) {
        // The first line is set bare and each later one gets a newline first, so "A" then "B"
        // shows "A\nB". getText() returns a StringBuilder, hence its length field.
        lblKetQua.setText(lblKetQua.getText().length == 0 ? line : lblKetQua.getText() + "\n" + line);
    }
}
