/*
 * Builds the lobby stage shown after login and keeps it in step with the shared player data. The
 * screen holds player info (avatar, name, VIP stars, two balances), the room and quick-play
 * buttons, a row of shortcut buttons, a bottom bar for top-up and rewards, and a weekly ranking
 * panel that pages through eight games. The constructor must call init, then setPos, then addAct:
 * setPos reads sizes of actors made in init and creates the message badge and LevelVip, which
 * addAct then adds. MainScreen.igame picks the ranked game, and act polls the BaseInfo singleton
 * every frame. createTopGame rebuilds the list, either from a cached list on screen.game or after
 * SendData.onGetTopGame asks the server.
 */
package com.ralvelio.jqkpro.stagegame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.base.HttpImageNew;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.dialog.GroupNapTien;
import com.ralvelio.jqkpro.network.NetworkUtil;
import com.ralvelio.jqkpro.object.LevelVip;
import com.ralvelio.jqkpro.object.TopGame;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.screens.MainScreen.StateGame;
import com.ralvelio.jqkpro.stagegame.base.GameStage;
import com.ralvelio.jqkpro.statics.GameID;
import com.ralvelio.jqkpro.statics.Res;

import java.util.ArrayList;

public class InfoPlayer extends GameStage {

	private Image diemso;
	private Image xuFree;
	/**
	 * Medal overlays for the first three ranking rows. One instance each is reused by every
	 * createTopGame call, and adding an actor to a new Group removes it from its old parent, so
	 * the medals move into the new rows.
	 */
	Image top1 = new Image(ResourceManager.shared().atlasThanbai.findRegion("top1")),
			top2 = new Image(ResourceManager.shared().atlasThanbai.findRegion("top2")),
			top3 = new Image(ResourceManager.shared().atlasThanbai.findRegion("top3"));
	private Image bgXephang;
	private Image bgXephangtop;
	private Image bgBottomNgang;
	private Image bgBottomDoc;
	private Image bgBottomDoc2;
	private Image bkgNumMess;
	private Image khung_info;
	private Image logo, xu, avata;
	private MyButton btnChoingay, btnDoithuong;
	private Label lbl_xu_vip;
	private Label lbl_xu_free, username;
	private Label lblXephang, lblDoithuong, lblNapxu;
	private MyButton btnPhongfree, btnPhongVip;
	public MyButton btnBanbe;
	private MyButton btnCaidat, btnFanpage, btnSukien, btnTintuc;
	private MyButton btnNapxu;
	private MyButton btnBack;
	public MyButton next, back;
	private Label lblGameXH, lblNumMess;

	/**
	 * Ranking game names indexed by MainScreen.igame, 0 to 7. The order matches the switch cases
	 * in next and back.
	 */
	private String[] tengame = new String[] { "Tiến Lên MN", "Phỏm", "Poker",
			"Xì Tố", "Liêng", "Ba Cây", "Mậu Binh", "Sâm" };

	/**
	 * Row count of the ranking list last built by createTopGame.
	 */
	int size = 0;

	private LevelVip levelVip;

	private Image bgBottom;

	private Image bkg;
	private Image icon;
	/**
	 * Room type picked in this lobby. The VIP button sets it true and the free button sets it
	 * false, each before switching to the MENU stage.
	 */
	public static boolean isVip = true;
	/**
	 * Ranking list currently shown. createTopGame replaces it on each call.
	 */
	ScrollPane scrollPane;

	public InfoPlayer(MainScreen screen) {
		super(screen);
		init();
		setPos();
		addAct();
	}

	public void init() {
		// Created empty here and passed as-is to moibanbechoi by btnBanbe. Nothing in this class
		// adds to it.
		invitables = new ArrayList<String>();
		bkg = new Image(ResourceManager.shared().atlasThanbai.findRegion("back-Ground"));
		icon = new Image(ResourceManager.shared().atlasThanbai.findRegion("Icon Game"));
		bgBottom = new Image(ResourceManager.shared().atlasThanbai.findRegion("bgbotom"));
		bgBottomNgang = new Image(ResourceManager.shared().atlasThanbai.findRegion("lineNgang"));
		bgBottomDoc = new Image(ResourceManager.shared().atlasThanbai.findRegion("lineDoc2"));
		bgBottomDoc2 = new Image(ResourceManager.shared().atlasThanbai.findRegion("lineDoc2"));
		bgXephang = new Image(ResourceManager.shared().atlasThanbai.findRegion("bgbangxephang"));
		bgXephangtop = new Image(ResourceManager.shared().atlasThanbai.findRegion("titleBangxephang"));

		khung_info = new Image(ResourceManager.shared().atlasThanbai.findRegion("khung_avatarinfo"));

		lblGameXH = new Label("Tiến Lên MN ", ResourceManager.shared().lblStyleTahoma16);
		lblGameXH.setColor(Color.YELLOW);

		// khung top
		logo = new Image(ResourceManager.shared().atlasThanbai.findRegion("logoGame"));
		xu = new Image(ResourceManager.shared().atlasThanbai.findRegion("xuVip"));

		// Starts on the first built-in avatar until setNewInfo_user sets the player's own.
		avata = new Image(ResourceManager.shared().avatars[0]);
		xuFree = new Image(ResourceManager.shared().atlasThanbai.findRegion("Xu_Free_nho"));
		// Two pixels larger than the VIP coin icon so the two coin icons stacked in one column
		// look alike.
		xuFree.setSize(xu.getWidth() + 2, xu.getHeight() + 2);

		lbl_xu_free = new Label("200 Xu Free", ResourceManager.shared().lblStyleTahoma14);
		lbl_xu_vip = new Label("500 Xu VIP", ResourceManager.shared().lblStyleTahoma14);
		// Fixed 90 px width so the label box does not change when act swaps the placeholder text
		// for live balances.
		lbl_xu_vip.setSize(90, lbl_xu_free.getPrefHeight());
		lbl_xu_free.setSize(90, lbl_xu_free.getPrefHeight());

		lblXephang = new Label("XẾP HẠNG TUẦN", ResourceManager.shared().lblStyleTahoma16);

		username = new Label("Player", ResourceManager.shared().lblStyleTahoma16);
		lblNapxu = new Label("Nạp Xu", ResourceManager.shared().lblStyleTahoma18);
		lblDoithuong = new Label("Đổi Thưởng", ResourceManager.shared().lblStyleTahoma18);
		diemso = new Image(ResourceManager.shared().atlasThanbai.findRegion("diemso"));

		// Phòng

		btnChoingay = new MyButton("Chơi Ngay", ResourceManager.shared().atlasThanbai.findRegion("choingay")) {

			@Override
			public void precessClicked() {
				SendData.onChoingay();
			}
		};

		btnNapxu = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("btnNapxu")) {

			@Override
			public void precessClicked() {
				// Any value other than 10 opens the recharge dialog on the card tab. With 10, a
				// waiting dialog shows and the platform UI starts an in-app purchase; act later
				// hides the waiting dialog when BaseInfo.isInAppPurchase is set.
				if (BaseInfo.gI().isCharging != 10) {
					screen.dialogNapTien.onShow(GroupNapTien.TAB_THE_CAO);
				} else {
					screen.dialogWaitting.onShow();
					screen.game.ui.onShowInAppPurchase();
				}
			}
		};

		btnDoithuong = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("btnDoithuong")) {

			@Override
			public void precessClicked() {
				// The reward dialog opens only when both the gift list and the card list already
				// hold items. Otherwise gift info is requested from the server and no dialog opens
				// from this click.
				if (BaseInfo.gI().giftPhanQua.size() > 0
						&& BaseInfo.gI().giftTheCao.size() > 0) {
					screen.dialogDoiThuong.onShow();
					screen.dialogWaitting.onHide();
				} else {
					SendData.onGetInfoGift();
				}
			}

		};

		btnPhongfree = new MyButton("Phòng Free",
				ResourceManager.shared().atlasThanbai.findRegion("phongfree")) {

			@Override
			public void precessClicked() {
				// isVip is set before the stage change so the MENU stage can see which room type
				// was chosen.
				isVip = false;
				screen.dialogWaitting.onShow();
				screen.setStage(StateGame.MENU);
			}
		};

		btnPhongVip = new MyButton("Phòng Vip",
				ResourceManager.shared().atlasThanbai.findRegion("phongvip")) {

			@Override
			public void precessClicked() {
				isVip = true;
				screen.dialogWaitting.onShow();
				screen.setStage(StateGame.MENU);
				System.out.println(isVip);

			}
		};

		btnCaidat = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("caidat")) {

			@Override
			public void precessClicked() {
				screen.dialogSetting.onShow();
			}
		};

		btnBack = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("backButton")) {

			@Override
			public void precessClicked() {
				// Only when the confirm dialog ends with Res.onClickOk set does logout happen: the
				// ranking index is reset, the connection closed, and the login stage shown and
				// reset.
				screen.dialogConfirm.onShow("Bạn có muốn thoát game?", "THOÁT GAME", new ChildScrListener() {

					@Override
					public void onChildScrDismiss() {
						if (Res.onClickOk) {
							MainScreen.igame = 0;
							NetworkUtil.GI().close();
							screen.setStage(StateGame.LOGIN);
							screen.login.setLai();
						}
					}
				});
			}
		};

		btnFanpage = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("fanpage")) {

			@Override
			public void precessClicked() {
				// Opens the external page in the system browser via libGDX.
				Gdx.net.openURI("https://fanpage.example/game");
			}
		};

		btnSukien = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("event")) {

			@Override
			public void precessClicked() {
				// The notification tabs are rebuilt from the current BaseInfo.notifies each time,
				// before the dialog shows.
				screen.dialogNofify
						.createTabNoti(BaseInfo.gI().notifies);
				screen.dialogNofify.onShow();
			}
		};

		btnTintuc = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("tintucinfo")) {

			@Override
			public void precessClicked() {
				screen.dialogHomThu.onShow((BaseInfo.gI().allMess), null);

			}
		};

		btnBanbe = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("banbe")) {

			@Override
			public void precessClicked() {
				screen.game.ui.moibanbechoi(invitables);
			}
		};

		// The frame and the avatar under it both open the player-info dialog. The isShowing check
		// stops a second open while it is visible.
		khung_info.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if (!screen.dialogThongTin.isShowing) {
					screen.dialogThongTin.onShow(BaseInfo.gI().mainInfo);
				}
			}
		});

		avata.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if (!screen.dialogThongTin.isShowing) {
					screen.dialogThongTin.onShow(BaseInfo.gI().mainInfo);
				}
			}
		});
		// Tapping the name opens the rename dialog, again only if it is not already showing.
		username.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if (!screen.dialogDatTen.isShowing) {
					screen.dialogDatTen.onShow();
				}
			}
		});
		next = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("backXh")) {
			@Override
			public void precessClicked() {
				// 7 is the last index of tengame, so paging stops at the eighth game. The index
				// grows before the switch. Example: igame 2 becomes 3, the label reads "Xì Tố",
				// and a cached non-empty topXito rebuilds at once, while a null or empty one sends
				// a request for GameID.XITO.
				if (MainScreen.igame < 7) {
					// Both arrows are disabled before the index changes. createTopGame is the only
					// place in this class that enables them again.
					next.setDisabled(true);
					back.setDisabled(true);
					MainScreen.igame++;
					lblGameXH.setText(tengame[MainScreen.igame]);
					switch (MainScreen.igame) {
					case 0:
						if (screen.game.topTLMN != null
								&& screen.game.topTLMN.size() > 0) {
							createTopGame(screen.game.topTLMN);
						} else {
							SendData.onGetTopGame(GameID.TLMN);
						}
						break;
					case 1:
						if (screen.game.topPhom != null
								&& screen.game.topPhom.size() > 0) {
							createTopGame(screen.game.topPhom);
						} else {
							SendData.onGetTopGame(GameID.PHOM);
						}
						break;
					case 2:
						if (screen.game.topPoker != null
								&& screen.game.topPoker.size() > 0) {
							createTopGame(screen.game.topPoker);

						} else {
							SendData.onGetTopGame(GameID.POKER);
						}
						break;
					case 3:
						if (screen.game.topXito != null
								&& screen.game.topXito.size() > 0) {
							createTopGame(screen.game.topXito);
						} else {
							SendData.onGetTopGame(GameID.XITO);
						}
						break;
					case 4:
						if (screen.game.topLieng != null
								&& screen.game.topLieng.size() > 0) {
							createTopGame(screen.game.topLieng);
						} else {
							SendData.onGetTopGame(GameID.LIENG);
						}
						break;
					case 5:
						if (screen.game.topBacay != null
								&& screen.game.topBacay.size() > 0) {
							createTopGame(screen.game.topBacay);
						} else {
							SendData.onGetTopGame(GameID.BACAY);
						}
						break;
					case 6:
						if (screen.game.topMaubinh != null
								&& screen.game.topMaubinh.size() > 0) {
							createTopGame(screen.game.topMaubinh);
						} else {
							SendData.onGetTopGame(GameID.MAUBINH);
						}
						break;
					case 7:
						if (screen.game.topSam != null
								&& screen.game.topSam.size() > 0) {
							createTopGame(screen.game.topSam);
						} else {
							SendData.onGetTopGame(GameID.SAM);
						}
						break;
					}
				}

			}
		};

		back = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("backXh")) {

			@Override
			public void precessClicked() {
				// Mirrors next, with 0 as the lower bound. Example: igame 1 becomes 0 and shows
				// the TLMN list or requests it.
				if (MainScreen.igame > 0) {
					next.setDisabled(true);
					back.setDisabled(true);
					MainScreen.igame--;
					lblGameXH.setText(tengame[MainScreen.igame]);
					switch (MainScreen.igame) {
					case 0:
						if (screen.game.topTLMN != null
								&& screen.game.topTLMN.size() > 0) {
							createTopGame(screen.game.topTLMN);
						} else {
							SendData.onGetTopGame(GameID.TLMN);
						}
						break;
					case 1:
						if (screen.game.topPhom != null
								&& screen.game.topPhom.size() > 0) {
							createTopGame(screen.game.topPhom);
						} else {
							SendData.onGetTopGame(GameID.PHOM);
						}
						break;
					case 2:
						if (screen.game.topPoker != null
								&& screen.game.topPoker.size() > 0) {
							createTopGame(screen.game.topPoker);
						} else {
							SendData.onGetTopGame(GameID.POKER);
						}
						break;
					case 3:
						if (screen.game.topXito != null
								&& screen.game.topXito.size() > 0) {
							createTopGame(screen.game.topXito);
						} else {
							SendData.onGetTopGame(GameID.XITO);
						}
						break;
					case 4:
						if (screen.game.topLieng != null
								&& screen.game.topLieng.size() > 0) {
							createTopGame(screen.game.topLieng);
						} else {
							SendData.onGetTopGame(GameID.LIENG);
						}
						break;
					case 5:
						if (screen.game.topBacay != null
								&& screen.game.topBacay.size() > 0) {
							createTopGame(screen.game.topBacay);
						} else {
							SendData.onGetTopGame(GameID.BACAY);
						}
						break;
					case 6:
						if (screen.game.topMaubinh != null
								&& screen.game.topMaubinh.size() > 0) {
							createTopGame(screen.game.topMaubinh);
						} else {
							SendData.onGetTopGame(GameID.MAUBINH);
						}
						break;
					case 7:
						if (screen.game.topSam != null
								&& screen.game.topSam.size() > 0) {
							createTopGame(screen.game.topSam);
						} else {
							SendData.onGetTopGame(GameID.SAM);
						}
						break;
					}
				}
			}
		};

		// back uses the same arrow region as next, turned 180 degrees so it points the other way.
		back.setRotation(180);

	}

	/**
	 * Friend-invite list, assigned in init.
	 */
	private ArrayList<String> invitables;

	public void setPos() {

		// Layout uses an 800 by 480 canvas. Most positions chain from bkg, which is placed at
		// BaseInfo.screenX/Y below.
		bkg.setSize(800, 480);
		bkg.setOrigin(400, 240);

		bgBottom.setSize(bgBottom.getWidth(), bgBottom.getHeight());
		bgBottomNgang.setSize(bgBottom.getWidth(), bgBottomNgang.getHeight());
		// Both vertical dividers are two-thirds of the bottom bar's height.
		bgBottomDoc.setSize(bgBottomDoc.getWidth(),
				(bgBottom.getHeight() * 2 / 3));
		bgBottomDoc2.setSize(bgBottomDoc2.getWidth(),
				(bgBottom.getHeight() * 2 / 3));
		btnBack.setSize(42, 40);

		khung_info.setSize(95, 95);
		logo.setSize(logo.getWidth() - 20, logo.getHeight() - 30);
		username.setSize(105, username.getHeight());
		// khung nut other
		btnCaidat.setSize(btnTintuc.getWidth(), btnTintuc.getHeight());

		bgXephang.setSize(245, 215);
		bgXephangtop.setSize(243, 40);

		bkg.setPosition(BaseInfo.screenX, BaseInfo.screenY);
		icon.setPosition(bkg.getX(Align.center) - icon.getWidth() / 2 - 30, bkg.getY());
		bgBottom.setPosition(bkg.getX(), bkg.getY());
		bgBottomNgang.setPosition(bgBottom.getX(), bgBottom.getY(Align.top));
		khung_info.setPosition(bgBottom.getX() + 5, bgBottom.getY());
		avata.setSize(khung_info.getWidth(), khung_info.getHeight());
		avata.setPosition(khung_info.getX(), khung_info.getY());

		username.setPosition(khung_info.getX(Align.right) + 15, bgBottom.getY(Align.top) - username.getHeight() - 5);
		diemso.setPosition(username.getX(), bgBottom.getY() + 5);

		xu.setPosition(username.getX(Align.right) + 20, username.getY());
		lbl_xu_vip.setPosition(xu.getX(Align.right) + 5, xu.getY());

		xuFree.setPosition(xu.getX(), diemso.getY());
		lbl_xu_free.setPosition(xuFree.getX(Align.right) + 5, xuFree.getY());

		// Free room sits 25 px below the canvas centre, right of the icon. Quick play goes 30 px
		// above it and VIP room 30 px below it, both shifted 5 px right.
		btnPhongfree.setPosition(icon.getX(Align.right) + 10, bkg.getY(Align.center) - 25);

		btnChoingay.setPosition(btnPhongfree.getX() + 5, btnPhongfree.getY() + 30 + btnChoingay.getHeight());
		btnPhongVip.setPosition(btnPhongfree.getX() + 5, btnPhongfree.getY() - 30 - btnPhongVip.getHeight());

		// The shortcut row runs right to left from quick play's right edge, 10 px below the top.
		// Each next button steps left by its own height plus 19, so the spacing equals its width
		// only for square buttons.
		btnTintuc.setPosition(btnChoingay.getX(Align.right) - btnTintuc.getWidth(), bkg.getY(Align.top) - btnTintuc.getHeight() - 10);
		btnCaidat.setPosition(btnTintuc.getX() - btnCaidat.getHeight() - 19, btnTintuc.getY());
		btnFanpage.setPosition(btnCaidat.getX() - btnFanpage.getHeight() - 19, btnTintuc.getY());
		btnSukien.setPosition(btnFanpage.getX() - btnSukien.getHeight() - 19, btnTintuc.getY());
		// The back button is pinned to the left edge at the same height as the shortcut row.
		btnBack.setPosition(bkg.getX() + 10, btnTintuc.getY());

		// The ranking panel starts at the back button's x, just above the VIP room button.
		bgXephang.setPosition(btnBack.getX(), btnPhongVip.getY() + 5);
		bgXephangtop.setPosition(bgXephang.getX() + 1, bgXephang.getY(Align.top) - 2);
		lblXephang.setPosition(bgXephangtop.getX(Align.center) - lblXephang.getWidth() / 2 + 10, bgXephangtop.getY(Align.center) - lblXephang.getHeight() / 2 + 2);
		// The bottom bar's right-hand items run right to left from x = 800 minus a 10 px margin.
		// This x is absolute rather than taken from bkg; each item is centred on the bar's middle
		// height.
		lblDoithuong.setPosition(800 - lblDoithuong.getWidth() - 10, bgBottom.getY(Align.center) - lblDoithuong.getHeight() / 2);
		btnDoithuong.setPosition(lblDoithuong.getX() - btnDoithuong.getWidth() - 5, bgBottom.getY(Align.center) - btnDoithuong.getHeight() / 2);
		bgBottomDoc.setPosition(btnDoithuong.getX() - bgBottomDoc.getWidth() - 20, bgBottom.getY(Align.center) - bgBottomDoc.getHeight() / 2);
		lblNapxu.setPosition(bgBottomDoc.getX() - lblNapxu.getWidth() - 10, bgBottom.getY(Align.center) - lblNapxu.getHeight() / 2);
		btnNapxu.setPosition(lblNapxu.getX() - btnNapxu.getWidth() - 10, bgBottom.getY(Align.center) - btnNapxu.getHeight() / 2);
		bgBottomDoc2.setPosition(btnNapxu.getX() - bgBottomDoc2.getWidth() - 20, bgBottom.getY(Align.center) - bgBottomDoc2.getHeight() / 2);

		// The logo is centred over the ranking panel, just above its title strip.
		logo.setPosition(bgXephang.getX(Align.center) - logo.getWidth() / 2, bgXephangtop.getY(Align.top) - 12);
		lblGameXH.setSize(bgXephangtop.getWidth(), bgXephangtop.getHeight());
		lblGameXH.setAlignment(Align.center);
		lblGameXH.setPosition(bgXephangtop.getX(), bgXephangtop.getY() + 2);

		// The arrows sit 40 px in from each end of the title strip. next's offset uses back's
		// width because both come from the same region.
		back.setPosition(bgXephangtop.getX() + 40, bgXephangtop.getY(Align.center) - next.getHeight() / 2);
		next.setPosition(bgXephangtop.getX(Align.right) - 40 - back.getWidth(), bgXephangtop.getY(Align.center) - next.getHeight() / 2);

		// Placed by the same formula as btnFanpage, so with equal heights both share one slot;
		// moibanbe shows only one of them.
		btnBanbe.setPosition(btnCaidat.getX() - btnBanbe.getHeight() - 19, btnTintuc.getY());

		// The unread badge is created here rather than in init, so addAct must run after setPos.
		bkgNumMess = new Image(ResourceManager.shared().atlasThanbai.findRegion("timebaoxam"));
		bkgNumMess.setSize(25, 25);
		lblNumMess = new Label("1", ResourceManager.shared().lblStyleTahoma18);
		lblNumMess.setWidth(bkgNumMess.getWidth());
		lblNumMess.setAlignment(Align.center);
		// VIP stars at 70% scale, sitting just below the name. They are not touchable so they do
		// not catch taps, and start at zero until setNewInfo_user.
		levelVip = new LevelVip();
		levelVip.setScale(0.7f);
		levelVip.setTouchable(Touchable.disabled);
		levelVip.setNumStar(0);
		levelVip.setPosition(username.getX(), username.getY() - 15);

		// The badge overlaps the top-right corner of the news button. Both badge actors ignore
		// touches so taps still reach the button.
		bkgNumMess.setPosition(btnTintuc.getX() + btnTintuc.getWidth() - 15, btnTintuc.getY(Align.top) - 15);
		bkgNumMess.setTouchable(Touchable.disabled);
		lblNumMess.setPosition(bkgNumMess.getX(), bkgNumMess.getY() + 1);
		lblNumMess.setTouchable(Touchable.disabled);
	}

	public void addAct() {
		// Draw order follows add order. The avatar goes before its frame so the frame draws on
		// top, and the badge goes last so it covers the news button. The ranking pane added later
		// in createTopGame draws above all of these.
		addActor(bkg);
		addActor(icon);

		addActor(bgBottom);
		addActor(btnPhongfree);
		addActor(btnChoingay);
		addActor(btnPhongVip);

		addActor(btnTintuc);
		addActor(btnCaidat);
		addActor(btnFanpage);
		addActor(btnBanbe);
		addActor(btnSukien);
		addActor(btnBack);
		addActor(bgXephang);
		addActor(bgXephangtop);
		addActor(lblGameXH);
		addActor(back);
		addActor(next);
		addActor(logo);
		addActor(avata);
		addActor(khung_info);
		addActor(username);
		addActor(levelVip);
		addActor(diemso);

		addActor(xuFree);
		addActor(xu);
		addActor(lbl_xu_free);
		addActor(lbl_xu_vip);
		addActor(lblDoithuong);
		addActor(btnDoithuong);
		addActor(bgBottomDoc);
		addActor(lblNapxu);
		addActor(btnNapxu);
		addActor(bgBottomDoc2);

		addActor(bkgNumMess);
		addActor(lblNumMess);

	}

	/**
	 * Builds one Group per entry in a top-left-aligned Table inside a vertical ScrollPane over the
	 * ranking panel, then enables the arrows again. An empty list gives an empty table, but the
	 * arrows are still enabled.
	 */
	public void createTopGame(ArrayList<TopGame> listTop) {
		// The previous pane is removed through screen.game before a new one is built, so panes do
		// not pile up.
		if (scrollPane != null) {
			screen.game.removeActor(scrollPane);
		}
		size = listTop.size();
		// The title is set again from igame so it matches the list that is being built.
		lblGameXH.setText(tengame[MainScreen.igame]);
		Group[] grRow = new Group[listTop.size()];

		Table tb = new Table();
		tb.align(Align.topLeft);
		for (int i = 0; i < listTop.size(); i++) {
			final TopGame item = listTop.get(i);

			tb.row();

			grRow[i] = new Group();
			MyButton bkgRow;
			if (i < 3) {
				bkgRow = new MyButton("", ResourceManager.shared().atlasThanbai.findRegion("xephang1")) {

					@Override
					public void precessClicked() {
					}
				};
			} else {
				bkgRow = new MyButton("", ResourceManager.shared().atlasThanbai.findRegion("xephang1")) {

					@Override
					public void precessClicked() {
					}
				};
			}
			// Each row is the panel's width and 5 px taller than the row background region.
			bkgRow.setSize(bgXephang.getWidth(), (bkgRow.getHeight()) + 5);
			bkgRow.setPosition(4, 0);

			grRow[i].addActor(bkgRow);

			Label stt = new Label(i + 1 + "", ResourceManager.shared().lblStyleTahoma14);
			Label lblName = new Label(item.displayname + "", ResourceManager.shared().lblStyleTahoma14);
			// Names of 11 or more characters are cut to their first 8 plus "...". Example: a
			// 13-character name shows 8 characters and the dots, while a 10-character name shows
			// in full.
			if (item.displayname.length() >= 11) {
				lblName.setText(item.displayname.substring(0, 8) + "...");
			} else {
				lblName.setText(item.displayname);
			}
			stt.setAlignment(Align.center);
			stt.setSize(35, 35);
			stt.setPosition(0, 0);

			// avatar
			final Image img = new Image(ResourceManager.shared().avatars[i]);
			// An idAvata of -1 marks a custom picture. A non-empty linkAvatar is requested into
			// img by HttpImageNew; if that throws, or the link is empty, the first built-in avatar
			// is used. Any other idAvata indexes the built-in avatars directly.
			if (item.idAvata == -1) {
				if (!item.linkAvatar.equals("")) {
					img.setVisible(true);
					try {
						new HttpImageNew().requestAvata(null, item.linkAvatar,
								img, item.displayname);
					} catch (Exception e) {
						img.setDrawable(new TextureRegionDrawable(ResourceManager.shared().avatars[0]));
						e.printStackTrace();
					}
				} else {
					img.setVisible(true);
					img.setDrawable(new TextureRegionDrawable(ResourceManager.shared().avatars[0]));
				}

			} else {
				img.setVisible(true);
				img.setDrawable(new TextureRegionDrawable(
						ResourceManager.shared().avatars[item.idAvata]));
			}

			img.setSize(40, 40);
			// The avatar is vertically centred in the row, right after the 35 px rank number cell.
			img.setPosition(stt.getX(Align.right), bkgRow.getY(Align.center) - img.getHeight() / 2);

			lblName.setSize(90, 35);
			lblName.setAlignment(Align.left);
			lblName.setPosition(img.getX(Align.right) + 5, img.getY(Align.center) - lblName.getHeight() / 2);

			Image lineDoc = new Image(ResourceManager.shared().atlasThanbai.findRegion("lineDoc"));
			lineDoc.setPosition(lblName.getX(Align.right) + 10, bkgRow.getY());

			// The win figure is shown with a "B" suffix in a 60 px centred cell after the divider.
			Label lblMoney = new Label(item.win + "B", ResourceManager.shared().lblStyleTahoma14);
			lblMoney.setColor(Color.YELLOW);
			lblMoney.setSize(60, 35);
			lblMoney.setAlignment(Align.center);
			lblMoney.setPosition(lineDoc.getX(Align.right) + 5,
					bkgRow.getY(Align.center) - lblMoney.getHeight() / 2);

			grRow[i].addActor(stt);
			grRow[i].addActor(img);
			grRow[i].addActor(lblName);
			grRow[i].addActor(lineDoc);
			grRow[i].addActor(lblMoney);

			// Only rows 0 to 2 get the medal overlay, at (7, 5) over the rank number.
			if (i == 0) {
				grRow[i].addActor(top1);
				top1.setPosition(7, 5);
			}
			if (i == 1) {
				grRow[i].addActor(top2);
				top2.setPosition(7, 5);
			}
			if (i == 2) {
				grRow[i].addActor(top3);
				top3.setPosition(7, 5);
			}

			grRow[i].setSize(bkgRow.getWidth(), bkgRow.getHeight());
			tb.add(grRow[i]);
		}

		scrollPane = new ScrollPane(tb, ResourceManager.shared().skinThanbai);
		// Horizontal scrolling is off, so the list only scrolls vertically.
		scrollPane.setScrollingDisabled(true, false);
		// The pane matches the panel's width and the 215 px height set in setPos. It sits 3 px
		// left of centre and 2 px above the panel's bottom.
		scrollPane.setSize(bgXephang.getWidth(), 215);
		scrollPane.setPosition(bgXephang.getX(Align.center) - scrollPane.getWidth() / 2 - 3, bgXephang.getY() + 2);

		addActor(scrollPane);

		next.setDisabled(false);
		back.setDisabled(false);
	}

	/**
	 * Runs every frame. It mirrors balances, the purchase flag, the unread count and the reward
	 * switch from BaseInfo onto this stage.
	 */
	@Override
	public void act(float delta) {
		super.act(delta);
		// The text is compared before setText so the label is not reset every frame. The free
		// label shows chip and the VIP label shows money, each formatted by BaseInfo.formatMoney
		// with a unit suffix.
		if (!(lbl_xu_free.getText().toString()).equals(BaseInfo.formatMoney(BaseInfo
				.gI().mainInfo.chip) + " " + "Chip")) {
			lbl_xu_free.setText(BaseInfo.formatMoney(BaseInfo.gI().mainInfo.chip)
					+ " " + "Chip");
		}
		if (!(lbl_xu_vip.getText().toString()).equals(BaseInfo.formatMoney(BaseInfo
				.gI().mainInfo.money) + " " + "Xu")) {
			lbl_xu_vip.setText(BaseInfo.formatMoney(BaseInfo.gI().mainInfo.money)
					+ " " + "Xu");
		}

		// The flag is cleared after the purchase dialog opens, so the dialog shows once per flag
		// set.
		if (BaseInfo.gI().isInAppPurchase) {
			screen.dialogWaitting.onHide();
			screen.dialogInAppPurchase.onShow(BaseInfo.gI().list);
			BaseInfo.gI().isInAppPurchase = false;
		}
		// The badge is visible only while the unread count is above 0. Its text changes only when
		// the count changes.
		if (BaseInfo.gI().soTinNhan > 0) {
			bkgNumMess.setVisible(true);
			lblNumMess.setVisible(true);
			if (!lblNumMess.getText().toString()
					.equals(BaseInfo.gI().soTinNhan + "")) {
				lblNumMess.setText(BaseInfo.gI().soTinNhan + "");
			}
		} else {
			if (bkgNumMess.isVisible()) {
				bkgNumMess.setVisible(false);
			}
			if (lblNumMess.isVisible()) {
				lblNumMess.setVisible(false);
			}
		}
		// The reward button is hidden when isDoiThuong is 0 and shown for any other value.
		if (BaseInfo.gI().isDoiThuong == 0) {
			btnDoithuong.setVisible(false);
		} else {
			btnDoithuong.setVisible(true);
		}
	}

	@Override
	public boolean keyDown(int keyCode) {
		// Unlike btnBack, the Back key logs out at once with no confirmation. It also closes all
		// dialogs and resets the login layout. Other keys are ignored, and false is returned in
		// every case.
		if (keyCode == Keys.BACK) {
			MainScreen.igame = 0;
			NetworkUtil.GI().close();
			screen.disableAllDialog();
			screen.setStage(StateGame.LOGIN);
			screen.login.setLai();
			screen.login.setPosLai();

		}
		return false;
	}

	/**
	 * Updates the name and avatar from BaseInfo.mainInfo inside Gdx.app.postRunnable, so the actor
	 * changes run on the render thread at the next frame.
	 */
	public void setNewInfo_user() {
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				if (!BaseInfo.gI().mainInfo.displayname.equals("")) {
					// Display names of 9 or more characters are cut to their first 7 plus "...".
					// An empty display name falls back to nick.
					if (BaseInfo.gI().mainInfo.displayname.length() >= 9) {
						username.setText(BaseInfo.gI().mainInfo.displayname
								.substring(0, 7) + "...");
					} else {
						username.setText(BaseInfo.gI().mainInfo.displayname);
					}
				} else {
					username.setText(BaseInfo.gI().mainInfo.nick);
				}

				// Uses the same avatar rules as the ranking rows, with link_Avatar and nick from
				// the player's own info.
				if (BaseInfo.gI().mainInfo.idAvata == -1) {
					if (!BaseInfo.gI().mainInfo.link_Avatar.equals("")) {
						try {
							new HttpImageNew().requestAvata(null,
									BaseInfo.gI().mainInfo.link_Avatar, avata,
									BaseInfo.gI().mainInfo.nick);
						} catch (Exception e) {
							avata.setDrawable(new TextureRegionDrawable(
									ResourceManager.shared().avatars[0]));
							e.printStackTrace();
						}
					} else {
						avata.setDrawable(new TextureRegionDrawable(ResourceManager.shared().avatars[0]));
					}

				} else {
					avata.setDrawable(new TextureRegionDrawable(
							ResourceManager.shared().avatars[BaseInfo.gI().mainInfo.idAvata]));
				}

			}
		});
		// Runs on the calling thread at once, outside the posted runnable.
		levelVip.setNumStar(BaseInfo.gI().mainInfo.level_vip);
	}

	/**
	 * Shows the fanpage button only when the friends button is hidden, since both share one slot
	 * in the shortcut row.
	 */
	public void moibanbe() {
		if (btnBanbe.isVisible()) {
			btnFanpage.setVisible(false);
		} else {
			btnFanpage.setVisible(true);
		}
	}
}
