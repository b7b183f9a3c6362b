package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralvelio.jqkpro.controller.ResourceManager;

public class NumberPlayer extends Group {
	Image[] texture = new Image[10];
	Image[] texture1 = new Image[10];

	public NumberPlayer(float numberplayer, float maxPlayer) {
		for (int i = 0; i < maxPlayer; i++) {
			texture[i] = new Image(ResourceManager.shared().atlasThanbai.findRegion("nDen"));
			texture[i].setSize(texture[i].getWidth() + 5, texture[i].getHeight() + 5);
			texture[i].setPosition((texture[i].getWidth() + 10) * i, 0);
			addActor(texture[i]);
		}
		for (int i = 0; i < numberplayer; i++) {
			texture1[i] = new Image(ResourceManager.shared().atlasThanbai.findRegion("nXanh"));
			texture1[i].setSize(texture1[i].getWidth() + 5, texture1[i].getHeight() + 5);
			texture1[i].setPosition((texture1[i].getWidth() + 10) * i, 0);
			addActor(texture1[i]);
		}

	}
}
