/*
 * Builds five Images from one atlas region, laid side by side, and tints them to show a level.
 * setNumStar only recolours and never adds or removes stars. Any n of 5 or more lights all of
 * them, and 0 or less lights none. ResourceManager's atlasThanbai must hold "star_vip" before
 * construction.
 */
package com.ralvelio.jqkpro.object;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralvelio.jqkpro.controller.ResourceManager;

/**
 * A row of five VIP stars: the first n are lit, the rest are greyed.
 */
public class LevelVip extends Group {
    private Image[] stars = new Image[5];

    public LevelVip() {
        TextureRegion star = ResourceManager.shared().atlasThanbai.findRegion("star_vip");
        for (int i = 0; i < stars.length; i++) {
            stars[i] = new Image(star);
            stars[i].setPosition(i * (star.getRegionWidth() + 2), 0);
            addActor(stars[i]);
        }
        // The width drops the trailing 2 px gap: a 20 px star gives 5 * 22 - 2 = 108.
        setSize(stars.length * (star.getRegionWidth() + 2) - 2, star.getRegionHeight());
        setNumStar(0);
    }

    public void setNumStar(int n) {
        for (int i = 0; i < stars.length; i++) {
            stars[i].setColor(i < n ? Color.WHITE : Color.DARK_GRAY);
        }
    }
}
