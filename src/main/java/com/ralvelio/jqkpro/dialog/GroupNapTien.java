/*
 * Builds a scene2d panel with a row of up to six tab buttons, each of which shows one of six
 * content groups and hides the rest. The six groups are a card form that sends a PAYCARD message,
 * fixed and server-listed SMS offers, a form that sends Xu to another user ID, and the Xu-to-Chip
 * and Chip-to-Xu exchange forms, plus a GroupInapp pane. initGroup must run first: it lays out the
 * header, records the six tab slots in vector2s and calls each init* builder. onShow(tab) then
 * reads rates, balances and flags from BaseInfo.gI(), decides through isTab which tabs exist,
 * refreshes every form, and calls hideTab to pack the visible tab buttons from the left. Each
 * slider and its text field are kept in step by change listeners, and each confirm button
 * validates its input and checks the balance before calling SendData or the network.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.component.MyList;
import com.ralvelio.jqkpro.component.MySelectBox;
import com.ralvelio.jqkpro.component.MyTextField;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.network.NetworkUtil;
import com.ralvelio.jqkpro.object.SMS9029;
import com.ralvelio.jqkpro.object.TyGia;
import com.ralvelio.jqkpro.statics.CMDClient;
import com.ralvelio.jqkpro.statics.Res;

import java.util.ArrayList;

/**
 * Every widget is a field because the tab handlers, onShow and the confirm buttons are built in
 * different init methods but read and reset one another's widgets.
 */
public class GroupNapTien extends BaseGroup {
	/**
	 * Five vertical dividers, one at the right edge of each of the first five tab buttons, each as
	 * tall as the tab bar.
	 */
	private Image line[];
	private Image bgTop, bgtop2;
	private Image bkg_menhgia;
	private Image bkg;
	private Label title;
	private Label note;
	private MyButton btnClose;
	private MyButton btn_thecao;
	private MyButton btn_napSMS, btn_inapp;
	private Group gr_napSMS, gr_nap_nick_khac, gr_thecao, gr_menh_gia,
			gr_doixu_sangchip, gr_doi_chip_sang_xu;
	private MyButton btn_nap_xu_sang_nick_khac, btn_doixu_sangchip,
			btn_doi_chip_sang_xu;
	/**
	 * Highlight bar that the tab handlers slide under the selected tab button. initGroup sets its
	 * width to one tab width and places it under the first slot.
	 */
	private Image imgNhon;
	private Label lblID, lblSoXuchuyennickkhac;
	private MyTextField txtsoXu, txtID;
	private MyButton btnNapxu_nickkhac, btn_tuchoi_napnickkhac;

	private MyTextField txtDoichip;
	private MyButton btnTuchoi_chipsangxu;
	private MyButton btnDoichipsangxu;
	private Label lbl_soxu_canchuyen;
	private Label lbl_sochip_canchuyen;
	private MyTextField txtDoixu;
	MyTextField txtSeri, txtMaThe;
	private MySelectBox<String> dropdown;
	private Label lblMenhGia;
	private Label the_10k, the_20k, the_50k, the_100k, the_200k, the_300k,
			the_500k;
	/**
	 * Index of the selected network in dropdown, sent as the card type. It stays 0 until the
	 * dropdown fires a change, and 0 matches the first item.
	 */
	private int type = 0;
	private MyButton btnDoiXu_sangChip;
	private MyButton btnTuchoi;
	private Label lbl_chip_nhanduoc, lbl_xu_nhanduoc, lbl_sms10, lbl_sms15;
	private Label tyledoichipsangxu, tyledoixusangchip;
	private Slider slider_chip_chuyen, slider_xu_chuyen, slider_nap_nick_khac;
	private MyButton btnSMS15;
	private MyButton btnSMS10;
	private ScrollPane scrollSMS9029;
	public GroupInapp groupInapp;
	/**
	 * Six tab slot positions taken from the default layout in initGroup. hideTab fills them in
	 * order with the visible buttons.
	 */
	private Vector2[] vector2s;

	/**
	 * Tab codes for onShow. They start at 1, so code minus one is the isTab index of the same tab:
	 * 4 maps to isTab[3] (Xu-to-Chip) and 5 to isTab[4] (Chip-to-Xu). There is no code for IAP.
	 */
	public final static int TAB_THE_CAO = 1;
	public final static int TAB_SMS = 2;
	public final static int TAB_CHUYEN_XU = 3;
	public final static int TAB_DOI_CHIP = 4;
	public final static int TAB_DOI_XU = 5;
	
	/**
	 * Visibility of the tab buttons, indexed card, SMS, Xu transfer, Xu-to-Chip, Chip-to-Xu, IAP.
	 * The country-0 branch of onShow rewrites indexes 0, 1, 3 and 4 only, so indexes 2 and 5 keep
	 * whatever value they last had.
	 */
	public boolean[]isTab={false,false,true,true,true,true};
	/**
	 * Running slot index used only inside hideTab, which resets it to 0 at the start of each call.
	 */
	private int count=0;
	public GroupNapTien(MainGame game, BaseDialog dialog) {
		super(game, dialog);
	}

	@Override
	public void initGroup() {

		bkg = new Image(ResourceManager.shared().atlasThanbai
				.findRegion("back-Ground"));
		addActor(bkg);
		// The group takes the background region's size, so every later coordinate is relative to
		// the background's bottom-left corner.
		this.setSize(bkg.getWidth(), bkg.getHeight());
		bkg.setPosition(0, 0);
		bgTop = new Image(ResourceManager.shared().atlasThanbai
				.findRegion("khung_huong_dan"));
		bgTop.setWidth(780);
		bgtop2 = new Image(ResourceManager.shared().atlasThanbai
				.findRegion("bgTopHD"));
		bgtop2.setWidth(780);
		imgNhon = new Image(ResourceManager.shared().atlasThanbai
				.findRegion("btn_table_tt"));
		line = new Image[5];
		for (int i = 0; i < 5; i++) {
			line[i] = new Image(ResourceManager.shared().atlasThanbai
					.findRegion("lineDoc2"));
			line[i].setHeight(bgtop2.getHeight());
		}
		title = new Label("Nạp/Chuyển Xu", ResourceManager.shared().lblStyleTahoma24);
		title.setTouchable(Touchable.disabled);
		title.setWidth(185);
		title.setAlignment(Align.left);
		title.setColor(Color.WHITE);
		note = new Label("(Lưu ý: Nạp qua thẻ cào sẽ được nhiều Xu hơn)",
				ResourceManager.shared().lblStyleTahoma18);
		// Hides the dialog passed to the constructor. Nothing in this group is cleared here;
		// onShow resets the forms the next time it runs.
		btnClose = new MyButton(
				ResourceManager.shared().atlasThanbai.findRegion("backButton")) {

			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		btnClose.setPosition(bkg.getX() + 10, bkg.getY(Align.top)
				- btnClose.getHeight() - 10);
		title.setPosition(btnClose.getX(Align.right) + 20,
				btnClose.getY(Align.center) - title.getHeight() / 2 + 5);
		note.setPosition(title.getX(Align.right) + 10,
				title.getY(Align.center) - note.getHeight() / 2 - 2);
		bgTop.setPosition(btnClose.getX(), btnClose.getY() - bgTop.getHeight()
				- 10);
		bgtop2.setPosition(btnClose.getX() + 1,
				bgTop.getY(Align.top) - bgtop2.getHeight() - 1);

		btn_napSMS = new MyButton("SMS", ResourceManager.shared().atlasThanbai
				.findRegion("btn_trongsuot"),
				ResourceManager.shared().fonttahoma18, Color.WHITE) {

			@Override
			public void precessClicked() {
				// Moves the highlight and hides every other body. When isCharging is 0 or 5 the
				// SMS body stays hidden too, so the tab can be selected while showing nothing.
				imgNhon.setX(btn_napSMS.getX());
				gr_nap_nick_khac.setVisible(false);
				gr_thecao.setVisible(false);
				if(BaseInfo.gI().isCharging==0 || BaseInfo.gI().isCharging==5){
					gr_napSMS.setVisible(false);
				}else{
					gr_napSMS.setVisible(true);
				}
				gr_doi_chip_sang_xu.setVisible(false);
				gr_doixu_sangchip.setVisible(false);
				groupInapp.setVisible(false);
			}
		};
		// nap the cao
		btn_thecao = new MyButton("Thẻ cào", ResourceManager.shared().atlasThanbai
				.findRegion("btn_trongsuot"),
				ResourceManager.shared().fonttahoma18, Color.WHITE) {
			@Override
			public void precessClicked() {
				// This handler also sets the highlight's width. All six buttons share btn_thecao's
				// width, so the other handlers only need to move X.
				imgNhon.setWidth(btn_thecao.getWidth());
				imgNhon.setX(btn_thecao.getX() + 1);
				gr_nap_nick_khac.setVisible(false);
				
				// isCharging 3 or 5 hides the card form. With 5 both the card and SMS bodies are
				// hidden.
				if(BaseInfo.gI().isCharging==3 || BaseInfo.gI().isCharging==5){
					gr_thecao.setVisible(false);
				}else{
					gr_thecao.setVisible(true);
				}
				
				gr_napSMS.setVisible(false);
				gr_doi_chip_sang_xu.setVisible(false);
				gr_doixu_sangchip.setVisible(false);
				groupInapp.setVisible(false);
			}
		};
		// gui nick khac
		btn_nap_xu_sang_nick_khac = new MyButton("Chuyển Xu",
				ResourceManager.shared().atlasThanbai.findRegion("btn_trongsuot"),
				ResourceManager.shared().fonttahoma18, Color.WHITE) {
			@Override
			public void precessClicked() {
				imgNhon.setX(btn_nap_xu_sang_nick_khac.getX());
				// The transfer form opens only with a positive balance; otherwise a notice is
				// shown and the current body stays. The slider range is the balance rounded down
				// to a multiple of 10, matching the slider's step of 10. For example, 1,234 Xu
				// gives a range of 0..1,230.
				if(BaseInfo.gI().mainInfo.money > 0){
					// gui xu sang nick khac
					txtsoXu.setText("0");
					txtID.setText("");
					slider_nap_nick_khac.setValue(0);
					slider_nap_nick_khac.setRange(0, BaseInfo.gI().mainInfo.money/10*10);
					
					gr_nap_nick_khac.setVisible(true);
					gr_thecao.setVisible(false);
					gr_napSMS.setVisible(false);
					gr_doi_chip_sang_xu.setVisible(false);
					gr_doixu_sangchip.setVisible(false);
					groupInapp.setVisible(false);
				}else{
					mainGame.mainScreen.dialogThongBao
							.onShow("Bạn không còn Xu để chuyển!");
				}
			}
		};
		// doi xu sang chip
		btn_doixu_sangchip = new MyButton("Đổi Chip",
				ResourceManager.shared().atlasThanbai.findRegion("btn_trongsuot"),
				ResourceManager.shared().fonttahoma18, Color.WHITE) {
			@Override
			public void precessClicked() {
				imgNhon.setX(btn_doixu_sangchip.getX());
				// Opens only with a positive balance. This slider steps by 1, so its range is the
				// full Xu balance with no rounding.
				if(BaseInfo.gI().mainInfo.money > 0){
					txtDoixu.setText("");
					slider_xu_chuyen.setRange(0,BaseInfo.gI().mainInfo.money);
					slider_xu_chuyen.setValue(0);
					gr_nap_nick_khac.setVisible(false);
					gr_thecao.setVisible(false);
					gr_napSMS.setVisible(false);
					gr_doi_chip_sang_xu.setVisible(false);
					gr_doixu_sangchip.setVisible(true);
					groupInapp.setVisible(false);
				}else{
					mainGame.mainScreen.dialogThongBao
							.onShow("Bạn không còn Xu để đổi!");
				}
			}
		};
		// doi chip sang xu
		btn_doi_chip_sang_xu = new MyButton("Đổi Xu",
				ResourceManager.shared().atlasThanbai.findRegion("btn_trongsuot"),
				ResourceManager.shared().fonttahoma18, Color.WHITE) {
			@Override
			public void precessClicked() {
				imgNhon.setX(btn_doi_chip_sang_xu.getX());
				// Needs strictly more chips than tyle_chip_sang_xu, so with a rate of 1,000 a
				// balance of exactly 1,000 is refused. The range is chips rounded down to a
				// multiple of the rate, and the step is the rate. For example, 12,500 chips gives
				// the stops 0, 1,000 … 12,000.
				if(BaseInfo.gI().mainInfo.chip > BaseInfo.gI().tyle_chip_sang_xu){
					txtDoichip.setText("");
					slider_chip_chuyen.setRange(0,BaseInfo.gI().mainInfo.chip/BaseInfo.gI().tyle_chip_sang_xu*BaseInfo.gI().tyle_chip_sang_xu);
					slider_chip_chuyen.setValue(0);
					slider_chip_chuyen.setStepSize(BaseInfo.gI().tyle_chip_sang_xu);
					gr_nap_nick_khac.setVisible(false);
					gr_thecao.setVisible(false);
					gr_napSMS.setVisible(false);
					gr_doixu_sangchip.setVisible(false);
					gr_doi_chip_sang_xu.setVisible(true);
					groupInapp.setVisible(false);
				}else{
					mainGame.mainScreen.dialogThongBao
							.onShow("Bạn không đủ Chip để đổi!");
				}

			}
		};
		btn_inapp = new MyButton("IAP", ResourceManager.shared().atlasThanbai
				.findRegion("btn_trongsuot"),
				ResourceManager.shared().fonttahoma18, Color.WHITE) {
			@Override
			public void precessClicked() {
				// IAP shows groupInapp without any condition and hides every other content group.
				imgNhon.setX(btn_inapp.getX());
				gr_nap_nick_khac.setVisible(false);
				gr_thecao.setVisible(false);
				gr_napSMS.setVisible(false);
				gr_doixu_sangchip.setVisible(false);
				gr_doi_chip_sang_xu.setVisible(false);
				groupInapp.setVisible(true);
			}
		};
		// Every tab button is 127 wide and as tall as the bar. btn_thecao is sized first because
		// the other five copy its size.
		btn_thecao.setSize(127, bgtop2.getHeight());
		btn_napSMS.setSize(btn_thecao.getWidth(), btn_thecao.getHeight());
		btn_nap_xu_sang_nick_khac.setSize(btn_thecao.getWidth(),
				btn_thecao.getHeight());
		btn_doixu_sangchip.setSize(btn_thecao.getWidth(),
				btn_thecao.getHeight());
		btn_doi_chip_sang_xu
				.setSize(btn_thecao.getWidth(), btn_thecao.getHeight());
		btn_inapp.setSize(btn_thecao.getWidth(),
				btn_thecao.getHeight());
		// Default order from left to right is card, SMS, transfer, Xu-to-Chip, Chip-to-Xu, IAP.
		// Each button starts 4 pixels after the previous one's right edge, where a divider stands.
		// IAP is placed flush against Chip-to-Xu with no gap.
		btn_thecao.setPosition(10, bgtop2.getY(Align.center)
				- btn_thecao.getHeight() / 2 - 3);
		line[0].setPosition(btn_thecao.getX(Align.right), bgtop2.getY());
		btn_napSMS
				.setPosition(btn_thecao.getX(Align.right) + 4, btn_thecao.getY());
		line[1].setPosition(btn_napSMS.getX(Align.right), bgtop2.getY());
		btn_nap_xu_sang_nick_khac.setPosition(btn_napSMS.getX(Align.right) + 4,
				btn_napSMS.getY());
		line[2].setPosition(btn_nap_xu_sang_nick_khac.getX(Align.right),
				bgtop2.getY());
		btn_doixu_sangchip.setPosition(
				btn_nap_xu_sang_nick_khac.getX(Align.right) + 4,
				btn_nap_xu_sang_nick_khac.getY());
		line[3].setPosition(btn_doixu_sangchip.getX(Align.right), bgtop2.getY());
		btn_doi_chip_sang_xu.setPosition(
				btn_doixu_sangchip.getX(Align.right) + 4,
				btn_doixu_sangchip.getY());
		line[4].setPosition(btn_doi_chip_sang_xu.getX(Align.right),
				bgtop2.getY());
		btn_inapp.setPosition(btn_doi_chip_sang_xu.getX(Align.right),
				btn_doi_chip_sang_xu.getY());

		
		// Slot snapshot taken after the default positions are set and before any hideTab call
		// moves the buttons. hideTab relies on it to pack buttons without gaps.
		vector2s = new Vector2[6];
			
		for(int i=0;i < vector2s.length;i++){
			vector2s[i] = new Vector2();
		}
		vector2s[0].x = btn_thecao.getX();
		vector2s[0].y = btn_thecao.getY();
		
		vector2s[1].x = btn_napSMS.getX();
		vector2s[1].y = btn_napSMS.getY();
		
		vector2s[2].x = btn_nap_xu_sang_nick_khac.getX();
		vector2s[2].y = btn_nap_xu_sang_nick_khac.getY();
		
		vector2s[3].x = btn_doixu_sangchip.getX();
		vector2s[3].y = btn_doixu_sangchip.getY();
		
		vector2s[4].x = btn_doi_chip_sang_xu.getX();
		vector2s[4].y = btn_doi_chip_sang_xu.getY();
		
		vector2s[5].x = btn_inapp.getX();
		vector2s[5].y = btn_inapp.getY();
		
		// Created before the init* calls below, which size these groups and add their children.
		// Only the card group starts visible, matching the highlight's start position.
		gr_thecao = new Group();
		gr_napSMS = new Group();
		gr_nap_nick_khac = new Group();
		gr_menh_gia = new Group();
		gr_doixu_sangchip = new Group();
		gr_doi_chip_sang_xu = new Group();
		gr_napSMS.setVisible(false);
		gr_thecao.setVisible(true);
		gr_nap_nick_khac.setVisible(false);
		gr_doixu_sangchip.setVisible(false);
		gr_doi_chip_sang_xu.setVisible(false);
		// Null rates leave the seven price labels with their placeholder text. onShow calls
		// initThecao again with BaseInfo.gI().list_tygia to relabel them.
		initThecao(null);
		initNapnickkhac();
		initNapSMS();
		initdoiXusangChip();
		initdoiChipsangXu();
		groupInapp = new GroupInapp(mainGame);
		groupInapp.setVisible(false);
		// Centred horizontally on bkg, with its bottom edge 55 above the panel bottom.
		groupInapp.setPosition(
				bkg.getX() + bkg.getWidth() / 2 - groupInapp.getWidth()
						/ 2, 55);
		imgNhon.setWidth(btn_thecao.getWidth());
		imgNhon.setPosition(bgtop2.getX() + 1,
				bgtop2.getY(Align.top) - imgNhon.getHeight());
		// Add order is draw order. The content groups come after the tab bar, and the dividers are
		// added last so they draw above the tab buttons and highlight.
		addActor(btnClose);
		addActor(title);
		addActor(note);
		addActor(bgTop);
		addActor(bgtop2);
		addActor(imgNhon);
		addActor(btn_napSMS);
		addActor(btn_thecao);
		addActor(btn_nap_xu_sang_nick_khac);
		addActor(btn_doixu_sangchip);
		addActor(btn_doi_chip_sang_xu);
		addActor(btn_inapp);
		addActor(gr_napSMS);
		addActor(gr_nap_nick_khac);
		addActor(gr_thecao);
		addActor(gr_doixu_sangchip);
		addActor(gr_doi_chip_sang_xu);
		addActor(groupInapp);
		for (int i = 0; i < 5; i++) {
			addActor(line[i]);
		}

	}

	/**
	 * Called with null from initGroup and with the rate list from every onShow. The widgets are
	 * created lazily behind null checks, so later calls only re-lay-out and relabel them. A
	 * non-null list_tygia must hold at least seven entries; entries 0 to 6 feed the seven price
	 * labels in order.
	 */
	private void initThecao(ArrayList<TyGia> list_tygia) {
		if (txtSeri == null)
			txtSeri = new MyTextField("", ResourceManager.shared().txtStyleTaoBan);
		if (txtMaThe == null)
			txtMaThe = new MyTextField("", ResourceManager.shared().txtStyleTaoBan);
		gr_thecao.setSize(650, 300);
		gr_thecao.setPosition(bgtop2.getX() - 20, bgtop2.getY()
				- gr_thecao.getHeight() - 40);
		// In scene2d, adding an actor that already has a parent moves it instead of duplicating
		// it. Repeated calls therefore only reset child order here and in the gr_menh_gia
		// additions below.
		gr_thecao.addActor(gr_menh_gia);
		
		if (bkg_menhgia == null)
			bkg_menhgia = new Image(ResourceManager.shared().atlasThanbai
					.findRegion("bkg_menh_gia_the_cao"));

		if (lblMenhGia == null) {
			lblMenhGia = new Label("MỆNH GIÁ THẺ CÀO",
					ResourceManager.shared().lblStyleTahoma16);
			lblMenhGia.setColor(Color.WHITE);
		}
		
		if (the_10k == null)
			the_10k = new Label("Nạp 10.000 vnđ = 500.000Xu",
					ResourceManager.shared().lblStyleTahoma14);
		if (the_20k == null) {
			the_20k = new Label("Nạp 20.000 vnđ = 500.000Xu",
					ResourceManager.shared().lblStyleTahoma14);
		}
		if (the_50k == null) {
			the_50k = new Label("Nạp 50.000 vnđ = 500.000Xu",
					ResourceManager.shared().lblStyleTahoma14);
		}
		if (the_100k == null) {
			the_100k = new Label("Nạp 100.000 vnđ = 500.000Xu",
					ResourceManager.shared().lblStyleTahoma14);
		}
		if (the_200k == null) {
			the_200k = new Label("Nạp 200.000 vnđ = 500.000Xu",
					ResourceManager.shared().lblStyleTahoma14);
		}
		if (the_300k == null) {
			the_300k = new Label("Nạp 300.000 vnđ = 500.000Xu",
					ResourceManager.shared().lblStyleTahoma14);
		}
		if (the_500k == null) {
			the_500k = new Label("Nạp 500.000 vnđ = 500.000Xu",
					ResourceManager.shared().lblStyleTahoma14);
		}
		
		// Each label becomes the formatted card value, " VNĐ = ", the formatted Xu amount and "
		// Xu", using BaseInfo.formatMoney for both numbers.
		if (list_tygia != null) {
			// doi ty gia
			the_10k.setText(BaseInfo.formatMoney(list_tygia.get(0).menhgia)
					+ " VNĐ = "
					+ BaseInfo.formatMoney(list_tygia.get(0).xu)
					+ " "
					+ "Xu");
			the_20k.setText(BaseInfo.formatMoney(list_tygia.get(1).menhgia)
					+ " VNĐ = "
					+ BaseInfo.formatMoney(list_tygia.get(1).xu)
					+ " "
					+ "Xu");
			the_50k.setText(BaseInfo.formatMoney(list_tygia.get(2).menhgia)
					+ " VNĐ = "
					+ BaseInfo.formatMoney(list_tygia.get(2).xu)
					+ " "
					+ "Xu");
			the_100k.setText(BaseInfo.formatMoney(list_tygia.get(3).menhgia)
					+ " VNĐ = "
					+ BaseInfo.formatMoney(list_tygia.get(3).xu)
					+ " "
					+ "Xu");
			the_200k.setText(BaseInfo.formatMoney(list_tygia.get(4).menhgia)
					+ " VNĐ = "
					+ BaseInfo.formatMoney(list_tygia.get(4).xu)
					+ " "
					+ "Xu");
			the_300k.setText(BaseInfo.formatMoney(list_tygia.get(5).menhgia)
					+ " VNĐ = "
					+ BaseInfo.formatMoney(list_tygia.get(5).xu)
					+ " "
					+ "Xu");
			the_500k.setText(BaseInfo.formatMoney(list_tygia.get(6).menhgia)
					+ " VNĐ = "
					+ BaseInfo.formatMoney(list_tygia.get(6).xu)
					+ " "
					+ "Xu");
			
		}
		bkg_menhgia.setSize(260, 330);

		gr_menh_gia
				.setSize(bkg_menhgia.getWidth(), bkg_menhgia.getHeight());
		// x = 650 − 260 + 135 = 525, so the price panel sits to the right of the form and reaches
		// 135 past gr_thecao's width.
		gr_menh_gia.setPosition(
				gr_thecao.getWidth() - gr_menh_gia.getWidth() + 135, 0);
		
		lblMenhGia.setWidth(gr_menh_gia.getWidth());
		lblMenhGia.setAlignment(Align.center);
		// getY(Align.top) is the panel's y plus 330, so the heading ends 5 pixels below the panel
		// top.
		lblMenhGia.setPosition(0,
				gr_menh_gia.getY(Align.top) - lblMenhGia.getPrefHeight() - 5);

		// Price rows start 45 below the heading and are spaced 40 apart, so the seventh row sits
		// 45 + 6 × 40 = 285 below the heading.
		the_10k.setPosition(15, lblMenhGia.getY() - 45);
		the_20k.setPosition(the_10k.getX(), the_10k.getY() - 40);
		the_50k.setPosition(the_20k.getX(), the_20k.getY() - 40);
		the_100k.setPosition(the_50k.getX(), the_50k.getY() - 40);
		the_200k.setPosition(the_100k.getX(), the_100k.getY() - 40);
		the_300k.setPosition(the_200k.getX(), the_200k.getY() - 40);
		the_500k.setPosition(the_300k.getX(), the_300k.getY() - 40);

		gr_menh_gia.addActor(bkg_menhgia);
		gr_menh_gia.addActor(the_10k);
		gr_menh_gia.addActor(the_20k);
		gr_menh_gia.addActor(the_50k);
		gr_menh_gia.addActor(the_100k);
		gr_menh_gia.addActor(the_200k);
		gr_menh_gia.addActor(the_300k);
		gr_menh_gia.addActor(the_500k);
		gr_menh_gia.addActor(lblMenhGia);
		// Must run before the first-call guard below, because that code positions the code and
		// serial fields from dropdown's x and width.
		createSelectBox(gr_thecao);
		// The labels, field listeners and buttons below are built on the first call only.
		if (txtMaThe.hasParent())
			return;
		Label lblNhaMang = new Label("Chọn mạng",
				ResourceManager.shared().lblStyleTahoma18);
		lblNhaMang.setPosition(30, 250);
		gr_thecao.addActor(lblNhaMang);
		
		Label lblMaThe = new Label("Mã thẻ",
				ResourceManager.shared().lblStyleTahoma18);
		lblMaThe.setPosition(30, 188);
		gr_thecao.addActor(lblMaThe);
		
		Label lblSeri = new Label("Số Seri", ResourceManager.shared().lblStyleTahoma18);
		lblSeri.setPosition(30, 128);
		gr_thecao.addActor(lblSeri);
		
		// Both fields take the dropdown's x and width, so the three inputs line up in one 265-wide
		// column.
		txtMaThe.setPosition(dropdown.getX(), 180);
		txtMaThe.setSize(dropdown.getWidth(), 40);
		txtMaThe.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x,
					float y) {
				super.clicked(event, x, y);
				// Tapping the field adds the shared on-screen keyboard, binds it to txtMaThe
				// through onSetTextField and shows it. The dismiss callback is empty, so no check
				// runs until the confirm button.
				mainGame.mainScreen.keyboard.onAddKeyBoard();
				mainGame.mainScreen.keyboard.onSetTextField(txtMaThe, false,"");
				mainGame.mainScreen.keyboard.onShow("", false,GroupNapTien.this, 1,
						new ChildScrListener() {
							@Override
							public void onChildScrDismiss() {
								
							}
						});
			}
		});
		gr_thecao.addActor(txtMaThe);
		
		txtSeri.setPosition(dropdown.getX(), 120);
		txtSeri.setSize(dropdown.getWidth(), 40);
		txtSeri.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x,
					float y) {
				super.clicked(event, x, y);
				mainGame.mainScreen.keyboard.onAddKeyBoard();
				mainGame.mainScreen.keyboard.onSetTextField(txtSeri, false,"");
				// Same flow as the card-code field, but for txtSeri and using the onShow overload
				// that takes a boolean where the code field passes 1.
				mainGame.mainScreen.keyboard.onShow("", false,GroupNapTien.this, true,
						new ChildScrListener() {
							@Override
							public void onChildScrDismiss() {
								
							}
						});
			}
		});
		gr_thecao.addActor(txtSeri);
		MyButton btnNapxu = new MyButton("Đồng ý",
				ResourceManager.shared().atlasThanbai.findRegion("btnOkay"),
				16) {
			@Override
			public void precessClicked() {
				// Checks stop at the first failure. The code must be non-blank and at most 15
				// characters, with length counted before trimming; then the serial must be
				// non-blank; then type must not be negative. Only then is the request sent, and
				// the processing notice is shown right after it because the send reports nothing
				// back.
				if (txtMaThe.getText().toString() == null
						|| txtMaThe.getText().toString().trim().equals("")
						|| txtMaThe.getText().toString().length() > 15) {
					mainGame.mainScreen.dialogThongBao
							.onShow("Mã số thẻ không hợp lệ!",
									new ChildScrListener() {
										@Override
										public void onChildScrDismiss() {

										}
									});
					return;
				}
				if (txtSeri.getText().toString().trim().equals("")) {
					mainGame.mainScreen.dialogThongBao.onShow(
							"Bạn hãy nhập vào số Serial", new ChildScrListener() {
								@Override
								public void onChildScrDismiss() {

								}
							});
				} else if (type < 0) {
					mainGame.mainScreen.dialogThongBao.onShow("Loại thẻ không hợp lệ!",
							new ChildScrListener() {
								@Override
								public void onChildScrDismiss() {

								}
							});
				} else {
					doRequestChargeMoneySimCard(BaseInfo.gI().mainInfo.nick, type, txtMaThe.getText().toString(), txtSeri.getText().toString());
					mainGame.mainScreen.dialogThongBao.onShow("Hệ thống đang xử lý!",
							new ChildScrListener() {
								@Override
								public void onChildScrDismiss() {

								}
							});
				}
			}
		};
		gr_thecao.addActor(btnNapxu);
		MyButton btn_tuchoi = new MyButton("Từ chối",
				ResourceManager.shared().atlasThanbai.findRegion("btnHuy"),
				16) {
			@Override
			public void precessClicked() {
				// Clears only the two text fields; the chosen network and type stay as they were.
				txtMaThe.setText("");
				txtSeri.setText("");
			}
		};
		btnNapxu.setSize(140, 55);
		btn_tuchoi.setSize(140, 55);
		gr_thecao.addActor(btn_tuchoi);
		// In gr_thecao's local space, the confirm button starts at bkg's centre x minus 250, and
		// the cancel button follows 5 pixels to its right.
		btnNapxu
				.setPosition(bkg.getX(Align.center) - 2
						* btnNapxu.getWidth() + 30, 50);
		btn_tuchoi.setPosition(btnNapxu.getX(Align.right) + 5,
				btnNapxu.getY());
		
	}
	/**
	 * Nap doi the dien thoai
	 */

	private void doRequestChargeMoneySimCard(String userName, int type,
			String cardCode, String serial) {
		// CMDClient.PAYCARD carries, in this order: the nick (UTF), the card type (short), the card code
		// (UTF) and the serial (UTF). The receiver reads the fields in this same order. Any
		// exception while writing or sending is swallowed, so the caller gets no sign of failure.
		Message m = new Message(CMDClient.PAYCARD);
		try {
			m.writer().writeUTF(userName);
			m.writer().writeShort(type);
			m.writer().writeUTF(cardCode);
			m.writer().writeUTF(serial);
			NetworkUtil.GI().sendMessage(m);
		} catch (Exception e) {
		}
	}

	/**
	 * Creates the network dropdown on the first call and adds it to the given group. Later calls
	 * only set the same three items again on the existing dropdown.
	 */
	private void createSelectBox(final Group group) {
		ScrollPane.ScrollPaneStyle styleScroll = new ScrollPane.ScrollPaneStyle(
				new TextureRegionDrawable(ResourceManager.shared().atlasThanbai
						.findRegion("bkg_avata")), null, null, null, null);
		MyList.ListStyle styleList = new MyList.ListStyle(
				ResourceManager.shared().fonttahoma18, Color.BLACK, Color.WHITE,
				new TextureRegionDrawable(
						ResourceManager.shared().atlasThanbai
								.findRegion("line2")));
		MySelectBox.SelectBoxStyle style = new MySelectBox.SelectBoxStyle(
				ResourceManager.shared().fonttahoma18, Color.WHITE,
				new TextureRegionDrawable(
						ResourceManager.shared().atlasThanbai.findRegion("field")),
				styleScroll, styleList);
		(style.background).setLeftWidth(80);
		(styleList.selection).setLeftWidth(80);
		if (dropdown == null) {
			dropdown = new MySelectBox<String>(style);
			dropdown.setPosition(160, 240);
			dropdown.setSize(265, 40);
			// Item order fixes the card type sent: the change listener stores the selected index,
			// 0, 1 or 2, in type.
			dropdown.setItems(new String[] { "MOBIFONE", "VINAPHONE ","VIETTEL" });
			dropdown.setMaxListCount(8);// neu ko se bi scroll
			dropdown.addListener(new ChangeListener() {
				@Override
				public void changed(ChangeEvent event, Actor actor) {
					// Only a change event updates type, so re-opening the tab with the same
					// selection keeps the stored type.
					type = dropdown.getSelectedIndex();
				}
			});
			group.addActor(dropdown);
			dropdown.setVisible(true);
		} else {
			dropdown.setItems(new String[] { "MOBIFONE", "VINAPHONE ","VIETTEL" });
		}

	}

	/**
	 * Builds the transfer form: a user-ID field, an amount field filled only by
	 * slider_nap_nick_khac, and confirm and clear buttons. It runs once from initGroup; afterwards
	 * onShow and the tab handler only reset its values.
	 */
	private void initNapnickkhac() {
		gr_nap_nick_khac.setSize(677, 270);
		gr_nap_nick_khac.setPosition(bgtop2.getX(), 65);
		lblID = new Label("UserID",
				ResourceManager.shared().lblStyleTahoma20);
		lblID.setColor(Color.WHITE);
		lblSoXuchuyennickkhac = new Label("Số Xu chuyển",
				ResourceManager.shared().lblStyleTahoma20);
		lblSoXuchuyennickkhac.setColor(Color.WHITE);
		// button
		btnNapxu_nickkhac = new MyButton("Chuyển xu",
				ResourceManager.shared().atlasThanbai.findRegion("btnOkay"),16) {
			@Override
			public void precessClicked() {
				// Checks in order: the amount text must pass checkNumber, then both fields must be
				// non-empty with an amount above 0, then the balance must cover the amount. The ID
				// is parsed as a long inside the try, so a non-numeric ID lands in the catch and
				// shows the UserID hint instead of sending.
				if(!BaseInfo.gI().checkNumber(txtsoXu.getText())){
					mainGame.mainScreen.dialogThongBao.onShow("Nhập sai!",new ChildScrListener() {
						
						@Override
						public void onChildScrDismiss() {
							
						}
					});
				}else
					if ((txtID.getText()).length() > 0
						&& (txtsoXu.getText()).length() > 0
						&& Long.parseLong(txtsoXu.getText().trim()) > 0) {
						if (BaseInfo.gI().mainInfo.money >= Long
								.parseLong(txtsoXu.getText().trim())) {
							try {
								SendData.onXuToNick(Long.parseLong(txtID.getText().trim()),Long.parseLong(txtsoXu.getText().trim()));
								// Lowers the range locally by the amount just sent, without
								// waiting for a reply, and rounds down to a multiple of 10. For
								// example, 1,000 − 250 gives 0..750, and 995 − 7 = 988 gives
								// 0..980.
								slider_nap_nick_khac.setRange(0,
										(BaseInfo.gI().mainInfo.money-Long.parseLong(txtsoXu.getText().toString()))/10*10);
								slider_nap_nick_khac.setValue(0);
							} catch (Exception e) {
								mainGame.mainScreen.dialogThongBao
										.onShow("Vui lòng nhập đúng UserID cần chuyển đến, xem UserID trong phần thông tin cá nhân!",
												new ChildScrListener() {

													@Override
													public void onChildScrDismiss() {

													}
												});
							}
						} else {
							mainGame.mainScreen.dialogThongBao
									.onShow("Xu của bạn không đủ để chuyển!");
						}
				} else
					mainGame.mainScreen.dialogThongBao
							.onShow("Vui lòng nhập đầy đủ thông tin!");
			}
		};
		btn_tuchoi_napnickkhac = new MyButton("Từ chối",
				ResourceManager.shared().atlasThanbai.findRegion("btnHuy"),16) {
			@Override
			public void precessClicked() {
				txtID.setText("");
				// Puts "0" back in the amount field, matching the slider being reset to 0 on the
				// next line.
				txtsoXu.setText("0");
				slider_nap_nick_khac.setValue(0);
			}
		};
		btnNapxu_nickkhac.setSize(140, 55);
		btn_tuchoi_napnickkhac.setSize(140, 55);
		txtID = new MyTextField("", ResourceManager.shared().txtStyleTaoBan);
		txtID.getStyle().background.setLeftWidth(10);
		txtID.getStyle().background.setRightWidth(10);
		txtsoXu = new MyTextField("", ResourceManager.shared().txtStyleTaoBan);
		txtsoXu.getStyle().background.setLeftWidth(10);
		txtsoXu.getStyle().background.setRightWidth(10);
		txtsoXu.getStyle().background.setBottomHeight(10);
		txtID.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x,
					float y) {
				super.clicked(event, x, y);
				mainGame.mainScreen.keyboard.onAddKeyBoard();
				mainGame.mainScreen.keyboard.onSetTextField(txtID, false,"");
				mainGame.mainScreen.keyboard.onShow("", false, GroupNapTien.this, true,
						new ChildScrListener() {
							@Override
							public void onChildScrDismiss() {
								
							}
						});
			}
		});
		// Disabled, so the amount changes only through the slider listener and the resets in the
		// handlers and onShow.
		txtsoXu.setDisabled(true);
		txtID.setSize(220, 56);
		txtsoXu.setSize(220, 56);
		
		// The 0..1000 range is replaced from the balance by the transfer tab handler and by onShow
		// before the form is shown. The step of 10 makes every picked amount a multiple of 10.
		slider_nap_nick_khac = new Slider(0, 1000, 10, false,
				ResourceManager.shared().skinThanbai, "taoban-horizontal");
		slider_nap_nick_khac.setWidth(490);
		slider_nap_nick_khac.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// getValue is a float; the int cast drops any fraction before the amount is
				// written into the read-only field.
				txtsoXu.setText("" + (int) slider_nap_nick_khac.getValue());
				
			}
		});
		// Layout hangs off txtID: the amount field sits 50 pixels to its right, each label 5
		// pixels above its field, and the slider 70 below.
		txtID.setPosition(90, gr_nap_nick_khac.getHeight()
				- txtID.getHeight() - 40);
		txtsoXu.setPosition(txtID.getWidth() + txtID.getX()+50, txtID.getY());
		lblID.setPosition(txtID.getX(), txtID.getY() + txtID.getHeight() + 5);
		lblSoXuchuyennickkhac.setPosition(txtsoXu.getX(), txtsoXu.getY()
				+ txtsoXu.getHeight() + 5);
		slider_nap_nick_khac.setPosition(txtID.getX(), txtID.getY()-70);
		// Confirm starts at bkg's centre x minus 280 plus 60, that is centre minus 220. The cancel
		// button follows 25 pixels to its right.
		btnNapxu_nickkhac.setPosition(bkg.getX(Align.center)
				- 2 * btnNapxu_nickkhac.getWidth() + 60, 15);
		btn_tuchoi_napnickkhac.setPosition(btnNapxu_nickkhac.getX(Align.right)
				+ 25, btnNapxu_nickkhac.getY());
		gr_nap_nick_khac.addActor(lblID);
		gr_nap_nick_khac.addActor(lblSoXuchuyennickkhac);
		gr_nap_nick_khac.addActor(txtID);
		gr_nap_nick_khac.addActor(txtsoXu);
		gr_nap_nick_khac.addActor(btnNapxu_nickkhac);
		gr_nap_nick_khac.addActor(btn_tuchoi_napnickkhac);
		gr_nap_nick_khac.addActor(slider_nap_nick_khac);

	}

	/**
	 * Creates the two fixed SMS buttons and their amount labels on the first call only. Every
	 * call, including those from onShow, refreshes both labels from BaseInfo.gI().sms10 and sms15.
	 */
	private void initNapSMS() {
		gr_napSMS.setSize(677, 270);
		gr_napSMS.setPosition(bgtop2.getX(), 120);
		if (btnSMS10 == null) {
			btnSMS10= new MyButton("Nạp 10.000 vnđ",
					ResourceManager.shared().atlasThanbai
							.findRegion("button_SMS")) {
				@Override
				public void precessClicked() {
					// The confirmation shows the sms10 amount. When the dialog closes,
					// Res.onClickOk decides whether to send; the body is syntax10, a space and the
					// user's ID, addressed to port10.
					mainGame.mainScreen.dialogConfirm.onShow("Nhắn tin để nạp "+BaseInfo.formatMoney(BaseInfo.gI().sms10)+" Xu (phí 10k)?", "", new ChildScrListener() {
						
						@Override
						public void onChildScrDismiss() {
							if(Res.onClickOk){
								mainGame.ui.onSendSMS(BaseInfo.gI().syntax10+" "+BaseInfo.gI().mainInfo.userID, BaseInfo.gI().port10);
							}
						}
					});
				}
			};
			btnSMS10.setPosition(10, gr_napSMS.getHeight()/2+5);
			gr_napSMS.addActor(btnSMS10);
		}
		if (btnSMS15 == null) {
			btnSMS15 = new MyButton("Nạp 15.000 vnđ",
					ResourceManager.shared().atlasThanbai
							.findRegion("button_SMS")) {
				@Override
				public void precessClicked() {
					mainGame.mainScreen.dialogConfirm.onShow("Nhắn tin để nạp "+BaseInfo.formatMoney(BaseInfo.gI().sms15)+" Xu (phí 15k)?", "", new ChildScrListener() {
						
						@Override
						public void onChildScrDismiss() {
							if(Res.onClickOk){
								mainGame.ui.onSendSMS(BaseInfo.gI().syntax15+" "+BaseInfo.gI().mainInfo.userID, BaseInfo.gI().port15);
							}
						}
					});
				}
			};
			// Placed one button height plus 10 pixels below the 10k button, in the same column.
			btnSMS15.setPosition(btnSMS10.getX(), btnSMS10.getY()-btnSMS15.getHeight()-10);
			gr_napSMS.addActor(btnSMS15);
		}
		if(lbl_sms10==null){
			// The creation text is replaced on every call by the two setText lines at the end of
			// this method.
			lbl_sms10 = new Label("= " + "4.000" + " Xu",
					ResourceManager.shared().lblStyleTahoma18);
			lbl_sms10.setColor(Color.WHITE);
			lbl_sms10.setPosition(btnSMS10.getX() +btnSMS10.getWidth()+10, btnSMS10.getY()+13);
			gr_napSMS.addActor(lbl_sms10);
		}
		if(lbl_sms15==null){
			lbl_sms15= new Label("= 6.000 Xu",
					ResourceManager.shared().lblStyleTahoma18);
			lbl_sms15.setColor(Color.WHITE);
			lbl_sms15.setPosition(btnSMS10.getX() +btnSMS10.getWidth()+10,btnSMS15.getY()+13);
			gr_napSMS.addActor(lbl_sms15);
		}
		lbl_sms10.setText("= "+BaseInfo.formatMoney(BaseInfo.gI().sms10)+ " Xu");
		lbl_sms15.setText("= "+BaseInfo.formatMoney(BaseInfo.gI().sms15)+ " Xu");
	}

	// doi xu sang chip
	private void initdoiXusangChip() {
		gr_doixu_sangchip.setSize(677, 270);
		gr_doixu_sangchip.setPosition(bgtop2.getX(), 50);

		lbl_soxu_canchuyen = new Label("Số Xu đổi: ",
				ResourceManager.shared().lblStyleTahoma20);
		lbl_soxu_canchuyen.setColor(Color.WHITE);
		lbl_chip_nhanduoc = new Label("Chip = ",
				ResourceManager.shared().lblStyleTahoma20);
		lbl_chip_nhanduoc.setColor(Color.WHITE);
		txtDoixu = new MyTextField("", ResourceManager.shared().txtStyleTaoBan);
		txtDoixu.getStyle().background.setLeftWidth(10);
		txtDoixu.getStyle().background.setRightWidth(10);
		txtDoixu.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x,
					float y) {
				super.clicked(event, x, y);
				mainGame.mainScreen.keyboard.onAddKeyBoard();
				mainGame.mainScreen.keyboard.onSetTextField(txtDoixu, false,"");
				mainGame.mainScreen.keyboard.onShow("", true,GroupNapTien.this, true,
						new ChildScrListener() {
							@Override
							public void onChildScrDismiss() {
								// On keyboard dismiss, text that fails checkNumber shows an error
								// and empty text is left alone. Otherwise the preview becomes Xu ×
								// tyle_xu_sang_chip and the slider moves to the typed amount,
								// capped at its maximum. Moving the slider fires its change
								// listener, which rewrites the field: typing 800 against a 500
								// maximum leaves 500 in the field.
								if(!BaseInfo.gI().checkNumber(txtDoixu.getText())){
									mainGame.mainScreen.dialogThongBao.onShow("Nhập sai!",new ChildScrListener() {
										
										@Override
										public void onChildScrDismiss() {
											
										}
									});
								}else if(!txtDoixu.getText().equals("")){
									lbl_chip_nhanduoc.setText("CHIP= " + BaseInfo.formatMoney(Long.parseLong(txtDoixu.getText()
											.toString()) * BaseInfo.gI().tyle_xu_sang_chip));
									long soXu= Long.parseLong(txtDoixu.getText().toString());
									
									if(soXu < slider_xu_chuyen.getMaxValue()){
										slider_xu_chuyen.setValue(Long.parseLong(txtDoixu.getText().toString()));	
									}else
										slider_xu_chuyen.setValue(slider_xu_chuyen.getMaxValue());
								}
								
							}
						});
			}
		});
		txtDoixu.setSize(220, 56);
		btnDoiXu_sangChip = new MyButton("Đổi chip",
				ResourceManager.shared().atlasThanbai.findRegion("btnOkay"),16) {
			@Override
			public void precessClicked() {
				if(!BaseInfo.gI().checkNumber(txtDoixu.getText())){
					mainGame.mainScreen.dialogThongBao.onShow("Nhập sai!",new ChildScrListener() {
						
						@Override
						public void onChildScrDismiss() {
							
						}
					});
				}else
				{
					// Sends only when the amount is non-empty, above 0 and no more than the
					// current Xu. The slider range then shrinks locally by the sent amount; for
					// example, 1,000 Xu minus 300 leaves 0..700.
					if(!txtDoixu.getText().toString().equals("") && Long.parseLong(txtDoixu.getText().toString())>0){
						if(Long.parseLong(txtDoixu.getText().toString()) > BaseInfo.gI().mainInfo.money){
							mainGame.mainScreen.dialogThongBao.onShow("Số xu chuyển phải <= số xu hiện tại!",new ChildScrListener() {
								
								@Override
								public void onChildScrDismiss() {
									
								}
							});
						}
						else{
							SendData.onXuToChip(Long.parseLong(txtDoixu.getText().toString()));
							slider_xu_chuyen.setRange(0,BaseInfo.gI().mainInfo.money-Long.parseLong(txtDoixu.getText().toString()));
							slider_xu_chuyen.setValue(0);
						}
					}else{
						mainGame.mainScreen.dialogThongBao.onShow("Bạn hãy nhập đủ thông tin",new ChildScrListener() {
							
							@Override
							public void onChildScrDismiss() {
								
							}
						});
					}
				
				}
			}
		};
		btnTuchoi = new MyButton("Từ chối",
				ResourceManager.shared().atlasThanbai.findRegion("btnHuy"),
				16) {
			@Override
			public void precessClicked() {
				txtDoixu.setText("");
				// Along with clearing the field and slider, this sets the heading label to "Số Xu
				// chuyển ".
				lbl_soxu_canchuyen.setText("Số Xu chuyển ");
				slider_xu_chuyen.setValue(0);
				
			}
		};
		btnDoiXu_sangChip.setSize(140, 55);
		btnTuchoi.setSize(140, 55);
		// Step 1 allows any whole Xu amount. The 0..1000 range is replaced from the balance by the
		// tab handler and onShow.
		slider_xu_chuyen = new Slider(0, 1000, 1, false,
				ResourceManager.shared().skinThanbai, "taoban-horizontal");
		slider_xu_chuyen.setWidth(470);
		slider_xu_chuyen.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// The cast to long drops the float's fraction before display and multiplication.
				// For example, a value of 25 at a rate of 100 previews 2,500 Chip.
				txtDoixu.setText(((long)slider_xu_chuyen.getValue())+"");
				lbl_chip_nhanduoc.setText("Chip= " +  BaseInfo.formatMoney((long)slider_xu_chuyen.getValue()*BaseInfo.gI().tyle_xu_sang_chip));
			}
		});
		// Starts empty; onShow fills it with the current Xu-to-Chip rate. It ignores touches.
		tyledoixusangchip = new Label("",ResourceManager.shared().lblStyleTahoma16);
		tyledoixusangchip.setColor(Color.WHITE);
		tyledoixusangchip.setTouchable(Touchable.disabled);
		
		txtDoixu.setPosition(100, 200);
		lbl_soxu_canchuyen.setPosition(txtDoixu.getX(), txtDoixu.getY()+txtDoixu.getHeight() + 5);
		lbl_chip_nhanduoc.setPosition(txtDoixu.getX()+txtDoixu.getWidth() +20, txtDoixu.getY(Align.top) - lbl_chip_nhanduoc.getHeight() +5);
		tyledoixusangchip.setPosition(txtDoixu.getX()+ txtDoixu.getWidth()+ 20, txtDoixu.getY()+ txtDoixu.getHeight()/2- 15);
		slider_xu_chuyen.setPosition(txtDoixu.getX(), txtDoixu.getY()-80);
		btnDoiXu_sangChip.setPosition(bkg.getX(Align.center)
				- 2 * btnDoiXu_sangChip.getWidth() + 60, 30);
		btnTuchoi.setPosition(btnDoiXu_sangChip.getX(Align.right)
				+ 25, btnDoiXu_sangChip.getY());
		
		gr_doixu_sangchip.addActor(lbl_soxu_canchuyen);
		gr_doixu_sangchip.addActor(lbl_chip_nhanduoc);
		gr_doixu_sangchip.addActor(txtDoixu);
		gr_doixu_sangchip.addActor(btnDoiXu_sangChip);
		gr_doixu_sangchip.addActor(btnTuchoi);
		gr_doixu_sangchip.addActor(slider_xu_chuyen);
		gr_doixu_sangchip.addActor(tyledoixusangchip);
	}

	// doi chip sang xu
	private void initdoiChipsangXu() {
		gr_doi_chip_sang_xu.setSize(677, 270);
		gr_doi_chip_sang_xu.setPosition(bgtop2.getX(), 50);

		lbl_sochip_canchuyen = new Label("Số Chip đổi ",
				ResourceManager.shared().lblStyleTahoma20);
		lbl_sochip_canchuyen.setColor(Color.WHITE);
		lbl_xu_nhanduoc = new Label("Xu = ",
				ResourceManager.shared().lblStyleTahoma20);
		lbl_xu_nhanduoc.setColor(Color.WHITE);
		txtDoichip = new MyTextField("", ResourceManager.shared().txtStyleTaoBan);
		txtDoichip.getStyle().background.setLeftWidth(10);
		txtDoichip.getStyle().background.setRightWidth(10);
		txtDoichip.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x,
					float y) {
				super.clicked(event, x, y);
				mainGame.mainScreen.keyboard.onAddKeyBoard();
				mainGame.mainScreen.keyboard.onSetTextField(txtDoichip, false,"");
				mainGame.mainScreen.keyboard.onShow("", true,GroupNapTien.this, true,
						new ChildScrListener() {
							@Override
							public void onChildScrDismiss() {
								// Same flow as the Xu field. After validating and previewing, it
								// moves the slider, which snaps to its step (the rate) and
								// rewrites the field through the change listener. With a rate of
								// 1,000, typing 1,500 rounds to 2,000 when that is within the
								// maximum.
								if(!BaseInfo.gI().checkNumber(txtDoichip.getText())){
									mainGame.mainScreen.dialogThongBao.onShow("Nhập sai!",new ChildScrListener() {
										
										@Override
										public void onChildScrDismiss() {
											
										}
									});
								}else if(!txtDoichip.getText().equals("")){
									lbl_xu_nhanduoc.setText("Xu= " + BaseInfo.formatMoney(Long.parseLong(txtDoichip.getText()
											.toString()) / BaseInfo.gI().tyle_chip_sang_xu));
									long soChip= Long.parseLong(txtDoichip.getText().toString());
									if(soChip < slider_chip_chuyen.getMaxValue()){
										slider_chip_chuyen.setValue(Long.parseLong(txtDoichip.getText().toString()));	
									}else{
										slider_chip_chuyen.setValue(slider_chip_chuyen.getMaxValue());	
									}
								}
								
							}
						});
			}
		});
		txtDoichip.setSize(220, 56);
		btnDoichipsangxu = new MyButton("Đổi xu",
				ResourceManager.shared().atlasThanbai.findRegion("btnOkay"),16) {
			@Override
			public void precessClicked() {
				if(!BaseInfo.gI().checkNumber(txtDoichip.getText())){
					mainGame.mainScreen.dialogThongBao.onShow("Nhập sai!",new ChildScrListener() {
						
						@Override
						public void onChildScrDismiss() {
							
						}
					});
				}else{
				// Sends the typed amount only if it is positive and no more than the chip balance;
				// it is sent as typed, not rounded to the rate. The range then becomes the
				// remaining chips rounded down to the rate, so 12,500 − 3,000 = 9,500 gives
				// 0..9,000.
				if(!txtDoichip.getText().toString().equals("") && Long.parseLong(txtDoichip.getText().toString())>0){
					if(Long.parseLong(txtDoichip.getText().toString()) > BaseInfo.gI().mainInfo.chip){
						mainGame.mainScreen.dialogThongBao.onShow("Số Chip chuyển phải <= số Chip hiện tại!");
					}
					else{
						SendData.onChipToXu(Long.parseLong(txtDoichip.getText().toString()));
						slider_chip_chuyen.setRange(0,((BaseInfo.gI().mainInfo.chip-Long.parseLong(txtDoichip.getText().toString()))/BaseInfo.gI().tyle_chip_sang_xu)*BaseInfo.gI().tyle_chip_sang_xu);
						slider_chip_chuyen.setValue(0);
					}
				}else{
					mainGame.mainScreen.dialogThongBao.onShow("Bạn hãy nhập đủ thông tin",new ChildScrListener() {
						
						@Override
						public void onChildScrDismiss() {
							
						}
					});
				}
				}
			}
		};
		btnTuchoi_chipsangxu = new MyButton("Từ chối",
				ResourceManager.shared().atlasThanbai.findRegion("btnHuy"),
				16) {
			@Override
			public void precessClicked() {
				txtDoichip.setText("");
				lbl_sochip_canchuyen.setText("Số Chip chuyển: ");
				slider_chip_chuyen.setValue(0);
				
			}
		};
		btnDoichipsangxu.setSize(140, 55);
		btnTuchoi_chipsangxu.setSize(140, 55);
		// The 0..10000 range and step of 1000 are replaced with the balance-based range and the
		// rate by the tab handler and onShow.
		slider_chip_chuyen = new Slider(0, 10000, 1000, false,
				ResourceManager.shared().skinThanbai, "taoban-horizontal");
		slider_chip_chuyen.setWidth(470);
		slider_chip_chuyen.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				txtDoichip.setText(((long)slider_chip_chuyen.getValue())+"");
				lbl_xu_nhanduoc.setText("Xu= " +  BaseInfo.formatMoney((long)slider_chip_chuyen.getValue()/BaseInfo.gI().tyle_chip_sang_xu));
			}
		});
		tyledoichipsangxu = new Label("",ResourceManager.shared().lblStyleTahoma16);
		tyledoichipsangxu.setColor(Color.WHITE);
		tyledoichipsangxu.setTouchable(Touchable.disabled);
		
		txtDoichip.setPosition(100, 200);
		lbl_sochip_canchuyen.setPosition(txtDoichip.getX(), txtDoichip.getY()+txtDoichip.getHeight() + 5);
		lbl_xu_nhanduoc.setPosition(txtDoichip.getX()+txtDoichip.getWidth() +20, txtDoichip.getY(Align.top) - lbl_xu_nhanduoc.getHeight() +5);
		tyledoichipsangxu.setPosition(txtDoichip.getX()+ txtDoichip.getWidth()+ 20, txtDoichip.getY()+ txtDoichip.getHeight()/2- 15);
		slider_chip_chuyen.setPosition(txtDoichip.getX(), txtDoichip.getY()-80);
		btnDoichipsangxu.setPosition(bkg.getX(Align.center)
				- 2 * btnDoichipsangxu.getWidth() + 60, 30);
		btnTuchoi_chipsangxu.setPosition(btnDoichipsangxu.getX(Align.right)
				+ 25, btnDoichipsangxu.getY());
		
		gr_doi_chip_sang_xu.addActor(lbl_sochip_canchuyen);
		gr_doi_chip_sang_xu.addActor(lbl_xu_nhanduoc);
		gr_doi_chip_sang_xu.addActor(txtDoichip);
		gr_doi_chip_sang_xu.addActor(btnDoichipsangxu);
		gr_doi_chip_sang_xu.addActor(btnTuchoi_chipsangxu);
		gr_doi_chip_sang_xu.addActor(slider_chip_chuyen);
		gr_doi_chip_sang_xu.addActor(tyledoichipsangxu);
		
	}
	/**
	 * When getcountry() returns 0, the tab set is filtered by server flags and tab selects the
	 * visible body. For any other value only the IAP tab and body are shown and tab is ignored.
	 * Tab codes outside 1..5 leave the group visibilities as they were.
	 */
	public void onShow(int tab) {
		if(mainGame.ui.getcountry()==0){
			// Card and SMS use the same isCharging rules as their tab handlers: 3 or 5 hides the
			// card tab, and 0 or 5 hides the SMS tab.
			if(BaseInfo.gI().isCharging==3 || BaseInfo.gI().isCharging==5){
				isTab[0] = false;
			}else{
				isTab[0] = true;
			}
			if(BaseInfo.gI().isCharging==0 || BaseInfo.gI().isCharging==5){
				isTab[1] = false;
			}else{
				isTab[1] = true;
			}
			// isHidexuchip maps to the exchange tabs as follows: 0 hides Xu-to-Chip, 1 hides
			// Chip-to-Xu, 2 hides both, and any other value shows both. For 2, the first two ifs
			// set both entries true and the third clears them.
			if(BaseInfo.gI().isHidexuchip == 0){
				isTab[3] = false;
			}else{
				isTab[3] = true;
			}
			if(BaseInfo.gI().isHidexuchip == 1){
				isTab[4] = false;
			}else{
				isTab[4] = true;
			}
			if(BaseInfo.gI().isHidexuchip == 2){
				isTab[3] = false;
				isTab[4] = false;
			}else if(!(BaseInfo.gI().isHidexuchip == 0||BaseInfo.gI().isHidexuchip == 1)){
				isTab[3] = true;
				isTab[4] = true;
			}
	        switch (tab) {
			case TAB_THE_CAO: {

	        	// This also toggles the card tab button; hideTab later sets that button from
	        	// isTab[0], which follows the same condition.
	        	if(BaseInfo.gI().isCharging==3 || BaseInfo.gI().isCharging==5){
					gr_thecao.setVisible(false);
					btn_thecao.setVisible(false);
				}else{
					gr_thecao.setVisible(true);
					btn_thecao.setVisible(true);
				}
				gr_napSMS.setVisible(false);
				gr_nap_nick_khac.setVisible(false);
				gr_doixu_sangchip.setVisible(false);
				gr_doi_chip_sang_xu.setVisible(false);
				groupInapp.setVisible(false);
				break;
			}
			case TAB_SMS: {
				gr_thecao.setVisible(false);
				// This case updates isTab[1] as well, so hideTab below sees the same SMS rule.
				if(BaseInfo.gI().isCharging==0 || BaseInfo.gI().isCharging==5){
					gr_napSMS.setVisible(false);
					btn_napSMS.setVisible(false);
					isTab[1] = false;
				}else{
					gr_napSMS.setVisible(true);
					btn_napSMS.setVisible(true);
					isTab[1] = true;
				}
				gr_nap_nick_khac.setVisible(false);
				gr_doixu_sangchip.setVisible(false);
				gr_doi_chip_sang_xu.setVisible(false);
				groupInapp.setVisible(false);
				break;
			}
			case TAB_CHUYEN_XU: {
				// This case shows the transfer body directly; the positive-balance check exists
				// only in the transfer tab button's handler.
				gr_thecao.setVisible(false);
				gr_napSMS.setVisible(false);
				gr_nap_nick_khac.setVisible(true);
				gr_doixu_sangchip.setVisible(false);
				gr_doi_chip_sang_xu.setVisible(false);
				groupInapp.setVisible(false);
				break;
			}
			case TAB_DOI_CHIP: {
				gr_thecao.setVisible(false);
				gr_napSMS.setVisible(false);
				gr_nap_nick_khac.setVisible(false);
				// The exchange bodies follow the isHidexuchip result, so a hidden tab also opens
				// with an empty body.
				if(isTab[3]){
					gr_doixu_sangchip.setVisible(true);
				}else{
					gr_doixu_sangchip.setVisible(false);
				}
				
				gr_doi_chip_sang_xu.setVisible(false);
				groupInapp.setVisible(false);
				break;
			}
			case TAB_DOI_XU: {
				gr_thecao.setVisible(false);
				gr_napSMS.setVisible(false);
				gr_nap_nick_khac.setVisible(false);
				gr_doixu_sangchip.setVisible(false);
				groupInapp.setVisible(false);
				if(isTab[4]){
					gr_doi_chip_sang_xu.setVisible(true);
				}else{
					gr_doi_chip_sang_xu.setVisible(false);
				}
				
				break;
			}
			default:
				break;
			}
			// After the visible body is chosen, every form is refreshed: rates and SMS amounts
			// reload, the inputs clear, and each slider range is recomputed from the current
			// balances with the same rounding as the tab handlers.
			initThecao(BaseInfo.gI().list_tygia);
			initNapSMS();
			txtMaThe.setText("");
			txtSeri.setText("");
			txtDoixu.setText("");
			slider_xu_chuyen.setRange(0, BaseInfo.gI().mainInfo.money);
			slider_xu_chuyen.setValue(0);
			tyledoixusangchip.setText("(Tỷ lệ: 1 Xu = "
					+ BaseInfo.gI().tyle_xu_sang_chip + " Chip )");
			txtDoichip.setText("");
			slider_chip_chuyen.setRange(0, BaseInfo.gI().mainInfo.chip/BaseInfo.gI().tyle_chip_sang_xu*BaseInfo.gI().tyle_chip_sang_xu);
			slider_chip_chuyen.setValue(0);
			slider_chip_chuyen.setStepSize( BaseInfo.gI().tyle_chip_sang_xu);
			tyledoichipsangxu.setText("(Tỷ lệ: " + BaseInfo.gI().tyle_chip_sang_xu + " Chip = 1 Xu)");
			txtsoXu.setText("0");
			txtID.setText("");
			slider_nap_nick_khac.setValue(0);
			slider_nap_nick_khac.setRange(0, BaseInfo.gI().mainInfo.money/10*10);
			
			// Must run after isTab is final, since the TAB_SMS case above may change isTab[1].
			hideTab();
		}else{
			// Only index 5 stays true, so hideTab moves btn_inapp into the first slot.
			isTab[0] = false;
			isTab[1] = false;
			isTab[2] = false;
			isTab[3] = false;
			isTab[4] = false;
			isTab[5] = true;
			hideTab();
			gr_thecao.setVisible(false);
			gr_napSMS.setVisible(false);
			gr_nap_nick_khac.setVisible(false);
			gr_doixu_sangchip.setVisible(false);
			gr_doi_chip_sang_xu.setVisible(false);
			groupInapp.setVisible(true);	
			btn_thecao.setDisabled(false, true);
			btn_napSMS.setDisabled(false, true);
			btn_nap_xu_sang_nick_khac.setDisabled(false, true);
			btn_doixu_sangchip.setDisabled(false, true);
			btn_doi_chip_sang_xu.setDisabled(false, true);
			btn_inapp.setDisabled(true, true);
		}
	}
	
	/**
	 * Shows each tab button according to isTab and moves the visible ones into vector2s slots in
	 * index order, so hidden tabs leave no gaps. For example, {true,false,true,true,false,false}
	 * puts card in slot 0, transfer in slot 1 and Xu-to-Chip in slot 2. Hidden buttons keep their
	 * previous position.
	 */
	public void hideTab(){

		btn_thecao.setVisible(isTab[0]);
		btn_napSMS.setVisible(isTab[1]);
		btn_nap_xu_sang_nick_khac.setVisible(isTab[2]);
		btn_doixu_sangchip.setVisible(isTab[3]);
		btn_doi_chip_sang_xu.setVisible(isTab[4]);
		btn_inapp.setVisible(isTab[5]);
		count =0;
		// visible tabs are packed into the slots from the left
		for(int i =0; i< isTab.length;i++){
			if(isTab[i]){
				switch (i) {
					case 0:
						btn_thecao.setPosition(vector2s[count].x, vector2s[count].y);
						break;
					case 1:
						btn_napSMS.setPosition(vector2s[count].x, vector2s[count].y);
						break;
					case 2:
						btn_nap_xu_sang_nick_khac.setPosition(vector2s[count].x, vector2s[count].y);
						break;
					case 3:
						btn_doixu_sangchip.setPosition(vector2s[count].x, vector2s[count].y);
						break;
					case 4:
						btn_doi_chip_sang_xu.setPosition(vector2s[count].x, vector2s[count].y);
						break;
					case 5:
						btn_inapp.setPosition(vector2s[count].x, vector2s[count].y);
						break;
					default:
						break;
				}
				count++;
			}
		}
	}
	/**
	 * Replaces any earlier offer list in gr_napSMS with a new vertical scroll list, one row per
	 * entry, and an empty list gives an empty pane. Each entry's name must parse as a long,
	 * because it is shown as the price. gr_napSMS must already exist, so initGroup has to run
	 * first.
	 */
	public void initSMS9029(final ArrayList<SMS9029> listSms9029) {
		if (scrollSMS9029 != null) {
			scrollSMS9029.remove();
		}
		Table table = new Table();
		table.top();
		table.left();
		for (int i = 0; i < listSms9029.size(); i++) {
			// Copied into a final local so each row's click handler reads its own entry when
			// pressed.
			final int index = i;
			table.row();
			Group rowGroup = new Group();
			MyButton btn = new MyButton("Nạp " + BaseInfo.formatMoney(Long.parseLong(listSms9029.get(i).name)) + " vnđ",
					ResourceManager.shared().atlasThanbai.findRegion("button_SMS")) {
				@Override
				public void precessClicked() {
					// The confirmation shows money as Xu and name as the fee. The SMS is sent only
					// if Res.onClickOk is set when the dialog closes.
					mainGame.mainScreen.dialogConfirm.onShow("Nhắn tin để nạp "+ BaseInfo.formatMoney(listSms9029.get(index).money)+" Xu" +
							"(phí "+BaseInfo.formatMoney(Long.parseLong(listSms9029.get(index).name))+")?", "", new ChildScrListener() {

						@Override
						public void onChildScrDismiss() {
							if(Res.onClickOk){
				                // The SMS body is the syntax, a space, then the user ID. The port
				                // is sent as text.
				                mainGame.ui.onSendSMS9029(listSms9029.get(index).syntax+" "+BaseInfo.gI().mainInfo.userID, "" + listSms9029.get(index).port);
							}
						}
					});
				}
			};
		
			rowGroup.addActor(btn);
			Label xu = new Label("= " + BaseInfo.formatMoney(listSms9029.get(i).money) + " Xu",
					ResourceManager.shared().lblStyleArial18);
			xu.setAlignment(Align.left);
			rowGroup.addActor(xu);
			// Each row is twice the button's width and 10 pixels taller than the button. The
			// button is centred vertically and the Xu label sits 5 pixels to its right.
			rowGroup.setSize(btn.getWidth() * 2, btn.getHeight() + 10);
			btn.setPosition(0, rowGroup.getHeight() / 2 - btn.getHeight() / 2);
			xu.setPosition(btn.getX() + btn.getWidth() + 5, btn.getY() + 15);
			table.add(rowGroup);
		}
		scrollSMS9029 = new ScrollPane(table, ResourceManager.shared().skinThanbai);
		// Horizontal scrolling is disabled, so the list scrolls only vertically.
		scrollSMS9029.setScrollingDisabled(true, false);
		scrollSMS9029.setSize(400, 270);
		// Placed at x 350 and y −55 in gr_napSMS, to the right of the fixed 10k and 15k buttons
		// and reaching below the group's origin.
		scrollSMS9029.setPosition(350, -55);
		gr_napSMS.addActor(scrollSMS9029);
	}
	

	
}
