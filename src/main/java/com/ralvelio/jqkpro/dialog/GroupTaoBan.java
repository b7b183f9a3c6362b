/*
 * Builds the create-table panel, where the player picks a stake from a list of bet levels and
 * types a player count before a create request is sent. onShow rebuilds the bet list from
 * ListBetMoney for the current BaseInfo typeTable, recreates the slider and derives the delta
 * bands that map slider values to bet levels. The slider listener, the plus and minus buttons and
 * getBet all share index and money, keeping the label, the slider position and the chosen stake in
 * step. processTaoban checks the count for the game family and the balance against fifteen times
 * the stake before calling SendData.onCreateTable. initGroup must run before onShow, because
 * onShow places the slider using btnTru and lbl_muccuoc.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.component.MyTextField;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.object.ListBetMoney;
import com.ralvelio.jqkpro.statics.GameID;

import java.util.ArrayList;

public class GroupTaoBan extends BaseGroup {
    private Image bkg;
    private Image title;
    private MyButton btnOkay, btnHuy, btnClose, btnCong, btnTru;
    private MyTextField txtSonguoi;
    private Slider slider_tiencuoc;
    private long money;
    private int maxplayer;
    private Label lbl_tiencuoc, lbl_songuoi, lbl_muccuoc;
    private Image img;
    /**
     * Position in listBet of the current stake. The plus and minus buttons and getBet set it;
     * onShow and the close button reset it to 0.
     */
    public int index = 0;
    /**
     * Bet levels for the current table type, rebuilt on every onShow.
     */
    ArrayList<Long> listBet = new ArrayList<>();
    /**
     * Exclusive upper slider-value bound for each bet level, so level i covers values below
     * delta.get(i); the last entry equals the slider maximum.
     */
    ArrayList<Integer> delta = new ArrayList<>();

    public GroupTaoBan(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    /**
     * Order matters: setPos reads sizes of the widgets made in init, and addAct then attaches
     * them.
     */
    @Override
    public void initGroup() {
        init();
        setPos();
        addAct();
    }

    public void init() {
        maxplayer = 0;
        // Stake used before the first onShow, which replaces it with listBet.get(0).
        money = 500;
        bkg = new Image(ResourceManager.shared().atlasThanbai.findRegion("box"));
        title = new Image(ResourceManager.shared().atlasThanbai.findRegion("logoGame"));
        btnOkay = new MyButton("Tạo bàn", ResourceManager.shared().atlasThanbai.findRegion("btnOkay"), 16) {
            @Override
            public void precessClicked() {
                processTaoban();
            }
        };
        btnClose = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("Button_x_cam")) {
            @Override
            public void precessClicked() {
                // Only index is reset here, since the list and the slider are rebuilt on the next
                // onShow.
                index = 0;
                dialog.onHide();
            }
        };
        btnHuy = new MyButton("Hủy", ResourceManager.shared().atlasThanbai.findRegion("btnHuy"), 16) {
            @Override
            public void precessClicked() {
                if (mainGame.gameID == GameID.TLMN || mainGame.gameID == GameID.PHOM || mainGame.gameID == GameID.MAUBINH || mainGame.gameID == GameID.SAM) {
                    txtSonguoi.setText("4");
                } else if (mainGame.gameID == GameID.POKER || mainGame.gameID == GameID.XITO || mainGame.gameID == GameID.LIENG || mainGame.gameID == GameID.BACAY) {
                    txtSonguoi.setText("5");
                }
                // The slider is null until onShow has run once. Moving it to its minimum lets its
                // change listener select the first level again.
                if (slider_tiencuoc != null) {
                    slider_tiencuoc.setValue(slider_tiencuoc.getMinValue());
                }
                dialog.onHide();
            }
        };
        btnCong = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("btnCong")) {
            @Override
            public void precessClicked() {
                // Steps one level up, clamped at the last index. If the next level equals the new
                // stake, index skips past it. Example: listBet [1000, 5000, 5000, 10000, 20000] at
                // index 0 goes to 1, money becomes 5000, and listBet[2] is also 5000, so index
                // becomes 2.
                index++;
                if (index >= listBet.size()) {
                    index = listBet.size() - 1;
                }
                money = listBet.get(index);
                if (index + 1 < listBet.size() - 1) {
                    long nextBet = listBet.get(index + 1);
                    if (nextBet == money) {
                        index += 1;
                    }
                }
                // The top two indices both put the slider at its maximum, which getBet maps to the
                // last level.
                if (index == (listBet.size() - 1) || index == (listBet.size() - 2)) {
                    slider_tiencuoc.setValue(slider_tiencuoc.getMaxValue());
                } else {
                    // index*max/size equals delta.get(index-1), so it falls in the band for this
                    // same index. For example, with size 5, index 2 gives 40000, and getBet(40000)
                    // returns level 2 because 40000 < 60000.
                    slider_tiencuoc.setValue(index * slider_tiencuoc.getMaxValue() / listBet.size());
                }
                lbl_tiencuoc.setText(BaseInfo.formatMoney(money));
            }
        };
        btnTru = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("btnTru")) {
            @Override
            public void precessClicked() {
                // At index 0 the press does nothing.
                if (index > 0) {
                    index -= 1;
                } else {
                    return;
                }
                if (index >= listBet.size()) {
                    index = listBet.size() - 1;
                }
                money = listBet.get(index);
                // If the level above the new index equals the new stake, index moves down once
                // more.
                if (index - 1 < listBet.size() - 1) {
                    long nextBet = listBet.get(index + 1);
                    if (nextBet == money) {
                        index -= 1;
                    }
                }
                if (index == (listBet.size() - 1) || index == (listBet.size() - 2)) {
                    slider_tiencuoc.setValue(slider_tiencuoc.getMaxValue());
                } else {
                    slider_tiencuoc.setValue(index * slider_tiencuoc.getMaxValue() / listBet.size());
                }
                lbl_tiencuoc.setText(BaseInfo.formatMoney(money));
            }
        };
        txtSonguoi = new MyTextField("", ResourceManager.shared().txtStyleTaoBan);
        // Tapping the field opens the on-screen keyboard bound to txtSonguoi, with an empty
        // dismiss callback.
        txtSonguoi.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                mainGame.mainScreen.keyboard.onAddKeyBoard();
                mainGame.mainScreen.keyboard.onSetTextField(txtSonguoi, true, "");
                mainGame.mainScreen.keyboard.onShow("Done", true, GroupTaoBan.this, 1, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                    }
                });
            }
        });
        // Placeholder text; onShow sets it to the first bet level.
        lbl_tiencuoc = new Label("1000000", ResourceManager.shared().lblStyleTahoma20);
        lbl_songuoi = new Label("Số người", ResourceManager.shared().lblStyleTahoma20);
        lbl_muccuoc = new Label("Mức cược", ResourceManager.shared().lblStyleTahoma20);
        img = new Image(ResourceManager.shared().atlasThanbai.findRegion("field"));
    }

    public void addAct() {
        addActor(bkg);
        addActor(title);
        addActor(btnClose);
        addActor(btnOkay);
        addActor(btnHuy);
        addActor(img);
        addActor(txtSonguoi);
        addActor(lbl_songuoi);
        addActor(lbl_tiencuoc);
        addActor(lbl_muccuoc);
        addActor(btnCong);
        addActor(btnTru);
    }

    /**
     * Lays everything out from bkg at the group origin. With the 500-wide box, OK sits at x 260
     * and Cancel at 250-10-140 = 100, 10 px either side of centre. The count field and labels
     * stack above the buttons, and minus and plus flank the slider row.
     */
    public void setPos() {
        bkg.setSize(500, 350);
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);
        // Reads txtSonguoi's height, so init must have created it first.
        img.setSize(230, txtSonguoi.getHeight());
        txtSonguoi.setWidth(230);
        btnOkay.setSize(140, 55);
        btnHuy.setSize(140, 55);
        btnTru.setSize(40, 40);
        btnCong.setSize(40, 40);

        title.setPosition(bkg.getX(Align.center) - title.getWidth() / 2f, bkg.getY(Align.top) - title.getHeight() / 2f - 10);
        btnClose.setPosition(bkg.getX(Align.right) - btnClose.getWidth() / 2, bkg.getY(Align.top) - btnClose.getHeight() / 2.0f);

        btnOkay.setPosition(bkg.getX(Align.center) + 10, bkg.getY() + 35);
        btnHuy.setPosition(bkg.getX(Align.center) - 10 - btnHuy.getWidth(), btnOkay.getY());

        txtSonguoi.setPosition(bkg.getX(Align.right) - txtSonguoi.getWidth() - 70, btnOkay.getY(Align.top) + 17);
        lbl_songuoi.setPosition(txtSonguoi.getX() - 40 - lbl_songuoi.getWidth(), txtSonguoi.getY() + txtSonguoi.getHeight() / 2 - lbl_songuoi.getHeight() / 2);
        lbl_muccuoc.setPosition(lbl_songuoi.getX(), txtSonguoi.getY() + txtSonguoi.getHeight() + 90);
        lbl_tiencuoc.setPosition(txtSonguoi.getX() + 10, lbl_muccuoc.getY());
        img.setPosition(txtSonguoi.getX(), lbl_tiencuoc.getY() - 7);
        btnTru.setPosition(lbl_muccuoc.getX(), txtSonguoi.getY(Align.top) + 20);
        btnCong.setPosition(txtSonguoi.getX(Align.right) - btnCong.getWidth(), btnTru.getY());
    }

    /**
     * Called each time the panel is shown, and resets the stake to the lowest level.
     */
    public void onShow() {
        if (listBet != null) {
            listBet.clear();
        } else {
            listBet = new ArrayList<>();
        }
        // The previous slider goes to mainGame.removeActor (it is null on the first show) before a
        // new slider with its own listener is built below.
        mainGame.removeActor(slider_tiencuoc);
        // PHOM, TLMN, MAUBINH and SAM default to 4 players; XITO, BACAY, LIENG and POKER to 5. Any
        // other gameID leaves the text as it was.
        if (mainGame.gameID == GameID.TLMN || mainGame.gameID == GameID.PHOM || mainGame.gameID == GameID.MAUBINH || mainGame.gameID == GameID.SAM) {
            txtSonguoi.setText("4");
        } else if (mainGame.gameID == GameID.POKER || mainGame.gameID == GameID.XITO || mainGame.gameID == GameID.LIENG || mainGame.gameID == GameID.BACAY) {
            txtSonguoi.setText("5");
        }
        // typeTable 1 draws levels against the chip balance with bet type 1; any other value uses
        // the money balance with type 0. The clone gives this panel its own list.
        if (BaseInfo.gI().typeTable == 1) {
            long tienmax = BaseInfo.gI().mainInfo.chip;
            listBet = (ArrayList<Long>) ListBetMoney.gI().getBet(1, tienmax).clone();
        } else {
            long tienmax = BaseInfo.gI().mainInfo.money;
            listBet = (ArrayList<Long>) ListBetMoney.gI().getBet(0, tienmax).clone();
        }
        if (listBet == null) {
            listBet = new ArrayList<>();
            listBet.add(1000L);
            listBet.add(10000L);
            listBet.add(100000L);
            listBet.add(1000000L);
        }
        lbl_tiencuoc.setText("" + BaseInfo.formatMoney(listBet.get(0)));

        // The range is fixed at 1000..100000 with step 1 whatever the list holds; the level is
        // chosen by delta bands, not by the raw value.
        slider_tiencuoc = new Slider(1000, 100000, 1, false, ResourceManager.shared().skinThanbai, "taoban-horizontal");
        slider_tiencuoc.setWidth(180 + lbl_muccuoc.getWidth());
        slider_tiencuoc.setPosition(btnTru.getX(Align.right), btnTru.getY(Align.center) - slider_tiencuoc.getHeight() / 2);
        money = listBet.get(0);
        index = 0;
        int size = listBet.size();
        if (delta != null) {
            delta.clear();
        } else {
            delta = new ArrayList<>();
        }
        // slider value thresholds, one per bet level
        for (int i = 0; i < size - 1; i++) {
            // With size 4 this adds 25000, 50000 and 75000, and the line after the loop appends
            // 100000.
            delta.add((int) ((i+1) * slider_tiencuoc.getMaxValue() /(size)));
        }
        delta.add((int) slider_tiencuoc.getMaxValue());
        slider_tiencuoc.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // getBet updates index as well as returning the stake.
                money = getBet((long) slider_tiencuoc.getValue());
                lbl_tiencuoc.setText(BaseInfo.formatMoney(money));
            }
        });
        addActor(slider_tiencuoc);
    }

    /**
     * Validates the typed count and the stake, then sends the create request or shows a notice.
     */
    private void processTaoban() {

        if (!BaseInfo.gI().checkNumber(txtSonguoi.getText())) {
            mainGame.mainScreen.dialogThongBao.onShow("Nhập sai!");
        } else {
            // An empty field yields 0, which leads to the missing-information message below.
            if (txtSonguoi.getText().length() <= 0) {
                maxplayer = 0;
            } else {
                maxplayer = Integer.parseInt(txtSonguoi.getText());
            }
            // money is 0 when getBet matched no band.
            if (maxplayer != 0 && money != 0) {
                boolean check = false;
                String info = "";
                if (mainGame.gameID == GameID.TLMN || mainGame.gameID == GameID.PHOM || mainGame.gameID == GameID.MAUBINH || mainGame.gameID == GameID.SAM) {
                    // Valid counts are 2..4 for these games and 2..5 for those in the next branch.
                    // For other gameIDs check stays false and info stays empty.
                    if (maxplayer <= 4 && maxplayer >= 2) {
                        check = true;
                    } else {
                        check = false;
                        info = "Số người phải lớn hơn 2 và nhỏ hơn 4";
                    }
                } else if (mainGame.gameID == GameID.POKER || mainGame.gameID == GameID.XITO || mainGame.gameID == GameID.LIENG || mainGame.gameID == GameID.BACAY) {
                    if (maxplayer <= 5 && maxplayer >= 2) {
                        check = true;
                    } else {
                        check = false;
                        info = "Số người phải lớn hơn 2 và nhỏ hơn 5";
                    }
                }
                if (check) {
                    switch (BaseInfo.gI().typeTable) {
                        case 0: //tien
                            // The balance must cover 15 times the stake; a 10000 stake needs
                            // 150000. The request passes 2 as the second argument here and 1 in
                            // the chip case.
                            if (money * 15 > BaseInfo.gI().mainInfo.money) {
                                // Skipped while a notice is already visible, so messages don't
                                // stack.
                                if (!mainGame.mainScreen.dialogThongBao.isShowing) {
                                    mainGame.mainScreen.dialogThongBao.onShow("Không đủ tiền để tạo bàn!");
                                }
                            } else {
                                SendData.onCreateTable(mainGame.gameID, 2, money, maxplayer, 0, "");
                                dialog.onHide();
                            }
                            break;
                        case 1: //xu
                            if (money * 15 > BaseInfo.gI().mainInfo.chip) {
                                if (!mainGame.mainScreen.dialogThongBao.isShowing) {
                                    mainGame.mainScreen.dialogThongBao.onShow("Không đủ tiền để tạo bàn!");
                                }
                            } else {
                                SendData.onCreateTable(mainGame.gameID, 1, money, maxplayer, 0, "");
                                dialog.onHide();
                            }
                            break;
                    }
                } else {
                    if (!mainGame.mainScreen.dialogThongBao.isShowing) {
                        mainGame.mainScreen.dialogThongBao.onShow(info);
                    }

                }
            } else {
                mainGame.mainScreen.dialogThongBao.onShow("Bạn chưa điền đủ thông tin!");
            }
        }
    }

    /**
     * Returns the level of the first band whose bound exceeds x and records its index. With size
     * 4, x = 60000 is below 75000 at i = 2, so listBet[2] is returned. A value equal to the slider
     * maximum gives the last level; anything else gives 0.
     */
    public long getBet(long x) {
        if (delta != null && delta.size() > 0) {
            for (int i = 0; i < delta.size(); i++) {
                if (x < delta.get(i)) {
                    index = i;
                    return listBet.get(i);
                }
            }
            if (x == (slider_tiencuoc.getMaxValue())) {
                index = listBet.size() - 1;
                return listBet.get(listBet.size() - 1);
            }
        }
        return 0;
    }
}
