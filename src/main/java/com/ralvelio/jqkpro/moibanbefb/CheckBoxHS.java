/*
 * Stacks a tick image over a box image; the tick starts hidden and its visibility is the checked
 * state. With non-empty text a label is added 10 px to the right, and the group widens to cover it
 * while keeping the box's height.
 */
package com.ralvelio.jqkpro.moibanbefb;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralvelio.jqkpro.controller.ResourceManager;

/**
 * A check box with an optional text on its right. Each tap flips the tick and calls click().
 */
public class CheckBoxHS extends Group {
    private Image tick;

    public CheckBoxHS(String text) {
        Image box = new Image(ResourceManager.shared().atlasThanbai.findRegion("checkbox_off"));
        addActor(box);
        tick = new Image(ResourceManager.shared().atlasThanbai.findRegion("checkbox_on"));
        tick.setPosition(box.getWidth() / 2 - tick.getWidth() / 2, box.getHeight() / 2 - tick.getHeight() / 2);
        tick.setVisible(false);
        // Ignores touches, so taps on the tick fall through to the box and reach the group's
        // listener.
        tick.setTouchable(Touchable.disabled);
        addActor(tick);
        setSize(box.getWidth(), box.getHeight());
        // Empty text adds no label, which leaves the group the size of the box.
        if (text.length() > 0) {
            Label label = new Label(text, ResourceManager.shared().lblStyleTahoma18);
            label.setPosition(box.getWidth() + 10, box.getHeight() / 2 - label.getHeight() / 2);
            addActor(label);
            setWidth(label.getX() + label.getWidth());
        }
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The tick flips before click() runs.
                tick.setVisible(!tick.isVisible());
                click();
            }
        });
    }

    /**
     * Does nothing here; subclasses override it.
     */
    public void click() {
    }
}
