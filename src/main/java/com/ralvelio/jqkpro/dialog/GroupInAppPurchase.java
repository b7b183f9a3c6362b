/*
 * Shows a boxed, scrollable list of products, one row per ProductPurchase with its name, its value
 * and an Add button, above a confirm button that hides the dialog. initGroup builds the
 * background, the logo and btnOkay, which must exist before createScollPane because the list is
 * placed on btnOkay's top edge. show forwards to createScollPane, and tapping Add requests payment
 * for that row's product id through mainGame.ui and then hides the dialog.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.object.ProductPurchase;

import java.util.ArrayList;

public class GroupInAppPurchase extends BaseGroup {

	private Image bkg;
	private MyButton btnOkay;
	private ScrollPane scrollPane;

	public GroupInAppPurchase(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	public void show(ArrayList<ProductPurchase> products) {
		createScollPane(products);
	}

	@Override
	public void initGroup() {
		bkg = new Image(ResourceManager.shared().atlasThanbai.findRegion("box"));
		// The box region is enlarged by 30 in each direction, and the group takes that size with
		// its origin at the centre.
		bkg.setSize(bkg.getWidth() + 30, bkg.getHeight() + 30);
		addActor(bkg);
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);

		Image title = new Image(ResourceManager.shared().atlasThanbai.findRegion("logoGame"));
		// The logo is centred horizontally and hangs over the top edge: its centre sits 10 below
		// bkg's top, so a 100-high logo spans from 60 below to 40 above it.
		title.setPosition(bkg.getX(Align.center) - title.getWidth() / 2, bkg.getY(Align.top) - title.getHeight() / 2f - 10);
		addActor(title);

		btnOkay = new MyButton("Đồng ý", ResourceManager.shared().atlasThanbai.findRegion("btnOkay")) {
			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		btnOkay.setSize(120, 45);
		btnOkay.setPosition(bkg.getX(Align.center) - btnOkay.getWidth() / 2, bkg.getY() + 25);

		addActor(btnOkay);
	}

	public void createScollPane(ArrayList<ProductPurchase> listProduct) {
		mainGame.removeActor(scrollPane);
		Table table = new Table();
		// Pads the table by 10, lets every cell expand vertically and leaves one unit between
		// cells.
		table.pad(10).defaults().expandY().space(1);
		// A null list adds no rows and no new scroll pane.
		if (listProduct != null) {
			for (int i = 0; i < listProduct.size(); i++) {
				final ProductPurchase item = listProduct.get(i);
				table.row();
				Group groupRow = new Group();
				// The row background is a button with an empty handler, so tapping a row outside
				// the Add button does nothing.
				MyButton bgridRow = new MyButton("", ResourceManager.shared().atlasThanbai.findRegion("bgLe")) {

					@Override
					public void precessClicked() {

					}
				};
				bgridRow.setWidth(365);
				groupRow.addActor(bgridRow);

				Label lblName = new Label(item.name + "", ResourceManager.shared().lblStyleTahoma16);
				groupRow.addActor(lblName);
				lblName.setAlignment(Align.left);
				// Names wrap inside 130 units; the value label starts at the name's right edge, x
				// = 135.
				lblName.setWidth(130);
				lblName.setWrap(true);
				lblName.setPosition(5, bgridRow.getY(Align.center) - lblName.getHeight() / 2);

				Label lblMoney = new Label(item.value, ResourceManager.shared().lblStyleTahoma16);
				lblMoney.setWidth(200);
				lblMoney.setAlignment(Align.left);
				lblName.setWrap(true);
				groupRow.addActor(lblMoney);
				lblMoney.setPosition(lblName.getX(Align.right), bgridRow.getY(Align.center) - lblMoney.getHeight() / 2);

				MyButton btnBuy = new MyButton("Add", ResourceManager.shared().atlasThanbai.findRegion("btnCong")) {
					@Override
					public void precessClicked() {
						// Payment is requested only while the button text is still "Add"; either
						// way the button is disabled and the dialog hidden.
						if (getText().toString().equals("Add")) {
							mainGame.ui.onPayment(item.id);
						}
						setDisabled(true);
						dialog.onHide();
					}
				};
				btnBuy.setSize(35, 35);
				btnBuy.setPosition(bgridRow.getX(Align.right) - btnBuy.getWidth(),
						bgridRow.getY(Align.center) - btnBuy.getHeight() / 2);
				groupRow.addActor(btnBuy);
				groupRow.setSize(bgridRow.getWidth(), bgridRow.getHeight());
				table.add(groupRow);
			}
			scrollPane = new ScrollPane(table, ResourceManager.shared().skinThanbai);
			scrollPane.setScrollingDisabled(true, false);
			scrollPane.setSize(365, 170);
			// The 365 by 170 pane is centred on the box with its bottom on btnOkay's top edge.
			scrollPane.setPosition(bkg.getX(Align.center) - scrollPane.getWidth() / 2, btnOkay.getY(Align.top));
			addActor(scrollPane);
		}
	}
}
