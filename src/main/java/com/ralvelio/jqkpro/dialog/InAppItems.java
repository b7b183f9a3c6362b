/*
 * Builds one tile sized to its frame image, with the given icon at the left, the amount just above
 * the middle line and the price just below it. The icon and the labels ignore touches, so a tap
 * anywhere on the tile reaches the single listener on the group.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralvelio.jqkpro.controller.ResourceManager;

/**
 * One purchase pack: a frame with the coin icon, the Xu amount and the price. A tap calls click().
 */
public class InAppItems extends Group {

    public InAppItems(TextureRegion icon, String xu, String price) {
        Image bkg = new Image(ResourceManager.shared().atlasThanbai.findRegion("khung_inapp"));
        addActor(bkg);
        setSize(bkg.getWidth(), bkg.getHeight());

        Image img = new Image(icon);
        // The icon sits 10 px from the left edge and is centred vertically.
        img.setPosition(10, getHeight() / 2 - img.getHeight() / 2);
        img.setTouchable(Touchable.disabled);
        addActor(img);

        // The text is trimmed before the suffix is added: " 50000" becomes "50000 Xu".
        Label lblXu = new Label(xu.trim() + " Xu", ResourceManager.shared().lblStyleTahoma20);
        // The Xu label's bottom sits 2 px above the middle and the price's top 2 px below it,
        // splitting the tile around its centre line.
        lblXu.setPosition(img.getX() + img.getWidth() + 10, getHeight() / 2 + 2);
        lblXu.setTouchable(Touchable.disabled);
        addActor(lblXu);

        Label lblPrice = new Label(price, ResourceManager.shared().lblStyleTahoma16);
        lblPrice.setPosition(lblXu.getX(), getHeight() / 2 - lblPrice.getHeight() - 2);
        lblPrice.setTouchable(Touchable.disabled);
        addActor(lblPrice);

        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                click();
            }
        });
    }

    /**
     * Does nothing here; a subclass overrides it to act on the tap.
     */
    public void click() {
    }
}
