/*
 * Builds and fills a two-tab player profile panel that lives inside a dialog. initGroup creates
 * the shared background, two tab buttons and a back button that hides the dialog. The tab buttons
 * switch between a personal tab (avatar, name, ID, coins, chips, editable email and phone) and a
 * stats tab that holds a scrolling table of wins and losses per game. onShow must run after
 * initGroup, because it fills those existing actors from a MainInfo record and resets the view to
 * the personal tab. Email and phone edits are sent through SendData and then written into the
 * shared BaseInfo record.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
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
import com.ralvelio.jqkpro.object.LevelVip;
import com.ralvelio.jqkpro.object.MainInfo;
import com.ralvelio.jqkpro.screens.MainScreen.StateGame;
import com.ralvelio.jqkpro.statics.GameID;

/**
 * Constructor only calls the superclass; within the shown code the actor fields below are assigned
 * only in initGroup and its two init helpers.
 */
public class GroupThongTin extends BaseGroup {
	private Image bkg;
	private Group gr_canhan, gr_thongtin;
	private MyButton btnCanhan , btnThongtin;
	ScrollPane scrollPane;
	/**
	 * Replaced with a new pane each time onShow calls createScollThangthua.
	 */
	ScrollPane scrollThangthua;
	public Image khungavata, avata;
	public Label lblID, lblName, lblQuyenloi, lblXephang, lblEmail,
	lblSDT;
	private Label lblXu, lblChip;
	private Label lblBaner, lblBaner2;
	/**
	 * Star display whose count onShow derives from the player's exp.
	 */
	public LevelVip levelVip;
	private Image gioitinh;
	public Image nen_avata;
	private MyButton btnDoiten, btnChangPass, btnSuaAnh;
	private MyButton btnClose;
	private MyTextField txt_email, txt_sdt;
	private MyButton edit_email, edit_sdt;

	/**
	 * Frame and header strip of the stats tab, positioned relative to gr_thongtin's own bounds.
	 */
	Image bgTT, imgTT;

	public GroupThongTin(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	/**
	 * The player shown may be the local one or another; comparing mainInfo.nick with BaseInfo's
	 * own record decides whether the email and phone editors appear.
	 */
	public void onShow(MainInfo mainInfo) {

		gr_canhan.setVisible(true);
		gr_thongtin.setVisible(false);
		// A disabled tab button is the selected one, the same state btnCanhan's own click handler
		// sets.
		btnCanhan.setDisabled(true, true);
		btnThongtin.setDisabled(false, true);
		// The screen-state block below sets both buttons again. Net result: btnDoiten is visible
		// only in MENU, ROOM or INFO, and btnChangPass only in those states when isCharging is 2.
		if(mainInfo.nick.equals(BaseInfo.gI().mainInfo.nick) && BaseInfo.gI().isCharging == 2){
			btnChangPass.setVisible(true);
			btnDoiten.setVisible(true);
		} else {
			btnChangPass.setVisible(false);
			btnDoiten.setVisible(false);
		}

		// Outside these three states the rename, password and avatar buttons are hidden.
		if (mainGame.mainScreen.stateGame == StateGame.MENU || mainGame.mainScreen.stateGame == StateGame.ROOM || mainGame.mainScreen.stateGame == StateGame.INFO) {
			btnDoiten.setVisible(true);
			if (BaseInfo.gI().isCharging == 2) {
				btnChangPass.setVisible(true);
			}
			btnSuaAnh.setVisible(true);
		} else {
			btnDoiten.setVisible(false);
			btnChangPass.setVisible(false);
			btnSuaAnh.setVisible(false);
		}
		// The email and phone row is shown only on the local player's own profile.
		if(mainInfo.nick.equals(BaseInfo.gI().mainInfo.nick)) {
			lblEmail.setVisible(true);
			lblSDT.setVisible(true);
			txt_email.setVisible(true);
			txt_sdt.setVisible(true);
			edit_email.setVisible(true);
			edit_sdt.setVisible(true);	

		} else {
			lblEmail.setVisible(false);
			lblSDT.setVisible(false);
			txt_email.setVisible(false);
			txt_sdt.setVisible(false);
			edit_email.setVisible(false);
			edit_sdt.setVisible(false);	
		} 
		btnCanhan.setDisabled(true, Color.WHITE);

		// idAvata -1 means the picture comes from link_Avatar. An empty link, or an exception from
		// requestAvata, falls back to the first built-in avatar. Any other value is used directly
		// as an index into ResourceManager's avatars.
		if (mainInfo.idAvata == -1) {
			if (!mainInfo.link_Avatar.equals(""))
				{
				avata.setVisible(true);
				try {

					new HttpImageNew().requestAvata(null, mainInfo.link_Avatar, avata, mainInfo.nick);
				} catch (Exception e) {
					avata.setDrawable(new TextureRegionDrawable(ResourceManager.shared().avatars[0]));
					e.printStackTrace();
				}
			} else
				{
				avata.setVisible(true);
				avata.setDrawable(new TextureRegionDrawable(ResourceManager.shared().avatars[0]));
			}
		} else {
			avata.setVisible(true);
			avata.setDrawable(new TextureRegionDrawable(ResourceManager.shared().avatars[mainInfo.idAvata]));
		}

		// Exp maps to 0–5 stars with thresholds 10, 100, 300, 10000 and 100000. For example, exp
		// 250 falls in [100, 300) and gets 2 stars, while exp 100000 or more gets 5.
		if(mainInfo.exp < 10 ){
			levelVip.setNumStar(0);
		} else if(mainInfo.exp >= 10  && mainInfo.exp< 100) {
			levelVip.setNumStar(1);
		} else if(mainInfo.exp >= 100  && mainInfo.exp < 300) {
			levelVip.setNumStar(2);
		} else if(mainInfo.exp >= 300  && mainInfo.exp<  10000) {
			levelVip.setNumStar(3);
		} else if(mainInfo.exp >= 10000  && mainInfo.exp< 100000) {
			levelVip.setNumStar(4);
		} else if(mainInfo.exp >= 100000) {
			levelVip.setNumStar(5);
		}
		
		String name;
		// Names longer than 20 characters keep their first 20 plus "...", so a 25-character name
		// shows as 23 characters.
		if (mainInfo.displayname.length() > 20)
			name = mainInfo.displayname.substring(0, 20) + "...";
		else
			name = mainInfo.displayname;
		lblName.setText("Tên: " + name);
		lblID.setText("ID: " + mainInfo.userID);
		// Rebuilds the stats rows from the comma-separated win and loss strings in the record.
		createScollThangthua(mainInfo.soLanThang, mainInfo.soLanThua);

		lblXu.setText("Xu: " + BaseInfo.formatMoney(mainInfo.money));
		lblChip.setText("Chip: " + BaseInfo.formatMoney(mainInfo.chip));
		lblQuyenloi.setText("Quyền lợi: ");
		lblXephang.setText("Xếp hạng: ");
		// These fields are filled from the local player's record even when another player is
		// shown; in that case the block above has hidden them.
		txt_sdt.setText(BaseInfo.gI().mainInfo.phoneNumber);
		txt_email.setText(BaseInfo.gI().mainInfo.email);
		
		// A gioitinh of 0 selects the "nu" region; any other value selects "nam".
		if(mainInfo.gioitinh==0)
			gioitinh.setDrawable(new TextureRegionDrawable( ResourceManager.shared().atlasThanbai.findRegion("nu")));
		else 
			gioitinh.setDrawable(new TextureRegionDrawable( ResourceManager.shared().atlasThanbai.findRegion("nam")));
	}

	@Override
	public void initGroup() {
		Image img_bkg = new Image(ResourceManager.shared().bkgchung);
		addActor(img_bkg);

		bkg = new Image(ResourceManager.shared().atlasThanbai.findRegion("bgInfo"));
		bkg.setY(-25);
		addActor(bkg);
		setSize(bkg.getWidth(), bkg.getHeight());

		// Vertical divider centered on bkg and standing on its top edge; the two tab buttons are
		// placed on either side of it further down.
		Image img = new Image(
				ResourceManager.shared().skinThanbai.getDrawable("lineDoc2"));
		img.setHeight(45);
		img.setPosition(bkg.getX(Align.center) - img.getWidth() / 2,
				bkg.getY(Align.top));
		addActor(img);

		// Centre origin, so any scale or rotation applied to the group pivots around its middle.
		setOrigin(getWidth()/2, getHeight()/2);
		img_bkg.setPosition(getWidth()/2 - img_bkg.getWidth()/2, getHeight()/2 - img_bkg.getHeight()/2);

		gr_canhan = new Group(); gr_thongtin = new Group();
		// Each tab button disables itself to show it is selected, enables the other and swaps
		// which content group is visible. setImgDisable gives the selected look the "btnRed"
		// region.
		btnCanhan = new MyButton("Cá nhân", ResourceManager.shared().atlasThanbai.findRegion("btnRed2"),18) {			
			@Override
			public void precessClicked() {
				btnCanhan.setDisabled(true, true);
				btnThongtin.setDisabled(false, true);
				gr_canhan.setVisible(true);
				gr_thongtin.setVisible(false);
				btnCanhan.setDisabled(true, Color.WHITE);
			}
		};
		btnCanhan.setImgDisable(new TextureRegionDrawable(ResourceManager
				.shared().atlasThanbai.findRegion("btnRed")));
		addActor(btnCanhan);

		btnThongtin = new MyButton("Thông tin", ResourceManager
				.shared().atlasThanbai.findRegion("btnRed2"),18) {
			@Override
			public void precessClicked() {
				btnCanhan.setDisabled(false, true);
				btnThongtin.setDisabled(true, true);
				gr_canhan.setVisible(false);
				gr_thongtin.setVisible(true);
				btnThongtin.setDisabled(true, Color.WHITE);
			}
		};
		btnThongtin.setImgDisable(new TextureRegionDrawable(ResourceManager
				.shared().atlasThanbai.findRegion("btnRed")));
		addActor(btnThongtin);

		// Cá nhân sits flush to the left of the divider, Thông tin starts at its right edge.
		btnCanhan.setPosition(img.getX() - btnCanhan.getWidth(), img.getY());
		btnThongtin.setPosition(img.getX(Align.right), img.getY());

		btnClose = new MyButton(ResourceManager.shared().atlasThanbai
				.findRegion("backButton")) {
			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		// Inset 5 from the top-left corner of the full-screen background image.
		btnClose.setPosition(img_bkg.getX()+5, img_bkg.getY() + img_bkg.getHeight() - btnClose.getHeight() - 5);
		addActor(btnClose);

		// The content groups are added after the buttons so they draw above them; their helpers
		// run afterwards because they position against bkg.
		addActor(gr_canhan);
		addActor(gr_thongtin);
		initGroupCanhan();
		initGroupThongtin();

	}

	/**
	 * Builds the personal tab. Its positions chain from khungavata, which is placed relative to
	 * bkg, so moving the frame moves the whole layout.
	 */
	private void initGroupCanhan() {
		gr_canhan.setSize(bkg.getWidth(), 275);
		gr_canhan.setPosition(bkg.getX(), bkg.getY(Align.center) - gr_canhan.getHeight()/2+5);

		khungavata = new Image(ResourceManager.shared().skinThanbai.getDrawable("bkg_avata"));
		gioitinh = new Image(ResourceManager.shared().skinThanbai.getDrawable("nam"));
		khungavata.setSize(123, 123);

		avata = new Image(ResourceManager.shared().avatars[0]);
		// Avatar is 10 smaller than its 123 frame, giving 113, and is centred further down, which
		// leaves a 5-pixel margin on each side.
		avata.setSize(khungavata.getWidth()-10,khungavata.getHeight()-10);

		lblName = new Label("", ResourceManager.shared().lblStyleTahoma20);
		lblName.setSize(200, 25);
		lblName.setColor(Color.WHITE);
		// Tapping the name opens the rename dialog only in MENU or ROOM, and in those states hides
		// this dialog even when the rename dialog was already open.
		lblName.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if(mainGame.mainScreen.stateGame == StateGame.MENU || mainGame.mainScreen.stateGame == StateGame.ROOM) {
					if(!mainGame.mainScreen.dialogDatTen.isShowing)
						mainGame.mainScreen.dialogDatTen.onShow();
					dialog.onHide();
				}
			}
		});
		// Hides mainScreen's dialogThongTin rather than the dialog passed to this group, then
		// opens the rename dialog unless it is already showing.
		btnDoiten = new MyButton("Đổi tên", ResourceManager.shared().atlasThanbai
				.findRegion("btnGreen"),14) {
			@Override
			public void precessClicked() {
				mainGame.mainScreen.dialogThongTin.onHide();
				if(!mainGame.mainScreen.dialogDatTen.isShowing)
					mainGame.mainScreen.dialogDatTen.onShow();
			}
		};

		lblXu = new Label("", ResourceManager.shared().lblStyleTahoma20);
		lblXu.setColor(Color.YELLOW);
		lblChip = new Label("", ResourceManager.shared().lblStyleTahoma20);
		lblChip.setColor(Color.YELLOW);

		Image img_xu = new Image(ResourceManager.shared().atlasThanbai
				.findRegion("xu_vip"));
		Image img_chip = new Image(ResourceManager.shared().atlasThanbai
				.findRegion("xu_free"));

		btnChangPass = new MyButton("Đổi mật khẩu", ResourceManager.shared().atlasThanbai
				.findRegion("btnBlue"),14) {
			@Override
			public void precessClicked() {
				// Repeats the same three-state check that onShow uses for visibility.
				if (mainGame.mainScreen.stateGame == StateGame.MENU
						|| mainGame.mainScreen.stateGame == StateGame.ROOM
						|| mainGame.mainScreen.stateGame == StateGame.INFO) {
					mainGame.mainScreen.dialogChangePass.onShow();
				}
			}
		};
		btnSuaAnh = new MyButton("Đổi avatar", ResourceManager.shared().atlasThanbai
				.findRegion("btnBlue"),14) {
			@Override
			public void precessClicked() {
				if (mainGame.mainScreen.stateGame == StateGame.MENU
						|| mainGame.mainScreen.stateGame == StateGame.ROOM || mainGame.mainScreen.stateGame == StateGame.INFO) {
					// The avatar dialog opens and this dialog hides only when the avatar dialog is
					// not already showing; otherwise the click does nothing.
					if(!mainGame.mainScreen.dialogAvatar.isShowing) {
						mainGame.mainScreen.dialogAvatar.onShow();
						dialog.onHide();
					}
				}
			}
		};


		lblID = new Label("", ResourceManager.shared().lblStyleTahoma20);
		lblID.setColor(Color.WHITE);
		lblXephang = new Label("", ResourceManager.shared().lblStyleTahoma20);

		lblXephang.setColor(Color.WHITE);
		lblQuyenloi = new Label("", ResourceManager.shared().lblStyleTahoma20);
		lblQuyenloi.setColor(Color.WHITE);
		
		levelVip = new LevelVip();

		lblEmail = new Label("Email: ", ResourceManager.shared().lblStyleTahoma20);
		lblSDT = new Label("SĐT: ", ResourceManager.shared().lblStyleTahoma20);
		txt_email = new MyTextField("", ResourceManager.shared().txtStyleLogin);	
		txt_email.setSize(250, 41);
		// Tapping attaches the on-screen keyboard, binds it to txt_email and shows it with a
		// "Done" key; the dismiss callback does nothing.
		txt_email.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				mainGame.mainScreen.keyboard.onAddKeyBoard();
				mainGame.mainScreen.keyboard.onSetTextField(txt_email, true, "");
				mainGame.mainScreen.keyboard.onShow("Done", true, GroupThongTin.this, true, new ChildScrListener() {

					@Override
					public void onChildScrDismiss() {
					}
				});
			}
		});

		txt_sdt = new MyTextField("", ResourceManager.shared().txtStyleLogin);
		txt_sdt.setSize(250, 41);
		// phone field accepts digits only
		txt_sdt.setTextFieldFilter(new MyTextField.TextFieldFilter() {	
			@Override
			public boolean acceptChar(MyTextField textField, char key) {
				return ('0' <= key && key <= '9');
			}
		});
		// Same keyboard flow as the email field, bound to txt_sdt.
		txt_sdt.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				mainGame.mainScreen.keyboard.onAddKeyBoard();
				mainGame.mainScreen.keyboard.onSetTextField(txt_sdt, true, "");
				mainGame.mainScreen.keyboard.onShow("Done", true, GroupThongTin.this, true, new ChildScrListener() {

					@Override
					public void onChildScrDismiss() {
					}
				});
			}
		});

		// Sends an update only when the text differs from the stored email. The new email goes
		// with the stored phone unchanged, and the local record is updated right after sending.
		edit_email = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("edit-mail")) {

			@Override
			public void precessClicked() {
				if(txt_email.getText().equals(BaseInfo.gI().mainInfo.email))
					return;
				SendData.onUpdateProfile(txt_email.getText(), BaseInfo.gI().mainInfo.phoneNumber);
				BaseInfo.gI().mainInfo.email = txt_email.getText();
			}

		};

		edit_sdt = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("edit-phone")) {

			@Override
			public void precessClicked() {
				// Because the filter admits only digits, the length check is the whole validation.
				// For example, 10–12 digits are sent, while 9 digits shows the error dialog and
				// sends nothing.
				if(txt_sdt.getText().equals(BaseInfo.gI().mainInfo.phoneNumber))
					return;
				else {
					if(txt_sdt.getText().length() == 10 || txt_sdt.getText().length() == 11 || txt_sdt.getText().length() == 12) {
						// The stored email is sent unchanged alongside the new phone number.
						SendData.onUpdateProfile(BaseInfo.gI().mainInfo.email, txt_sdt.getText());
						BaseInfo.gI().mainInfo.phoneNumber = txt_sdt.getText();
					} else 
						mainGame.mainScreen.dialogThongBao.onShow("Số điện thoại không đúng");
				}

			}
		};


		btnDoiten.setYlabel(-5);
		btnChangPass.setYlabel(-5);
		btnSuaAnh.setYlabel(-5);
		// Frame sits 58 right of bkg's left edge, with its top 90 below bkg's top.
		khungavata.setPosition(bkg.getX()+58, bkg.getY(Align.top)-90 - khungavata.getHeight());
		avata.setPosition(khungavata.getX()+khungavata.getWidth()/2-avata.getWidth()/2, khungavata.getY()+khungavata.getHeight()/2-avata.getHeight()/2);
		gioitinh.setPosition(avata.getX(Align.right) - gioitinh.getWidth()-2, avata.getY(Align.top) - 2-gioitinh.getHeight());
		btnSuaAnh.setPosition(khungavata.getX()-7, khungavata.getY()-btnSuaAnh.getHeight()-10);
		// The avatar, password and rename buttons stack downward under the frame with 10, 7 and 7
		// pixel gaps.
		btnChangPass.setPosition(btnSuaAnh.getX(), btnSuaAnh.getY()-btnSuaAnh.getHeight()-7);
		btnDoiten.setPosition(btnSuaAnh.getX(), btnChangPass.getY()-btnChangPass.getHeight()-7);

		// Text rows hang below lblName: ID 30 down, Xu 40 below ID, Chip 40 below Xu, Email 65
		// below Chip and SĐT 50 below Email.
		lblName.setPosition(khungavata.getX() + khungavata.getWidth()+25, khungavata.getY() + khungavata.getHeight()-25);
		lblID.setPosition(lblName.getX(),lblName.getY()-30);
		
		lblXephang.setPosition(lblID.getX(), lblID.getY()-35);
		// Depends on lblXephang's position set on the line above.
		levelVip.setPosition(lblXephang.getX()+100, lblXephang.getY()+lblXephang.getHeight()/2-levelVip.getHeight()/2);
		
		lblXu.setPosition(lblID.getX(), lblID.getY() - 40);
		lblChip.setPosition(lblXu.getX(), lblXu.getY() - 40);
		lblEmail.setPosition(lblChip.getX(), lblChip.getY()-65);
		lblSDT.setPosition(lblEmail.getX(), lblEmail.getY()-50);
		// Text fields sit 60 right of and 10 below their labels; each edit button is 5 right of
		// its field and vertically centred on it.
		txt_email.setPosition(lblEmail.getX()+60, lblEmail.getY()-10);
		txt_sdt.setPosition(txt_email.getX(),lblSDT.getY()-10);
		edit_email.setPosition(txt_email.getX()+txt_email.getWidth()+5, txt_email.getY()+txt_email.getHeight()/2-edit_email.getHeight()/2);
		edit_sdt.setPosition(edit_email.getX(), txt_sdt.getY()+txt_sdt.getHeight()/2-edit_sdt.getHeight()/2);
		lblQuyenloi.setPosition(lblXephang.getX(), lblXephang.getY() - 105);

		// Coin icons sit 5 left of their amount labels and 12 lower.
		img_xu.setPosition(lblXu.getX() - img_xu.getWidth() - 5,
				lblXu.getY() - 12);
		img_chip.setPosition(lblChip.getX() - img_chip.getWidth() - 5,
				lblChip.getY() - 12);

		// Add order sets draw order: avata after khungavata draws over the frame, and gioitinh
		// after avata overlays its top-right corner.
		gr_canhan.addActor(khungavata);
		gr_canhan.addActor(lblXu);
		gr_canhan.addActor(lblChip);
		gr_canhan.addActor(avata);
		gr_canhan.addActor(gioitinh);
		gr_canhan.addActor(lblName);
		gr_canhan.addActor(btnChangPass);
		gr_canhan.addActor(btnSuaAnh);
		gr_canhan.addActor(btnDoiten);

		gr_canhan.addActor(lblID);
		gr_canhan.addActor(lblEmail);
		gr_canhan.addActor(lblSDT);
		gr_canhan.addActor(txt_email);
		gr_canhan.addActor(txt_sdt);
		gr_canhan.addActor(edit_email);
		gr_canhan.addActor(edit_sdt);
	}

	/**
	 * Builds only the static frame and header of the stats tab; rows come later from
	 * createScollThangthua.
	 */
	private void initGroupThongtin() {
		bgTT = new Image(ResourceManager.shared().atlasThanbai.findRegion("khung2"));
		imgTT = new Image(ResourceManager.shared().atlasThanbai.findRegion("bgle2"));
		gr_thongtin.setSize(bkg.getWidth(), bkg.getHeight());
		// Computed while gr_thongtin is still at its default position, so getX(Align.center) is
		// half its width, the local centre. Moving the group later carries the children with it.
		bgTT.setPosition(
				gr_thongtin.getX(Align.center) - bgTT.getWidth() / 2-2,
				gr_thongtin.getY(Align.center) - bgTT.getHeight() / 2-2);
		imgTT.setPosition(bgTT.getX() + 15, bgTT.getY(Align.top)- imgTT.getHeight()-10);

		lblBaner = new Label("Game", ResourceManager.shared().lblStyleTahoma20);
		lblBaner2 = new Label(" Thắng / Thua",
				ResourceManager.shared().lblStyleTahoma20);
		lblBaner.setAlignment(Align.center);
		lblBaner.setColor(Color.GRAY);
		lblBaner2.setColor(Color.WHITE);
		// Header columns each take half the frame width, and lblBaner2 starts at lblBaner's right
		// edge.
		lblBaner.setWidth(bgTT.getWidth() / 2);
		lblBaner2.setWidth(bgTT.getWidth() / 2);
		lblBaner.setPosition(imgTT.getX(), imgTT.getY(Align.center) - lblBaner.getHeight()/2);
		lblBaner2.setPosition(lblBaner.getX(Align.right),
				imgTT.getY(Align.center) - lblBaner.getHeight()/2);

		gr_thongtin.addActor(bgTT);
		gr_thongtin.addActor(imgTT);
		gr_thongtin.addActor(lblBaner);
		gr_thongtin.addActor(lblBaner2);
		gr_thongtin.setPosition(bkg.getX(), bkg.getY());
	}

	/**
	 * The two strings are comma-separated lists paired by index, each entry of the form given on
	 * InfoThangthua. Each pair becomes one table row, and the game name comes from the win entry
	 * only.
	 */
	private void createScollThangthua(String thang, String thua) {
		mainGame.removeActor(scrollThangthua);
		String[] listThang = thang.split(",");
		String[] listThua = thua.split(",");

		Table table = new Table();
		table.pad(0).defaults().expandY().space(2);
		// An exception in any row, such as a non-numeric id, a missing "-" or a shorter loss list,
		// is printed and stops further rows. Rows already added stay in the table.
		try {
			for (int i = 0; i < listThang.length; i++) {
				InfoThangthua info = new InfoThangthua();
				info.setInfo(listThang[i], listThua[i]);
				table.row();
				Group group = new Group();

				Image imgLe = new Image(
						ResourceManager.shared().atlasThanbai.findRegion("bgle2"));
				Image imgChan = new Image(ResourceManager.shared().atlasThanbai.findRegion("bgChan2"));

				// imgLe is narrowed by 4 here and also sets the size of every row group, even rows
				// that draw imgChan.
				imgLe.setSize(imgLe.getWidth()-4, imgLe.getHeight());
				Label namegame = new Label("TLMN",
						ResourceManager.shared().lblStyleTahoma20);
				Label lblinfo = new Label("1/1",
						ResourceManager.shared().lblStyleTahoma20);
				lblinfo.setWidth(200);
				lblinfo.setAlignment(Align.center);
				lblinfo.setColor(Color.WHITE);
				namegame.setText(info.namegame);
				namegame.setColor(Color.GRAY);
				lblinfo.setText(info.infoThangthua);
				namegame.setPosition(120, 10);
				// Row index 4 puts its count 5 pixels further left than the others (275 instead of
				// 280).
				if (i == 4) {
					lblinfo.setPosition(275, 10);
				} else {
					lblinfo.setPosition(280, 10);
				}
				// Odd rows use bgle2 and even rows use bgChan2, giving alternating stripes.
				if (i % 2 == 1) {
					group.addActor(imgLe);
				} else {
					group.addActor(imgChan);
				}
				group.addActor(namegame);
				group.addActor(lblinfo);
				group.setSize(imgLe.getWidth(), imgLe.getHeight()-5);
				table.add(group);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		scrollThangthua = new ScrollPane(table, ResourceManager.shared().skinThanbai);
		// Only vertical scrolling is enabled.
		scrollThangthua
		.setScrollingDisabled(true, false);

		// Pane sits at (1, 19) inside gr_thongtin and is 92 shorter than the group.
		scrollThangthua.setPosition(1, 19);
		scrollThangthua.setSize(gr_thongtin.getWidth(), gr_thongtin.getHeight()-92);
		
		
		gr_thongtin.addActor(scrollThangthua);

		
	}

		
	// entries have the form "gameId-count"
	class InfoThangthua {
		/**
		 * namegame is the label derived from the game id; infoThangthua is the "wins / losses"
		 * text.
		 */
		String namegame, infoThangthua;

		public InfoThangthua() {

		}

		/**
		 * Parses the id before the "-" with Integer.parseInt, so a non-numeric id throws into the
		 * caller's catch. For example, counts 12 and 5 give "12 / 5", and for BACAY "  12 / 5".
		 */
		public void setInfo(String thang, String thua) {
			int idGame = Integer.parseInt(thang.split("-")[0]);
			// Kept as the label for any id not matched in the switch.
			namegame = "Game";
			switch (idGame) {
			case GameID.PHOM:
				namegame = "Phỏm";
				break;
			case GameID.TLMN:
				namegame = "Tiến lên";
				break;
			case GameID.XITO:
				namegame = "Xì tố";
				break;
			case GameID.MAUBINH:
				namegame = "Mậu binh";
				break;
			case GameID.BACAY:
				namegame = "Ba cây";
				infoThangthua =  " " + thang.split("-")[1] + " / " + thua.split("-")[1];
				break;
			case GameID.LIENG:
				namegame = "Liêng";
				break;
			case GameID.SAM:
				namegame = "Sâm";
				break;
			case GameID.POKER:
				namegame = "Poker";
				break;
			}
			// This runs after the switch and always sets the text, so the text set in the BACAY case is
			// replaced here. BACAY gets two leading spaces and every other id gets none.
			if(idGame == GameID.BACAY ) {
				infoThangthua =  "  " + thang.split("-")[1] + " / " + thua.split("-")[1];
			} else 
				infoThangthua = thang.split("-")[1] + " / " + thua.split("-")[1];
		}
	}

}
