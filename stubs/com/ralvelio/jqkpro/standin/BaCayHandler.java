// Stand-in for the game server: Ba Cây. The master starts; three cards each, face down. Every player
// stakes, then flips; the most points win (the last digit of the sum of the cards, A is 1 and 10,
// J, Q, K are 10). Each winner takes from every loser his stake, no more than the most a winner
// staked, shared among the winners. No timeouts: the server waits for every player.
package com.ralvelio.jqkpro.standin;

import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.statics.CMDClient;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.ralvelio.jqkpro.standin.GameServer.msg;

/**
 * After the deal, CMD_BEGINRISE_3CAY: i64 least stake (the table bet), i64 most stake. A player
 * stakes with CMD_CUOC_3CAY i64 money (kept within those and his money); everyone gets
 * CMD_CUOC_3CAY: UTF nick, i64 stake. Once all staked, CMD_FLIP_3CAY: i8 0; a player flips with
 * CMD_FLIP_3CAY (no payload); everyone gets CMD_FLIP_3CAY: i8 1, UTF nick, i8 n, n x i8 card.
 * Once all flipped: the money (CMD_UPDATEMONEY_PLAYER_INTBL) and the result (CMD_GAMEOVER).
 */
public class BaCayHandler extends GameHandler {
    private final List<Table.Seat> round = new ArrayList<Table.Seat>();
    private final Map<Table.Seat, Long> stakes = new HashMap<Table.Seat, Long>();
    private final Set<Table.Seat> flipped = new HashSet<Table.Seat>();
    private boolean flipping;

    @Override
    public void start(Table t, List<Table.Seat> players) throws IOException {
        round.clear();
        round.addAll(players);
        stakes.clear();
        flipped.clear();
        flipping = false;
        super.start(t, players);
        t.sendAll(msg(CMDClient.CMD_BEGINRISE_3CAY, t.bet, most(t)));
    }

    private static long most(Table t) {
        return t.bet * 5;
    }

    /** The last digit of the sum of the card points. */
    static int points(List<Integer> hand) {
        int sum = 0;
        for (int id : hand) {
            sum += Math.min((id % 13 + 2) % 13 + 1, 10);
        }
        return sum % 10;
    }

    @Override
    public boolean onMessage(Table t, GameServer.Client c, Message m) throws IOException {
        Table.Seat s = t.seatOf(c);
        boolean in = t.playing && s != null && s.inRound;
        if (m.command == CMDClient.CMD_CUOC_3CAY) {
            if (in && !flipping && !stakes.containsKey(s)) {
                long money = Math.max(t.bet, Math.min(m.reader().readLong(), Math.min(most(t), t.balance(c.acc))));
                stakes.put(s, money);
                t.sendAll(msg(CMDClient.CMD_CUOC_3CAY, c.acc.nick, money));
                next(t);
            }
            return true;
        }
        if (m.command == CMDClient.CMD_FLIP_3CAY) {
            if (in && flipping && flipped.add(s)) {
                Message f = msg(CMDClient.CMD_FLIP_3CAY, (byte) 1, c.acc.nick, (byte) s.hand.size());
                for (int card : s.hand) {
                    f.writer().writeByte(card);
                }
                t.sendAll(f);
                next(t);
            }
            return true;
        }
        return false;
    }

    /** A player of the round leaves: he is out of it, and stakes nothing. */
    @Override
    public void onLeave(Table t, Table.Seat s) throws IOException {
        s.inRound = false;
        next(t);
    }

    private List<Table.Seat> playersIn() {
        List<Table.Seat> in = new ArrayList<Table.Seat>();
        for (Table.Seat s : round) {
            if (s.inRound) {
                in.add(s);
            }
        }
        return in;
    }

    /** The flip once all staked, the end once all flipped (or one player is left). */
    private void next(Table t) throws IOException {
        List<Table.Seat> in = playersIn();
        if (in.size() < 2) {
            finish(t, in);
            return;
        }
        for (Table.Seat s : in) {
            if (!stakes.containsKey(s)) {
                return;
            }
        }
        if (!flipping) {
            flipping = true;
            t.sendAll(msg(CMDClient.CMD_FLIP_3CAY, (byte) 0));
        }
        if (flipped.containsAll(in)) {
            finish(t, in);
        }
    }

    private void finish(Table t, List<Table.Seat> in) throws IOException {
        int best = 0;
        for (Table.Seat s : in) {
            best = Math.max(best, points(s.hand));
        }
        List<Table.Seat> winners = new ArrayList<Table.Seat>();
        long cap = 0, won = 0;
        for (Table.Seat s : in) {
            if (points(s.hand) == best) {
                winners.add(s);
                cap = Math.max(cap, stake(s));
            }
        }
        Map<Table.Seat, Long> gain = new HashMap<Table.Seat, Long>();
        for (Table.Seat s : in) {
            long lost = winners.contains(s) ? 0 : Math.min(stake(s), cap);
            gain.put(s, -lost);
            won += lost;
        }
        for (Table.Seat w : winners) {
            gain.put(w, won / winners.size() + (w == winners.get(0) ? won % winners.size() : 0));
            w.c.acc.wins[t.gameID]++;
        }
        Message money = new Message(CMDClient.CMD_UPDATEMONEY_PLAYER_INTBL);
        Message over = new Message(CMDClient.CMD_GAMEOVER);
        DataOutputStream wm = money.writer(), wo = over.writer();
        wm.writeByte(in.size());
        wo.writeByte(in.size());
        for (Table.Seat s : in) {
            t.addBalance(s.c.acc, gain.get(s));
            wm.writeUTF(s.c.acc.nick);
            wm.writeLong(t.balance(s.c.acc));
            wm.writeLong(t.balance(s.c.acc));
            wm.writeBoolean(false);
            wo.writeUTF(s.c.acc.nick);
            wo.writeByte(winners.contains(s) ? 5 : 0);
            wo.writeLong(gain.get(s));
        }
        t.sendAll(money);
        t.sendAll(over);
        t.endRound();
    }

    private long stake(Table.Seat s) {
        Long stake = stakes.get(s);
        return stake == null ? 0 : stake;
    }
}
