/*
 * Constants shared across the client: screen and room ids, money labels, result, action and
 * profile-field codes, the server host and ports, and UI text. Most are final. Among the plain
 * statics that any code can reassign at run time are version, googleAnalytics, the message keys,
 * SEND_ID, the room tier ids, linkForum, speedCard, CardToScale and the two onClick flags.
 */
package com.ralvelio.jqkpro.statics;

public class Res {

	// thong tin
	public static final int LOGIN = 0;
	/**
	 * MENU is 1 here while menuScreen is 2 below; the two screen-id sets number differently, so a
	 * value from one must not be compared against the other.
	 */
	public static final int MENU = 1;
	public static final int ROOM = 2;
	public static final int CASINO = 3;
	public static final int ONGAME = 6;

	// phong nao
	public static final int ROOMFREE = 1;
	/**
	 * ROOMFREE and ROOMVIP reuse 1 and 2, the same ints as MENU and ROOM, so an int alone does not
	 * tell which set it came from.
	 */
	public static final int ROOMVIP = 2;
	public static final String TIEN_FREE1 = "Chip";
	public static final String TIEN_FREE2 = "Chip";
	public static final String TIEN_VIP1 = "Xu";
	public static final String TIEN_VIP2 = "Xu";

	// bieu do phong vip
	public static final int RS_U = 0;
	/**
	 * Result codes run from 0 to 5 with no gaps.
	 */
	public static final int RS_THANG = 1;
	public static final int RS_THANGTRANG = 2;
	public static final int RS_MOM = 3;
	public static final int RS_CONG = 4;
	public static final int RS_LUNG = 5;

	// card providers
	public static final int MOBIFONE = 0;
	public static final int VINAPHONE = 1;
	public static final int VIETTEL = 2;
	public static final int VTC = 3;
	public static final int FPT = 4;
	public static final int MEGACARD = 5;

	/**
	 * typeCard has seven names while the provider ids above run 0 to 5, so typeCard[i] matches
	 * provider id i and index 6 has no id constant.
	 */
	public static final String[] typeCard = { "MOBIFONE", "VINAPHONE", "VIETTEL", "VTC", "FPT", "MEGACARD", "ONGAME" };

	// build apk
	public final static boolean build_test = false;

	// version client
	public static String version = "3.0.0";

	// google analytics code
	public static String googleAnalytics = "UA-XXXXXXXX-X";

	// server host
	public final static String IP = "server.example";
	public final static int PORT = 3999;

	/**
	 * PORT_popup is a second port beside PORT; both, like IP, are compile-time constants, so
	 * pointing the client at another server needs a rebuild.
	 */
	public final static int PORT_popup = 6868;

	public static final int lobbyScreen = -2;
	public static final int loginScreen = 1;
	public static final int menuScreen = 2;
	public static final int roomScreen = 3;
	public static final int tableScreen = 4;
	// gcm
	public static final String DISPLAY_MESSAGE_ACTION = "com.sgc.vkingoz.DISPLAY_MESSAGE";
	/**
	 * GET_MESSAGE and EXTRA_MESSAGE hold the same key text and, unlike DISPLAY_MESSAGE_ACTION, are
	 * not final.
	 */
	public static String GET_MESSAGE = "message";

	public static String EXTRA_MESSAGE = "message";

	public static String SEND_ID = "YOUR_GCM_SENDER_ID";

	/**
	 * Room tier ids 1 to 5; ROOMTAPSU and ROOMSOCAP share the values 1 and 2 with ROOMFREE and
	 * ROOMVIP.
	 */
	public static int ROOMTAPSU = 1;
	public static int ROOMSOCAP = 2;
	public static int ROOMTRUNGCAP = 3;
	public static int ROOMCAOCAP = 4;
	public static int ROOMVIPCU = 5;

	public final static float TIMEWIN = 1.5f;

	/** ID vi tien **/
	public static final int TABLE_KIM_CUONG = 0;
	public static final int TABLE_CHIP = 1;

	/** thong tin **/
	public static final int FULLNAME = 0;
	public static final int GIOITINH = 1;
	public static final int SINHNHAT = 2;
	public static final int DIACHI = 3;
	public static final int STATUS = 4;
	/**
	 * Profile field indexes cover 0 to 9 once each but out of order: 8 and 9 are declared here,
	 * before 5 to 7.
	 */
	public static final int LANDANGNHAPCUOI = 8;
	public static final int SOLANGDTC = 9;
	public static final int SOLANTHANG = 5;
	public static final int SOLANTHUA = 6;
	public static final int SOTIENMAX = 7;

	/** action binh **/
	public static final int AC_XEMBAI = 0;
	/**
	 * Action codes cover 0 to 8 once each but are declared out of order, e.g. AC_CALL = 4 follows
	 * AC_UPBO = 5.
	 */
	public static final int AC_BOLUOT = 1;
	public static final int AC_THEO = 3;
	public static final int AC_UPBO = 5;
	public static final int AC_CALL = 4;
	public static final int AC_CHECK = 2;
	public static final int AC_FOLD = 6;
	public static final int AC_TO = 7;
	public static final int AC_RAISE = 8;

	/** thong tin hien thi tren dau **/
	public static String linkForum = "http://forum.example/";
	public static String TXT_PhoneNumber = "0900000000";
	public static final String TXT_FORGET_PASSWORD = "Quên mật khẩu?";
	public static final String TXT_LOGIN = "Đăng nhập";
	public static final String TXT_USERNAME = "  Tên đăng nhập";
	public static final String TXT_PASSWORD = "  Mật khẩu";
	public static final String TXT_RE_PASSWORD = "  Nhập lại mật khẩu";
	public static final String TXT_REGISTER = "Đăng ký";
	public static final String TXT_INVENT_FRIEND = "Giới thiệu bạn chơi?";
	public static final String TXT_TITLE1 = "Chơi vui nhận giải thưởng";

	/**
	 * Two-element arrays put the English label at index 0 and the Vietnamese one at 1, so a
	 * language index of 0 or 1 picks the text.
	 */
	public static final String[] TXT_DAT = { "Raise", "Đặt" };
	public static final String[] TXT_FOLD = { "Fold", "Bỏ" };
	public static final String[] TXT_CHECK_FOLD = { "  Check/Fold", "  Xem bài/Bỏ" };
	public static final String[] TXT_CHECK = { "Check", "Xem" };
	public static final String[] TXT_CALL = { "Call", "Theo" };
	public static final String[] TXT_CALL_ANY = { "Call any", "Tố" };
	public static final String[] TXT_RAISE = { "RAISE", "Tố" };
	public static final String[] TXT_ALLIN = { "All in", "Tất tay" };

	public static final String TXT_BOSANSANG = "Bỏ sẵn sàng";
	public static final String TXT_SANSANG = "Sẵn sàng";
	public static final String TXT_DANH = "Đánh";
	public static final String TXT_BOC = "Bốc";
	public static final String TXT_AN = "Ăn";
	public static final String TXT_RUTTIEN = "Rút lại $";
	public static final String TXT_UPDATE_VERSION = "Cập nhật phiên bản?";
	public static final String TXT_XINCHO = "Xin chờ...";

	public static final String TXT_DONGY[] = { "OK", "Đồng ý" };
	public static final String TXT_BATDAU = "Bắt đầu";

	public static final String TXT_CHONBAI = "Chọn 1 trong 2 quân bài để mở: ";
	public static final String TXT_HA = "Hạ Phỏm";

	public static final String TXT_DOILUAT = "Đổi luật";

	/**
	 * Nine hand names indexed 0 to 8; any index outside that range throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final String TYPECARD[] = { "Mậu thầu", "Đôi", "Thú", "Sám cô", "Sảnh", "Thùng", "Cù lũ", "Tứ quý",
			"Thùng phá sảnh" };

	public static float speedCard = 0.25f;
	public static float CardToScale = 1.2f;
	public static boolean onClickOk = false;
	public static boolean onClickDone = false;

}
