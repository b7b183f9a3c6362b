/*
 * Runs a Tiến Lên table on the client: server events set the hands, the cards on the table and
 * whose turn it is, and updateButtons then shows Đánh and Bỏ lượt to the local player. Each play
 * replaces tableArrCard and the shown table cards, and onFinishTurn clears both so the next play
 * leads freely. The player, the card input and the sort come from the protected hooks newPlayer,
 * newInput and sort, which a subclass overrides to change them while keeping this flow. A round's
 * end fills groupKetQua from BaseInfo.infoWin, and a server countdown shows in lblAutoStart
 * between rounds.
 */
package com.ralvelio.jqkpro.stagegame.casino;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.object.InfoWin;
import com.ralvelio.jqkpro.player.TLMNPlayer;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.base.HasMasterStage;
import com.ralvelio.jqkpro.stagegame.inputcard.TLMNInput;
import com.ralvelio.jqkpro.statics.Res;

/**
 * Tiến Lên Miền Nam, four seats. tableArrCard (CasinoStage) holds the cards to beat, null when
 * leading. The card table is built before the seats, so the seats draw above it. On the local
 * player's turn Đánh plays the chosen cards and, when following, Bỏ lượt passes. The last round's
 * results stay listed in the middle until tapped or the next round. XamStage plays the same way.
 */
public class TLMNStage extends HasMasterStage {
    /**
     * They are shown only through updateButtons, and disableAllBtnTable hides both.
     */
    public MyButton btn_danh, btn_boluot;
    /** The results of the last round, one row per player. */
    public Group groupKetQua;
    private Label lblAutoStart;
    /**
     * Seconds left before the server's automatic start; act counts it down, and it is 0 when no
     * countdown runs.
     */
    private float timeAutoStart;

    public TLMNStage(MainScreen screen) {
        super(screen);
    }

    @Override
    protected void initCardTable() {
        cardTable = new ArrayCard();
        cardTable.setPosition(280, 190);
        addActor(cardTable);
    }

    @Override
    protected void initPlayer() {
        nUsers = 4;
        initPos();
        initGhe();
        players = new ABSUser[nUsers];
        for (int i = 0; i < nUsers; i++) {
            players[i] = newPlayer(i);
            // Seats 1 to 3 get half-scale hands; seat 0 is the local player, shown at full size
            // with its own input.
            if (i > 0) {
                players[i].cardHand.setScale(0.5f);
                // beside the avatar and its card count, on the table's side
                players[i].cardHand.setPosition(positionPlayer[i].x > 400 ? -150 : 70, -20);
            }
            addActor(players[i]);
        }
        players[0].cardHand.setPosition(60, -40);
        // Each local card gets its listener from newInput, so a subclass's input takes effect
        // without touching this layout.
        players[0].cardHand.setCardInput(new ArrayCard.CardInput() {
            @Override
            public EventListener create(ArrayCard arrayCard, Card card) {
                return newInput(arrayCard, card);
            }
        });
    }

    /**
     * Called once per seat from initPlayer, before that seat is added to the stage.
     */
    protected ABSUser newPlayer(int pos) {
        return new TLMNPlayer(pos, this);
    }

    /** The input of a card of the local hand. */
    protected EventListener newInput(ArrayCard arrayCard, Card card) {
        return new TLMNInput(players[0], this, arrayCard, card);
    }

    /**
     * Orders the local hand at a round's start; a subclass supplies its own order here.
     */
    protected int[] sort(int[] cards) {
        return TLMNPlayer.sort(cards);
    }

    @Override
    public void addButton() {
        super.addButton();
        btn_danh = new MyButton(Res.TXT_DANH, ResourceManager.shared().atlasThanbai.findRegion("btnOkay")) {
            @Override
            public void precessClicked() {
                int[] chosen = players[0].cardHand.getArrCardChoose();
                // Any non-empty choice is sent as it is; the client checks only that something is
                // chosen.
                if (chosen.length > 0) {
                    SendData.onFireCard(chosen);
                } else {
                    screen.toast.showToast("Hãy chọn bài để đánh");
                }
            }
        };
        btn_boluot = new MyButton("Bỏ lượt", ResourceManager.shared().atlasThanbai.findRegion("btnHuy")) {
            @Override
            public void precessClicked() {
                // Passing only sends a request and changes nothing locally.
                SendData.onBoCuoc();
            }
        };
        MyButton[] buttons = { btn_danh, btn_boluot };
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setSize(130, 45);
            // The buttons are stacked at x 660: Đánh at y 10 and Bỏ lượt 50 pixels above it at y
            // 60.
            buttons[i].setPosition(800 - 130 - 10, 10 + i * 50);
            buttons[i].setVisible(false);
            addActor(buttons[i]);
        }

        groupKetQua = new Group();
        groupKetQua.setSize(245, 215);
        // Centred on x 400: 400 - 122.5 = 277.5.
        groupKetQua.setPosition(400 - 245 / 2f, 150);
        groupKetQua.setVisible(false);
        // A tap anywhere on the results hides them.
        groupKetQua.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                groupKetQua.setVisible(false);
            }
        });
        addActor(groupKetQua);

        lblAutoStart = new Label("", ResourceManager.shared().lblStyleTahoma18);
        lblAutoStart.setAlignment(Align.center);
        lblAutoStart.setBounds(200, 370, 400, 24);
        lblAutoStart.setVisible(false);
        addActor(lblAutoStart);
    }

    /** Đánh on the local player's turn in the round, Bỏ lượt too when there are cards to beat. */
    private void updateButtons() {
        // The same turn test as the other stages: a round runs, seat 0 takes part, and the turn's
        // nick is the local nick.
        boolean myTurn = isPlaying && players[0].isPlaying() && BaseInfo.gI().mainInfo.nick.equals(turnName);
        btn_danh.setVisible(myTurn);
        // With tableArrCard null the player leads and may not pass, so only Đánh shows.
        btn_boluot.setVisible(myTurn && tableArrCard != null);
    }

    /**
     * The rule state and the shown cards are cleared together so they always agree.
     */
    private void clearTable() {
        tableArrCard = null;
        cardTable.setArrCard(null);
    }

    /** The own hand sorted; the others' face down, with their count. */
    @Override
    public void startTableOk(int[] cardHand, Message msg, String[] nickPlay) {
        super.startTableOk(cardHand, msg, nickPlay);
        clearTable();
        groupKetQua.setVisible(false);
        timeAutoStart = 0;
        players[0].cardHand.setArrCard(sort(cardHand), false, true, false);
        for (String nick : nickPlay) {
            int pos = getPlayer(nick);
            if (pos != 0) {
                // Each other playing seat gets as many face-down cards as the local hand (13 each
                // when the local hand holds 13), and its count badge is shown.
                addCardHandOtherPlayer(cardHand.length, pos);
                players[pos].lbl_SoBai.setVisible(true);
                players[pos].bkg_sobai.setVisible(true);
            }
        }
    }

    @Override
    public void onStartForView(String[] playingName, Message msg) {
        super.onStartForView(playingName, msg);
        clearTable();
        groupKetQua.setVisible(false);
    }

    @Override
    public void setTurn(String nick, Message message) {
        super.setTurn(nick, message);
        updateButtons();
    }

    /** The played cards become the cards to beat. */
    @Override
    public void onFireCard(String nick, String turnName, int[] card) {
        // Set before the base handler, so these cards are the ones to beat when the next turn's
        // updateButtons runs.
        tableArrCard = card;
        cardTable.setArrCard(card, false, false, true);
        super.onFireCard(nick, turnName, card);
    }

    /** All the others passed: the table is cleared, and the last to play leads. */
    @Override
    public void onFinishTurn() {
        clearTable();
        // Action 0 clears every seat's pass mark.
        for (ABSUser player : players) {
            player.setAction(0);
        }
        updateButtons();
    }

    /** Lists each player's money won ("+") or lost, from BaseInfo.infoWin. */
    @Override
    public void onFinishGame(Message message) {
        super.onFinishGame(message);
        updateButtons();
        // The rows are rebuilt each time, and the background image is added first so the labels
        // draw over it.
        groupKetQua.clearChildren();
        groupKetQua.addActor(new Image(ResourceManager.shared().atlasThanbai.findRegion("bgbangxephang")));
        Label title = new Label("Kết quả", ResourceManager.shared().lblStyleTahoma18);
        title.setPosition(20, 180);
        groupKetQua.addActor(title);
        for (int i = 0; i < BaseInfo.gI().infoWin.size(); i++) {
            InfoWin win = BaseInfo.gI().infoWin.get(i);
            Label row = new Label(win.nick + ": " + win.dau + BaseInfo.formatMoney(win.money), ResourceManager.shared().lblStyleTahoma14);
            // Rows go down in 25-pixel steps from y 150, so the fourth row (i 3) sits at y 75.
            row.setPosition(20, 150 - i * 25);
            groupKetQua.addActor(row);
        }
        groupKetQua.setVisible(true);
        // toFront draws the results above every other actor of the stage.
        groupKetQua.toFront();
    }

    @Override
    public void disableAllBtnTable() {
        super.disableAllBtnTable();
        btn_danh.setVisible(false);
        btn_boluot.setVisible(false);
    }

    @Override
    public void resetData() {
        super.resetData();
        clearTable();
        groupKetQua.setVisible(false);
        timeAutoStart = 0;
    }

    /** The server starts the next round by itself in time seconds. */
    @Override
    public void onTimeAuToStart(byte time) {
        // The time is only stored here; act counts it down.
        timeAutoStart = time;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (timeAutoStart > 0) {
            timeAutoStart -= delta;
            // ceil shows whole seconds rounded up, so 2.3 seconds left reads 3; the text stops
            // updating once the count reaches 0 or below.
            lblAutoStart.setText("Ván mới bắt đầu sau " + (int) Math.ceil(timeAutoStart) + " giây");
        }
        // The countdown is shown only between rounds; during play it keeps running but stays
        // hidden.
        lblAutoStart.setVisible(timeAutoStart > 0 && !isPlaying);
    }
}
