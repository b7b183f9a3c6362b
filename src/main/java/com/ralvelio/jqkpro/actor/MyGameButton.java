/*
 * Game-choice tile holding one image sized to its region. Its click listener checks the shared
 * MainGame.isPan flag, which other code sets, and calls the subclass's precessClicked only while
 * that flag is false.
 */
package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralvelio.jqkpro.MainGame;

/** A game tile of the ChooseGame carousel: a tap that was not a drag calls precessClicked(). */
public abstract class MyGameButton extends Group {
    private Image image;

    public MyGameButton(TextureRegion region) {
        image = new Image(region);
        addActor(image);
        // The group takes the image's size, so the click area matches the art.
        setSize(image.getWidth(), image.getHeight());
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!MainGame.isPan) {
                    precessClicked();
                }
            }
        });
    }

    public abstract void precessClicked();

    /** Dims the tile ("mờ"): the carousel dims all but the centre one. */
    public void setMo(boolean mo) {
        image.setColor(mo ? Color.GRAY : Color.WHITE);
    }
}
