/*
 * Builds a confirmation popup with a title image, a wrapped message label, an OK button and a
 * corner close button. initGroup creates and adds every actor, and show relies on them to resize
 * and reposition the layout around the message. Both buttons write the user's choice into the
 * shared static Res.onClickOk, call their optional listener, and then hide the owning dialog.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.statics.Res;

public class GroupConfirm extends BaseGroup{
	private Image bkg;
	private Image title;
	private Label lbl;
	private MyButton btnOK;
	private MyButton btnClose;
	/**
	 * Optional callbacks fired from the OK and close buttons; a null value is skipped and the
	 * dialog still hides.
	 */
	public ChildScrListener clickOK;
	public ChildScrListener clickCancel;
	
	public GroupConfirm(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}	
	
	/**
	 * Queues the layout with Gdx.app.postRunnable, so it runs on the render thread on a later
	 * frame rather than inside the caller.
	 */
	public void show(final String text, final String tit){
		Gdx.app.postRunnable(new Runnable() {
			
			@Override
			public void run() {
				lbl.setText(text);
				// Forces the label to re-wrap now, so getGlyphLayout().height on the next line
				// measures the new text and not the old.
				lbl.layout();
				// grow the background to fit the wrapped text
				bkg.setSize(bkg.getWidth(), 200 + lbl.getGlyphLayout().height);
				// Centres the resized background vertically in the group. For example, a group
				// height of 300 and a background height of 260 give y = 150 - 130 = 20.
				bkg.setY(getHeight() / 2 - bkg.getHeight() / 2);
				// The background's top edge moved, so the title is re-anchored to straddle it, 10
				// units lower than half its height above.
				title.setPosition(bkg.getX(Align.center)
						- title.getWidth() / 2, bkg.getY(Align.top)
						- title.getHeight() / 2 - 10);
				
				lbl.setY(getHeight() / 2);
				
				btnOK.setPosition(bkg.getX(Align.center) - btnOK.getWidth() / 2, bkg.getY() + 25);
				
				// Centres the close button on the background's top-right corner.
				btnClose.setPosition(bkg.getX(Align.right) - btnClose.getWidth()/2, bkg.getY(Align.top) - btnClose.getHeight()/2);
			}
		});
	}
	
	@Override
	public void initGroup() {
		bkg = new Image(ResourceManager.shared().bkg_popup);
		title = new Image(ResourceManager.shared().atlasThanbai.findRegion("logoGame"));
		title.setPosition(bkg.getX(Align.center) - title.getWidth() / 2, bkg.getY(Align.top) - title.getHeight() / 2 - 10);
		
		addActor(bkg);
		addActor(title);
		
		// The group size comes from the background's original image size; show later changes only
		// the background's height.
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight()/2);
		
		lbl = new Label(" ", ResourceManager.shared().lblStyleTahoma18);
		lbl.setWidth(getWidth() - 100);
		lbl.setPosition(bkg.getX() + 50, getHeight() / 2 + 10);
		lbl.setAlignment(Align.center, Align.topLeft);
		lbl.setWrap(true);
		addActor(lbl);
		
		btnOK = new MyButton("Đồng ý",ResourceManager.shared().atlasThanbai.findRegion("btnOkay"), 16){

			@Override
			public void precessClicked() {
				// Res.onClickOk is set before the listener runs, so the listener can read which
				// button closed the dialog.
				Res.onClickOk = true;
				if (clickOK != null){
					clickOK.onChildScrDismiss();
				}
				dialog.onHide();
			}
		};
		btnOK.setSize(140, 55);
		addActor(btnOK);
		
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
		addActor(btnClose);
	}
	
}
