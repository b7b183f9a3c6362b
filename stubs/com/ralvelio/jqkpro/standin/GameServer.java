// Stand-in for the game server: a plain server on loopback speaking the client's messages
// (network.Message framing, statics.CMDClient commands). Accounts, rooms and tables live in memory.
// It is no rule engine and never credits money for a purchase. Run: main [port], default 3999.
package com.ralvelio.jqkpro.standin;

import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.statics.CMDClient;
import com.ralvelio.jqkpro.statics.GameID;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GameServer {
    private static final long[] BETS = {100, 1000, 5000, 10000};
    /** Chip for one Xu, both ways. */
    private static final int RATE = 10;
    /** Events (mailbox tab, ticker): id, title, content. Notices (Sự kiện): id, type, title, content. */
    private static final Object[][] EVENTS = {
            {1, "Nhân đôi Xu cuối tuần", "Thứ Bảy và Chủ Nhật, mỗi thẻ cào nạp vào được nhân đôi số Xu."},
            {2, "Đua top tuần", "Mười người thắng nhiều nhất của mỗi game trong tuần nhận quà vào sáng thứ Hai."}};
    private static final Object[][] NOTICES = {
            {1, 0, "Chào mừng", "Chào mừng bạn đến với JQK Pro! Chúc bạn chơi vui."},
            {2, 0, "Khuyến mãi nạp thẻ", "Trong tuần này, nạp thẻ cào được tặng thêm 10% Xu."},
            {3, 0, "Bảo trì hệ thống", "Hệ thống bảo trì từ 2 giờ đến 4 giờ sáng thứ Ba."}};
    /** Rewards: id, type (1 scratch card), name, face value, telco, price in Xu, Xu to keep, description, image. */
    private static final Object[][] GIFTS = {
            {1, 1, "Thẻ Viettel 10.000đ", 10000L, "VIETTEL", 12000L, 20000L, "", ""},
            {2, 1, "Thẻ Mobifone 50.000đ", 50000L, "MOBIFONE", 60000L, 100000L, "", ""},
            {3, 2, "Áo thun JQK", 0L, "", 30000L, 50000L, "", ""},
            {4, 2, "Điện thoại", 0L, "", 3000000L, 5000000L, "", ""}};
    private static final Object[] SMS9029 = {(byte) 2, "10000", "JQK 10", (short) 9029, 10000L, "20000", "JQK 20", (short) 9029, 20000L};
    /**
     * Top-up flags: isCharging, the answer to CMD_GET_SMS_STRUCTURE (2 shows card, SMS and change-password;
     * 10 turns the lobby's top-up to in-app), and which exchange tabs show, sent at login (3 both).
     */
    public int charging = 2, hideXuChip = 3;

    public static class Mail {
        public final int id;
        public final String from, at, body;
        public boolean read;

        Mail(int id, String from, String at, String body, boolean read) {
            this.id = id;
            this.from = from;
            this.at = at;
            this.body = body;
            this.read = read;
        }
    }

    public static class Account {
        public String pass, nick, displayName = "", phone = "", email = "", linkAvatar = "";
        public long userID, money = 50000, chip = 500000;
        public int idAvata;
        public byte gender = 1;
        public final int[] wins = new int[9];
        public final List<Mail> mails = new ArrayList<Mail>();
    }

    /** One connection; its thread reads the requests and handles them under the server's lock. */
    public class Client implements Runnable {
        final Socket socket;
        final DataOutputStream out;
        public Account acc;
        Account pending;
        /** The game the client believes it is in, and its room (1 Free, 2 VIP). */
        public int gameID = -1, room = 1;
        public Table table;
        Table invitedTo;
        String invitedBy;

        Client(Socket socket) throws IOException {
            this.socket = socket;
            out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        }

        public void send(Message m) {
            try {
                m.write(out);
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException e) {
            }
        }

        @Override
        public void run() {
            try {
                DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                while (true) {
                    Message m = Message.read(in);
                    synchronized (GameServer.this) {
                        try {
                            handle(this, m);
                        } catch (IOException | RuntimeException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (IOException e) {
            } finally {
                synchronized (GameServer.this) {
                    drop(this);
                }
            }
        }
    }

    private final Map<String, Account> accounts = new HashMap<String, Account>();
    private final Map<String, Client> online = new HashMap<String, Client>();
    private final List<Client> clients = new ArrayList<Client>();
    final List<Table> tables = new ArrayList<Table>();
    private long nextUserID = 1001;
    private ServerSocket server;
    private Thread accepter;

    /** Every game gets, in each room, two tables of each stake. */
    public GameServer() {
        for (int g = 0; g <= 8; g++) {
            if (g == GameID.CHUONG) {
                continue;
            }
            int[] sizes = g == GameID.XITO || g == GameID.POKER ? new int[]{5, 9} : seats(g) == 5 ? new int[]{5, 3} : new int[]{4, 2};
            for (int room = 1; room <= 2; room++) {
                for (long bet : BETS) {
                    for (int size : sizes) {
                        addTable(g, room, bet, size, false);
                    }
                }
            }
        }
    }

    /** Xì tố, Liêng and Poker: money is brought to the table (GroupRutTien). */
    static boolean buyIn(int gameID) {
        return gameID == GameID.XITO || gameID == GameID.LIENG || gameID == GameID.POKER;
    }

    static int seats(int gameID) {
        return gameID == GameID.XITO || gameID == GameID.BACAY || gameID == GameID.LIENG || gameID == GameID.POKER ? 5 : 4;
    }

    /** Tables are numbered from 1 in each game and room. */
    private Table addTable(int gameID, int room, long bet, int size, boolean created) {
        int id = 1;
        for (Table t : tables) {
            if (t.gameID == gameID && t.room == room) {
                id++;
            }
        }
        Table t = new Table(this, id, gameID, room, bet, size, created);
        tables.add(t);
        return t;
    }

    public synchronized GameServer start(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        accepter = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        Client c = new Client(server.accept());
                        synchronized (GameServer.this) {
                            clients.add(c);
                        }
                        Thread t = new Thread(c, "standin-client");
                        t.setDaemon(true);
                        t.start();
                    }
                } catch (IOException e) {
                }
            }
        }, "standin-accept");
        accepter.setDaemon(true);
        accepter.start();
        return this;
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException e) {
        }
        synchronized (this) {
            for (Client c : clients) {
                c.close();
            }
        }
    }

    public static void main(String[] args) throws Exception {
        GameServer s = new GameServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 3999);
        System.out.println("Stand-in game server on 127.0.0.1:" + s.getPort());
        s.accepter.join();
    }

    public static Message msg(byte command, Object... args) {
        return Message.of(command, args);
    }

    private void drop(Client c) {
        clients.remove(c);
        try {
            leaveTable(c);
        } catch (IOException e) {
        }
        if (c.acc != null && online.get(c.acc.nick) == c) {
            online.remove(c.acc.nick);
        }
        c.close();
    }

    void leaveTable(Client c) throws IOException {
        Table t = c.table;
        if (t != null) {
            c.table = null;
            if (t.seatOf(c) != null) {
                t.leave(c);
            } else {
                t.viewers.remove(c);
            }
        }
    }

    /** Requests the client writes with SendData (args in order), or PAYCARD from GroupNapTien. */
    private void handle(Client c, Message m) throws IOException {
        DataInputStream r = m.reader();
        if (m.command == CMDClient.CMD_LOGIN) {
            login(c, r.readUTF(), r.readUTF(), r.readByte(), r.readUTF());
            return;
        }
        if (m.command == CMDClient.CMD_LOGIN_FIRST) {
            loginFirst(c, r.readUTF(), r.readUTF(), r.readByte(), r.readUTF(), r.readInt());
            return;
        }
        if (m.command == CMDClient.CMD_GET_PASS) { // the lost-password SMS: its text and number
            c.send(msg(m.command, "JQK LAYMK " + r.readUTF(), "8033"));
            return;
        }
        Account a = c.acc;
        if (a == null) {
            return;
        }
        Table t = c.table;
        switch (m.command) {
            case CMDClient.CMD_GET_SMS_STRUCTURE:
                c.send(msg(m.command, (byte) charging, "Nạp 10.000đ", "JQK NAP10", (short) 8633, "Nạp 15.000đ", "JQK NAP15", (short) 8733));
                break;
            case CMDClient.CMD_SMS_9029:
                c.send(msg(m.command, SMS9029));
                break;
            case CMDClient.CMD_TOP:
                top(c, r.readInt());
                break;
            case CMDClient.CMD_INFO_GIFT:
                // answered in the layout with the Xu to keep (InfoGift2)
                c.send(msg(CMDClient.CMD_INFO_GIFT2, rows(GIFTS.length, Arrays.asList(GIFTS))));
                break;
            case CMDClient.CMD_SEND_GIFT:
                redeem(c, r.readInt());
                break;
            case CMDClient.PAYCARD:
                c.send(msg(CMDClient.CMD_SERVER_MESSAGE, "Thẻ chưa được thanh toán, không nạp được Xu"));
                break;
            case CMDClient.CMD_UPDATE_AVATA:
                a.idAvata = r.readInt();
                profile(c);
                c.send(msg(m.command, (byte) 1, "Đổi ảnh đại diện thành công"));
                break;
            case CMDClient.CMD_CHANGE_NAME:
                a.displayName = r.readUTF();
                c.send(msg(m.command, (byte) 1, "Đổi tên thành công", a.displayName));
                break;
            case CMDClient.CMD_UPDATE_PROFILE:
                String email = r.readUTF();
                if (!email.isEmpty() && !email.contains("@")) {
                    c.send(msg(m.command, 0, "Email không hợp lệ"));
                    break;
                }
                a.email = email;
                a.phone = r.readUTF();
                profile(c);
                c.send(msg(m.command, 1, "Cập nhật thông tin thành công"));
                break;
            case CMDClient.CMD_READ_MESSAGE:
                // the answer lowers the client's unread count: only for a mail not read before
                Mail mail = mail(a, r.readInt());
                if (mail != null && !mail.read) {
                    mail.read = true;
                    c.send(new Message(m.command));
                }
                break;
            case CMDClient.CMD_DEL_MESSAGE:
                a.mails.remove(mail(a, r.readInt()));
                c.send(new Message(m.command));
                break;
            case CMDClient.CMD_XU_TO_NICK:
                xuToNick(c, r.readLong(), r.readLong());
                break;
            case CMDClient.CMD_XU_TO_CHIP:
                long xu = r.readLong();
                if (xu > 0 && xu <= a.money) {
                    a.money -= xu;
                    a.chip += xu * RATE;
                    c.send(msg(m.command, (byte) 1, xu, xu * RATE, "Đổi Xu sang Chip thành công"));
                } else {
                    c.send(msg(m.command, (byte) 0, "Không đủ Xu"));
                }
                break;
            case CMDClient.CMD_CHIP_TO_XU:
                long chip = r.readLong();
                if (chip >= RATE && chip <= a.chip) {
                    a.chip -= chip / RATE * RATE;
                    a.money += chip / RATE;
                    c.send(msg(m.command, (byte) 1, chip / RATE, chip / RATE * RATE, "Đổi Chip sang Xu thành công"));
                } else {
                    c.send(msg(m.command, (byte) 0, "Không đủ Chip"));
                }
                break;
            case CMDClient.CMD_JOIN_GAME:
                c.gameID = r.readByte();
                c.send(msg(m.command, (byte) c.gameID, (byte) 2, "Phòng Free", (byte) 1, 0L, 0L, (short) 0, (byte) 0,
                        "Phòng VIP", (byte) 2, 0L, 0L, (short) 0, (byte) 0, c.room == 2 ? 0 : 1));
                break;
            case CMDClient.CMD_JOIN_ROOM:
                r.readUTF();
                c.room = r.readInt() == 2 ? 2 : 1;
                c.send(msg(m.command, (byte) 1, ""));
                c.send(tableList(CMDClient.CMD_LIST_TABLE, c));
                break;
            case CMDClient.CMD_UPDATE_ROOM:
                c.send(tableList(m.command, c));
                break;
            case CMDClient.CMD_CREATE_TABLE:
                createTable(c, r.readInt(), r.readInt(), r.readLong(), r.readInt(), r.readInt(), r.readUTF());
                break;
            case CMDClient.CMD_CHOINGAY:
            case CMDClient.CMD_AUTOJOINTABLE:
                autoJoin(c, c.gameID >= 0 ? c.gameID : GameID.TLMN);
                break;
            case CMDClient.CMD_JOIN_TABLE_PLAY:
                r.readUTF();
                join(c, find(c, r.readInt()), r.readUTF(), r.readLong());
                break;
            case CMDClient.CMD_JOIN_TABLE:
                r.readUTF();
                Table to = find(c, r.readInt());
                String pass = r.readUTF();
                long buyIn = r.readLong();
                if (t != null && t.seatOf(c) == null) {
                    // a viewer takes a seat at the table it views
                    String err = t.free() < 0 ? "Bàn đã đủ người" : refuse(c, t, t.password);
                    if (err != null) {
                        c.send(msg(m.command, (byte) 0, err));
                    } else {
                        t.sit(c, buyIn, m.command);
                    }
                } else {
                    join(c, to, pass, buyIn);
                }
                break;
            case CMDClient.CMD_ANSWER_INVITE_FRIEND:
                answerInvite(c, r.readByte(), r.readShort(), r.readShort(), r.readLong());
                break;
            case CMDClient.CMD_INVITE_FRIEND:
                invite(c, r.readUTF());
                break;
            case CMDClient.CMD_LIST_INVITE:
                listInvite(c);
                break;
            case CMDClient.CMD_VIEW_INFO_FRIEND:
                viewInfo(c, r.readUTF());
                break;
            case CMDClient.CMD_EXIT_TABLE:
                if (t != null && t.seatOf(c) != null) {
                    leaveTable(c);
                }
                break;
            case CMDClient.CMD_EXIT_VIEW:
                if (t != null && t.seatOf(c) == null) {
                    leaveTable(c);
                    c.send(new Message(m.command));
                }
                break;
            default:
                if (t != null) {
                    t.onMessage(c, m);
                }
                break;
        }
    }

    /**
     * Type 0 registers a new name; an account without display name or phone gets failure id 2
     * (the client then shows GroupNhapSDT and sends CMD_LOGIN_FIRST); a wrong password gets id 0.
     * Type 1 also stores the phone; 2 is a guest by device id; 3 Facebook with FacebookStandIn's token.
     */
    private void login(Client c, String user, String pass, byte type, String phone) throws IOException {
        Account a;
        if (type == 2) {
            a = account("guest:" + user, "", "khach");
        } else if (type == 3) {
            if (!FacebookStandIn.isValid(user, pass)) {
                c.send(msg(CMDClient.CMD_LOGIN, (byte) 0, 0, "Đăng nhập Facebook không thành công"));
                return;
            }
            a = account("fb:" + user, pass, "fb");
        } else {
            a = account(user, pass, null);
            if (!a.pass.equals(pass)) {
                c.send(msg(CMDClient.CMD_LOGIN, (byte) 0, 0, "Sai tên đăng nhập hoặc mật khẩu"));
                return;
            }
            if (type == 1 && !phone.isEmpty()) {
                a.phone = phone;
                if (a.displayName.isEmpty()) {
                    a.displayName = a.nick;
                }
            }
            if (a.displayName.isEmpty() || a.phone.isEmpty()) {
                c.pending = a;
                c.send(msg(CMDClient.CMD_LOGIN, (byte) 0, 2, "Cần nhập số điện thoại"));
                return;
            }
        }
        loggedIn(c, a);
    }

    /** The first-login form; for a pending login it then logs in, as a login of type 1 would. */
    private void loginFirst(Client c, String phone, String name, byte gender, String unused, int idAvata) throws IOException {
        Account a = c.acc != null ? c.acc : c.pending;
        if (a == null) {
            c.send(msg(CMDClient.CMD_LOGIN_FIRST, (byte) -1));
            return;
        }
        a.phone = phone;
        a.displayName = name;
        a.gender = gender;
        a.idAvata = idAvata;
        c.send(msg(CMDClient.CMD_LOGIN_FIRST, (byte) 1, a.idAvata, a.displayName, a.gender, a.phone));
        if (c.acc == null) {
            loggedIn(c, a);
        }
    }

    /** The account of a login key, registered if new; prefix names guests and Facebook users. */
    private Account account(String key, String pass, String prefix) {
        Account a = accounts.get(key);
        if (a == null) {
            a = new Account();
            a.userID = nextUserID++;
            a.pass = pass;
            a.nick = prefix == null ? key : prefix + a.userID;
            if (prefix != null) {
                a.displayName = a.nick;
            }
            a.mails.add(new Mail(1, "Hệ thống", "01/05/2024 08:00", "Chào mừng bạn đến với JQK Pro! Bạn được tặng 50.000 Xu và 500.000 Chip.", false));
            a.mails.add(new Mail(2, "Hệ thống", "02/05/2024 09:30", "Nạp Xu trong mục Nạp Xu, đổi Xu lấy quà trong mục Đổi Thưởng.", true));
            accounts.put(key, a);
        }
        return a;
    }

    private void loggedIn(Client c, Account a) throws IOException {
        Client old = online.get(a.nick);
        if (old != null && old != c) {
            drop(old);
        }
        leaveTable(c);
        if (c.acc != null) {
            online.remove(c.acc.nick);
        }
        c.acc = a;
        c.pending = null;
        online.put(a.nick, c);
        profile(c);
        int unread = 0;
        List<Object[]> inbox = new ArrayList<Object[]>();
        for (Mail mail : a.mails) {
            unread += mail.read ? 0 : 1;
            inbox.add(new Object[]{mail.id, mail.from, mail.at, mail.body, (byte) (mail.read ? 1 : 0)});
        }
        c.send(msg(CMDClient.CMD_UNREAD_MESSAGE, unread));
        c.send(msg(CMDClient.CMD_GET_INBOX_MESSAGE, rows((byte) inbox.size(), inbox)));
        c.send(msg(CMDClient.CMD_LIST_EVENT, rows(EVENTS.length, Arrays.asList(EVENTS))));
        c.send(msg(CMDClient.CMD_POPUP_NOTIFY, rows(NOTICES.length, Arrays.asList(NOTICES))));
        // scratch-card rates are shown only (cards are refused); then SMS 10k/15k Xu, the two conversion rates
        Message rates = new Message(CMDClient.CMD_RATE_SCRATCH_CARD);
        int[] faces = {10000, 20000, 50000, 100000, 200000, 300000, 500000};
        rates.writer().writeInt(faces.length);
        for (int f : faces) {
            rates.writer().writeInt(f);
            rates.writer().writeInt(f);
        }
        for (int v : new int[]{8000, 12000, RATE, RATE}) {
            rates.writer().writeInt(v);
        }
        c.send(rates);
        c.send(msg(CMDClient.CMD_HIDE_NAPTIEN, (byte) hideXuChip));
        // the client asks for the 9029 list only with a telco code, which a desktop has not
        c.send(msg(CMDClient.CMD_SMS_9029, SMS9029));
        c.send(msg(CMDClient.CMD_LIST_PRODUCT, 3, "jqk.xu.100k", 22000, 100000, "jqk.xu.250k", 50000, 250000,
                "jqk.xu.600k", 109000, 600000));
        String levels = "100,1000,5000,10000";
        c.send(msg(CMDClient.CMD_LIST_BET_MONEY, 2, 0, Long.MAX_VALUE, levels, 1, Long.MAX_VALUE, levels));
        // items thrown at players (CMD_BUY_ITEM): id, name, price
        c.send(msg(CMDClient.CMD_LIST_ITEM, 2, 1, "Cà chua", 100, 2, "Trứng", 200));
        // forum link, the change-password SMS (syntax, number), rewards shown
        c.send(msg(CMDClient.CMD_LOGIN, (byte) 1, "", "JQK MK", "8033", (byte) 1));
    }

    private void profile(Client c) {
        Account a = c.acc;
        c.send(msg(CMDClient.CMD_PROFILE, a.nick, a.userID, a.money, a.chip, a.nick, a.displayName, a.linkAvatar,
                a.idAvata, 0L, 0L, 0L, 0L, results(a, true), results(a, false), 0L, 0L, 0, a.email + "*" + a.phone, a.gender));
    }

    /** Wins (or losses, not counted: 0) per game as the profile dialog reads them: "gameId-count,...". */
    private static String results(Account a, boolean wins) {
        StringBuilder s = new StringBuilder();
        for (int g = 0; g < a.wins.length; g++) {
            if (g != GameID.CHUONG) {
                s.append(s.length() > 0 ? "," : "").append(g).append('-').append(wins ? a.wins[g] : 0);
            }
        }
        return s.toString();
    }

    /** Another user's profile, in the order of CMD_VIEW_INFO_FRIEND; an unknown nick gets no answer. */
    private void viewInfo(Client c, String nick) {
        for (Account a : accounts.values()) {
            if (a.nick.equals(nick)) {
                c.send(msg(CMDClient.CMD_VIEW_INFO_FRIEND, a.nick, a.userID, a.money, a.chip, a.nick, a.displayName,
                        0L, 0L, 0L, 0L, results(a, true), results(a, false), 0L, 0L, 0, "", a.linkAvatar, a.idAvata, a.gender));
            }
        }
    }

    private void top(Client c, int gameID) throws IOException {
        final int g = gameID >= 0 && gameID < 9 ? gameID : 0;
        List<Account> list = new ArrayList<Account>(accounts.values());
        Collections.sort(list, new Comparator<Account>() {
            @Override
            public int compare(Account x, Account y) {
                return y.wins[g] - x.wins[g];
            }
        });
        list = list.subList(0, Math.min(10, list.size()));
        Message m = msg(CMDClient.CMD_TOP, (byte) gameID, (byte) list.size());
        for (Account a : list) {
            m.writer().writeUTF(a.displayName);
            m.writer().writeUTF(a.linkAvatar);
            m.writer().writeInt(a.idAvata);
            m.writer().writeInt(a.wins[g]);
        }
        c.send(m);
    }

    private void xuToNick(Client c, long userID, long xu) {
        Account to = null;
        for (Account a : accounts.values()) {
            if (a.userID == userID) {
                to = a;
            }
        }
        if (to == null || to == c.acc || xu <= 0 || xu > c.acc.money) {
            c.send(msg(CMDClient.CMD_XU_TO_NICK, (byte) 0, "Chuyển Xu không thành công"));
            return;
        }
        c.acc.money -= xu;
        to.money += xu;
        c.send(msg(CMDClient.CMD_XU_TO_NICK, (byte) 1, xu, "Đã chuyển " + xu + " Xu cho " + to.nick));
        Client o = online.get(to.nick);
        if (o != null) {
            o.send(msg(CMDClient.CMD_UPDATE_MONEY, c.acc.nick + " chuyển cho bạn " + xu + " Xu", 0, to.money));
        }
    }

    /** A reward for its price in Xu, when the Xu to keep remain after it. */
    private void redeem(Client c, int id) {
        for (Object[] g : GIFTS) {
            long price = (Long) g[5], need = price + (Long) g[6];
            if ((Integer) g[0] == id && c.acc.money < need) {
                c.send(msg(CMDClient.CMD_SERVER_MESSAGE, "Bạn cần phải có ít nhất "
                        + String.format(Locale.GERMANY, "%,d", need) + " Xu để đổi lấy phần quà này"));
            } else if ((Integer) g[0] == id) {
                c.acc.money -= price;
                c.send(msg(CMDClient.CMD_UPDATE_MONEY, "", 0, c.acc.money));
                c.send(msg(CMDClient.CMD_SERVER_MESSAGE, "Đổi thưởng thành công: " + g[2]));
            }
        }
    }

    private static Mail mail(Account a, int id) {
        for (Mail mail : a.mails) {
            if (mail.id == id) {
                return mail;
            }
        }
        return null;
    }

    /** A list as the client reads it: the count, then the fields of each row. */
    private static Object[] rows(Object count, List<Object[]> rows) {
        List<Object> args = new ArrayList<Object>(Collections.singletonList(count));
        for (Object[] row : rows) {
            args.addAll(Arrays.asList(row));
        }
        return args.toArray();
    }

    /** The tables of the client's game and room: the standard ones, then those players made. */
    private Message tableList(byte command, Client c) throws IOException {
        List<Table> standard = new ArrayList<Table>(), made = new ArrayList<Table>();
        for (Table t : tables) {
            if (t.gameID == c.gameID && t.room == c.room) {
                (t.created ? made : standard).add(t);
            }
        }
        Message m = new Message(command);
        m.writer().writeShort(standard.size());
        for (Table t : standard) {
            t.writeRecord(m.writer());
        }
        m.writer().writeShort(made.size());
        for (Table t : made) {
            t.writeRecord(m.writer());
        }
        return m;
    }

    private void createTable(Client c, int gameID, int room, long bet, int maxPlayer, int unused, String pass) throws IOException {
        room = room == 2 ? 2 : 1;
        boolean ok = gameID >= 0 && gameID <= 8 && gameID != GameID.CHUONG && bet > 0 && maxPlayer >= 2
                && maxPlayer <= seats(gameID) && (room == 2 ? c.acc.money : c.acc.chip) >= bet * 10;
        if (ok) {
            addTable(gameID, room, bet, maxPlayer, true).password = pass;
        }
        c.send(msg(CMDClient.CMD_CREATE_TABLE, (byte) (ok ? 1 : 0)));
        if (ok && gameID == c.gameID && room == c.room) {
            c.send(tableList(CMDClient.CMD_UPDATE_ROOM, c));
        }
    }

    private Table table(int gameID, int room, int id) {
        for (Table t : tables) {
            if (t.gameID == gameID && t.room == room && t.id == id) {
                return t;
            }
        }
        return null;
    }

    /** A table by number: the one the client was invited to, else one of its game and room. */
    private Table find(Client c, int id) {
        return c.invitedTo != null && c.invitedTo.id == id ? c.invitedTo : table(c.gameID, c.room, id);
    }

    private String refuse(Client c, Table t, String pass) {
        if (!t.password.isEmpty() && !t.password.equals(pass) && c.invitedTo != t) {
            return "Bàn đã khóa";
        }
        return t.balance(c.acc) < t.needMoney() ? "Bạn không đủ tiền để vào bàn này" : null;
    }

    /** Joins as a player, or as a viewer when the table is full or playing. */
    private void join(Client c, Table t, String pass, long buyIn) throws IOException {
        String err = t == null ? "Bàn không tồn tại" : t == c.table ? "Bạn đang ở bàn này" : refuse(c, t, pass);
        if (err != null) {
            c.send(msg(CMDClient.CMD_JOIN_TABLE_PLAY, (byte) 0, err));
            return;
        }
        leaveTable(c);
        c.invitedTo = null;
        if (c.gameID != t.gameID) {
            c.gameID = t.gameID;
            c.send(msg(CMDClient.CMD_ID_GAME, (byte) t.gameID));
        }
        c.room = t.room;
        c.table = t;
        if (t.playing || t.free() < 0) {
            t.viewers.add(c);
            c.send(t.joinMessage(CMDClient.CMD_VIEW));
            c.send(msg(CMDClient.CMD_CHANGE_BETMONEY, t.bet, ""));
        } else {
            t.sit(c, buyIn, CMDClient.CMD_JOIN_TABLE_PLAY);
        }
    }

    /** Quick join: the fullest open table the client can pay for, then the lowest stake. */
    private void autoJoin(Client c, int gameID) throws IOException {
        Table best = null;
        for (Table t : tables) {
            int n = t.seated().size();
            if (t.gameID == gameID && t.room == c.room && t.maxUser < 9 && t.password.isEmpty() && !t.playing
                    && n < t.maxUser && t.balance(c.acc) >= t.needMoney() && t != c.table
                    && (best == null || n > best.seated().size() || n == best.seated().size() && t.bet < best.bet)) {
                best = t;
            }
        }
        if (best == null) {
            c.send(msg(CMDClient.CMD_JOIN_TABLE_PLAY, (byte) 0, "Không tìm thấy bàn phù hợp"));
        } else {
            join(c, best, "", -1);
        }
    }

    private void invite(Client c, String nick) {
        Table t = c.table;
        Client o = online.get(nick);
        if (t == null || t.seatOf(c) == null || o == null || o == c || o.table != null) {
            c.send(msg(CMDClient.CMD_INVITE_FRIEND, (byte) 0, nick));
            return;
        }
        o.invitedTo = t;
        o.invitedBy = c.acc.nick;
        o.send(msg(CMDClient.CMD_INVITE_FRIEND, (byte) 1, c.acc.nick, c.acc.displayName, (byte) t.gameID,
                (short) t.room, (short) t.id, t.bet, t.needMoney(), buyIn(t.gameID) ? t.maxMoney() : -1L));
    }

    /** Online players at no table who can pay for the inviter's table. */
    private void listInvite(Client c) throws IOException {
        Table t = c.table;
        List<Account> free = new ArrayList<Account>();
        for (Client o : online.values()) {
            if (t != null && o != c && o.table == null && t.balance(o.acc) >= t.needMoney()) {
                free.add(o.acc);
            }
        }
        Message m = new Message(CMDClient.CMD_LIST_INVITE);
        m.writer().writeShort(free.size());
        for (Account a : free) {
            m.writer().writeUTF(a.nick);
            m.writer().writeUTF(a.displayName);
            m.writer().writeLong(t.balance(a));
        }
        c.send(m);
    }

    /** Sent on accepting; with a buy-in amount it joins, with -1 a CMD_JOIN_TABLE_PLAY follows. */
    private void answerInvite(Client c, byte gameID, short room, short id, long money) throws IOException {
        Table t = c.invitedTo;
        if (t == null || t.id != id || t.gameID != gameID) {
            return; // no such invitation
        }
        Client inviter = c.invitedBy == null ? null : online.get(c.invitedBy);
        if (inviter != null) {
            inviter.send(msg(CMDClient.CMD_RESPONSE_INVITE, (byte) 1, c.acc.nick));
        }
        if (money != -1) {
            join(c, t, t.password, money);
        }
    }
}
