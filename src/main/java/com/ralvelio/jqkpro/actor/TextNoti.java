/*
 * Scrolls one line of text from right to left across a 480 by 50 strip clipped to that strip. act
 * moves the inner group 88 pixels per second and wraps it to the right edge once the text has
 * fully left. draw draws the children inside a scissor rectangle.
 */
package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.controller.ResourceManager;

public class TextNoti extends Group {
	Label lb_thongbao;
	private Group group;
	Stage stage;
	private float XCLIP;
	private float YCLIP;
	private float WCLIP;
	private float HCLIP;
	private float xNoti;
	private final Rectangle widgetAreaBounds = new Rectangle();
	private final Rectangle scissorBounds = new Rectangle();
	private float vNoTi = -88;

	public TextNoti(Stage stage) {
		this.stage = stage;
		setSize(480, 50);
		setTouchable(Touchable.disabled);

		lb_thongbao = new Label("", ResourceManager.shared().lblStyleTahoma20);

		lb_thongbao.layout();
		// getY(Align.center) is 25 here because the group is still at y 0, so the label is centred
		// vertically.
		lb_thongbao.setPosition(0, getY(Align.center) - lb_thongbao.getHeight() / 2);

		group = new Group();
		group.addActor(lb_thongbao);
		group.setSize(getWidth(), getHeight());

		addActor(group);

		XCLIP = 0;
		YCLIP = 0;
		WCLIP = getWidth();
		HCLIP = getHeight();
		widgetAreaBounds.set(XCLIP, YCLIP, WCLIP, HCLIP);
		xNoti = XCLIP + WCLIP;
	}
	
	public void act(float delta){
		super.act(delta);
		xNoti += vNoTi * delta;
		// E.g. 200-pixel text restarts once below -200, about (480 + 200) / 88 ≈ 7.7 s after
		// entering.
		if(xNoti < XCLIP - lb_thongbao.getGlyphLayout().width)
			xNoti = XCLIP + WCLIP;
		group.setX(xNoti);
	}

	public void draw(Batch batch, float parentAlpha) {
		if (isTransform())
			applyTransform(batch, computeTransform());

		// Computed after applyTransform so the local strip maps through the group's transform;
		// nothing draws if the scissor area is empty.
		stage.calculateScissors(widgetAreaBounds, scissorBounds);
		if (ScissorStack.pushScissors(scissorBounds)) {
			drawChildren(batch, parentAlpha);
			ScissorStack.popScissors();
		}

		if (isTransform())
			resetTransform(batch);
	}

	public void setText(final String text) {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				lb_thongbao.setText(text);
			}
		});
	}

}
