/*
 * Places the item over the thrower's avatar when it is built. moveTo then plays one action
 * sequence: a 0.8 s flight with two full turns, a 0.2 s grow to 1.5× and a 0.2 s shrink back, a 1
 * s pause and a 0.4 s fade, 2.6 s in all. After that finish() runs and the group removes itself.
 * Avatar centres are taken in stage coordinates.
 */
package com.ralvelio.jqkpro.items;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.controller.ResourceManager;

/**
 * An item thrown at a player: it starts on the thrower's avatar, flies to the target's avatar,
 * bounces there, fades out, then calls finish() and leaves the stage. Its picture is the region
 * "daocu" + idItem ("daocu" when the atlas has no region for that id).
 */
public abstract class DaocuGroup extends Group {
    /**
     * The scale given at construction, kept so the bounce can return to it after growing.
     */
    private float scale;

    public DaocuGroup(MainGame game, int idItem, float scale, ABSUser from) {
        this.scale = scale;
        TextureRegion region = ResourceManager.shared().atlasThanbai.findRegion("daocu" + idItem);
        // Fallback for when the atlas has no region for this id.
        if (region == null) {
            region = ResourceManager.shared().atlasThanbai.findRegion("daocu");
        }
        Image image = new Image(region);
        setSize(image.getWidth(), image.getHeight());
        addActor(image);
        // With the origin at the centre, scaling and rotation keep the item's middle fixed.
        // Placing the unscaled box centred on the avatar therefore keeps the item visually centred
        // at any scale.
        setOrigin(getWidth() / 2, getHeight() / 2);
        setScale(scale);
        // Ignores touches, so it does not block taps on the table beneath it.
        setTouchable(Touchable.disabled);
        Vector2 start = center(from);
        setPosition(start.x - getWidth() / 2, start.y - getHeight() / 2);
    }

    /** Runs once the item has landed and faded. */
    public abstract void finish();

    public void moveTo(ABSUser to) {
        Vector2 end = center(to);
        // Clearing first means a second moveTo restarts the whole sequence toward the new target.
        clearActions();
        // With scale 0.5 the bounce peaks at 0.75. finish() runs before removeActor, so the item
        // is still on the stage when finish() is called.
        addAction(Actions.sequence(
                Actions.parallel(
                        Actions.moveTo(end.x - getWidth() / 2, end.y - getHeight() / 2, 0.8f),
                        Actions.rotateBy(720, 0.8f)),
                Actions.scaleTo(scale * 1.5f, scale * 1.5f, 0.2f),
                Actions.scaleTo(scale, scale, 0.2f),
                Actions.delay(1f),
                Actions.fadeOut(0.4f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }),
                Actions.removeActor()));
    }

    /** Centre of the player's avatar frame in stage coordinates. */
    private static Vector2 center(ABSUser player) {
        // The frame's local centre is mapped up through all its parents. The result is used
        // directly as a position, which matches the group's own coordinates only when its parent
        // has no offset from the stage.
        return player.img_KhungAvatar.localToStageCoordinates(
                new Vector2(player.img_KhungAvatar.getWidth() / 2, player.img_KhungAvatar.getHeight() / 2));
    }
}
