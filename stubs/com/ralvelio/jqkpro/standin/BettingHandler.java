// Stand-in for the game server: the betting that Xì tố, Poker and Liêng share. The players
// bet in turns, money from their table stacks; the showdown ranks the hands with the client's own
// utils.PokerCard. No timeouts: the server waits for the player whose turn it is.
package com.ralvelio.jqkpro.standin;

import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.statics.CMDClient;
import com.ralvelio.jqkpro.utils.PokerCard;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.ralvelio.jqkpro.standin.GameServer.msg;

/**
 * Requests of the player whose turn it is: CMD_THEO (no payload) calls, or checks when nothing is
 * owed; CMD_CUOC i64 money puts money in now: the call and at least the least raise more, or the
 * whole stack (all in, even for less than the call); CMD_PASS (no payload) folds.
 * What the client's BetStage reads after the fields XiToHandler decodes: CMD_START_GAME and
 * CMD_FOR_VIEW: i8 cards each, i64 pot; CMD_SET_TURN: i64 to call, i64 least raise, i64 stack;
 * CMD_CUOC: i64 stack, i64 bet in this betting round; CMD_THEO: i64 pot, i64 stack, i64 bet in
 * this betting round.
 */
public abstract class BettingHandler extends GameHandler {
    /** The players of the round in turn order, and by the same index what they put in. */
    protected List<Table.Seat> order;
    protected long[] total, street;
    protected boolean[] folded, acted;
    protected long pot, toMatch, minRaise;
    protected boolean betting;
    /** The cards not dealt, shuffled. */
    protected final List<Integer> deck = new ArrayList<Integer>();
    private int turn, rounds;
    private long bet;

    /** What each player puts in before the cards: Xì tố's ante (Poker posts blinds in begin). */
    protected abstract long ante(Table t);

    /** After the deal: what comes before the first betting round, then startBetting. */
    protected abstract void begin(Table t) throws IOException;

    /** A betting round is over: the next cards and newStreet then startBetting, or finish. */
    protected abstract void endStreet(Table t) throws IOException;

    /** The hand of a player still in at the showdown: the cards dealt (Poker: the best five). */
    protected int[] best(Table.Seat s) {
        int[] ids = new int[s.hand.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = s.hand.get(i);
        }
        return ids;
    }

    @Override
    public void start(Table t, List<Table.Seat> players) throws IOException {
        order = new ArrayList<Table.Seat>(players);
        Collections.rotate(order, -(rounds++ % order.size()));
        int n = order.size();
        total = new long[n];
        street = new long[n];
        folded = new boolean[n];
        acted = new boolean[n];
        pot = 0;
        bet = t.bet;
        betting = false;
        for (int i = 0; i < n; i++) {
            put(i, ante(t));
        }
        super.start(t, players);
        deck.clear();
        for (int c = 0; c < 52; c++) {
            deck.add(c);
        }
        for (Table.Seat s : players) {
            deck.removeAll(s.hand);
        }
        Collections.shuffle(deck);
        begin(t);
    }

    @Override
    protected void writeStartTail(DataOutputStream w, List<Table.Seat> players) throws IOException {
        w.writeByte(players.get(0).hand.size());
        w.writeLong(pot);
    }

    protected String nick(int i) {
        return order.get(i).c.acc.nick;
    }

    /** Puts money from the stack of player i into the pot, no more than the stack; returns it. */
    protected long put(int i, long money) {
        Table.Seat s = order.get(i);
        money = Math.min(money, s.stack);
        s.stack -= money;
        total[i] += money;
        street[i] += money;
        pot += money;
        return money;
    }

    /** The table stacks of the round's players; fly shows the change at the seats. */
    protected void sendMoney(Table t, boolean fly) throws IOException {
        Message m = new Message(CMDClient.CMD_UPDATEMONEY_PLAYER_INTBL);
        DataOutputStream w = m.writer();
        w.writeByte(order.size());
        for (Table.Seat s : order) {
            w.writeUTF(s.c.acc.nick);
            w.writeLong(t.balance(s.c.acc));
            w.writeLong(s.stack);
            w.writeBoolean(!fly);
        }
        t.sendAll(m);
    }

    protected void newStreet() {
        Arrays.fill(street, 0);
        Arrays.fill(acted, false);
        toMatch = 0;
        minRaise = bet;
    }

    /** The betting round begins with player first, or the next one who can act. */
    protected void startBetting(Table t, int first) throws IOException {
        betting = true;
        turn = first - 1;
        next(t);
    }

    protected int playersIn() {
        int in = 0;
        for (boolean f : folded) {
            in += f ? 0 : 1;
        }
        return in;
    }

    /** Owes a call, or has not acted yet while someone else still has money to bet against. */
    private boolean canAct(int i) {
        if (folded[i] || order.get(i).stack == 0) {
            return false;
        }
        if (street[i] < toMatch) {
            return true;
        }
        for (int j = 0; j < order.size() && !acted[i]; j++) {
            if (j != i && !folded[j] && order.get(j).stack > 0) {
                return true;
            }
        }
        return false;
    }

    private void next(Table t) throws IOException {
        if (playersIn() < 2) {
            finish(t);
            return;
        }
        for (int k = 1; k <= order.size(); k++) {
            int i = (turn + k) % order.size();
            if (canAct(i)) {
                turn = i;
                sendTurn(t);
                return;
            }
        }
        betting = false;
        endStreet(t);
    }

    private void sendTurn(Table t) {
        t.sendAll(msg(CMDClient.CMD_SET_TURN, nick(turn), toMatch - street[turn], minRaise, order.get(turn).stack));
    }

    private void call(Table t, int i, long money) {
        money = put(i, money);
        acted[i] = true;
        t.sendAll(msg(CMDClient.CMD_THEO, money, nick(i), pot, order.get(i).stack, street[i]));
    }

    private void fold(Table t, int i) {
        folded[i] = true;
        t.sendAll(msg(CMDClient.CMD_PASS, nick(i)));
    }

    @Override
    public boolean onMessage(Table t, GameServer.Client c, Message m) throws IOException {
        byte cmd = m.command;
        if (cmd != CMDClient.CMD_THEO && cmd != CMDClient.CMD_CUOC && cmd != CMDClient.CMD_PASS) {
            return false;
        }
        if (!betting || order.get(turn).c != c) {
            return true;
        }
        int i = turn;
        long owed = toMatch - street[i];
        if (cmd == CMDClient.CMD_PASS) {
            fold(t, i);
        } else if (cmd == CMDClient.CMD_THEO) {
            call(t, i, owed);
        } else {
            long stack = order.get(i).stack, money = Math.min(m.reader().readLong(), stack);
            if (money < stack && money < owed + minRaise) {
                c.send(msg(CMDClient.CMD_CUOC, (byte) 0));
                sendTurn(t);
                return true;
            }
            if (money <= owed) {
                call(t, i, money);
            } else {
                minRaise = Math.max(minRaise, money - owed);
                toMatch = street[i] + money;
                Arrays.fill(acted, false);
                acted[i] = true;
                put(i, money);
                t.sendAll(msg(CMDClient.CMD_CUOC, (byte) 1, pot, money - owed, money, nick(i), order.get(i).stack, street[i]));
            }
        }
        next(t);
        return true;
    }

    /** A player of the round leaves: he folds, what he put in stays in the pot. */
    @Override
    public void onLeave(Table t, Table.Seat s) throws IOException {
        s.inRound = false;
        int i = order.indexOf(s);
        if (!folded[i]) {
            fold(t, i);
        }
        if (playersIn() < 2) {
            finish(t);
        } else if (betting && turn == i) {
            next(t);
        }
    }

    /** Whether hand a beats hand b at the showdown. */
    protected boolean beats(int[] a, int[] b) {
        return PokerCard.isBiggerArray(a, b);
    }

    /** The type of a shown-down hand, sent to the client, which names it. */
    protected int handType(int[] best) {
        return PokerCard.getTypeOfCardsPoker(best);
    }

    /**
     * Ends the round. The best hands among the players still in (the last one left, when the others
     * folded) share the pot; each winner takes from every player no more than the most a winner put
     * in, and the rest goes back. Then the hands, the winners, the stacks and the result.
     */
    protected void finish(Table t) throws IOException {
        betting = false;
        int n = order.size();
        boolean showdown = playersIn() > 1;
        int[][] best = new int[n][];
        List<Integer> winners = new ArrayList<Integer>();
        for (int i = 0; i < n; i++) {
            if (folded[i]) {
                continue;
            }
            best[i] = showdown ? best(order.get(i)) : new int[0];
            if (showdown) {
                Message m = msg(CMDClient.CMD_ALLCARD_FINISH, nick(i), order.get(i).hand.size());
                for (int card : order.get(i).hand) {
                    m.writer().writeByte(card);
                }
                t.sendAll(m);
            }
            if (winners.isEmpty() || beats(best[i], best[winners.get(0)])) {
                winners.clear();
                winners.add(i);
            } else if (!beats(best[winners.get(0)], best[i])) {
                winners.add(i);
            }
        }
        long cap = 0, won = 0;
        for (int w : winners) {
            cap = Math.max(cap, total[w]);
        }
        long[] gain = new long[n];
        for (int i = 0; i < n; i++) {
            gain[i] = Math.max(0, total[i] - cap);
            won += total[i] - gain[i];
        }
        for (int w : winners) {
            gain[w] += won / winners.size();
        }
        gain[winners.get(0)] += won % winners.size();

        Message win = new Message(CMDClient.CMD_INFO_WINPLAYER);
        DataOutputStream w = win.writer();
        w.writeByte(winners.size());
        for (int i : winners) {
            w.writeUTF(nick(i));
            w.writeLong(gain[i]);
            w.writeByte(showdown ? 0 : 1);
            w.writeByte(showdown ? handType(best[i]) : 0);
            w.writeByte(best[i].length);
            for (int card : best[i]) {
                w.writeByte(card);
            }
            order.get(i).c.acc.wins[t.gameID]++;
        }
        t.sendAll(win);
        for (int i = 0; i < n; i++) {
            order.get(i).stack += gain[i];
        }
        sendMoney(t, true);
        Message over = new Message(CMDClient.CMD_GAMEOVER);
        over.writer().writeByte(n);
        for (int i = 0; i < n; i++) {
            over.writer().writeUTF(nick(i));
            over.writer().writeByte(winners.contains(i) ? 5 : 0);
            over.writer().writeLong(gain[i] - total[i]);
        }
        t.sendAll(over);
        t.endRound();
    }
}
