/*
 * Draws a row of seat markers: maxPlayer empty markers, then numberplayer taken markers over the
 * first slots. Both rows use the same spacing, and actors added later draw on top.
 */
package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralvelio.jqkpro.controller.ResourceManager;

public class NumberPlayer extends Group {
	Image[] imgEmpty = new Image[10];
	Image[] imgTaken = new Image[10];

	/**
	 * Both counts are limited by the 10-slot arrays; e.g. 2 and 4 show four slots with the first
	 * two taken.
	 */
	public NumberPlayer(float numberplayer, float maxPlayer) {
		for (int i = 0; i < maxPlayer; i++) {
			imgEmpty[i] = new Image(ResourceManager.shared().atlasThanbai.findRegion("nDen"));
			imgEmpty[i].setSize(imgEmpty[i].getWidth() + 5, imgEmpty[i].getHeight() + 5);
			imgEmpty[i].setPosition((imgEmpty[i].getWidth() + 10) * i, 0);
			addActor(imgEmpty[i]);
		}
		for (int i = 0; i < numberplayer; i++) {
			imgTaken[i] = new Image(ResourceManager.shared().atlasThanbai.findRegion("nXanh"));
			imgTaken[i].setSize(imgTaken[i].getWidth() + 5, imgTaken[i].getHeight() + 5);
			imgTaken[i].setPosition((imgTaken[i].getWidth() + 10) * i, 0);
			addActor(imgTaken[i]);
		}

	}
}
