/*
 * Builds a settings panel with three on/off switches for sound, vibration and accepting play
 * invites, each with a label on its left. Flipping a switch writes its state into the matching
 * BaseInfo flag. Sound and vibration are also saved through mainGame.myPref, while the invite flag
 * is kept in BaseInfo only. initGroup sets all three switches from BaseInfo once, and show sets
 * the invite switch again each time the panel opens.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.actor.SlideButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.controller.ResourceManager;

public class GroupSetting extends BaseGroup {
    private Image bkg;
    private Image title;
    private SlideButton btnAmthanh;
    private SlideButton btnRung;
    private SlideButton btnNhanLoiMoi;
    private MyButton btnExit;
    private Label lbl_amthanh;
    private Label lbl_rung;
    private Label lbl_nhan_loi_moi;
    private Image lineNgang1, lineNgang2;

    public GroupSetting(MainGame game, BaseDialog dialog) {
        super(game, dialog);
    }

    @Override
    public void show() {
        super.show();
        // Only the invite switch is resynced here, so a change to isNhanLoiMoiChoi made while the
        // panel was closed is reflected; sound and vibration keep the state set in initGroup or by
        // the user.
        if (BaseInfo.gI().isNhanLoiMoiChoi)
            btnNhanLoiMoi.setOn();
        else btnNhanLoiMoi.setOff();
    }

    @Override
    public void initGroup() {
        bkg = new Image(ResourceManager.shared().atlasThanbai.findRegion("box"));
        addActor(bkg);
        title = new Image(ResourceManager.shared().atlasThanbai.findRegion("logoGame"));
        title.setPosition(bkg.getX(Align.center) - title.getWidth() / 2, bkg.getY(Align.top) - title.getHeight() / 2 - 10);
        addActor(title);
        // The group takes the background's size and uses its centre as origin, the pivot for
        // scaling or rotating the whole panel.
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);
        lineNgang1 = new Image(ResourceManager.shared().atlasThanbai.findRegion("kengang"));
        lineNgang2 = new Image(ResourceManager.shared().atlasThanbai.findRegion("kengang"));

        btnExit = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("Button_x_cam")) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        // Centres the close button on the background's top-right corner, half of it outside the
        // panel.
        btnExit.setPosition(bkg.getX() + bkg.getWidth() - btnExit.getWidth() / 2, bkg.getY() + bkg.getHeight() - btnExit.getHeight() / 2);
        addActor(btnExit);
        lbl_amthanh = new Label("Âm thanh", ResourceManager.shared().lblStyleTahoma18);
        lbl_amthanh = new Label("Âm thanh", ResourceManager.shared().lblStyleTahoma18);
        lbl_amthanh.setColor(Color.WHITE);
        lbl_rung = new Label("Chế độ rung", ResourceManager.shared().lblStyleTahoma18);
        lbl_rung.setColor(Color.WHITE);
        lbl_nhan_loi_moi = new Label("Nhận lời mời chơi", ResourceManager.shared().lblStyleTahoma18);
        lbl_nhan_loi_moi.setColor(Color.WHITE);
        btnAmthanh = new SlideButton(ResourceManager.shared().atlasThanbai.findRegion("button_bat"),
                ResourceManager.shared().atlasThanbai.findRegion("Button_tat"),
                ResourceManager.shared().atlasThanbai.findRegion("Button_ctrl"),
                "Bật", "Tắt") {
            @Override
            public void precessChanged() {

                // BaseInfo gets the switch state first, and that same flag is what myPref stores,
                // so the two agree after every change.
                if (btnAmthanh.isOn())
                    BaseInfo.gI().isAmThanh = true;
                else
                    BaseInfo.gI().isAmThanh = false;

                mainGame.myPref.putAmthanh(BaseInfo.gI().isAmThanh);

            }
        };
        addActor(btnAmthanh);
        // The switch's left edge sits half its width plus 20 right of the panel centre, 95 below
        // the top; the other switches share this x and stack 35 apart.
        btnAmthanh.setPosition(bkg.getX() + bkg.getWidth() / 2 + btnAmthanh.getWidth() / 2 + 20, bkg.getY(Align.top) - 95);

        btnRung = new SlideButton(ResourceManager.shared().atlasThanbai.findRegion("button_bat"),
                ResourceManager.shared().atlasThanbai.findRegion("Button_tat"),
                ResourceManager.shared().atlasThanbai.findRegion("Button_ctrl"),
                "Bật", "Tắt") {
            @Override
            public void precessChanged() {

                if (btnRung.isOn())
                    BaseInfo.gI().isRung = true;
                else
                    BaseInfo.gI().isRung = false;

                // As with sound, the BaseInfo flag is set first and then handed to myPref.
                mainGame.myPref.putRung(BaseInfo.gI().isRung);
            }
        };
        addActor(btnRung);
        btnRung.setPosition(btnAmthanh.getX(), btnAmthanh.getY(Align.bottom) - btnRung.getHeight() - 35);

        btnNhanLoiMoi = new SlideButton(ResourceManager.shared().atlasThanbai.findRegion("button_bat"),
                ResourceManager.shared().atlasThanbai.findRegion("Button_tat"),
                ResourceManager.shared().atlasThanbai.findRegion("Button_ctrl"),
                "Bật", "Tắt") {
            @Override
            public void precessChanged() {

                // Unlike sound and vibration, this flag is never passed to myPref, so it lives
                // only in BaseInfo.
                if (btnNhanLoiMoi.isOn())
                    BaseInfo.gI().isNhanLoiMoiChoi = true;
                else
                    BaseInfo.gI().isNhanLoiMoiChoi = false;

            }
        };
        addActor(btnNhanLoiMoi);
        btnNhanLoiMoi.setPosition(btnRung.getX(), btnRung.getY() - btnNhanLoiMoi.getHeight() - 35);


        // Labels start 90 in from the panel's left and are centred vertically on their switch's
        // row.
        lbl_amthanh.setPosition(bkg.getX() + 90, btnAmthanh.getY(Align.center) - lbl_amthanh.getHeight() / 2);
        lbl_rung.setPosition(lbl_amthanh.getX(), btnRung.getY(Align.center) - lbl_rung.getHeight() / 2);
        // The two lines bracket the vibration row: one 18 above its label's top, the other 12
        // below its bottom.
        lineNgang1.setPosition(bkg.getX(Align.center) - lineNgang1.getWidth() / 2, lbl_rung.getY(Align.top) + 18);
        lineNgang2.setPosition(bkg.getX(Align.center) - lineNgang2.getWidth() / 2, lbl_rung.getY() - 12 - lineNgang2.getHeight());
        lbl_nhan_loi_moi.setPosition(lbl_rung.getX(), btnNhanLoiMoi.getY(Align.center) - lbl_nhan_loi_moi.getHeight() / 2);

        if (BaseInfo.gI().isAmThanh)
            btnAmthanh.setOn();
        else
            btnAmthanh.setOff();

        if (BaseInfo.gI().isRung)
            btnRung.setOn();
        else
            btnRung.setOff();

        if (BaseInfo.gI().isNhanLoiMoiChoi)
            btnNhanLoiMoi.setOn();
        else
            btnNhanLoiMoi.setOff();
        // Labels and lines are added after the switches, so they draw above them wherever they
        // overlap.
        addActor(lbl_rung);
        addActor(lbl_amthanh);
        addActor(lbl_nhan_loi_moi);
        addActor(lineNgang1);
        addActor(lineNgang2);

    }
}
