// Stand-in for the game server: Mậu Binh played plainly. A round starts on a countdown once two
// players sit (no master start). Each gets 13 cards, sorted weakest first, which as they stand make
// the rows 3, 5, 5 (row 2 the strongest). A player sends the rows (CMD_FINAL_MAUBINH, 13 card
// bytes); after ARRANGE seconds the rows as dealt are taken. The rows are compared pair by pair
// with the client's PokerCard, one bet a row; winning all three rows takes three bets more (sập ba
// chi); rows in the wrong order (lủng) lose three bets to every player whose rows are in order.
// No special hands (no thắng trắng).
package com.ralvelio.jqkpro.standin;

import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.statics.CMDClient;
import com.ralvelio.jqkpro.utils.PokerCard;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import static com.ralvelio.jqkpro.standin.GameServer.msg;

public class MauBinhHandler extends GameHandler {
    /** Seconds: the countdown to the first round, to the next round, and to arrange the rows. */
    static final int COUNTDOWN = 5, NEXT = 10, ARRANGE = 60;
    private static final Timer TIMER = new Timer("maubinh", true);

    private final Map<Table.Seat, int[]> rows = new HashMap<Table.Seat, int[]>();
    /** Counts countdowns and rounds, so a timer of an earlier one does nothing. */
    private int step;

    @Override
    public void onSit(Table t, Table.Seat s) throws IOException {
        countdown(t, COUNTDOWN);
    }

    /** With two players who can pay the bet and no round on, everyone sees the countdown. */
    private void countdown(final Table t, int seconds) throws IOException {
        if (!t.playing && ready(t).size() >= 2) {
            t.sendAll(msg(CMDClient.CMD_TIME_AUTOSTART, (byte) seconds));
            after(t, seconds, true);
        }
    }

    private static List<Table.Seat> ready(Table t) {
        List<Table.Seat> in = new ArrayList<Table.Seat>();
        for (Table.Seat s : t.seated()) {
            if (t.folow(s) >= t.bet) {
                in.add(s);
            }
        }
        return in;
    }

    /** Later, under the server's lock: the start, or the end of the arranging time. */
    private void after(final Table t, int seconds, final boolean start) {
        final int at = ++step;
        TIMER.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (t.server) {
                    try {
                        if (at != step) {
                            return;
                        }
                        List<Table.Seat> in = ready(t);
                        if (start && !t.playing && in.size() >= 2) {
                            t.playing = true;
                            for (Table.Seat s : in) {
                                s.inRound = true;
                                s.ready = false;
                                s.hand.clear();
                            }
                            start(t, in);
                        } else if (!start && t.playing) {
                            for (Table.Seat s : t.seated()) {
                                if (s.inRound && !rows.containsKey(s)) {
                                    finish(t, s, toArray(s.hand));
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, seconds * 1000L);
    }

    @Override
    public void start(Table t, List<Table.Seat> players) throws IOException {
        rows.clear();
        List<Integer> deck = deck();
        for (int i = 0; i < players.size(); i++) {
            List<Integer> hand = players.get(i).hand;
            hand.addAll(deck.subList(i * 13, i * 13 + 13));
            // weakest first: poker strength (2 lowest, A highest), then suit
            Collections.sort(hand, new Comparator<Integer>() {
                public int compare(Integer a, Integer b) {
                    return ((a % 13 + 1) % 13 * 4 + a / 13) - ((b % 13 + 1) % 13 * 4 + b / 13);
                }
            });
        }
        sendStart(t, players);
        after(t, ARRANGE, false);
    }

    /** CMD_FINAL_MAUBINH: the 13 cards of the rows 0, 1, 2; anything but the own hand is refused. */
    @Override
    public boolean onMessage(Table t, GameServer.Client c, Message m) throws IOException {
        if (m.command != CMDClient.CMD_FINAL_MAUBINH) {
            return false;
        }
        Table.Seat s = t.seatOf(c);
        if (s != null && s.inRound && !rows.containsKey(s) && m.reader().available() == 13) {
            int[] cards = new int[13];
            for (int i = 0; i < 13; i++) {
                cards[i] = m.reader().readByte();
            }
            int[] sorted = cards.clone();
            Arrays.sort(sorted);
            int[] hand = toArray(s.hand);
            Arrays.sort(hand);
            if (Arrays.equals(sorted, hand)) {
                finish(t, s, cards);
            }
        }
        return true;
    }

    private static int[] toArray(List<Integer> list) {
        int[] a = new int[list.size()];
        for (int i = 0; i < a.length; i++) {
            a[i] = list.get(i);
        }
        return a;
    }

    /** The player's rows are taken: the player gets them back, everyone sees the player is done. */
    private void finish(Table t, Table.Seat s, int[] cards) throws IOException {
        rows.put(s, cards);
        Message m = msg(CMDClient.CMD_CARD_XEP_MB, 13);
        for (int card : cards) {
            m.writer().writeByte(card);
        }
        s.c.send(m);
        t.sendAll(msg(CMDClient.CMD_FINAL_MAUBINH, s.c.acc.nick));
        for (Table.Seat o : t.seated()) {
            if (o.inRound && !rows.containsKey(o)) {
                return;
            }
        }
        compare(t);
    }

    /** Row r (0 = 3 cards, 1, 2 = 5 cards) of the 13 cards sent. */
    static int[] row(int[] cards, int r) {
        return r == 0 ? Arrays.copyOfRange(cards, 0, 3) : Arrays.copyOfRange(cards, r * 5 - 2, r * 5 + 3);
    }

    static boolean lung(int[] cards) {
        return PokerCard.isBiggerArray(row(cards, 1), row(cards, 2)) || PokerCard.isBiggerArray(row(cards, 0), row(cards, 1))
                || PokerCard.isBiggerArray(row(cards, 0), row(cards, 2));
    }

    /**
     * Chi 1..3 (rows 2, 1, 0): each player's hand name, money and cards; then chi 5 (lủng) and
     * chi 4 (sập ba chi) with the money of the players who lose by them; then the money and the
     * end of the round.
     */
    private void compare(Table t) throws IOException {
        List<Table.Seat> ps = new ArrayList<Table.Seat>(rows.keySet());
        Collections.sort(ps, new Comparator<Table.Seat>() {
            public int compare(Table.Seat a, Table.Seat b) {
                return a.pos - b.pos;
            }
        });
        int n = ps.size();
        long[][] chi = new long[3][n];
        long[] lung = new long[n], sap = new long[n], total = new long[n];
        for (int i = 0; i < n; i++) {
            for (int j = i + 1; j < n; j++) {
                int[] a = rows.get(ps.get(i)), b = rows.get(ps.get(j));
                boolean la = lung(a), lb = lung(b);
                if (la != lb) {
                    lung[la ? i : j] -= 3 * t.bet;
                    total[la ? j : i] += 3 * t.bet;
                } else if (!la) {
                    int won = 0;
                    for (int c = 0; c < 3; c++) {
                        int sign = PokerCard.isBiggerArray(row(a, 2 - c), row(b, 2 - c)) ? 1
                                : PokerCard.isBiggerArray(row(b, 2 - c), row(a, 2 - c)) ? -1 : 0;
                        chi[c][i] += sign * t.bet;
                        chi[c][j] -= sign * t.bet;
                        won += sign;
                    }
                    if (won == 3 || won == -3) {
                        sap[won > 0 ? j : i] -= 3 * t.bet;
                        total[won > 0 ? i : j] += 3 * t.bet;
                    }
                }
            }
        }
        for (int c = 0; c < 3; c++) {
            Message m = msg(CMDClient.CMD_CALMB_RANKS, (byte) (c + 1), (byte) n);
            for (int i = 0; i < n; i++) {
                int[] cards = row(rows.get(ps.get(i)), 2 - c);
                m.writer().writeUTF(ps.get(i).c.acc.nick);
                m.writer().writeByte(PokerCard.getTypeOfCardsPoker(cards));
                m.writer().writeLong(chi[c][i]);
                m.writer().writeByte(cards.length);
                for (int card : cards) {
                    m.writer().writeByte(card);
                }
                total[i] += chi[c][i];
            }
            t.sendAll(m);
        }
        losers(t, ps, 5, lung, total);
        losers(t, ps, 4, sap, total);

        Message over = msg(CMDClient.CMD_GAMEOVER, (byte) n);
        Message money = msg(CMDClient.CMD_UPDATEMONEY_PLAYER_INTBL, (byte) n);
        for (int i = 0; i < n; i++) {
            Table.Seat s = ps.get(i);
            t.addBalance(s.c.acc, total[i]);
            if (total[i] > 0) {
                s.c.acc.wins[t.gameID]++;
            }
            over.writer().writeUTF(s.c.acc.nick);
            over.writer().writeByte(total[i] > 0 ? 5 : total[i] < 0 ? 0 : -1); // -1: even, no word
            over.writer().writeLong(total[i]);
            money.writer().writeUTF(s.c.acc.nick);
            money.writer().writeLong(t.balance(s.c.acc));
            money.writer().writeLong(t.folow(s));
            money.writer().writeBoolean(false);
        }
        rows.clear();
        t.endRound();
        t.sendAll(over);
        t.sendAll(money);
        countdown(t, NEXT);
    }

    /** Chi 5 or 4: the players with money lost that way, if any. */
    private static void losers(Table t, List<Table.Seat> ps, int chi, long[] lost, long[] total) throws IOException {
        List<Integer> who = new ArrayList<Integer>();
        for (int i = 0; i < lost.length; i++) {
            if (lost[i] != 0) {
                who.add(i);
            }
        }
        if (!who.isEmpty()) {
            Message m = msg(CMDClient.CMD_CALMB_RANKS, (byte) chi, (byte) who.size());
            for (int i : who) {
                m.writer().writeUTF(ps.get(i).c.acc.nick);
                m.writer().writeLong(lost[i]);
                total[i] += lost[i];
            }
            t.sendAll(m);
        }
    }

    @Override
    public void onLeave(Table t, Table.Seat s) throws IOException {
        rows.remove(s);
        super.onLeave(t, s);
        if (!t.playing) {
            // too few players left: the round ends without results
            rows.clear();
            t.sendAll(msg(CMDClient.CMD_GAMEOVER, (byte) 0));
        } else {
            for (Table.Seat o : t.seated()) {
                if (o.inRound && !rows.containsKey(o)) {
                    return;
                }
            }
            compare(t);
        }
    }
}
