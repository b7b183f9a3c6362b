/*
 * Turns a Slider into an on/off toggle. Each touch release flips the state through setOn or
 * setOff, then calls the subclass hook precessChanged. Those methods swap the track style, snap
 * the value to 10 or 0 and show the matching overlay image.
 */
package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.controller.ResourceManager;

public abstract class SlideButton extends Group {

	private Slider slider;
	private Slider.SliderStyle styleOn;
	private Slider.SliderStyle styleOff;

	private SlideButtonClick clickListener = new SlideButtonClick();

	private Image imgOn = new Image(ResourceManager.shared().atlasThanbai.findRegion("gachgiua"));
	private Image imgOff = new Image(ResourceManager.shared().atlasThanbai.findRegion("gachgiua1"));
	private boolean isOn;

	public SlideButton(TextureRegion on, TextureRegion off, TextureRegion knob, String val_ON, String val_OFF) {

		setSize(on.getRegionWidth(), on.getRegionHeight());
		styleOn = new Slider.SliderStyle(new TextureRegionDrawable(on), new TextureRegionDrawable(knob));
		styleOff = new Slider.SliderStyle(new TextureRegionDrawable(off), new TextureRegionDrawable(knob));

		// The range 0 to 10 only serves as the two end stops. Until setOn or setOff is first
		// called, the slider uses the off style while isOn is true and both overlays are visible.
		slider = new Slider(0, 10, 0.1f, false, styleOff);
		slider.setSize(getWidth(), getHeight());
		isOn = true;

		imgOn.setPosition(slider.getX(Align.center) - imgOn.getWidth() / 2,
				slider.getY(Align.center) - imgOn.getHeight() / 2);
		imgOff.setPosition(slider.getX(Align.center) - imgOn.getWidth() / 2,
				slider.getY(Align.center) - imgOn.getHeight() / 2);

		addActor(slider);
		addActor(imgOn);
		addActor(imgOff);

		slider.addListener(clickListener);
	}

	public void addd() {
	}

	public abstract void precessChanged();

	public void setOff() {
		isOn = false;
		slider.setStyle(styleOff);
		slider.setValue(0);
		imgOn.setVisible(false);
		imgOff.setVisible(true);
	}

	public void setOn() {
		isOn = true;
		slider.setStyle(styleOn);
		slider.setValue(10);
		imgOn.setVisible(true);
		imgOff.setVisible(false);

	}

	public boolean isOn() {
		return isOn;
	}

	/**
	 * touchUp fires on release of any press that began on the slider, so dragging the knob also
	 * toggles, and 0 or 10 replaces the dragged value.
	 */
	class SlideButtonClick extends ClickListener {
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			super.touchUp(event, x, y, pointer, button);
			if (isOn) {
				setOff();
			} else {
				setOn();
			}
			// Called after the flip, so isOn() already reports the new state.
			precessChanged();
		}
	}
}
