/*
 * Lets the player choose how much money to take along before joining a table, accepting an invite
 * or fetching money, using a slider bounded by the player's balance. show sets the bounds, the
 * request type and the table, room and game ids. The slider listener keeps tienchon and the
 * displayed amount in step. The confirm button records the auto-withdraw choice in BaseInfo, sends
 * the request picked by type with tienchon, and hides the dialog. initGroup has to run before
 * show, because show writes to currentMoney without a null check.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.moibanbefb.CheckBoxHS;

public class GroupRutTien extends BaseGroup {
    Image title;
    Label currentMoney;
    MyButton btnOkay, btnHuy;
    Image img_txt;
    Label lblauto;
    private Slider slider;
    int type;
    Label lblSotien;
    int idtable;
    int idroom;
    int idgame;
    int trongban;
    /**
     * tien is the balance read in show, tienmin and tienmax the clamped range, and tienchon the
     * amount that will be sent.
     */
    long tienmin = 0, tien = 0, tienchon, tienmax;
    boolean isTuDongRutTien;

    public GroupRutTien(MainGame game, BaseDialog dialog) {
        super(game, dialog);
    }

    public void show(long min, long max, int type, int idtable, int idroom,
                     int idgame, int trongban) {
        tien = 0;
        // typeTable 0 reads the money balance; any other value reads the chip balance.
        if (BaseInfo.gI().typeTable == 0) {
            tien = BaseInfo.gI().mainInfo.money;
        } else {
            tien = BaseInfo.gI().mainInfo.chip;
        }
        // Both ends are cut down to the balance: with min 1000, max 50000 and a balance of 20000
        // the range becomes 1000..20000; with a balance of 500 both ends become 500.
        if (max > tien) {
            max = tien;
        }
        if (tien < min) {
            min = tien;
        }
        tienmin = min;
        tienmax = max;
        currentMoney.setText(BaseInfo.formatMoney(min));
        // The clamped bounds are also published in BaseInfo for other code to read.
        BaseInfo.gI().currentMinMoney = min;
        BaseInfo.gI().currentMaxMoney = max;
        this.type = type;
        this.idtable = idtable;
        this.idroom = idroom;
        this.idgame = idgame;
        this.trongban = trongban;
        if (max > tien) {
            max = tien;
        }
        // The selection starts at the minimum, so confirming without moving the slider sends min.
        tienchon = min;
        if (slider != null) {
            // Replaces the placeholder 0..1000 range set in initGroup.
            slider.setRange(tienmin, max);
            slider.setValue(min);
        }
    }

    @Override
    public void initGroup() {
        Image bkg = new Image(ResourceManager.shared().atlasThanbai.findRegion("box"));
        bkg.setSize(430, 340);
        addActor(bkg);
        setSize(bkg.getWidth(), bkg.getHeight() + 30);
        setOrigin(getWidth() / 2, getHeight() / 2);
        title = new Image(ResourceManager.shared().atlasThanbai.findRegion("logoGame"));
        title.setPosition(bkg.getX(Align.center) - title.getWidth() / 2, bkg.getY(Align.top) - title.getHeight() / 2 - 10);
        addActor(title);
        img_txt = new Image(ResourceManager.shared().atlasThanbai.findRegion("field"));
        img_txt.setSize(280, img_txt.getHeight() + 15);
        addActor(img_txt);

        currentMoney = new Label("$" + BaseInfo.formatMoney(tienmin), ResourceManager.shared().lblStyleTahoma20);
        currentMoney.setWidth(img_txt.getWidth());
        currentMoney.setAlignment(Align.center);
        addActor(currentMoney);

        // Cleared only here; show does not reset it, so a checkbox choice lasts across later shows
        // of this group.
        isTuDongRutTien = false;

        CheckBoxHS cb = new CheckBoxHS("")
        {
            @Override
            public void click() {
                // Each checkbox click flips the flag, which is read only when the confirm button
                // is pressed.
                isTuDongRutTien = !isTuDongRutTien;
            }
        };
        addActor(cb);
        lblauto = new Label("Tự động rút tiền khi hết", ResourceManager.shared().lblStyleTahoma18);
        lblauto.setColor(Color.WHITE);
        addActor(lblauto);

        btnOkay = new MyButton("Rút tiền", ResourceManager.shared().atlasThanbai.findRegion("btnOkay"), 16) {
            @Override
            public void precessClicked() {
                // The flag and soTienRut are written only on confirm; when unchecked, soTienRut
                // keeps its earlier value, and pressing Hủy changes neither.
                if(isTuDongRutTien)
                {
                    BaseInfo.gI().tuDongRutTien = true;
                    BaseInfo.gI().soTienRut = tienchon;
                }
                else
                {
                    BaseInfo.gI().tuDongRutTien = false;
                }
                // type 0 shows the waiting dialog and joins table idtable via onJoinTable when
                // trongban is 1, else via onJoinTablePlay; 1 accepts a friend's invite; 2 requests
                // the money; any other type sends nothing but still stores the flag and hides.
                switch (type) {
                    case 0:

                        mainGame.mainScreen.dialogWaitting.onShow();
                        if (trongban == 1) {
                            SendData.onJoinTable(BaseInfo.gI().mainInfo.nick, idtable, "", tienchon);
                        } else {
                            SendData.onJoinTablePlay(BaseInfo.gI().mainInfo.nick, idtable, "", tienchon);
                        }
                        break;
                    case 1:
                        // The ids are narrowed by cast, so values outside the byte or short range
                        // wrap around.
                        SendData.onAcceptInviteFriend((byte) idgame, (short) idroom, (short) idtable, tienchon);
                        break;
                    case 2:
                        SendData.onSendGetMoney(tienchon);
                        break;
                    default:
                        break;
                }
                dialog.onHide();
            }
        };
        lblSotien = new Label("Số tiền", ResourceManager.shared().lblStyleTahoma20);
        lblSotien.setColor(Color.WHITE);
        // Rows stack downward: this label 90 below the top, the field 5 under it with the amount
        // centred inside, the slider 21 under the field, the checkbox 20 under the slider.
        lblSotien.setPosition(bkg.getX(Align.center) - lblSotien.getWidth() / 2, bkg.getY(Align.top) - 90);
        img_txt.setPosition(bkg.getX(Align.center) - img_txt.getWidth() / 2, lblSotien.getY() - img_txt.getHeight() - 5);
        currentMoney.setPosition(img_txt.getX(Align.center) - currentMoney.getWidth() / 2, img_txt.getY(Align.center) - currentMoney.getHeight() / 2);

        addActor(lblSotien);
        // The 0..1000 range with step 1 holds only until show calls setRange.
        slider = new Slider(0f, 1000f, 1f, false, ResourceManager.shared().skinThanbai, "taoban-horizontal");

        slider.setWidth(210 + lblSotien.getWidth());
        slider.setPosition(img_txt.getX(), img_txt.getY() - slider.getHeight() - 21);
        slider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // The slider holds a float, so the amount sent is that float value truncated to a
                // long.
                tienchon = (long) slider.getValue();
                currentMoney.setText(BaseInfo.formatMoney((long) slider.getValue()));
            }
        });
        addActor(slider);

        cb.setPosition(img_txt.getX(), slider.getY() - cb.getHeight() - 20);
        lblauto.setPosition(cb.getX() + cb.getWidth() + 20, cb.getY() + 2);

        btnHuy = new MyButton("Hủy", ResourceManager.shared().atlasThanbai.findRegion("btnHuy"), 16) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        btnOkay.setSize(140, 55);
        btnHuy.setSize(140, 55);
        // Confirm sits 10 right of centre and Hủy 10 left of it, both 35 above the bottom edge.
        btnOkay.setPosition(bkg.getX(Align.center) + 10, bkg.getY() + 35);
        btnHuy.setPosition(bkg.getX(Align.center) - 10 - btnHuy.getWidth(), btnOkay.getY());

        addActor(btnOkay);
        addActor(btnHuy);

    }
}
