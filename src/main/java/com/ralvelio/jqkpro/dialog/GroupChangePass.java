/*
 * Change-password form with three masked fields (old, new, confirm) and Cancel/OK buttons. Tapping
 * a field binds it to the on-screen keyboard of mainScreen. On OK the form checks for empty
 * fields, compares the old password with the one stored in BaseInfo, and checks that new equals
 * confirm. It then builds an SMS text and asks for confirmation before sending it. All positions
 * are set at the end of initGroup, after every actor exists.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.component.MyTextField;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.statics.Res;

public class GroupChangePass extends BaseGroup {

	private Image bkg, title;
	private Label lblOldPass, lblNewPass, lblConfirm;
	private MyTextField txtOldPass, txtNewPass, txtConfirm;
	private MyButton btnHuy, btnOkay;

	public GroupChangePass(MainGame game, BaseDialog dialog) {
		super(game, dialog);
	}

	@Override
	public void initGroup() {
		bkg = new Image(ResourceManager.shared().atlasThanbai
				.findRegion("box"));
		// Enlarges the box by 50 in both directions. The group size is then copied from it, so the
		// box fills the whole group.
		bkg.setSize(bkg.getWidth()+50, bkg.getHeight()+50);
		addActor(bkg);
		
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);
		
		title = new Image(ResourceManager.shared().atlasThanbai.findRegion("logoGame"));
		// Centres the logo horizontally, with its middle 10 units below the box's top edge.
		title.setPosition(bkg.getX(Align.center) - title.getWidth()/2, bkg.getY(Align.top) - title.getHeight()/2 - 10);
		addActor(title);
		
		lblOldPass = new Label("Mật khẩu cũ:", ResourceManager.shared().lblStyleTahoma20);
		lblOldPass.setColor(Color.WHITE);
		addActor(lblOldPass);
		
		lblNewPass = new Label("Mật khẩu mới:", ResourceManager.shared().lblStyleTahoma20);
		lblNewPass.setColor(Color.WHITE);
		addActor(lblNewPass);
		
		lblConfirm = new Label("Nhập lại:", ResourceManager.shared().lblStyleTahoma20);
		lblConfirm.setColor(Color.WHITE);
		addActor(lblConfirm);
		
		// One style object is shared by all three fields, so the padding changes below apply to
		// every field.
		MyTextField.TextFieldStyle textFieldStyle = new MyTextField.TextFieldStyle(ResourceManager.shared().fonttahoma16,
				Color.WHITE, 
				new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("focus")), //cursor
				new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("field")),//selection
				new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("field")));
		textFieldStyle.background.setTopHeight(0f);
		// A 20-unit left inset keeps typed text away from the field's left edge.
		textFieldStyle.background.setLeftWidth(20f);
		txtOldPass = new MyTextField("", textFieldStyle);
		txtOldPass.setSize(220, 35);
		txtOldPass.setMessageText("  Mật khẩu cũ");
		txtOldPass.setPasswordMode(true);
		txtOldPass.setPasswordCharacter('*');
		txtOldPass.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
	
				// Each field click adds the keyboard, points it at this field with the field's
				// caption, then shows it; the dismiss callback is empty.
				mainGame.mainScreen.keyboard.onAddKeyBoard();
				mainGame.mainScreen.keyboard.onSetTextField(txtOldPass, false, "Mật khẩu cũ");
				mainGame.mainScreen.keyboard.onShow("Next", true, GroupChangePass.this, new ChildScrListener() {
					@Override
					public void onChildScrDismiss() {
						
					}
				});
			}
		});
		addActor(txtOldPass);
		
		txtNewPass = new MyTextField("", textFieldStyle);
		txtNewPass.setSize(220, 35);
		txtNewPass.setMessageText("  Mật khẩu mới");
		txtNewPass.setPasswordMode(true);
		txtNewPass.setPasswordCharacter('*');
		txtNewPass.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
	
				mainGame.mainScreen.keyboard.onAddKeyBoard();
				mainGame.mainScreen.keyboard.onSetTextField(txtNewPass, false, "Mật khẩu mới");
				mainGame.mainScreen.keyboard.onShow("", true, GroupChangePass.this, new ChildScrListener() {
					@Override
					public void onChildScrDismiss() {
						
					}
				});
			}
		});
		addActor(txtNewPass);
		
		txtConfirm = new MyTextField("", textFieldStyle);
		txtConfirm.setSize(220, 35);
		txtConfirm.setMessageText("  Nhập lại");
		txtConfirm.setPasswordMode(true);
		txtConfirm.setPasswordCharacter('*');
		txtConfirm.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
	
				mainGame.mainScreen.keyboard.onAddKeyBoard();
				mainGame.mainScreen.keyboard.onSetTextField(txtConfirm, false, "Nhập lại");
				mainGame.mainScreen.keyboard.onShow("", true, GroupChangePass.this, new ChildScrListener() {
					@Override
					public void onChildScrDismiss() {
						
					}
				});
			}
		});
		addActor(txtConfirm);
		
		btnOkay = new MyButton("Đồng ý", ResourceManager.shared().atlasThanbai.findRegion("btnOkay"), 16) {
            @Override
            public void precessClicked() {
            	// Checks run in order: first any empty field, then the old password against
            	// BaseInfo.gI().pass, then new against confirm. Only the first failing check shows
            	// a message.
            	if(txtOldPass.getText().toString().equals("") ||
            			txtNewPass.getText().toString().equals("") ||
            			txtConfirm.getText().toString().equals(""))
            		mainGame.mainScreen.dialogThongBao.onShow("Bạn hãy nhập đủ thông tin");
            	else{
            		if(!txtOldPass.getText().toString().equals(BaseInfo.gI().pass))
            			mainGame.mainScreen.dialogThongBao.onShow("Mật khẩu cũ không đúng!");
            		else if(!txtNewPass.getText().toString().equals(txtConfirm.getText().toString()))
            			mainGame.mainScreen.dialogThongBao.onShow("Mật khẩu không giống nhau!");
            		else{
            			// The SMS text is the syntax prefix, user ID, old password and new
            			// password, joined by single spaces. For example, prefix "P", user 42, old
            			// "a" and new "b" give "P 42 a b".
            			final String sms = BaseInfo.gI().SMS_CHANGE_PASS_SYNTAX + " " +BaseInfo.gI().mainInfo.userID + " " +
            					txtOldPass.getText().toString() + " " + txtNewPass.getText().toString();
            			
	            		mainGame.mainScreen.dialogConfirm.onShow(
		            			"Bạn muốn gửi tin nhắn để đổi mật khẩu?", "",
								new ChildScrListener() {
		            				@Override
		            				public void onChildScrDismiss() {
		            					// The send runs only if the confirmation dialog left
		            					// Res.onClickOk true when it was dismissed.
		            					if (Res.onClickOk) {
		            						mainGame.ui.onSendSMS(sms, BaseInfo.gI().SMS_CHANGE_PASS_NUMBER);
		            					} 
		            				} 
		            			}
		            		);
	            		// This form is hidden right after the confirmation is requested and does
	            		// not wait for its answer.
	            		dialog.onHide();
            		}
            	}
            }
        };
        addActor(btnOkay);
        
        btnHuy = new MyButton("Hủy", ResourceManager.shared().atlasThanbai.findRegion("btnHuy"), 16) {
            @Override
            public void precessClicked() {
            	dialog.onHide();
            }
        };
        addActor(btnHuy);
        
        btnOkay.setSize(140, 55);  btnHuy.setSize(140, 55);
        // Both 140-wide buttons sit 30 above the bottom, 10 units either side of the horizontal
        // centre: Cancel on the left, OK on the right.
        btnOkay.setPosition(bkg.getX(Align.center) + 10, bkg.getY() + 30);
        btnHuy.setPosition(bkg.getX(Align.center) - 10 - btnHuy.getWidth(), bkg.getY() + 30);
        
        txtOldPass.setPosition(215, 195);
        // Fields are stacked 45 apart (35 height plus 10 gap), so their y values are 195, 150 and
        // 105.
        txtNewPass.setPosition(txtOldPass.getX(), txtOldPass.getY() - txtNewPass.getHeight() - 10);
        txtConfirm.setPosition(txtNewPass.getX(), txtNewPass.getY() - txtNewPass.getHeight() - 10);
        
        // Labels share x = 70 and are centred vertically on their fields.
        lblOldPass.setPosition(70, txtOldPass.getY(Align.center) - lblOldPass.getHeight()/2);
        lblNewPass.setPosition(lblOldPass.getX(), txtNewPass.getY(Align.center) - lblNewPass.getHeight()/2);
        lblConfirm.setPosition(lblOldPass.getX(), txtConfirm.getY(Align.center) - lblConfirm.getHeight()/2);
	}
}
