/*
 * Shows an animated item on a player. Clicking it opens a confirmation dialog asking whether to
 * remove the item, and the dialog's dismiss handler does nothing.
 */
package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.items.MyImage;

public class Shithot extends Group{
	
	private MyImage shit;
	
	public Shithot (final ABSUser player){
		shit = new MyImage(ResourceManager.shared().shit_hot, 0.3f);
		shit.start(true);
		setSize(shit.getWidth(), shit.getHeight());
		addActor(shit);
		
		addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y){
				super.clicked(event, x, y);
				// The cost is num_shit times the price of the first entry in listItems, which must
				// exist. E.g. 3 times 1000 shows 3000 formatted, labelled "Xu" when type_money is
				// 0 and "Chip" otherwise.
				player.casinoStage.screen.dialogConfirm.onShow("Bạn có muốn gỡ vật phẩm này với "
						+ BaseInfo.formatMoney(player.num_shit*player.casinoStage.screen.game.listItems.get(0).price)
						+ " " +(player.casinoStage.screen.game.listItems.get(0).type_money == 0 ? "Xu" : "Chip") + " không?",
						"Thông Báo", new ChildScrListener() {
							@Override
							public void onChildScrDismiss() {
							}
						});
			}
		});
	}
}
