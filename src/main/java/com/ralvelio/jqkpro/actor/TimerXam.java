/*
 * Counts down a ring around a centred 114 by 114 image. setActive starts a run of timeAll seconds
 * from zero and shows the ring, and act fills it as a percentage of elapsed time. When time runs
 * out, act calls xamStage.hetGioBaoXam and then setDeActive, which clears and hides the ring.
 */
package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.object.ProgressCircle;
import com.ralvelio.jqkpro.stagegame.casino.XamStage;

public class TimerXam extends Group {

	private ProgressCircle progress;
	private Image image;

	private float elapsed = 0;
	private int time;
	private int timeAll;
	private boolean isActive;
	private XamStage xamStage;

	public TimerXam(XamStage xamStage) {
		progress = new ProgressCircle(ResourceManager.shared().atlasThanbai.findRegion("timebaoxam"), new PolygonSpriteBatch());
		setSize(progress.getWidth(), progress.getHeight());

		addActor(progress);

		image = new Image(ResourceManager.shared().atlasThanbai.findRegion("baoxam"));
		image.setSize(114, 114);
		image.setPosition(getWidth() / 2 - image.getWidth() / 2, getHeight() / 2 - image.getHeight() / 2);

		// The origin is at the centre so any scale or rotation pivots there.
		setOrigin(getWidth() / 2, getHeight() / 2);
		addActor(image);

		this.xamStage = xamStage;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.elapsed = 0;
		this.time = time;
	}

	public int getTimeAll() {
		return timeAll;
	}

	public void setTimeAll(int timeAll) {
		this.timeAll = timeAll;
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		if (isActive) {
			elapsed += delta;
			if (elapsed < timeAll) {
				float percent;
				if (timeAll == 0) {
					percent = 1f;
				} else {
					// E.g. timeAll 10 and elapsed 4 give 40 percent.
					percent = (elapsed * 100 / timeAll);
				}
				progress.setPercentage(percent);
			} else {
				// The stage callback runs before deactivation, so isActive() is still true during
				// it.
				xamStage.hetGioBaoXam();
				setDeActive();
			}
		} else {
			// While inactive, elapsed is held at zero, so a later start begins empty.
			elapsed = 0;
		}
	}

	public boolean isActive() {
		return isActive;
	}

	public void setActive(int timeAll) {
		this.timeAll = timeAll;
		this.elapsed = 0;
		this.isActive = true;
		this.progress.setVisible(true);
	}

	public void setDeActive() {
		this.progress.setPercentage(0);
		this.isActive = false;
		this.progress.setVisible(false);
	}

}
