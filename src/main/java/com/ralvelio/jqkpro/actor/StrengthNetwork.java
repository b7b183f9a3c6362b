/*
 * Shows a four-level network signal icon that follows ui.checkNetWork(). act polls it every frame
 * and swaps the icon only when the reading differs from the stored one.
 */
package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.controller.UI;

public class StrengthNetwork extends Group {
	Image wifi;
	TextureRegionDrawable w0;
	TextureRegionDrawable w1;
	TextureRegionDrawable w2;
	TextureRegionDrawable w3;
	int strength;
	UI ui;

	public StrengthNetwork(UI ui) {
		this.ui = ui;
		w0 = new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("network_streng-0"));
		w1 = new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("network_streng-1"));
		w2 = new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("network_streng-2"));
		w3 = new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("network_streng-3"));
		wifi = new Image(w0);
		setSize(wifi.getWidth(), wifi.getHeight());
		addActor(wifi);
	}

	public void setStrength(int strength) {
		switch (strength) {
		case 0:
			wifi.setDrawable(w0);
			break;
		case 1:
			wifi.setDrawable(w1);
			break;
		case 2:
			wifi.setDrawable(w2);
			break;
		case 3:
			wifi.setDrawable(w3);
			break;
		}
	}

	public void act(float delta) {
		super.act(delta);
		// strength starts at 0, matching the initial w0 icon, and a change calls checkNetWork
		// twice. E.g. a reading of 2 stores 2 and shows w2; a reading outside 0 to 3 is stored but
		// leaves the icon as it was.
		if (strength != ui.checkNetWork()) {
			strength = ui.checkNetWork();
			setStrength(strength);
		}
	}

}
