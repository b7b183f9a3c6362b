/*
 * Base seat actor for all the card games. The constructor builds every widget once and ends with
 * setExit, so a new seat starts empty and hidden. CreateInfoPlayer fills the seat from a
 * PlayerInfo and shows it; resetData clears one round's marks and cards but keeps the player;
 * setExit clears everything. The group's name holds the player's nick, and the click handlers and
 * button rules test it, so it has to be set before setMaster runs. setMoney leaves the signed
 * change in moneyFly for flyMoney to show.
 */
package com.ralvelio.jqkpro.base;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.actor.GroupChat;
import com.ralvelio.jqkpro.actor.GroupTimer;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.actor.Shithot;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.object.PlayerInfo;
import com.ralvelio.jqkpro.stagegame.base.CasinoStage;

/**
 * One seat at a card table. Its origin is the centre of the avatar, placed on
 * casinoStage.positionPlayer[pos] when that is set. The stage adds the seat to itself and places
 * cardHand and the Mau Binh rows (children of the seat). An empty seat has the name "" and is
 * hidden; its invite button (btnMoi) sits on the stage in its place. setMaster(boolean), which
 * setExit, CreateInfoPlayer and CasinoStage.setMaster call, also refreshes the seat's buttons.
 */
public abstract class ABSUser extends Group {

    /**
     * Index 0 is "", so setAction(0) clears the mark.
     */
    static final String[] ACTIONS = { "", "Bỏ lượt" };
    /**
     * Indexed by the rank passed to setRank.
     */
    static final String[] RANKS = { "Thua", "Nhất", "Nhì", "Ba", "Bét", "Thắng" };

    /**
     * pos indexes the casinoStage arrays (positionPlayer, moneyFly2); serverPos is copied from
     * PlayerInfo.posServer.
     */
    public int pos, serverPos, diem, num_shit;
    /** Last money change, "+1.000" or "-1.000", shown by MoneyFly. */
    public String moneyFly = "";
    public CasinoStage casinoStage;
    public Image img_KhungAvatar, bkg_sobai;
    public Label lbl_SoBai;
    public GroupChat groupChat;
    public Shithot shithot;
    public ArrayCard cardHand;
    public ArrayCard[] cardMauBinh;
    public Card cardMauBinhTouch;
    /** Invite (empty seat), kick (master, other player) and throw item (other player). */
    public MyButton btnMoi, btnKick, btnNem;

    protected Image avatar;
    protected Label lblName, lblMoney, lblReady, lblMaster, lblInfo, lblChip;
    protected GroupTimer timer;
    protected boolean isPlaying;
    protected long money;

    public ABSUser(int pos, CasinoStage casinoStage) {
        this.pos = pos;
        this.casinoStage = casinoStage;
        setName("");

        avatar = new Image(ResourceManager.shared().avatars[0]);
        avatar.setSize(60, 60);
        // Everything is laid out around the origin: the 60 px avatar at −30 and the 70 px frame at
        // −35.
        avatar.setPosition(-30, -30);
        addActor(avatar);
        img_KhungAvatar = new Image(ResourceManager.shared().atlasThanbai.findRegion("bkg_avata"));
        img_KhungAvatar.setSize(70, 70);
        img_KhungAvatar.setPosition(-35, -35);
        addActor(img_KhungAvatar);

        timer = new GroupTimer(ResourceManager.shared().atlasThanbai.findRegion("time_auto"));
        // Drawn at 80 × 80 px whatever the region's size.
        timer.setScale(80 / timer.getWidth(), 80 / timer.getHeight());
        timer.setPosition(-timer.getWidth() / 2, -timer.getHeight() / 2);
        timer.setTouchable(Touchable.disabled);
        // 0 means stopped, the same value setTurn uses to turn it off.
        timer.setRun(0);
        addActor(timer);

        // Name 53 px below the centre, just under the frame's bottom at −35, and money 18 px
        // lower.
        lblName = label(-35 - 18, Color.WHITE);
        lblMoney = label(-35 - 36, Color.GOLD);
        lblReady = label(37, Color.GREEN);
        lblReady.setText("Sẵn sàng");
        // Shares its spot with lblReady, above the frame; lblChip sits 18 px higher.
        lblMaster = label(37, Color.ORANGE);
        lblMaster.setText("Chủ bàn");
        lblInfo = label(-8, Color.YELLOW);
        lblChip = label(37 + 18, Color.GOLD);

        bkg_sobai = new Image(ResourceManager.shared().atlasThanbai.findRegion("bkg_sobai"));
        bkg_sobai.setSize(30, 30);
        // Card-count badge, 30 px square, to the right of the frame and centred on it vertically.
        bkg_sobai.setPosition(37, -15);
        addActor(bkg_sobai);
        lbl_SoBai = new Label("0", ResourceManager.shared().lblStyleTahoma14);
        lbl_SoBai.setAlignment(Align.center);
        lbl_SoBai.setBounds(37, -15, 30, 30);
        addActor(lbl_SoBai);

        cardHand = new ArrayCard();
        addActor(cardHand);
        cardMauBinh = new ArrayCard[3];
        for (int i = 0; i < 3; i++) {
            cardMauBinh[i] = new ArrayCard();
            addActor(cardMauBinh[i]);
        }
        // A face-down card (id 52) that takes no touches.
        cardMauBinhTouch = new Card(52);
        cardMauBinhTouch.setTouchable(Touchable.disabled);
        addActor(cardMauBinhTouch);

        shithot = new Shithot(this);
        shithot.setPosition(-shithot.getWidth() / 2, -shithot.getHeight() / 2);
        addActor(shithot);

        // the bubble is placed in stage coordinates, above the table like MoneyFly
        groupChat = new GroupChat();
        groupChat.setVisible(false);
        // The bubble belongs to stageDialog, not to this group, so hiding or moving the seat does
        // not hide or move it.
        casinoStage.screen.stageDialog.addActor(groupChat);

        // With no position set, the seat stays at 0,0.
        if (casinoStage.positionPlayer[pos] != null) {
            setPosition(casinoStage.positionPlayer[pos].x, casinoStage.positionPlayer[pos].y);
        }

        // own seat while master: the stake dialog; another player's: his profile
        img_KhungAvatar.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!getName().equals(BaseInfo.gI().mainInfo.nick)) {
                    SendData.onViewInfoFriend(getName());
                } else if (isMaster()) {
                    casinoStage.screen.dialogDatCuoc.onShow();
                }
            }
        });
        btnMoi = new MyButton("Mời", ResourceManager.shared().atlasThanbai.findRegion("btn_moichoi"), 14) {
            @Override
            public void precessClicked() {
                SendData.onGetListInvite();
            }
        };
        // Centred on the seat's point. The button is a child of the stage, so it uses the seat's x
        // and y as they are now and does not follow later moves of the seat.
        btnMoi.setPosition(getX() - btnMoi.getWidth() / 2, getY() - btnMoi.getHeight() / 2);
        casinoStage.addActor(btnMoi);
        btnKick = new MyButton("Đuổi", ResourceManager.shared().atlasThanbai.findRegion("btn_duoi"), 14) {
            @Override
            public void precessClicked() {
                SendData.onKick(ABSUser.this.getName());
            }
        };
        // Kick sits left of the frame and above the middle; throw sits below the middle.
        btnKick.setPosition(-37 - btnKick.getWidth(), 5);
        addActor(btnKick);
        btnNem = new MyButton("Ném", ResourceManager.shared().atlasThanbai.findRegion("btn_nem"), 14) {
            @Override
            public void precessClicked() {
                // Always throws the first entry of game.listItems; does nothing when the list is
                // empty.
                if (casinoStage.screen.game.listItems.size() > 0) {
                    SendData.onThrowItem(casinoStage.screen.game.listItems.get(0).id, ABSUser.this.getName());
                }
            }
        };
        btnNem.setPosition(-37 - btnNem.getWidth(), -5 - btnNem.getHeight());
        addActor(btnNem);
        // Must come last: setExit calls setMaster, which uses btnMoi, btnKick and btnNem.
        setExit();
    }

    private Label label(float y, Color color) {
        Label label = new Label("", ResourceManager.shared().lblStyleTahoma14);
        label.setColor(color);
        label.setAlignment(Align.center);
        label.setBounds(-60, y, 120, 18);
        label.setTouchable(Touchable.disabled);
        addActor(label);
        return label;
    }

    public void CreateInfoPlayer(PlayerInfo info) {
        setName(info.nick);
        // Falls back to the nick when displayname is null or "". Names over 10 characters are cut:
        // "PlayerNumberOne" becomes "PlayerNumb..".
        String name = info.displayname == null || info.displayname.equals("") ? info.nick : info.displayname;
        lblName.setText(name.length() > 10 ? name.substring(0, 10) + ".." : name);
        serverPos = info.posServer;
        // Only idAvata −1 with a link asks for a remote image. If the request throws, avatar 0 is
        // used. Other ids outside the avatar array also fall back to 0.
        if (info.idAvata == -1 && info.link_avatar != null && !info.link_avatar.equals("")) {
            try {
                new HttpImageNew().requestAvata(null, info.link_avatar, avatar, info.nick);
            } catch (Exception e) {
                avatar.setDrawable(new TextureRegionDrawable(ResourceManager.shared().avatars[0]));
            }
        } else {
            int id = info.idAvata >= 0 && info.idAvata < ResourceManager.shared().avatars.length ? info.idAvata : 0;
            avatar.setDrawable(new TextureRegionDrawable(ResourceManager.shared().avatars[id]));
        }
        // Money is set directly, not through setMoney, so joining a table never produces a flying
        // amount.
        money = info.folowMoney;
        lblMoney.setText(BaseInfo.formatMoney(money));
        moneyFly = "";
        // Runs after setName, so the button rules see the new nick.
        setMaster(info.isMaster);
        setReady(info.isReady);
        setVisible(true);
    }

    /** Empties the seat. */
    public void setExit() {
        // The name is cleared first, so setMaster below treats the seat as empty and shows the
        // invite button to a seated player.
        setName("");
        resetData();
        setReady(false);
        setMaster(false);
        setPlaying(false);
        shithot.setVisible(false);
        num_shit = 0;
        money = 0;
        moneyFly = "";
        setVisible(false);
    }

    /** Clears what one round left on the seat. */
    public void resetData() {
        diem = 0;
        setTurn(false, 0);
        setAction(0);
        setSoChip(0);
        setSobai(0);
        lbl_SoBai.setVisible(false);
        bkg_sobai.setVisible(false);
        // An empty array removes every Card actor from the rows.
        cardHand.setArrCard(new int[0]);
        for (int i = 0; i < 3; i++) {
            cardMauBinh[i].setArrCard(new int[0]);
        }
        cardMauBinhTouch.setVisible(false);
    }

    public void setReady(boolean ready) {
        lblReady.setVisible(ready);
    }

    public void setMaster(boolean master) {
        lblMaster.setVisible(master);
        // A viewer (isView) sees no invite, kick or throw buttons. The master argument drives only
        // the label; the buttons depend on whether the local player is master, through isMaster().
        boolean seated = !BaseInfo.gI().isView;
        boolean other = seated && !getName().equals("") && !getName().equals(BaseInfo.gI().mainInfo.nick);
        btnMoi.setVisible(seated && getName().equals(""));
        // Kick appears only on another player's seat, and only when the local player is master.
        btnKick.setVisible(other && isMaster());
        btnNem.setVisible(other);
    }

    /** Whether the local player is the table master (and seated). */
    private boolean isMaster() {
        // Compares the local nick with casinoStage.masterID.
        return !BaseInfo.gI().isView && BaseInfo.gI().mainInfo.nick.equals(casinoStage.masterID);
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /** Shows the turn countdown of time seconds, or stops it. */
    public void setTurn(boolean isTurn, int time) {
        // Passing 0 stops the countdown.
        timer.setRun(isTurn ? time : 0);
    }

    /** Seat money; moneyFly gets the change. */
    public void setMoney(long money) {
        // Example: 10,000 to 12,500 gives diff 2,500, and moneyFly becomes "+" plus its formatted
        // value. An unchanged amount gives "". Only a positive change gets the "+".
        long diff = money - this.money;
        moneyFly = diff == 0 ? "" : (diff > 0 ? "+" : "") + BaseInfo.formatMoney(diff);
        this.money = money;
        lblMoney.setText(BaseInfo.formatMoney(money));
    }

    /** Chips bet in this round. */
    public void setSoChip(int soChip) {
        lblChip.setText(BaseInfo.formatMoney(soChip));
        // Hidden for 0 or less.
        lblChip.setVisible(soChip > 0);
    }

    /** Result of the round: 0 Thua, 1 Nhất, 2 Nhì, 3 Ba, 4 Bét, 5 Thắng. */
    public void setRank(int rank) {
        // A rank out of range gives empty text, but the label is still shown.
        lblInfo.setText(rank >= 0 && rank < RANKS.length ? RANKS[rank] : "");
        lblInfo.setVisible(true);
    }

    public void setSobai(int sobai) {
        lbl_SoBai.setText(sobai + "");
    }

    /** 1 = skipped the turn, 0 = no mark. */
    public void setAction(int action) {
        // Only 1 has a mark; any other value clears it.
        setAction(action > 0 && action < ACTIONS.length ? ACTIONS[action] : "");
    }

    /** The mark of the last action ("Theo", "Fold"...), "" for none. */
    public void setAction(String text) {
        lblInfo.setText(text);
        // The label is hidden when the text is empty.
        lblInfo.setVisible(!text.isEmpty());
    }

    /** Shows the hand revealed at the end of the round. */
    public void setCardHandInFinishGame(int[] cards) {
        lbl_SoBai.setVisible(false);
        bkg_sobai.setVisible(false);
        cardHand.setArrCard(cards);
        cardHand.setVisible(true);
    }

    /** Flies moneyFly from the seat, if the seat is taken and its money changed. */
    public void flyMoney() {
        // Nothing flies for an empty seat, for an unchanged amount, or on a stage without
        // moneyFly2.
        if (!getName().equals("") && !moneyFly.equals("") && casinoStage.moneyFly2 != null) {
            casinoStage.moneyFly2[pos].setVisible(true);
            casinoStage.moneyFly2[pos].onFly(this, casinoStage.screen.game.gameID);
        }
    }
}
