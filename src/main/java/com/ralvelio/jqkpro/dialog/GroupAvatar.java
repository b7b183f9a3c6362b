/*
 * Avatar picker panel: a bordered frame with a close button, a title and a vertically scrolling
 * grid holding one button per entry in ResourceManager.avatars. A tapped avatar goes one of two
 * ways. If dialogNhapSDT is showing, the choice is handed to that dialog. Otherwise it becomes the
 * player's avatar locally and is sent to the server. Each button stores its avatar index in its
 * name, and the click handler parses that name back.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.statics.Res;

public class GroupAvatar extends BaseGroup {
    private Image bkg;
    private Image bg;
    private Label lblAvatar;
    private MyButton btnClose;
    private ScrollPane scrollPane;

    public GroupAvatar(MainGame game, BaseDialog dialog) {
        super(game, dialog);
    }

    @Override
    public void initGroup() {
        bkg = new Image(ResourceManager.shared().atlasThanbai.findRegion("Boder__Canter_Avata"));
        bkg.setTouchable(Touchable.disabled);
        bkg.setWidth(bkg.getWidth());
        bg = new Image(ResourceManager.shared().atlasThanbai.findRegion("bgInfo"));
        // The group takes its size from the border image, and all later positions are measured
        // against that size.
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);
        addActor(bkg);
        bg.setSize(615, 325);
        bg.setPosition(bkg.getX(Align.center) - bg.getWidth() / 2, 15);
        addActor(bg);
        btnClose = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("Button_x_cam")) {
            @Override
            public void precessClicked() {
                // Clears the shared confirmation flag before closing; GroupChangePass reads the
                // same Res.onClickOk flag.
                Res.onClickOk = false;
                dialog.onHide();
            }
        };
        // Centres the close button on the border's top-right corner, so half of it sticks out past
        // the frame.
        btnClose.setPosition(bkg.getWidth() - btnClose.getWidth() / 2, bkg.getHeight() - btnClose.getHeight() / 2);
        addActor(btnClose);
        lblAvatar = new Label("CẬP NHẬT AVATAR", ResourceManager.shared().lblStyleTahoma24);
        lblAvatar.setColor(Color.WHITE);
        lblAvatar.setPosition(bkg.getX() + bkg.getWidth() / 2 - lblAvatar.getWidth() / 2, bkg.getY() + bkg.getHeight() - 40);
        addActor(lblAvatar);

        createScollPane();
    }

    private void createScollPane() {
        Table table = new Table();
        table.pad(20).defaults().expandY().space(20);
        // Five cells per row: a new row starts at indices 0, 5, 10 and so on, so 12 avatars give
        // rows of 5, 5 and 2.
        for (int i = 0; i < ResourceManager.shared().avatars.length; i++) {
            if (i % 5 == 0) table.row();
            final Group group = new Group();
            Image khung = new Image(ResourceManager.shared().atlasThanbai.findRegion("bkg_avata"));
            khung.setSize(100, 100);
            // The index is stored as the button's name string and parsed back on click.
            MyButton btnAvata = new MyButton(ResourceManager.shared().avatars[i], i + "") {
                @Override
                public void precessClicked() {
                    // When the phone-entry dialog is open, the choice is only passed to it.
                    // Nothing is sent to the server and the current avatar is left unchanged.
                    if (mainGame.mainScreen.dialogNhapSDT.isShowing) {
                        mainGame.mainScreen.dialogNhapSDT.setAva(Integer.parseInt(getName()));
                        dialog.onHide();
                    } else {
                        // Choosing the avatar already in use shows a notice and keeps this dialog
                        // open.
                        if (BaseInfo.gI().mainInfo.idAvata == Integer.parseInt(getName())) {
                            mainGame.mainScreen.dialogThongBao.onShow("Avata này hiện đang sử dụng, bạn hãy chọn avata khác!");
                        } else {
                            // The local idAvata is updated before the request is sent, so the
                            // client shows the new avatar without waiting for a reply.
                            BaseInfo.gI().mainInfo.idAvata = Integer.parseInt(getName());
                            SendData.onUpdateAvata(Integer.parseInt(getName()));
                            dialog.onHide();
                        }
                    }
                }
            };
            group.setSize(khung.getWidth(), khung.getHeight());
            khung.setPosition(group.getWidth() / 2 - khung.getWidth() / 2, group.getHeight() / 2 - khung.getHeight() / 2);
            // Insets the avatar 5 units inside its 100x100 frame, which gives a 90x90 button.
            btnAvata.setSize(khung.getWidth() - 10, khung.getHeight() - 10);
            btnAvata.setPosition(khung.getX() + 5, khung.getY() + 5);
            group.addActor(khung);
            group.addActor(btnAvata);
            table.add(group);
        }
        scrollPane = new ScrollPane(table, ResourceManager.shared().skinThanbai);
        // Only vertical scrolling is allowed; the grid's width is fixed at five columns.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setSize(bkg.getWidth() - 50, bkg.getHeight() - 95);
        // The pane is 50 narrower and 95 shorter than the border, centred, then moved 16 down so
        // it clears the title.
        scrollPane.setPosition(getWidth() / 2 - scrollPane.getWidth() / 2, getHeight() / 2 - scrollPane.getHeight() / 2 - 16);
        addActor(scrollPane);
    }
}
