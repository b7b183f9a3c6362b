/*
 * Base scene2d stage with a fixed 800 × 480 virtual size stretched to fit the window, holding its
 * MainScreen.
 */
package com.ralvelio.jqkpro.stagegame.base;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.ralvelio.jqkpro.screens.MainScreen;

public class GameStage extends Stage {
    public MainScreen screen;

    public GameStage(MainScreen screen) {
        super(new StretchViewport(800, 480));
        this.screen = screen;
    }
}
