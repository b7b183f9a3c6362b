/*
 * Builds every request the client sends and passes it to NetworkUtil.GI() as a single Message.
 * Each public method supplies a command byte and an ordered argument list, and send hands them to
 * Message.of, which encodes each value by its type. Booleans are turned into bytes 1 or 0 before
 * sending, and card lists share one layout with ProcessHandler.readCards.
 */
package com.ralvelio.jqkpro.clientservice;

import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.network.NetworkUtil;
import com.ralvelio.jqkpro.statics.CMDClient;
import com.ralvelio.jqkpro.statics.Res;

/**
 * The requests the client sends. Each writes its arguments in order: String as UTF, byte, short,
 * int and long as themselves.
 */
public class SendData {

    /**
     * The order and Java type of args become the payload layout, so passing an int where the
     * server expects a long changes the bytes that are sent.
     */
    private static void send(byte command, Object... args) {
        NetworkUtil.GI().sendMessage(Message.of(command, args));
    }

    /** type 0 account, 1 account with the phone of the first login, 2 guest, 3 Facebook. */
    public static void onLogin(String username, String pass, byte type, String phone) {
        // Res.version is appended after the phone, so every login carries five fields whatever the
        // login type.
        send(CMDClient.CMD_LOGIN, username, pass, type, phone, Res.version);
    }

    public static void onGetPass(String username) {
        send(CMDClient.CMD_GET_PASS, username);
    }

    public static void onLoginfirst(String phone, String displayName, byte gender, String s, int idAvata) {
        // gender is a byte and idAvata an int; their types decide how many bytes each takes on the
        // wire.
        send(CMDClient.CMD_LOGIN_FIRST, phone, displayName, gender, s, idAvata);
    }

    public static void onSendSmsSyntax() {
        // This sends no payload, only the command. The reply arrives as CMD_GET_SMS_STRUCTURE and
        // goes to onInfoSMS.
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
        // The price is a long even though the gift id is an int.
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
        // Sends six fields: int, int, long, int, int and the table password as UTF.
        send(CMDClient.CMD_CREATE_TABLE, gameID, roomType, money, maxPlayer, i, pass);
    }

    public static void onJoinTable(String nick, int idTable, String pass, long money) {
        send(CMDClient.CMD_JOIN_TABLE, nick, idTable, pass, money);
    }

    public static void onJoinTablePlay(String nick, int idTable, String pass, long money) {
        send(CMDClient.CMD_JOIN_TABLE_PLAY, nick, idTable, pass, money);
    }

    public static void onAcceptInviteFriend(byte gameID, short roomID, short tableID, long money) {
        // Sends a byte, two shorts and a long, the same types the invitation reads in
        // ProcessHandler for the game, room, table and money.
        send(CMDClient.CMD_ANSWER_INVITE_FRIEND, gameID, roomID, tableID, money);
    }

    public static void onInviteFriend(String nick) {
        send(CMDClient.CMD_INVITE_FRIEND, nick);
    }

    public static void onSendGetMoney(long money) {
        // The reply comes back as CMD_GET_MONEY and calls onGetMoney.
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
        // Both the user id and the amount go out as longs.
        send(CMDClient.CMD_XU_TO_NICK, userID, xu);
    }

    public static void onXuToChip(long xu) {
        send(CMDClient.CMD_XU_TO_CHIP, xu);
    }

    public static void onChipToXu(long chip) {
        send(CMDClient.CMD_CHIP_TO_XU, chip);
    }

    public static void onReady(boolean ready) {
        // There is no boolean form in send, so ready goes out as a byte: 1 when ready, 0
        // otherwise.
        send(CMDClient.CMD_READY, (byte) (ready ? 1 : 0));
    }

    public static void onStartGame() {
        send(CMDClient.CMD_START_GAME);
    }

    public static void onChat(String msg) {
        send(CMDClient.CMD_CHAT_MSG, msg);
    }

    public static void onGetListInvite() {
        send(CMDClient.CMD_LIST_INVITE);
    }

    public static void onViewInfoFriend(String nick) {
        send(CMDClient.CMD_VIEW_INFO_FRIEND, nick);
    }

    /** Master only: the server answers the kicked player with CMD_KICK and takes him off the table. */
    public static void onKick(String nick) {
        send(CMDClient.CMD_KICK, nick);
    }

    /** Throws item idItem at toNick's seat (CMD_BUY_ITEM). */
    public static void onThrowItem(int idItem, String toNick) {
        // Throwing an item reuses CMD_BUY_ITEM, so the result arrives through onBuyItem.
        send(CMDClient.CMD_BUY_ITEM, idItem, toNick);
    }

    /** Writes the cards as "i8 n, n x i8 card". */
    private static void sendCards(byte command, int[] cards) {
        // Since args is already an Object[], Java passes it to send as the varargs array itself
        // rather than wrapping it, so each element becomes its own field.
        Object[] args = new Object[cards.length + 1];
        // The count comes first and each id follows as a byte, the layout readCards decodes. For
        // example, [5, 12, 40] becomes 3, 5, 12, 40.
        args[0] = (byte) cards.length;
        for (int i = 0; i < cards.length; i++) {
            args[i + 1] = (byte) cards[i];
        }
        send(command, args);
    }

    public static void onFireCard(int[] cards) {
        sendCards(CMDClient.CMD_FIRE_CARD, cards);
    }

    /** Phỏm: draw a card from the deck. */
    public static void onGetCard() {
        // This carries no payload; the drawn card comes back through CMD_GET_CARD as a nick and an
        // int.
        send(CMDClient.CMD_GET_CARD);
    }

    /** Phỏm: eat the card just played. */
    public static void onEatCard() {
        // Sends no card id; the server uses the card that was just played. The result comes back
        // as onEatCardSuccess or onEatCardFail.
        send(CMDClient.CMD_EAT_CARD);
    }

    /** Phỏm: lay down the cards, one or more melds. */
    public static void onDropPhom(int[] cards) {
        sendCards(CMDClient.CMD_DROP_PHOM, cards);
    }

    /** Phỏm: attach the cards to another player's meld. */
    public static void onAttachCard(int[] cards) {
        sendCards(CMDClient.CMD_GUI_CARD, cards);
    }

    /** Xì tố, Liêng, Poker: puts money in now, the call and a raise, or the whole stack (all in). */
    public static void onCuoc(long money) {
        send(CMDClient.CMD_CUOC, money);
    }

    /** Xì tố, Liêng, Poker: calls, or checks when nothing is owed. */
    public static void onTheo() {
        send(CMDClient.CMD_THEO);
    }

    /** Xì tố, Liêng, Poker: folds. Tiến Lên, Sâm: passes the turn. */
    public static void onBoCuoc() {
        // Folding and passing share CMD_PASS, so the game in progress decides what it means.
        send(CMDClient.CMD_PASS);
    }

    /** Ba Cây: stakes this money on the hand. */
    public static void onCuoc3Cay(long money) {
        send(CMDClient.CMD_CUOC_3CAY, money);
    }

    /** Ba Cây: turns the own cards face up for everyone. */
    public static void onFlip3Cay() {
        send(CMDClient.CMD_FLIP_3CAY);
    }

    /** Sâm: declares Sâm (báo Sâm) or not. */
    public static void onBaoSam(boolean bao) {
        // Sent as a byte, 1 to declare and 0 not to.
        send(CMDClient.CMD_BAO_SAM, (byte) (bao ? 1 : 0));
    }

    /** Mậu Binh: the arranged rows are final; the 13 card ids of rows 0, 1 and 2 (3, 5, 5 cards). */
    public static void onXepXong(int[] cards) {
        // Unlike sendCards, there is no leading count: the bytes are the card ids alone, in row
        // order, so the first 3 are row 0 and the next 5 and 5 are rows 1 and 2.
        Object[] args = new Object[cards.length];
        for (int i = 0; i < cards.length; i++) {
            args[i] = (byte) cards[i];
        }
        send(CMDClient.CMD_FINAL_MAUBINH, args);
    }
}
