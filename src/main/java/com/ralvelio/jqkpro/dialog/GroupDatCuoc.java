/*
 * Lets the player pick a bet amount with a slider whose raw value is snapped onto a list of
 * discrete bet levels. initGroup builds the fixed parts once. onShow must run on each display,
 * because it reloads the levels for the current table type, rebuilds the slider and recomputes the
 * delta thresholds. The slider listener maps each value through getBet into money and the label,
 * and OK sends money through SendData.onChangeBetMoney before hiding.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.object.ListBetMoney;
import com.ralvelio.jqkpro.statics.Res;

import java.util.ArrayList;

public class GroupDatCuoc extends BaseGroup{
	protected Image bkg;
	protected Image title;
	protected Image bkgLabelTo;
	private Label currentMoney;
	private MyButton btnOkay;
	private MyButton btnClose;
	private Slider slider;
	/**
	 * Amount sent when OK is pressed. onShow resets it to the first bet level, and the slider
	 * listener updates it.
	 */
	private long money = 1000;

	/**
	 * Bet levels for the current table type. Index i pairs with the threshold at delta index i.
	 */
	ArrayList<Long> listBet = new ArrayList<>();
	/**
	 * Upper slider-value bound for each bet level, in ascending order, with the last entry equal
	 * to the slider maximum.
	 */
	ArrayList<Integer> delta = new ArrayList<>();
	
	public GroupDatCuoc(final MainGame mainGame, final BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		bkg = new Image(ResourceManager.shared().atlasThanbai.findRegion("box"));
		
		addActor(bkg);

		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);

		title = new Image(ResourceManager.shared().atlasThanbai.findRegion("logoGame"));
		title.setPosition(bkg.getX(Align.center) - title.getWidth() / 2, bkg.getY(Align.top) - title.getHeight() / 2 - 10);
		
		addActor(title);
		
		bkgLabelTo = new Image(ResourceManager.shared().atlasThanbai.findRegion("Button_so4"));
		bkgLabelTo.setSize(150, 35);
		bkgLabelTo.setPosition(bkg.getX() + bkg.getWidth()/2 - bkgLabelTo.getWidth()/2, bkg.getY() + bkg.getHeight()/2 + 25);
		addActor(bkgLabelTo);
		
		currentMoney = new Label("1000", ResourceManager.shared().lblStyleTahoma20);
		currentMoney.setColor(Color.WHITE);
		currentMoney.setSize(150, 35);
		currentMoney.setAlignment(Align.center);
		currentMoney.setPosition(bkgLabelTo.getX(Align.center) - currentMoney.getWidth()/2, bkgLabelTo.getY(Align.center) - currentMoney.getHeight()/2);
		addActor(currentMoney);
		
		btnOkay = new MyButton("OK", ResourceManager.shared().atlasThanbai.findRegion("btnOkay")){
			@Override
			public void precessClicked() {
				SendData.onChangeBetMoney(money);
				dialog.onHide();
			}
		};
		
		addActor(btnOkay);
		
		btnClose = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("Button_x_cam")) {
			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		
		btnOkay.setSize(140, 55);
		btnOkay.setPosition(bkg.getX(Align.center) - btnOkay.getWidth()/2, bkg.getY() + 35);
		btnClose.setPosition(bkg.getX(Align.right) - btnClose.getWidth()/2, bkg.getY(Align.top) - btnClose.getHeight()/2);
		
		addActor(btnClose);
	}
	
	public void onShow(){
		if (listBet != null){
			listBet.clear();
		} else {
			listBet = new ArrayList<Long>();
		}
		// Passes the slider from the previous showing to mainGame.removeActor before a new slider
		// replaces it.
		mainGame.removeActor(slider);

		long tienmax = 0;
		// Chip tables use the chip balance and bet list type 1, and other tables use money and
		// type 0. clone gives this dialog its own list, separate from the one ListBetMoney
		// returned.
		if (BaseInfo.gI().typeTable == Res.TABLE_CHIP){
			tienmax = BaseInfo.gI().mainInfo.chip;
			listBet = (ArrayList<Long>) ListBetMoney.gI().getBet(1, tienmax).clone();
		} else {
			tienmax = BaseInfo.gI().mainInfo.money;
			listBet = (ArrayList<Long>) ListBetMoney.gI().getBet(0, tienmax).clone();
		}

		if (listBet == null) {
			listBet = new ArrayList<Long>();
			listBet.add(1000L);
			listBet.add(10000L);
			listBet.add(100000L);
			listBet.add(1000000L);

		} 
		// The display starts at the lowest level, which matches the new slider's initial value at
		// its minimum of 1000 whenever the first threshold exceeds 1000.
		currentMoney.setText("" + BaseInfo.formatMoney(listBet.get(0)));
		money = listBet.get(0);

		// The slider range is fixed at 1000 to 100000 with a 0.1 step whatever the bet amounts
		// are, so only its position matters and getBet converts it into a level.
		slider = new Slider(1000, 100000, 0.1f, false,
				ResourceManager.shared().skinThanbai, "taoban-horizontal");
		
		slider.setWidth(300);
		slider.setPosition(bkg.getX() + bkg.getWidth()/2 - slider.getWidth()/2, currentMoney.getY() - 45);
		
		int size = listBet.size();

		if (delta != null){
			delta.clear();
		} else {
			delta = new ArrayList<>();
		}
		// split the slider range into equal steps, one per bet level
		for (int i = 0; i < size - 1; i++){
			// With 4 levels and a maximum of 100000, this adds 25000, 50000 and 75000.
			delta.add((int) ((i + 1) * slider.getMaxValue() / size));
		}

		// The final threshold equals the maximum, so a value at the very end matches no strict
		// comparison and is handled by the equality check in getBet.
		delta.add((int) slider.getMaxValue());
		
		slider.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// Truncates the float value, so 24999.9 becomes 24999 and still falls in the first
				// band.
				long x = (long) slider.getValue();

				money = getBet(x);
				currentMoney.setText(BaseInfo.formatMoney(money));
			}
		});
		
		addActor(slider);
	}
	
	/**
	 * Returns the bet level for the first threshold that x is strictly below. With thresholds
	 * 25000, 50000, 75000 and 100000, x = 60000 gives the third level, and x = 100000 reaches the
	 * equality check and gives the last level. It returns 0 when delta is empty or x lies above
	 * the maximum.
	 */
	public long getBet(long x){
		if (delta != null && delta.size()>0){
			for (int i=0;i< delta.size();i++){
				if (x < delta.get(i)){
					return listBet.get(i);
				}
			}
			if (x == slider.getMaxValue()){
				return listBet.get(listBet.size() - 1);
			}
		}
		return 0;
	}
}
