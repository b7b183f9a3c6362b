/*
 * Builds a panel with a message tab and an event tab, each listing its items as clickable rows in
 * a vertically scrolling pane, or a centred notice label when its list is empty. initGroup must
 * run first, because createScollPane reads bkg for sizes and toggles btn_message and btn_event.
 * show and both tab handlers all lead into createScollPane, which builds a section for whichever
 * argument is non-null. Row clicks open other dialogs through mainGame.mainScreen, and deleting a
 * message or dismissing an event reopens dialogHomThu with the shared lists kept in BaseInfo.gI().
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.object.EventInfo;
import com.ralvelio.jqkpro.object.MessInfo;
import com.ralvelio.jqkpro.statics.Res;

import java.util.ArrayList;

public class GroupHomThu extends BaseGroup {

	private Image bkg;
	private MyButton btnClose, btn_message, btn_event;
	private ScrollPane scrollPane;
	private Label lblNotificationt;

	private ArrayList<MessInfo> homThu;
	private ArrayList<EventInfo> events;
	public static boolean isMo = false;

	public GroupHomThu(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	/**
	 * Keeps both lists and builds the view from them, then shows the message tab in its disabled
	 * (btnRed) look.
	 */
	public void show(ArrayList<MessInfo> messages, ArrayList<EventInfo> eventInfos) {
		this.homThu = messages;
		this.events = eventInfos;
		createScollPane(homThu, events);
		btn_message.setDisabled(true, Color.WHITE);
	}

	@Override
	public void initGroup() {
		bkg = new Image(ResourceManager.shared().atlasThanbai.findRegion("Khung_chua_thong_tin_homthu"));
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);
		// The group size was taken before this 30-unit downward shift, which leaves room at the
		// top for the 45-high divider and the tabs placed on bkg's top edge.
		bkg.setY(bkg.getY() - 30);
		// This vertical divider marks the centre of the tab strip; the message tab is later placed
		// against its left edge and the event tab against its right edge.
		Image line_ = new Image(ResourceManager.shared().skinThanbai.getDrawable("lineDoc2"));
		line_.setHeight(45);
		line_.setPosition(bkg.getX(Align.center) - line_.getWidth() / 2, bkg.getY(Align.top));
		addActor(line_);
		addActor(bkg);

		btnClose = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("Button_x_cam")) {
			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		addActor(btnClose);

		btn_message = new MyButton("TIN NHẮN", ResourceManager.shared().atlasThanbai.findRegion("btnRed2"),
				ResourceManager.shared().fonttahoma18, Color.WHITE) {

			@Override
			public void precessClicked() {
				btn_message.setSize(135, btn_message.getHeight());
				// The tab reloads from BaseInfo.gI().allMess, not from the list given to show, so
				// it reflects deletions made through the confirm flow below.
				createScollPane(BaseInfo.gI().allMess, null);
				btn_message.setDisabled(true, Color.WHITE);
			}
		};
		btn_message.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("btnRed")));
		btn_message.setSize(135, btn_message.getHeight());
		addActor(btn_message);

		btn_event = new MyButton("EVENT", ResourceManager.shared().atlasThanbai.findRegion("btnRed2"),
				ResourceManager.shared().fonttahoma18, Color.WHITE) {

			@Override
			public void precessClicked() {
				btn_event.setSize(135, btn_event.getHeight());
				createScollPane(null, BaseInfo.gI().allEvent);
				btn_event.setDisabled(true, Color.WHITE);
			}
		};
		btn_event.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("btnRed")));
		btn_event.setSize(135, btn_event.getHeight());
		btn_message.setPosition(line_.getX() - btn_message.getWidth(), line_.getY());
		btn_event.setPosition(line_.getX(Align.right), line_.getY());
		// x = -75 puts the close button left of the group's own origin, 20 units below the top of
		// the tabs.
		btnClose.setPosition(-75, btn_message.getY(Align.top) - 20);
		addActor(btn_event);
	}

	/**
	 * A null argument skips its section entirely; each non-null one sets both tab states and then
	 * adds either a scroll pane of rows or the empty notice.
	 */
	public void createScollPane(ArrayList<MessInfo> thuInbox, ArrayList<EventInfo> eventInfos) {
		// Clears the previous list and notice before new ones are added.
		mainGame.removeActor(scrollPane);
		mainGame.removeActor(lblNotificationt);

		if (thuInbox != null) {
			btn_message.setDisabled(true, true);
			btn_event.setDisabled(false, true);
			if (thuInbox.size() != 0) {
				Table table = new Table();
				table.align(Align.topLeft);
				for (int i = 0; i < thuInbox.size(); i++) {
					table.row();
					Group groupRow = new Group();
					final MessInfo message = thuInbox.get(i);
					// The row background is itself the button: a click reports the read to the
					// server through SendData.onReadMessage and opens dialogDocThu on this row's
					// message, which is captured as final so each row keeps its own.
					MyButton bgridRow = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("bgChan")) {
						@Override
						public void precessClicked() {
							SendData.onReadMessage(message.id);
							mainGame.mainScreen.dialogDocThu.onShow(message);
						}
					};
					bgridRow.setWidth(725);
					bgridRow.setX(bgridRow.getX() + 15);
					groupRow.addActor(bgridRow);
					Image iconMessage;
					// An isread of 0 picks the icon_thu_dong region; any other value picks
					// icon_thu_mo.
					if (message.isread == 0) {
						iconMessage = new Image(ResourceManager.shared().atlasThanbai.findRegion("icon_thu_dong"));
					} else {
						iconMessage = new Image(ResourceManager.shared().atlasThanbai.findRegion("icon_thu_mo"));
					}
					bgridRow.addActor(iconMessage);
					iconMessage.setPosition(5, bgridRow.getHeight() / 2 - iconMessage.getHeight() / 2);

					// Only the first ten characters of guiLuc are shown; a guiLuc shorter than ten
					// characters makes substring throw StringIndexOutOfBoundsException.
					Label lblTime = new Label("Lúc: " + message.guiLuc.substring(0, 10),
							ResourceManager.shared().lblStyleTahoma18);
					lblTime.setColor(Color.WHITE);
					groupRow.addActor(lblTime);
					lblTime.setPosition(iconMessage.getX() + iconMessage.getWidth() + 30, 10);
					// The labels sit above bgridRow in groupRow, so they are made untouchable to
					// let taps fall through to the row button.
					lblTime.setTouchable(Touchable.disabled);

					Label lblFrom = new Label("Từ:  " + message.guitu, ResourceManager.shared().lblStyleTahoma18);
					lblFrom.setColor(Color.WHITE);
					groupRow.addActor(lblFrom);
					lblFrom.setPosition(270, 10);
					lblFrom.setTouchable(Touchable.disabled);

					String cut = message.noiDung;
					// Text longer than 15 characters is cut to 15 plus four dots, so a
					// 20-character text shows as 19 characters.
					if (cut.length() > 15) {
						cut = cut.substring(0, 15) + "....";
					}
					Label lblContent = new Label(cut, ResourceManager.shared().lblStyleTahoma18);
					lblContent.setColor(Color.WHITE);
					groupRow.addActor(lblContent);
					lblContent.setPosition(470, 10);
					lblContent.setTouchable(Touchable.disabled);

					// Deletion hides this dialog before asking; only when the confirm dialog ends
					// with Res.onClickOk set is the delete sent, the message removed from allMess
					// and this dialog reopened with the updated list, otherwise it stays hidden.
					MyButton btnDelete = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("btn_x_vuong")) {
						@Override
						public void precessClicked() {
							dialog.onHide();
							mainGame.mainScreen.dialogConfirm.onShow("Bạn  muốn xóa tin nhắn này?", "",
									new ChildScrListener() {

										@Override
										public void onChildScrDismiss() {
											if (Res.onClickOk) {
												SendData.onDelMessage(message.id);
												BaseInfo.gI().allMess.remove(message);
												mainGame.mainScreen.dialogHomThu.onShow(BaseInfo.gI().allMess, null);
											}
										}
									});
						}
					};
					groupRow.addActor(btnDelete);
					// Aligns the delete button 25 units inside the right end of the row
					// background.
					btnDelete.setPosition(bgridRow.getX(Align.right) - btnDelete.getWidth() - 25, 10);
					// Table sizes a plain Group cell from the group's own width and height, so
					// this sets the row pitch: each row is one unit taller than its background.
					groupRow.setSize(bkg.getWidth() - 2, bgridRow.getHeight() + 1);
					table.add(groupRow);
				}

				scrollPane = new ScrollPane(table);
				// Only vertical scrolling is allowed; the 725-wide rows are not meant to pan
				// sideways.
				scrollPane.setScrollingDisabled(true, false);
				scrollPane.setSize(bkg.getWidth() - 10, 320);
				scrollPane.setPosition(5, 15);
				addActor(scrollPane);
			} else {
				lblNotificationt = new Label("Bạn không còn thư nào.", ResourceManager.shared().lblStyleTahoma18);
				lblNotificationt.setColor(Color.WHITE);
				lblNotificationt.setAlignment(Align.center);
				lblNotificationt.setWidth(bkg.getWidth());
				// The notice spans the full background width with centred text, its bottom at
				// bkg's vertical middle.
				lblNotificationt.setPosition(bkg.getX(), bkg.getY() + bkg.getHeight() / 2);
				addActor(lblNotificationt);
			}
		}
		if (eventInfos != null) {
			btn_message.setDisabled(false, true);
			btn_event.setDisabled(true, true);
			if (eventInfos.size() != 0) {
				Table table = new Table();
				table.align(Align.topLeft);
				for (int i = 0; i < eventInfos.size(); i++) {
					table.row();
					Group groupRow = new Group();
					final EventInfo event = eventInfos.get(i);
					System.out.println("id " + eventInfos.get(i).id);
					// Every event row starts with the icon_thu_mo region; a click swaps in the
					// skinThanbai drawable of the same name, then opens dialogDocEvent, whose
					// dismissal reopens this dialog on the event tab from allEvent.
					final Image iconMessage = new Image(ResourceManager.shared().atlasThanbai.findRegion("icon_thu_mo"));
					MyButton bgridRow = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("bgChan")) {
						@Override
						public void precessClicked() {
							iconMessage.setDrawable(ResourceManager.shared().skinThanbai.getDrawable("icon_thu_mo"));
							mainGame.mainScreen.dialogDocEvent.onShow(event, new ChildScrListener() {
								@Override
								public void onChildScrDismiss() {
									mainGame.mainScreen.dialogHomThu.onShow(null, BaseInfo.gI().allEvent);
								}
							});
						}
					};
					bgridRow.setWidth(725);
					bgridRow.setX(bgridRow.getX() + 15);
					groupRow.addActor(bgridRow);
					bgridRow.addActor(iconMessage);
					iconMessage.setPosition(5, bgridRow.getHeight() / 2 - iconMessage.getHeight() / 2);

					String cut = event.content;
					// Event text gets a longer limit than messages: more than 40 characters is cut
					// to 40 plus four dots.
					if (cut.length() > 40) {
						cut = cut.substring(0, 40) + "....";
					}
					Label lblContent = new Label(cut, ResourceManager.shared().lblStyleTahoma18);
					lblContent.setColor(Color.WHITE);
					groupRow.addActor(lblContent);
					lblContent.setPosition(80, 10);
					lblContent.setTouchable(Touchable.disabled);

					groupRow.setSize(bkg.getWidth() - 2, bgridRow.getHeight() + 1);
					table.add(groupRow);
				}
				scrollPane = new ScrollPane(table);
				scrollPane.setScrollingDisabled(true, false);
				scrollPane.setSize(bkg.getWidth() - 10, 320);
				scrollPane.setPosition(5, 15);
				addActor(scrollPane);
			} else {
				lblNotificationt = new Label("Hiện tại không còn event nào!", ResourceManager.shared().lblStyleTahoma18);
				lblNotificationt.setColor(Color.WHITE);
				lblNotificationt.setAlignment(Align.center);
				lblNotificationt.setWidth(bkg.getWidth());
				lblNotificationt.setPosition(bkg.getX(), bkg.getY() + bkg.getHeight() / 2);
				addActor(lblNotificationt);
			}
		}
	}
}
