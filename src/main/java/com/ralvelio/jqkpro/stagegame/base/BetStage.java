/*
 * Drives a turn-based betting table on top of HasMasterStage. The server's start, turn, bet, call,
 * fold and result messages arrive through the overridden callbacks, and each callback reads its
 * extra fields from the message in a fixed order. setTurn stores toCall, minRaise and stack, and
 * showBet and setRaise build the button captions from those three values plus raise. The button
 * handlers send the chosen action and hide the buttons at once, without waiting for the server.
 * The pot label and each seat's bet and action mark are updated from the bet and call messages,
 * and onFinishGame clears the buttons and the pot.
 */
package com.ralvelio.jqkpro.stagegame.base;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.object.InfoWinTo;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.statics.Res;

import java.io.IOException;
import java.util.Vector;

/**
 * A table where the players bet in turns (Xì tố, Poker, Liêng). The master starts the round; on the
 * local player's turn the betting buttons show: fold, check or call, a raise of an amount set with
 * - and +, all in. The pot, each seat's bet in the betting round and its last action, and the
 * winners show on the table. The server's messages carry, after what XiToHandler decodes:
 * CMD_START_GAME and CMD_FOR_VIEW: i8 cards each, i64 pot; CMD_SET_TURN: i64 to call, i64 least
 * raise, i64 stack; CMD_CUOC: i64 stack, i64 bet in this betting round; CMD_THEO: i64 pot, i64
 * stack, i64 bet in this betting round.
 */
public abstract class BetStage extends HasMasterStage {
    /**
     * All created hidden in addButton; btnTru and btnCong only change the raise locally and send
     * nothing to the server.
     */
    public MyButton btnFold, btnCall, btnRaise, btnAllIn, btnTru, btnCong;
    protected Label lblPot, lblNotice;
    /** On the local player's turn: owed to call, the least raise, money at the table, the raise set. */
    protected long toCall, minRaise, stack, raise;

    public BetStage(MainScreen screen) {
        super(screen);
    }

    /** The language of the labels, the index into Res.TXT_*: 0 English (Poker), 1 Vietnamese. */
    protected int lang() {
        // Fixed at Vietnamese here; a subclass overrides it to switch every caption built from the
        // Res.TXT_* arrays.
        return 1;
    }

    @Override
    public void addButton() {
        // The start and ready buttons of HasMasterStage are created first, then the betting
        // buttons and labels.
        super.addButton();
        btnFold = new MyButton(Res.TXT_FOLD[lang()], ResourceManager.shared().atlasThanbai.findRegion("btnRed"), 14) {
            @Override
            public void precessClicked() {
                // Hiding right after the send stops a second click from sending again; the buttons
                // come back only on the next setTurn for the local player.
                SendData.onBoCuoc();
                showBet(false);
            }
        };
        btnCall = new MyButton("", ResourceManager.shared().atlasThanbai.findRegion("btnBlue"), 14) {
            @Override
            public void precessClicked() {
                SendData.onTheo();
                showBet(false);
            }
        };
        btnAllIn = new MyButton(Res.TXT_ALLIN[lang()], ResourceManager.shared().atlasThanbai.findRegion("btnOkay"), 14) {
            @Override
            public void precessClicked() {
                // Sends the whole stack as the amount; the button is shown only when stack exceeds
                // toCall, so it never equals a plain call.
                SendData.onCuoc(stack);
                showBet(false);
            }
        };
        btnRaise = new MyButton("", ResourceManager.shared().atlasThanbai.findRegion("btnGreen"), 14) {
            @Override
            public void precessClicked() {
                // The amount sent is the call plus the raise on top: with toCall 100 and raise 200
                // it sends 300.
                SendData.onCuoc(toCall + raise);
                showBet(false);
            }
        };
        btnTru = new MyButton("-", ResourceManager.shared().atlasThanbai.findRegion("btnTru")) {
            @Override
            public void precessClicked() {
                // Steps by minRaise; setRaise clamps the result, so pressing - at the least raise
                // leaves it unchanged.
                setRaise(raise - minRaise);
            }
        };
        btnCong = new MyButton("+", ResourceManager.shared().atlasThanbai.findRegion("btnCong")) {
            @Override
            public void precessClicked() {
                setRaise(raise + minRaise);
            }
        };
        // a column at the right edge, clear of the seats in the five- and nine-seat layouts
        MyButton[] buttons = { btnFold, btnCall, btnAllIn, btnRaise, btnTru, btnCong };
        for (int i = 0; i < buttons.length; i++) {
            // Indices 0-3 stack 43 pixels apart from y 5, 95 wide; index 4 (-) and index 5 (+)
            // both get y 5 + 4 × 43 = 177 and width 45, side by side at x 700 and 750, one row
            // above raise.
            buttons[i].setBounds(700 + (i == 5 ? 50 : 0), 5 + Math.min(i, 4) * 43, i < 4 ? 95 : 45, 38);
            buttons[i].setVisible(false);
            addActor(buttons[i]);
        }

        // above the table cards: the pot, and the choice prompt or the winners
        lblPot = new Label("", ResourceManager.shared().lblStyleTahoma18);
        lblPot.setBounds(250, 372, 300, 20);
        lblPot.setAlignment(Align.center);
        lblNotice = new Label("", ResourceManager.shared().lblStyleTahoma18);
        lblNotice.setBounds(200, 394, 400, 50);
        lblNotice.setAlignment(Align.bottom);
        for (Label label : new Label[] { lblPot, lblNotice }) {
            // Labels ignore touches, so clicks pass through to the actors beneath them.
            label.setTouchable(Touchable.disabled);
            addActor(label);
        }
    }

    /** Shows the betting buttons for the local player's turn (toCall, minRaise, stack set), or hides them. */
    protected void showBet(boolean show) {
        btnFold.setVisible(show);
        btnCall.setVisible(show);
        // With nothing owed the button checks; otherwise it shows the call capped by the stack, so
        // toCall 500 with stack 300 reads as a call of 300.
        btnCall.setText(toCall == 0 ? Res.TXT_CHECK[lang()]
                : Res.TXT_CALL[lang()] + " " + BaseInfo.formatMoney(Math.min(toCall, stack)));
        btnAllIn.setVisible(show && stack > toCall);
        // Raise needs more than the call plus one least raise: with toCall 200 and minRaise 100, a
        // stack of 300 shows all in but no raise.
        btnRaise.setVisible(show && stack > toCall + minRaise);
        btnTru.setVisible(btnRaise.isVisible());
        btnCong.setVisible(btnRaise.isVisible());
        // Runs on hide too, so every turn starts with the raise back at minRaise.
        setRaise(minRaise);
    }

    /** The raise over the call, from the least raise up to the whole stack. */
    private void setRaise(long value) {
        // The cap is applied before the floor, so minRaise wins when stack - toCall is smaller;
        // stack 1000, toCall 200, minRaise 100 and value 900 give 800.
        raise = Math.max(minRaise, Math.min(value, stack - toCall));
        // Labelled as a plain bet when nothing is owed and as a raise otherwise.
        btnRaise.setText((toCall == 0 ? Res.TXT_DAT : Res.TXT_RAISE)[lang()] + " " + BaseInfo.formatMoney(raise));
    }

    protected void setPot(long pot) {
        // A pot of zero or less empties the label, which onFinishGame uses to clear it.
        lblPot.setText(pot > 0 ? "Tổng cược: " + BaseInfo.formatMoney(pot) : "");
    }

    /** A new betting round: the bets and marks of the players still in are cleared. */
    protected void newStreet() {
        for (ABSUser p : players) {
            // Folded seats are skipped, so their fold mark stays shown.
            if (p.isPlaying()) {
                p.setSoChip(0);
                p.setAction("");
            }
        }
    }

    /** The master alone starts the round here: no ready button. */
    @Override
    public void onJoinTableSuccess(String master) {
        // Unlike HasMasterStage, btn_sansang is left untouched; setMaster still shows btn_batdau
        // to the master.
        setMaster(master);
    }

    @Override
    public void startTableOk(int[] cardHand, Message msg, String[] nickPlay) {
        super.startTableOk(cardHand, msg, nickPlay);
        // The local hand comes from cardHand; the card count in the message only sizes the other
        // seats' face-down hands.
        players[0].cardHand.setArrCard(cardHand, false, true, false);
        dealOthers(msg);
    }

    @Override
    public void onStartForView(String[] playingName, Message msg) {
        super.onStartForView(playingName, msg);
        // The same dealing and pot step follows both a player's start and a spectator's start.
        dealOthers(msg);
    }

    /** The rest of the start: cards each, dealt face down to the other playing seats, and the pot. */
    private void dealOthers(Message msg) {
        // A new round clears the last winners text and the table cards before dealing.
        lblNotice.setText("");
        cardTable.setArrCard(new int[0]);
        try {
            int n = msg.reader().readByte();
            for (int i = 0; i < nUsers; i++) {
                // Seat 0 is skipped for a player because it already holds the local hand; a
                // spectator has no local hand, so seat 0 is dealt face down too.
                if (players[i].isPlaying() && (i > 0 || BaseInfo.gI().isView)) {
                    addCardHandOtherPlayer(n, i);
                }
            }
            // The pot follows the card count in the message, so these two reads must stay in this
            // order.
            setPot(msg.reader().readLong());
        } catch (IOException e) {
            // A failed read leaves the pot label as it was, and any hands already dealt stay.
            e.printStackTrace();
        }
    }

    @Override
    public void setTurn(String nick, Message message) {
        super.setTurn(nick, message);
        try {
            toCall = message.reader().readLong();
            minRaise = message.reader().readLong();
            stack = message.reader().readLong();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The buttons appear only when the turn belongs to the local nick and the client is not
        // spectating; every other turn hides them and resets the raise.
        showBet(nick.equals(BaseInfo.gI().mainInfo.nick) && !BaseInfo.gI().isView);
    }

    /** After a bet or a call: the pot, the player's stack and bet in this betting round, his mark. */
    private void showBetOf(String nick, long pot, Message message, String[] mark) throws IOException {
        // Reads the stack and then the bet; the pot is passed in because its place in the message
        // differs between the two callers.
        ABSUser p = players[getPlayer(nick)];
        long left = message.reader().readLong();
        p.setMoney(left);
        p.setSoChip((int) message.reader().readLong());
        // A stack of zero marks the player all in whatever the action, so an all-in call also
        // reads as all in.
        p.setAction((left == 0 ? Res.TXT_ALLIN : mark)[lang()]);
        p.setTurn(false, 0);
        setPot(pot);
    }

    @Override
    public void onNickCuoc(long moneyInPot, long soTienTo, long moneyBoRa, String nick, Message message) {
        try {
            // For a raise the pot comes from moneyInPot, so the message holds only the stack and
            // the bet.
            showBetOf(nick, moneyInPot, message, Res.TXT_RAISE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHaveNickTheo(long money, String nick, Message message) {
        try {
            // The pot argument is read before showBetOf runs, which matches the pot-first order of
            // CMD_THEO; money 0 marks a check.
            showBetOf(nick, message.reader().readLong(), message, money == 0 ? Res.TXT_CHECK : Res.TXT_CALL);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** A fold: the player is out of the round, his cards greyed. */
    @Override
    public void onNickSkip(String nick, Message msg) {
        ABSUser p = players[getPlayer(nick)];
        p.setAction(Res.TXT_FOLD[lang()]);
        p.setTurn(false, 0);
        // No longer playing, so newStreet and later deals skip him and his fold mark stays.
        p.setPlaying(false);
        p.cardHand.setAllMo(true);
    }

    /** The winners, one line each: nick, the hand (when shown down) and what he takes. */
    @Override
    public void onInfoWinPlayer(Vector<InfoWinTo> infoWin) {
        StringBuilder text = new StringBuilder();
        for (InfoWinTo w : infoWin) {
            // A newline goes only between entries, so the text has no leading or trailing break.
            text.append(text.length() > 0 ? "\n" : "").append(w.name).append(": ");
            // Only type 0 entries carry a hand name; other entries show just the nick and the
            // amount.
            if (w.type == 0) {
                text.append(handName(w.typeCard));
            }
            text.append("+").append(BaseInfo.formatMoney(w.money));
        }
        lblNotice.setText(text);
    }

    /** The name of a shown-down hand type and a space, "" for an unknown type. */
    protected String handName(int typeCard) {
        // Subclasses replace the lookup, as LiengStage5 does for its points and named hands.
        return typeCard >= 0 && typeCard < Res.TYPECARD.length ? Res.TYPECARD[typeCard] + " " : "";
    }

    @Override
    public void onFinishGame(Message message) {
        super.onFinishGame(message);
        // The betting buttons hide and the pot label clears after the superclass has finished the
        // round.
        showBet(false);
        setPot(0);
    }

    @Override
    public void disableAllBtnTable() {
        super.disableAllBtnTable();
        // Also hides the betting buttons, since the superclass only hides btn_batdau.
        showBet(false);
    }
}
