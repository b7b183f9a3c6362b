/*
 * Animates a gain or loss amount near a player's avatar. onFly picks a start point from the
 * player's position, its pos slot and the game ID. It shows the win label when moneyFly contains
 * "+" and the lose label otherwise, then moves the group up 50 over 0.8 s, waits 2.5 s and hides
 * that label. onFlyNV runs the same sequence from a fixed point. Label text is set through
 * Gdx.app.postRunnable, so it applies on a later frame than the visibility change.
 */
package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.statics.GameID;

public class MoneyFly extends Group {

	private Label lblMoneyWin;
	private Label lblMoneyLose;

	public MoneyFly() {
		lblMoneyWin = new Label("", ResourceManager.shared().lblStyleMoneyYellow);
		lblMoneyWin.setWidth(300);
		lblMoneyWin.setAlignment(Align.left);
		lblMoneyWin.setPosition(0, 0);

		lblMoneyLose = new Label("", ResourceManager.shared().lblStyleMoneyYellow);
		lblMoneyLose.setWidth(300);
		lblMoneyLose.setAlignment(Align.left);
		lblMoneyLose.setPosition(0, 0);

		addActor(lblMoneyWin);
		addActor(lblMoneyLose);

		setWidth(300);
	}

	/**
	 * By default the start is 50 above the player and half the avatar frame's width to the left,
	 * and pos 2 drops it to 20 above. The game cases below may override either value.
	 */
	public void onFly(final ABSUser player, int gameID) {
		float x, y;
		y = player.getY() + 50;
		x = player.getX() - player.img_KhungAvatar.getWidth() / 2;

		if (player.pos == 2) {
			y = player.getY() + 20;
		}

		// Drops any running fly sequence so a new call restarts the animation instead of stacking
		// moves.
		clearActions();
		switch (gameID) {
		case GameID.PHOM:
			if (player.pos == 1) {
				x = player.getX() - player.img_KhungAvatar.getWidth() / 2 - 80;
			}
			break;

		case GameID.TLMN:
			if (player.pos == 1) {
				x = player.getX() - player.img_KhungAvatar.getWidth() / 2 - 80;
			}
			break;

		// The game cases overwrite y outright, so pos 2 here ends 50 above the player, not 20;
		// e.g. a player at y 100 starts at 150.
		case GameID.XITO:
			if (player.pos == 0 || player.pos == 1 || player.pos == 4) {
				y = player.getY() + 90;
			} else {
				y = player.getY() + 50;
			}
			break;

		case GameID.MAUBINH:
			if (player.pos == 2) {
				y = player.getY() - 50;
			}
			if (player.pos == 1 || player.pos == 3) {
				y = player.getY() + 140;
			}
			// With the 300-wide group, this puts its right edge at player.getX() plus half the
			// frame width, and right alignment keeps the text against that edge. Alignment is only
			// set in this case, so other games keep whatever was last set here.
			if (player.pos == 1) {
				x = player.getX() + player.img_KhungAvatar.getWidth() / 2 - 300;
				lblMoneyLose.setAlignment(Align.right);
				lblMoneyWin.setAlignment(Align.right);
			} else {
				lblMoneyLose.setAlignment(Align.left);
				lblMoneyWin.setAlignment(Align.left);
			}
			break;

		case GameID.BACAY:
			if (player.pos == 0 || player.pos == 1 || player.pos == 4) {
				y = player.getY() + 90;
			} else {
				y = player.getY() + 50;
			}
			break;

		case GameID.LIENG:

			if (player.pos == 0 || player.pos == 1 || player.pos == 4) {
				y = player.getY() + 90;
			} else {
				y = player.getY() + 50;
			}
			break;

		case GameID.SAM:
			if (player.pos == 1) {
				x = player.getX() - player.img_KhungAvatar.getWidth() / 2 - 80;
			}
			break;
			
		case GameID.POKER:
			if (player.pos == 0 || player.pos == 1 || player.pos == 4) {
				y = player.getY() + 90;
			} else {
				y = player.getY() + 50;
			}
			break;
		}
		if (player.moneyFly.contains("+")) {
			lblMoneyWin.setVisible(true);
			lblMoneyLose.setVisible(false);
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					lblMoneyWin.setText(player.moneyFly);
				}
			});
			setPosition(x, y);

			// The move keeps the current x because setPosition ran just before. The final Action
			// returns true at once, so it hides the label in one step and the group stays raised.
			addAction(Actions.sequence(Actions.moveTo(getX(), y + 50, 0.8f), Actions.delay(2.5f), new Action() {

				@Override
				public boolean act(float delta) {
					lblMoneyWin.setVisible(false);
					return true;
				}
			}));

		}

		else {

			lblMoneyLose.setVisible(true);
			lblMoneyWin.setVisible(false);

			setPosition(x, y);
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					lblMoneyLose.setText(player.moneyFly);
				}
			});

			addAction(Actions.sequence(Actions.moveTo(getX(), y + 50, 0.8f), Actions.delay(2.5f), new Action() {

				@Override
				public boolean act(float delta) {
					lblMoneyLose.setVisible(false);
					return true;
				}
			}));
		}

	}

	public void onFlyNV(final int money) {
		lblMoneyWin.setVisible(true);
		lblMoneyLose.setVisible(false);
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				lblMoneyWin.setText(money + "");
			}
		});
		// Starts at a fixed point and flies to 30, 455, whatever the player layout.
		setPosition(400, 240);

		addAction(Actions.sequence(Actions.moveTo(30, 455, 0.8f), Actions.delay(2.5f), new Action() {
			@Override
			public boolean act(float delta) {
				lblMoneyWin.setVisible(false);
				return true;
			}
		}));
	}

	public void onFlyHide() {
		lblMoneyWin.setVisible(false);
		lblMoneyLose.setVisible(false);

	}
}
