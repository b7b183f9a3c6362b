/*
 * Shows the first frame until start() is called. From then on act advances a timer each frame and
 * swaps the region inside one reused drawable, so no new drawable is made per frame. frames must
 * hold at least one region.
 */
package com.ralvelio.jqkpro.items;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * An image that plays its frames as an animation once start() is called.
 */
public class MyImage extends Image {
    private Animation<TextureRegion> animation;
    private TextureRegionDrawable drawable;
    private float stateTime;
    private boolean running;

    public MyImage(TextureRegion[] frames, float frameDuration) {
        super(frames[0]);
        animation = new Animation<TextureRegion>(frameDuration, frames);
        drawable = new TextureRegionDrawable(frames[0]);
        setDrawable(drawable);
    }

    /**
     * Restarts from the first frame. With frameDuration 0.1 and four frames, at 0.45 s LOOP shows
     * frame 0 again while NORMAL stays on frame 3, the last one.
     */
    public void start(boolean loop) {
        animation.setPlayMode(loop ? Animation.PlayMode.LOOP : Animation.PlayMode.NORMAL);
        stateTime = 0;
        running = true;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (running) {
            stateTime += delta;
            drawable.setRegion(animation.getKeyFrame(stateTime));
        }
    }
}
