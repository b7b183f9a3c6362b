// Stand-in for the game server: Poker (hold'em). Two cards each and blinds, then the flop, the turn
// and the river on the table, a betting round before each and after the river; the best five of a
// player's seven cards wins.
package com.ralvelio.jqkpro.standin;

import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.statics.CMDClient;
import com.ralvelio.jqkpro.utils.PokerCard;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static com.ralvelio.jqkpro.standin.GameServer.msg;

/**
 * CMD_INFOPOCKERTABLE, the blinds: UTF small blind's nick, i64 small blind, UTF big blind's nick,
 * i64 big blind, i64 pot. CMD_ADDCARDTABLE_POCKER, the cards put on the table: i8 n, n x i8 card.
 * The first player of the round's order posts the small blind (half the table bet), the next the
 * big one (the table bet); the player after them bets first, and the small blind after the flop.
 */
public class PokerGameHandler extends BettingHandler {
    private final List<Integer> board = new ArrayList<Integer>();

    @Override
    protected long ante(Table t) {
        return 0;
    }

    @Override
    protected void begin(Table t) throws IOException {
        board.clear();
        newStreet();
        long small = put(0, t.bet / 2), big = put(1, t.bet);
        toMatch = Math.max(small, big);
        t.sendAll(msg(CMDClient.CMD_INFOPOCKERTABLE, nick(0), small, nick(1), big, pot));
        sendMoney(t, false);
        startBetting(t, 2 % order.size());
    }

    @Override
    protected void endStreet(Table t) throws IOException {
        if (board.size() == 5) {
            finish(t);
            return;
        }
        Message m = new Message(CMDClient.CMD_ADDCARDTABLE_POCKER);
        int n = board.isEmpty() ? 3 : 1;
        m.writer().writeByte(n);
        for (int i = 0; i < n; i++) {
            board.add(deck.remove(0));
            m.writer().writeByte(board.get(board.size() - 1));
        }
        t.sendAll(m);
        newStreet();
        startBetting(t, 0);
    }

    /** The best five of the two cards in hand and the five on the table: all but two, each pair left out. */
    @Override
    protected int[] best(Table.Seat s) {
        List<Integer> all = new ArrayList<Integer>(s.hand);
        all.addAll(board);
        int[] best = null;
        for (int a = 0; a < all.size(); a++) {
            for (int b = a + 1; b < all.size(); b++) {
                int[] five = new int[all.size() - 2];
                int k = 0;
                for (int i = 0; i < all.size(); i++) {
                    if (i != a && i != b) {
                        five[k++] = all.get(i);
                    }
                }
                if (best == null || PokerCard.isBiggerArray(five, best)) {
                    best = five;
                }
            }
        }
        return best;
    }
}
