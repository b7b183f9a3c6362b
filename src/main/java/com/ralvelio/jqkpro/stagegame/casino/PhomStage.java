/*
 * Drives a four-seat Phỏm table on the client. Server events (start, turn, draw, eat, play, lay
 * down, attach, finish) update the seats' hands, played piles and melds, and each one then calls
 * updateButtons, which works out which of the five action buttons the local player sees. The
 * buttons only send requests through SendData; the hand and the flags change only when the
 * server's answer arrives. Three flags carry the turn's state between events: isBoc after the
 * local draw or eat, isHaTurn after onPhomha names the local player, and isHaphom while cards are
 * being chosen to lay down. onFireCard resets all three, so each turn starts clean.
 */
package com.ralvelio.jqkpro.stagegame.casino;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.player.PhomPlayer;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.base.HasMasterStage;
import com.ralvelio.jqkpro.stagegame.inputcard.PhomInput;
import com.ralvelio.jqkpro.statics.Res;
import com.ralvelio.jqkpro.utils.RTL;

import java.io.IOException;

/**
 * Phỏm, four seats. On its turn the local player draws (Bốc) or eats the card just played (Ăn),
 * then plays one card (Đánh). In the turn the server names with CMD_PHOM_HA it may also lay down
 * (Hạ Phỏm: a first press starts choosing several cards, a second sends them) and attach one
 * card to another player's meld (Gửi).
 */
public class PhomStage extends HasMasterStage {
    /** True while the player lays down melds: then several cards can be chosen at once. */
    public boolean isHaphom;
    /**
     * They are shown and hidden only through updateButtons and disableAllBtnTable, and all of them
     * start hidden.
     */
    private MyButton btn_boc, btn_an, btn_danh, btn_ha, btn_gui;
    /** The card just played, which the next player may eat; -1 before the round's first play. */
    private int lastCard = -1;
    /** The local player has drawn or eaten in this turn; may lay down in this turn. */
    private boolean isBoc, isHaTurn;

    /** Where each seat's played cards and laid melds lie on the table (stage coordinates). */
    private static final float[][] DANH = { { 250, 150 }, { 430, 200 }, { 230, 300 }, { 165, 250 } };
    private static final float[][] PHOM = { { 420, 150 }, { 430, 250 }, { 480, 300 }, { 165, 200 } };

    public PhomStage(MainScreen screen) {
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
        // Seat 0 is always the local player: only its hand gets the full-size layout and the
        // PhomInput listeners.
        nUsers = 4;
        initPos();
        initGhe();
        players = new ABSUser[nUsers];
        for (int i = 0; i < nUsers; i++) {
            PhomPlayer player = new PhomPlayer(i, this);
            players[i] = player;
            // Other seats show their hand at half scale, at x -150 when the seat's x is above 400
            // (the right half of the 800-wide stage), else at -30.
            if (i > 0) {
                player.cardHand.setScale(0.5f);
                player.cardHand.setPosition(positionPlayer[i].x > 400 ? -150 : -30, -20);
            }
            // DANH and PHOM hold stage coordinates, but the pile and the meld group are children
            // of the seat, so the seat's position is subtracted; a seat at x 600 gets its pile at
            // 250 - 600 = -350 relative to itself.
            player.cardDanh.setPosition(DANH[i][0] - positionPlayer[i].x, DANH[i][1] - positionPlayer[i].y);
            player.groupPhom.setPosition(PHOM[i][0] - positionPlayer[i].x, PHOM[i][1] - positionPlayer[i].y);
            addActor(player);
        }
        players[0].cardHand.setPosition(60, -40);
        // Each card of the local hand gets its own PhomInput listener, which the hand creates card
        // by card through this factory.
        players[0].cardHand.setCardInput(new ArrayCard.CardInput() {
            @Override
            public EventListener create(ArrayCard arrayCard, Card card) {
                return new PhomInput(players[0], PhomStage.this, arrayCard, card);
            }
        });
    }

    @Override
    public void addButton() {
        super.addButton();
        addActor(luatChoi);
        // Bốc and Ăn only send the request; isBoc is set later, when onGetCardNocSuccess or
        // onEatCardSuccess reports the local nick.
        btn_boc = new MyButton(Res.TXT_BOC, ResourceManager.shared().atlasThanbai.findRegion("btnOkay")) {
            @Override
            public void precessClicked() {
                SendData.onGetCard();
            }
        };
        btn_an = new MyButton(Res.TXT_AN, ResourceManager.shared().atlasThanbai.findRegion("btnOkay")) {
            @Override
            public void precessClicked() {
                SendData.onEatCard();
            }
        };
        btn_danh = new MyButton(Res.TXT_DANH, ResourceManager.shared().atlasThanbai.findRegion("btnOkay")) {
            @Override
            public void precessClicked() {
                int[] chosen = players[0].cardHand.getArrCardChoose();
                // Exactly one chosen card is sent; choosing none or several only shows a toast.
                if (chosen.length == 1) {
                    SendData.onFireCard(chosen);
                } else {
                    screen.toast.showToast("Hãy chọn một quân bài để đánh");
                }
            }
        };
        // first press: choose the melds' cards; second press: lay them down
        btn_ha = new MyButton(Res.TXT_HA, ResourceManager.shared().atlasThanbai.findRegion("btnOkay")) {
            @Override
            public void precessClicked() {
                int[] chosen = players[0].cardHand.getArrCardChoose();
                // Trace: with isHaphom false, a press only toasts and turns choosing on; pressed
                // again with cards chosen, it sends them; pressed again with none chosen, it sends
                // nothing and just turns choosing off.
                if (isHaphom && chosen.length > 0) {
                    SendData.onDropPhom(chosen);
                } else if (!isHaphom) {
                    screen.toast.showToast("Chọn các quân bài để hạ");
                }
                // The toggle and the deselection run on every press, so cards chosen while laying
                // down never carry into a later Đánh.
                isHaphom = !isHaphom;
                for (int i = 0; i < players[0].cardHand.getSize(); i++) {
                    players[0].cardHand.getCardbyPos(i).setChoose(false);
                }
                updateButtons();
            }
        };
        btn_gui = new MyButton("Gửi", ResourceManager.shared().atlasThanbai.findRegion("btnOkay")) {
            @Override
            public void precessClicked() {
                int[] chosen = players[0].cardHand.getArrCardChoose();
                // canGui is checked here, so an attach that no meld can take only shows a toast
                // and sends nothing.
                if (chosen.length == 1 && canGui(chosen[0])) {
                    SendData.onAttachCard(chosen);
                } else {
                    screen.toast.showToast("Không gửi được!");
                }
            }
        };
        // Bốc or Đánh at the bottom, Ăn or Hạ Phỏm above, Gửi on top
        MyButton[] buttons = { btn_boc, btn_danh, btn_an, btn_ha, btn_gui };
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setSize(110, 42);
            // i / 2 puts two buttons on each 48-pixel row at x 680: Bốc and Đánh at y 10, Ăn and
            // Hạ at 58, Gửi at 106. Bốc and Đánh can share a spot because updateButtons shows Bốc
            // only while mustDraw holds and Đánh only when it does not.
            buttons[i].setPosition(800 - 110 - 10, 10 + i / 2 * 48);
            buttons[i].setVisible(false);
            addActor(buttons[i]);
        }
    }

    /** Shows the buttons the local player's turn allows. */
    private void updateButtons() {
        // It is the local turn only while a round runs, seat 0 takes part, and the turn's nick
        // equals the local nick.
        boolean myTurn = isPlaying && players[0].isPlaying() && BaseInfo.gI().mainInfo.nick.equals(turnName);
        // A draw is required once per turn after someone has played; at a round's start lastCard
        // is -1, so the first player goes straight to Đánh.
        boolean mustDraw = myTurn && !isBoc && lastCard >= 0;
        btn_boc.setVisible(mustDraw);
        // Ăn needs the same moment plus a pair in the hand that makes a meld with the last card.
        btn_an.setVisible(mustDraw && canEat(lastCard));
        // Đánh waits until the draw is done and stays hidden while cards are being chosen to lay
        // down.
        btn_danh.setVisible(myTurn && !mustDraw && !isHaphom);
        btn_ha.setVisible(myTurn && isHaTurn);
        // Gửi needs at least one meld of the local player's own on the table, and it is hidden
        // during choosing.
        btn_gui.setVisible(myTurn && isHaTurn && !isHaphom && player(0).groupPhom.hasChildren());
    }

    private PhomPlayer player(int pos) {
        return (PhomPlayer) players[pos];
    }

    private boolean isMe(String nick) {
        return nick.equals(BaseInfo.gI().mainInfo.nick);
    }

    /** Whether the card makes a meld with two cards of the own hand. */
    private boolean canEat(int card) {
        // Every pair of hand cards is tried with the card, so a 9-card hand costs up to 36 isPhom
        // calls; the first match returns.
        int[] hand = players[0].cardHand.getArrCardAll();
        for (int i = 0; i < hand.length; i++) {
            for (int j = i + 1; j < hand.length; j++) {
                if (PhomPlayer.isPhom(new int[] { hand[i], hand[j], card })) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the card extends a meld another player laid down. */
    private boolean canGui(int card) {
        // Seat 0 is skipped: the card is tried only against the other seats' rows, each row's
        // cards plus the card forming one candidate meld.
        for (int i = 1; i < nUsers; i++) {
            for (Actor row : player(i).groupPhom.getChildren()) {
                if (PhomPlayer.isPhom(RTL.insertArray(((ArrayCard) row).getArrCardAll(), card))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Changes another player's shown card count. */
    private void addSobai(int pos, int n) {
        // The local count is not tracked this way; other seats' counts are read back from the
        // label text, so that label must hold a plain number.
        if (pos != 0) {
            players[pos].setSobai(Integer.parseInt(players[pos].lbl_SoBai.getText().toString()) + n);
        }
    }

    /** The message ends with each playing nick's card count (10 for the first, 9 for the rest). */
    @Override
    public void startTableOk(int[] cardHand, Message msg, String[] nickPlay) {
        super.startTableOk(cardHand, msg, nickPlay);
        // A new round forgets the last play and every turn flag.
        lastCard = -1;
        isBoc = isHaTurn = isHaphom = false;
        players[0].cardHand.setArrCard(PhomPlayer.sort(cardHand), false, true, false);
        try {
            for (String nick : nickPlay) {
                // A byte is read for every nick, the local one included, so the reader stays
                // aligned with the next count even though the local hand is already set.
                int n = msg.reader().readByte();
                if (!isMe(nick)) {
                    addCardHandOtherPlayer(n, getPlayer(nick));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        updateButtons();
    }

    @Override
    public void setTurn(String nick, Message message) {
        super.setTurn(nick, message);
        updateButtons();
    }

    /** Phỏm plays one card: it goes to the player's pile and may be eaten next. */
    @Override
    public void onFireCard(String nick, String turnName, int[] card) {
        // The card is stored for the next player's Ăn, and the flags clear because the turn moves
        // on.
        lastCard = card[0];
        isBoc = isHaTurn = isHaphom = false;
        player(getPlayer(nick)).cardDanh.addCard(card[0]);
        if (turnName.equals("")) {
            // the round is over: nobody's turn
            this.turnName = "";
        }
        super.onFireCard(nick, turnName, card);
    }

    /** Others draw a face-down card (52). */
    @Override
    public void onGetCardNocSuccess(String nick, int card) {
        int pos = getPlayer(nick);
        // The card goes into the hand of whoever drew it; isBoc turns on only for the local nick
        // and stays on until the next play.
        players[pos].cardHand.addCard(card);
        addSobai(pos, 1);
        isBoc |= isMe(nick);
        updateButtons();
    }

    /** from played the card, to eats it. */
    @Override
    public void onEatCardSuccess(String from, String to, int card) {
        // The eaten card leaves the player's pile and joins the eater's hand, raising that seat's
        // count by one.
        player(getPlayer(from)).cardDanh.removeCardByID(card);
        int pos = getPlayer(to);
        players[pos].cardHand.addCard(card);
        addSobai(pos, 1);
        isBoc |= isMe(to);
        updateButtons();
    }

    /** A played card moves from one pile to another. */
    @Override
    public void onBalanceCard(String from, String to, int card) {
        // Only the piles change, with no hand count and no buttons, because no hand gains or loses
        // a card.
        player(getPlayer(from)).cardDanh.removeCardByID(card);
        player(getPlayer(to)).cardDanh.addCard(card);
    }

    @Override
    public void onDropPhomSuccess(String nick, int[] arrayPhom) {
        int pos = getPlayer(nick);
        // The laid cards leave the hand, the count drops by their number, and they appear as a new
        // meld row; refreshing the buttons lets Gửi appear once the local player has a meld.
        players[pos].cardHand.onfireCard(arrayPhom);
        addSobai(pos, -arrayPhom.length);
        player(pos).addPhom(arrayPhom);
        updateButtons();
    }

    /** from attaches cardsgui to to's meld arrayPhom. */
    @Override
    public void onAttachCard(String from, String to, int[] arrayPhom, int[] cardsgui) {
        int pos = getPlayer(from);
        players[pos].cardHand.onfireCard(cardsgui);
        addSobai(pos, -cardsgui.length);
        PhomPlayer owner = player(getPlayer(to));
        // When no row of the owner matches arrayPhom, the cards still leave the sender's hand but
        // are not drawn on any meld.
        ArrayCard row = owner.getPhom(arrayPhom);
        if (row != null) {
            owner.guiPhom(row, cardsgui);
        }
        updateButtons();
    }

    /** The server names the player who may lay down now (after drawing in the fourth turn). */
    @Override
    public void onPhomha(Message message) {
        try {
            // The |= keeps the right once it is granted; only onFireCard clears it.
            isHaTurn |= isMe(message.reader().readUTF());
        } catch (IOException e) {
            e.printStackTrace();
        }
        updateButtons();
    }

    @Override
    public void onFinishGame(Message message) {
        super.onFinishGame(message);
        isHaphom = false;
        updateButtons();
    }

    @Override
    public void disableAllBtnTable() {
        super.disableAllBtnTable();
        // This hides all five buttons without touching the turn flags, and the next updateButtons
        // can show them again.
        for (MyButton button : new MyButton[] { btn_boc, btn_an, btn_danh, btn_ha, btn_gui }) {
            button.setVisible(false);
        }
    }
}
