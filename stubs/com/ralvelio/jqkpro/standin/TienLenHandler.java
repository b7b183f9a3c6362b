// Stand-in for the game server: Tiến Lên Miền Nam and Sâm, played plainly. The holder of the lowest
// card leads (in Sâm, a player who declares Sâm); turns go round in seat order. A play must beat
// the table by the same shape and a higher top card; a player who passes sits out the rest of the
// trick, and when all the others have passed the table is cleared and the last to play leads. The
// first to empty the hand wins, and every other player pays the bet for each card left.
// Requests: CMD_FIRE_CARD i8 n, n x i8 card; CMD_PASS (none); CMD_BAO_SAM i8 (1 declares, 0 not).
package com.ralvelio.jqkpro.standin;

import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.statics.CMDClient;
import com.ralvelio.jqkpro.utils.SamChooseCard;
import com.ralvelio.jqkpro.utils.TLMNChooseCard;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.ralvelio.jqkpro.standin.GameServer.msg;

public class TienLenHandler extends GameHandler {
    /** Seconds to answer whether to declare Sâm. */
    static final byte BAO_SAM_TIME = 8;

    private final boolean sam;
    private final List<Table.Seat> players = new ArrayList<Table.Seat>();
    private final Set<Table.Seat> passed = new HashSet<Table.Seat>(), answered = new HashSet<Table.Seat>();
    /** turn is null while the Sâm question is open and between rounds; owner played the table. */
    private Table.Seat turn, owner, declarer;
    /** The cards to beat, null when the turn leads. */
    private int[] table;

    TienLenHandler(boolean sam) {
        this.sam = sam;
    }

    @Override
    public void start(Table t, List<Table.Seat> players) throws IOException {
        super.start(t, players);
        this.players.clear();
        this.players.addAll(players);
        passed.clear();
        answered.clear();
        table = null;
        owner = declarer = turn = null;
        if (sam) {
            for (Table.Seat s : players) {
                s.c.send(msg(CMDClient.CMD_BAO_SAM, (byte) 0, BAO_SAM_TIME));
            }
        } else {
            setTurn(t, lowest());
        }
    }

    @Override
    public boolean onMessage(Table t, GameServer.Client c, Message m) throws IOException {
        Table.Seat s = t.seatOf(c);
        DataInputStream r = m.reader();
        switch (m.command) {
            case CMDClient.CMD_FIRE_CARD:
                int[] cards = new int[r.readByte()];
                for (int i = 0; i < cards.length; i++) {
                    cards[i] = r.readByte();
                }
                if (s != null && s == turn && canPlay(s, cards)) {
                    fire(t, s, cards);
                } else {
                    c.send(msg(CMDClient.CMD_FIRE_CARD, (byte) 0));
                }
                return true;
            case CMDClient.CMD_PASS:
                if (s != null && s == turn && table != null) {
                    passed.add(s);
                    Table.Seat next = next(s);
                    t.sendAll(msg(CMDClient.CMD_PASS, nick(s), nick(next)));
                    if (next == owner) {
                        clearTable(t, owner);
                    } else {
                        setTurn(t, next);
                    }
                }
                return true;
            case CMDClient.CMD_BAO_SAM:
                if (sam && t.playing && turn == null && players.contains(s) && answered.add(s)) {
                    if (r.readByte() == 1 && declarer == null) {
                        declarer = s;
                        t.sendAll(msg(CMDClient.CMD_BAO_SAM, (byte) 1, nick(s)));
                    }
                    askedAll(t);
                }
                return true;
            default:
                return false;
        }
    }

    /** A player of the round leaves: the last one left wins; the leaver's turn or table moves on. */
    @Override
    public void onLeave(Table t, Table.Seat s) throws IOException {
        Table.Seat next = next(s);
        players.remove(s);
        s.inRound = false;
        if (players.size() == 1) {
            finish(t, players.get(0));
        } else if (turn == null) {
            askedAll(t);
        } else if (s == turn || s == owner) {
            clearTable(t, next);
        }
    }

    private void askedAll(Table t) {
        if (answered.containsAll(players)) {
            setTurn(t, declarer != null && players.contains(declarer) ? declarer : lowest());
        }
    }

    private static String nick(Table.Seat s) {
        return s.c.acc.nick;
    }

    private void setTurn(Table t, Table.Seat s) {
        turn = s;
        t.sendAll(msg(CMDClient.CMD_SET_TURN, nick(s)));
    }

    /** The next player after s who has not passed; s itself when all the others have. */
    private Table.Seat next(Table.Seat s) {
        int i = players.indexOf(s);
        for (int k = 1; k < players.size(); k++) {
            Table.Seat o = players.get((i + k) % players.size());
            if (!passed.contains(o)) {
                return o;
            }
        }
        return s;
    }

    private void clearTable(Table t, Table.Seat leader) {
        table = null;
        owner = null;
        passed.clear();
        t.sendAll(new Message(CMDClient.CMD_FINISHTURNTLMN));
        setTurn(t, leader);
    }

    private Table.Seat lowest() {
        Table.Seat best = null;
        int min = 99;
        for (Table.Seat s : players) {
            for (int c : s.hand) {
                if (c % 13 * 4 + c / 13 < min) {
                    min = c % 13 * 4 + c / 13;
                    best = s;
                }
            }
        }
        return best;
    }

    /** Cards of the hand, a playable group, and (when following) the table's shape with a higher top. */
    private boolean canPlay(Table.Seat s, int[] cards) {
        List<Integer> hand = new ArrayList<Integer>(s.hand);
        for (int c : cards) {
            if (!hand.remove(Integer.valueOf(c))) {
                return false;
            }
        }
        if (cards.length == 0 || cards.length > 1 && !(sam ? SamChooseCard.issanh2(cards) : TLMNChooseCard.issanh2(cards))) {
            return false;
        }
        return table == null || cards.length == table.length && ranks(cards) == ranks(table) && top(cards) > top(table);
    }

    private static int ranks(int[] cards) {
        Set<Integer> ranks = new HashSet<Integer>();
        for (int c : cards) {
            ranks.add(c % 13);
        }
        return ranks.size();
    }

    /** Tiến Lên: the highest card by rank, then suit. Sâm: the rank; A and 2 are low in a straight with a 2. */
    private int top(int[] cards) {
        boolean low = false;
        for (int c : cards) {
            low |= c % 13 == 12 && ranks(cards) > 1;
        }
        int top = -1;
        for (int c : cards) {
            int r = c % 13;
            top = Math.max(top, !sam ? r * 4 + c / 13 : low && r >= 11 ? r - 11 : r + 2);
        }
        return top;
    }

    private void fire(Table t, Table.Seat s, int[] cards) throws IOException {
        for (int c : cards) {
            s.hand.remove(Integer.valueOf(c));
        }
        table = cards;
        owner = s;
        Table.Seat next = next(s);
        Message m = msg(CMDClient.CMD_FIRE_CARD, (byte) 1, nick(s), s.hand.isEmpty() ? "" : nick(next), (byte) cards.length);
        for (int c : cards) {
            m.writer().writeByte(c);
        }
        t.sendAll(m);
        if (s.hand.isEmpty()) {
            finish(t, s);
        } else if (next == s) {
            clearTable(t, s);
        } else {
            turn = next;
        }
    }

    /**
     * The hands left are shown, then the results: the winner first (rank 1, in Sâm 5 "Thắng"), then
     * by cards left (Tiến Lên: 2, 3 and 4 "Bét" for the last; Sâm: 0 "Thua"), with the money won
     * or lost; then the new balances.
     */
    private void finish(Table t, Table.Seat winner) throws IOException {
        List<Table.Seat> rest = new ArrayList<Table.Seat>(players);
        rest.remove(winner);
        Collections.sort(rest, new Comparator<Table.Seat>() {
            @Override
            public int compare(Table.Seat a, Table.Seat b) {
                return a.hand.size() - b.hand.size();
            }
        });
        long[] pay = new long[rest.size()];
        long won = 0;
        for (int i = 0; i < rest.size(); i++) {
            Table.Seat s = rest.get(i);
            Message all = msg(CMDClient.CMD_ALLCARD_FINISH, nick(s), s.hand.size());
            for (int c : s.hand) {
                all.writer().writeByte(c);
            }
            t.sendAll(all);
            pay[i] = Math.min(t.bet * s.hand.size(), t.balance(s.c.acc));
            t.addBalance(s.c.acc, -pay[i]);
            won += pay[i];
        }
        t.addBalance(winner.c.acc, won);
        winner.c.acc.wins[t.gameID]++;
        Message over = msg(CMDClient.CMD_GAMEOVER, (byte) players.size(), nick(winner), (byte) (sam ? 5 : 1), won);
        for (int i = 0; i < rest.size(); i++) {
            over.writer().writeUTF(nick(rest.get(i)));
            over.writer().writeByte(sam ? 0 : i == rest.size() - 1 ? 4 : i + 2);
            over.writer().writeLong(-pay[i]);
        }
        t.sendAll(over);
        Message money = msg(CMDClient.CMD_UPDATEMONEY_PLAYER_INTBL, (byte) players.size());
        for (Table.Seat s : players) {
            money.writer().writeUTF(nick(s));
            money.writer().writeLong(t.balance(s.c.acc));
            money.writer().writeLong(t.folow(s));
            money.writer().writeBoolean(false);
        }
        t.sendAll(money);
        t.endRound();
        turn = null;
    }
}
