/*
 * Builds the game-selection menu. A top bar holds back, mail, guide and settings buttons around a
 * notice strip, and a scrollable table holds one tile per entry of mybtn. The constructor runs
 * init, setPos, addAct, then builds the scroll pane, so the pane is added last. Choosing a tile
 * sets the game id on screen.game and sends it behind a waiting dialog, while two tiles only show
 * a notice. act polls BaseInfo to open the purchase dialog, and back closes the connection and
 * returns to the info stage.
 */
package com.ralvelio.jqkpro.stagegame;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.actor.ChooseGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.actor.TextNoti;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.network.NetworkUtil;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.base.GameStage;
import com.ralvelio.jqkpro.statics.GameID;

public class MenuStage extends GameStage {
	private Image bkg,bgNoti,bgBottom;
	private MyButton btnMail, btnSetting, btnexit,btnLoa,btnGuide;
	private ScrollPane scrollPane;
	InfoPlayer info;
	public TextNoti textNoti;
	
	/**
	 * Atlas region names for the tiles. The array index is what the click handler maps to a game
	 * id, so the order must match that mapping.
	 */
	String[] mybtn = { "Tien_Len", "Phom", "samloc", "Poker", "Xi_to", "Lieng", "3Cay", "Mau_Binh", "Xocdia", "Chan" };

	public MenuStage(MainScreen screen) {
		super(screen);
		init();
		setPos();
		addAct();
		createScollPane2();
	}

	public void init() {
		bkg = new Image( ResourceManager.shared().bkgchung); 
		bgNoti = new Image(ResourceManager.shared().atlasThanbai.findRegion("khung_nen_loa"));
		bgBottom = new Image(  ResourceManager.shared().atlasThanbai.findRegion("lineNgang"));
		btnSetting = new MyButton( ResourceManager.shared().atlasThanbai.findRegion("caidat")) {
			@Override
			public void precessClicked() {
				if (!screen.dialogSetting.isShowing) {
					screen.dialogSetting.onShow();
				}
			}
		};
		btnGuide = new MyButton( ResourceManager.shared().atlasThanbai.findRegion("huongdan")) {
			@Override
			public void precessClicked() {
				if (!screen.dialogHuongDan.isShowing) {
					screen.dialogHuongDan.onShow();
			}
			}
		};
		btnMail = new MyButton( ResourceManager.shared().atlasThanbai.findRegion("tintucinfo")) {
			@Override
			public void precessClicked() {
				screen.dialogHomThu.onShow(BaseInfo.gI().allMess,null);
			}
		};
		btnexit = new MyButton( ResourceManager.shared().atlasThanbai.findRegion("backButton")) {
			@Override
			public void precessClicked() {
				screen.setStage(MainScreen.StateGame.INFO);
			}
		};
		btnLoa = new MyButton( ResourceManager.shared().atlasThanbai.findRegion("loa")) {
			@Override
			public void precessClicked() {
				
			}
		};
		textNoti = new TextNoti(this);
		
		
	}

	/**
	 * The top-bar buttons are 42 px wide and as tall as the notice strip, with 18 px margins. Back
	 * and mail sit on the left; settings and guide are placed inward from the right edge.
	 */
	public void setPos() {
		bkg.setSize(800, 480);
		bkg.setOrigin(400, 240);
		bgBottom.setSize(bkg.getWidth()-100, 7);
		btnLoa.setHeight(bgNoti.getHeight());
		textNoti.setText("");
		btnexit.setSize(42, bgNoti.getHeight());
		btnMail.setSize(btnexit.getWidth(),btnexit.getHeight());
		btnSetting.setSize(btnexit.getWidth(),btnexit.getHeight());
		btnGuide.setSize(btnexit.getWidth(),btnexit.getHeight());
		// The strip is shifted right by half the speaker width, and the speaker sits just left of
		// it. Together they span from 400 - (strip + speaker)/2 to 400 + (strip + speaker)/2, so
		// the pair is centered.
		bgNoti.setPosition(bkg.getX(Align.center) - bgNoti.getWidth()/2 + btnLoa.getWidth()/2, bkg.getY(Align.top) - bgNoti.getHeight() - 25);
		textNoti.setPosition(bgNoti.getX(), bgNoti.getY(Align.center) - textNoti.getHeight()/2);
		btnLoa.setPosition(bgNoti.getX() - btnLoa.getWidth(), bgNoti.getY());
		bgBottom.setPosition(bkg.getX(Align.center) - bgBottom.getWidth()/2, bkg.getY() + 50);
		btnexit.setPosition(bkg.getX() + 18, bgNoti.getY());
		btnMail.setPosition(btnexit.getX(Align.right) + 18,btnexit.getY());
		btnSetting.setPosition(bkg.getX(Align.right) - 18 - btnSetting.getWidth(),btnexit.getY());
		btnGuide.setPosition(btnSetting.getX() - 18 - btnGuide.getWidth(), btnexit.getY());
	}

	public void addAct() {
		addActor(bkg);
		addActor(bgNoti);
		addActor(bgBottom);
		addActor(textNoti);
		addActor(btnLoa);
		addActor(btnexit);
		addActor(btnMail);
		addActor(btnSetting);
		addActor(btnGuide);
		
	}

	private void createScollPane2() {
		Table table = new Table();
		// The table is padded by 20 with 20 px between cells, giving one cell per game.
		table.pad(20).defaults().expandY().space(20);
		for (int i = 0; i < mybtn.length; i++) {
			Group group = new Group();
			final Image imgGame = new Image(ResourceManager.shared().atlasThanbai.findRegion(mybtn[i]));
			imgGame.setScale(0.85f);
			// the button's name holds its index in mybtn
			final MyButton btnGame = new MyButton( ResourceManager.shared().atlasThanbai.findRegion("btn_trongsuot"), i + "") {
				@Override
				public void precessClicked() {
					// Indices 0–7 map to their game ids. Indices 8 and 9 leave gameID unchanged
					// and show a "coming soon" notice.
					if (Integer.parseInt(getName()) == 0) {
						screen.game.gameID = GameID.TLMN;
					}
					if (Integer.parseInt(getName()) == 1) {
						screen.game.gameID = GameID.PHOM;
					}
					if (Integer.parseInt(getName()) == 2) {
						screen.game.gameID = GameID.SAM;
					}
					if (Integer.parseInt(getName()) == 3) {
						screen.game.gameID = GameID.POKER;
					}
					if (Integer.parseInt(getName()) == 4) {
						screen.game.gameID = GameID.XITO;
					}
					if (Integer.parseInt(getName()) == 5) {
						screen.game.gameID = GameID.LIENG;
					}
					if (Integer.parseInt(getName()) == 6) {
						screen.game.gameID = GameID.BACAY;
					}
					if (Integer.parseInt(getName()) == 7) {
						screen.game.gameID = GameID.MAUBINH;
					}
					if (Integer.parseInt(getName()) == 8) {
						screen.dialogThongBao.onShow("Game chuẩn bị ra mắt");
					}
					if (Integer.parseInt(getName()) == 9) {
						screen.dialogThongBao.onShow("Game chuẩn bị ra mắt");
					}
					screen.dialogWaitting.onShow();
					screen.dialogWaitting.onShow();
					// Only indices 0–7 send the id. For 8 and 9 the waiting dialog just shown is
					// hidden again.
					if (Integer.parseInt(getName()) != 8 && Integer.parseInt(getName()) != 9) {
						SendData.onSendGameID((byte) screen.game.gameID);
					} else {
						screen.dialogWaitting.onHide();
					}
				}
			};
			// Taps on the artwork run the same handler as the button under it. The artwork is
			// scaled to 0.85 and raised 20 px above the button's center.
			imgGame.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					btnGame.precessClicked();
				}
			});
			
			btnGame.setPosition(0, 10);

			imgGame.setPosition(btnGame.getX(Align.center) - imgGame.getWidth() / 2, btnGame.getY(Align.center) - imgGame.getHeight() / 2 + 20);
			btnGame.addActor(imgGame);
			group.addActor(btnGame);
			group.setSize(btnGame.getWidth(), btnGame.getHeight());
			table.add(group);
		}
		scrollPane = new ScrollPane(table, ResourceManager.shared().skinThanbai);
		// Scrolling is enabled on both axes. The 800x350 pane is centered horizontally and placed
		// 20 px below the vertical center.
		scrollPane.setScrollingDisabled(false, false);
		scrollPane.setSize(800,350);
		scrollPane.setPosition(bkg.getX(Align.center) - scrollPane.getWidth()/2, bkg.getY(Align.center) - scrollPane.getHeight()/2 - 20);
		addActor(scrollPane);
	}

	private void createScollPane() {
		ChooseGame chooseGame = new ChooseGame(screen.game);
		chooseGame.setPosition(400 - chooseGame.getWidth() / 2 +  BaseInfo.screenX,
				240 - chooseGame.getHeight() / 2 -40);
		addActor(chooseGame);
		chooseGame.addB(this);
	}

	/**
	 * The flag is checked every frame. When it is set, the waiting dialog gives way to the
	 * purchase dialog with BaseInfo.gI().list, and the flag is cleared so the dialog opens only
	 * once.
	 */
	public void act(float delta) {
		super.act(delta);
		if (BaseInfo.gI().isInAppPurchase) {
			screen.dialogWaitting.onHide();
			screen.dialogInAppPurchase.onShow( BaseInfo.gI().list);
			BaseInfo.gI().isInAppPurchase = false;
		}
	}

	@Override
	public boolean keyDown(int keyCode) {
		// Back closes the connection and all dialogs before switching to the info stage. Returning
		// false leaves the event unhandled.
		if (keyCode == Keys.BACK) {
			NetworkUtil.GI().close();
			screen.disableAllDialog();
			screen.setStage(MainScreen.StateGame.INFO);
		}
		return false;
	}

	public void setNewInfo_user() {

	}

}
