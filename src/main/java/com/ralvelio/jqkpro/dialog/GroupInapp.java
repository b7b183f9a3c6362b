/*
 * Shows a 677 by 270 panel of coin packs, starting with four fixed packs in a two-by-two grid,
 * each tapping through to mainGame.ui.onPayment with a fixed product id. createIAP can replace
 * them with a supplied list: when it holds any ProductID the fixed packs are hidden, and a
 * scrollable table of scaled items, one per ProductID, is added on top. Any exception while
 * building the list is caught and printed, leaving whatever was already added.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.object.ProductID;

import java.util.ArrayList;

public class GroupInapp extends Group {

	ScrollPane scrollPane;
	InAppItems nap1;
	InAppItems nap2;
	InAppItems nap3;
	InAppItems nap4;

	public GroupInapp(final MainGame mainGame) {
		setSize(677, 270);
		TextureRegion texCoin1 = ResourceManager.shared().atlasThanbai.findRegion("coin1");
		nap1 = new InAppItems(texCoin1, "80K ", "0.99") {
			@Override
			public void click() {
				mainGame.ui.onPayment("thanbaiinapp1");
			}
		};
		// Top-row packs are centred on the quarter and three-quarter widths, with their centre at
		// 3/4 of the height minus 25: 202.5 - 25 = 177.5 for a height of 270.
		nap1.setPosition(getWidth() / 4 - nap1.getWidth() / 2, getHeight() * 3 / 4 - nap1.getHeight() / 2 - 25);
		addActor(nap1);

		nap2 = new InAppItems(ResourceManager.shared().atlasThanbai.findRegion("coin2"), "170k", "1.99") {
			@Override
			public void click() {
				mainGame.ui.onPayment("thanbaiinapp2");
			}
		};
		nap2.setPosition(getWidth() * 3 / 4 - nap1.getWidth() / 2, getHeight() * 3 / 4 - nap1.getHeight() / 2 - 25);
		addActor(nap2);

		nap3 = new InAppItems(ResourceManager.shared().atlasThanbai.findRegion("coin3"), "440k", "4.99") {
			@Override
			public void click() {
				mainGame.ui.onPayment("thanbaiinapp3");
			}
		};
		// The bottom row is centred at a quarter of the height minus 25 (67.5 - 25 = 42.5), and
		// this pack is shifted 40 further right.
		nap3.setPosition(getWidth() / 4 - nap1.getWidth() / 2 + 40, getHeight() / 4 - nap1.getHeight() / 2 - 25);
		addActor(nap3);

		nap4 = new InAppItems(ResourceManager.shared().atlasThanbai.findRegion("coin4"), "900k", "9.99") {
			@Override
			public void click() {
				mainGame.ui.onPayment("thanbaiinapp4");
			}
		};
		nap4.setPosition(getWidth() * 3 / 4 - nap1.getWidth() / 2, getHeight() / 4 - nap1.getHeight() / 2 - 25);
		addActor(nap4);
	}

	public void createIAP(final MainGame mainGame, ArrayList<ProductID> listpProductIDs) {
		try {
			Table table = new Table();
			table.center();
			int size = listpProductIDs.size();
			// An empty list keeps the fixed packs visible but still adds an empty scroll pane over
			// them; a null list throws here and only reaches the catch.
			if (size > 0) {
				nap1.setVisible(false);
				nap2.setVisible(false);
				nap3.setVisible(false);
				nap4.setVisible(false);
			}
			// The table breaks into a second row at k = size / 2, so five products give two on top
			// and three below.
			int k = size / 2;
			System.out.println("k: " + k);
			for (int i = 0; i < size; i++) {
				if (i == k)
					table.row();

				Group group = new Group();
				final ProductID productID = listpProductIDs.get(i);
				InAppItems nap = new InAppItems(ResourceManager.shared().atlasThanbai.findRegion("coin3"), "" + productID.xu, "" + productID.price) {
					@Override
					public void click() {
						mainGame.ui.onPayment(productID.productid);
					}
				};
				// setScale leaves getWidth and getHeight unchanged, so the 0.8 factor is applied
				// by hand: a 100 by 80 item gets a 110 by 84 cell and is placed at (15, 10).
				nap.setScale(0.8f);
				group.setSize(0.8f * nap.getWidth() + 30, 0.8f * nap.getHeight() + 20);
				nap.setPosition(group.getWidth() / 2 - 0.8f * nap.getWidth() / 2, group.getHeight() / 2 - 0.8f * nap.getHeight() / 2);
				group.addActor(nap);
				table.add(group);
			}

			scrollPane = new ScrollPane(table, ResourceManager.shared().skinThanbai);
			// The pane fills the panel apart from 5 units of height and scrolls only vertically.
			scrollPane.setSize(getWidth(), getHeight() - 5);
			scrollPane.setScrollingDisabled(true, false);
			addActor(scrollPane);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
