/*
 * Base for clickable image buttons: subclasses supply precessClicked, and a single ClickListener,
 * added in the first constructor, checks the disabled flag before calling it. The text
 * constructors chain to that one and add a label that takes no touches, so clicks on the text
 * still reach the group. sizeChanged keeps the image stretched to the group and places the label
 * again. The three setDisabled forms share apply() for the flag, the normal image and the label
 * colour.
 */
package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.controller.ResourceManager;

/**
 * An image button with an optional centred text. A click calls precessClicked() unless the
 * button is disabled. The image and the text follow the button's size.
 */
public abstract class MyButton extends Group {
    private Image image;
    /**
     * imgNormal is the constructor's drawable and is put back whenever the button is enabled.
     */
    private Drawable imgNormal, imgDisable;
    private Label label;
    /**
     * The label's starting colour, put back when the button is enabled.
     */
    private Color labelColor;
    private String text;
    private boolean disabled;
    private int align = Align.center;
    /**
     * An xRight of -1 means no right inset. yLabel is the vertical offset of the label box.
     */
    private int xRight = -1, yLabel;

    public MyButton(TextureRegion region) {
        image = new Image(region);
        imgNormal = image.getDrawable();
        addActor(image);
        setSize(image.getWidth(), image.getHeight());
        // Centre origin, so scale or rotation actions on the button turn around its middle.
        setOrigin(Align.center);
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!disabled) {
                    precessClicked();
                }
            }
        });
    }

    public MyButton(TextureRegion region, String name) {
        this(region);
        setName(name);
    }

    public MyButton(String text, TextureRegion region) {
        this(text, region, 18);
    }

    public MyButton(String text, TextureRegion region, int fontSize) {
        this(region);
        addLabel(text, styleFor(fontSize));
    }

    public MyButton(String text, TextureRegion region, BitmapFont font, Color color) {
        this(region);
        addLabel(text, new Label.LabelStyle(font, color));
    }

    public abstract void precessClicked();

    /**
     * Picks the smallest style at least fontSize: 15 gives 16, 19 gives 20, and anything above 20
     * gives 24.
     */
    private static Label.LabelStyle styleFor(int fontSize) {
        ResourceManager rm = ResourceManager.shared();
        if (fontSize <= 14) return rm.lblStyleTahoma14;
        if (fontSize <= 16) return rm.lblStyleTahoma16;
        if (fontSize <= 18) return rm.lblStyleTahoma18;
        if (fontSize <= 20) return rm.lblStyleTahoma20;
        return rm.lblStyleTahoma24;
    }

    private void addLabel(String text, Label.LabelStyle style) {
        this.text = text;
        label = new Label(text, style);
        label.setTouchable(Touchable.disabled);
        // A copy, so later colour changes on the label do not alter the saved colour.
        labelColor = new Color(label.getColor());
        addActor(label);
        layoutLabel();
    }

    private void layoutLabel() {
        if (label == null) return;
        // Example: width 120 and xRight 10 give a label box from 0 to 110, right-aligned, so the
        // text ends 10 px from the edge.
        float w = xRight >= 0 ? getWidth() - xRight : getWidth();
        // The box is as tall as the button, so the text stays vertically centred; yLabel shifts
        // the whole box.
        label.setBounds(0, yLabel, w, getHeight());
        label.setAlignment(xRight >= 0 ? Align.right : align);
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        if (image != null) image.setSize(getWidth(), getHeight());
        layoutLabel();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        // Buttons made without text have no label, so only the field is stored.
        if (label != null) label.setText(text);
    }

    public void setAlign(int align) {
        this.align = align;
        layoutLabel();
    }

    /** Right-aligns the text, x pixels in from the right edge. */
    public void setXRightlabel(int x) {
        xRight = x;
        layoutLabel();
    }

    /** Moves the text y pixels up (down when negative) from the middle. */
    public void setYlabel(int y) {
        yLabel = y;
        layoutLabel();
    }

    public void rotateImage(int degrees) {
        // Only the image turns; the label and the click area stay as they are.
        image.setOrigin(Align.center);
        image.setRotation(degrees);
    }

    /** Image shown while the button is disabled with setDisabled(true, true). */
    public void setImgDisable(Drawable drawable) {
        imgDisable = drawable;
    }

    /** Blocks clicks; the image is greyed while disabled. */
    public void setDisabled(boolean disabled) {
        apply(disabled, null, false);
        // apply() resets the tint to white when enabling, so only the disabled case needs the grey
        // here.
        image.setColor(disabled ? Color.GRAY : Color.WHITE);
    }

    /** Blocks clicks; the text takes the given colour while disabled. */
    public void setDisabled(boolean disabled, Color color) {
        apply(disabled, color, false);
    }

    /** Blocks clicks; with swapImage the disabled image (setImgDisable) is shown while disabled. */
    public void setDisabled(boolean disabled, boolean swapImage) {
        apply(disabled, null, swapImage);
    }

    private void apply(boolean disabled, Color color, boolean swapImage) {
        this.disabled = disabled;
        // Enabling always restores the normal image and a white tint, whichever form did the
        // disabling.
        if (!disabled) {
            image.setDrawable(imgNormal);
            image.setColor(Color.WHITE);
        } else if (swapImage && imgDisable != null) {
            image.setDrawable(imgDisable);
        }
        if (label != null) {
            // The label takes the colour only while disabled with a colour given. In every other
            // case, including setDisabled(true), it goes back to the saved colour.
            label.setColor(disabled && color != null ? color : labelColor);
        }
    }
}
