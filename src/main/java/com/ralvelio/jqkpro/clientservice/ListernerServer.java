/*
 * Turns decoded server messages into changes to client state and screens, as the IChatListener
 * callback set. Each callback updates the shared BaseInfo singleton, the lists held by MainGame,
 * or the MainScreen dialogs and current casino stage. initConnect registers ProcessHandler with
 * the network layer and makes this object the listener of ProcessHandler and the three per-game
 * handlers. onGameID later decides which of those handlers becomes ProcessHandler's second
 * handler. Most callbacks read fields from message.reader() in a fixed order that must match the
 * server's layout, so a moved or skipped read shifts every later field. Table lists are filtered
 * to occupied tables plus a few empty ones per bet level, then sorted by the user's chosen key.
 */
package com.ralvelio.jqkpro.clientservice;

import com.badlogic.gdx.Gdx;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.base.IChatListener;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.dialog.GroupNapTien;
import com.ralvelio.jqkpro.items.ItemInfo;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.network.NetworkUtil;
import com.ralvelio.jqkpro.object.AlertMess;
import com.ralvelio.jqkpro.object.BetMoney;
import com.ralvelio.jqkpro.object.EventInfo;
import com.ralvelio.jqkpro.object.GiftInfo;
import com.ralvelio.jqkpro.object.InProfile;
import com.ralvelio.jqkpro.object.InfoWinTo;
import com.ralvelio.jqkpro.object.ListBetMoney;
import com.ralvelio.jqkpro.object.MainInfo;
import com.ralvelio.jqkpro.object.MessInfo;
import com.ralvelio.jqkpro.object.NhiemVu;
import com.ralvelio.jqkpro.object.Notify;
import com.ralvelio.jqkpro.object.PlayerInfo;
import com.ralvelio.jqkpro.object.ProductID;
import com.ralvelio.jqkpro.object.RoomInfo;
import com.ralvelio.jqkpro.object.SMS9029;
import com.ralvelio.jqkpro.object.TableItem;
import com.ralvelio.jqkpro.object.TopGame;
import com.ralvelio.jqkpro.object.TyGia;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.InfoPlayer;
import com.ralvelio.jqkpro.stagegame.base.HasMasterStage;
import com.ralvelio.jqkpro.statics.GameID;
import com.ralvelio.jqkpro.statics.Res;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

/**
 * Owns no connection of its own. It keeps only a MainGame reference and the comparators below, and
 * works through singletons such as BaseInfo, ListBetMoney, NetworkUtil and SendData.
 */
public class ListernerServer implements IChatListener {
    /**
     * Orders tables by bet amount, lowest first, by returning the long difference cast to int. For
     * example, money 100 against money 300 gives -200, so the 100 table sorts first. It is used
     * before the empty-table filter and for sort mode 2 when sort_giam_dan_muccuoc is false.
     */
    Comparator<TableItem> sort_tang_dan_muccuoc = new Comparator<TableItem>() {

        @Override
        public int compare(TableItem lhs, TableItem rhs) {
            return (int) (lhs.money - rhs.money);
        }
    };
    /**
     * Mirror of the ascending bet comparator: rhs minus lhs puts the largest bet first. It is
     * picked in sort mode 2 when BaseInfo.sort_giam_dan_muccuoc is true.
     */
    Comparator<TableItem> sort_giam_dan_muccuoc = new Comparator<TableItem>() {

        @Override
        public int compare(TableItem lhs, TableItem rhs) {
            return (int) (rhs.money - lhs.money);
        }
    };
    /**
     * Orders tables by id ascending, the int difference of the two short ids. It is used in sort
     * mode 1 when sort_giam_dan_bancuoc is false.
     */
    Comparator<TableItem> sort_tang_dan_bancuoc = new Comparator<TableItem>() {

        @Override
        public int compare(TableItem lhs, TableItem rhs) {
            return lhs.id - rhs.id;
        }
    };
    /**
     * Orders tables by id descending. It is used in sort mode 1 when
     * BaseInfo.sort_giam_dan_bancuoc is true.
     */
    Comparator<TableItem> sort_giam_dan_bancuoc = new Comparator<TableItem>() {

        @Override
        public int compare(TableItem lhs, TableItem rhs) {
            return rhs.id - lhs.id;
        }
    };
    /**
     * Orders tables by seated player count, fewest first. It is used in sort mode 3 when
     * sort_giam_dan_nguoichoi is false.
     */
    Comparator<TableItem> sort_tang_dan_songuoi = new Comparator<TableItem>() {

        @Override
        public int compare(TableItem lhs, TableItem rhs) {
            return lhs.nUser - rhs.nUser;
        }
    };
    /**
     * Orders tables by seated player count, most first. It is used in sort mode 3 when
     * BaseInfo.sort_giam_dan_nguoichoi is true.
     */
    Comparator<TableItem> sort_giam_dan_songuoi = new Comparator<TableItem>() {

        @Override
        public int compare(TableItem lhs, TableItem rhs) {
            return rhs.nUser - lhs.nUser;
        }
    };
    /**
     * Orders bet bands by maxMoney ascending. onListBetMoney uses it on both the VIP list and the
     * free list after they are filled.
     */
    Comparator<BetMoney> sort_bet = new Comparator<BetMoney>() {

        @Override
        public int compare(BetMoney lhs, BetMoney rhs) {
            return (int) (lhs.maxMoney - rhs.maxMoney);
        }
    };
    /**
     * Orders SMS9029 entries by money ascending, so the dialog built in onSMS9029 lists the
     * cheapest option first.
     */
    Comparator<SMS9029> sort_sms9029 = new Comparator<SMS9029>() {

        @Override
        public int compare(SMS9029 lhs, SMS9029 rhs) {
            return (int) (lhs.money - rhs.money);
        }
    };
    /**
     * Set once in the constructor. Almost every callback reaches the screens, the table and item
     * lists and the update fields through it.
     */
    MainGame mainGame;

    /**
     * Registers ProcessHandler as the network message handler, then points ProcessHandler,
     * PHandler, TLMNHandler and XiToHandler at this listener. Whichever handler onGameID later
     * installs as the second handler therefore reports back to this same object. Callbacks can
     * only arrive after this runs, because the constructor does not register anything.
     */
    public void initConnect() {
        NetworkUtil.GI().registerHandler(ProcessHandler.getInstance());
        ProcessHandler.setListenner(this);
        PHandler.setListenner(this);
        TLMNHandler.setListenner(this);
        XiToHandler.setListenner(this);
    }

    /**
     * Only stores the game reference. The connection wiring happens separately in initConnect.
     */
    public ListernerServer(MainGame mainGame) {
        this.mainGame = mainGame;
    }

    /**
     * Guards a length read from the wire before it sizes an array. A size is accepted only if it
     * is between zero and the number of bytes still available in the reader. For example, a
     * declared size of 52 with 30 bytes left throws IOException("Invalid size: 52"). A size of 0
     * passes and yields an empty array. Callers let the exception reach their own IOException
     * catch, which prints it and skips the rest of that handler.
     */
    private static int checkedSize(int size, Message message) throws IOException {
        if (size < 0 || size > message.reader().available()) {
            throw new IOException("Invalid size: " + size);
        }
        return size;
    }


    @Override
    public void onDisConnect() {
        mainGame.mainScreen.dialogWaitting.onHide();
        mainGame.mainScreen.dialogThongBao.onShow("Mất kết nối!", false,
                new ChildScrListener() {

                    @Override
                    public void onChildScrDismiss() {
                        // Dialogs are disabled before the stage switch, so none stays open over
                        // the login screen. The network is closed last, after the UI is already
                        // back at LOGIN.
                        mainGame.mainScreen.disableAllDialog();
                        BaseInfo.gI().media_countdown.stop();
                        mainGame.mainScreen.setStage(MainScreen.StateGame.LOGIN);
                        NetworkUtil.GI().close();
                    }
                });
    }

    @Override
    public void onConnectionFail() {
    }

    @Override
    public void onLoginSuccess(Message msg) {
        mainGame.ui.set_num_notification();
        BaseInfo.gI().typeTable = 1;
        BaseInfo.gI().isNhanLoiMoiChoi = true;
        BaseInfo.gI().sort_giam_dan_muccuoc = false;
        BaseInfo.gI().type_sort = 2;
        BaseInfo.gI().sort_giam_dan_bancuoc = false;
        // Reads the forum link, the change-password SMS syntax and number, and the isDoiThuong
        // flag, in that order. Any failure silently stops the reads there; later fields keep their
        // previous values and login handling continues.
        try {
            Res.linkForum = msg.reader().readUTF();
            BaseInfo.gI().SMS_CHANGE_PASS_SYNTAX = msg.reader().readUTF();
            BaseInfo.gI().SMS_CHANGE_PASS_NUMBER = msg.reader().readUTF();
            BaseInfo.gI().isDoiThuong = msg.reader().readByte();
        } catch (Exception e) {
        }
        // Sends follow-up requests only after the login fields are stored: SMS syntax, the TLMN
        // top list, and the SMS9029 list. The last is sent only when TELCO_CODE is nonzero.
        SendData.onSendSmsSyntax();
        SendData.onGetTopGame(GameID.TLMN);
        if (BaseInfo.gI().TELCO_CODE != 0) {
            SendData.onSendSms9029(BaseInfo.gI().TELCO_CODE);
        }
        // Hides the waiting dialog, calls infoStage.moibanbe and moves to the INFO stage before
        // any confirm dialogs open, so those dialogs appear over INFO.
        mainGame.mainScreen.dialogWaitting.onHide();
        mainGame.mainScreen.infoStage.moibanbe();
        mainGame.mainScreen.setStage(MainScreen.StateGame.INFO);
        // updateType is filled by onUpdateVersion, and -1 means no update is pending. The first
        // listener closes the network, opens linkUpdate and exits the app. The second listener
        // acts only when updateType is 1: it closes the connection and returns to LOGIN. Any other
        // value just dismisses the dialog and stays logged in.
        if (mainGame.updateType != -1) {
            mainGame.mainScreen.dialogConfirm.onShow(mainGame.mess, "",
                    new ChildScrListener() {

                        @Override
                        public void onChildScrDismiss() {
                            NetworkUtil.GI().close();
                            Gdx.net.openURI(mainGame.linkUpdate);
                            Gdx.app.exit();
                            mainGame.updateType = -1;
                        }
                    }, new ChildScrListener() {
                        @Override
                        public void onChildScrDismiss() {
                            if (mainGame.updateType == 1) {
                                NetworkUtil.GI().close();
                                mainGame.mainScreen
                                        .setStage(MainScreen.StateGame.LOGIN);
                            }
                        }
                    });
        }
        // soTinNhan is set by onUnReadMessage and lowered by onReadMessage. The prompt appears
        // only when the count is above zero.
        if (BaseInfo.gI().soTinNhan > 0) {

            mainGame.mainScreen.dialogConfirm.onShow("Bạn có "
                            + BaseInfo.gI().soTinNhan
                            + " tin nhắn chưa đọc. Bạn có muốn đọc bây giờ không?", "",
                    new ChildScrListener() {

                        @Override
                        public void onChildScrDismiss() {
                            // The inbox opens only when Res.onClickOk is true at dismissal. It
                            // shows BaseInfo.allMess, the list that onInboxMessage replaces
                            // wholesale.
                            if (Res.onClickOk) {
                                mainGame.mainScreen.dialogHomThu.onShow(
                                        BaseInfo.gI().allMess, null);
                            }
                        }
                    });
        }

    }

    @Override
    public void onLoginFail(int id, String info) {
        switch (id) {
            case 0:
                mainGame.mainScreen.dialogWaitting.onHide();
                mainGame.mainScreen.dialogConfirm.onShow(
                        "Tài khoản hoặc mật khẩu không đúng. Bạn có muốn lấy lại mật khẩu không?",
                        "", new ChildScrListener() {
                            @Override
                            public void onChildScrDismiss() {
                                if (Res.onClickOk)
                                    mainGame.mainScreen.dialogForgetPass
                                            .onShow();
                            }
                        });
                break;

            case 2:
                mainGame.mainScreen.dialogWaitting.onHide();
                mainGame.mainScreen.dialogNhapSDT.onShow();
                break;

            default:
                break;
        }
    }

    @Override
    public void onListRoom(Message message) {
        try {
            // A negative count from the signed byte skips the loop. The following readInt then
            // starts at the first byte after the count.
            int len = message.reader().readByte();
            for (int i = 0; i < len; i++) {
                RoomInfo r = new RoomInfo();
                r.setName(message.reader().readUTF());
                r.setId(message.reader().readByte());
                r.setMoney(message.reader().readLong());
                r.setNeedMoney(message.reader().readLong());
                r.setnUser(message.reader().readShort());
                r.setLevel(message.reader().readByte());
            }
            BaseInfo.gI().typetableLogin = message.reader().readInt();
            // VIP players join ROOMVIP and all others ROOMFREE.
            if (InfoPlayer.isVip)
                SendData.onJoinRoom(BaseInfo.gI().mainInfo.nick, Res.ROOMVIP);
            else {
                SendData.onJoinRoom(BaseInfo.gI().mainInfo.nick, Res.ROOMFREE);
            }

        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onListTable(int totalTB, Message message) {
        // listTable is emptied before reading, so a message with zero tables produces an empty
        // list.
        mainGame.listTable.clear();
        ArrayList<TableItem> temp = new ArrayList<>();
        for (int i = 0; i < totalTB; i++) {
            try {
                TableItem ctb = new TableItem();
                ctb.id = message.reader().readShort();
                ctb.status = message.reader().readByte();
                ctb.nUser = message.reader().readByte();
                ctb.lock = message.reader().readByte();
                ctb.money = message.reader().readLong();
                ctb.needMoney = message.reader().readLong();
                ctb.maxMoney = message.reader().readLong();
                ctb.maxUser = message.reader().readByte();
                ctb.typeTable = message.reader().readInt();
                ctb.choinhanh = message.reader().readInt();
                mainGame.listTable.add(ctb);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        // The extra-table block has its own try, so a failure here keeps the extras read so far
        // and still runs the filter on the main list.
        try {
            int totalTBC = message.reader().readUnsignedShort();
            for (int i = 0; i < totalTBC; i++) {
                TableItem ctb = new TableItem();
                ctb.id = message.reader().readShort();
                ctb.status = message.reader().readByte();
                ctb.nUser = message.reader().readByte();
                ctb.lock = message.reader().readByte();
                ctb.money = message.reader().readLong();
                ctb.needMoney = message.reader().readLong();
                ctb.maxMoney = message.reader().readLong();
                ctb.maxUser = message.reader().readByte();
                ctb.typeTable = message.reader().readInt();
                ctb.choinhanh = message.reader().readInt();
                temp.add(ctb);
            }

        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // Sorting by bet first puts equal bets next to each other. The muccuoc loop below depends
        // on that order, because it resets its empty-table counters only when the bet changes from
        // one entry to the next.
        Collections.sort(mainGame.listTable, sort_tang_dan_muccuoc);
        // dem5 counts empty tables with fewer than 9 seats and dem9 counts empty 9-seat tables at
        // the current bet level; both reset when the amount changes. MAX is 2 for PHOM, TLMN, XITO,
        // MAUBINH and SAM, otherwise 1. Example with MAX 2: bet 100 with three empty 4-seat tables
        // and one empty 9-seat table, then bet 200 with one empty 4-seat table, keeps 4 of the 5.
        int dem5 = 0, dem9 = 0, MAX = 1;
        // MAX caps the empty tables kept per bet level and table size: two for the five listed
        // games, one for all other games.
        if (mainGame.gameID == GameID.TLMN
                || mainGame.gameID == GameID.PHOM
                || mainGame.gameID == GameID.XITO
                || mainGame.gameID == GameID.MAUBINH
                || mainGame.gameID == GameID.SAM) {
            MAX = 2;
        }

        // Keep every occupied table and at most MAX empty tables per bet level and table size
        long muccuoc = mainGame.listTable.isEmpty() ? 0 : mainGame.listTable.get(0).money;
        // Trace with MAX 2 and bet 100: empty 4-seat tables A, B and C. A and B pass the first
        // else-if, with dem5 at 1 and 2. For C, ++dem5 reaches 3, the 9-seat test fails, and the
        // else branch sees the same bet and drops it. An empty table with more than 9 seats never
        // satisfies either size test, so it is kept only if the else branch is not reached with a
        // new bet.
        for (int i = 0; i < mainGame.listTable.size(); i++) {
            try {

                // Occupied tables are always kept. When an occupied table starts a new bet level,
                // both counters reset, so empty tables at that level still get their full quota.
                if (mainGame.listTable.get(i).nUser != 0) {

                    temp.add(mainGame.listTable.get(i));
                    if (mainGame.listTable.get(i).money != muccuoc) {
                        dem5 = 0;
                        dem9 = 0;
                    }

                    muccuoc = mainGame.listTable.get(i).money;
                } else if (mainGame.listTable.get(i).money == muccuoc
                        && mainGame.listTable.get(i).maxUser < 9
                        && ++dem5 <= MAX) {

                    temp.add(mainGame.listTable.get(i));
                    muccuoc = mainGame.listTable.get(i).money;
                } else if (mainGame.listTable.get(i).money == muccuoc
                        && mainGame.listTable.get(i).maxUser == 9
                        && ++dem9 <= MAX) {

                    temp.add(mainGame.listTable.get(i));
                    muccuoc = mainGame.listTable.get(i).money;
                } else {
                    // Reached either when the quota for this size is used up at the current bet,
                    // or when this table starts a new bet. For a new bet, the counters reset and
                    // this table counts as the first of its size, then it is kept via continue. If
                    // neither size test passes, only muccuoc moves to the new bet.
                    if (mainGame.listTable.get(i).money != muccuoc) {
                        dem5 = 0;
                        dem9 = 0;
                        if (mainGame.listTable.get(i).maxUser < 9
                                && ++dem5 <= MAX) {
                            temp.add(mainGame.listTable.get(i));
                            muccuoc = mainGame.listTable.get(i).money;
                            continue;
                        }
                        if (mainGame.listTable.get(i).maxUser == 9
                                && ++dem9 <= MAX) {
                            temp.add(mainGame.listTable.get(i));
                            muccuoc = mainGame.listTable.get(i).money;
                            continue;
                        }
                    }

                    muccuoc = mainGame.listTable.get(i).money;
                }
            } catch (Exception e) {
            }
        }
        // The room type follows the first kept table: typeTable 1 gives 1, any other value gives
        // 0. If extra tables were read, temp starts with them, so the first extra table decides.
        // An empty result leaves BaseInfo.typeTable unchanged.
        if (temp.size() > 0) {
            if (temp.get(0).typeTable == 1) {
                BaseInfo.gI().typeTable = 1;
            } else {
                BaseInfo.gI().typeTable = 0;
            }
        }
        // listTable is replaced with the filtered list, so every later reader sees only the kept
        // tables.
        mainGame.listTable.clear();
        mainGame.listTable.addAll(temp);
        // Sorts by the mode the user last chose: 1 by table id, 2 by bet, 3 by player count, each
        // in the direction its BaseInfo flag selects. Any other mode keeps filter order: extra
        // tables first, then the kept tables in ascending bet.
        switch (BaseInfo.gI().type_sort) {
            case 1:
                if (BaseInfo.gI().sort_giam_dan_bancuoc) {
                    Collections.sort(mainGame.listTable, sort_giam_dan_bancuoc);
                } else {
                    Collections.sort(mainGame.listTable, sort_tang_dan_bancuoc);
                }
                break;
            case 2:
                if (BaseInfo.gI().sort_giam_dan_muccuoc) {
                    Collections
                            .sort(mainGame.listTable, sort_giam_dan_muccuoc);
                } else {
                    Collections.sort(mainGame.listTable, sort_tang_dan_muccuoc);
                }
                break;
            case 3:
                if (BaseInfo.gI().sort_giam_dan_nguoichoi) {
                    Collections.sort(mainGame.listTable, sort_giam_dan_songuoi);
                } else {
                    Collections.sort(mainGame.listTable, sort_tang_dan_songuoi);
                }
                break;

            default:
                break;
        }

        // The waiting dialog is hidden on the calling thread. The stage switch and the rebuild of
        // the room scroll pane are posted to the libGDX render thread, because scene changes run
        // there.
        mainGame.mainScreen.dialogWaitting.onHide();
        Gdx.app.postRunnable(new Runnable() {

            @Override
            public void run() {
                mainGame.mainScreen.setStage(MainScreen.StateGame.ROOM);
                mainGame.mainScreen.room
                        .createScollPane(mainGame.listTable);
            }
        });
    }

    @Override
    public void onJoinGame(Message message) {
        BaseInfo.gI().sort_giam_dan_muccuoc = false;
        BaseInfo.gI().type_sort = 2;
        BaseInfo.gI().sort_giam_dan_bancuoc = false;
        onGameID(message);
        onListRoom(message);
    }

    @Override
    public void onUpdateOneTable(String master, int totalUser, String tbid) {

    }

    @Override
    public void onUserJoinTable(int tbid, String nickMaster, String dis,
                                String link_avatar, int idAvata, byte posServer, long money,
                                long folowmoney) {
        PlayerInfo pl = new PlayerInfo();
        pl.nick = nickMaster;
        pl.displayname = dis;
        pl.link_avatar = link_avatar;
        pl.idAvata = idAvata;
        pl.money = money;
        pl.posServer = posServer;
        pl.pos = posServer;
        pl.folowMoney = folowmoney;
        BaseInfo.gI().startVaobanAudio();
        if (!BaseInfo.gI().isView)
            mainGame.mainScreen.curentCasino.setPlayerInfo(pl,
                    mainGame.mainScreen.curentCasino.players[0].serverPos);
        else {
            mainGame.mainScreen.curentCasino.setPlayerInfoView(pl, pl.posServer);
        }

    }

    @Override
    public void onUserExitTable(int idTb, final String master, final String nick) {

        if (nick.equals(BaseInfo.gI().mainInfo.nick)) {

            mainGame.mainScreen.curentCasino.isExit = true;
            mainGame.mainScreen.curentCasino.resetData();
            mainGame.mainScreen.dialogWaitting.onHide();
            mainGame.mainScreen.setStage(mainGame.mainScreen.backState);
            if (mainGame.mainScreen.chat.isShow) {
                mainGame.mainScreen.chat.onHide();
            }

        } else {
            try {

                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        mainGame.mainScreen.curentCasino.removePlayer(nick);
                        mainGame.mainScreen.curentCasino.masterID = master;
                        mainGame.mainScreen.curentCasino.setMaster(master);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onUserExitRoom(int in_out, String nickMaster) {
    }

    @Override
    public void onJoinRoomSuccess(String info) {


    }

    @Override
    public void onJoinRoomFail(String info) {
        mainGame.mainScreen.dialogWaitting.onHide();
    }

    @Override
    public void onJoinTableSuccess(Message message) {
        mainGame.mainScreen.disableAllDialog2();
        mainGame.mainScreen.curentCasino.onJoinTableSuccess(message);
        mainGame.mainScreen.dialogWaitting.onHide();

    }

    @Override
    public void onJoinTableFail(String info) {
        mainGame.mainScreen.dialogWaitting.onHide();
        mainGame.mainScreen.dialogConfirm.onShow(info
                        + ". Bạn có muốn nạp thêm tiền không?", "",
                new ChildScrListener() {

                    @Override
                    public void onChildScrDismiss() {
                        SendData.onOutView();
                    }
                });

    }

    @Override
    public void onGetCard(int card) {

    }

    @Override
    public void onEatCard(int card) {

    }

    @Override
    public void onAvatarMe(String link_avatar, int idAvata) {

    }

    @Override
    public void onBuyAvatarFail(String info) {

    }

    @Override
    public void onBuyAvatarSuccess(int idAvatar) {

    }

    @Override
    public void onListAvatar(Message message) {

    }

    @Override
    public void onProfile(Message msg) {
        try {
            BaseInfo.gI().mainInfo.nick = msg.reader().readUTF();
            BaseInfo.gI().mainInfo.userID = msg.reader().readLong();
            BaseInfo.gI().mainInfo.money = msg.reader().readLong();
            BaseInfo.gI().mainInfo.chip = msg.reader().readLong();
            BaseInfo.gI().mainInfo.name = msg.reader().readUTF();
            BaseInfo.gI().mainInfo.displayname = msg.reader().readUTF();
            BaseInfo.gI().mainInfo.link_Avatar = msg.reader().readUTF();
            BaseInfo.gI().mainInfo.idAvata = msg.reader().readInt();
            System.out.println(BaseInfo.gI().mainInfo.link_Avatar);
            System.out.println(BaseInfo.gI().mainInfo.idAvata);
            BaseInfo.gI().mainInfo.exp = msg.reader().readLong();
            BaseInfo.gI().mainInfo.score_vip = msg.reader().readLong();
            BaseInfo.gI().mainInfo.total_money_charging = msg.reader()
                    .readLong();
            BaseInfo.gI().mainInfo.total_time_play = msg.reader().readLong();
            BaseInfo.gI().mainInfo.soLanThang = msg.reader().readUTF();
            BaseInfo.gI().mainInfo.soLanThua = msg.reader().readUTF();
            BaseInfo.gI().mainInfo.soTienMax = msg.reader().readLong();
            BaseInfo.gI().mainInfo.soChipMax = msg.reader().readLong();
            BaseInfo.gI().mainInfo.soGDThanhCong = msg.reader().readInt();
            String email_sdt = msg.reader().readUTF();
            BaseInfo.gI().mainInfo.gioitinh = msg.reader().readByte();
            System.out.println("BaseInfo.gI().mainInfo.gioitinh "
                    + BaseInfo.gI().mainInfo.gioitinh);
            String[] s = email_sdt.split("\\*", -1);
            BaseInfo.gI().mainInfo.email = s[0];
            if (s.length > 1) {
                BaseInfo.gI().mainInfo.phoneNumber = s[1];

            } else {
                BaseInfo.gI().mainInfo.phoneNumber = "";
            }

            // Derives level_vip from exp: below 10 is 0, 10 to 99 is 1, 100 to 299 is 2, 300 to
            // 9999 is 3, 10000 to 99999 is 4, and 100000 or more is 5. For example, exp 250 gives
            // level 2. A negative exp falls in the first branch and gives 0.
            if (BaseInfo.gI().mainInfo.exp < 10) {
                BaseInfo.gI().mainInfo.level_vip = 0;
            } else if (BaseInfo.gI().mainInfo.exp >= 10
                    && BaseInfo.gI().mainInfo.exp < 100) {
                BaseInfo.gI().mainInfo.level_vip = 1;
            } else if (BaseInfo.gI().mainInfo.exp >= 100
                    && BaseInfo.gI().mainInfo.exp < 300) {
                BaseInfo.gI().mainInfo.level_vip = 2;
            } else if (BaseInfo.gI().mainInfo.exp >= 300
                    && BaseInfo.gI().mainInfo.exp < 10000) {
                BaseInfo.gI().mainInfo.level_vip = 3;
            } else if (BaseInfo.gI().mainInfo.exp >= 10000
                    && BaseInfo.gI().mainInfo.exp < 100000) {
                BaseInfo.gI().mainInfo.level_vip = 4;
            } else if (BaseInfo.gI().mainInfo.exp >= 100000) {
                BaseInfo.gI().mainInfo.level_vip = 5;
            }

            // The menu, room and info stages redraw the user panel only after every field and the
            // VIP level are set. They are not refreshed if the read fails part way.
            mainGame.mainScreen.menu.setNewInfo_user();
            mainGame.mainScreen.room.setNewInfo_user();
            mainGame.mainScreen.infoStage.setNewInfo_user();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAddNickSucCess(String nick) {

    }

    @Override
    public void onAddNickFail(String nick) {

    }

    @Override
    public void onTopPlayer(Message message) {

    }

    @Override
    public void onStartFail(String info) {
        mainGame.mainScreen.dialogThongBao.onShow(info);

        if (mainGame.mainScreen.curentCasino instanceof HasMasterStage) {
            ((HasMasterStage) mainGame.mainScreen.curentCasino).btn_batdau
                    .setVisible(true);
        }
    }

    @Override
    public void onStartSuccess(Message message) {
        try {
            int size = checkedSize(message.reader().readInt(), message);
            byte[] c = new byte[size];
            message.reader().read(c, 0, size);
            int[] cardHand = new int[c.length];

            for (int i = 0; i < c.length; i++) {

                cardHand[i] = c[i];
            }
            // The name count comes from a signed byte and is checked as well, so a negative count
            // throws instead of creating a negative-length array.
            int size1 = checkedSize(message.reader().readByte(), message);
            String[] playingName = new String[size1];
            for (int i = 0; i < size1; i++) {
                playingName[i] = message.reader().readUTF();

            }
            mainGame.mainScreen.curentCasino.startTableOk(cardHand, message,
                    playingName);
            mainGame.mainScreen.curentCasino.isStart = true;
            mainGame.mainScreen.curentCasino.isPlaying = true;
        } catch (IOException ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onStartForView(Message message) {
        try {
            int size = message.reader().readByte();
            String[] playingName = new String[size];
            for (int i = 0; i < size; i++) {
                playingName[i] = message.reader().readUTF();
            }
            mainGame.mainScreen.curentCasino.onStartForView(playingName, message);
        } catch (Exception e) {
        }
    }

    @Override
    public void onSetTurn(Message message) {
        try {
            String name = message.reader().readUTF();
            mainGame.mainScreen.curentCasino.setTurn(name, message);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFireCard(String nick, String turnName, int[] card) {
        mainGame.mainScreen.curentCasino.onFireCard(nick, turnName, card);

    }

    @Override
    public void onFireCT(String nick, int[] cards) {

    }

    @Override
    public void onFireCardFail() {
        mainGame.mainScreen.curentCasino.onFireCardFail();

    }

    @Override
    public void onGetCardNocFail() {

    }

    @Override
    public void onGetCardNocSuccess(String nick, int cardID) {
        mainGame.mainScreen.curentCasino.onGetCardNocSuccess(nick, cardID);

    }

    @Override
    public void onEatCardFail() {

    }

    @Override
    public void onEatCardSuccess(String from, String to, int card) {
        mainGame.mainScreen.curentCasino.onEatCardSuccess(from, to, card);
    }

    @Override
    public void onBalanceCard(String from, String to, int cardID) {

        mainGame.mainScreen.curentCasino.onBalanceCard(from, to, cardID);
    }

    @Override
    public void onReady(Message message) {
        try {
            short idTable = message.reader().readShort();
            int totalReady = message.reader().readByte();

            for (int i = 0; i < totalReady; i++) {
                String nick = message.reader().readUTF();
                boolean ready = message.reader().readBoolean();
                int pl = mainGame.mainScreen.curentCasino.getPlayer(nick);
                if (pl != -1) {
                    if (ready)
                        mainGame.mainScreen.curentCasino.players[pl]
                                .resetData();
                    mainGame.mainScreen.curentCasino.players[pl]
                            .setReady(ready);
                }
                if (nick.equals(BaseInfo.gI().mainInfo.nick)) {
                    // For the own nick, not ready shows the ready button only in PHOM, TLMN and SAM.
                    // Ready hides all table buttons.
                    if (!ready) {
                        if (mainGame.gameID == GameID.PHOM
                                || mainGame.gameID == GameID.TLMN ||
                                mainGame.gameID == GameID.SAM)
                            mainGame.mainScreen.curentCasino.btn_sansang
                                    .setVisible(true);
                    } else {

                        mainGame.mainScreen.curentCasino.disableAllBtnTable();

                    }
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onListUserInRoom(Message message) {

    }

    @Override
    public void onInfoU(String info) {

    }

    @Override
    public void onInfoMom(String info) {

    }

    @Override
    public void onAttachCard(String from, String to, int[] arrayPhom, int[] arrIDCard) {
        mainGame.mainScreen.curentCasino.onAttachCard(from, to, arrayPhom, arrIDCard);

    }

    @Override
    public void onAllCardPlayerFinish(Message message) {
        try {

            String nick = message.reader().readUTF();
            int size = checkedSize(message.reader().readInt(), message);
            byte[] c = new byte[size];
            message.reader().read(c, 0, size);
            int[] card = new int[c.length];
            for (int i = 0; i < c.length; i++) {
                card[i] = c[i];
            }
            mainGame.mainScreen.curentCasino.allCardFinish(nick, card);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFinishGame(Message message) {

        mainGame.mainScreen.curentCasino.onFinishGame(message);

    }

    @Override
    public void onDropPhomSuccess(String nick, int[] arrCard) {
        mainGame.mainScreen.curentCasino.onDropPhomSuccess(nick, arrCard);

    }

    @Override
    public void onDropPhomFail() {

    }

    @Override
    public void onInvite(String nick, String dis, byte gameID, short roomID,
                         final short tbID, final long moneyInvite, final long mintb,
                         final long maxtb) {
        String mNick;
        String gameName = "";
        switch (gameID) {
            case GameID.PHOM:
                gameName = "Game Phỏm";
                break;
            case GameID.TLMN:
                gameName = "Game Tiến Lên Miền Nam";
                break;
            case GameID.XITO:
                gameName = "Game Xito";
                break;
            case GameID.MAUBINH:
                gameName = "Game Mậu Binh";
                break;
            case GameID.BACAY:
                gameName = "Game Ba Cây";
                break;
            case GameID.LIENG:
                gameName = "Game Liêng";
                break;
            case GameID.SAM:
                gameName = "Game Sâm";
                break;
            case GameID.CHUONG:
                return;
            case GameID.POKER:
                gameName = "Game Pocker";
                break;
        }

        if (dis.equals("")) {
            mNick = nick;
        } else {
            mNick = dis;
        }
        if (BaseInfo.gI().isNhanLoiMoiChoi) {
            if (!mainGame.mainScreen.dialogNapTien.isShowing
                    && !mainGame.mainScreen.dialogConfirm3.isShowing) {
                mainGame.mainScreen.dialogConfirm3.onShow(
                        mNick
                                + " mời bạn đánh "
                                + gameName
                                + (roomID == Res.ROOMVIP ? " phòng Vip" : " phòng Free")
                                + ", mức cược là " + moneyInvite + " "
                                + (roomID == Res.ROOMVIP ? "Xu" : "Chip")
                                + ", bạn có đồng ý không?", new ChildScrListener() {

                            @Override
                            public void onChildScrDismiss() {
                                if (Res.onClickOk) {
                                    // On OK, the table minimum is stored as moneyNeedTable. When
                                    // maxtb is -1, the client accepts and joins at once with
                                    // amount -1 and shows the waiting dialog. Otherwise
                                    // dialogRutTien opens with the min and max, so the player
                                    // picks the amount to bring. In both cases typeTable is set
                                    // from the room before the dialog closes.
                                    BaseInfo.gI().moneyNeedTable = mintb;
                                    if (maxtb == -1) {
                                        SendData.onAcceptInviteFriend(
                                                gameID, roomID,
                                                tbID, -1L);
                                        SendData.onJoinTablePlay(
                                                BaseInfo.gI().mainInfo.nick,
                                                tbID, "", -1L);
                                        mainGame.mainScreen.dialogWaitting
                                                .onShow();
                                    } else {
                                        mainGame.mainScreen.dialogRutTien
                                                .onShow(mintb, maxtb, 1, tbID,
                                                        roomID, gameID, 0);
                                    }
                                    // ROOMVIP is the VIP room paid in Xu and maps to typeTable 0;
                                    // every other room maps to 1.
                                    if (roomID == Res.ROOMVIP)
                                        BaseInfo.gI().typeTable = 0;
                                    else
                                        BaseInfo.gI().typeTable = 1;

                                    mainGame.mainScreen.dialogConfirm3.onHide();
                                }
                            }
                        });
            }
        }

    }

    @Override
    public void onNotInvite(String nick) {
    }

    @Override
    public void onResponseInviteOK(String nick) {

    }

    @Override
    public void onResponseRefusetInvite(String nick) {

    }

    @Override
    public void onTopRich(Message msg) {

    }

    @Override
    public void onRegSuccess(Message msg) {
        try {
            mainGame.mainScreen.dialogWaitting.onHide();
            final String sms = msg.reader().readUTF();
            final String ds = msg.reader().readUTF();
            mainGame.mainScreen.dialogConfirm.onShow(
                    "Chương trình sẽ gửi tin nhắn để đăng ký tài khoản, bạn có đồng ý không?", "",
                    new ChildScrListener() {
                        @Override
                        public void onChildScrDismiss() {
                            if (Res.onClickOk)
                                mainGame.ui.onSendSMS(sms, ds);
                        }
                    });

        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRegFail(String info) {
        mainGame.mainScreen.dialogWaitting.onHide();
        mainGame.mainScreen.dialogThongBao.onShow(info);

    }

    @Override
    public void onReceiveCapcha(byte oImage) {

    }

    @Override
    public void onKickFail() {
    }

    @Override
    public void onKickOK() {
        mainGame.mainScreen.dialogThongBao.onHide();
        mainGame.mainScreen.dialogThongBao.onShow("Bạn bị đuổi khỏi bàn chơi!");
        mainGame.mainScreen.chat.onHide();
    }

    @Override
    public void onSysKick() {
        mainGame.mainScreen.dialogConfirm.onHide();

        mainGame.mainScreen.dialogConfirm.onShow(
                "Tài khoản của bạn không đủ tiền để chơi tiếp.\n Bạn có muốn nạp thêm tiền?", "",
                new ChildScrListener() {

                    @Override
                    public void onChildScrDismiss() {
                        if (Res.onClickOk) {
                            mainGame.mainScreen.dialogNapTien.onHide();
                            if (BaseInfo.gI().checkHettien())
                                mainGame.mainScreen.dialogNapTien.onShow(GroupNapTien.TAB_THE_CAO);
                            else {
                                mainGame.mainScreen.dialogNapTien
                                        .onShow(BaseInfo.gI().typeTable == 0 ? 5
                                                : 4);
                            }
                        }
                    }
                });

    }

    @Override
    public void onViewFail() {
    }

    @Override
    public void onUpdateWaittingRoom(int totalRoom, Message message) {
    }

    @Override
    public void onChatMessage(String nickSource, String message, boolean group) {
        mainGame.mainScreen.curentCasino.onMsgChat(nickSource, message);
    }

    @Override
    public void onUpdateVersion(String package_update, String link_update,
                                String description_update) {

    }

    @Override
    public void onInfoGM(String info) {
    }

    @Override
    public void onUpdateProfile(int isSuc, String info) {

        mainGame.mainScreen.dialogThongBao.onShow(isSuc == 1 ? "Cập nhật thông tin cá nhân thành công" : info);

    }

    @Override
    public void onLoginfirst(Message message) {
        try {
            byte type = message.reader().readByte();
            mainGame.mainScreen.dialogWaitting.onHide();
            if (type == 0) {
                mainGame.mainScreen.dialogNhapSDT.onShow();

            } else if (type == -1) {
                mainGame.mainScreen.dialogThongBao.onShow("Không thành công");

            } else if (type == 1) {
                if (mainGame.mainScreen.dialogNhapSDT.isShowing) {
                    mainGame.mainScreen.dialogNhapSDT.onHide();
                }
                BaseInfo.gI().mainInfo.idAvata = message.reader().readInt();
                BaseInfo.gI().mainInfo.displayname = message.reader().readUTF();
                BaseInfo.gI().mainInfo.gioitinh = message.reader().readByte();
                BaseInfo.gI().mainInfo.phoneNumber = message.reader()
                        .readUTF();
                System.out.println(BaseInfo.gI().mainInfo.gioitinh);
                mainGame.mainScreen.infoStage.setNewInfo_user();
                mainGame.mainScreen.room.setNewInfo_user();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFriendList(Message message) {
    }

    @Override
    public void onInboxMessage(Message message) {
        try {
            ArrayList<MessInfo> homThu = new ArrayList<MessInfo>();
            int total = message.reader().readByte();
            for (int i = 0; i < total; i++) {
                MessInfo info = new MessInfo();
                info.id = message.reader().readInt();
                info.guitu = message.reader().readUTF();
                info.guiLuc = message.reader().readUTF();
                info.noiDung = message.reader().readUTF();
                info.isread = message.reader().readByte();
                homThu.add(info);
            }
            BaseInfo.gI().allMess.clear();
            BaseInfo.gI().allMess.addAll(homThu);
            mainGame.mainScreen.dialogWaitting.onHide();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSendMessage(Message message) {
    }

    @Override
    public void onDelMessage(Message message) {
    }

    @Override
    public void onReadMessage(Message message) {
        if (BaseInfo.gI().soTinNhan > 0) {
            BaseInfo.gI().soTinNhan--;
        }
    }

    @Override
    public void onUnReadMessage(Message message) {
        try {
            int nMail = message.reader().readInt();
            BaseInfo.gI().soTinNhan = nMail;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onGameID(Message message) {
        try {
            mainGame.gameID = message.reader().readByte();

            // -99 marks a reconnect: the real game id and current room follow
            if (mainGame.gameID == -99) {
                mainGame.gameID = message.reader().readByte();
                int currentRoom = message.reader().readByte();
                BaseInfo.gI().idRoom = currentRoom;
                // The trailing string of the reconnect block is read only so onListRoom starts at
                // the right byte.
                message.reader().readUTF();
            }

        } catch (Exception e) {
        }
        // MAUBINH sets only the card type and keeps the previous second handler. CHUONG and unknown
        // ids change neither.
        switch (mainGame.gameID) {
            case GameID.PHOM:
                Card.setCardType(0);
                ProcessHandler
                        .setSecondHandler(PHandler.getInstance());
                break;
            case GameID.TLMN:
                Card.setCardType(1);
                ProcessHandler
                        .setSecondHandler(TLMNHandler.getInstance());
                break;
            case GameID.XITO:
                Card.setCardType(0);
                ProcessHandler
                        .setSecondHandler(XiToHandler.getInstance());
                break;
            case GameID.MAUBINH:
                Card.setCardType(1);

                break;
            case GameID.BACAY:
                Card.setCardType(0);
                ProcessHandler
                        .setSecondHandler(TLMNHandler.getInstance());

                break;
            case GameID.LIENG:
                Card.setCardType(0);
                ProcessHandler
                        .setSecondHandler(XiToHandler.getInstance());
                break;
            case GameID.SAM:
                Card.setCardType(1);
                ProcessHandler
                        .setSecondHandler(TLMNHandler.getInstance());
                break;
            case GameID.POKER:
                Card.setCardType(1);
                ProcessHandler
                        .setSecondHandler(XiToHandler.getInstance());
                break;
            default:
                break;
        }
    }

    @Override
    public void onPass() {

    }

    @Override
    public void onMessageServer(String msg) {
        mainGame.mainScreen.dialogThongBao.onHide();
        mainGame.mainScreen.dialogWaitting.onHide();
        mainGame.mainScreen.dialogThongBao.onShow(msg);


    }

    @Override
    public void onRankUser(String username, int rankID) {

    }

    @Override
    public void onStoreAvatar(Message msg) {

    }

    @Override
    public void onUseItem(int cardID) {

    }

    @Override
    public void onDelItem(int cardID) {

    }

    @Override
    public void onActive(Message msg) {

    }

    @Override
    public void onMsgChat(String strnick, String strmsg) {

    }

    @Override
    public void onSetMoneyTable(long money) {
        mainGame.mainScreen.curentCasino.onSetMoneyTable(money);
    }

    @Override
    public void onDetailUser(Message message) {
        try {
            MainInfo m = new MainInfo();
            m.nick = message.reader().readUTF();
            m.userID = message.reader().readLong();
            m.money = message.reader().readLong();
            m.chip = message.reader().readLong();
            m.name = message.reader().readUTF();
            m.displayname = message.reader().readUTF();
            m.exp = message.reader().readLong();
            m.score_vip = message.reader().readLong();
            m.total_money_charging = message.reader().readLong();
            m.total_time_play = message.reader().readLong();
            m.soLanThang = message.reader().readUTF();
            System.out.println("soLanThang: " + m.soLanThang);
            m.soLanThua = message.reader().readUTF();
            m.soTienMax = message.reader().readLong();
            m.soChipMax = message.reader().readLong();
            m.soGDThanhCong = message.reader().readInt();
            m.LanDangNhapCuoi = message.reader().readUTF();
            m.link_Avatar = message.reader().readUTF();
            m.idAvata = message.reader().readInt();
            m.gioitinh = message.reader().readByte();
            mainGame.mainScreen.dialogThongTin.onHide();
            mainGame.mainScreen.dialogThongTin.onShow(m);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onInfoSMS(Message message) {
        try {
            int type;
            int isCharging = message.reader().readByte();
            BaseInfo.gI().isCharging = isCharging;
            System.out.println("=====size===" + isCharging);
            for (int i = 0; i < 2; i++) {
                String name = message.reader().readUTF();
                String syntax = message.reader().readUTF();
                short port = message.reader().readShort();
                System.out.println("name " + name);
                System.out.println("syntax " + syntax);
                System.out.println("port " + port);
                // the hundreds digit of the port tells the price tier
                type = (port % 1000) / 100;
                // Example: port 8612 gives (8612 % 1000) / 100, which is 6, so it fills the 10
                // slot. Port 8712 gives 7, so it fills the 15 slot. For any other digit, the first
                // entry goes to 10 and the second to 15. If both ports give the same digit, the
                // second entry overwrites the first in that slot.
                if (type == 6) {

                    BaseInfo.gI().syntax10 = syntax;
                    BaseInfo.gI().port10 = port + "";
                } else if (type == 7) {

                    BaseInfo.gI().syntax15 = syntax;
                    BaseInfo.gI().port15 = port + "";
                } else {
                    if (i == 0) {
                        BaseInfo.gI().syntax10 = syntax;
                        BaseInfo.gI().port10 = port + "";
                    } else {
                        BaseInfo.gI().syntax15 = syntax;
                        BaseInfo.gI().port15 = port + "";
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSetNewMaster(String nickmaster) {
        mainGame.mainScreen.curentCasino.setMaster(nickmaster);
    }

    @Override
    public void onNickCuoc(long moneytable, long moneyPlayer, long moneyFold,
                           String nick, Message msg) {
        mainGame.mainScreen.curentCasino.onNickCuoc(moneytable, moneyPlayer,
                moneyFold, nick, msg);
    }

    @Override
    public void onNickCuocFail() {

    }

    @Override
    public void onNickTheo(long moneyUserTheo, String nick, Message msg) {
        mainGame.mainScreen.curentCasino.onHaveNickTheo(moneyUserTheo, nick,
                msg);

    }

    @Override
    public void onNickSkip(String nick, String nextTurn) {
        mainGame.mainScreen.curentCasino.onNickSkip(nick, nextTurn);
    }

    @Override
    public void onNickSkip(String nick, Message msg) {
        mainGame.mainScreen.curentCasino.onNickSkip(nick, msg);
    }

    @Override
    public void onAddMoreMoney(String strNick, long moneyAdd, long moneyTart) {

    }

    @Override
    public void onReceiveImageAvatar(Message msg) {

    }

    @Override
    public void onUpdateMoneyMessage(String strAlert, int type, long currentMoney) {
        if (type == 0) {
            BaseInfo.gI().mainInfo.money = currentMoney;
        } else if (type == 1) {
            BaseInfo.gI().mainInfo.chip = currentMoney;
        }

    }

    @Override
    public void onUpdateVersion(Message message) {
        try {
            mainGame.updateType = message.reader().readByte();
            mainGame.linkUpdate = message.reader().readUTF();
            mainGame.mess = message.reader().readUTF();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onGetPass(Message message) {
        try {
            mainGame.mainScreen.dialogWaitting.onHide();
            final String sms = message.reader().readUTF();
            final String ds = message.reader().readUTF();
            mainGame.mainScreen.dialogConfirm.onShow(
                    "Chương trình sẽ gửi tin nhắn để lấy lại mật khẩu (phí 1000đ), bạn có đồng ý không?", "",
                    new ChildScrListener() {
                        @Override
                        public void onChildScrDismiss() {
                            if (Res.onClickOk)
                                mainGame.ui.onSendSMS(sms, ds);
                        }
                    });
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onReceiveAddNickChat(Message msg) {

    }

    @Override
    public void onListInvite(Message msg) {
        try {
            short total = msg.reader().readShort();
            ArrayList<InProfile> listinfo = new ArrayList<InProfile>();

            mainGame.mainScreen.dialogWaitting.onHide();
            if (total == 0)

            {
                mainGame.mainScreen.dialogThongBao.onHide();
                mainGame.mainScreen.dialogThongBao.onShow(
                        "Tất cả người chơi đều đang bận!", new ChildScrListener() {

                            @Override
                            public void onChildScrDismiss() {
                            }
                        });
            } else if (total > 0) {
                for (int i = 0; i < total; i++) {
                    String nick = msg.reader().readUTF();
                    String disName = msg.reader().readUTF();
                    long money = msg.reader().readLong();
                    InProfile in = new InProfile(nick, disName,
                            BaseInfo.formatMoney(money) + " "
                                    + (BaseInfo.gI().typeTable == 1 ? "Chip" : "Xu"), 0,
                            false);
                    listinfo.add(in);

                }
                mainGame.mainScreen.dialogMoiBan.onShow(listinfo);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetListXS(Message message) {

    }

    @Override
    public void onGetListInfoXS(Message message) {

    }

    @Override
    public void onThongKe(Message message) {

    }

    @Override
    public void onSoiCau(Message message) {

    }

    @Override
    public void onCuocQuaySo(Message message) {

    }

    @Override
    public void onStartQuaySo(Message message) {

    }

    @Override
    public void onFightCaro(Message message) {

    }

    @Override
    public void onCapNhatXSFail(Message message) {

    }

    @Override
    public void onInfoPockerTbale(Message msg) {

        mainGame.mainScreen.curentCasino.onInfo(msg);
    }

    @Override
    public void onAddCardTbl(Message msg) {

        mainGame.mainScreen.curentCasino.onAddCardTbl(msg);
    }

    @Override
    public void onChangeRuleTbl(byte id_rule) {

        mainGame.mainScreen.curentCasino.setLuatChoi(id_rule);
    }

    @Override
    public void onUpdateMoneyTbl(Message msg) {

        mainGame.mainScreen.curentCasino.onUpdateMoneyTbl(msg);

    }

    @Override
    public void onUpdateRank(Message msg) {

    }

    @Override
    public void onFinishTurnTLMN(Message msg) {

        mainGame.mainScreen.curentCasino.onFinishTurn();

    }

    @Override
    public void onUpdateRoom(int totalRoom, Message message) {
        ArrayList<TableItem> temp = new ArrayList<TableItem>();
        try {
            mainGame.listTable.clear();

            for (int i = 0; i < totalRoom; i++) {

                TableItem ctb = new TableItem();
                ctb.id = message.reader().readShort();
                ctb.status = message.reader().readByte();
                ctb.nUser = message.reader().readByte();
                ctb.lock = message.reader().readByte();
                ctb.money = message.reader().readLong();
                ctb.needMoney = message.reader().readLong();
                ctb.maxMoney = message.reader().readLong();
                ctb.maxUser = message.reader().readByte();
                ctb.typeTable = message.reader().readInt();
                ctb.choinhanh = message.reader().readInt();
                mainGame.listTable.add(ctb);
            }

            try {
                int totalTBC = message.reader().readUnsignedShort();
                for (int i = 0; i < totalTBC; i++) {
                    TableItem ctb = new TableItem();
                    ctb.id = message.reader().readShort();
                    ctb.status = message.reader().readByte();
                    ctb.nUser = message.reader().readByte();
                    ctb.lock = message.reader().readByte();
                    ctb.money = message.reader().readLong();
                    ctb.needMoney = message.reader().readLong();
                    ctb.maxMoney = message.reader().readLong();
                    ctb.maxUser = message.reader().readByte();
                    ctb.typeTable = message.reader().readInt();
                    ctb.choinhanh = message.reader().readInt();
                    temp.add(ctb);
                }

            } catch (IOException e1) {
                e1.printStackTrace();
            }
            // As in onListTable, the bet sort must come first, because the filter below resets its
            // counters only at bet boundaries.
            Collections.sort(mainGame.listTable, sort_tang_dan_muccuoc);
            int dem5 = 0, dem9 = 0, MAX = 1;
            if (mainGame.gameID == GameID.TLMN
                    || mainGame.gameID == GameID.PHOM
                    || mainGame.gameID == GameID.XITO
                    || mainGame.gameID == GameID.MAUBINH
                    || mainGame.gameID == GameID.SAM) {
                MAX = 2;
            }

            // Keep every occupied table and at most MAX empty tables per bet level and table size
            long muccuoc = mainGame.listTable.isEmpty() ? 0 : mainGame.listTable.get(0).money;
            for (int i = 0; i < mainGame.listTable.size(); i++) {
                try {

                    if (mainGame.listTable.get(i).nUser != 0) {

                        temp.add(mainGame.listTable.get(i));
                        if (mainGame.listTable.get(i).money != muccuoc) {
                            dem5 = 0;
                            dem9 = 0;
                        }

                        muccuoc = mainGame.listTable.get(i).money;
                    } else if (mainGame.listTable.get(i).money == muccuoc
                            && mainGame.listTable.get(i).maxUser < 9
                            && ++dem5 <= MAX) {

                        temp.add(mainGame.listTable.get(i));
                        muccuoc = mainGame.listTable.get(i).money;
                    } else if (mainGame.listTable.get(i).money == muccuoc
                            && mainGame.listTable.get(i).maxUser == 9
                            && ++dem9 <= MAX) {

                        temp.add(mainGame.listTable.get(i));
                        muccuoc = mainGame.listTable.get(i).money;
                    } else {
                        if (mainGame.listTable.get(i).money != muccuoc) {
                            dem5 = 0;
                            dem9 = 0;
                            if (mainGame.listTable.get(i).maxUser < 9
                                    && ++dem5 <= MAX) {
                                temp.add(mainGame.listTable.get(i));
                                muccuoc = mainGame.listTable.get(i).money;
                                continue;
                            }
                            if (mainGame.listTable.get(i).maxUser == 9
                                    && ++dem9 <= MAX) {
                                temp.add(mainGame.listTable.get(i));
                                muccuoc = mainGame.listTable.get(i).money;
                                continue;
                            }
                        }

                        muccuoc = mainGame.listTable.get(i).money;
                    }
                } catch (Exception e) {
                }
            }
            mainGame.listTable.clear();
            mainGame.listTable.addAll(temp);
            switch (BaseInfo.gI().type_sort) {
                case 1:
                    if (BaseInfo.gI().sort_giam_dan_bancuoc) {
                        Collections.sort(mainGame.listTable,
                                sort_giam_dan_bancuoc);
                    } else {
                        Collections.sort(mainGame.listTable,
                                sort_tang_dan_bancuoc);
                    }
                    break;
                case 2:
                    if (BaseInfo.gI().sort_giam_dan_muccuoc) {
                        Collections.sort(mainGame.listTable,
                                sort_giam_dan_muccuoc);
                    } else {
                        Collections.sort(mainGame.listTable,
                                sort_tang_dan_muccuoc);
                    }
                    break;
                case 3:
                    if (BaseInfo.gI().sort_giam_dan_nguoichoi) {
                        Collections.sort(mainGame.listTable,
                                sort_giam_dan_songuoi);
                    } else {
                        Collections.sort(mainGame.listTable,
                                sort_tang_dan_songuoi);
                    }
                    break;

                default:
                    break;
            }


            mainGame.mainScreen.dialogWaitting.onHide();
            Gdx.app.postRunnable(new Runnable() {

                @Override
                public void run() {

                    mainGame.mainScreen.room
                            .createScollPane(mainGame.listTable);
                }
            });

            mainGame.mainScreen.dialogWaitting.onHide();

        } catch (IOException ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onJoinVQMM(Message msg) {

    }

    @Override
    public void onStartVQMM(Message msg) {

    }

    @Override
    public void onGetPhoneCSKH(Message message) {
        try {
            Res.TXT_PhoneNumber = message.reader().readUTF();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onGetAlertLink(Message message) {
        try {
            byte type = message.reader().readByte();
            if (type == 0) {


            } else if (type == 1) {
                String title = message.reader().readUTF();
                String link = message.reader().readUTF();
                AlertMess al = new AlertMess();
                al.mess = title;
                al.link = link;
                BaseInfo.gI().msgAlert.add(al);
                if (BaseInfo.gI().msgAlert.get(0).mess.contains("\n")) {
                    BaseInfo.gI().msgAlert.get(0).mess = BaseInfo.gI().msgAlert
                            .get(0).mess.replace("\n", " ");

                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetBoxGift(Message msg) {


    }

    @Override
    public void infoWinPlayer(Message msg) {
        try {
            int len = msg.reader().readByte();
            Vector<InfoWinTo> info = new Vector<InfoWinTo>();
            for (int i = 0; i < len; i++) {
                InfoWinTo in = new InfoWinTo();
                in.name = msg.reader().readUTF();
                in.rank = i + 1;
                in.money = msg.reader().readLong();
                in.type = msg.reader().readByte();
                in.typeCard = msg.reader().readByte();
                // The card count comes from a signed byte, so checkedSize rejects negatives and
                // the cast back to byte cannot change the value.
                byte len2 = (byte) checkedSize(msg.reader().readByte(), msg);
                in.arrCard = new byte[len2];
                for (int j = 0; j < len2; j++) {
                    in.arrCard[j] = msg.reader().readByte();
                }
                if (in.money > 0) {
                    info.add(in);
                    int l = info.size() - 1;
                    // a winner whose last five cards match the previous winner's ranks shares that rank
                    if (info.get(l).arrCard.length > 0 && l > 0) {
                        int end = in.arrCard.length;
                        boolean isSame = true;
                        // Only the last five positions are checked, all of a shorter hand. With 7
                        // cards k is 2, and indexes 2 to 6 are compared; a previous hand that
                        // does not reach an index is not the same.
                        int k = Math.max(0, end - 5);
                        for (int j = k; j < end; j++) {
                            if (j >= info.get(l - 1).arrCard.length
                                    || info.get(l).arrCard[j] % 13 != info.get(l - 1).arrCard[j] % 13) {
                                isSame = false;
                                break;
                            }
                        }
                        if (isSame) {
                            info.get(l).rank = info.get(l - 1).rank;
                        }
                    }
                }
            }
            mainGame.mainScreen.curentCasino.onInfoWinPlayer(info);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPostGoogle(Message msg) {

    }

    @Override
    public void InfoCardPlayerInTbl(Message msg) {
        mainGame.mainScreen.curentCasino.InfoCardPlayerInTbl(msg);
    }

    @Override
    public void InfoGift(Message msg) {
        try {
            BaseInfo.gI().giftTheCao.clear();
            BaseInfo.gI().giftPhanQua.clear();
            int size = msg.reader().readInt();
            for (int i = 0; i < size; i++) {
                GiftInfo gift = new GiftInfo();
                gift.id = msg.reader().readInt();
                gift.type = msg.reader().readInt();
                gift.name = msg.reader().readUTF();
                gift.cost = msg.reader().readLong();
                gift.telco = msg.reader().readUTF();
                gift.price = msg.reader().readLong();
                gift.des = msg.reader().readUTF();
                gift.links = msg.reader().readUTF();
                if (gift.type == 1) {
                    BaseInfo.gI().giftTheCao.add(gift);
                } else {
                    BaseInfo.gI().giftPhanQua.add(gift);
                }
            }
            BaseInfo.gI().tiendu_doithuong = msg.reader().readInt();
            mainGame.mainScreen.dialogDoiThuong.onShow();
            mainGame.mainScreen.dialogWaitting.onHide();
        } catch (Exception e) {
        }

    }

    @Override
    public void onGetMoney() {
        if (BaseInfo.gI().tuDongRutTien) {
            if (BaseInfo.gI().typeTable == 0) {
                if (BaseInfo.gI().mainInfo.money < BaseInfo.gI().soTienRut)
                    SendData.onSendGetMoney(BaseInfo.gI().mainInfo.money);
                else
                    SendData.onSendGetMoney(BaseInfo.gI().soTienRut);
            } else if (BaseInfo.gI().typeTable == 1) {
                if (BaseInfo.gI().mainInfo.chip < BaseInfo.gI().soTienRut)
                    SendData.onSendGetMoney(BaseInfo.gI().mainInfo.chip);
                else
                    SendData.onSendGetMoney(BaseInfo.gI().soTienRut);
            }
        } else {
            if (BaseInfo.gI().checkHettien()) {
                mainGame.mainScreen.dialogConfirm.onHide();
                mainGame.mainScreen.dialogConfirm.onShow(
                        "Không đủ tiền để rút, bạn có muốn nạp thêm?", "",
                        new ChildScrListener() {

                            @Override
                            public void onChildScrDismiss() {
                                if (Res.onClickOk) {
                                    mainGame.mainScreen.dialogNapTien.onHide();
                                    mainGame.mainScreen.dialogNapTien.onShow(GroupNapTien.TAB_THE_CAO);
                                }
                            }
                        });
            } else {
                mainGame.mainScreen.dialogConfirm.onHide();
                mainGame.mainScreen.dialogConfirm.onShow(
                        "Không đủ tiền, bạn có muốn lấy\n thêm để tiếp tục chơi?", "",
                        new ChildScrListener() {

                            @Override
                            public void onChildScrDismiss() {
                                if (Res.onClickOk) {
                                    mainGame.mainScreen.dialogRutTien.onShow(
                                            BaseInfo.gI().currentMinMoney,
                                            BaseInfo.gI().currentMaxMoney, 2,
                                            0, 0, 0, 1);
                                }
                            }
                        });
            }
        }

    }

    @Override
    public void onTimeAuToStart(Message msg) {
        try {
            byte autostart = msg.reader().readByte();
            mainGame.mainScreen.curentCasino.onTimeAuToStart(autostart);

        } catch (Exception e) {
        }

    }

    @Override
    public void startFlip(Message msg) {
        try {
            byte timeflip = msg.reader().readByte();
            long timerequest = System.currentTimeMillis();
            mainGame.mainScreen.curentCasino.startFlip(timeflip, timerequest);
        } catch (Exception e) {
        }

    }

    @Override
    public void onCardFlip(Message msg) {
        try {
            byte flipID = msg.reader().readByte();
            mainGame.mainScreen.curentCasino.onCardFlip(flipID);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onUpdateVersionNew(final String link) {
        mainGame.mainScreen.dialogWaitting.onHide();
        mainGame.mainScreen.dialogConfirm.onShow("Cập nhập phiên bản?", "",
                new ChildScrListener() {

                    @Override
                    public void onChildScrDismiss() {
                        if (Res.onClickOk) {
                            Gdx.net.openURI(link);
                        }

                    }
                });

    }

    @Override
    public void onIntroduceFriend(final String smsSyntax, final String smsPort) {
        mainGame.mainScreen.dialogConfirm.onShow(
                "Nhập số điện thoại, bạn có đồng ý không?", "",
                new ChildScrListener() {

                    @Override
                    public void onChildScrDismiss() {
                        if (Res.onClickOk) {
                            mainGame.ui.onSendSMS(smsSyntax + "\n" + smsPort, "");
                        }

                    }
                });
        mainGame.mainScreen.dialogWaitting.onHide();

    }

    @Override
    public void onRankMauBinh(Message msg) {
        // The Mau Binh and Ba Cay callbacks below hand their data unchanged to the current casino.
        mainGame.mainScreen.curentCasino.onRankMauBinh(msg);

    }

    @Override
    public void onFinalMauBinh(String nick) {
        mainGame.mainScreen.curentCasino.onFinalMauBinh(nick);
    }

    @Override
    public void onWinMauBinh(String nick, byte typeCard) {
        mainGame.mainScreen.curentCasino.onWinMauBinh(nick, typeCard);
    }

    @Override
    public void onInfoMe(Message msg) {
        mainGame.mainScreen.curentCasino.onInfome(msg);

    }

    @Override
    public void onBeginRiseBacay(Message msg) {
        mainGame.mainScreen.curentCasino.onBeginRiseBacay(msg);

    }

    @Override
    public void onFlip3Cay(Message msg) {
        mainGame.mainScreen.curentCasino.onFlip3Cay(msg);

    }

    @Override
    public void onCuoc3Cay(Message msg) {
        mainGame.mainScreen.curentCasino.onCuoc3Cay(msg);
    }

    @Override
    public void onJoinView(Message msg) {


        if (BaseInfo.gI().numberPlayer == 9) {
            mainGame.mainScreen.setCasino(mainGame.gameID, 1);
        } else {
            mainGame.mainScreen.setCasino(mainGame.gameID, 0);
        }
        mainGame.mainScreen.curentCasino.onJoinView(msg);
        mainGame.mainScreen.dialogWaitting.onHide();

    }

    @Override
    public void onExitView(Message msgvtri) {
        mainGame.mainScreen.curentCasino.resetData();
        mainGame.mainScreen.setStage(mainGame.mainScreen.backState);
        BaseInfo.gI().isView = false;
        mainGame.mainScreen.dialogWaitting.onHide();

    }

    @Override
    public void onChangeName(Message msg) {
        try {
            byte type = msg.reader().readByte();
            String StrInfo = msg.reader().readUTF();
            if (type == 1) {
                BaseInfo.gI().mainInfo.displayname = msg.reader().readUTF();
                mainGame.mainScreen.menu.setNewInfo_user();
                mainGame.mainScreen.room.setNewInfo_user();
                mainGame.mainScreen.infoStage.setNewInfo_user();
            }
            mainGame.mainScreen.dialogThongBao.onShow(StrInfo);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpdataAvata(Message msg) {
        try {
            byte type = msg.reader().readByte();
            String StrInfo = msg.reader().readUTF();
            mainGame.mainScreen.dialogThongBao.onShow(StrInfo);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mainGame.mainScreen.menu.setNewInfo_user();
        mainGame.mainScreen.room.setNewInfo_user();
        mainGame.mainScreen.infoStage.setNewInfo_user();

    }

    @Override
    public void onCreateTable(Message msg) {
        try {
            byte type = msg.reader().readByte();
            if (type == 1) {
                mainGame.mainScreen.dialogThongBao.onShow(
                        "Tạo bàn thành công", 2f, new ChildScrListener() {

                            @Override
                            public void onChildScrDismiss() {
                                if (mainGame.mainScreen.dialogTaoBan.isShowing) {
                                    mainGame.mainScreen.dialogTaoBan.onHide();
                                }

                            }
                        });
            } else {
                mainGame.mainScreen.dialogThongBao.onHide();
                mainGame.mainScreen.dialogThongBao.onShow(
                        "Tạo bàn thất bại");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onListItem(Message msg) {
        try {
            int size = msg.reader().readInt();
            mainGame.listItems.clear();
            for (int i = 0; i < size; i++) {
                ItemInfo item = new ItemInfo();
                item.id = msg.reader().readInt();
                item.name = msg.reader().readUTF();
                item.price = msg.reader().readInt();
                mainGame.listItems.add(item);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBuyItem(Message msg) {
        try {
            byte type = msg.reader().readByte();
            if (type == 0) {
                int idItem = msg.reader().readInt();
                String from = msg.reader().readUTF();
                String to = msg.reader().readUTF();
                mainGame.mainScreen.curentCasino.onNemDaocu(idItem, from, to);
            } else {
                mainGame.mainScreen.dialogThongBao.onHide();
                mainGame.mainScreen.dialogThongBao.onShow("Không ném được đạo cụ!");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveFreeMoney(Message msg) {
        try {
            byte result = msg.reader().readByte();
            if (result == 1) {
                long tiencong = msg.reader().readLong();
                BaseInfo.gI().mainInfo.chip += tiencong;
                mainGame.mainScreen.dialogThongBao.onHide();
                mainGame.mainScreen.dialogThongBao.onShow("Bạn đã được cộng "
                        + tiencong + " tiền free");
            } else {
                mainGame.mainScreen.dialogThongBao.onHide();
                mainGame.mainScreen.dialogThongBao.onShow("Bạn không đủ điều kiện nhận tiền free");
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRateScratchCard(Message msg) {
        if (BaseInfo.gI().list_tygia != null)
            BaseInfo.gI().list_tygia.clear();
        try {
            int size = msg.reader().readInt();
            for (int i = 0; i < size; i++) {
                int menhgia = msg.reader().readInt();
                int xu = msg.reader().readInt();
                TyGia tygia = new TyGia(menhgia, xu);
                BaseInfo.gI().list_tygia.add(tygia);
            }
            BaseInfo.gI().sms10 = msg.reader().readInt();
            BaseInfo.gI().sms15 = msg.reader().readInt();
            BaseInfo.gI().tyle_xu_sang_chip = msg.reader().readInt();
            BaseInfo.gI().tyle_chip_sang_xu = msg.reader().readInt();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onXuToNick(Message message) {
        try {
            byte type = message.reader().readByte();
            // The local balance changes only on type 1, less the amount sent. The info string
            // comes after the amount.
            if (type == 1) {
                long xu = message.reader().readLong();
                BaseInfo.gI().mainInfo.money -= xu;
            }
            String info = message.reader().readUTF();
            mainGame.mainScreen.dialogThongBao.onShow(info);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onXuToChip(Message message) {
        try {
            byte type = message.reader().readByte();
            if (type == 1) {
                long xu = message.reader().readLong();
                long chip = message.reader().readLong();
                BaseInfo.gI().mainInfo.money -= xu;
                BaseInfo.gI().mainInfo.chip += chip;
            }
            String info = message.reader().readUTF();
            mainGame.mainScreen.dialogThongBao.onShow(info);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onListEvent(Message message) {
        try {
            ArrayList<EventInfo> events = new ArrayList<>();
            int total = message.reader().readInt();
            String strEvent = "";
            for (int i = 0; i < total; i++) {
                EventInfo event = new EventInfo();
                event.id = message.reader().readInt();
                event.title = message.reader().readUTF();
                event.content = message.reader().readUTF();
                if (strEvent.length() > 0) {
                    strEvent += ";                                                " + event.title;
                } else
                    strEvent = event.title;
                if (event.content.length() > 0) {
                    events.add(event);
                }
            }
            BaseInfo.gI().allEvent.clear();
            BaseInfo.gI().allEvent.addAll(events);
            mainGame.mainScreen.menu.textNoti.setText(strEvent);
            mainGame.mainScreen.room.noti.setText(strEvent);
            mainGame.mainScreen.dialogWaitting.onHide();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onChangeBetMoney(Message message) {
        try {
            long betMoney = message.reader().readLong();
            String info = message.reader().readUTF();
            BaseInfo.gI().betMoney = betMoney;
            if (betMoney > 0) {
                mainGame.mainScreen.curentCasino.setTableName("Phòng " + (BaseInfo.gI().typeTable == 0 ? "VIP" : "FREE") + "\nBàn: " + BaseInfo.gI().idTable);
                mainGame.mainScreen.curentCasino.setTableName2("Mức cược:\n" + BaseInfo.formatMoney(BaseInfo.gI().betMoney) + (BaseInfo.gI().typeTable == 0 ? " Xu" : " Chip"));
            }
            mainGame.mainScreen.dialogThongBao.onShow(info);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onChipToXu(Message message) {
        try {
            byte type = message.reader().readByte();
            if (type == 1) {
                long xu = message.reader().readLong();
                long chip = message.reader().readLong();
                BaseInfo.gI().mainInfo.money += xu;
                BaseInfo.gI().mainInfo.chip -= chip;
            }
            String info = message.reader().readUTF();
            mainGame.mainScreen.dialogThongBao.onShow(info);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onJoinTablePlaySuccess(Message message) {
        if (BaseInfo.gI().numberPlayer == 9) {
            mainGame.mainScreen.setCasino(mainGame.gameID, 1);
        } else {
            mainGame.mainScreen.setCasino(mainGame.gameID, 0);
        }

        mainGame.mainScreen.disableAllDialog2();
        mainGame.mainScreen.curentCasino.onJoinTableSuccess(message);
        mainGame.mainScreen.dialogWaitting.onHide();
    }

    @Override
    public void onJoinTablePlayFail(String strInfo) {
        mainGame.mainScreen.dialogWaitting.onHide();
        mainGame.mainScreen.dialogConfirm.onShow(strInfo
                        + ". Bạn có muốn nạp thêm tiền không?", "",
                new ChildScrListener() {

                    @Override
                    public void onChildScrDismiss() {
                        SendData.onOutView();
                    }
                });
    }

    @Override
    public void onListBetMoney(Message msg) {
        try {
            ListBetMoney.gI().listBetVip.clear();
            ListBetMoney.gI().listBetFree.clear();
            int total = msg.reader().readInt();
            for (int i = 0; i < total; i++) {
                BetMoney betMoney = new BetMoney();
                betMoney.typeMoney = msg.reader().readInt();
                betMoney.maxMoney = msg.reader().readLong();
                betMoney.setListBet(msg.reader().readUTF());
                if (betMoney.typeMoney == 0) ListBetMoney.gI().listBetVip.add(betMoney);
                else if (betMoney.typeMoney == 1) ListBetMoney.gI().listBetFree.add(betMoney);
            }
            Collections.sort(ListBetMoney.gI().listBetVip, sort_bet);
            Collections.sort(ListBetMoney.gI().listBetFree, sort_bet);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPopupNotify(Message msg) {
        try {
            BaseInfo.gI().notifies.clear();
            int size = msg.reader().readInt();
            if (size != 0) {
                for (int i = 0; i < size; i++) {
                    Notify notify = new Notify();
                    notify.id = msg.reader().readInt();
                    notify.type = msg.reader().readInt();
                    notify.title = msg.reader().readUTF();
                    notify.content = msg.reader().readUTF();
                    BaseInfo.gI().notifies.add(notify);
                }
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPhomha(Message msg) {
        mainGame.mainScreen.curentCasino.onPhomha(msg);
    }

    @Override
    public void onListProduct(Message msg) {
        mainGame.listProductIDs.clear();
        try {
            int size = msg.reader().readInt();
            for (int i = 0; i < size; i++) {
                ProductID productID = new ProductID();
                productID.productid = msg.reader().readUTF();
                productID.price = msg.reader().readInt();
                productID.xu = msg.reader().readInt();
                mainGame.listProductIDs.add(productID);
            }
            mainGame.mainScreen.dialogNapTien.createIAP(mainGame, mainGame.listProductIDs);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBaosam(Message msg) {
        try {
            byte type = msg.reader().readByte();
            if (type == 0) {
                byte time = msg.reader().readByte();
                mainGame.mainScreen.curentCasino.onHoiBaoXam(time);
            } else if (type == 1) {
                String nick = msg.reader().readUTF();
                mainGame.mainScreen.curentCasino.onNickBaoXam(nick);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onShit(Message message) {
        try {
            byte type = message.reader().readByte();
            int isDel = message.reader().readInt();
            if (type == 1) {
                int id = message.reader().readInt();
                String from = message.reader().readUTF();
                String to = message.reader().readUTF();
                if (isDel == 1) {
                    mainGame.mainScreen.curentCasino.players[mainGame.mainScreen.curentCasino.getPlayer(from)].shithot.setVisible(false);
                    if (from.equals(BaseInfo.gI().mainInfo.nick)) {
                        mainGame.mainScreen.dialogThongBao.onShow(message.reader().readUTF());
                    }
                } else {
                    mainGame.mainScreen.curentCasino.onNemDaocu(id, from, to);
                }
            } else {
                if (isDel == 1) {
                    mainGame.mainScreen.dialogThongBao.onShow(message.reader().readUTF());
                } else if (isDel == 0) {
                    mainGame.mainScreen.dialogThongBao.onShow(message.reader().readUTF());
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSMS9029(Message msg) {
        try {
            mainGame.listSms9029.clear();
            byte size = msg.reader().readByte();
            for (int i = 0; i < size; i++) {
                SMS9029 sms = new SMS9029();
                sms.name = msg.reader().readUTF();
                sms.syntax = msg.reader().readUTF();
                sms.port = msg.reader().readShort();
                sms.money = msg.reader().readLong();
                mainGame.listSms9029.add(sms);
            }
            System.out.println("size: " + mainGame.listSms9029.size());
            Collections.sort(mainGame.listSms9029, sort_sms9029);
            mainGame.mainScreen.dialogNapTien.initSMS9029(mainGame.listSms9029);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTop(Message msg) {
        try {
            byte gameid = msg.reader().readByte();
            // CHUONG and unknown ids clear nothing and store nothing, but their entries are still
            // read.
            switch (gameid) {
                case GameID.PHOM:
                    mainGame.topPhom.clear();
                    break;
                case GameID.TLMN:
                    mainGame.topTLMN.clear();
                    break;
                case GameID.XITO:
                    mainGame.topXito.clear();
                    break;
                case GameID.MAUBINH:
                    mainGame.topMaubinh.clear();
                    break;
                case GameID.BACAY:
                    mainGame.topBacay.clear();
                    break;
                case GameID.LIENG:
                    mainGame.topLieng.clear();
                    break;
                case GameID.SAM:
                    mainGame.topSam.clear();
                    break;
                case GameID.POKER:
                    mainGame.topPoker.clear();
                    break;
            }
            int size = msg.reader().readByte();
            System.out.println(gameid + " ============================== " + size);
            for (int i = 0; i < size; i++) {
                TopGame topGame = new TopGame();
                topGame.displayname = msg.reader().readUTF();
                topGame.linkAvatar = msg.reader().readUTF();
                topGame.idAvata = msg.reader().readInt();
                topGame.win = msg.reader().readInt();
                switch (gameid) {
                    case GameID.PHOM:
                        mainGame.topPhom.add(topGame);
                        break;
                    case GameID.TLMN:
                        mainGame.topTLMN.add(topGame);
                        break;
                    case GameID.XITO:
                        mainGame.topXito.add(topGame);
                        break;
                    case GameID.MAUBINH:
                        mainGame.topMaubinh.add(topGame);
                        break;
                    case GameID.BACAY:
                        mainGame.topBacay.add(topGame);
                        break;
                    case GameID.LIENG:
                        mainGame.topLieng.add(topGame);
                        break;
                    case GameID.SAM:
                        mainGame.topSam.add(topGame);
                        break;
                    case GameID.POKER:
                        mainGame.topPoker.add(topGame);
                        break;
                }
            }
            switch (gameid) {
                case GameID.PHOM:
                    mainGame.mainScreen.infoStage.createTopGame(mainGame.topPhom);
                    break;
                case GameID.TLMN:
                    mainGame.mainScreen.infoStage.createTopGame(mainGame.topTLMN);
                    break;
                case GameID.XITO:
                    mainGame.mainScreen.infoStage.createTopGame(mainGame.topXito);
                    break;
                case GameID.MAUBINH:
                    mainGame.mainScreen.infoStage.createTopGame(mainGame.topMaubinh);
                    break;
                case GameID.BACAY:
                    mainGame.mainScreen.infoStage.createTopGame(mainGame.topBacay);
                    break;
                case GameID.LIENG:
                    mainGame.mainScreen.infoStage.createTopGame(mainGame.topLieng);
                    break;
                case GameID.SAM:
                    mainGame.mainScreen.infoStage.createTopGame(mainGame.topSam);
                    break;
                case GameID.POKER:
                    mainGame.mainScreen.infoStage.createTopGame(mainGame.topPoker);
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInfoNhiemvu(Message msg) {
        try {
            mainGame.listNV.clear();
            byte size = msg.reader().readByte();
            for (int i = 0; i < size; i++) {
                NhiemVu nhiemVu = new NhiemVu();
                nhiemVu.id = msg.reader().readByte();
                nhiemVu.des = msg.reader().readUTF();
                nhiemVu.xuBonus = msg.reader().readInt();
                nhiemVu.giftcode = msg.reader().readUTF();
                nhiemVu.check = msg.reader().readBoolean();
                mainGame.listNV.add(nhiemVu);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpdateNhiemvu(Message message) {
        try {
            byte id = message.reader().readByte();
            String giftcode = message.reader().readUTF();
            boolean check = message.reader().readBoolean();
            for (int i = 0; i < mainGame.listNV.size(); i++) {
                if (id == mainGame.listNV.get(i).id) {
                    mainGame.listNV.get(i).giftcode = giftcode;
                    mainGame.listNV.get(i).check = check;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void InfoGift2(Message msg) {
        try {
            BaseInfo.gI().giftTheCao.clear();
            BaseInfo.gI().giftPhanQua.clear();
            int size = msg.reader().readInt();
            for (int i = 0; i < size; i++) {
                GiftInfo gift = new GiftInfo();
                gift.id = msg.reader().readInt();
                gift.type = msg.reader().readInt();
                gift.name = msg.reader().readUTF();
                gift.cost = msg.reader().readLong();
                gift.telco = msg.reader().readUTF();
                gift.price = msg.reader().readLong();
                gift.balance = msg.reader().readLong();
                gift.des = msg.reader().readUTF();
                gift.links = msg.reader().readUTF();
                if (gift.type == 1) {
                    BaseInfo.gI().giftTheCao.add(gift);
                } else {
                    BaseInfo.gI().giftPhanQua.add(gift);
                }
            }
            mainGame.mainScreen.dialogDoiThuong.onShow();
            mainGame.mainScreen.dialogWaitting.onHide();
        } catch (Exception e) {
        }
    }

    @Override
    public void onCardXepMB(Message msg) {
        try {
            int size = checkedSize(msg.reader().readInt(), msg);
            byte[] c = new byte[size];
            int[] cc = new int[size];
            msg.reader().read(c, 0, size);
            for (int i = 0; i < size; i++) {
                cc[i] = c[i];
            }
            mainGame.mainScreen.curentCasino.onCardXepMB(cc);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
