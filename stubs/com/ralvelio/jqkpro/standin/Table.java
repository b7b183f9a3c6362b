// Stand-in for the game server: one table, its seats and viewers, and the requests made at it
// that every game shares. The round itself is the table's GameHandler.
package com.ralvelio.jqkpro.standin;

import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.statics.CMDClient;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static com.ralvelio.jqkpro.standin.GameServer.msg;

public class Table {
    public static class Seat {
        public final GameServer.Client c;
        public final int pos;
        public boolean ready, inRound;
        /** Money brought to the table, for the games with a buy-in. */
        public long stack;
        public final List<Integer> hand = new ArrayList<Integer>();

        Seat(GameServer.Client c, int pos) {
            this.c = c;
            this.pos = pos;
        }
    }

    public final GameServer server;
    public final int id, gameID, room, maxUser;
    /** Made by a player (listed in the unfiltered part of the table list). */
    final boolean created;
    public long bet;
    public String password = "", master = "";
    public boolean playing;
    public final Seat[] seats;
    public final List<GameServer.Client> viewers = new ArrayList<GameServer.Client>();
    public final GameHandler handler;

    Table(GameServer server, int id, int gameID, int room, long bet, int maxUser, boolean created) {
        this.server = server;
        this.id = id;
        this.gameID = gameID;
        this.room = room;
        this.bet = bet;
        this.maxUser = maxUser;
        this.created = created;
        seats = new Seat[maxUser];
        handler = GameHandler.forGame(gameID);
    }

    public long needMoney() {
        return bet * 10;
    }

    public long maxMoney() {
        return bet * 100;
    }

    /** Room 2 is VIP and plays for Xu, room 1 is Free and plays for Chip. */
    public long balance(GameServer.Account a) {
        return room == 2 ? a.money : a.chip;
    }

    public void addBalance(GameServer.Account a, long amount) {
        if (room == 2) {
            a.money += amount;
        } else {
            a.chip += amount;
        }
    }

    /** The money shown at the seat: the stack where there is a buy-in, else the balance. */
    public long folow(Seat s) {
        return GameServer.buyIn(gameID) ? s.stack : balance(s.c.acc);
    }

    public List<Seat> seated() {
        List<Seat> list = new ArrayList<Seat>();
        for (Seat s : seats) {
            if (s != null) {
                list.add(s);
            }
        }
        return list;
    }

    public List<GameServer.Client> everyone() {
        List<GameServer.Client> list = new ArrayList<GameServer.Client>(viewers);
        for (Seat s : seated()) {
            list.add(s.c);
        }
        return list;
    }

    public Seat seatOf(GameServer.Client c) {
        for (Seat s : seated()) {
            if (s.c == c) {
                return s;
            }
        }
        return null;
    }

    Seat seat(String nick) {
        for (Seat s : seated()) {
            if (s.c.acc.nick.equals(nick)) {
                return s;
            }
        }
        return null;
    }

    /** The lowest free seat, -1 when full. */
    int free() {
        for (int i = 0; i < maxUser; i++) {
            if (seats[i] == null) {
                return i;
            }
        }
        return -1;
    }

    public void sendAll(Message m) {
        for (GameServer.Client c : everyone()) {
            c.send(m);
        }
    }

    /** The table record of the table list. */
    void writeRecord(DataOutputStream w) throws IOException {
        w.writeShort(id);
        w.writeByte(playing ? 1 : 0);
        w.writeByte(seated().size());
        w.writeByte(password.isEmpty() ? 0 : 1);
        w.writeLong(bet);
        w.writeLong(needMoney());
        w.writeLong(maxMoney());
        w.writeByte(maxUser);
        w.writeInt(room == 2 ? 0 : 1);
        w.writeInt(0);
    }

    /** Success reply to a join or a view: rule, master, the seated players. */
    Message joinMessage(byte command) throws IOException {
        Message m = new Message(command);
        DataOutputStream w = m.writer();
        w.writeByte(1);
        w.writeByte(0);
        w.writeUTF(master);
        w.writeByte(seated().size());
        w.writeInt(30);
        w.writeBoolean(playing);
        for (Seat s : seated()) {
            GameServer.Account a = s.c.acc;
            w.writeUTF(a.nick);
            w.writeUTF(a.displayName);
            w.writeUTF(a.linkAvatar);
            w.writeInt(a.idAvata);
            w.writeByte(s.pos);
            w.writeLong(balance(a));
            w.writeBoolean(s.ready);
            w.writeLong(folow(s));
        }
        return m;
    }

    /** Seats c (already c.table) at the lowest free seat and tells everyone. */
    void sit(GameServer.Client c, long buyIn, byte reply) throws IOException {
        viewers.remove(c);
        Seat s = new Seat(c, free());
        if (GameServer.buyIn(gameID)) {
            s.stack = Math.min(buyIn > 0 ? buyIn : needMoney(), Math.min(balance(c.acc), maxMoney()));
            addBalance(c.acc, -s.stack);
        }
        seats[s.pos] = s;
        if (master.isEmpty()) {
            master = c.acc.nick;
        }
        c.send(joinMessage(reply));
        c.send(msg(CMDClient.CMD_CHANGE_BETMONEY, bet, "")); // the table's stake, for its labels
        GameServer.Account a = c.acc;
        Message m = msg(CMDClient.CMD_USER_JOIN_TABLE, id, a.nick, a.displayName, a.linkAvatar, a.idAvata,
                (byte) s.pos, balance(a), folow(s));
        for (GameServer.Client o : everyone()) {
            if (o != c) {
                o.send(m);
            }
        }
        handler.onSit(this, s);
    }

    /** A seated player leaves; everyone, the player too, gets the exit. */
    void leave(GameServer.Client c) throws IOException {
        Seat s = seatOf(c);
        if (s.inRound) {
            handler.onLeave(this, s);
        }
        seats[s.pos] = null;
        addBalance(c.acc, s.stack);
        List<Seat> rest = seated();
        if (master.equals(c.acc.nick)) {
            master = rest.isEmpty() ? "" : rest.get(0).c.acc.nick;
        }
        if (rest.isEmpty()) {
            password = "";
        }
        Message m = msg(CMDClient.CMD_EXIT_TABLE, id, master, c.acc.nick);
        c.send(m);
        sendAll(m);
    }

    public void endRound() {
        playing = false;
        for (Seat s : seated()) {
            s.inRound = false;
        }
    }

    /**
     * Requests at the table, with their payloads as SendData writes them:
     * CMD_READY 25: i8 ready (1 ready, 0 not); CMD_START_GAME 15: none; CMD_CHAT_MSG 24: UTF text;
     * CMD_KICK 41: UTF nick; CMD_BUY_ITEM -75 (thrown item): i32 itemId, UTF toNick.
     */
    void onMessage(GameServer.Client c, Message m) throws IOException {
        DataInputStream r = m.reader();
        Seat s = seatOf(c);
        String nick = c.acc.nick;
        boolean isMaster = s != null && nick.equals(master);
        switch (m.command) {
            case CMDClient.CMD_READY:
                if (s != null && !playing) {
                    s.ready = r.readByte() == 1;
                    Message ready = new Message(CMDClient.CMD_READY);
                    List<Seat> others = seated();
                    others.remove(seat(master));
                    ready.writer().writeShort(id);
                    ready.writer().writeByte(others.size());
                    for (Seat o : others) {
                        ready.writer().writeUTF(o.c.acc.nick);
                        ready.writer().writeBoolean(o.ready);
                    }
                    sendAll(ready);
                }
                break;
            case CMDClient.CMD_START_GAME:
                start(c, isMaster);
                break;
            case CMDClient.CMD_CHAT_MSG:
                sendAll(msg(CMDClient.CMD_CHAT_MSG, nick, r.readUTF(), true));
                break;
            case CMDClient.CMD_KICK:
                Seat k = seat(r.readUTF());
                if (isMaster && k != null && k != s && !k.inRound) {
                    k.c.send(msg(CMDClient.CMD_KICK, (byte) 1));
                    server.leaveTable(k.c);
                } else {
                    c.send(msg(CMDClient.CMD_KICK, (byte) 0));
                }
                break;
            case CMDClient.CMD_BUY_ITEM:
                int item = r.readInt();
                String to = r.readUTF();
                if (s != null && seat(to) != null) {
                    sendAll(msg(CMDClient.CMD_BUY_ITEM, (byte) 0, item, nick, to));
                } else {
                    c.send(msg(CMDClient.CMD_BUY_ITEM, (byte) 1));
                }
                break;
            case CMDClient.CMD_SET_PASSWORD:
                if (isMaster) {
                    password = r.readUTF();
                }
                break;
            case CMDClient.CMD_CHANGE_BETMONEY:
                long money = r.readLong();
                if (isMaster && !playing && money > 0) {
                    bet = money;
                    sendAll(msg(CMDClient.CMD_CHANGE_BETMONEY, bet, "Chủ bàn đã đổi mức cược thành " + bet));
                } else {
                    c.send(msg(CMDClient.CMD_CHANGE_BETMONEY, 0L, "Không đổi được mức cược"));
                }
                break;
            case CMDClient.CMD_GET_MONEY:
                if (s != null && GameServer.buyIn(gameID)) {
                    long add = Math.min(r.readLong(), Math.min(balance(c.acc), maxMoney() - s.stack));
                    if (add > 0) {
                        s.stack += add;
                        addBalance(c.acc, -add);
                        sendAll(msg(CMDClient.CMD_UPDATEMONEY_PLAYER_INTBL, (byte) 1, nick, balance(c.acc), s.stack, true));
                    }
                }
                break;
            default:
                handler.onMessage(this, c, m);
                break;
        }
    }

    /** The master's start: every seat that can cover the bet plays; in games 0, 1, 6 all must be ready. */
    private void start(GameServer.Client c, boolean isMaster) throws IOException {
        List<Seat> in = new ArrayList<Seat>();
        List<Seat> broke = new ArrayList<Seat>();
        boolean allReady = true;
        for (Seat s : seated()) {
            if (folow(s) < bet) {
                broke.add(s);
            } else {
                in.add(s);
                allReady &= s.ready || s.c.acc.nick.equals(master) || !(gameID == 0 || gameID == 1 || gameID == 6);
            }
        }
        String err = !isMaster ? "Bạn không phải chủ bàn" : playing ? "Ván chơi đang diễn ra"
                : in.size() < 2 ? "Chưa đủ người chơi" : !allReady ? "Còn người chơi chưa sẵn sàng" : null;
        if (err != null) {
            c.send(msg(CMDClient.CMD_START_GAME, (byte) 0, err));
            return;
        }
        for (Seat s : broke) {
            if (GameServer.buyIn(gameID)) {
                s.c.send(new Message(CMDClient.CMD_GET_MONEY));
            }
        }
        playing = true;
        for (Seat s : in) {
            s.inRound = true;
            s.ready = false;
            s.hand.clear();
        }
        handler.start(this, in);
    }
}
