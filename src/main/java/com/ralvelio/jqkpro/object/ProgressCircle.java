/*
 * Replaces Image's drawing below 100 percent with a cached PolygonRegion fan that setPercentage
 * builds. draw() sends it through a separate PolygonSpriteBatch, which it swaps in for the stage's
 * batch.
 */
package com.ralvelio.jqkpro.object;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.ShortArray;

/**
 * Draws the given percentage (0..100) of its region as a pie slice, clockwise from twelve o'clock.
 */
public class ProgressCircle extends Image {
    private TextureRegion region;
    private PolygonSpriteBatch polyBatch;
    private PolygonRegion slice;
    /**
     * Starts at 100, so a new instance draws the whole region and setPercentage(100) changes
     * nothing.
     */
    private float percent = 100;

    public ProgressCircle(TextureRegion region, PolygonSpriteBatch batch) {
        super(region);
        this.region = region;
        this.polyBatch = batch;
    }

    public void setPercentage(float percent) {
        percent = MathUtils.clamp(percent, 0, 100);
        if (percent == this.percent) return;
        this.percent = percent;
        slice = null;
        // At 0 and 100 no slice is kept, so draw() then shows nothing or the plain image.
        if (percent <= 0 || percent >= 100) return;
        // Fan from the centre through points on the region's border; corners are added so the
        // slice covers the whole rectangle.
        float hw = region.getRegionWidth() / 2f, hh = region.getRegionHeight() / 2f;
        // cornerAngle is the top-right corner's angle from the x axis. For a square it is 45, so
        // the corners lie 45, 135, 225 and 315 degrees clockwise from the top.
        float sweep = 360 * percent / 100, cornerAngle = (float) Math.toDegrees(Math.atan2(hh, hw));
        FloatArray vertices = new FloatArray();
        vertices.add(hw, hh);
        addBorderPoint(vertices, 90, hw, hh);
        float[] corners = {90 - cornerAngle, 90 + cornerAngle, 270 - cornerAngle, 270 + cornerAngle};
        for (float d : corners) {
            if (d < sweep) addBorderPoint(vertices, 90 - d, hw, hh);
        }
        addBorderPoint(vertices, 90 - sweep, hw, hh);
        ShortArray tris = new ShortArray();
        // Fans triangles from the centre. For example, 50% of a square gives the centre, the top,
        // the two right corners and the bottom, so the triangles are (0,1,2), (0,2,3) and (0,3,4).
        for (int i = 1; i < vertices.size / 2 - 1; i++) {
            tris.add(0);
            tris.add(i);
            tris.add(i + 1);
        }
        slice = new PolygonRegion(region, vertices.toArray(), tris.toArray());
    }

    private void addBorderPoint(FloatArray vertices, float deg, float hw, float hh) {
        float cos = (float) Math.cos(Math.toRadians(deg)), sin = (float) Math.sin(Math.toRadians(deg));
        // t is the distance along the ray to the nearer edge. A near-zero component would divide
        // by zero, so it becomes MAX_VALUE and the other edge wins; for example, 90 degrees lands
        // at (hw, 2hh).
        float t = Math.min(Math.abs(cos) < 1e-6f ? Float.MAX_VALUE : hw / Math.abs(cos),
                Math.abs(sin) < 1e-6f ? Float.MAX_VALUE : hh / Math.abs(sin));
        vertices.add(hw + cos * t, hh + sin * t);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (percent >= 100) {
            super.draw(batch, parentAlpha);
            return;
        }
        if (slice == null) return;
        Color c = getColor();
        // The caller's batch is ended before the polygon batch begins and restarted after it, and
        // the copied matrices put the slice where the image would be.
        batch.end();
        polyBatch.setProjectionMatrix(batch.getProjectionMatrix());
        polyBatch.setTransformMatrix(batch.getTransformMatrix());
        polyBatch.begin();
        polyBatch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
        polyBatch.draw(slice, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                getScaleX(), getScaleY(), getRotation());
        polyBatch.end();
        batch.begin();
    }
}
