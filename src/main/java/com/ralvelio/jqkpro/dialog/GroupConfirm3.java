/*
 * Builds a confirmation popup with a message and three exits: an OK button, a close button and a
 * "Hủy tất cả" button. The OK and close buttons set the static Res.onClickOk, fire their optional
 * listener, and hide the dialog. The third button sets Res.onClickOk to false and clears
 * BaseInfo.gI().isNhanLoiMoiChoi, but calls no listener. show only swaps the label text, and the
 * layout stays fixed from initGroup.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.statics.Res;

public class GroupConfirm3 extends BaseGroup{
	private Image bkg;
	private Image title;
	private Label lbl;
	private MyButton btnOkay;
	private MyButton btnHuy;
	private MyButton btnClose;
	public ChildScrListener clickOK;
	public ChildScrListener clickCancel;
	
	public GroupConfirm3(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	/**
	 * Sets the text directly on the calling thread without re-laying out, so long text can only
	 * grow within the fixed label width.
	 */
	public void show(String text){
		lbl.setText(text);
	}

	@Override
	public void initGroup() {
		bkg = new Image(ResourceManager.shared().atlasThanbai.findRegion("box"));
		
		addActor(bkg);
		
		// The group is 30 units taller than the background. The background sits at y 0, so the
		// extra space lies above it.
		setSize(bkg.getWidth(), bkg.getHeight() + 30);
		setOrigin(getWidth() / 2, getHeight()/2);
		
		title = new Image(ResourceManager.shared().atlasThanbai.findRegion("logoGame"));
		title.setPosition(bkg.getX(Align.center) - title.getWidth() / 2, bkg.getY(Align.top) - title.getHeight() / 2 - 10);
		
		addActor(title);
		
		lbl = new Label(" ", ResourceManager.shared().lblStyleTahoma18);
		// A label width 100 less than the group leaves a 50-unit margin on each side once the next
		// lines centre it.
		lbl.setWidth(getWidth() - 100);
		lbl.setColor(Color.WHITE);
		lbl.setPosition(bkg.getX(Align.center) - lbl.getWidth()/2, getHeight() / 2 - 10);
		lbl.setAlignment(Align.center);
		lbl.setWrap(true);
		
		addActor(lbl);
		
		btnOkay = new MyButton("Đồng ý",ResourceManager.shared().atlasThanbai.findRegion("btnOkay"), 16){

			@Override
			public void precessClicked() {
				Res.onClickOk = true;
				if (clickOK != null){
					clickOK.onChildScrDismiss();
				}
				dialog.onHide();
			}
		};

		btnClose = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("Button_x_cam")){

			@Override
			public void precessClicked() {
				Res.onClickOk = false;
				if (clickCancel != null){
					clickCancel.onChildScrDismiss();
				}
				dialog.onHide();
			}
		};

		// This button skips both callbacks and clears the invitation flag on the BaseInfo
		// singleton before hiding.
		btnHuy = new MyButton("Hủy tất cả",ResourceManager.shared().atlasThanbai.findRegion("btnHuy"), 16){

			@Override
			public void precessClicked() {
				Res.onClickOk = false;
				BaseInfo.gI().isNhanLoiMoiChoi = false;
				dialog.onHide();
			}
		};
		
		btnOkay.setSize(140, 55);
		btnHuy.setSize(140, 55);
		
		// The two buttons sit symmetrically about the background centre with a 20-unit gap. With a
		// centre at x 250, OK starts at 260 and the other button spans 100 to 240.
		btnOkay.setPosition(bkg.getX(Align.center) + 10, bkg.getY() + 30);
		btnHuy.setPosition(bkg.getX(Align.center) - 10 - btnHuy.getWidth(), bkg.getY() + 30);
		
		btnClose.setPosition(bkg.getX(Align.right) - btnClose.getWidth()/2, bkg.getY(Align.top) - btnClose.getHeight()/2);
		
		addActor(btnOkay);
		addActor(btnClose);
		addActor(btnHuy);
	}
}
