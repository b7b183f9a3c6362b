/*
 * Builds a rename popup that shows the current display name and a text field for the new one, with
 * a confirm button and a cancel button. show refreshes the current name from BaseInfo and clears
 * the field each time. Tapping the field hands it to the shared on-screen keyboard. Confirm runs
 * doReName, which checks the name through checkName and either sends it with SendData.onChangeName
 * or shows a message in dialogThongBao. The dialog then hides whatever the outcome.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.component.MyTextField;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;

public class GroupDatTen extends BaseGroup{

	private Image bkg;
	private Image title;
	private Label currentName;
	private Label lblNewName;
	private Label lblcurrentName;
	private MyButton btnOkay;
	private MyButton btnHuy;
	private MyTextField txtnewName;
	public GroupDatTen(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}
	
	@Override
	public void show() {
		super.show();
		currentName.setText(BaseInfo.gI().mainInfo.displayname);
		txtnewName.setText("");
	}
	
	@Override
	public void initGroup() {
		bkg = new Image(ResourceManager.shared().atlasThanbai.findRegion("box"));
		addActor(bkg);

		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);

		title = new Image(ResourceManager.shared().atlasThanbai.findRegion("logoGame"));
		title.setPosition(bkg.getX(Align.center) - title.getWidth() / 2, bkg.getY(Align.top) - title.getHeight() / 2 - 10);
		
		addActor(title);
		
		lblcurrentName = new Label("Tên hiện tại: ", ResourceManager.shared().lblStyleTahoma20);
		lblcurrentName.setColor(Color.WHITE);
		addActor(lblcurrentName);
		
		currentName = new Label("", ResourceManager.shared().lblStyleTahoma20);
		currentName.setColor(Color.WHITE);
		addActor(currentName);
		
		lblNewName = new Label("Tên mới:", ResourceManager.shared().lblStyleTahoma20);
		lblNewName.setColor(Color.WHITE);
		addActor(lblNewName);
		
		txtnewName = new MyTextField("", ResourceManager.shared().txtStyleTaoBan);
		txtnewName.setSize(200, 35);
		// On tap, the field is attached to the main screen keyboard and the keyboard opens over
		// this group. Its dismiss callback does nothing, so the typed text is read only when
		// confirm is pressed.
		txtnewName.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				mainGame.mainScreen.keyboard.onAddKeyBoard();
				mainGame.mainScreen.keyboard.onSetTextField(txtnewName, false,"Ten moi");
				mainGame.mainScreen.keyboard.onShow("", false, GroupDatTen.this, new ChildScrListener() {
					
					@Override
					public void onChildScrDismiss() {
					}
				});
			}
		});
		addActor(txtnewName);
		
		btnOkay = new MyButton("Đổi tên",ResourceManager.shared().atlasThanbai.findRegion("btnOkay"), 16){
			@Override
			public void precessClicked() {
				doReName();
				dialog.onHide();
			}
		};

		addActor(btnOkay);
		
		btnHuy = new MyButton("Hủy",ResourceManager.shared().atlasThanbai.findRegion("btnHuy"), 16) {
			
			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		
		addActor(btnHuy);
		
		btnOkay.setSize(140, 55);
		btnHuy.setSize(140, 55);
		
		btnOkay.setPosition(bkg.getX(Align.center) + 10, bkg.getY() + 30);
		btnHuy.setPosition(bkg.getX(Align.center) - 10 - btnHuy.getWidth(), bkg.getY() + 30);
		
		
		// Only the first label uses a fixed y of 160. Everything else is placed from it: the
		// current name sits 10 units to its right and is vertically centred on it, the field sits
		// 30 units below that row, and the second label lines up on the left and is centred on the
		// field.
		lblcurrentName.setPosition(bkg.getX() + 55, 160);
		currentName.setPosition(lblcurrentName.getX(Align.right) + 10, lblcurrentName.getY() + lblcurrentName.getHeight()/2 - currentName.getHeight()/2);
		txtnewName.setPosition(currentName.getX(), currentName.getY() - 30 - txtnewName.getHeight());
		lblNewName.setPosition(lblcurrentName.getX(), txtnewName.getY(Align.center) - lblNewName.getHeight()/2);
	}
	
	/**
	 * An empty field, checkName -1 or checkName -3 each produce a message. Any other result, 1 or
	 * -4, sends the rename. checkName can run twice for one name, which is harmless because it is
	 * pure.
	 */
	private void doReName(){
		String newName = txtnewName.getText();
		String info = "";
		if (newName.equals("")){
			info = "Nhập vào tên mới";
		} else if (checkName(newName) == -1) {
			info = "Tên không được chứa ký tự đặc biệt!";
		} else if (checkName(newName) == -3){
			info = "Tên phải nhiều hơn 4 và ít hơn 20 ký tự";
		} else {
			SendData.onChangeName(newName);
		}
		// A message appears only for a rejection, and a sent rename shows nothing here.
		if (info.length() > 0){
			mainGame.mainScreen.dialogThongBao.onShow(info);
		}
	}
	
	/**
	 * Returns -3 for a bad length, checked first, so "a$b" gives -3 and not -1. It returns -1 for
	 * a character outside ASCII letters and digits, and -4 when all characters match ("aaaa") or
	 * the whole name counts upward by one from 0 or 1 ("1234"). It returns 1 otherwise, as for
	 * "ab12".
	 */
	private int checkName(String username){
		int vt = -4;
		int i;
		// length out of range
		if (username.length() > 20 || username.length() < 4) {
			return -3;
		}
		// only letters and digits allowed
		for (i = 0; i < username.length(); i++) {
			char c = username.charAt(i);
			// Only ASCII ranges pass, so accented letters such as those in Vietnamese names return
			// -1.
			if (('0' > c || c > '9') && ('A' > c || c > 'Z')
					&& ('a' > c || c > 'z')) {
				return -1;
			}

		}

		// all characters identical
		boolean isTrung = true;
		// The loop stops one short of the end because each step compares a character with the next
		// one.
		for (i = 0; i < username.length() - 1; i++) {
			char c1 = username.charAt(i);
			char c2 = username.charAt(i + 1);
			if (c1 != c2) {
				isTrung = false;
				break;
			}
		}
		if (isTrung) {
			return vt;
		}

		// ascending run of consecutive digits starting with 0 or 1
		boolean isLT = false;
		// For example, "0123" and "12345" stay true and give -4. "1235" breaks at 3 to 5, and
		// "2345" never enters, so both give 1.
		if (username.charAt(0) == '0' || username.charAt(0) == '1') {
			isLT = true;
			for (i = 0; i < username.length() - 1; i++) {
				char c1 = username.charAt(i);
				char c2 = username.charAt(i + 1);
				if ('0' > c1 || c1 > '9') {
					isLT = false;
					break;
				}
				if ('0' > c2 || c2 > '9') {
					isLT = false;
					break;
				}
				// Both characters were just confirmed as digits, so parseInt cannot throw here.
				if (Integer.parseInt(String.valueOf(c1)) != Integer
						.parseInt(String.valueOf(c2)) - 1) {
					isLT = false;
					break;
				}

			}
		}
		if (!isLT) {
			return 1;
		}
		return vt;
	}
}
