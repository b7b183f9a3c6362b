/*
 * Builds the login screen. Setup runs in a fixed order: init creates every actor and click
 * handler, setPos lays them out against one another on an 800x480 background, and addAct attaches
 * them. The logo, login button, text fields, version label and one star go inside groupLogin,
 * while the rest sit directly on the stage. The login button switches between showing the
 * username/password fields and submitting them. Back either hides the fields again or asks whether
 * to quit. Credentials saved in preferences prefill the fields, and each submission saves them
 * again.
 */
package com.ralvelio.jqkpro.stagegame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.component.MyTextField;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.network.NetworkUtil;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.base.GameStage;
import com.ralvelio.jqkpro.statics.Res;

public class LoginStage extends GameStage {
	MyButton btnLogin, btnChoingay, btnLoginFb, btnCaidat, btnHotline,
			btnBack;
	Image bkg, icon, logo, img_tiasang1, img_tiasang2, img_tiasang3;
	MyTextField txtUsername, txtPassword;
	Label lbVersion;
	public Group groupScreen;
	/**
	 * Passed to the on-screen keyboard whenever a field is tapped, and moved back to the origin by
	 * setPosLai.
	 */
	public Group groupLogin;

	public LoginStage(MainScreen screen) {
		super(screen);
		init();
		setPos();
		addAct();
	}

	/**
	 * Each position is computed from an actor placed earlier, so these statements must keep their
	 * order. The fields start hidden and are sized 5 px smaller than the login button in both
	 * width and height.
	 */
	public void setPos() {
		bkg.setSize(800, 480);
		bkg.setOrigin(400, 240);
		btnHotline.setSize(240, 20);
		lbVersion.setSize(180, 14);
		txtUsername.setVisible(false);
		txtPassword.setVisible(false);
		lbVersion.setAlignment(Align.left);
		btnHotline.setAlign(Align.left);
		txtUsername.setSize(btnLogin.getWidth() - 5, btnLogin.getHeight() - 5);
		txtPassword.setSize(btnLogin.getWidth() - 5, btnLogin.getHeight() - 5);
		txtUsername.next(false);
		txtUsername.setMessageText("  Tên đăng nhập");
		txtPassword.setPasswordCharacter('*');
		txtPassword.setPasswordMode(true);
		txtPassword.setMessageText("  Mật khẩu");
		bkg.setPosition(0, 0);
		// The icon's left edge sits at the background's horizontal center, minus half the icon's
		// width, minus 40, and its bottom is at y 0.
		icon.setPosition(bkg.getX(Align.center) - icon.getWidth() / 2 - 40, 0);
		logo.setPosition(icon.getX(Align.right) + 50, icon.getY(Align.top) - logo.getHeight() - 10);
		// The login button's top edge meets the logo's bottom edge. The buttons below it are
		// stacked downward with 15 px gaps, each placed from the bottom of the one above.
		btnLogin.setPosition(icon.getX(Align.right) + 20, logo.getY(Align.bottom) - btnLogin.getHeight());
		btnChoingay.setPosition(btnLogin.getX() + 5, btnLogin.getY(Align.bottom) - btnChoingay.getHeight() - 15);
		btnLoginFb.setPosition(btnLogin.getX() + 5, btnChoingay.getY(Align.bottom) - btnLoginFb.getHeight() - 15);
		btnCaidat.setPosition(btnLoginFb.getX(Align.right) - btnCaidat.getWidth(), bkg.getY() + 15);
		btnBack.setPosition(bkg.getX() + 10, bkg.getY(Align.top) - btnBack.getHeight() - 10);
		btnHotline.setPosition(btnLogin.getX() + 20, btnLoginFb.getY() - btnHotline.getHeight() - 15);
		lbVersion.setPosition(btnBack.getX(), btnCaidat.getY());
		// The text fields use the same slot below the login button as the quick-play and Facebook
		// buttons. That is why those two buttons are hidden whenever the fields are shown.
		txtUsername.setPosition(btnLogin.getX() + 5, btnLogin.getY(Align.bottom) - txtUsername.getHeight()- 15);
		txtPassword.setPosition(btnLogin.getX() + 5, txtUsername.getY(Align.bottom) - txtPassword.getHeight() - 15);
		// The stars use fixed coordinates, so they do not follow the layout chain above.
		img_tiasang1.setPosition(485 ,260 );
		img_tiasang2.setPosition(230 ,130);
	}

	/**
	 * The order actors are added is the order they are drawn. The background goes first,
	 * groupLogin is added before the loose buttons so they draw above it, and the second star is
	 * added last so it draws on top.
	 */
	public void addAct() {
		addActor(bkg);
		addActor(icon);
		groupLogin.addActor(logo);
		groupLogin.addActor(btnLogin);
		groupLogin.addActor(txtUsername);
		groupLogin.addActor(txtPassword);
		groupLogin.addActor(lbVersion);
		groupLogin.addActor(img_tiasang1);
		addActor(groupLogin);
		addActor(btnChoingay);
		addActor(btnLoginFb);
		addActor(btnCaidat);
		addActor(btnBack);
		addActor(btnHotline);
		addActor(img_tiasang2);
	}

	public void init() {
		groupLogin = new Group();
		bkg = new Image(ResourceManager.shared().atlasThanbai.findRegion("back-Ground"));
		logo = new Image(ResourceManager.shared().atlasThanbai.findRegion("logoGame"));
		icon = new Image(ResourceManager.shared().atlasThanbai.findRegion("Icon Game"));
		btnLogin = new MyButton("Đăng Nhập/Đăng Ký", ResourceManager.shared().atlasThanbai.findRegion("dangnhapdangky")) {
			@Override
			public void precessClicked() {
				// Whether the username field is visible acts as the mode. Hidden means a tap only
				// reveals the fields; visible means a tap submits them.
				if (txtUsername.isVisible()) {
					if (txtUsername.getText().length() > 0&& txtPassword.getText().length() > 0) {
						// If either field is empty, the "not entered" message is shown. A username
						// such as "abcd" (4 characters) gets the length message. Five or more
						// characters proceed to login.
						if (txtUsername.getText().length() < 5) {
							screen.dialogThongBao.onShow("Tên đăng nhập phải lớn hơn 4 ký tự", null);
						} else {
							screen.dialogWaitting.onShow();
							// Credentials are stored in BaseInfo before the request is sent, and
							// in preferences afterwards, so the next launch prefills them.
							BaseInfo.gI().username = txtUsername.getText();
							BaseInfo.gI().pass = txtPassword.getText();
							// The friends button on the info stage is hidden for account and guest
							// logins but shown for Facebook login.
							screen.infoStage.btnBanbe.setVisible(false);
							screen.game.ui.onLogin(BaseInfo.gI().username,BaseInfo.gI().pass, (byte)0, "");
							
							screen.game.myPref.putUsername(txtUsername.getText());
							screen.game.myPref.putPassword(txtPassword.getText());
							
						}
					} else {
						screen.dialogThongBao.onShow("Bạn chưa nhập tên đăng nhập hoặc mật khẩu", null);
					}
				}
				else {
					// first click only reveals the login fields
					btnChoingay.setVisible(false);
					btnLoginFb.setVisible(false);
					txtUsername.setVisible(true);
					txtPassword.setVisible(true);
				}
				
			}
		};
		btnChoingay = new MyButton("Chơi Ngay",ResourceManager.shared().atlasThanbai.findRegion("choingay")) {
			@Override
			public void precessClicked() {
				
				// Guest login sends no credentials and does not check the fields.
				screen.dialogWaitting.onShow();
				screen.game.ui.onLoginDuKhach();
				screen.infoStage.btnBanbe.setVisible(false);
			}
		};
		btnLoginFb = new MyButton("Facebook",ResourceManager.shared().atlasThanbai.findRegion("face")) {
			@Override
			public void precessClicked() {
				// The Facebook flag is set before the request is made.
				BaseInfo.isLoginFB = true;
				screen.dialogWaitting.onShow();
				screen.game.ui.onLoginFacebook();
				screen.infoStage.btnBanbe.setVisible(true);
			}

		};
		
		btnCaidat = new MyButton("",ResourceManager.shared().atlasThanbai.findRegion("caidat")) {
			@Override
			public void precessClicked() {
				// The isShowing check stops a second tap from reopening a dialog that is already
				// open.
				if(!screen.dialogSetting.isShowing){
					screen.dialogSetting.onShow();
				}
			}
		};
		btnBack = new MyButton("",ResourceManager.shared().atlasThanbai.findRegion("backButton")) {
			@Override
			public void precessClicked() {
				// With the fields hidden, back asks whether to quit. With the fields showing, it
				// restores the three login buttons instead.
				if(!txtUsername.isVisible()){
					screen.dialogConfirm.onShow("Bạn có muốn thoát game?", "THOÁT GAME", new ChildScrListener() {
						@Override
						public void onChildScrDismiss() {
							// Res.onClickOk holds the confirm dialog's answer. Only on OK is the
							// network closed, the asset manager disposed (when a game exists), and
							// the app exited.
							if (Res.onClickOk) {
								NetworkUtil.GI().close();
								if(screen.game != null)
									screen.game.manager.dispose();
								Gdx.app.exit();
							}
						}
					});
				}else{
					btnLogin.setVisible(true);
					btnLoginFb.setVisible(true);
					btnChoingay.setVisible(true);
					txtUsername.setVisible(false);
					txtPassword.setVisible(false);				
				}
				
			}
		};
		btnHotline = new MyButton("Hotline: 0900000000",ResourceManager.shared().atlasThanbai.findRegion("btn_trongsuot"),14) {
			@Override
			public void precessClicked() {
				
			}
		};
		lbVersion = new Label("Version: " + Res.version,
				ResourceManager.shared().lblStyleTahoma18);
		txtUsername = new MyTextField("",
				ResourceManager.shared().txtStyleLogin);
		// Prefilled only when a saved username is not empty. The password field below works the
		// same way.
		if (screen.game.myPref.getUsername().length() > 0) {
			txtUsername.setText(screen.game.myPref.getUsername());
		}
		// A tap opens the custom keyboard bound to this field with its placeholder text, passing
		// groupLogin along.
		txtUsername.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				screen.keyboard.onAddKeyBoard();
				screen.keyboard.onSetTextField(txtUsername, true, "  Tên đăng nhập");
				screen.keyboard.onShow("Done", true, groupLogin, true,
						new ChildScrListener() {

							@Override
							public void onChildScrDismiss() {
							}
				});
			}
		});
		txtPassword = new MyTextField("",
				ResourceManager.shared().txtStyleLogin);
		if (screen.game.myPref.getPassword().length() > 0) {
			txtPassword.setText(screen.game.myPref.getPassword());
		}
			txtPassword.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					screen.keyboard.onAddKeyBoard();
					screen.keyboard.onSetTextField(txtPassword, true, "  Mật khẩu");
					screen.keyboard.onShow("", true, groupLogin, true,
							new ChildScrListener() {

								@Override
								public void onChildScrDismiss() {
								}
					});
				}
			});
		
		// The star cannot be touched, so taps pass through to the buttons beneath it.
		img_tiasang1 = new Image(ResourceManager.shared().atlasThanbai.findRegion("sao"));
		img_tiasang1.setTouchable(Touchable.disabled);
		
		// Rotates 3600 degrees every 30 s (120 degrees per second) forever. At the same time its
		// scale pulses between 0.9 and 0.2 in a 1.2 s cycle.
		img_tiasang1.addAction(Actions.parallel(
				Actions.forever(Actions.rotateBy(360 * 10, 30)),
				Actions.forever(Actions.sequence(
						Actions.scaleTo(0.90f, 0.90f, 0.6f),
						Actions.scaleTo(0.20f, 0.20f, 0.6f)))));
		// Setting the origin to the center makes rotation and scaling pivot around the middle of
		// the image.
		img_tiasang1.setOrigin(img_tiasang1.getWidth() / 2,img_tiasang1.getHeight() / 2);
		
		img_tiasang2 = new Image(ResourceManager.shared().atlasThanbai.findRegion("sao"));
		img_tiasang2.setTouchable(Touchable.disabled);
		
		// The second star spins at the same rate but pulses between 0.1 and 0.3 in a 0.8 s cycle.
		img_tiasang2.addAction(Actions.parallel(
				Actions.forever(Actions.rotateBy(360 * 10, 30)),
				Actions.forever(Actions.sequence(
						Actions.scaleTo(0.10f, 0.10f, 0.4f),
						Actions.scaleTo(0.30f, 0.30f, 0.4f)))));
		img_tiasang2.setOrigin(img_tiasang1.getWidth() / 2,img_tiasang1.getHeight() / 2);
	}

	/**
	 * After the stage draws, the hotline text is rebuilt from Res.TXT_PhoneNumber, so a number
	 * changed at runtime appears on a later frame.
	 */
	public void draw() {
		super.draw();
		if (btnHotline.getText() != "Hotline: " + Res.TXT_PhoneNumber) {
			btnHotline.setText("Hotline: " + Res.TXT_PhoneNumber);
		}
	}

	@Override
	public boolean keyDown(int keyCode) {
		// The hardware back key first applies the alternate layout, then asks whether to quit,
		// whatever mode the buttons are in. Returning false leaves the event unhandled.
		if (keyCode == Keys.BACK) {
			screen.login.setPosLai();
			screen.dialogConfirm.onShow("Bạn có muốn thoát game?", "THOÁT GAME", new ChildScrListener() {
					@Override
					public void onChildScrDismiss() {
						if (Res.onClickOk) {
							NetworkUtil.GI().close();
							if(screen.game != null)
								screen.game.manager.dispose();
							Gdx.app.exit();
						}
					}
				});
			
		}
		return false;
	}

	/**
	 * Returns to the initial mode, matching the visibility set by back when the fields are
	 * showing.
	 */
	public void setLai(){
		btnLogin.setVisible(true);
		btnChoingay.setVisible(true);
		btnLoginFb.setVisible(true);
		txtUsername.setVisible(false);
		txtPassword.setVisible(false);
	}
	/**
	 * Alternate layout: groupLogin goes back to the origin, the logo moves left of its setPos
	 * place, and gaps grow to 20 px with the buttons and fields left-aligned to the login button.
	 */
	public void setPosLai() {
		groupLogin.setPosition(0,0);
		logo.setPosition(icon.getX(Align.right) - 5,
				icon.getY(Align.top) - logo.getHeight() - 10);
		btnLogin.setPosition(icon.getX(Align.right) + 10,
				logo.getY(Align.bottom) - btnLogin.getHeight());
		btnChoingay.setPosition(btnLogin.getX(), btnLogin.getY(Align.bottom)
				- btnChoingay.getHeight() - 20);
		btnLoginFb.setPosition(btnLogin.getX(), btnChoingay.getY(Align.bottom)
				- btnLoginFb.getHeight() - 20 );
		txtUsername.setPosition(btnLogin.getX(), btnLogin.getY(Align.bottom)
				- txtUsername.getHeight() - 20);
		txtPassword.setPosition(btnLogin.getX(), txtUsername.getY(Align.bottom)
				- txtPassword.getHeight() - 20);
		img_tiasang1.setPosition(445,240 +40 );
	}

}
