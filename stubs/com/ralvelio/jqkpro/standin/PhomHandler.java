// Stand-in for the game server: Phỏm played plainly. 9 cards each, 10 to the first player, who
// plays first; on each later turn a player draws from the deck or eats the card just played, then
// plays one. In the fourth turn, after drawing, a player may lay down melds and attach cards to
// another's melds. After four plays each, the fewest points left in hand (A=1 .. K=13) wins.
// No rule engine beyond that: no Ù, no Móm, no checks that eaten cards are laid down.
package com.ralvelio.jqkpro.standin;

import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.statics.CMDClient;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static com.ralvelio.jqkpro.standin.GameServer.msg;

public class PhomHandler extends GameHandler {
    /** One player of the round. */
    static class P {
        final Table.Seat s;
        final List<Integer> pile = new ArrayList<Integer>();
        final List<List<Integer>> melds = new ArrayList<List<Integer>>();
        int plays, points;

        P(Table.Seat s) {
            this.s = s;
        }

        String nick() {
            return s.c.acc.nick;
        }
    }

    private final List<Integer> deck = new ArrayList<Integer>();
    private final List<P> order = new ArrayList<P>();
    private int turn, lastCard;
    private boolean drawn;

    /** Face value, A low: A=1, 2=2, ..., K=13 (client ids: rank 0..12 = 3..K, A, 2). */
    static int rank(int card) {
        return (card % 13 + 2) % 13 + 1;
    }

    /** 3+ cards of one rank, or 3+ of one suit in sequence. */
    static boolean isMeld(List<Integer> cards) {
        if (cards.size() < 3) {
            return false;
        }
        List<Integer> c = sorted(cards);
        boolean set = true, run = true;
        for (int i = 1; i < c.size(); i++) {
            set &= rank(c.get(i)) == rank(c.get(0));
            run &= c.get(i) / 13 == c.get(0) / 13 && rank(c.get(i)) == rank(c.get(i - 1)) + 1;
        }
        return set || run;
    }

    static List<Integer> sorted(List<Integer> cards) {
        List<Integer> c = new ArrayList<Integer>(cards);
        Collections.sort(c, new Comparator<Integer>() {
            public int compare(Integer a, Integer b) {
                return rank(a) * 4 + a / 13 - rank(b) * 4 - b / 13;
            }
        });
        return c;
    }

    /** Splits the cards into melds, or null. The lowest card must be in one: try each that holds it. */
    static List<List<Integer>> split(List<Integer> cards) {
        List<List<Integer>> res = new ArrayList<List<Integer>>();
        if (cards.isEmpty()) {
            return res;
        }
        List<Integer> c = sorted(cards);
        int low = c.get(0);
        // every subset holding the lowest card (at most 2^9 for a hand)
        for (int mask = 0; mask < 1 << (c.size() - 1); mask++) {
            List<Integer> meld = new ArrayList<Integer>(), rest = new ArrayList<Integer>();
            meld.add(low);
            for (int i = 1; i < c.size(); i++) {
                ((mask >> (i - 1) & 1) == 1 ? meld : rest).add(c.get(i));
            }
            if (isMeld(meld)) {
                List<List<Integer>> more = split(rest);
                if (more != null) {
                    res.add(meld);
                    res.addAll(more);
                    return res;
                }
            }
        }
        return null;
    }

    /** Whether the card makes a meld with two cards of the hand. */
    static boolean canEat(List<Integer> hand, int card) {
        for (int a : hand) {
            for (int b : hand) {
                if (a < b && isMeld(Arrays.asList(a, b, card))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The stage reads each player's card count. */
    @Override
    protected void writeStartTail(DataOutputStream w, List<Table.Seat> players) throws IOException {
        for (Table.Seat o : players) {
            w.writeByte(o.hand.size());
        }
    }

    @Override
    public void start(Table t, List<Table.Seat> players) throws IOException {
        deck.clear();
        deck.addAll(deck());
        order.clear();
        for (int i = 0; i < players.size(); i++) {
            Table.Seat s = players.get(i);
            for (int n = i == 0 ? 10 : 9; n > 0; n--) {
                s.hand.add(deck.remove(0));
            }
            order.add(new P(s));
        }
        sendStart(t, players);
        turn = 0;
        lastCard = -1;
        drawn = true; // the first player has ten cards and plays at once
        t.sendAll(msg(CMDClient.CMD_SET_TURN, order.get(0).nick()));
    }

    /** Reads "i8 n, n x i8 card". */
    private static List<Integer> cards(DataInputStream r) throws IOException {
        List<Integer> c = new ArrayList<Integer>();
        for (int n = r.readByte(); n > 0; n--) {
            c.add((int) r.readByte());
        }
        return c;
    }

    private static void writeCards(DataOutputStream w, List<Integer> cards) throws IOException {
        w.writeByte(cards.size());
        for (int card : cards) {
            w.writeByte(card);
        }
    }

    @Override
    public boolean onMessage(Table t, GameServer.Client c, Message m) throws IOException {
        byte cmd = m.command;
        if (cmd != CMDClient.CMD_GET_CARD && cmd != CMDClient.CMD_EAT_CARD && cmd != CMDClient.CMD_FIRE_CARD
                && cmd != CMDClient.CMD_DROP_PHOM && cmd != CMDClient.CMD_GUI_CARD) {
            return false;
        }
        P p = t.playing && !order.isEmpty() ? order.get(turn) : null;
        if (p == null || p.s.c != c) {
            if (cmd != CMDClient.CMD_GUI_CARD) {
                c.send(msg(cmd, (byte) 0));
            }
            return true;
        }
        List<Integer> hand = p.s.hand;
        P prev = order.get((turn + order.size() - 1) % order.size());
        switch (cmd) {
            case CMDClient.CMD_GET_CARD:
                if (drawn || deck.isEmpty()) {
                    c.send(msg(cmd, (byte) 0));
                    break;
                }
                int card = deck.remove(0);
                hand.add(card);
                drawn = true;
                // the others see a face-down card
                for (GameServer.Client o : t.everyone()) {
                    o.send(msg(cmd, (byte) 1, p.nick(), o == c ? card : 52));
                }
                layDownTurn(t, p);
                break;
            case CMDClient.CMD_EAT_CARD:
                if (drawn || lastCard < 0 || !canEat(hand, lastCard)) {
                    c.send(msg(cmd, (byte) 0));
                    break;
                }
                prev.pile.remove(Integer.valueOf(lastCard));
                hand.add(lastCard);
                drawn = true;
                t.sendAll(msg(cmd, (byte) 1, prev.nick(), p.nick(), lastCard));
                // the eater's last played card goes to the one eaten from, so the piles stay even
                if (!p.pile.isEmpty()) {
                    int moved = p.pile.remove(p.pile.size() - 1);
                    prev.pile.add(moved);
                    t.sendAll(msg(CMDClient.CMD_BALANCE, p.nick(), prev.nick(), moved));
                }
                layDownTurn(t, p);
                break;
            case CMDClient.CMD_FIRE_CARD:
                List<Integer> fire = cards(m.reader());
                if (!drawn || fire.size() != 1 || !hand.contains(fire.get(0))) {
                    c.send(msg(cmd, (byte) 0));
                    break;
                }
                hand.remove(fire.get(0));
                p.pile.add(fire.get(0));
                lastCard = fire.get(0);
                p.plays++;
                drawn = false;
                turn = (turn + 1) % order.size();
                boolean over = order.get(turn).plays == 4;
                Message f = msg(cmd, (byte) 1, p.nick(), over ? "" : order.get(turn).nick());
                writeCards(f.writer(), fire);
                t.sendAll(f);
                if (over) {
                    finish(t);
                }
                break;
            case CMDClient.CMD_DROP_PHOM:
                List<Integer> chosen = cards(m.reader());
                List<List<Integer>> melds = drawn && p.plays == 3 && hand.containsAll(chosen) ? split(chosen) : null;
                if (melds == null || melds.isEmpty()) {
                    c.send(msg(cmd, (byte) 0));
                    break;
                }
                for (List<Integer> meld : melds) {
                    hand.removeAll(meld);
                    p.melds.add(meld);
                    Message d = msg(cmd, (byte) 1, p.nick());
                    writeCards(d.writer(), meld);
                    t.sendAll(d);
                }
                break;
            default: // CMD_GUI_CARD: each card to the first meld of another player it extends
                for (int g : cards(m.reader())) {
                    if (drawn && p.plays == 3 && !p.melds.isEmpty() && hand.contains(g)) {
                        attach(t, p, g);
                    }
                }
                break;
        }
        return true;
    }

    /** After drawing in the fourth turn the player may lay down (the stage reads the nick). */
    private void layDownTurn(Table t, P p) {
        if (p.plays == 3) {
            t.sendAll(msg(CMDClient.CMD_PHOM_HA, p.nick()));
        }
    }

    /** Shows the hands, ranks by points left (fewest first), each pays the winner (place - 1) bets. */
    private void finish(Table t) throws IOException {
        List<P> ranked = new ArrayList<P>(order);
        for (P p : ranked) {
            p.points = 0;
            for (int card : p.s.hand) {
                p.points += rank(card);
            }
            Message a = msg(CMDClient.CMD_ALLCARD_FINISH, p.nick(), p.s.hand.size());
            for (int card : p.s.hand) {
                a.writer().writeByte(card);
            }
            t.sendAll(a);
        }
        Collections.sort(ranked, new Comparator<P>() {
            public int compare(P a, P b) {
                return a.points - b.points;
            }
        });
        long[] change = new long[ranked.size()];
        for (int i = 1; i < ranked.size(); i++) {
            change[i] = -Math.min(i * t.bet, t.balance(ranked.get(i).s.c.acc));
            change[0] -= change[i];
        }
        Message over = msg(CMDClient.CMD_GAMEOVER, (byte) ranked.size());
        Message money = msg(CMDClient.CMD_UPDATEMONEY_PLAYER_INTBL, (byte) ranked.size());
        for (int i = 0; i < ranked.size(); i++) {
            Table.Seat s = ranked.get(i).s;
            t.addBalance(s.c.acc, change[i]);
            over.writer().writeUTF(s.c.acc.nick);
            over.writer().writeByte(i + 1);
            over.writer().writeLong(change[i]);
            money.writer().writeUTF(s.c.acc.nick);
            money.writer().writeLong(t.balance(s.c.acc));
            money.writer().writeLong(t.folow(s));
            money.writer().writeBoolean(false);
        }
        ranked.get(0).s.c.acc.wins[t.gameID]++;
        order.clear();
        t.endRound();
        t.sendAll(over);
        t.sendAll(money);
    }

    private void attach(Table t, P p, int card) throws IOException {
        for (P o : order) {
            for (List<Integer> meld : o.melds) {
                List<Integer> more = new ArrayList<Integer>(meld);
                more.add(card);
                if (o != p && isMeld(more)) {
                    p.s.hand.remove(Integer.valueOf(card));
                    Message a = msg(CMDClient.CMD_GUI_CARD, p.nick(), o.nick());
                    writeCards(a.writer(), meld);
                    writeCards(a.writer(), Collections.singletonList(card));
                    t.sendAll(a);
                    meld.add(card);
                    return;
                }
            }
        }
    }

    @Override
    public void onLeave(Table t, Table.Seat s) throws IOException {
        s.inRound = false;
        for (int i = 0; i < order.size(); i++) {
            if (order.get(i).s == s) {
                boolean hadTurn = i == turn;
                order.remove(i);
                if (i < turn) {
                    turn--;
                }
                if (order.size() < 2) {
                    finish(t);
                } else if (hadTurn) {
                    turn %= order.size();
                    drawn = false;
                    t.sendAll(msg(CMDClient.CMD_SET_TURN, order.get(turn).nick()));
                }
                return;
            }
        }
    }
}
