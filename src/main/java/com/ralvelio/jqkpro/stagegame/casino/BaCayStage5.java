/*
 * Runs a Ba Cây round. The deal fills every playing seat with face-down cards. onBeginRiseBacay
 * opens staking with the least and most stake, and onCuoc3Cay records each seat's stake.
 * onFlip3Cay first opens flipping and then shows each seat's cards and points. least, most and
 * stake are shared by the - and + handlers, setStake and the stake button, and onFinishGame lists
 * the results using the points of the cards then on the table.
 */
package com.ralvelio.jqkpro.stagegame.casino;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.ProcessHandler;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.object.InfoWin;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.base.HasMasterStage;

import java.io.IOException;

/**
 * Ba Cây, five seats, three cards each, dealt face down. The master starts; every player stakes
 * (onBeginRiseBacay, onCuoc3Cay), then flips his cards (onFlip3Cay); the most points win. The
 * server's messages: CMD_BEGINRISE_3CAY: i64 least stake, i64 most stake; CMD_CUOC_3CAY: UTF nick,
 * i64 stake; CMD_FLIP_3CAY: i8 0 (the flip begins) or i8 1, UTF nick, cards (his cards shown).
 */
public class BaCayStage5 extends HasMasterStage {
    /**
     * btnCuoc and btnLat share one spot, since staking and flipping never overlap.
     */
    public MyButton btnCuoc, btnTru, btnCong, btnLat;
    protected Label lblNotice;
    /** The stake round's least and most stake, and the stake set with - and +. */
    protected long least, most, stake;

    public BaCayStage5(MainScreen screen) {
        super(screen);
    }

    @Override
    protected void initPlayer() {
        // Uses HasMasterStage's plain five-seat layout.
        initSeats(5);
    }

    @Override
    public void addButton() {
        super.addButton();
        btnCuoc = new MyButton("", ResourceManager.shared().atlasThanbai.findRegion("btnGreen"), 14) {
            @Override
            public void precessClicked() {
                SendData.onCuoc3Cay(stake);
                // Hidden at once; onCuoc3Cay hides them again when the server reports the local
                // seat's stake.
                showStake(false);
            }
        };
        btnTru = new MyButton("-", ResourceManager.shared().atlasThanbai.findRegion("btnTru")) {
            @Override
            public void precessClicked() {
                // Steps by the least stake; setStake clamps the result to the allowed range.
                setStake(stake - least);
            }
        };
        btnCong = new MyButton("+", ResourceManager.shared().atlasThanbai.findRegion("btnCong")) {
            @Override
            public void precessClicked() {
                setStake(stake + least);
            }
        };
        btnLat = new MyButton("Lật bài", ResourceManager.shared().atlasThanbai.findRegion("btnOkay"), 14) {
            @Override
            public void precessClicked() {
                SendData.onFlip3Cay();
                // Hidden after sending; onFlip3Cay also hides it when the local cards come back.
                setVisible(false);
            }
        };
        MyButton[] buttons = { btnCuoc, btnLat, btnTru, btnCong };
        for (int i = 0; i < buttons.length; i++) {
            // btnCuoc and btnLat both sit at (700, 5), 95 wide; - and + are 45 wide at x 700 and
            // 750, y 48, above them.
            buttons[i].setBounds(700 + (i == 3 ? 50 : 0), i < 2 ? 5 : 48, i < 2 ? 95 : 45, 38);
            buttons[i].setVisible(false);
            addActor(buttons[i]);
        }
        lblNotice = new Label("", ResourceManager.shared().lblStyleTahoma18);
        lblNotice.setBounds(200, 372, 400, 70);
        lblNotice.setAlignment(Align.bottom);
        lblNotice.setTouchable(Touchable.disabled);
        addActor(lblNotice);
    }

    /** The local player takes part in the round (not a viewer). */
    private boolean inRound() {
        // Seat 0 is the local player only outside spectator mode, so both checks are needed.
        return players[0].isPlaying() && !BaseInfo.gI().isView;
    }

    private void showStake(boolean show) {
        btnCuoc.setVisible(show);
        btnTru.setVisible(show);
        btnCong.setVisible(show);
    }

    /** The stake, from the least up to the most and the player's money (Xu at VIP tables, else Chip). */
    private void setStake(long value) {
        // typeTable 0 uses money; any other value uses chip.
        long own = BaseInfo.gI().typeTable == 0 ? BaseInfo.gI().mainInfo.money : BaseInfo.gI().mainInfo.chip;
        // Capped by most and by own money, then raised to least: least 100, most 1000, own 600 and
        // value 700 give 600; with own below least the stake is least.
        stake = Math.max(least, Math.min(value, Math.min(most, own)));
        btnCuoc.setText("Cược " + BaseInfo.formatMoney(stake));
    }

    @Override
    public void startTableOk(int[] cardHand, Message msg, String[] nickPlay) {
        super.startTableOk(cardHand, msg, nickPlay);
        dealFaceDown();
    }

    @Override
    public void onStartForView(String[] playingName, Message msg) {
        super.onStartForView(playingName, msg);
        dealFaceDown();
    }

    /** Three cards face down to every playing seat, the own ones too: the flip shows them. */
    private void dealFaceDown() {
        lblNotice.setText("");
        for (int i = 0; i < nUsers; i++) {
            if (players[i].isPlaying()) {
                if (i == 0 && !BaseInfo.gI().isView) {
                    // The own cards also go in face down; 52 lies outside the 0-51 ids that points
                    // accepts, so an unflipped hand scores -1.
                    players[0].cardHand.setArrCard(new int[] { 52, 52, 52 }, false, true, false);
                } else {
                    // A spectator's seat 0 is dealt like any other seat.
                    addCardHandOtherPlayer(3, i);
                }
            }
        }
    }

    @Override
    public void onBeginRiseBacay(Message message) {
        try {
            // least, then most, in message order; least is also the step of - and +.
            least = message.reader().readLong();
            most = message.reader().readLong();
        } catch (IOException e) {
            e.printStackTrace();
        }
        lblNotice.setText("Đặt cược");
        // The stake starts at the least allowed.
        setStake(least);
        // Spectators and seats out of the round see the prompt but no buttons.
        showStake(inRound());
    }

    @Override
    public void onCuoc3Cay(Message message) {
        try {
            ABSUser p = players[getPlayer(message.reader().readUTF())];
            // The stake is shown as the seat's chip amount.
            p.setSoChip((int) message.reader().readLong());
            if (p.pos == 0) {
                showStake(false);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFlip3Cay(Message message) {
        try {
            // Flag 0 only opens flipping and carries no nick or cards, so the method returns
            // before reading them.
            if (message.reader().readByte() == 0) {
                lblNotice.setText("Lật bài");
                btnLat.setVisible(inRound());
                return;
            }
            ABSUser p = players[getPlayer(message.reader().readUTF())];
            int[] cards = ProcessHandler.readCards(message.reader());
            p.cardHand.setArrCard(cards);
            p.setAction(points(cards) + " điểm");
            if (p.pos == 0) {
                btnLat.setVisible(false);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The last digit of the sum of the card points: A is 1, 10, J, Q, K are 10; -1 when not shown. */
    static int points(int[] cards) {
        int sum = 0;
        for (int id : cards) {
            if (id < 0 || id >= 52) {
                return -1;
            }
            // Each id counts (id % 13 + 2) % 13 + 1, capped at 10: id % 13 of 11 counts 1, of 12
            // counts 2, of 0 counts 3, and of 7 to 10 counts 10; ids 11, 12 and 0 sum to 6.
            sum += Math.min((id % 13 + 2) % 13 + 1, 10);
        }
        // An empty hand also gives -1; otherwise only the last digit counts, so a sum of 21 gives
        // 1.
        return cards.length == 0 ? -1 : sum % 10;
    }

    /** The results, one line each: nick, the points when flipped, what he won or lost. */
    @Override
    public void onFinishGame(Message message) {
        // The superclass runs first, then the stake and flip buttons hide.
        super.onFinishGame(message);
        showStake(false);
        btnLat.setVisible(false);
        StringBuilder text = new StringBuilder();
        for (InfoWin w : BaseInfo.gI().infoWin) {
            // Points come from the cards on the table, so a seat that never flipped still holds
            // 52s and shows no points.
            int points = points(players[getPlayer(w.nick)].cardHand.getArrCardAll());
            // w.dau is written just before the formatted amount, with no space between.
            text.append(text.length() > 0 ? "\n" : "").append(w.nick).append(": ")
                    .append(points >= 0 ? points + " điểm " : "").append(w.dau).append(BaseInfo.formatMoney(w.money));
        }
        lblNotice.setText(text);
    }

    @Override
    public void disableAllBtnTable() {
        super.disableAllBtnTable();
        // Also hides the stake and flip controls; the superclass hides btn_batdau.
        showStake(false);
        btnLat.setVisible(false);
    }
}
