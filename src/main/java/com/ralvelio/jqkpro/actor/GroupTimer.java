/*
 * Shows a circular countdown over a phase background. setRun starts a run of the given seconds, or
 * stops it, and resets progress. Each frame, act adds the elapsed time and fills the
 * ProgressCircle as a percentage. The ring turns from green to red past 75 percent, and the group
 * hides once the time is used up. setText swaps the background image on the render thread.
 */
package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.object.ProgressCircle;

public class GroupTimer extends Group {

	ProgressCircle timer;
	private float elapsed = 0;
	private int time_run = 20;
	private Image bkg;
	private Label text;
	float percent;
	private boolean isRun = false;

	public GroupTimer() {
		xepbai = new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("bkg_time_xepbai"));
		xincho = new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("bkg_time_xincho"));
		datcuoc = new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("bkg_time_datcuoc"));
		nanbai = new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("bkg_time_nanbai"));

		bkg = new Image(xincho);
		addActor(bkg);

		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(Align.center);

		timer = new ProgressCircle(ResourceManager.shared().atlasThanbai.findRegion("time_auto"),
				new PolygonSpriteBatch());
		timer.setPosition(getWidth() / 2 - timer.getWidth() / 2, getHeight() / 2 - timer.getHeight() / 2);
		addActor(timer);

		// The label is configured but not added to the group
		text = new Label("Xin Chờ", ResourceManager.shared().lblStyleTahoma24);
		text.setColor(Color.ORANGE);
		text.setWidth(getWidth());
		text.setTouchable(Touchable.disabled);
		text.setAlignment(Align.center);
		text.setPosition(getWidth() / 2 - text.getWidth() / 2, getHeight());

	}

	/**
	 * Builds only the ring, so bkg and the drawables stay null and setText needs the no-argument
	 * constructor.
	 */
	public GroupTimer(TextureRegion background) {
		timer = new ProgressCircle(background, new PolygonSpriteBatch());
		timer.setColor(Color.ORANGE);

		setSize(timer.getWidth(), timer.getHeight());
		setOrigin(Align.center);

		addActor(timer);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (isRun) {
			elapsed += delta;
			if (elapsed > time_run) {
				setRun(0);
			} else {
				// Progress is elapsed time as a percent of time_run; e.g. 16 s of 20 gives 80,
				// which is above 75 and turns the ring red.
				percent = elapsed * 100 / time_run;
				timer.setPercentage(percent);
				if (percent > 75) {
					timer.setColor(Color.RED);
				} else {
					timer.setColor(Color.GREEN);
				}
			}
		} else {
			// While stopped, this re-applies setRun(0) every frame, keeping the group hidden and
			// the counters at zero.
			setRun(0);
		}
	}

	/**
	 * Any time above zero starts a fresh run from zero, and zero or less stops and hides the
	 * group. act only divides by time_run while running, so it is positive there.
	 */
	public void setRun(int time) {
		if (time > 0) {
			this.isRun = true;
		} else {
			this.isRun = false;
		}
		setVisible(isRun);
		elapsed = 0;
		percent = 0;
		time_run = time;
	}

	TextureRegionDrawable xepbai;
	TextureRegionDrawable xincho;
	TextureRegionDrawable datcuoc;
	TextureRegionDrawable nanbai;

	public void setText(String txt) {
		// Posted so the drawable changes on the render thread. txt must be non-null for the string
		// switch, and text that matches no case leaves the background unchanged.
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				switch (txt) {
				case "Xin chờ":
					bkg.setDrawable(xincho);
					break;
				case "Đặt cược":
					bkg.setDrawable(datcuoc);
					break;
				case "Nặn bài":
					bkg.setDrawable(nanbai);
					break;
				}
			}
		});
	}

}
