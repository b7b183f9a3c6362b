package com.ralvelio.jqkpro.clientservice;

import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.network.NetworkUtil;
import com.ralvelio.jqkpro.statics.CMDClient;
import com.ralvelio.jqkpro.statics.Res;

import java.io.IOException;

/**
 * The requests the client sends. Each writes its arguments in order: String as UTF, byte, short,
 * int and long as themselves.
 */
public class SendData {

    /** Builds a message from the arguments in order and sends it. */
    private static void send(byte command, Object... args) {
        Message m = new Message(command);
        try {
            for (Object a : args) {
                if (a instanceof String) {
                    m.writer().writeUTF((String) a);
                } else if (a instanceof Byte) {
                    m.writer().writeByte((Byte) a);
                } else if (a instanceof Short) {
                    m.writer().writeShort((Short) a);
                } else if (a instanceof Integer) {
                    m.writer().writeInt((Integer) a);
                } else {
                    m.writer().writeLong((Long) a);
                }
            }
        } catch (IOException e) {
            return;
        }
        NetworkUtil.GI().sendMessage(m);
    }

    /** type 0 account, 1 account with the phone of the first login, 2 guest, 3 Facebook. */
    public static void onLogin(String username, String pass, byte type, String phone) {
        send(CMDClient.CMD_LOGIN, username, pass, type, phone, Res.version);
    }

    public static void onGetPass(String username) {
        send(CMDClient.CMD_GET_PASS, username);
    }

    public static void onLoginfirst(String phone, String displayName, byte gender, String s, int idAvata) {
        send(CMDClient.CMD_LOGIN_FIRST, phone, displayName, gender, s, idAvata);
    }

    public static void onSendSmsSyntax() {
        send(CMDClient.CMD_GET_SMS_STRUCTURE);
    }

    public static void onSendSms9029(int telcoCode) {
        send(CMDClient.CMD_SMS_9029, telcoCode);
    }

    public static void onGetTopGame(int gameID) {
        send(CMDClient.CMD_TOP, gameID);
    }

    public static void onGetInfoGift() {
        send(CMDClient.CMD_INFO_GIFT);
    }

    public static void onSendGift(int idGift, long price) {
        send(CMDClient.CMD_SEND_GIFT, idGift, price);
    }

    public static void onChoingay() {
        send(CMDClient.CMD_CHOINGAY);
    }

    public static void onSendGameID(byte gameID) {
        send(CMDClient.CMD_JOIN_GAME, gameID);
    }

    public static void onJoinRoom(String nick, int roomType) {
        send(CMDClient.CMD_JOIN_ROOM, nick, roomType);
    }

    public static void onUpdateRoom() {
        send(CMDClient.CMD_UPDATE_ROOM);
    }

    public static void onAutoJoinTable() {
        send(CMDClient.CMD_AUTOJOINTABLE);
    }

    public static void onCreateTable(int gameID, int roomType, long money, int maxPlayer, int i, String pass) {
        send(CMDClient.CMD_CREATE_TABLE, gameID, roomType, money, maxPlayer, i, pass);
    }

    public static void onJoinTable(String nick, int idTable, String pass, long money) {
        send(CMDClient.CMD_JOIN_TABLE, nick, idTable, pass, money);
    }

    public static void onJoinTablePlay(String nick, int idTable, String pass, long money) {
        send(CMDClient.CMD_JOIN_TABLE_PLAY, nick, idTable, pass, money);
    }

    public static void onAcceptInviteFriend(byte gameID, short roomID, short tableID, long money) {
        send(CMDClient.CMD_ANSWER_INVITE_FRIEND, gameID, roomID, tableID, money);
    }

    public static void onInviteFriend(String nick) {
        send(CMDClient.CMD_INVITE_FRIEND, nick);
    }

    public static void onSendGetMoney(long money) {
        send(CMDClient.CMD_GET_MONEY, money);
    }

    public static void onOutTable() {
        send(CMDClient.CMD_EXIT_TABLE);
    }

    public static void onOutView() {
        send(CMDClient.CMD_EXIT_VIEW);
    }

    public static void onSetTblPass(String pass) {
        send(CMDClient.CMD_SET_PASSWORD, pass);
    }

    public static void onChangeBetMoney(long money) {
        send(CMDClient.CMD_CHANGE_BETMONEY, money);
    }

    public static void onFlipCard(byte index) {
        send(CMDClient.CMD_FLIP_CARD, index);
    }

    public static void onUpdateAvata(int idAvata) {
        send(CMDClient.CMD_UPDATE_AVATA, idAvata);
    }

    public static void onChangeName(String newName) {
        send(CMDClient.CMD_CHANGE_NAME, newName);
    }

    public static void onUpdateProfile(String email, String phone) {
        send(CMDClient.CMD_UPDATE_PROFILE, email, phone);
    }

    public static void onReadMessage(int idMessage) {
        send(CMDClient.CMD_READ_MESSAGE, idMessage);
    }

    public static void onDelMessage(int idMessage) {
        send(CMDClient.CMD_DEL_MESSAGE, idMessage);
    }

    public static void onXuToNick(long userID, long xu) {
        send(CMDClient.CMD_XU_TO_NICK, userID, xu);
    }

    public static void onXuToChip(long xu) {
        send(CMDClient.CMD_XU_TO_CHIP, xu);
    }

    public static void onChipToXu(long chip) {
        send(CMDClient.CMD_CHIP_TO_XU, chip);
    }

    public static void onReady(boolean ready) {
        send(CMDClient.CMD_READY, (byte) (ready ? 1 : 0));
    }

    public static void onStartGame() {
        send(CMDClient.CMD_START_GAME);
    }

    public static void onChat(String msg) {
        send(CMDClient.CMD_CHAT_MSG, msg);
    }
}
