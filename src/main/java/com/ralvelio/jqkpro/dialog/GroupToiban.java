/*
 * Builds the join-by-number panel: a framed box with the logo, a number field wired to the
 * on-screen keyboard, and Hủy and Vào bàn buttons. show empties the field on each opening. Vào bàn
 * runs joinTable, which parses the number and copies that table's settings from the room's list
 * into BaseInfo when a row matches. It then closes the dialog, shows the waiting dialog and sends
 * the join request.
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
import com.ralvelio.jqkpro.object.TableItem;

/** Goes to a table by its number. */
public class GroupToiban extends BaseGroup {
    /**
     * Kept as a field so show and joinTable can reach it after initGroup.
     */
    private MyTextField txtSoban;

    public GroupToiban(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    @Override
    public void show() {
        super.show();
        // The field is emptied after super.show, so a number typed for the last table is not left
        // over on the next opening.
        txtSoban.setText("");
    }

    @Override
    public void initGroup() {
        Image bkg = new Image(ResourceManager.shared().atlasThanbai.findRegion("box"));
        addActor(bkg);
        setSize(bkg.getWidth(), bkg.getHeight());
        // The origin is set at the centre, so any scale or rotation of the panel turns about its
        // middle.
        setOrigin(getWidth() / 2, getHeight() / 2);

        Image title = new Image(ResourceManager.shared().atlasThanbai.findRegion("logoGame"));
        title.setPosition(bkg.getX(Align.center) - title.getWidth() / 2, bkg.getY(Align.top) - title.getHeight() / 2 - 10);
        addActor(title);

        Label lblSoban = new Label("Số bàn:", ResourceManager.shared().lblStyleTahoma20);
        lblSoban.setColor(Color.WHITE);
        addActor(lblSoban);

        txtSoban = new MyTextField("", ResourceManager.shared().txtStyleTaoBan);
        txtSoban.setSize(200, 35);
        txtSoban.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                mainGame.mainScreen.keyboard.onAddKeyBoard();
                mainGame.mainScreen.keyboard.onSetTextField(txtSoban, false, "Số bàn");
                // Attaches the keyboard, binds it to this field and shows it. The extra argument 1
                // is passed as is, and the empty listener means closing the keyboard does nothing
                // here.
                mainGame.mainScreen.keyboard.onShow("", false, GroupToiban.this, 1, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                    }
                });
            }
        });
        addActor(txtSoban);

        MyButton btnOkay = new MyButton("Vào bàn", ResourceManager.shared().atlasThanbai.findRegion("btnOkay"), 16) {
            @Override
            public void precessClicked() {
                joinTable();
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
        btnOkay.setPosition(bkg.getX(Align.center) + 10, bkg.getY() + 30);
        btnHuy.setPosition(bkg.getX(Align.center) - 10 - btnHuy.getWidth(), bkg.getY() + 30);
        addActor(btnOkay);
        addActor(btnHuy);

        // The field starts 40 px left of centre and is centred vertically. The label is then
        // right-aligned 10 px to its left, so it must be placed after the field.
        txtSoban.setPosition(bkg.getX(Align.center) - 40, getHeight() / 2 - txtSoban.getHeight() / 2);
        lblSoban.setPosition(txtSoban.getX() - 10 - lblSoban.getWidth(), txtSoban.getY(Align.center) - lblSoban.getHeight() / 2);
    }

    /** Sends the join request; a table of the room's list also sets the table fields, as a tap on its row does. */
    private void joinTable() {
        int id;
        try {
            // Empty text or non-digits throw NumberFormatException, so the notice appears and this
            // dialog stays open.
            id = Integer.parseInt(txtSoban.getText().trim());
        } catch (NumberFormatException e) {
            mainGame.mainScreen.dialogThongBao.onShow("Nhập vào số bàn");
            return;
        }
        // idTable is set even when no row matches, and the request then goes out with whatever
        // other table fields BaseInfo already held.
        BaseInfo.gI().idTable = (short) id;
        // The loop does not stop at the first hit: if two rows share the id, the later row's
        // values are the ones kept.
        for (TableItem table : mainGame.listTable) {
            if (table.id == id) {
                BaseInfo.gI().needMoney = table.needMoney;
                BaseInfo.gI().maxMoney = table.maxMoney;
                BaseInfo.gI().typeTable = table.typeTable;
                BaseInfo.gI().choinhanh = table.choinhanh;
                // numberPlayer and maxUser both take the row's maxUser.
                BaseInfo.gI().numberPlayer = BaseInfo.gI().maxUser = table.maxUser;
            }
        }
        // This dialog closes before the waiting dialog opens. The nick and the parsed id are then
        // sent, with "" and -1L passed as they are.
        dialog.onHide();
        mainGame.mainScreen.dialogWaitting.onShow();
        SendData.onJoinTablePlay(BaseInfo.gI().mainInfo.nick, id, "", -1L);
    }
}
