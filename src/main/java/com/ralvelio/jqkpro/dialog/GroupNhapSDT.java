/*
 * Builds a registration form with an avatar picker, phone and display-name fields, a 0/1 toggle
 * shown as an icon plus label, and buttons to confirm, close and clear. initGroup must run before
 * onShow, setAva or setAvata, since those use the avatar image it creates. Tapping a text field or
 * its icon opens the shared on-screen keyboard bound to that field. The confirm button runs
 * checkInfoDK, which checks the name and phone in a fixed order and shows the first failing
 * message in the notice dialog. Only when every check passes does it send the phone, name, toggle
 * value and avatar id through SendData.onLoginfirst.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.base.HttpImageNew;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.component.MyTextField;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;

public class GroupNhapSDT extends BaseGroup {

	private Image bkg, title,bggioitinh, avata,imgDt,imgQua,imgTen,imgHinh, namnu;
	private MyButton btnOkay, btnClose,btnRefresh;
	private MyTextField txtSDT, txtName, txtGift;
	/**
	 * Toggle value sent with the registration. It starts at 0, matching the "nu" icon and the
	 * label text set at creation.
	 */
	byte gioitinh = 0;
	/**
	 * Avatar id sent on confirm. Only setAva updates it, so an avatar loaded from a link or from
	 * bytes leaves the earlier id in place.
	 */
	int idavata = 0;
	
	public GroupNhapSDT(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);

	}

	/**
	 * id indexes ResourceManager's avatars array directly, so it must be a valid index. The id is
	 * stored before the drawable changes.
	 */
	public void setAva(int id){
		idavata = id;
		avata.setDrawable(new TextureRegionDrawable(ResourceManager.shared().avatars[id]));		
	}
	
	@Override
	public void initGroup() {
		bkg = new Image(ResourceManager.shared().atlasThanbai.findRegion("bgInfo"));
		bkg.setSize(340, 280);
		
		title = new Image(ResourceManager.shared().atlasThanbai.findRegion("logoGame"));
		// The logo is centered horizontally and straddles the top edge of the background, raised 9
		// px above a half overlap.
		title.setPosition(bkg.getX(Align.center) - title.getWidth()/2,  bkg.getY(Align.top) - title.getHeight()/2+9);
		final Label lblGioitinh = new Label("N\u1eef", ResourceManager.shared().lblStyleTahoma18);
		lblGioitinh.setColor(com.badlogic.gdx.graphics.Color.WHITE);
		lblGioitinh.setAlignment(Align.center);
	
		bggioitinh = new Image(ResourceManager.shared().atlasThanbai.findRegion("bgText2"));
		// Each tap flips the value between 0 and 1 and swaps both the icon region and the label
		// text to match, keeping all three in step.
		bggioitinh.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if(gioitinh==0){
					namnu.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("nam"))); 
					lblGioitinh.setText("Nam");
			    	gioitinh = 1;
			    	}else{
			    	namnu.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("nu"))); 
			    	lblGioitinh.setText("N\u1eef");
			    	gioitinh = 0;}	
				
			}
		});
		
		imgDt = new Image(ResourceManager.shared().atlasThanbai.findRegion("bgdt"));
		imgTen = new Image(ResourceManager.shared().atlasThanbai.findRegion("bgTen"));
		imgQua = new Image(ResourceManager.shared().atlasThanbai.findRegion("bgQua"));
		imgHinh = new Image(ResourceManager.shared().atlasThanbai.findRegion("bgHinh"));
		namnu  = new Image(ResourceManager.shared().atlasThanbai.findRegion("nu")); 
		// The icon sits on top of the toggle background, and disabling its touch lets taps reach
		// that background's listener.
		namnu.setTouchable(Touchable.disabled);
		
		// The group takes the 340x280 size of the background, and its origin is set to the center
		// before any children are placed.
		this.setSize(bkg.getWidth(), bkg.getHeight());
		this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);

		avata = new Image(ResourceManager.shared().avatars[0]);
		avata.setSize(135, 135);
		// Tapping the avatar opens the main screen's avatar dialog.
		avata.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				mainGame.mainScreen.dialogAvatar.onShow();
			}
		});
		
		addActor(bkg);
		addActor(title);

		this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);
		// Only used as a layout reference for the avatar; never added to the group
		final Label lblTitle = new Label("\u0110\u0102NG K\u00dd", ResourceManager.shared().lblStyleTahoma24);
		lblTitle.setColor(com.badlogic.gdx.graphics.Color.WHITE);
		lblTitle.setWidth(this.getWidth());
		lblTitle.setAlignment(Align.center);
		lblTitle.setPosition(bkg.getX(Align.center) - lblTitle.getWidth()/2, bkg.getY(Align.top) - 10 - lblTitle.getHeight());
		
		// Places the avatar 25 px in from the left and 15 px below where the unadded title label
		// would sit.
		avata.setPosition(bkg.getX()+25, lblTitle.getY() - avata.getHeight() - 15);
		addActor(avata);
		
		MyTextField.TextFieldStyle textFieldStyle = new MyTextField.TextFieldStyle(ResourceManager.shared().fonttahoma16, Color.WHITE,
				new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("focus")),
				new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("bgText2")),
				new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("bgText2")));
				
				// All three fields share this style object. Its 40 px left padding leaves room for
				// the icon images laid over the left end of each field.
				textFieldStyle.background.setLeftWidth(40);
		txtSDT = new MyTextField("",textFieldStyle);
		txtSDT.setMessageText("S\u0110T");
		txtSDT.setPosition(avata.getX(Align.right)+10, avata.getY(Align.top) - txtSDT.getHeight());
		txtSDT.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x,float y) {
				super.clicked(event, x, y);
				mainGame.mainScreen.keyboard.onAddKeyBoard();
				// Binds the keyboard to txtSDT before showing it. A tap on the field passes the
				// extra argument 1 (2 for the name field), while taps on the icons use the
				// overload without it.
				mainGame.mainScreen.keyboard.onSetTextField(txtSDT, false, "S\u1ed1 \u0111i\u1ec7n tho\u1ea1i");
					mainGame.mainScreen.keyboard.onShow("", false,GroupNhapSDT.this,1, new ChildScrListener() {
						
					@Override
					public void onChildScrDismiss() {
						
					}
				});
			}
		});
		addActor(txtSDT);
		
		// The phone icon takes the toggle icon's size and is centered vertically, 10 px into the
		// field.
		imgDt.setSize(namnu.getWidth(), namnu.getHeight());
		imgDt.setPosition(txtSDT.getX() +10, txtSDT.getY(Align.center) - imgDt.getHeight()/2);
		imgDt.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x,float y) {
				super.clicked(event, x, y);
				mainGame.mainScreen.keyboard.onAddKeyBoard();
				mainGame.mainScreen.keyboard.onSetTextField(txtSDT, false, "S\u1ed1 \u0111i\u1ec7n tho\u1ea1i");
					mainGame.mainScreen.keyboard.onShow("", false,GroupNhapSDT.this, new ChildScrListener() {
						
					@Override
					public void onChildScrDismiss() {
						
					}
				});
			}
		});
		
		addActor(imgDt);

		txtName = new MyTextField("",textFieldStyle);
	
		txtName.setMessageText("Nh\u1eadp t\u00ean");
		// Stacked 15 px below the phone field, at the same x.
		txtName.setPosition(txtSDT.getX(), txtSDT.getY()- txtSDT.getHeight()-15);
		txtName.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				mainGame.mainScreen.keyboard.onAddKeyBoard();
				mainGame.mainScreen.keyboard.onSetTextField(txtName, false, "T\u00ean hi\u1ec3n th\u1ecb");
					mainGame.mainScreen.keyboard.onShow("", false,GroupNhapSDT.this,2, new ChildScrListener() {
						
					@Override
					public void onChildScrDismiss() {
						
					}
				});
			}
		});
		addActor(txtName);
		
		imgTen.setPosition(txtName.getX()+10, txtName.getY(Align.center) - imgTen.getHeight()/2);
		imgTen.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x,float y) {
				super.clicked(event, x, y);
				mainGame.mainScreen.keyboard.onAddKeyBoard();
				mainGame.mainScreen.keyboard.onSetTextField(txtName, false, "T\u00ean hi\u1ec3n th\u1ecb");
					mainGame.mainScreen.keyboard.onShow("", false,GroupNhapSDT.this, new ChildScrListener() {
						
					@Override
					public void onChildScrDismiss() {
						
					}
				});
				
			}
		});
		addActor(imgTen);
		
		
		// The gift-code field and its icon are set up but not shown
		txtGift = new MyTextField("",textFieldStyle);
		txtGift.setMessageText(("M\u00e3 Gift"));
		txtGift.setPosition(bkg.getX(Align.center)+10, txtSDT.getY());
		txtGift.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x,float y) {
				super.clicked(event, x, y);
				mainGame.mainScreen.keyboard.onAddKeyBoard();
				mainGame.mainScreen.keyboard.onSetTextField(txtGift, false,"M\u00e3 m\u1eddi ch\u01a1i");
					mainGame.mainScreen.keyboard.onShow("", false,GroupNhapSDT.this, new ChildScrListener() {
						
					@Override
					public void onChildScrDismiss() {
						
					}
				});
			}
		});
		// This second setPosition replaces the first, right-aligning the gift field with the name
		// field, 10 px below it.
		txtGift.setPosition(txtName.getX(Align.right)- txtGift.getWidth(), txtName.getY() -txtGift.getHeight()-10);
		
		imgQua.setPosition(txtGift.getX()+10, txtGift.getY(Align.center) - imgQua.getHeight()/2);
		imgQua.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x,float y) {
				super.clicked(event, x, y);
				mainGame.mainScreen.keyboard.onAddKeyBoard();
				mainGame.mainScreen.keyboard.onSetTextField(txtGift, false,"M\u00e3 m\u1eddi ch\u01a1i");
					mainGame.mainScreen.keyboard.onShow("", false,GroupNhapSDT.this, new ChildScrListener() {
						
					@Override
					public void onChildScrDismiss() {
						
					}
				});
			}
		});
		imgHinh.setPosition(avata.getX(Align.right)-imgHinh.getWidth() -2, avata.getY());
		// Overlay on the avatar's bottom-right corner, with touch disabled so taps still reach the
		// avatar.
		imgHinh.setTouchable(Touchable.disabled);
		addActor(imgHinh);
		
		bggioitinh.setSize(txtSDT.getWidth(), txtSDT.getHeight());
		// The toggle background copies the phone field's size and sits 15 px below the name field,
		// making a column of three equal rows.
		bggioitinh.setPosition(txtSDT.getX(), txtName.getY() - bggioitinh.getHeight() - 15);
		
		namnu.setPosition(bggioitinh.getX()+10, bggioitinh.getY(Align.center) - namnu.getHeight()/2);
		
		lblGioitinh.setPosition(namnu.getX(Align.right) + 10, bggioitinh.getY(Align.center) - lblGioitinh.getPrefHeight()/2);
		lblGioitinh.setTouchable(Touchable.disabled);
		
		addActor(bggioitinh);
		addActor(namnu);
		addActor(lblGioitinh);
		

		btnOkay = new MyButton("\u0110\u1ed3ng \u00fd", ResourceManager.shared().atlasThanbai.findRegion("btnOkay"),16) {
			public void precessClicked() {
				checkInfoDK();
			}
		};
		addActor(btnOkay);	

		
		btnClose = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("btn_x_vuong")) {
			public void precessClicked() {
				dialog.onHide();
			}
		};
		addActor(btnClose);	

		
		btnRefresh = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("refesh")) {
			public void precessClicked() {
			
				// Clears all three text fields and leaves the toggle and avatar as they are.
				txtGift.setText("");
				txtName.setText("");
				txtSDT.setText("");
			}
		};
		addActor(btnRefresh);
		
		btnOkay.setSize(140, 55);
		// The okay button goes 20 px below the avatar, so it is placed only after the avatar's
		// position is known. The close and refresh buttons mirror each other, 5 px in from the top
		// corners.
		btnOkay.setPosition(bkg.getX(Align.center) - btnOkay.getWidth()/2, avata.getY()-btnOkay.getHeight()-20);
		btnClose.setPosition(bkg.getX(Align.right)- btnClose.getWidth()-5, bkg.getY(Align.top) - btnClose.getHeight()-5);
		btnRefresh.setPosition(bkg.getX()+5, bkg.getY(Align.top) - btnClose.getHeight()-5);

	}
	


	
	/**
	 * Clears only the phone field, then picks the avatar. A stored id other than -1 is used first;
	 * otherwise a non-empty avatar link is fetched over HTTP into the avatar image; otherwise
	 * avatar 0 is shown.
	 */
	public void onShow(){
		txtSDT.setText("");
		if(BaseInfo.gI().mainInfo.idAvata != -1){
			setAva(BaseInfo.gI().mainInfo.idAvata);
		}else{
			if(!BaseInfo.gI().mainInfo.link_Avatar.equals("")){
				new HttpImageNew( ).requestAvata(null, BaseInfo.gI().mainInfo.link_Avatar, avata, BaseInfo.gI().mainInfo.nick);
			}else{
				setAva(0);
			}
		}
	}
	
	/**
	 * Checks the phone on its own. If it passes, this logs in again with the saved username and
	 * password, passing 1 and the number; a failing check shows its message instead.
	 */
	private void doSetPhoneNumber() {
		String phoneNumber = txtSDT.getText();
		String info = "";
		if(phoneNumber.equals("")){
			info = "Nh\u1eadp v\u00e0o s\u1ed1 \u0111i\u1ec7n tho\u1ea1i";
		}else 
			if(checkSDT(phoneNumber)==-1){
				info = "Sai \u0111\u1ecbnh d\u1ea1ng s\u1ed1 \u0111i\u1ec7n tho\u1ea1i!";
			}else
				if(checkSDT(phoneNumber)==-3){
					info = "S\u1ed1 \u0111i\u1ec7n tho\u1ea1i ph\u1ea3i nhi\u1ec1u h\u01a1n 9 v\u00e0 \u00edt h\u01a1n 12 k\u00fd t\u1ef1";
				}else{
					mainGame.ui.onLogin(BaseInfo.gI().username,BaseInfo.gI().pass,(byte)1,phoneNumber);
				}
		// info stays empty only on the login path, so the notice dialog opens only for errors.
		if(info.length()>0){
			mainGame.mainScreen.dialogThongBao.onShow(info);
		}
	}
	
	/**
	 * The checks run in order and stop at the first failure: empty name, empty phone, name length
	 * outside 8 to 20, then checkSDT. Since checkSDT tests length first, "091234567" (9 chars)
	 * gets the length message, "09123a5678" gets the format message, and "0912345678" passes.
	 */
	private void checkInfoDK() {
		String info;
		if (txtName.getText().length() <= 0) {
			info = " T\u00ean hi\u1ec3n th\u1ecb kh\u00f4ng \u0111\u01b0\u1ee3c \u0111\u1ec3 tr\u1ed1ng!";
			mainGame.mainScreen.dialogThongBao.onShow(info);
			
		} else if (txtSDT.getText().length() <= 0) {
			info = " S\u1ed1 \u0111i\u1ec7n tho\u1ea1i kh\u00f4ng \u0111\u01b0\u1ee3c \u0111\u1ec3 tr\u1ed1ng!";
			mainGame.mainScreen.dialogThongBao.onShow(info);

		} else if (txtName.getText().length() < 8 || txtName.getText().length() > 20) {
			info = "T\u00ean hi\u1ec3n th\u1ecb ph\u1ea3i l\u1edbn h\u01a1n 7 v\u00e0 nh\u1ecf h\u01a1n 21 k\u00fd t\u1ef1!";
			mainGame.mainScreen.dialogThongBao.onShow(info);

		}else if(checkSDT(txtSDT.getText())==-1){
				info = "Sai \u0111\u1ecbnh d\u1ea1ng s\u1ed1 \u0111i\u1ec7n tho\u1ea1i!";
				mainGame.mainScreen.dialogThongBao.onShow(info);
			}else
				if(checkSDT(txtSDT.getText())==-3){
					info = "S\u1ed1 \u0111i\u1ec7n tho\u1ea1i ph\u1ea3i nhi\u1ec1u h\u01a1n 9 v\u00e0 \u00edt h\u01a1n 12 k\u00fd t\u1ef1!";
					mainGame.mainScreen.dialogThongBao.onShow(info);
				}else{
					// Reached only when the name has 8 to 20 chars and the phone is 10 or 11
					// digits. An empty string is passed as the fourth argument.
					SendData.onLoginfirst(txtSDT.getText(), txtName.getText(),gioitinh, "",idavata);
					
				}
		
	}
	
	// Returns -3 for a wrong length (must be 10 or 11), -1 for a non-digit, 1 if valid
	private int checkSDT(String sdt) {
		if(sdt.length()>11||sdt.length()<10)
			return -3;
		for (int i = 0; i < sdt.length(); i++) {
			char c = sdt.charAt(i);
			// Any char outside '0' to '9' fails, including '+', spaces and dashes.
			if ('0' > c || c > '9'){
				return -1;
			}
		}
		return 1;
	}

	/**
	 * Decodes the byte array into the avatar image through HttpImageNew, and idavata is left
	 * unchanged.
	 */
	public void setAvata(byte[] bytes) {
		HttpImageNew.createImage(avata, bytes);
		
	}
	
}
