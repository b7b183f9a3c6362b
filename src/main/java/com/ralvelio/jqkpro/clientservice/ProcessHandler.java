/*
 * Receives every message from the server and dispatches it on its command byte. Where a callback
 * needs only a few primitive fields, ProcessHandler reads them itself; where it needs more, it
 * passes the whole Message so the listener can decode it. The listener, and the optional second
 * handler for the current game, are static and are set before messages arrive. Commands not listed
 * here go to that second handler, and connection failures and disconnects are passed to the same
 * listener.
 */
package com.ralvelio.jqkpro.clientservice;

import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.base.IChatListener;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.network.MessageHandler;
import com.ralvelio.jqkpro.statics.CMDClient;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Decodes the commands common to every game into IChatListener calls, and the Mậu Binh ones (that
 * game has no handler of its own). Anything else goes to the handler of the current game.
 * Primitive callback parameters are read in order: String readUTF, byte readByte, short readShort,
 * int readInt, long readLong, boolean readBoolean. Where one command has several callbacks, a
 * leading status byte picks one: 1 = success, 0 = failure.
 */
public class ProcessHandler extends MessageHandler {
    private static ProcessHandler instance;
    /**
     * Shared by all calls and must be set before any message or connection event arrives; a null
     * listener throws a NullPointerException that nothing here catches.
     */
    private static IChatListener listener;
    /**
     * Only one game handler is held at a time, and each set replaces the previous one. While it is
     * null, unknown commands are dropped silently.
     */
    private static MessageHandler secondHandler;

    public static ProcessHandler getInstance() {
        if (instance == null) {
            instance = new ProcessHandler();
        }
        return instance;
    }

    public static void setListenner(IChatListener l) {
        listener = l;
    }

    public static void setSecondHandler(MessageHandler handler) {
        secondHandler = handler;
    }

    /** Card ids: a byte count, then one byte per card. */
    public static int[] readCards(DataInputStream r) throws IOException {
        // Both the count and the card ids are signed bytes. For example, the bytes 3, 5, 12, 40
        // give the array [5, 12, 40], and a count of 0 gives an empty array.
        int[] cards = new int[r.readByte()];
        for (int i = 0; i < cards.length; i++) {
            cards[i] = r.readByte();
        }
        return cards;
    }

    @Override
    public void processMessage(Message m) {
        DataInputStream r = m.reader();
        try {
            // Only the command byte has been looked at so far, so on every branch r is still at
            // the start of the payload.
            switch (m.command) {
            case CMDClient.CMD_LOGIN:
                // status; 0: int id, UTF info
                if (r.readByte() == 1) {
                    // By this point the status byte has already been taken from r, so the rest of
                    // the login payload follows it.
                    listener.onLoginSuccess(m);
                } else {
                    // On failure an int code and then a message are read; the success branch reads
                    // nothing else itself.
                    listener.onLoginFail(r.readInt(), r.readUTF());
                }
                break;
            case CMDClient.CMD_LIST_ROOM:
                listener.onListRoom(m);
                break;
            case CMDClient.CMD_LIST_TABLE:
                // The leading unsigned short, 0 to 65535, is read here and passed first, and the
                // rest of the list is left in the message for the listener.
                listener.onListTable(r.readUnsignedShort(), m);
                break;
            case CMDClient.CMD_UPDATE_ROOM:
                listener.onUpdateRoom(r.readUnsignedShort(), m);
                break;
            case CMDClient.CMD_UPDATE_WAITTING_ROOM:
                listener.onUpdateWaittingRoom(r.readUnsignedShort(), m);
                break;
            case CMDClient.CMD_JOIN_GAME:
                listener.onJoinGame(m);
                break;
            case CMDClient.CMD_ID_GAME:
                listener.onGameID(m);
                break;
            case CMDClient.CMD_JOIN_ROOM:
                // status, UTF info
                if (r.readByte() == 1) {
                    // Both outcomes carry a UTF text after the status byte, so a string is read on
                    // either branch.
                    listener.onJoinRoomSuccess(r.readUTF());
                } else {
                    listener.onJoinRoomFail(r.readUTF());
                }
                break;
            case CMDClient.CMD_JOIN_TABLE:
                // status; 0: UTF info
                if (r.readByte() == 1) {
                    listener.onJoinTableSuccess(m);
                } else {
                    listener.onJoinTableFail(r.readUTF());
                }
                break;
            case CMDClient.CMD_JOIN_TABLE_PLAY:
                // status; 0: UTF info
                if (r.readByte() == 1) {
                    listener.onJoinTablePlaySuccess(m);
                } else {
                    listener.onJoinTablePlayFail(r.readUTF());
                }
                break;
            case CMDClient.CMD_VIEW:
                // status; 0: nothing more
                if (r.readByte() == 1) {
                    // On failure nothing follows the status byte, so onViewFail takes no
                    // arguments.
                    listener.onJoinView(m);
                } else {
                    listener.onViewFail();
                }
                break;
            case CMDClient.CMD_EXIT_VIEW:
                listener.onExitView(m);
                break;
            case CMDClient.CMD_USER_JOIN_TABLE:
                // Reads eight fields in argument order: int, three UTF strings, int, byte and two
                // longs. Their order in this call must match the server's layout.
                listener.onUserJoinTable(r.readInt(), r.readUTF(), r.readUTF(), r.readUTF(), r.readInt(),
                        r.readByte(), r.readLong(), r.readLong());
                break;
            case CMDClient.CMD_EXIT_TABLE:
                // Reads an int and then two strings. The room exit below has the same int but only
                // one string.
                listener.onUserExitTable(r.readInt(), r.readUTF(), r.readUTF());
                break;
            case CMDClient.CMD_EXIT_ROOM:
                listener.onUserExitRoom(r.readInt(), r.readUTF());
                break;
            case CMDClient.CMD_UPDATE_CURRENT_TABLE:
                listener.onUpdateOneTable(r.readUTF(), r.readInt(), r.readUTF());
                break;
            case CMDClient.CMD_AVATAR_ME:
                listener.onAvatarMe(r.readUTF(), r.readInt());
                break;
            case CMDClient.CMD_SHOP_AVATAR:
                listener.onStoreAvatar(m);
                break;
            case CMDClient.CMD_REQUEST_GET_ALL_AVATAR:
                listener.onListAvatar(m);
                break;
            case CMDClient.CMD_BUY_AVATAR:
                // status; 1: int idAvatar; 0: UTF info
                if (r.readByte() == 1) {
                    // Success carries the avatar id as an int, and failure carries a UTF reason
                    // instead.
                    listener.onBuyAvatarSuccess(r.readInt());
                } else {
                    listener.onBuyAvatarFail(r.readUTF());
                }
                break;
            case CMDClient.CMD_PROFILE:
                listener.onProfile(m);
                break;
            case CMDClient.CMD_VIEW_INFO_FRIEND:
                listener.onDetailUser(m);
                break;
            case CMDClient.CMD_LOGIN_FIRST:
                listener.onLoginfirst(m);
                break;
            case CMDClient.CMD_REGISTER:
                // status; 0: UTF info
                if (r.readByte() == 1) {
                    listener.onRegSuccess(m);
                } else {
                    listener.onRegFail(r.readUTF());
                }
                break;
            case CMDClient.CMD_GET_PASS:
                listener.onGetPass(m);
                break;
            case CMDClient.CMD_GET_CAPCHA:
                // The captcha reply is a single byte and no message is passed on.
                listener.onReceiveCapcha(r.readByte());
                break;
            case CMDClient.CMD_UPDATE_PROFILE:
                listener.onUpdateProfile(r.readInt(), r.readUTF());
                break;
            case CMDClient.CMD_CHANGE_NAME:
                listener.onChangeName(m);
                break;
            case CMDClient.CMD_UPDATE_AVATA:
                listener.onUpdataAvata(m);
                break;
            case CMDClient.CMD_TOP_PLAYER:
                listener.onTopPlayer(m);
                break;
            case CMDClient.CMD_TOP_RICH:
                listener.onTopRich(m);
                break;
            case CMDClient.CMD_TOP:
                listener.onTop(m);
                break;
            case CMDClient.CMD_RANK:
                listener.onRankUser(r.readUTF(), r.readInt());
                break;
            case CMDClient.CMD_FRIEND_LIST:
                listener.onFriendList(m);
                break;
            case CMDClient.CMD_ADD_FRIEND_CHAT:
                // status, UTF nick
                if (r.readByte() == 1) {
                    listener.onAddNickSucCess(r.readUTF());
                } else {
                    listener.onAddNickFail(r.readUTF());
                }
                break;
            case CMDClient.CMD_LIST_USER_IN_ROOM:
                listener.onListUserInRoom(m);
                break;
            case CMDClient.CMD_GET_INBOX_MESSAGE:
                listener.onInboxMessage(m);
                break;
            case CMDClient.CMD_SEND_MESSAGE:
                listener.onSendMessage(m);
                break;
            case CMDClient.CMD_DEL_MESSAGE:
                listener.onDelMessage(m);
                break;
            case CMDClient.CMD_READ_MESSAGE:
                listener.onReadMessage(m);
                break;
            case CMDClient.CMD_UNREAD_MESSAGE:
                listener.onUnReadMessage(m);
                break;
            case CMDClient.CMD_CHAT_MSG:
                // Two strings followed by a boolean read as one byte, where any nonzero value
                // counts as true.
                listener.onChatMessage(r.readUTF(), r.readUTF(), r.readBoolean());
                break;
            case CMDClient.CMD_CHAT:
                listener.onMsgChat(r.readUTF(), r.readUTF());
                break;
            case CMDClient.CMD_SERVER_MESSAGE:
                listener.onMessageServer(r.readUTF());
                break;
            case CMDClient.CMD_INFOMATION:
                listener.onInfoGM(r.readUTF());
                break;
            case CMDClient.CMD_INVITE_FRIEND:
                // status; 1: the invitation; 0: UTF nick that could not be invited
                if (r.readByte() == 1) {
                    // An invitation has eight fields: two strings, a byte, two shorts and three
                    // longs. A failed invite carries only the nick.
                    listener.onInvite(r.readUTF(), r.readUTF(), r.readByte(), r.readShort(), r.readShort(),
                            r.readLong(), r.readLong(), r.readLong());
                } else {
                    listener.onNotInvite(r.readUTF());
                }
                break;
            case CMDClient.CMD_RESPONSE_INVITE:
                // status 1 accepted, 0 refused; UTF nick
                if (r.readByte() == 1) {
                    listener.onResponseInviteOK(r.readUTF());
                } else {
                    listener.onResponseRefusetInvite(r.readUTF());
                }
                break;
            case CMDClient.CMD_LIST_INVITE:
                listener.onListInvite(m);
                break;
            case CMDClient.INTRODUCE_FRIEND:
                listener.onIntroduceFriend(r.readUTF(), r.readUTF());
                break;
            case CMDClient.CMD_KICK:
                // status 1 kicked, 0 kick failed, 2 kicked by the system for lack of money
                byte kick = r.readByte();
                if (kick == 1) {
                    listener.onKickOK();
                } else if (kick == 2) {
                    listener.onSysKick();
                } else {
                    listener.onKickFail();
                }
                break;
            case CMDClient.CMD_CREATE_TABLE:
                listener.onCreateTable(m);
                break;
            case CMDClient.CMD_READY:
                listener.onReady(m);
                break;
            case CMDClient.CMD_START_GAME:
                // status; 0: UTF info
                if (r.readByte() == 1) {
                    listener.onStartSuccess(m);
                } else {
                    listener.onStartFail(r.readUTF());
                }
                break;
            case CMDClient.CMD_FOR_VIEW:
                listener.onStartForView(m);
                break;
            case CMDClient.CMD_SET_TURN:
                listener.onSetTurn(m);
                break;
            case CMDClient.CMD_SET_NEW_MASTER:
                listener.onSetNewMaster(r.readUTF());
                break;
            case CMDClient.CMD_CHANGERULETBL:
                listener.onChangeRuleTbl(r.readByte());
                break;
            case CMDClient.CMD_CHANGE_BETMONEY:
                listener.onChangeBetMoney(m);
                break;
            case CMDClient.CMD_SET_MONEY:
                // The table's money is a single long with no status byte.
                listener.onSetMoneyTable(r.readLong());
                break;
            case CMDClient.CMD_UPDATEMONEY_PLAYER_INTBL:
                listener.onUpdateMoneyTbl(m);
                break;
            case CMDClient.CMD_GET_MONEY:
                // This command has no payload, and the callback only signals that it arrived.
                listener.onGetMoney();
                break;
            case CMDClient.CMD_ADD_MONEY:
                listener.onAddMoreMoney(r.readUTF(), r.readLong(), r.readLong());
                break;
            case CMDClient.CMD_INFOPLAYER_TBL:
                listener.InfoCardPlayerInTbl(m);
                break;
            case CMDClient.CMD_INFO_ME:
                listener.onInfoMe(m);
                break;
            case CMDClient.CMD_ALLCARD_FINISH:
                listener.onAllCardPlayerFinish(m);
                break;
            case CMDClient.CMD_GAMEOVER:
                listener.onFinishGame(m);
                break;
            case CMDClient.CMD_INFO_WINPLAYER:
                listener.infoWinPlayer(m);
                break;
            case CMDClient.CMD_TIME_AUTOSTART:
                listener.onTimeAuToStart(m);
                break;
            case CMDClient.CMD_USE_ITEM:
                // CMD_USE_ITEM is routed to onShit with the whole message.
                listener.onShit(m);
                break;
            case CMDClient.CMD_LIST_ITEM:
                listener.onListItem(m);
                break;
            case CMDClient.CMD_BUY_ITEM:
                listener.onBuyItem(m);
                break;
            case CMDClient.CMD_UPDATE_MONEY:
                // Reads a string, an int and a long in that order for the money update.
                listener.onUpdateMoneyMessage(r.readUTF(), r.readInt(), r.readLong());
                break;
            case CMDClient.CMD_RECEIVE_FREE_MONEY:
                listener.onReceiveFreeMoney(m);
                break;
            case CMDClient.CMD_XU_TO_NICK:
                listener.onXuToNick(m);
                break;
            case CMDClient.CMD_XU_TO_CHIP:
                listener.onXuToChip(m);
                break;
            case CMDClient.CMD_CHIP_TO_XU:
                listener.onChipToXu(m);
                break;
            case CMDClient.CMD_GET_SMS_STRUCTURE:
                listener.onInfoSMS(m);
                break;
            case CMDClient.CMD_SMS_9029:
                listener.onSMS9029(m);
                break;
            case CMDClient.CMD_RATE_SCRATCH_CARD:
                listener.onRateScratchCard(m);
                break;
            case CMDClient.CMD_LIST_PRODUCT:
                listener.onListProduct(m);
                break;
            case CMDClient.CMD_SEND_INAPP:
                listener.onPostGoogle(m);
                break;
            case CMDClient.CMD_HIDE_NAPTIEN:
                // This one bypasses the listener and stores the flag in BaseInfo. The signed byte
                // is widened to an int, so a byte of 0xFF is stored as -1.
                BaseInfo.gI().isHidexuchip = r.readByte();
                break;
            case CMDClient.CMD_INFO_GIFT:
                listener.InfoGift(m);
                break;
            case CMDClient.CMD_INFO_GIFT2:
                listener.InfoGift2(m);
                break;
            case CMDClient.CMD_LIST_BET_MONEY:
                listener.onListBetMoney(m);
                break;
            case CMDClient.CMD_LIST_EVENT:
                listener.onListEvent(m);
                break;
            case CMDClient.CMD_POPUP_NOTIFY:
                listener.onPopupNotify(m);
                break;
            case CMDClient.CMD_GETPHONECSKH:
                listener.onGetPhoneCSKH(m);
                break;
            case CMDClient.CMD_ALERT_LINK:
                listener.onGetAlertLink(m);
                break;
            case CMDClient.CMD_QUESTINFO:
                listener.onInfoNhiemvu(m);
                break;
            case CMDClient.CMD_UPDATE_QUEST:
                listener.onUpdateNhiemvu(m);
                break;
            case CMDClient.CMD_ACTIVE:
                listener.onActive(m);
                break;
            case CMDClient.CMD_UPDATE_VERSION:
                // There are two version commands: this one passes the whole message, while
                // CMD_VESION below reads three strings into an overload of the same name.
                listener.onUpdateVersion(m);
                break;
            case CMDClient.CMD_VESION:
                listener.onUpdateVersion(r.readUTF(), r.readUTF(), r.readUTF());
                break;
            case CMDClient.CMD_UPDATE_VERSION_NEW:
                listener.onUpdateVersionNew(r.readUTF());
                break;
            // Mậu Binh
            case CMDClient.CMD_CARD_XEP_MB:
                listener.onCardXepMB(m);
                break;
            case CMDClient.CMD_CALMB_RANKS:
                listener.onRankMauBinh(m);
                break;
            case CMDClient.CMD_FINAL_MAUBINH:
                listener.onFinalMauBinh(r.readUTF());
                break;
            case CMDClient.CMD_WINMAUBINH:
                // The winner's text is followed by a single byte.
                listener.onWinMauBinh(r.readUTF(), r.readByte());
                break;
            default:
                // Nothing has been read from r on this path, so the second handler receives the
                // message with its payload untouched.
                if (secondHandler != null) {
                    secondHandler.processMessage(m);
                }
                break;
            }
        } catch (IOException e) {
            // A short payload gives an IOException here, and that command is then skipped without
            // any callback.
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionFail() {
        // Network-level events also go to the static listener, so it has to be set even before the
        // first message.
        listener.onConnectionFail();
    }

    @Override
    public void onDisconnected() {
        listener.onDisConnect();
    }
}
