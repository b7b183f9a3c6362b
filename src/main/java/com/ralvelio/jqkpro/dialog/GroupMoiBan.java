/*
 * Shows a panel listing player profiles as tappable rows, and tapping a row sends an invite for
 * that profile's name. initGroup builds the fixed frame: the background, the logo and the close
 * button. show or createScollPane then fills a vertically scrolling table with one row per
 * profile. The size field counts the rows still on screen. Each tap removes its row and decrements
 * size, and the dialog hides once size reaches zero.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.object.InProfile;

import java.util.ArrayList;

public class GroupMoiBan extends BaseGroup {
	private MyButton btnClose;
	private Image bkg, title ;
	private ScrollPane scrollPane;
	/**
	 * Count of rows still listed. Each build sets it to the list length and each invite lowers it,
	 * so zero means every row has been used.
	 */
	int size = 0;
	
	private TextureRegion rowRegion = ResourceManager.shared().atlasThanbai.findRegion("bgChan");
	public GroupMoiBan(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);	
	}

	public void show(ArrayList<InProfile> frs){
		createScollPane(frs);
	}

	@Override
	public void initGroup() {
		bkg = new Image(ResourceManager.shared().atlasThanbai.findRegion("box"));
		bkg.setSize(450, 320);
		this.setSize(bkg.getWidth(), bkg.getHeight());
		this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);
		addActor(bkg);

		title = new Image(ResourceManager.shared().atlasThanbai.findRegion("logoGame"));
		title.setPosition(bkg.getX(Align.center) - title.getWidth()/2, bkg.getY(Align.top) - title.getHeight()/2 - 10);
		addActor(title);

		btnClose = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("Button_x_cam")) {
			public void precessClicked() {
				dialog.onHide();
			}
		};
		// Centers the close button on the background's top-right corner, so half of it sticks out
		// past the edge.
		btnClose.setPosition(bkg.getX() + bkg.getWidth() - btnClose.getWidth()/2, bkg.getY() + bkg.getHeight() - btnClose.getHeight()/2);
		addActor(btnClose);
	}

	
	public void createScollPane(ArrayList<InProfile> friend) {
		mainGame.removeActor(scrollPane);
		size = friend.size();
		// The rows are kept in an array and the loop index is copied into the final k, so each
		// click handler can find and remove its own row.
		final Group groups[] = new Group[friend.size()];
		final Table table = new Table();
		table.align(Align.topLeft);
		
		for (int i = 0; i < friend.size(); i++) {
			final InProfile item = friend.get(i);
			table.row();
			groups[i] = new Group();
			final int k = i;
			MyButton bkgRow = new MyButton("", rowRegion){
			
			public void precessClicked() {
					SendData.onInviteFriend(item.name);
					
					mainGame.removeActor(groups[k]);
					size--;
					table.removeActor(groups[k]);
					// Tapping the last remaining row takes size to 0 and closes the dialog. An
					// empty list builds an empty table, so no row tap ever closes it.
					if(size <= 0){
						dialog.onHide();
					}
				}
			};
			bkgRow.setSize(370, bkgRow.getHeight());
			groups[i].addActor(bkgRow);
			Label lblName = new Label(item.name + "", ResourceManager.shared().lblStyleTahoma20);
			lblName.setColor(Color.WHITE);
			// Shows displayName, or name when displayName is empty. Text longer than 16 chars is
			// cut to its first 15: a 17-char name shows 15 chars, while a 16-char name shows
			// whole.
			if(item.displayName.equals("")){
					lblName.setText(item.name.length() > 16 ? item.name.substring(0, 15) : item.name);
				}else{
					lblName.setText(item.displayName.length() > 16?item.displayName.substring(0, 15):item.displayName);
				}
				final Image divider = new Image(ResourceManager.shared().atlasThanbai.findRegion("lineDoc2"));
				divider.setHeight(rowRegion.getRegionHeight()-5);
				divider.setTouchable(Touchable.disabled);
			groups[i].addActor( lblName);
			lblName.setWidth(bkgRow.getWidth()/2);
			lblName.setAlignment(Align.center);
			lblName.setPosition(10, 10);
			lblName.setTouchable(Touchable.disabled);
			// The name label is 185 wide (half of the 370 row) and starts at x=10, so the divider
			// lands at x=195, centered vertically on the row.
			divider.setPosition(lblName.getX(Align.right), bkgRow.getY(Align.center)- divider.getHeight()/2);
			
			Label lblMoney = new Label( item.value, ResourceManager.shared().lblStyleTahoma20);
			lblMoney.setColor(Color.WHITE);
			groups[i].addActor(lblMoney);
			groups[i].addActor(divider);
			lblMoney.setAlignment(Align.center);
			lblMoney.setPosition(225, 10);
			lblMoney.setTouchable(Touchable.disabled);
			
			groups[i].setSize(bkgRow.getWidth(), bkgRow.getHeight()+2);
			table.add(groups[i]);
		}
		scrollPane = new ScrollPane(table, ResourceManager.shared().skinThanbai);
		// Horizontal scrolling is off and vertical scrolling is on, so a long list scrolls up and
		// down inside the fixed 207-high pane.
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setSize(370, 207);
		// Centers the 370-wide pane in the 450-wide background: 225 − 185 gives x=40.
		scrollPane.setPosition(bkg.getX(Align.center) - scrollPane.getWidth()/2, 45);
		addActor(scrollPane);
	}
	
	
}
