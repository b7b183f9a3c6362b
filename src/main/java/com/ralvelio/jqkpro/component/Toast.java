/*
 * The constructor builds one padded label style that every toast shares. Each showToast call makes
 * a new label, centres it, fades it in, holds it, fades it out and then removes it, so toasts
 * shown close together overlap at the same spot.
 */
package com.ralvelio.jqkpro.component;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvelio.jqkpro.controller.ResourceManager;

/** A short message near the bottom of the given stage that fades out after two seconds. */
public class Toast {
    private Stage stage;
    private Label.LabelStyle style;

    public Toast(Stage stage) {
        this.stage = stage;
        // A copy, so setting its background leaves the shared lblStyleTahoma18 unchanged.
        style = new Label.LabelStyle(ResourceManager.shared().lblStyleTahoma18);
        TextureRegionDrawable bg = new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("box"));
        bg.setMinSize(0, 0);
        bg.setLeftWidth(15);
        bg.setRightWidth(15);
        bg.setTopHeight(8);
        bg.setBottomHeight(8);
        style.background = bg;
    }

    public void showToast(String text) {
        Label label = new Label(text, style);
        // Sizing comes first, because the centring below uses the packed width.
        label.pack();
        // Untouchable, so it never takes clicks meant for what lies below.
        label.setTouchable(Touchable.disabled);
        label.setPosition(stage.getWidth() / 2 - label.getWidth() / 2, 60);
        label.getColor().a = 0;
        label.addAction(Actions.sequence(Actions.fadeIn(0.2f), Actions.delay(2f), Actions.fadeOut(0.3f),
                Actions.removeActor()));
        stage.addActor(label);
    }
}
