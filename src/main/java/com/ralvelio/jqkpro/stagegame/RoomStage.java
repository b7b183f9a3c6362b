/*
 * Builds and runs the table-selection lobby of the card game. It shows a title bar with the
 * current game's logo, Free and VIP room buttons, create, find and quick-play buttons, a sortable
 * header, a scrolling list of tables and a bottom bar with the player's avatar, name and balance.
 * The constructor builds, stacks and lays out the fixed actors. createScollPane rebuilds the table
 * list from a list it is given, and act refreshes the balance every frame. Clicks show dialogs on
 * the owning MainScreen or send requests through SendData. Shared state lives in the BaseInfo
 * singleton and the static InfoPlayer.isVip flag.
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
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.actor.NumberPlayer;
import com.ralvelio.jqkpro.actor.TextNoti;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.base.HttpImageNew;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.dialog.GroupNapTien;
import com.ralvelio.jqkpro.object.LevelVip;
import com.ralvelio.jqkpro.object.TableItem;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.base.GameStage;
import com.ralvelio.jqkpro.statics.GameID;
import com.ralvelio.jqkpro.statics.Res;

import java.util.ArrayList;

/**
 * A GameStage owned by a MainScreen; the inherited screen field gives every handler access to the
 * screen's dialogs and to screen.game.
 */
public class RoomStage extends GameStage{

	private Image bkg,bgTengame,bgBottom,bgTopScroll;
	private Image img_xuFree,img_xuVip;
	private Image imgBan, imgMuccuoc, imgSonguoi, imgTrangthai;
	private Label lbBan, lbMuccuoc, lbSonguoi, lbTrangthai,username,lbl_xuFree,lbl_xuVip;
	private MyButton btnExit,btnChoingay,btn_Free,btn_Vip,btnTaoban,btnToiban;
	private MyButton btn_sort_bancuoc,btn_sort_muccuoc,btn_sort_songuoi;
	private Image avata;
	private LevelVip levelVip;
	public TextNoti noti;
	private Image nameGame;
	/**
	 * Two alternating row backgrounds, picked by count%2 in createScollPane.
	 */
	private TextButton.TextButtonStyle[] rowStyles = new TextButton.TextButtonStyle[2];
	/**
	 * Holds the current table list; it is replaced on every createScollPane call and is null until
	 * the first call.
	 */
	ScrollPane scrollPane;
	
	@SuppressWarnings("deprecation")
	public RoomStage(MainScreen screen) {
		// The order matters: init creates the actors, addAct stacks them, and setPos reads their
		// sizes.
		super(screen);
		init();
		addAct();
		setPos();
	}
	
	/**
	 * Creates every actor and both row styles without positioning them; the click handlers capture
	 * screen and read BaseInfo when they are clicked, not when they are built.
	 */
	public void init(){
		bkg=new Image(ResourceManager.shared().bkgchung);
		bgTengame = new Image(ResourceManager.shared().atlasThanbai.findRegion("bgTengame"));
		bgBottom = new Image(ResourceManager.shared().atlasThanbai.findRegion("bgLe"));
		bgTopScroll = new Image(ResourceManager.shared().atlasThanbai.findRegion("bgRoomTop"));
		nameGame = new Image(ResourceManager.shared().atlasThanbai.findRegion("phomC"));
	
		img_xuVip = new Image(ResourceManager.shared().atlasThanbai.findRegion("xuVip"));
		img_xuFree = new Image(ResourceManager.shared().atlasThanbai.findRegion("Xu_Free_nho"));
		// The free-currency icon is made 2px larger than the VIP icon in each direction; both
		// icons share one spot in the bottom bar, and only one is visible at a time.
		img_xuFree.setSize(img_xuVip.getWidth()+2, img_xuVip.getHeight()+2);
		avata = new Image(ResourceManager.shared().avatars[0]);
		imgBan = new Image(ResourceManager.shared().atlasThanbai.findRegion("itenban"));
		imgMuccuoc = new Image(ResourceManager.shared().atlasThanbai.findRegion("Imuccuoc"));
		imgSonguoi = new Image(ResourceManager.shared().atlasThanbai.findRegion("Isonguoi"));
		imgTrangthai = new Image(ResourceManager.shared().atlasThanbai.findRegion("khoa"));
		lbBan = new Label("Số bàn", ResourceManager.shared().lblStyleTahoma14);
		lbMuccuoc = new Label("Mức cược", ResourceManager.shared().lblStyleTahoma14);
		lbSonguoi = new Label("Số người", ResourceManager.shared().lblStyleTahoma14);
		lbTrangthai = new Label("Trạng thái", ResourceManager.shared().lblStyleTahoma14);
		username =new Label("Player", ResourceManager.shared().lblStyleTahoma14);
		lbl_xuFree=new Label("200Chip", ResourceManager.shared().lblStyleTahoma14);
		lbl_xuVip=new Label("200Xu Vip", ResourceManager.shared().lblStyleTahoma14);
		noti=new TextNoti(RoomStage.this);
		noti.setText("");
		btn_Free = new MyButton("FREE",
				ResourceManager.shared().atlasThanbai.findRegion("btnRoomFree"), 16) {
			@Override
			public void precessClicked() {
				// The flag is set before the request goes out, so act swaps the bottom-bar
				// currency on the next frame; the button stays disabled in gold until
				// createScollPane re-enables it according to the list it receives.
				InfoPlayer.isVip=false;
				screen.dialogWaitting.onShow();
				btn_Free.setDisabled(true,Color.GOLD);
				SendData.onJoinRoom(BaseInfo.gI().mainInfo.nick,Res.ROOMFREE);
			}
		};
		btn_Free.setYlabel(-3);
		btn_Free.setXRightlabel(10);

		btn_Vip = new MyButton("VIP",
				ResourceManager.shared().atlasThanbai.findRegion("btnRoomVip"), 16) {
			@Override
			public void precessClicked() {
				InfoPlayer.isVip=true;
				btn_Vip.setDisabled(true,Color.GOLD);
				screen.dialogWaitting.onShow();
				SendData.onJoinRoom(BaseInfo.gI().mainInfo.nick,Res.ROOMVIP);
			}
		};
		btn_Vip.setYlabel(-3);
		btn_Vip.setXRightlabel(10);
		// Giving VIP the same size as Free makes setPos place them evenly, because it places VIP
		// to the left of Free using VIP's width.
		btn_Vip.setSize(btn_Free.getWidth(), btn_Free.getHeight());

		levelVip = new LevelVip();
		levelVip.setNumStar(0);

		btnExit = new MyButton(
				ResourceManager.shared().atlasThanbai.findRegion("backButton")) {
			@Override
			public void precessClicked() {
				screen.setStage(MainScreen.StateGame.MENU);
			}
		};
		btnChoingay = new MyButton(
				ResourceManager.shared().atlasThanbai.findRegion("btnRoomChoingay")) {
			@Override
			public void precessClicked() {
				// The isShowing guard stops a second auto-join request while the waiting dialog
				// from the first one is still up.
				if (!screen.dialogWaitting.isShowing) {
					screen.dialogWaitting.onShow();
					SendData.onAutoJoinTable();
				}
			}
		};
		
		btnToiban = new MyButton(
				ResourceManager.shared().atlasThanbai.findRegion("btnRoomToiban")) {
			@Override
			public void precessClicked() {
				if (!screen.dialogToiban.isShowing) {
					screen.dialogToiban.onShow();
				}
			}
		};
		btnTaoban = new MyButton(
				ResourceManager.shared().atlasThanbai.findRegion("btnRoomTaoban")) {
			@Override
			public void precessClicked() {
					// The balance to check follows BaseInfo.typeTable, the last stored table type:
					// 1 checks chip, any other value checks money. For example, chip 9,999 at type
					// 1 shows the not-enough message, and 10,000 opens the create dialog.
					long tien;
					if(BaseInfo.gI().typeTable==1)tien=BaseInfo.gI().mainInfo.chip;
					else tien=BaseInfo.gI().mainInfo.money;
					if (tien < 10000) {
						if (!screen.dialogThongBao.isShowing) {
							screen.dialogThongBao.onShow("Bạn không đủ tiền để tạo bàn");
						}
					} else {
						if (!screen.dialogTaoBan.isShowing)screen.dialogTaoBan.onShow();
					}
			}
		};
		
		// Tapping the avatar opens the info dialog with the player's own mainInfo.
		avata.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				screen.dialogThongTin.onShow(BaseInfo.gI().mainInfo);
				
			}
		});
		
		btn_sort_muccuoc= new MyButton("", ResourceManager.shared().atlasThanbai.findRegion("btn_trongsuot"),ResourceManager.shared().fontarial14, Color.WHITE) {
			@Override
			public void precessClicked() {
				screen.dialogWaitting.onShow();
				// Each sort button flips the direction flag for its own column and sets type_sort
				// (1 table number, 2 bet, 3 players). onUpdateRoom takes no arguments, so the
				// choice is kept only in these BaseInfo fields.
				BaseInfo.gI().sort_giam_dan_muccuoc = !BaseInfo.gI().sort_giam_dan_muccuoc;
				BaseInfo.gI().type_sort = 2;
				SendData.onUpdateRoom();
			}
		};
		btn_sort_bancuoc= new MyButton("", ResourceManager.shared().atlasThanbai.findRegion("btn_trongsuot"), ResourceManager.shared().fontarial14,Color.WHITE) {
			@Override
			public void precessClicked() {
				screen.dialogWaitting.onShow();
				BaseInfo.gI().sort_giam_dan_bancuoc = !BaseInfo.gI().sort_giam_dan_bancuoc;
				BaseInfo.gI().type_sort = 1;
				SendData.onUpdateRoom();
			}
		};
		btn_sort_songuoi= new MyButton("", ResourceManager.shared().atlasThanbai.findRegion("btn_trongsuot"), ResourceManager.shared().fontarial14,Color.WHITE) {
			@Override
			public void precessClicked() {
				screen.dialogWaitting.onShow();
				BaseInfo.gI().sort_giam_dan_nguoichoi = !BaseInfo.gI().sort_giam_dan_nguoichoi;
				BaseInfo.gI().type_sort = 3;
				SendData.onUpdateRoom();
			}
		};
		
		// Both styles use the same font and differ only in background; up and down share one
		// drawable, so a pressed row looks the same as an unpressed one.
		TextButton.TextButtonStyle mTextButtonStyle = new TextButton.TextButtonStyle();
		mTextButtonStyle.font = ResourceManager.shared().fonttahoma18;
		mTextButtonStyle.down = new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("bgLe"));
		mTextButtonStyle.up = new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("bgLe"));
		rowStyles[0] = mTextButtonStyle;
		
		TextButton.TextButtonStyle mTextButtonStyle2 = new TextButton.TextButtonStyle();
		mTextButtonStyle2.font = ResourceManager.shared().fonttahoma18;
		mTextButtonStyle2.down = new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("bgChan"));
		mTextButtonStyle2.up = new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("bgChan"));
		rowStyles[1] = mTextButtonStyle2;
	}

	/**
	 * The order of addActor sets the drawing order. The transparent sort buttons come last, so
	 * they sit above the header icons and labels and get touches first. The scroll pane is added
	 * later and draws over all of these.
	 */
	public void addAct(){
		addActor(bkg);
		addActor(bgTengame);
		addActor(nameGame);
		addActor(bgTopScroll);
		addActor(imgBan);
		addActor(imgMuccuoc);
		addActor(imgSonguoi);
		addActor(imgTrangthai);
		addActor(lbBan);
		addActor(lbMuccuoc);
		addActor(lbSonguoi);
		addActor(lbTrangthai);
		addActor(bgBottom);
		addActor(btnExit);
		
		addActor(btnChoingay);	
		addActor(btn_Free);
		addActor(btn_Vip);
		addActor(btnTaoban);
		addActor(btnToiban);
		addActor(avata);
		addActor(username);

		addActor(img_xuFree);
		addActor(img_xuVip);
		addActor(lbl_xuFree);
		addActor(lbl_xuVip);
		
		addActor(btn_sort_bancuoc);
		addActor(btn_sort_muccuoc);
		addActor(btn_sort_songuoi);
	}
	/**
	 * Lays everything out in an 800x480 space shifted by BaseInfo.screenX and screenY; positions
	 * chain off earlier actors, so their order matters.
	 */
	public void setPos(){
		bkg.setSize(800, 480);
		bkg.setOrigin(400,240);
		bgTopScroll.setWidth(bkg.getWidth());
		bgBottom.setWidth(bkg.getWidth());
		avata.setSize(70, 70);
		btnExit.setSize(42, 40);
		imgTrangthai.setSize(imgMuccuoc.getWidth(), imgMuccuoc.getHeight());
		btn_sort_songuoi.setSize(200, bgTopScroll.getHeight());
		btn_sort_muccuoc.setSize(220, bgTopScroll.getHeight());
		btn_sort_bancuoc.setSize(220, bgTopScroll.getHeight());
		// The VIP balance starts hidden, but act resets both balances' visibility from
		// InfoPlayer.isVip each frame.
		img_xuVip.setVisible(false);
		lbl_xuVip.setVisible(false);
		
		bkg.setPosition(BaseInfo.screenX, BaseInfo.screenY);
		// The title bar is centred horizontally 10px below the top. The exit button goes at the
		// left, quick play 8px from the right edge, Free then VIP to the left of the title, and
		// create then find to its right, all at the exit button's height.
		bgTengame.setPosition(bkg.getX(Align.center)-bgTengame.getWidth()/2, bkg.getY(Align.top)-bgTengame.getHeight()-10);
		nameGame.setPosition(bgTengame.getX(Align.center)-nameGame.getWidth()/2, bgTengame.getY(Align.center)-nameGame.getHeight()/2);
		btnExit.setPosition(bkg.getX()+7, bgTengame.getY()+2);
		
		btnChoingay.setPosition(bkg.getX(Align.right)- 8-btnChoingay.getWidth(), btnExit.getY());
		btn_Free.setPosition(bgTengame.getX()-btn_Free.getWidth()-7, btnExit.getY());
		btn_Vip.setPosition(btn_Free.getX()-btn_Vip.getWidth()-5, btnExit.getY());
		btnTaoban.setPosition(bgTengame.getX(Align.right)+5, btnExit.getY());
		btnToiban.setPosition(btnTaoban.getX(Align.right)+5, btnExit.getY());

		
		// The header strip is placed 40px below the title bar, and the list later hangs directly
		// below it.
		bgTopScroll.setPosition(bkg.getX(), bgTengame.getY(Align.bottom) - bgTopScroll.getHeight()-40);
		// Only x is aligned; y keeps the Image default of 0, so the bottom bar sits on the stage's
		// bottom edge.
		bgBottom.setPosition(bkg.getX(), bgBottom.getY());
		// The header columns sit at fixed x values 80, 247, 470 and 670. The last two match the x
		// of the status actor and the lock icon in each row, so those columns line up.
		imgBan.setPosition(80, bgTopScroll.getY(Align.center)-imgBan.getHeight()/2-5);
		imgMuccuoc.setPosition(247, imgBan.getY());
		imgSonguoi.setPosition(470, imgBan.getY());
		imgTrangthai.setPosition(670, imgBan.getY()-1);
		lbBan.setPosition(imgBan.getX(Align.right)+5, imgBan.getY()-3);
		lbMuccuoc.setPosition(imgMuccuoc.getX(Align.right)+5, lbBan.getY());
		lbSonguoi.setPosition(imgSonguoi.getX(Align.right)+5, lbBan.getY());
		lbTrangthai.setPosition(imgTrangthai.getX(Align.right)+5, lbBan.getY());

		avata.setPosition(btnExit.getX(), bkg.getY());
		// The name's top is placed 3px above the top edge of the bottom bar, and both currency
		// icons sit 7px above its bottom at the name's x.
		username.setPosition(avata.getX(Align.right)+15,bgBottom.getY(Align.top)-username.getHeight()+3);
		img_xuVip.setPosition(username.getX(), bgBottom.getY()+7);
		img_xuFree.setPosition(username.getX(), bgBottom.getY()+7);
		lbl_xuVip.setPosition(img_xuVip.getX(Align.right)+5, img_xuVip.getY());
		lbl_xuFree.setPosition(img_xuFree.getX(Align.right)+5, img_xuFree.getY());
		
		// The sort buttons sit edge to edge over the header and cover x 0–220, 220–440 and
		// 440–640; the status column has no sort button.
		btn_sort_bancuoc.setPosition(0, bgTopScroll.getY());
		btn_sort_muccuoc.setPosition(btn_sort_bancuoc.getX(Align.right), bgTopScroll.getY());
		btn_sort_songuoi.setPosition(btn_sort_muccuoc.getX(Align.right), bgTopScroll.getY());
		
		// Unlike the other actors, noti's x subtracts BaseInfo.screenX, and its y puts its top 5px
		// above the 480 line.
		noti.setPosition(38-BaseInfo.screenX, 480-noti.getHeight()+5);
	}
	
	/**
	 * Rebuilds the visible list from listTable, sets the room-button states from it and wires each
	 * row to the join flow.
	 */
	public void createScollPane(ArrayList<TableItem> listTable){
		// Removing the old pane first keeps repeated refreshes from stacking lists.
		screen.game.removeActor(scrollPane);
		// Only the first item's typeTable decides which room button is enabled, so the list is
		// assumed to hold one room type. An empty list leaves both buttons as they were.
		if(!listTable.isEmpty() && listTable.get(0).typeTable==0){
			// Type 0 enables Free and disables VIP in gold; any other type does the reverse.
			btn_Free.setDisabled(false,true);
			btn_Vip.setDisabled(true,true);
			btn_Vip.setDisabled(true,Color.GOLD);
		}
		else if(!listTable.isEmpty()){
			btn_Free.setDisabled(true, true);
			btn_Free.setDisabled(true,Color.GOLD);
			btn_Vip.setDisabled(false,true);
		}
		
		Table table = new Table(); // tao bang
		table.top();
		table.left();
		// count counts only the rows shown, while i is the list index. With hiding on and entry 1
		// full, entries 0, 2 and 3 get styles 0, 1, 0, so the stripes still alternate.
		int count = 0;
		int i=0;
		int size=listTable.size();
		for (i=0; i < size; i++) {
			try {
				final TableItem tableItem=listTable.get(i);
				// A table counts as full only when nUser equals maxUser exactly.
				if(BaseInfo.gI().isHideTabeFull && tableItem.nUser==tableItem.maxUser)continue;
				table.row();
				Group rowGroup = new Group();
				TextButton bkgRow = new TextButton("", rowStyles[count%2]);
				// The row is named after its list index i, not its displayed position.
				bkgRow.setName(i+"");
				bkgRow.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// The table's parameters are copied into BaseInfo before the money checks,
						// so they stay set even when the join is refused, and later dialogs can
						// read them.
						BaseInfo.gI().needMoney=tableItem.needMoney;
						BaseInfo.gI().maxUser=tableItem.maxUser;
						BaseInfo.gI().maxMoney=tableItem.maxMoney;
						BaseInfo.gI().typeTable=tableItem.typeTable;
						BaseInfo.gI().choinhanh=tableItem.choinhanh;
						BaseInfo.gI().idTable=(short)tableItem.id;
						long money=0;
						// Type 0 tables are paid from money (Xu) and every other type from chip;
						// this matches the unit shown in the bet column.
						if(BaseInfo.gI().typeTable==0)money=BaseInfo.gI().mainInfo.money;
						else money=BaseInfo.gI().mainInfo.chip;
						// The out-of-money check comes first. Its confirm offers the card top-up
						// tab and opens it only if Res.onClickOk is set when the dialog closes.
						if(BaseInfo.gI().checkHettien()){
							screen.dialogConfirm.onShow("Bạn không còn tiền. Bạn có muốn nạp tiền không?","",new ChildScrListener() {
								@Override
								public void onChildScrDismiss() {
									if(Res.onClickOk)screen.dialogNapTien.onShow(GroupNapTien.TAB_THE_CAO);
								}
							});
							
						}
						else if(money<BaseInfo.gI().needMoney){
							// For example, needMoney 5000 against money 3000 at type 0 names the
							// formatted 5000 plus "Xu" and offers the Xu tab; non-zero types name
							// Chip and offer the Chip tab.
							String typeM="";
							if(BaseInfo.gI().typeTable==0)typeM="Xu";
							else typeM="Chip";
							screen.dialogConfirm.onShow("Bạn cần có ít nhất "+BaseInfo.formatMoney(BaseInfo.gI().needMoney)+typeM+" để vào bàn. "
									+ (BaseInfo.gI().typeTable==0 ? "Bạn muốn nạp thêm Xu?":"Bạn có muốn đổi thêm Chip?") ,"",new ChildScrListener() {
								@Override
								public void onChildScrDismiss() {
									if(Res.onClickOk)screen.dialogNapTien.onShow(BaseInfo.gI().typeTable==0?GroupNapTien.TAB_DOI_XU:GroupNapTien.TAB_DOI_CHIP);
								}
							});
						}
						else{
							BaseInfo.gI().numberPlayer=BaseInfo.gI().maxUser=tableItem.maxUser;
							// Poker, Xi To and Lieng first open the buy-in dialog, bounded by the
							// table's needMoney and maxMoney. Other games join directly with an
							// empty string and -1L behind the waiting dialog.
							if(screen.game.gameID==GameID.POKER || screen.game.gameID==GameID.XITO || screen.game.gameID==GameID.LIENG){
								screen.dialogRutTien.onShow(tableItem.needMoney,tableItem.maxMoney,0,tableItem.id, 0, 0, 0);
							}
							else{
								screen.dialogWaitting.onShow();
								SendData.onJoinTablePlay(BaseInfo.gI().mainInfo.nick, tableItem.id, "", -1L);
							}
						}
					}
				});
				
				// The row columns use fixed offsets: the id is centred in 180px, the bet starts
				// 70px after that (x 250), the status is at 470 and the lock at 670.
				Label lblTableName = new Label(" "+tableItem.id, ResourceManager.shared().lblStyleTahoma18);
				lblTableName.setTouchable(Touchable.disabled);
				lblTableName.setHeight(bkgRow.getHeight());
				lblTableName.setWidth(180);
				lblTableName.setAlignment(Align.center);
				lblTableName.setPosition(bkgRow.getX(), 0);

				String typeM="";
				if(tableItem.typeTable==0)typeM=" Xu";
				else typeM=" Chip";
				Label lblMucCuoc = new Label(BaseInfo.formatMoney(tableItem.money)+typeM, ResourceManager.shared().lblStyleTahoma18);
				lblMucCuoc.setTouchable(Touchable.disabled);
				lblMucCuoc.setHeight(bkgRow.getHeight());
				lblMucCuoc.setAlignment(Align.left);
				lblMucCuoc.setPosition(lblTableName.getX(Align.right)+70, 0);

				Label lblPlayer = new Label(""+tableItem.nUser+"/"+tableItem.maxUser, ResourceManager.shared().lblStyleTahoma14);
				lblPlayer.setTouchable(Touchable.disabled);
				lblPlayer.setPosition(488, 17);

				// NumberPlayer is built from the table's current and maximum player counts.
				NumberPlayer status = new NumberPlayer(tableItem.nUser,tableItem.maxUser);
				status.setPosition(470, 18);
				Image khoa = new Image(ResourceManager.shared().atlasThanbai.findRegion("lock"));
				khoa.setTouchable(Touchable.disabled);
				// The group takes the row button's size, so centring the button vertically inside
				// it puts it at y 0.
				rowGroup.setSize(bkgRow.getWidth(), bkgRow.getHeight());
				bkgRow.setPosition(0,  rowGroup.getHeight()/2-bkgRow.getHeight()/2);

				khoa.setPosition(670, 17);
				// A lock value of 0 hides the lock icon; any other value shows it.
				if(tableItem.lock==0){
					khoa.setVisible(false);
				}else khoa.setVisible(true);
				rowGroup.addActor(bkgRow);
				rowGroup.addActor(lblTableName);
				rowGroup.addActor(lblMucCuoc);
				rowGroup.addActor(status);
				rowGroup.addActor(khoa);
				table.add(rowGroup);
				count++;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
		// The pane is 287px tall and hangs directly under the header strip; only vertical
		// scrolling is enabled.
		scrollPane = new ScrollPane(table, ResourceManager.shared().skinThanbai);
		scrollPane.setSize(bkg.getWidth(), 287);
		scrollPane.setPosition(bkg.getX(), bgTopScroll.getY()-scrollPane.getHeight());
		scrollPane.setScrollingDisabled(true, false);
		addActor(scrollPane);
		// The pane is added after these actors, so it is drawn over them; bringing them to the
		// front keeps them visible and clickable where they overlap it.
		avata.toFront();
		btn_Free.toFront();
		btn_Vip.toFront();
	}
	
	@Override
	public void act(float delta) {
		super.act(delta); 
		
		// The label is compared with a freshly formatted string each frame and only updated on
		// change. Chip always feeds the free label and money always feeds the VIP label.
		if(!lbl_xuFree.getText().toString().equals(BaseInfo.formatMoney(BaseInfo.gI().mainInfo.chip)+" "+"Chip"))
			lbl_xuFree.setText(BaseInfo.formatMoney(BaseInfo.gI().mainInfo.chip)+" "+"Chip");

		if(!lbl_xuVip.getText().toString().equals(BaseInfo.formatMoney(BaseInfo.gI().mainInfo.money)+" "+"Xu"))
			lbl_xuVip.setText(BaseInfo.formatMoney(BaseInfo.gI().mainInfo.money)+" "+"Xu");

		// Exactly one balance pair is visible: the VIP pair when InfoPlayer.isVip is set,
		// otherwise the free pair.
		if(InfoPlayer.isVip){
			img_xuFree.setVisible(false);
			lbl_xuFree.setVisible(false);
			img_xuVip.setVisible(true);
			lbl_xuVip.setVisible(true);
		}
		else{
			img_xuFree.setVisible(true);
			lbl_xuFree.setVisible(true);
			img_xuVip.setVisible(false);
			lbl_xuVip.setVisible(false);

		}
	}

	@Override
	public boolean keyDown(int keycode) {
		// Each back press closes only the first open dialog in this fixed priority order; with
		// none open it goes to the menu. false is returned in every case.
		if (keycode == Keys.BACK) {
			if(screen.dialogNapTien.isShowing)screen.dialogNapTien.onHide();
			else if(screen.dialogThongBao.isShowing)screen.dialogThongBao.onHide(); 
			else if(screen.dialogThongTin.isShowing)screen.dialogThongTin.onHide(); 
			else if(screen.dialogRutTien.isShowing)screen.dialogRutTien.onHide();
			else if(screen.dialogSetting.isShowing)screen.dialogSetting.onHide();
			else if(screen.dialogWaitting.isShowing)screen.dialogWaitting.onHide();
			else if(screen.dialogConfirm.isShowing)screen.dialogConfirm.onHide();
			else if(screen.dialogTaoBan.isShowing)screen.dialogTaoBan.onHide();
			else if(screen.dialogToiban.isShowing)screen.dialogToiban.onHide();
			else screen.setStage(MainScreen.StateGame.MENU);
		}
		return false;
	}
	/**
	 * Swaps the title logo for the current gameID; an unlisted ID keeps the current drawable,
	 * which starts as "phomC".
	 */
	public void setGameName(){
		switch (screen.game.gameID) {
		case GameID.PHOM:
			nameGame.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("Phom1")));
			break;
		case GameID.TLMN:
			nameGame.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("Tien_Len1")));
			break;
		case GameID.XITO:
			nameGame.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("Xi_to1")));
			break;
		case GameID.MAUBINH:
			nameGame.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("Mau_Binh1")));
			break;
		case GameID.BACAY:
			nameGame.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("3Cay1")));
			break;
		case GameID.LIENG:
			nameGame.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("Lieng1")));
			break;
		case GameID.SAM:
			nameGame.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("samloc1")));
			break;
		case GameID.POKER:
			nameGame.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("Poker1")));
			break;
		default:
			break;
		}
		
		// Mau Binh gets a 180px-wide logo at full bar height, and the others get 150px at 15px
		// shorter. The logo is re-centred afterwards because its size changed.
		if(screen.game.gameID==GameID.MAUBINH){
			nameGame.setSize(180, bgTengame.getHeight());

		}else nameGame.setSize(150, bgTengame.getHeight()-15);
		nameGame.setPosition(bgTengame.getX(Align.center)-nameGame.getWidth()/2, bgTengame.getY(Align.center)-nameGame.getHeight()/2);
	}
	/**
	 * Refreshes the bottom bar's name, avatar and VIP stars from BaseInfo.gI().mainInfo.
	 */
	public void setNewInfo_user(){
		System.out.println("set new info rooom");
		// The name update is posted to run on the rendering thread at the next frame, while the
		// avatar and stars below are set right away on the calling thread.
		Gdx.app.postRunnable(new Runnable() {
			
			@Override
			public void run() {
				// An empty displayname falls back to the nick. Names over 10 characters keep their
				// first 10 plus "..", so a 13-character name shows as 10 characters and "..".
				if(!BaseInfo.gI().mainInfo.displayname.equals(""))
					username.setText(BaseInfo.gI().mainInfo.displayname.length()>10?BaseInfo.gI().mainInfo.displayname.substring(0, 10)+"..":BaseInfo.gI().mainInfo.displayname);
				else
					username.setText(BaseInfo.gI().mainInfo.nick.length()>10?BaseInfo.gI().mainInfo.nick.substring(0, 10)+"..":BaseInfo.gI().mainInfo.nick);
			}
		});
		// avatar
		if(BaseInfo.gI().mainInfo.idAvata==-1){
			// idAvata -1 means a link avatar: a non-empty link is loaded into avata through
			// HttpImageNew, and an exception or an empty link falls back to avatars[0]. Any other
			// idAvata is used directly as an index into avatars.
			if(!BaseInfo.gI().mainInfo.link_Avatar.equals("")){
				try {
					new HttpImageNew().requestAvata(null, BaseInfo.gI().mainInfo.link_Avatar, avata,BaseInfo.gI().mainInfo.nick);
				} catch (Exception e) {
					avata.setDrawable(new TextureRegionDrawable(ResourceManager.shared().avatars[0]));
					e.printStackTrace();
				}
			}else avata.setDrawable(new TextureRegionDrawable(ResourceManager.shared().avatars[0]));
		}
		else avata.setDrawable(new TextureRegionDrawable(ResourceManager.shared().avatars[BaseInfo.gI().mainInfo.idAvata]));
		// The star count comes straight from mainInfo.level_vip.
		levelVip.setNumStar(BaseInfo.gI().mainInfo.level_vip);
	}
}
