/*
 * Abstract base for the card-table screens. It builds the shared table controls (exit, lock, chat,
 * settings and help buttons, plus the table-number and stake labels), draws the background and
 * table sprite beneath the actors, and turns server messages into seat updates. The constructor
 * runs init, initBan, setPos and addAct in that order, and setPos creates the Lieng help panel and
 * the lock icon that addAct and the button handlers use later. Seats live in players: after a
 * seated join the local player is seat 0 and the others are rotated from their server position,
 * and getPlayer maps a nick back to that index. Most per-game callbacks are empty hooks for
 * subclasses, and some label and animation updates are queued with Gdx.app.postRunnable so they
 * run on the render thread.
 */
package com.ralvelio.jqkpro.stagegame.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.actor.MoneyFly;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.actor.StrengthNetwork;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.dialog.GroupHelpLieng;
import com.ralvelio.jqkpro.dialog.GroupHelpMB;
import com.ralvelio.jqkpro.items.DaocuGroup;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.network.NetworkUtil;
import com.ralvelio.jqkpro.object.InfoWin;
import com.ralvelio.jqkpro.object.InfoWinTo;
import com.ralvelio.jqkpro.object.PlayerInfo;
import com.ralvelio.jqkpro.player.MauBinhPlayer;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.casino.BaCayStage5;
import com.ralvelio.jqkpro.stagegame.casino.LiengStage5;
import com.ralvelio.jqkpro.stagegame.casino.MauBinhStage;
import com.ralvelio.jqkpro.stagegame.casino.PhomStage;
import com.ralvelio.jqkpro.stagegame.casino.PokerStage5;
import com.ralvelio.jqkpro.stagegame.casino.TLMNStage;
import com.ralvelio.jqkpro.stagegame.casino.XamStage;
import com.ralvelio.jqkpro.stagegame.casino.XiToStage;
import com.ralvelio.jqkpro.statics.GameID;
import com.ralvelio.jqkpro.statics.Res;
import com.ralvelio.jqkpro.utils.RTL;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Subclasses fill players, set up the card area through initPlayer and initCardTable, and override
 * the empty network hooks. Both of those methods are called from this constructor, so they run
 * before the subclass's own field initializers.
 */
public abstract class CasinoStage extends GameStage {

    public ArrayCard cardTable;
    public boolean isPlay, isStart;
    public MyButton btn_help, btn_Setting, btnExit, btnChat, btnkhoa, btn_sansang;
    protected Sprite tableTo, bkg, table;
    /**
     * Lock icon shown inside btnkhoa. It is created in setPos, so it is null while init runs.
     */
    public Khoa khoa;
    public Image nameGame;
    protected Label lblNamegame, lblInfo, lblInfo2, lblVip, lblFree, luatChoi;
    public GroupHelpMB groupHelpMB;
    /**
     * Created in setPos rather than init, so it exists only once setPos has run. addAct and
     * btn_help both depend on that.
     */
    private GroupHelpLieng groupHelpLieng;

    public Image[] ani_Action;
    protected Sprite ghe0, ghe1, ghe2, ghe3, ghe4, ghe5, ghe6, ghe7, ghe8;
    private Image imgBanso, imgMuccuoc, imgPhongfree, imgPhongvip;
    protected long currentTime;
    /**
     * finishTurn is cleared by onFireCard whenever a card is played.
     */
    public boolean isExit, finishTurn;
    private StrengthNetwork network;

    /**
     * The order matters. init creates the buttons that setPos sizes against each other, initBan
     * picks the table sprite that draw needs, and addAct adds groupHelpLieng and khoa-dependent
     * parts that only exist after setPos.
     */
    public CasinoStage(final MainScreen screen) {
        super(screen);
        init();
        initBan();
        setPos();
        addAct();

    }

    /**
     * Builds the shared widgets and their click handlers but does not position or add them; setPos
     * and addAct do that. It also replaces the static list_Dao_cu with a new empty list, so the
     * list is shared by every stage and each new stage starts it empty.
     */
    public void init() {
        list_Dao_cu = new ArrayList<DaocuGroup>();
        bkg = new Sprite(ResourceManager.shared().bkgchung);
        nameGame = new Image(ResourceManager.shared().atlasThanbai.findRegion("3cayC"));
        lblNamegame = new Label("Game: Ten Game", ResourceManager.shared().lblStyleTahoma18);
        lblInfo = new Label("", ResourceManager.shared().lblStyleTahoma14);
        lblInfo.setColor(Color.GOLD);
        lblInfo2 = new Label("", ResourceManager.shared().lblStyleTahoma14);
        lblInfo2.setColor(Color.GOLD);
        // luatchoi is a field initializer of this class, so it is already set when the constructor
        // body calls init. Index 0 is only the first text, and setLuatChoi changes it later.
        luatChoi = new Label(luatchoi[0], ResourceManager.shared().lblStyleTahoma14);

        lblVip = new Label("VIP", ResourceManager.shared().lblStyleTahoma18);
        lblVip.setColor(Color.GOLD);

        lblFree = new Label("FREE", ResourceManager.shared().lblStyleTahoma18);
        lblFree.setColor(Color.GOLD);
        imgBanso = new Image(ResourceManager.shared().atlasThanbai.findRegion("btnBansoBan"));
        imgMuccuoc = new Image(ResourceManager.shared().atlasThanbai.findRegion("btnMuccuocBan"));
        imgPhongfree = new Image(ResourceManager.shared().atlasThanbai.findRegion("btnRoomFree"));
        // imgPhongvip uses the same region as imgPhongfree. The VIP/FREE distinction comes from
        // which of lblVip and lblFree is visible.
        imgPhongvip = new Image(ResourceManager.shared().atlasThanbai.findRegion("btnRoomFree"));


        groupHelpMB = new GroupHelpMB();
        btnExit = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("backButton")) {

            @Override
            public void precessClicked() {
                // A first press closes an open chat panel instead of asking to leave, so leaving
                // takes a second press.
                if (screen.chat.isShow) {
                    screen.chat.onHide();
                } else {
                    screen.dialogConfirm.onShow("Bạn có muốn rời bàn không?", "", new ChildScrListener() {

                        @Override
                        public void onChildScrDismiss() {
                            // Res.onClickOk holds the result of the confirm dialog. Spectators
                            // send the leave-view request and seated players the leave-table
                            // request, and the waiting dialog covers the screen until the server
                            // answers.
                            if (Res.onClickOk) {
                                screen.dialogWaitting.onShow();
                                if (BaseInfo.gI().isView) {
                                    SendData.onOutView();
                                } else {
                                    SendData.onOutTable();
                                }
                            }
                        }
                    });
                }
            }
        };


        btn_help = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("huongdan2")) {

            @Override
            public void precessClicked() {
                // Lieng tables use their own help panel and every other game uses groupHelpMB.
                // Each press toggles the panel, and toFront keeps it above cards added since.
                if (CasinoStage.this instanceof LiengStage5) {
                    if (groupHelpLieng.isShow()) {
                        groupHelpLieng.onHide();
                    } else {
                        groupHelpLieng.onShow();
                        groupHelpLieng.toFront();
                    }
                } else {
                    if (groupHelpMB.isShow()) {
                        groupHelpMB.onHide();
                    } else {
                        groupHelpMB.onShow();
                        groupHelpMB.toFront();
                    }
                }


            }
        };

        btn_Setting = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("btnSettingban")) {

            @Override
            public void precessClicked() {
                if (!screen.dialogSetting.isShowing) {
                    screen.dialogSetting.onShow();
                }
            }
        };



        btnkhoa = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("btn_trongsuot")) {

            @Override
            public void precessClicked() {
                // Only the table master can toggle the lock. A non-empty password locks the table
                // and an empty one clears it.
                if (BaseInfo.gI().mainInfo.nick.equals(masterID)) {
                    if (khoa.isLock) {
                        SendData.onSetTblPass("");
                    } else {
                        SendData.onSetTblPass("khoa");
                    }

                    // The icon flips at once, without waiting for a server reply.
                    khoa.setLock(!khoa.isLock);
                }


            }
        };

        btnChat = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("Chat_nhanh")) {
            @Override
            public void precessClicked() {
                // Spectators cannot chat, and a press while the chat panel is already open does
                // nothing.
                if (!BaseInfo.gI().isView && !screen.chat.isShow) {

                    // Hides every seat's chat bubble first so that old bubbles do not show over
                    // the chat panel.
                    for (int i = 0; i < players.length; i++) {
                        players[i].groupChat.setVisible(false);
                    }

                    // The chat panel is attached to the dialog stage so it draws above this
                    // stage's actors.
                    screen.chat.onAddStage(screen.stageDialog);
                    screen.chat.toFront();
                    screen.chat.onShow("Send", true, false, new ChildScrListener() {

                        @Override
                        public void onChildScrDismiss() {
                            boolean isChoice = Res.onClickDone;
                        }
                    });
                }
            }
        };
        network = new StrengthNetwork(screen.game.ui);

    }

    public void addButton() {
    }

    /**
     * Adds the shared widgets and then creates the seats and card area through the subclass hooks.
     * Tien Len builds its card table before the players and every other game does the reverse, so
     * actor order, and therefore drawing order, differs between them.
     */
    public void addAct() {


        addActor(nameGame);
        addActor(btnExit);
        addActor(imgBanso);
        addActor(imgMuccuoc);
        addActor(btn_Setting);

        addActor(btnChat);

        addActor(imgPhongfree);
        addActor(lblVip);
        addActor(lblFree);

        addActor(groupHelpMB);

        addActor(groupHelpLieng);


        addActor(lblInfo);
        addActor(lblInfo2);


        if (this instanceof TLMNStage) {
            initCardTable();
            initPlayer();
        } else {
            initPlayer();
            initCardTable();
        }


        // One money animation per seat, sized from nUsers as it stands after initPlayer and
        // initCardTable. The animations go on the dialog stage so they fly above this stage.
        moneyFly2 = new MoneyFly[nUsers];
        for (int i = 0; i < nUsers; i++) {
            moneyFly2[i] = new MoneyFly();
            moneyFly2[i].setVisible(false);
            screen.stageDialog.addActor(moneyFly2[i]);
        }

        addButton();


    }

    /**
     * Sizes and positions the widgets against an 800 x 480 layout, where 800 - width - 7
     * right-aligns a widget with a 7-pixel margin. Most sizes copy btnExit's size through
     * btn_Setting, so btnExit's region size sets the height of the whole top row.
     */
    public void setPos() {
        lblNamegame.setAlignment(Align.center);
        lblNamegame.setTouchable(Touchable.disabled);

        lblInfo.setAlignment(Align.left);
        lblInfo.setTouchable(Touchable.disabled);
        lblInfo2.setAlignment(Align.right);
        lblInfo2.setTouchable(Touchable.disabled);

        luatChoi.setTouchable(Touchable.disabled);
        luatChoi.setWidth(80);
        luatChoi.setAlignment(Align.right);
        imgPhongfree.setSize(btnChat.getWidth(), btnChat.getHeight());
        imgPhongvip.setSize(btnChat.getWidth(), btnChat.getHeight());
        groupHelpMB.setPosition(0 - BaseInfo.screenX, 0);
        groupHelpMB.setVisible(false);
        // groupHelpLieng and khoa are created here rather than in init. That is why addAct, which
        // adds them, must run after this method.
        groupHelpLieng = new GroupHelpLieng();
        groupHelpLieng.setVisible(false);
        groupHelpLieng.setPosition(0 - BaseInfo.screenX, 0);
        btn_Setting.setSize(btnExit.getWidth(), btnExit.getHeight());
        btn_help.setSize(btn_Setting.getWidth(), btn_Setting.getHeight());
        btnkhoa.setSize(btn_Setting.getWidth(), btn_Setting.getHeight());
        btnChat.setSize(90, btn_Setting.getHeight());
        imgPhongfree.setSize(90, btn_Setting.getHeight());
        imgPhongvip.setSize(90, btn_Setting.getHeight());
        imgBanso.setSize(imgBanso.getWidth() + 10, btn_Setting.getHeight());
        imgMuccuoc.setSize(imgMuccuoc.getWidth() + 10, btn_Setting.getHeight());
        lblInfo.setSize(70, lblInfo.getHeight());
        lblInfo2.setSize(70, lblInfo2.getHeight());
        lblInfo.setAlignment(Align.center);
        lblInfo2.setAlignment(Align.center);
        khoa = new Khoa();
        khoa.setLock(false);
        btnkhoa.addActor(khoa);
        btnkhoa.setVisible(true);

        // btnExit sits 5 pixels inside the top-left corner of the background, and every other
        // top-row widget takes its y from it.
        btnExit.setPosition(5, bkg.getY() + bkg.getHeight() - btnExit.getHeight() - 5);
        btnkhoa.setPosition(btnExit.getX(Align.right) + 5, btnExit.getY() - 5);
        khoa.setPosition(btnkhoa.getWidth() / 2 - khoa.getWidth() / 2, btnkhoa.getHeight() / 2 - khoa.getHeight() / 2);


        // btnkhoa is placed three times in this method, and the last call, which lines it up at
        // btn_help's x, is the position that applies.
        btnkhoa.setPosition(btnExit.getX() + btnExit.getWidth() + 5, btnExit.getY());
        imgBanso.setPosition(btnExit.getX(Align.right) + 7, btnExit.getY());
        imgMuccuoc.setPosition(imgBanso.getX(Align.right) + 7, btnExit.getY());
        // The right side is laid out from right to left: settings, then help, then chat, then the
        // room badge, each 7 pixels left of the one before.
        btn_Setting.setPosition(800 - btn_Setting.getWidth() - 7, btnExit.getY());
        btn_help.setPosition(btn_Setting.getX() - btn_help.getWidth() - 7, btnExit.getY());
        btnkhoa.setPosition(btn_Setting.getX() - btn_help.getWidth() - 7, btnExit.getY());
        btnChat.setPosition(btn_help.getX() - btnChat.getWidth() - 7, btnExit.getY());
        imgPhongfree.setPosition(btnChat.getX() - imgPhongfree.getWidth() - 7, btnExit.getY());
        imgPhongvip.setPosition(btnChat.getX() - imgPhongfree.getWidth() - 7, btnExit.getY());

        // lblFree and lblVip are both centred over imgPhongfree with small horizontal nudges.
        // setTableName shows only one of them at a time.
        lblFree.setPosition(imgPhongfree.getX(Align.center) - lblFree.getWidth() / 2 + 10, imgPhongfree.getY(Align.center) - lblFree.getHeight() / 2 + 1);
        lblVip.setPosition(imgPhongfree.getX(Align.center) - lblVip.getWidth() / 2 + 7, imgPhongfree.getY(Align.center) - lblVip.getHeight() / 2 + 1);
        lblInfo.setPosition(imgBanso.getX() + 25, imgBanso.getY(Align.center) - lblInfo.getHeight() / 2 + 1);
        lblInfo2.setPosition(imgMuccuoc.getX() + 35, imgBanso.getY(Align.center) - lblInfo.getHeight() / 2 + 1);
        // The rule label sits 5 pixels below the settings button, right-aligned within its
        // 80-pixel width.
        luatChoi.setPosition(800 - luatChoi.getWidth() - 7, btn_Setting.getY() - luatChoi.getHeight() - 5);
    }

    // vi tri player dai dien
    public Vector2[] positionPlayer = new Vector2[9];


    /**
     * Fills seat anchor points for the 4-, 5- and 9-seat layouts, with seat 0 at the bottom (the
     * local player) and the rest going counter-clockwise. Any other nUsers leaves every entry
     * null, and initGhe would then fail, so this must run before initGhe.
     */
    public void initPos() {

        if (nUsers == 4) {
            positionPlayer[0] = new Vector2(47, 63);
            positionPlayer[1] = new Vector2(690, 225);
            positionPlayer[2] = new Vector2(405, 375);
            positionPlayer[3] = new Vector2(111, 225);
        } else if (nUsers == 5) {
            positionPlayer[0] = new Vector2(400, 128);
            positionPlayer[1] = new Vector2(640, 128);
            positionPlayer[2] = new Vector2(640, 359);
            positionPlayer[3] = new Vector2(160, 359);
            positionPlayer[4] = new Vector2(160, 128);
        } else if (nUsers == 9) {
            positionPlayer[0] = new Vector2(400, 96);
            positionPlayer[1] = new Vector2(533, 96);
            positionPlayer[2] = new Vector2(666, 160);
            positionPlayer[3] = new Vector2(666, 320);
            positionPlayer[4] = new Vector2(533, 384);
            positionPlayer[5] = new Vector2(266, 384);
            positionPlayer[6] = new Vector2(133, 320);
            positionPlayer[7] = new Vector2(133, 160);
            positionPlayer[8] = new Vector2(266, 96);


        }
    }


    /**
     * Draws the background and table sprite in its own batch pass, then lets the stage draw its
     * actors on top. The batch must be ended before super.draw, which begins the same batch again.
     */
    @Override
    public void draw() {

        getBatch().begin();

        bkg.draw(getBatch());

        drawBan(getBatch());



        getBatch().end();
        super.draw();
    }



    /**
     * Creates one chair sprite per seat, centred on positionPlayer, and rotates it to face the
     * table. It needs initPos to have run for the same nUsers. For 9 seats, chairs 4 and 5 at the
     * top keep rotation 0 while the bottom ones turn 180.
     */
    public void initGhe() {

        if (nUsers == 4) {
            ghe0 = ResourceManager.shared().skinThanbai.getSprite("ghe");
            ghe0.setPosition(positionPlayer[0].x - ghe0.getWidth() / 2, positionPlayer[0].y - ghe0.getHeight() / 2);
            ghe0.rotate(180);
            ghe1 = ResourceManager.shared().skinThanbai.getSprite("ghe");
            ghe1.setPosition(positionPlayer[1].x - ghe1.getWidth() / 2, positionPlayer[1].y - ghe1.getHeight() / 2);
            ghe1.rotate(300);
            ghe2 = ResourceManager.shared().skinThanbai.getSprite("ghe");
            ghe2.setPosition(positionPlayer[2].x - ghe2.getWidth() / 2, positionPlayer[2].y - ghe2.getHeight() / 2);
            ghe3 = ResourceManager.shared().skinThanbai.getSprite("ghe");
            ghe3.setPosition(positionPlayer[3].x - ghe3.getWidth() / 2, positionPlayer[3].y - ghe3.getHeight() / 2);
            ghe3.rotate(55);

        } else if (nUsers == 5) {
            ghe0 = ResourceManager.shared().skinThanbai.getSprite("ghe");
            ghe0.setPosition(positionPlayer[0].x - ghe0.getWidth() / 2, positionPlayer[0].y - ghe0.getHeight() / 2);
            ghe0.rotate(180);
            ghe1 = ResourceManager.shared().skinThanbai.getSprite("ghe");
            ghe1.setPosition(positionPlayer[1].x - ghe1.getWidth() / 2, positionPlayer[1].y - ghe1.getHeight() / 2);
            ghe1.rotate(-125);
            ghe2 = ResourceManager.shared().skinThanbai.getSprite("ghe");
            ghe2.setPosition(positionPlayer[2].x - ghe2.getWidth() / 2, positionPlayer[2].y - ghe2.getHeight() / 2);
            ghe2.rotate(-55);
            ghe3 = ResourceManager.shared().skinThanbai.getSprite("ghe");
            ghe3.setPosition(positionPlayer[3].x - ghe3.getWidth() / 2, positionPlayer[3].y - ghe3.getHeight() / 2);
            ghe3.rotate(55);
            ghe4 = ResourceManager.shared().skinThanbai.getSprite("ghe");
            ghe4.setPosition(positionPlayer[4].x - ghe4.getWidth() / 2, positionPlayer[4].y - ghe4.getHeight() / 2);
            ghe4.rotate(125);
        } else if (nUsers == 9) {
            ghe0 = ResourceManager.shared().skinThanbai.getSprite("ghe");
            ghe0.setPosition(positionPlayer[0].x - ghe0.getWidth() / 2, positionPlayer[0].y - ghe0.getHeight() / 2);
            ghe0.rotate(180);
            ghe1 = ResourceManager.shared().skinThanbai.getSprite("ghe");
            ghe1.setPosition(positionPlayer[1].x - ghe1.getWidth() / 2, positionPlayer[1].y - ghe1.getHeight() / 2);
            ghe1.rotate(180);
            ghe2 = ResourceManager.shared().skinThanbai.getSprite("ghe");
            ghe2.setPosition(positionPlayer[2].x - ghe2.getWidth() / 2, positionPlayer[2].y - ghe2.getHeight() / 2);
            ghe2.rotate(180 + 63);
            ghe3 = ResourceManager.shared().skinThanbai.getSprite("ghe");
            ghe3.setPosition(positionPlayer[3].x - ghe3.getWidth() / 2, positionPlayer[3].y - ghe3.getHeight() / 2);
            ghe3.rotate(300);
            ghe4 = ResourceManager.shared().skinThanbai.getSprite("ghe");
            ghe4.setPosition(positionPlayer[4].x - ghe4.getWidth() / 2, positionPlayer[4].y - ghe4.getHeight() / 2);
            ghe5 = ResourceManager.shared().skinThanbai.getSprite("ghe");
            ghe5.setPosition(positionPlayer[5].x - ghe5.getWidth() / 2, positionPlayer[5].y - ghe5.getHeight() / 2);
            ghe6 = ResourceManager.shared().skinThanbai.getSprite("ghe");
            ghe6.setPosition(positionPlayer[6].x - ghe6.getWidth() / 2, positionPlayer[6].y - ghe6.getHeight() / 2);
            ghe6.rotate(-300);
            ghe7 = ResourceManager.shared().skinThanbai.getSprite("ghe");
            ghe7.setPosition(positionPlayer[7].x - ghe7.getWidth() / 2, positionPlayer[7].y - ghe7.getHeight() / 2);
            ghe7.rotate(-243);
            ghe8 = ResourceManager.shared().skinThanbai.getSprite("ghe");
            ghe8.setPosition(positionPlayer[8].x - ghe8.getWidth() / 2, positionPlayer[8].y - ghe8.getHeight() / 2);
            ghe8.rotate(180);
        }
    }

    /**
     * Switches the title image on the calling thread, then queues the text labels for the render
     * thread. The room badge uses typeTable 0 for VIP and any other value for FREE, and lblInfo
     * gets the table id.
     */
    public void setTableName(String info) {
        switch (screen.game.gameID) {
            case GameID.PHOM:
                nameGame.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("phomC")));
                break;
            case GameID.TLMN:
                nameGame.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("tienlenC")));
                break;
            case GameID.XITO:
                nameGame.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("xitoC")));
                break;

            case GameID.MAUBINH:
                nameGame.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("maubinhC")));
                break;
            case GameID.BACAY:
                nameGame.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("3cayC")));
                break;
            case GameID.LIENG:
                nameGame.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("liengC")));
                break;

            case GameID.SAM:
                nameGame.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("samC")));
                break;
            case GameID.POKER:
                nameGame.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("pokerC")));
                break;
        }
        // Mau Binh gets a larger title flush with the top edge. Other games use 150 x 35, so x =
        // 400 - 75 + 4 = 329 and y = 480 - 35 - 5 = 440.
        if (screen.game.gameID == GameID.MAUBINH) {
            nameGame.setSize(180, 40);
            nameGame.setPosition(400 - nameGame.getWidth() / 2 + 4, 480 - nameGame.getHeight());
        } else {
            nameGame.setSize(150, 35);
            nameGame.setPosition(400 - nameGame.getWidth() / 2 + 4, 480 - nameGame.getHeight() - 5);
        }

        Gdx.app.postRunnable(new Runnable() {

            @Override
            public void run() {
                switch (screen.game.gameID) {
                    case GameID.PHOM:
                        lblNamegame.setText("Game: Phỏm");
                        break;
                    case GameID.TLMN:
                        lblNamegame.setText("Game: Tiến Lên");
                        break;
                    case GameID.XITO:
                        lblNamegame.setText("Game: Xì Tố");
                        break;

                    case GameID.MAUBINH:
                        lblNamegame.setText("Game: Mậu Binh");
                        break;
                    case GameID.BACAY:
                        lblNamegame.setText("Game: Ba Cây");
                        break;
                    case GameID.LIENG:
                        lblNamegame.setText("Game: Liêng");
                        break;

                    case GameID.SAM:
                        lblNamegame.setText("Game: Sâm");
                        break;
                    case GameID.POKER:
                        lblNamegame.setText("Game: Poker");
                        break;
                }

                if (BaseInfo.gI().typeTable == 0) {
                    lblVip.setVisible(true);
                    lblFree.setVisible(false);
                } else {
                    lblVip.setVisible(false);
                    lblFree.setVisible(true);
                }
                lblInfo.setText(BaseInfo.gI().idTable + "");

            }
        });
    }

    /**
     * Companion to setTableName that refreshes the game name and writes the formatted bet amount
     * into lblInfo2, again on the render thread.
     */
    public void setTableName2(String info) {

        Gdx.app.postRunnable(new Runnable() {

            @Override
            public void run() {
                switch (screen.game.gameID) {
                    case GameID.PHOM:
                        lblNamegame.setText("Game: Phỏm");
                        break;
                    case GameID.TLMN:
                        lblNamegame.setText("Game: Tiến Lên");
                        break;
                    case GameID.XITO:
                        lblNamegame.setText("Game: Xì Tố");
                        break;

                    case GameID.MAUBINH:
                        lblNamegame.setText("Game: Mậu Binh");
                        break;
                    case GameID.BACAY:
                        lblNamegame.setText("Game: Ba Cây");
                        break;
                    case GameID.LIENG:
                        lblNamegame.setText("Game: Liêng");
                        break;

                    case GameID.SAM:
                        lblNamegame.setText("Game: Sâm");
                        break;
                    case GameID.POKER:
                        lblNamegame.setText("Game: Poker");
                        break;
                }

                lblInfo2.setText(BaseInfo.formatMoney(BaseInfo.gI().betMoney) + "");


            }
        });
    }


    /**
     * Draws the chairs for the seat count initGhe used. It must be called inside an open batch,
     * and it draws nothing for any other nUsers.
     */
    public void drawGhe(Batch g) {
        if (nUsers == 4) {
            ghe0.draw(g);
            ghe1.draw(g);
            ghe2.draw(g);
            ghe3.draw(g);

        } else if (nUsers == 5) {
            ghe0.draw(g);
            ghe1.draw(g);
            ghe2.draw(g);
            ghe3.draw(g);
            ghe4.draw(g);
        } else if (nUsers == 9) {
            ghe0.draw(g);
            ghe1.draw(g);
            ghe2.draw(g);
            ghe3.draw(g);
            ghe4.draw(g);
            ghe5.draw(g);
            ghe6.draw(g);
            ghe7.draw(g);
            ghe8.draw(g);
        }
    }

    /**
     * Handles the seated-join reply. It reads, in order: rule byte, master nick, player count
     * byte, turn time int and playing flag. Then for each player it reads nick, display name,
     * avatar link, avatar id int, server position byte, money long, ready flag and follow-money
     * long. A short or malformed stream ends in the IOException handler with only part of the
     * table filled.
     */
    public void onJoinTableSuccess(Message msg) {
        BaseInfo.gI().isView = false;
        BaseInfo.gI().isOutTable = false;
        BaseInfo.gI().startVaobanAudio();
        try {
            resetData();
            for (int i = 0; i < players.length; i++) {
                players[i].setExit();
            }

            // setLuatChoi is queued, so the rule text appears on a later frame.
            rule = msg.reader().readByte();
            setLuatChoi(rule);
            String master = msg.reader().readUTF();
            masterID = master;
            int len = msg.reader().readByte();
            BaseInfo.gI().timerTurnTable = msg.reader().readInt();
            isPlaying = msg.reader().readBoolean();
            PlayerInfo[] playerInfos = new PlayerInfo[len];
            int indexmy = 0;
            for (int i = 0; i < len; i++) {
                String name = msg.reader().readUTF();
                String displayname = msg.reader().readUTF();
                String link_avatar = msg.reader().readUTF();
                int idAvata = msg.reader().readInt();
                int posServer = msg.reader().readByte();
                long money = msg.reader().readLong();
                boolean ready = msg.reader().readBoolean();
                long folowMoney = msg.reader().readLong();

                playerInfos[i] = new PlayerInfo();
                playerInfos[i].nick = name;
                playerInfos[i].posServer = posServer;
                playerInfos[i].money = money;
                playerInfos[i].folowMoney = folowMoney;
                playerInfos[i].displayname = displayname;
                playerInfos[i].link_avatar = link_avatar;

                playerInfos[i].idAvata = idAvata;

                // The master gets no ready flag from the stream. Everyone else takes the server's
                // ready value unless a game is running, in which case the next check forces all
                // players to not-ready.
                if (playerInfos[i].nick.equals(master)) {
                    playerInfos[i].isMaster = true;
                    if (playerInfos[i].nick.equals(BaseInfo.gI().mainInfo.nick)) {
                        playerInfos[i].isVisibleInvite = true;
                    } else {
                        playerInfos[i].isVisibleInvite = false;
                    }
                } else {
                    playerInfos[i].isReady = ready;
                }
                if (isPlaying) {
                    playerInfos[i].isReady = false;
                }

                // The local player always goes into seat 0, and for it the invite flag ends up
                // false even when it is master. indexmy stays 0 if the local nick is not in the
                // list.
                if (playerInfos[i].nick.equals(BaseInfo.gI().mainInfo.nick)) {
                    playerInfos[i].isVisibleInvite = false;

                    players[0].CreateInfoPlayer(playerInfos[i]);

                    indexmy = playerInfos[i].posServer;
                }

            }

            // Other players are placed only after the loop, because setPlayerInfo needs indexmy
            // and the local entry can come anywhere in the list.
            for (int i = 0; i < len; i++) {
                if (playerInfos[i].posServer != indexmy) {
                    setPlayerInfo(playerInfos[i], indexmy);
                }
            }
            // Lets the subclass react once every seat is filled.
            onJoinTableSuccess(master);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the table back to empty seats, hidden money animations, subclass buttons off, thrown
     * items removed and lock icon off. Any exception is printed and swallowed, so a failure
     * part-way skips the remaining steps.
     */
    public void resetData() {
        try {
            for (int i = 0; i < players.length; i++) {
                players[i].setExit();
            }

            for (int i = 0; i < moneyFly2.length; i++) {
                moneyFly2[i].setVisible(false);
            }

            disableAllBtnTable();

            // Each item is stopped and taken off the stage before the shared list is emptied.
            // Clearing only the list would leave the actors drawn.
            if (list_Dao_cu != null && list_Dao_cu.size() > 0) {
                for (int i = 0; i < list_Dao_cu.size(); i++) {
                    list_Dao_cu.get(i).clearActions();
                    list_Dao_cu.get(i).remove();
                }
                list_Dao_cu.clear();
            }

            khoa.setLock(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onJoinTableSuccess(String master) {
    }

    /**
     * Rotates server seat numbers so that start, the local player's server seat, becomes index 0.
     * For example, with nUsers 4 and start 2, server seat 1 gives -1 + 4 = 3, and server seat 3
     * gives 1.
     */
    public void setPlayerInfo(PlayerInfo pl, int start) {
        if (players != null) {
            int pos = pl.posServer - start;
            if (pos < 0) {
                pos += nUsers;
            }

            players[pos].CreateInfoPlayer(pl);
        }
    }

    /**
     * Places a player at a fixed index without rotation. When that leaves exactly one seated
     * player, that player becomes master.
     */
    public void setPlayerInfoView(PlayerInfo pl, int pos) {
        System.out.println("set Player InfoView=======");
        players[pos].CreateInfoPlayer(pl);
        if (getNumPlayer() == 1) {
            setMaster(players[pos].getName());
        }
    }

    /**
     * Counts seats with a non-empty name, which is how an empty seat is recognised after setExit.
     */
    private int getNumPlayer() {
        int num = 0;
        for (int i = 0; i < players.length; i++) {
            if (!players[i].getName().equals("")) {
                num += 1;
            }
        }
        return num;
    }

    protected void initPlayer() {
    }

    protected void initCardTable() {
    }

    /**
     * Linear search over the first nUsers seats. A nick that is not seated returns 0, the local
     * seat, so callers cannot tell "not found" apart from the local player.
     */
    public int getPlayer(String nick) {
        int index = 0;

        for (int j = 0; j < nUsers; j++) {
            if (players[j].getName().length() > 0 && players[j].getName().equals(nick)) {
                index = j;
                break;
            }

        }
        return index;
    }

    int countTurn = 0;

    /**
     * Marks a new round: the turn timer goes back to 30, every occupied seat is reset and not
     * ready, and then only the nicks in nickPlay are flagged as playing. Those nicks are looked up
     * through getPlayer, so an unknown nick lands on seat 0.
     */
    public void startTableOk(int[] cardHand, Message msg, String[] nickPlay) {
        BaseInfo.gI().timerTurnTable = 30;
        isStart = true;
        this.countTurn++;
        disableAllBtnTable();
        BaseInfo.gI().isFireCard = false;

        for (int i = 0; i < players.length; i++) {
            if (players[i].getName().length() > 0) {
                players[i].setReady(false);
                players[i].resetData();
                players[i].setPlaying(false);
            }
        }

        for (int j = 0; j < nickPlay.length; j++) {
            players[getPlayer(nickPlay[j])].setPlaying(true);
        }

    }

    public int preCard = -1;

    public int prevPlayer = -1;

    /**
     * Moves the turn marker to nick with the table's turn time. It stops any countdown sound,
     * starts it again only when the turn is seat 0, and vibrates when the nick is the local
     * player. An empty nick leaves everything unchanged.
     */
    public void setTurn(String nick, Message message) {
        if (!nick.equals("")) {


            for (int j = 0; j < players.length; j++) {
                players[j].setTurn(false, 0);
            }

            BaseInfo.gI().media_countdown.pause();

            if (getPlayer(nick) == 0) {
                BaseInfo.gI().startTineCountAudio();
            }

            turnName = nick;
            timeReceiveTurn = BaseInfo.gI().timerTurnTable;
            players[getPlayer(nick)].setTurn(true, (int) timeReceiveTurn);

            if (nick.equals(BaseInfo.gI().mainInfo.nick)) {

                BaseInfo.gI().Vibrate();


            }

        }
    }

    /**
     * Shows cards leaving nick's hand and ends its turn, then passes the turn to turnName.
     */
    public void onFireCard(String nick, String turnName, int[] card) {
        nickFire = nick;
        finishTurn = false;
        players[getPlayer(nick)].cardHand.onfireCard(card);
        players[getPlayer(nick)].setTurn(false, 0);
        // Other players' hands show only a count, so the count label is parsed and reduced. A
        // label of 5 with 2 cards played gives 3, and a label of 2 with 3 cards played clamps to
        // 0. A label that is not a number would throw NumberFormatException here.
        if (getPlayer(nick) != 0) {
            int sobai = Integer.parseInt(players[getPlayer(nick)].lbl_SoBai.getText().toString()) - card.length;
            if (sobai < 0) {
                sobai = 0;
            }
            players[getPlayer(nick)].setSobai(sobai);
        }
        setTurn(turnName, null);
    }

    /**
     * Shows action 1 on the skipping seat and clears its turn. The turn is not passed on here.
     */
    public void onNickSkip(String nick, String turnname2) {
        players[getPlayer(nick)].setAction(1);
        players[getPlayer(nick)].setTurn(false, 0);
        BaseInfo.gI().media_countdown.pause();
    }

    public void onNickSkip(String nick, Message msg) {
    }

    protected void addTweenAction(ABSUser absUser, boolean isUpbo) {
    }

    protected void addTweenAvata(ABSUser absUser, float x, float y) {

        absUser.addAction(Actions.moveTo(x, y, 0.5f));
    }

    /**
     * Records the master and updates every seat's master flag. The lock button is visible only
     * when the local player is the master, and the master's ready flag is cleared because the
     * master does not ready up.
     */
    public void setMaster(String nick) {
        masterID = nick;

        if (players != null) {
            for (int i = 0; i < nUsers; i++) {
                if (players[i] != null) {

                    if (players[i].getName().equals(nick)) {
                        players[i].setMaster(true);
                        if (players[i].getName().equals(BaseInfo.gI().mainInfo.nick)) {
                            btnkhoa.setVisible(true);
                        } else {
                            btnkhoa.setVisible(false);
                        }

                        players[i].setReady(false);
                    } else {
                        players[i].setMaster(false);
                    }

                }
            }
        }
    }

    /**
     * Empties the seat with this nick and stops at the first match. When at most one player is
     * left and the local player is master, the lock button reappears with the icon unlocked. That
     * change is local only and sends nothing.
     */
    public void removePlayer(String nick) {

        for (int i = 0; i < nUsers; i++) {
            if (players[i] != null) {
                if (players[i].getName().equals(nick)) {
                    players[i].setExit();

                    if (getNumPlayer() <= 1) {
                        if (BaseInfo.gI().mainInfo.nick.equals(masterID)) {
                            btnkhoa.setVisible(true);
                            khoa.setLock(false);
                        }
                    }

                    break;
                }
            }
        }
    }

    /**
     * Each entry reads nick, money, follow-money and a flag. The seat shows follow-money and plays
     * the flying-money animation unless the flag is set. For seat 0 the account balance is
     * updated, into money on typeTable 0 tables or into chip otherwise, but not while spectating.
     */
    public void onUpdateMoneyTbl(Message message) {
        try {
            int size = message.reader().readByte();
            for (int i = 0; i < size; i++) {
                String name = message.reader().readUTF();
                long money = message.reader().readLong();
                long folowMoney = message.reader().readLong();
                boolean isGetMoney = message.reader().readBoolean();
                int pos = getPlayer(name);

                players[pos].setMoney(folowMoney);
                if (!isGetMoney) {
                    addTweenFlyMoney(players[pos]);
                }

                if (pos == 0) {
                    if (!BaseInfo.gI().isView) {
                        if (BaseInfo.gI().typeTable == 0) {
                            BaseInfo.gI().mainInfo.money = money;
                        } else {
                            BaseInfo.gI().mainInfo.chip = money;
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends a round: it reads a count, then nick, rank byte and money for each player. Ranks 1 and
     * 5 get a "+" sign in the win list, and any other rank gets an empty sign. The local player's
     * row is marked by getPlayer returning 0.
     */
    public void onFinishGame(Message message) {
        try {
            isPlay = false;
            isStart = false;
            int total = message.reader().readByte();
            BaseInfo.gI().infoWin.clear();

            for (int i = 0; i < nUsers; i++) {
                players[i].setSoChip(0);
                players[i].setTurn(false, 0);

            }

            for (int i = 0; i < total; i++) {
                String nick = message.reader().readUTF();
                int rank = message.reader().readByte();
                long money = message.reader().readLong();
                String dau = "";
                if (rank == 1 || rank == 5) {
                    dau = "+";
                }
                if (getPlayer(nick) == 0) {
                    BaseInfo.gI().infoWin.add(new InfoWin(dau, nick, money, true));
                } else {
                    BaseInfo.gI().infoWin.add(new InfoWin(dau, nick, money, false));
                }
                nickFire = "";
                // Only a seat flagged as playing and matching the nick gets the rank, so a
                // spectator's name in the list is ignored here.
                for (int j = 0; j < nUsers; j++) {
                    if (players[j].isPlaying()) {
                        if (players[j].getName().equals(nick)) {
                            players[j].setRank(rank);
                            players[j].setReady(false);
                            break;
                        }
                    }
                }




            }

            // The join hook runs again so the subclass can restore its between-rounds state before
            // the playing flags are cleared below.
            onJoinTableSuccess(masterID);

            for (int j = 0; j < nUsers; j++) {
                if (players[j].isPlaying()) {
                    players[j].setPlaying(false);
                } else {

                    // Seats that were not playing get diem set to 555, and seats that were playing
                    // only lose their playing flag.
                    players[j].diem = 555;
                }
                players[j].setTurn(false, 0);
            }

            BaseInfo.gI().media_countdown.pause();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the turn nick, time and player count, then hands the rest of the stream to the
     * overload. Any exception is dropped silently.
     */
    public void InfoCardPlayerInTbl(Message message) {

        try {
            String turnName = message.reader().readUTF();
            int time = message.reader().readInt();
            byte numP = message.reader().readByte();
            InfoCardPlayerInTbl(message, turnName, time, numP);
        } catch (Exception e) {
        }
    }

    /**
     * The base version only clears every seat's playing flag, and subclasses read the remaining
     * fields.
     */
    public void InfoCardPlayerInTbl(Message message, String turnName, int time, byte numP) {

        for (int i = 0; i < players.length; i++) {
            players[i].setPlaying(false);
        }
    }

    /**
     * Variant of setTurn that takes the time from the caller instead of the table timer. It plays
     * no countdown sound and does not vibrate.
     */
    public void setTurn(String nick, int time) {
        if (!nick.equals("")) {

            for (int i = 0; i < nUsers; i++) {
                players[i].setTurn(false, 0);
            }

            players[getPlayer(nick)].setTurn(true, time);
            timeReceiveTurn = time;
            BaseInfo.gI().media_countdown.pause();

            turnName = nick;
        }
    }

    /**
     * Spectator version of startTableOk. It also clears the previous card, player and turn
     * tracking, but leaves countTurn unchanged.
     */
    public void onStartForView(String[] playingName, Message msg) {
        preCard = -1;
        prevPlayer = -1;
        turnName = "";
        turntime = 30;
        timeReceiveTurn = 0;
        isStart = true;
        disableAllBtnTable();

        for (int i = 0; i < players.length; i++) {
            if (players[i].getName().length() > 0) {
                players[i].setReady(false);
                players[i].resetData();
                players[i].setPlaying(false);
            }
        }

        for (int j = 0; j < playingName.length; j++) {
            players[getPlayer(playingName[j])].setPlaying(true);
        }
    }

    protected int turntime = 30;
    protected String turnName = "";
    protected String nickFire = "";
    protected int tempPos;

    /**
     * Picks the table art by subclass and centres it 20 pixels below the middle of the 800 x 480
     * layout. For a subclass outside these three groups table stays null, so drawBan has to be
     * overridden for it.
     */
    protected void initBan() {

        if (this instanceof TLMNStage || this instanceof PhomStage
                || this instanceof XamStage) {
            table = new Sprite(ResourceManager.shared().atlasThanbai.findRegion("ban_tienlen"));
            table.setPosition(400 - table.getWidth() / 2, 240 - table.getHeight() / 2 - 20);
        }
        if (this instanceof XiToStage || this instanceof LiengStage5 || this instanceof BaCayStage5
                || this instanceof PokerStage5) {
            table = new Sprite(ResourceManager.shared().atlasThanbai.findRegion("ban_xito"));
            table.setPosition(400 - table.getWidth() / 2, 240 - table.getHeight() / 2 - 20);
        }

        if (this instanceof MauBinhStage) {
            table = new Sprite(ResourceManager.shared().atlasThanbai.findRegion("ban_tienlen"));
            table.setPosition(400 - table.getWidth() / 2, 240 - table.getHeight() / 2 - 20);

        }
    }

    protected void drawBan(Batch batch) {
        table.draw(batch);
    }

    public void onNickCuoc(long moneyInPot, long soTienTo, long moneyBoRa, String nick, Message message) {
    }

    public void onHaveNickTheo(long money, String nick, Message message) {
    }

    public void onTimeAuToStart(byte time) {
    }

    public void startFlip(byte time, long timeReceiveTurnChonBai) {
    }

    public void onCardFlip(byte value) {
    }

    public void disableAllBtnTable() {
    }

    public void onInfo(Message msg) {
    }

    public void onInfoWinPlayer(Vector<InfoWinTo> infoWin) {
    }

    public void onAddCardTbl(Message message) {
    }

    public void onGetCardNocSuccess(String nick, int card) {
    }

    public void onEatCardSuccess(String from, String to, int card) {
    }

    public void onBalanceCard(String from, String to, int card) {
    }

    /**
     * Queued to the render thread and shown on the sender's seat. An unknown sender resolves to
     * seat 0.
     */
    public void onMsgChat(final String from, final String msg) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                players[getPlayer(from)].groupChat.onAnimation(players[getPlayer(from)], msg);
            }
        });

    }

    public void onDropPhomSuccess(String nick, int[] arrayPhom) {
    }

    public void onAttachCard(String from, String to, int[] arrayPhom, int[] cardsgui) {
    }

    /**
     * Reveals a player's sorted hand at the end of a round, and only when that seat is marked as
     * playing.
     */
    public void allCardFinish(String nick, int[] card) {

        int[] sorted = RTL.sort(card);
        if (players[getPlayer(nick)].isPlaying()) {
            players[getPlayer(nick)].setCardHandInFinishGame(sorted);

        }

    }

    public void onFinalMauBinh(String name) {
    }

    /**
     * Resets the arrange state of seats 0 to 3, which assumes those are MauBinhPlayer instances,
     * then branches on the chi byte. Values 4 and 5 carry a count of nick and money pairs. Any
     * other value carries a count of entries, each with nick, hand type, money, card count and one
     * byte per card. Parse errors are dropped silently.
     */
    public void onRankMauBinh(Message message) {
        try {
            for (int i = 0; i < 4; i++) {
                ((MauBinhPlayer) players[i]).setXepXong(0);
            }
            byte chi = message.reader().readByte();
            if (chi != 4 && chi != 5) {
                byte size = message.reader().readByte();
                for (int i = 0; i < size; i++) {
                    String namePlayer = message.reader().readUTF();
                    byte typeCard = message.reader().readByte();
                    long moneyEarn = message.reader().readLong();
                    byte size2 = message.reader().readByte();
                    int[] cardChi = new int[size2];
                    for (int j = 0; j < cardChi.length; j++) {
                        cardChi[j] = message.reader().readByte();
                    }
                    onRankMauBinh(chi, namePlayer, typeCard, moneyEarn, cardChi);
                }
            } else if (chi == 4) {
                byte size = message.reader().readByte();
                for (int i = 0; i < size; i++) {
                    String namePlayer = message.reader().readUTF();
                    long moneyEarn = message.reader().readLong();
                    onSapBaChi(namePlayer, moneyEarn);
                }

            } else if (chi == 5) {
                byte size = message.reader().readByte();
                for (int i = 0; i < size; i++) {
                    String namePlayer = message.reader().readUTF();
                    long moneyEarn = message.reader().readLong();

                    onLung(namePlayer, moneyEarn);

                }

            }

        } catch (Exception e) {
        }

    }

    public void onLung(String namePlayer, long moneyEarn) {

    }

    public void onWinMauBinh(String name, byte typeCard) {
    }

    public void onSapBaChi(String namePlayer, long moneyEarn) {

    }

    public void onRankMauBinh(byte chi, String namePlayer, byte typeCard, long moneyEarn, int[] cardChi) {
    }

    public void onInfome(Message message) {
    }

    public void onBeginRiseBacay(Message message) {
    }

    public void onFlip3Cay(Message message) {
    }

    public void onCuoc3Cay(Message message) {
    }

    /**
     * Last rule byte read from a join reply. setLuatChoi uses it as an index into luatchoi.
     */
    public byte rule;

    /**
     * Only Phom shows the rule text, and every other game blanks the label. For Phom, ruleType
     * must be 0 or 1, or the lookup in luatchoi throws on the render thread.
     */
    public void setLuatChoi(final byte ruleType) {

        Gdx.app.postRunnable(new Runnable() {

            @Override
            public void run() {
                // the rule label is only shown for Phom
                if (screen.game.gameID == GameID.PHOM) {
                    luatChoi.setText(luatchoi[ruleType]);
                } else {
                    luatChoi.setText("");
                }

            }
        });

    }

    protected String[] luatchoi = { "TÁI GỬI", "KHÔNG TÁI GỬI" };


    /**
     * Handles the spectator join reply, which uses the same stream layout as onJoinTableSuccess.
     * Players go to their server seat number unrotated, since a spectator has no seat of its own.
     * After the hook and title updates it shows the waiting dialog, and if the table has fewer
     * players than numberPlayer it asks at once to take a seat.
     */
    public void onJoinView(Message msg) {
        try {
            BaseInfo.gI().isView = true;
            resetData();
            for (int i = 0; i < players.length; i++) {
                players[i].setExit();
            }

            rule = msg.reader().readByte();
            setLuatChoi(rule);
            String master = msg.reader().readUTF();
            masterID = master;
            int len = msg.reader().readByte();
            BaseInfo.gI().timerTurnTable = msg.reader().readInt();
            isPlaying = msg.reader().readBoolean();
            PlayerInfo[] playerInfos = new PlayerInfo[len];
            for (int i = 0; i < len; i++) {
                String name = msg.reader().readUTF();
                String displayname = msg.reader().readUTF();
                String linkAvata = msg.reader().readUTF();
                int idAvata = msg.reader().readInt();
                int posServer = msg.reader().readByte();
                long money = msg.reader().readLong();
                boolean ready = msg.reader().readBoolean();
                long folowMoney = msg.reader().readLong();
                playerInfos[i] = new PlayerInfo();
                playerInfos[i].nick = name;
                playerInfos[i].displayname = displayname;
                playerInfos[i].posServer = posServer;
                playerInfos[i].money = money;
                playerInfos[i].link_avatar = linkAvata;
                playerInfos[i].idAvata = idAvata;
                playerInfos[i].folowMoney = folowMoney;

                if (playerInfos[i].nick.equals(master)) {
                    playerInfos[i].isMaster = true;
                    if (playerInfos[i].nick.equals(BaseInfo.gI().mainInfo.nick)) {
                        playerInfos[i].isVisibleInvite = true;
                    } else {
                        playerInfos[i].isVisibleInvite = false;
                    }
                } else {
                    // Unlike the seated path, only non-master players get the playing check, so
                    // the master here keeps isReady at its default.
                    if (isPlaying) {
                        playerInfos[i].isReady = false;
                    } else
                        playerInfos[i].isReady = ready;
                }

                players[playerInfos[i].posServer].CreateInfoPlayer(playerInfos[i]);

            }

            onJoinTableSuccess(master);
            setTableName("Phòng " + (BaseInfo.gI().typeTable == 0 ? "VIP" : "FREE") + "\nBàn: " + BaseInfo.gI().idTable);
            setTableName2("Mức cược:\n" + BaseInfo.formatMoney(BaseInfo.gI().betMoney) + (BaseInfo.gI().typeTable == 0 ? " Xu" : " Chip"));
            screen.dialogWaitting.onShow();

            if (len < BaseInfo.gI().numberPlayer) {
                SendData.onJoinTable(BaseInfo.gI().mainInfo.nick, BaseInfo.gI().idTable, "", -1);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates an item that starts at nick1's seat and moves to nick2's seat, and keeps it in
     * list_Dao_cu so that resetData can remove it later.
     */
    public void onNemDaocu(int idItem,String nick1,String nick2) {
        DaocuGroup daocu=new DaocuGroup(screen.game, idItem, 1f, players[getPlayer(nick1)]) {
            @Override
            public void finish() {
            }
        };
        daocu.moveTo(players[getPlayer(nick2)]);
        list_Dao_cu.add(daocu);
        for (DaocuGroup dc:list_Dao_cu
                ) {
            addActor(dc);
        }

        addActor(daocu);
    }

    /**
     * Lock icon made of two images stacked in the same spot, with exactly one visible after
     * setLock. It ignores touches so a press reaches the surrounding btnkhoa.
     */
    class Khoa extends Group {

        Image lock_on = new Image(ResourceManager.shared().atlasThanbai.findRegion("btn_lock"));
        Image lock_off = new Image(ResourceManager.shared().atlasThanbai.findRegion("unlock"));
        public boolean isLock;

        public Khoa() {

            // The group takes the locked image's size, and setPos uses that size to centre it
            // inside btnkhoa.
            setSize(lock_on.getWidth(), lock_on.getHeight());


            isLock = false;

            setTouchable(Touchable.disabled);

            addActor(lock_on);
            addActor(lock_off);
        }

        public void setLock(boolean isLock) {
            this.isLock = isLock;
            lock_on.setVisible(isLock);
            lock_off.setVisible(!isLock);
        }

    }

    /**
     * Static, so every stage shares one list, and init replaces it each time a stage is built.
     */
    public static ArrayList<DaocuGroup> list_Dao_cu;
    /**
     * Seat count for the layout tables, defaulting to 4. initPos, initGhe and drawGhe recognise
     * only 4, 5 or 9.
     */
    public int nUsers = 4;
    public ABSUser[] players;
    public boolean isFinishChiaBai = false;
    public MoneyFly[] moneyFly2;

    public long timeReceiveTurn;
    public String masterID;
    public boolean isPlaying = false;
    public int[] tableArrCard;
    public ArrayCard tableArrCard1, tableArrCard2;

    public static Vector<Card> cardWaitRemove = new Vector<Card>();

    /**
     * Shows numCard hidden cards for another player's hand and records the count. The count label
     * and its background are hidden first.
     */
    protected void addCardHandOtherPlayer(int numCard, final int pos) {
        players[pos].lbl_SoBai.setVisible(false);
        players[pos].bkg_sobai.setVisible(false);

        // 52 stands for a face-down card
        int[] card = new int[numCard];
        for (int i = 0; i < card.length; i++) {
            card[i] = 52;
        }

        players[pos].cardHand.setArrCard(card, true, true, false);

        players[pos].setSobai(numCard);
    }

    public void onFinishTurn() {
    }

    public void onSetMoneyTable(long money) {
    }

    /**
     * Queued to the render thread. It indexes moneyFly2 by the user's pos, so pos must be below
     * the array length built in addAct.
     */
    protected void addTweenFlyMoney(ABSUser absUser) {

        final ABSUser absUser2 = absUser;

        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                moneyFly2[absUser2.pos].setVisible(true);
                moneyFly2[absUser2.pos].onFly(absUser2, screen.game.gameID);
            }
        });

    }

    public void onFireCardFail() {
        screen.toast.showToast("Không đánh được!");
    }


    /**
     * The Back key asks for confirmation, then closes the network connection, disposes the asset
     * manager when there is a game, and exits the app. Returning false leaves the event unmarked
     * as handled.
     */
    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Keys.BACK) {
            if (keycode == Keys.BACK) {
                screen.dialogConfirm.onShow("Bạn muốn thoát game?", "", new ChildScrListener() {

                    @Override
                    public void onChildScrDismiss() {
                        if (Res.onClickOk) {

                            NetworkUtil.GI().close();
                            if (screen.game != null) {
                                screen.game.manager.dispose();
                            }

                            Gdx.app.exit();
                        }
                    }
                });
            }
        }
        return false;
    }

    /**
     * Linear search that returns true on the first match. A null array returns false.
     */
    protected boolean CheckInArr(int value, int[] arr) {
        boolean found = false;
        if (arr != null) {
            for (int i = 0; i < arr.length; i++) {
                if (value == arr[i]) {
                    found = true;
                    break;
                }
            }
        }
        return found;

    }

    /**
     * Flip animation: the card's id changes while its width is collapsed to 0, then it grows back
     * over 0.6 seconds. If scaleX is below 0.8, scaleY is used as the target, so a card caught
     * mid-flip at scaleX 0.3 with scaleY 1 grows back to 1 instead of 0.3.
     */
    public void onMoCard(final Card card, final int id) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                float scX = card.getScaleX();
                float scY = card.getScaleY();
                if (scX < 0.8f) {
                    scX = scY;
                }
                card.setId(id);
                BaseInfo.gI().startchiabaiAudio();

                card.setScale(0, scY);
                card.clearActions();
                card.addAction(Actions.scaleTo(scX, scY, 0.6f));
            }
        });
    }

    /**
     * Asks every seat, up to nUsers, to run its own money animation.
     */
    protected void flyMoney() {
        for (int i = 0; i < nUsers; i++) {
            players[i].flyMoney();
        }
    }

    public void onPhomha(Message message) {
    }

    public void onHoiBaoXam(byte time) {

    }

    public void onNickBaoXam(String name) {

    }

    public void onCardXepMB(int[] cards) {

    }
}
