/*
 * Byte command codes, one named constant per message kind. Each value appears once in this class,
 * so a code maps to exactly one constant; positive codes run from 0 to 114 with gaps, negative
 * ones from -1 down to -118.
 */
package com.ralvelio.jqkpro.statics;

public class CMDClient {
	/**
	 * The only code at -1; it precedes the consecutive block that starts at CMD_LOGIN = 0 and runs
	 * to 48.
	 */
	public static final byte CMD_SEND_PROVIDER = -1;
	public static final byte CMD_LOGIN = 0;
	public static final byte CMD_LIST_ROOM = 1;
	public static final byte CMD_LIST_TABLE = 2;
	public static final byte CMD_JOIN_TABLE = 3;
	public static final byte CMD_FIRE_CARD = 4;
	public static final byte CMD_GET_CARD = 5;
	public static final byte CMD_EAT_CARD = 6;
	public static final byte CMD_DROP_PHOM = 7;
	public static final byte CMD_JOIN_GAME = 8;
	public static final byte CMD_AVATAR_ME = 9;
	public static final byte CMD_SHOP_AVATAR = 10;
	public static final byte CMD_BUY_AVATAR = 11;
	public static final byte CMD_PROFILE = 12;
	public static final byte CMD_LOGIN_FIRST = 13;
	public static final byte CMD_TOP_PLAYER = 14;
	public static final byte CMD_START_GAME = 15;
	public static final byte CMD_EXIT_TABLE = 16;
	public static final byte CMD_EXIT_ROOM = 17;
	public static final byte CMD_UPDATE_CURRENT_TABLE = 18;
	public static final byte CMD_USER_JOIN_TABLE = 19;
	public static final byte CMD_JOIN_ROOM = 20;
	public static final byte CMD_EXIT_GAME = 21;
	public static final byte CMD_SET_TURN = 22;
	public static final byte CMD_INFOMATION = 23;
	public static final byte CMD_CHAT_MSG = 24;
	public static final byte CMD_READY = 25;
	public static final byte CMD_LIST_USER_IN_ROOM = 26;
	public static final byte CMD_VESION = 27;
	public static final byte CMD_MOM = 28;
	public static final byte CMD_BALANCE = 29;
	public static final byte CMD_U = 30;
	public static final byte CMD_GUI_CARD = 31;
	public static final byte CMD_ALLCARD_FINISH = 32;
	public static final byte CMD_GAMEOVER = 33;
	public static final byte CMD_INVITE_FRIEND = 34;
	public static final byte CMD_ANSWER_INVITE_FRIEND = 35;
	public static final byte CMD_RESPONSE_INVITE = 36;
	public static final byte CMD_TOP_RICH = 37;
	public static final byte CMD_REGISTER = 38;
	public static final byte CMD_GET_CAPCHA = 39;
	public static final byte CMD_VIEW = 40;
	public static final byte CMD_KICK = 41;
	public static final byte CMD_FRIEND_LIST = 42;
	public static final byte CMD_UPDATE_WAITTING_ROOM = 43;
	public static final byte CMD_UPDATE_ROOM = 44;
	public static final byte CMD_UPDATE_PROFILE = 45;
	public static final byte CMD_PING_PONG = 46;
	public static final byte CMD_KILL_PIG = 47;
	public static final byte CMD_PASS = 48;
	/**
	 * Codes 49 and 50 are unused, so numbering resumes here at 51.
	 */
	public static final byte CMD_GET_INBOX_MESSAGE = 51;
	public static final byte CMD_SEND_MESSAGE = 52;
	public static final byte CMD_DEL_MESSAGE = 53;
	public static final byte CMD_READ_MESSAGE = 54;
	public static final byte CMD_UNREAD_MESSAGE = 55;
	public static final byte CMD_GET_SMS_STRUCTURE = 56;
	public static final byte CMD_ID_GAME = 57;
	public static final byte CMD_FINISH = 58;
	public static final byte CMD_CUOC = 59;
	public static final byte CMD_THEO = 60;
	/**
	 * 61 is skipped between CMD_THEO and this code.
	 */
	public static final byte CMD_HA_PHOM_TAY = 62;
	public static final byte CMD_USE_ITEM = 63;
	public static final byte CMD_ACTIVE = 64;
	public static final byte CMD_REQUEST_GET_ALL_AVATAR = 65;
	public static final byte CMD_SET_PASSWORD = 66;
	public static final byte CMD_SET_NEW_MASTER = 67;
	public static final byte CMD_CHANGERULETBL = 68;
	public static final byte CMD_UPDATEMONEY_PLAYER_INTBL = 69;
	public static final byte CMD_RANK = 70;
	public static final byte CMD_FINISHTURNTLMN = 71;
	/**
	 * 111 sits with the low block but continues the 101 to 110 group that is listed below in
	 * descending order.
	 */
	public static final byte CMD_GET_PASS = 111;

	/**
	 * Every code must fit a Java byte, -128 to 127, so nothing above 127 can be added, and a new
	 * code must avoid every value already taken here.
	 */
	public static final byte CMD_UPDATE_VERSION = 110;
	public static final byte CMD_UPDATE_MONEY = 109;
	/**
	 * PAYCARD, like MATCH_TURN, INTRODUCE_FRIEND and PROVIDER_ID, drops the CMD_ prefix but shares
	 * the same value space as every other code.
	 */
	public static final byte PAYCARD = 108;
	public static final byte CMD_SMS = 107;
	public static final byte CMD_CHAT = 106;
	public static final byte CMD_SET_MONEY = 105;
	public static final byte CMD_VIEW_INFO_FRIEND = 104;
	public static final byte CMD_GOP_Y = 103;
	public static final byte CMD_TRANFER_MONEY = 102;
	public static final byte CMD_SERVER_MESSAGE = 101;
	/**
	 * Negative codes are declared in no numeric order. Checked value by value, -53 to -78 and -80
	 * to -101 are fully taken. Free values include -79, -102, -105, -107, -108, -110, -116, -117,
	 * -119 to -128, -3 to -26 and -28 to -52.
	 */
	public static final byte CMD_INFOPLAYER_TBL = -100;
	public static final byte CMD_INFO_WINPLAYER = -101;
	public static final byte CMD_ALERT_LINK = -103;
	public static final byte CMD_INFO_GIFT = -99;
	public static final byte CMD_SEND_GIFT = -98;
	public static final byte CMD_GET_MONEY = -97;
	public static final byte CMD_TIME_AUTOSTART = -96;
	public static final byte CMD_BUY_ITEM = -75;
	public static final byte CMD_LIST_ITEM = -76;
	public static final byte CMD_INFO_GIFT2 = -58;
	public static final byte CMD_BAO_SAM = -56;
	public static final byte CMD_RQ_GETGIFT2 = -57;
	public static final byte CMD_LIST_PRODUCT = -59;
	public static final byte CMD_XU_TO_CHIP = -73;
	public static final byte CMD_RECEIVE_FREE_MONEY = -74;
	public static final byte CMD_CHIP_TO_XU = -67;
	public static final byte CMD_CHANGE_BETMONEY = -68;
	public static final byte CMD_LIST_BET_MONEY = -62;
	public static final byte CMD_SEND_INAPP = -64;
	public static final byte CMD_HIDE_NAPTIEN = -63;
	
	public static final byte CMD_POPUP_NOTIFY = -61;
	public static final byte CMD_SMS_9029 = -53;
	public static final byte CMD_PHOM_HA = -60;
	public static final byte CMD_XU_TO_NICK = -72;
	public static final byte CMD_TOP = -71;
	public static final byte CMD_LIST_EVENT = -69;
	public static final byte CMD_CALMB_RANKS = -90;
	
	public static final byte CMD_CHOINGAY = -55;
	public static final byte CMD_START_FLIP = -95;
	public static final byte CMD_CARD_XEP_MB = -54;
	public static final byte CMD_REGISTER_GCM = -92;
	public static final byte CMD_UPDATE_VERSION_NEW = -93;
	public static final byte CMD_FINAL_MAUBINH = -91;
	public static final byte CMD_WINMAUBINH = -89;
	public static final byte CMD_CHANGE_NAME = -80;
	public static final byte CMD_UPDATE_AVATA = -78;
	public static final byte CMD_AUTOJOINTABLE = -112;
	public static final byte CMD_TBLID = -111;
	public static final byte CMD_CREATE_TABLE = -77;
	public static final byte CMD_INFOPOCKERTABLE = -109;
	public static final byte CMD_GETPHONECSKH = -104;
	
	public static final byte CMD_LOGIN_NEW = -81;
	public static final byte CMD_EXIT_VIEW = -82;
	public static final byte CMD_FOR_VIEW = -83;
	public static final byte CMD_NHAN_MONEY_QUEST = -115;
	public static final byte CMD_UPDATE_QUEST = -114;
	public static final byte CMD_QUESTINFO = -113;
	/**
	 * -118 is the lowest code here, ten above the byte minimum.
	 */
	public static final byte INTRODUCE_FRIEND = -118;
	public static final byte CMD_INFO_ME = -88;
	/**
	 * MATCH_TURN = -2 and CMD_SEND_PROVIDER = -1 are the only codes just below zero.
	 */
	public static final byte MATCH_TURN = -2;
	public static final byte CMD_FLIP_CARD = -94;
	public static final byte CMD_BEGINRISE_3CAY = -87;
	public static final byte CMD_FLIP_3CAY = -86;
	public static final byte CMD_CUOC_3CAY = -85;
	public static final byte CMD_JOIN_TABLE_PLAY = -65;
	public static final byte CMD_SEND_REGISTER_ID = -66;
	public static final byte CMD_ADDCARDTABLE_POCKER = -106;
	/**
	 * -27 has no neighbours: apart from -1 and -2, every other negative code lies at -53 or below.
	 */
	public static final byte CMD_SESSION_ID = -27;
	/**
	 * 113 and 114 extend the positive range past 111, leaving 112 unused.
	 */
	public static final byte CMD_ADD_FRIEND_CHAT = 113;
	public static final byte CMD_LIST_INVITE = 114;
	public static final byte CMD_RATE_SCRATCH_CARD = -70;
	public static final byte CMD_ADD_MONEY = -84;
	/**
	 * 96 is the only code between 71 and 101.
	 */
	public static final byte PROVIDER_ID = 96;
}
