/*
 * Builds the lost-password panel: a framed box with the game logo, a user-name field that opens
 * the on-screen keyboard, and Hủy and Lấy lại buttons. Lấy lại checks the field, closes the
 * dialog, shows the waiting dialog and sends the request. The group takes the frame's size, and
 * every other piece is placed relative to the frame.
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
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.component.MyTextField;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;

/** Asks the server for a lost password; its answer (onGetPass) offers the recovery SMS. */
public class GroupForgetPass extends BaseGroup {
    /**
     * Kept as a field so the click listener and the button can read it after initGroup returns.
     */
    private MyTextField txtUsername;

    public GroupForgetPass(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    @Override
    public void initGroup() {
        Image bkg = new Image(ResourceManager.shared().atlasThanbai.findRegion("box"));
        addActor(bkg);
        // The group is sized to the frame and its origin is set at the centre, so any scaling or
        // rotation of the panel turns about its middle.
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        Image title = new Image(ResourceManager.shared().atlasThanbai.findRegion("logoGame"));
        // The logo is centred horizontally and its centre sits 10 px below the frame's top edge,
        // so its upper part sticks out above the frame.
        title.setPosition(bkg.getX(Align.center) - title.getWidth() / 2, bkg.getY(Align.top) - title.getHeight() / 2 - 10);
        addActor(title);

        Label lblUsername = new Label("Tên đăng nhập:", ResourceManager.shared().lblStyleTahoma20);
        lblUsername.setColor(Color.WHITE);
        addActor(lblUsername);

        txtUsername = new MyTextField("", ResourceManager.shared().txtStyleTaoBan);
        txtUsername.setSize(200, 35);
        txtUsername.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The keyboard is attached, bound to this field, then shown. The listener passed
                // to onShow does nothing, so closing the keyboard triggers no action here.
                mainGame.mainScreen.keyboard.onAddKeyBoard();
                mainGame.mainScreen.keyboard.onSetTextField(txtUsername, false, "Tên đăng nhập");
                mainGame.mainScreen.keyboard.onShow("", false, GroupForgetPass.this, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                    }
                });
            }
        });
        addActor(txtUsername);

        MyButton btnOkay = new MyButton("Lấy lại", ResourceManager.shared().atlasThanbai.findRegion("btnOkay"), 16) {
            @Override
            public void precessClicked() {
                String username = txtUsername.getText().trim();
                // The text is trimmed first, so a name of only spaces counts as empty. The notice
                // then opens and this dialog stays up for another try.
                if (username.length() == 0) {
                    mainGame.mainScreen.dialogThongBao.onShow("Nhập vào tên đăng nhập");
                    return;
                }
                // This dialog closes before the waiting dialog opens, and the request goes out
                // last.
                dialog.onHide();
                mainGame.mainScreen.dialogWaitting.onShow();
                SendData.onGetPass(username);
            }
        };
        MyButton btnHuy = new MyButton("Hủy", ResourceManager.shared().atlasThanbai.findRegion("btnHuy"), 16) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        btnOkay.setSize(140, 55);
        btnHuy.setSize(140, 55);
        // Both 140×55 buttons sit 30 px above the frame's bottom with a 20 px gap centred on the
        // frame's middle: Hủy on the left, Lấy lại on the right.
        btnOkay.setPosition(bkg.getX(Align.center) + 10, bkg.getY() + 30);
        btnHuy.setPosition(bkg.getX(Align.center) - 10 - btnHuy.getWidth(), bkg.getY() + 30);
        addActor(btnOkay);
        addActor(btnHuy);

        // The field starts 20 px left of centre and is centred vertically. The label is then
        // right-aligned 10 px to its left, so the label must be placed after the field.
        txtUsername.setPosition(bkg.getX(Align.center) - 20, getHeight() / 2 - txtUsername.getHeight() / 2);
        lblUsername.setPosition(txtUsername.getX() - 10 - lblUsername.getWidth(), txtUsername.getY(Align.center) - lblUsername.getHeight() / 2);
    }
}
