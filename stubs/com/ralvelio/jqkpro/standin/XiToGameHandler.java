// Stand-in for the game server: Xì tố. Two cards each, one of them chosen to show; then a betting
// round, and a card dealt face up to each player before each of the next betting rounds, up to
// five cards; the best five-card hand wins.
package com.ralvelio.jqkpro.standin;

import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.statics.CMDClient;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import static com.ralvelio.jqkpro.standin.GameServer.msg;

/**
 * CMD_START_FLIP i8 seconds asks the players to choose; a player answers CMD_FLIP_CARD i8 index
 * (0 or 1) and gets it back. The hands then go out as CMD_ADDCARDTABLE_POCKER: i8 count, count x
 * (UTF nick, i8 n, n x i8 card), the hidden card first, sent as 52 to everyone but its owner.
 */
public class XiToGameHandler extends BettingHandler {
    private final Set<Table.Seat> chosen = new HashSet<Table.Seat>();
    /** Cards each player still in holds. */
    private int cards;

    @Override
    protected long ante(Table t) {
        return t.bet;
    }

    @Override
    protected void begin(Table t) throws IOException {
        chosen.clear();
        cards = 2;
        sendMoney(t, false);
        for (Table.Seat s : order) {
            s.c.send(msg(CMDClient.CMD_START_FLIP, (byte) 10));
        }
    }

    @Override
    public boolean onMessage(Table t, GameServer.Client c, Message m) throws IOException {
        if (m.command != CMDClient.CMD_FLIP_CARD) {
            return super.onMessage(t, c, m);
        }
        Table.Seat s = t.seatOf(c);
        if (t.playing && !betting && cards == 2 && s != null && s.inRound && chosen.add(s)) {
            byte shown = (byte) (m.reader().readByte() == 0 ? 0 : 1);
            if (shown == 0) {
                Collections.swap(s.hand, 0, 1);
            }
            c.send(msg(CMDClient.CMD_FLIP_CARD, shown));
            reveal(t);
        }
        return true;
    }

    @Override
    public void onLeave(Table t, Table.Seat s) throws IOException {
        super.onLeave(t, s);
        if (t.playing && !betting) {
            reveal(t);
        }
    }

    /** Once every player still in has chosen: the hands, and the first betting round. */
    private void reveal(Table t) throws IOException {
        for (int i = 0; i < order.size(); i++) {
            if (!folded[i] && !chosen.contains(order.get(i))) {
                return;
            }
        }
        sendHands(t);
        newStreet();
        startBetting(t, 0);
    }

    private void sendHands(Table t) throws IOException {
        for (GameServer.Client c : t.everyone()) {
            Message m = new Message(CMDClient.CMD_ADDCARDTABLE_POCKER);
            DataOutputStream w = m.writer();
            w.writeByte(playersIn());
            for (int i = 0; i < order.size(); i++) {
                if (!folded[i]) {
                    Table.Seat s = order.get(i);
                    w.writeUTF(s.c.acc.nick);
                    w.writeByte(s.hand.size());
                    for (int k = 0; k < s.hand.size(); k++) {
                        w.writeByte(k == 0 && s.c != c ? 52 : s.hand.get(k));
                    }
                }
            }
            c.send(m);
        }
    }

    @Override
    protected void endStreet(Table t) throws IOException {
        if (cards == 5) {
            finish(t);
            return;
        }
        cards++;
        for (int i = 0; i < order.size(); i++) {
            if (!folded[i]) {
                order.get(i).hand.add(deck.remove(0));
            }
        }
        sendHands(t);
        newStreet();
        startBetting(t, 0);
    }
}
