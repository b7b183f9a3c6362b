/*
 * Shows a Mậu Binh table of four seats, each with three card rows. The deal puts the local hand
 * into rows 0, 1 and 2 and face-down rows at the other seats, starts each seat's arranging timer
 * and shows btn_xong. Clicking btn_xong sends the rows joined in the same order in which
 * onCardXepMB reads them. MauBinhInput drags cards within the local rows and calls setLoaiBai and
 * setLung to label them. During the comparison onRankMauBinh turns up one row per chi, and the
 * lủng, sập ba chi and outright-win callbacks write their results on the local lủng label or under
 * another seat's rows.
 */
package com.ralvelio.jqkpro.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.player.MauBinhPlayer;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.base.CasinoStage;
import com.ralvelio.jqkpro.stagegame.inputcard.MauBinhInput;
import com.ralvelio.jqkpro.statics.Res;

import java.util.Arrays;

/**
 * Mậu Binh, four seats. Each seat's hand is arranged in three rows (cardMauBinh): row 0 holds 3
 * cards, rows 1 and 2 hold 5, row 2 is the strongest. The local rows are stacked with row 0 on
 * top and show their hand names on the right. There is no start button: the server starts the
 * round after a countdown (onTimeAuToStart). Chi 1, 2, 3 of the comparison are rows 2, 1, 0.
 */
public class MauBinhStage extends CasinoStage {
    /** Seconds to arrange the rows, as the help text says. */
    private static final int ARRANGE = 60;
    /** Shown while the local player may arrange the rows; MauBinhInput drags only then. */
    public MyButton btn_xong;
    // assigned while CasinoStage's constructor runs, so these fields have no initializers
    private Label[] lblLoaiBai;
    private Label lblLung, lblAutoStart;

    public MauBinhStage(MainScreen screen) {
        super(screen);
    }

    @Override
    protected void initPlayer() {
        // Builds MauBinhPlayer seats, which carry the three rows and a result label.
        nUsers = 4;
        initPos();
        initGhe();
        players = new ABSUser[nUsers];
        for (int i = 0; i < nUsers; i++) {
            MauBinhPlayer player = new MauBinhPlayer(i, this);
            players[i] = player;
            // the own rows right of the seat; the others' small, above the side seats and left of
            // the top one, with the comparison beside or under the seat
            float scale = i == 0 ? 1 : 0.4f;
            float x = i == 0 ? 250 : i == 2 ? -150 : -41;
            // Seat 0 has scale 1, x 250 and rows at y -40 + (2 - r) × 85, so row 0 is at 130, row
            // 1 at 45 and row 2 at -40; the other seats use scale 0.4, so their rows sit 34 apart.
            float y = i == 0 || i == 2 ? -40 * scale : 58;
            for (int r = 0; r < 3; r++) {
                player.cardMauBinh[r].setScale(scale);
                player.cardMauBinh[r].setPosition(x, y + (2 - r) * 85 * scale);
            }
            // Seat 1's results go below its rows at (-100, -165); the other seats' results go at
            // (40, -55).
            player.lblKetQua.setPosition(i == 1 ? -100 : 40, i == 1 ? -165 : -55);
            addActor(player);
        }
        for (int r = 0; r < 3; r++) {
            // Only the local rows get an input, so the other seats' cards cannot be dragged.
            players[0].cardMauBinh[r].setCardInput(new ArrayCard.CardInput() {
                @Override
                public EventListener create(ArrayCard arrayCard, Card card) {
                    return new MauBinhInput(players[0], card, MauBinhStage.this);
                }
            });
        }
    }

    @Override
    protected void initCardTable() {
        // hand names beside the local rows: slot 1 = row 2, slot 2 = row 1, slot 3 = row 0
        lblLoaiBai = new Label[3];
        for (int i = 0; i < 3; i++) {
            lblLoaiBai[i] = new Label("", ResourceManager.shared().lblStyleTahoma14);
            lblLoaiBai[i].setColor(Color.GOLD);
            // x adds 250, 4 × 0.6 card widths, one card width and 10 to seat 0's position; y steps
            // by 85 like the rows, so slot i lines up half a card above row 2 - i.
            lblLoaiBai[i].setPosition(positionPlayer[0].x + 250 + 4 * Card._W() * 0.6f + Card._W() + 10,
                    positionPlayer[0].y - 40 + i * 85 + Card._H() / 2);
            addActor(lblLoaiBai[i]);
        }
        lblLung = new Label("Binh lủng", ResourceManager.shared().lblStyleTahoma18);
        lblLung.setColor(Color.RED);
        // Placed 30 above the slot of row 0.
        lblLung.setPosition(lblLoaiBai[2].getX(), lblLoaiBai[2].getY() + 30);
        lblLung.setVisible(false);
        addActor(lblLung);
        lblAutoStart = new Label("", ResourceManager.shared().lblStyleTahoma18);
        lblAutoStart.setColor(Color.GOLD);
        lblAutoStart.setPosition(300, 286);
        lblAutoStart.setVisible(false);
        addActor(lblAutoStart);
    }

    @Override
    public void addButton() {
        // Only help and lock are added, and the superclass's addButton is not called: there is no
        // start or ready button.
        addActor(btn_help);
        btnkhoa.setPosition(btnExit.getX(), btnExit.getY() - btnkhoa.getHeight() - 5);
        addActor(btnkhoa);
        // sends the rows as they stand; the server answers with onCardXepMB and onFinalMauBinh
        btn_xong = new MyButton("Xếp xong", ResourceManager.shared().atlasThanbai.findRegion("btnOkay")) {
            @Override
            public void precessClicked() {
                setVisible(false);
                int[] cards = new int[0];
                for (int r = 0; r < 3; r++) {
                    // Rows are appended in the order 0, 1, 2, giving 3 + 5 + 5 = 13 ids in the
                    // order onCardXepMB splits them.
                    int[] row = players[0].cardMauBinh[r].getArrCardAll();
                    int n = cards.length;
                    cards = Arrays.copyOf(cards, n + row.length);
                    System.arraycopy(row, 0, cards, n, row.length);
                }
                SendData.onXepXong(cards);
            }
        };
        btn_xong.setSize(130, 45);
        btn_xong.setPosition(800 - btn_xong.getWidth() - 10, 10);
        btn_xong.setVisible(false);
        addActor(btn_xong);
    }

    @Override
    public void disableAllBtnTable() {
        // Guarded because btn_xong is null until addButton creates it.
        if (btn_xong != null) {
            btn_xong.setVisible(false);
        }
    }

    /** Hand name (Res.TYPECARD index) of slot 1..3. */
    public void setLoaiBai(int chi, int type) {
        // chi 1 to 3 picks slot chi - 1; an unknown type clears the slot.
        lblLoaiBai[chi - 1].setText(type >= 0 && type < Res.TYPECARD.length ? Res.TYPECARD[type] : "");
    }

    /** Shows whether the rows are in the wrong order ("lủng"). */
    public void setLung(boolean lung) {
        lblLung.setVisible(lung);
    }

    @Override
    public void onJoinTableSuccess(String master) {
        // Skips the superclass and only changes the master; the round starts from the server's
        // countdown.
        setMaster(master);
    }

    @Override
    public void resetData() {
        super.resetData();
        clearRound();
    }

    private void clearRound() {
        for (Label label : lblLoaiBai) {
            label.setText("");
        }
        // The text is restored because addKetQua overwrites this label with round results.
        lblLung.setText("Binh lủng");
        setLung(false);
        // Stops a running countdown so its remaining steps no longer change the text.
        lblAutoStart.clearActions();
        lblAutoStart.setVisible(false);
    }

    /** The countdown to the round the server starts by itself. */
    @Override
    public void onTimeAuToStart(byte time) {
        // A new countdown replaces any running one.
        lblAutoStart.clearActions();
        lblAutoStart.setVisible(true);
        SequenceAction count = Actions.sequence();
        // A time of 3 gives: text for 3, wait 1 s, text for 2, wait, text for 1, wait, then hide;
        // zero or a negative time hides the label at once.
        for (int i = time; i > 0; i--) {
            // Captured as a final local for each step, since the Runnable runs later.
            final String text = "Ván mới bắt đầu sau " + i + " giây";
            count.addAction(Actions.run(new Runnable() {
                @Override
                public void run() {
                    lblAutoStart.setText(text);
                }
            }));
            count.addAction(Actions.delay(1));
        }
        count.addAction(Actions.visible(false));
        lblAutoStart.addAction(count);
    }

    /** Own rows from the dealt hand, the others' rows face down; all arrange for ARRANGE seconds. */
    @Override
    public void startTableOk(int[] cardHand, Message msg, String[] nickPlay) {
        super.startTableOk(cardHand, msg, nickPlay);
        clearRound();
        // Seat 0 is skipped because its rows come from cardHand just below.
        showPlaying(1);
        // btn_xong shows only when the local seat plays in this round.
        if (players[0].isPlaying()) {
            onCardXepMB(cardHand);
            btn_xong.setVisible(true);
        }
    }

    @Override
    public void onStartForView(String[] playingName, Message msg) {
        super.onStartForView(playingName, msg);
        clearRound();
        // Spectators start from seat 0, which gets face-down rows like the rest.
        showPlaying(0);
    }

    /** Face-down rows and the arranging timer for the playing seats from seat first on. */
    private void showPlaying(int first) {
        for (int i = 0; i < nUsers; i++) {
            if (players[i].isPlaying()) {
                if (i >= first) {
                    // Face-down rows of sizes 3, 5 and 5.
                    players[i].cardMauBinh[0].setArrCard(new int[] { 52, 52, 52 });
                    players[i].cardMauBinh[1].setArrCard(new int[] { 52, 52, 52, 52, 52 });
                    players[i].cardMauBinh[2].setArrCard(new int[] { 52, 52, 52, 52, 52 });
                }
                // Every playing seat, the local one included, gets the ARRANGE-second timer.
                players[i].setTurn(true, ARRANGE);
            }
        }
    }

    /** The local rows as the server holds them: 13 cards, rows 0, 1, 2. */
    @Override
    public void onCardXepMB(int[] cards) {
        if (cards.length != 13) {
            // Any other length is ignored, and the rows stay as they were.
            return;
        }
        // Split 3, 5, 5: indices 0-2, 3-7 and 8-12.
        players[0].cardMauBinh[0].setArrCard(Arrays.copyOfRange(cards, 0, 3));
        players[0].cardMauBinh[1].setArrCard(Arrays.copyOfRange(cards, 3, 8));
        players[0].cardMauBinh[2].setArrCard(Arrays.copyOfRange(cards, 8, 13));
        // the hand names and the lủng warning, as after a drag
        new MauBinhInput(players[0], null, this).setLoaiBai();
    }

    /** The seat of a seated nick, else null. */
    private MauBinhPlayer seat(String nick) {
        int i = getPlayer(nick);
        // getPlayer's index is used only when that seat's name equals nick, so a nick that is not
        // seated gives null.
        return players[i].getName().equals(nick) ? (MauBinhPlayer) players[i] : null;
    }

    private static String money(long money) {
        // Only positive amounts get a "+"; zero and negative amounts go straight through
        // formatMoney.
        return (money > 0 ? "+" : "") + BaseInfo.formatMoney(money);
    }

    @Override
    public void onFinalMauBinh(String name) {
        MauBinhPlayer player = seat(name);
        if (player != null) {
            player.setXepXong(1);
            // The seat's timer stops once its rows are in.
            player.setTurn(false, 0);
        }
        // also when the server took the rows at the end of the arranging time
        if (player == players[0]) {
            btn_xong.setVisible(false);
        }
    }

    /** Row 3 - chi of the seat face up, with its hand name and money (the own beside the row). */
    @Override
    public void onRankMauBinh(byte chi, String namePlayer, byte typeCard, long moneyEarn, int[] cardChi) {
        MauBinhPlayer player = seat(namePlayer);
        if (player == null || chi < 1 || chi > 3) {
            // Unknown nicks and chi outside 1-3 are ignored, which keeps the row index 3 - chi
            // within 0-2.
            return;
        }
        player.setTurn(false, 0);
        // chi 1 turns up row 2, and chi 3 turns up row 0.
        player.cardMauBinh[3 - chi].setArrCard(cardChi);
        String type = typeCard >= 0 && typeCard < Res.TYPECARD.length ? Res.TYPECARD[typeCard] : "";
        if (player == players[0]) {
            // The own result replaces that row's hand name in slot chi - 1, which lines up with
            // row 3 - chi.
            lblLoaiBai[chi - 1].setText(type + " " + money(moneyEarn));
        } else {
            // Other seats get one line per chi through addKetQua, prefixed with the chi number.
            player.addKetQua("Chi " + chi + ": " + type + " " + money(moneyEarn));
        }
    }

    /** Lủng or sập ba chi: on the own lủng line, or under the others' rows. */
    private void addKetQua(String namePlayer, String text) {
        MauBinhPlayer player = seat(namePlayer);
        if (player == players[0]) {
            // The lủng label is reused for the own outcome; clearRound puts its text back.
            lblLung.setText(text);
            lblLung.setVisible(true);
        } else if (player != null) {
            player.addKetQua(text);
        }
    }

    @Override
    public void onSapBaChi(String namePlayer, long moneyEarn) {
        addKetQua(namePlayer, "Sập ba chi " + money(moneyEarn));
    }

    @Override
    public void onLung(String namePlayer, long moneyEarn) {
        addKetQua(namePlayer, "Binh lủng " + money(moneyEarn));
    }

    /** A win outright by the hand type typeCard (Res.TYPECARD index). */
    @Override
    public void onWinMauBinh(String name, byte typeCard) {
        // An unknown typeCard leaves just "Mậu binh".
        addKetQua(name, "Mậu binh" + (typeCard >= 0 && typeCard < Res.TYPECARD.length ? ": " + Res.TYPECARD[typeCard] : ""));
    }

    @Override
    public void onFinishGame(Message message) {
        // Hidden before the superclass finishes the round, even when the local player never
        // pressed it.
        btn_xong.setVisible(false);
        super.onFinishGame(message);
    }

    @Override
    protected void drawBan(Batch batch) {
        // Chairs are drawn first, and the superclass draws over them.
        drawGhe(batch);
        super.drawBan(batch);
    }
}
