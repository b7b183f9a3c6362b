// Stand-in for the game server: the round logic of one game at one table. This base only deals a
// plain shuffled hand; a game adds its rules in a subclass in its own file and names it in forGame.
package com.ralvelio.jqkpro.standin;

import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.statics.CMDClient;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameHandler {
    /** Cards dealt to each player, by game id (Phỏm, TLMN, Xì tố, Mậu Binh, Ba Cây, Liêng, Sâm, -, Poker). */
    private static final int[] HAND = {9, 13, 2, 13, 3, 3, 10, 0, 2};

    static GameHandler forGame(int gameID) {
        switch (gameID) {
            case 0:
                return new PhomHandler();
            case 2:
                return new XiToGameHandler();
            case 8:
                return new PokerGameHandler();
            case 3:
                return new MauBinhHandler();
            case 4:
                return new BaCayHandler();
            case 5:
                return new LiengHandler();
            case 1:
            case 6:
                return new TienLenHandler(gameID == 6);
            default:
                return new GameHandler();
        }
    }

    /** The master started a round with these players (already marked inRound, table playing). */
    public void start(Table t, List<Table.Seat> players) throws IOException {
        List<Integer> deck = deck();
        int n = HAND[t.gameID];
        for (int i = 0; i < players.size(); i++) {
            players.get(i).hand.addAll(deck.subList(i * n, i * n + n));
        }
        sendStart(t, players);
    }

    /** Each player's hand in CMD_START_GAME, the others get CMD_FOR_VIEW. */
    protected void sendStart(Table t, List<Table.Seat> players) throws IOException {
        for (Table.Seat s : players) {
            Message m = new Message(CMDClient.CMD_START_GAME);
            DataOutputStream w = m.writer();
            w.writeByte(1);
            w.writeInt(s.hand.size());
            for (int card : s.hand) {
                w.writeByte(card);
            }
            writeNames(w, players);
            writeStartTail(w, players);
            s.c.send(m);
        }
        // viewers, and seated players left out of the round
        Message v = new Message(CMDClient.CMD_FOR_VIEW);
        writeNames(v.writer(), players);
        writeStartTail(v.writer(), players);
        for (GameServer.Client c : t.everyone()) {
            Table.Seat s = t.seatOf(c);
            if (s == null || !s.inRound) {
                c.send(v);
            }
        }
    }

    /** Set by a test: the first cards of the next deck() (the first player's hand, the next one's...). */
    public static int[] deckTop;

    /** The cards to deal from, in order: a shuffled deck (a game's tests may fix it). */
    protected List<Integer> deck() {
        List<Integer> deck = new ArrayList<Integer>();
        for (int i = 0; i < 52; i++) {
            deck.add(i);
        }
        Collections.shuffle(deck);
        for (int i = deckTop == null ? -1 : deckTop.length - 1; i >= 0; i--) {
            deck.remove(Integer.valueOf(deckTop[i]));
            deck.add(0, deckTop[i]);
        }
        deckTop = null;
        return deck;
    }

    /** A game's own fields after the names of CMD_START_GAME and CMD_FOR_VIEW (the hands are dealt). */
    protected void writeStartTail(DataOutputStream w, List<Table.Seat> players) throws IOException {
    }

    static void writeNames(DataOutputStream w, List<Table.Seat> players) throws IOException {
        w.writeByte(players.size());
        for (Table.Seat s : players) {
            w.writeUTF(s.c.acc.nick);
        }
    }

    /** A table request the common code does not know; c may be a viewer. False: not handled. */
    public boolean onMessage(Table t, GameServer.Client c, Message m) throws IOException {
        return false;
    }

    /** A player sat down at the table (everyone has been told). */
    public void onSit(Table t, Table.Seat s) throws IOException {
    }

    /** A player of the round leaves the table (still seated when called). */
    public void onLeave(Table t, Table.Seat s) throws IOException {
        s.inRound = false;
        int left = 0;
        for (Table.Seat o : t.seated()) {
            if (o.inRound) {
                left++;
            }
        }
        if (left < 2) {
            t.endRound();
        }
    }
}
