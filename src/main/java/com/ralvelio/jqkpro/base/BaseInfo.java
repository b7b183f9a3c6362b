/*
 * Holds the client's single shared state for the logged-in player, the lobby and the current
 * table, and plays its sounds. The first gI() call creates the instance, and that one object is
 * then read and written by the handlers and screens. Network handlers write some fields directly;
 * for example, ProcessHandler sets isHidexuchip. The sound and vibration methods check the
 * player's toggles isAmThanh and isRung before doing anything.
 */
package com.ralvelio.jqkpro.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.object.AlertMess;
import com.ralvelio.jqkpro.object.EventInfo;
import com.ralvelio.jqkpro.object.GiftInfo;
import com.ralvelio.jqkpro.object.InfoWin;
import com.ralvelio.jqkpro.object.MainInfo;
import com.ralvelio.jqkpro.object.MessInfo;
import com.ralvelio.jqkpro.object.Notify;
import com.ralvelio.jqkpro.object.ProductPurchase;
import com.ralvelio.jqkpro.object.TyGia;

import java.util.ArrayList;
import java.util.Vector;

/**
 * What the client knows of the logged-in player, the lobby and the current table.
 */
public class BaseInfo {
    /**
     * Created lazily on the first gI() call and never replaced after that.
     */
    private static BaseInfo instance;
    public static boolean isLoginFB;
    public static float screenX;
    public static float screenY;

    public MainGame game;
    public MainInfo mainInfo = new MainInfo();
    public String username = "";
    public String pass = "";

    // Room type of the table list: 0 Xu (VIP), 1 Chip (free).
    public int typeTable = 1;
    public int typetableLogin;
    public int isCharging;
    public int isHidexuchip;
    public byte isDoiThuong;
    public int tyle_chip_sang_xu;
    public int tyle_xu_sang_chip;
    public int sms10, sms15;
    public String syntax10 = "", syntax15 = "", port10 = "", port15 = "";
    public String SMS_CHANGE_PASS_SYNTAX = "";
    public String SMS_CHANGE_PASS_NUMBER = "";
    public int TELCO_CODE;
    public ArrayList<GiftInfo> giftTheCao = new ArrayList<GiftInfo>();
    public ArrayList<GiftInfo> giftPhanQua = new ArrayList<GiftInfo>();
    public int tiendu_doithuong;
    public ArrayList<MessInfo> allMess = new ArrayList<MessInfo>();
    public ArrayList<EventInfo> allEvent = new ArrayList<EventInfo>();
    public Vector<Notify> notifies = new Vector<Notify>();
    public ArrayList<AlertMess> msgAlert = new ArrayList<AlertMess>();
    public ArrayList<TyGia> list_tygia = new ArrayList<TyGia>();
    public ArrayList<InfoWin> infoWin = new ArrayList<InfoWin>();
    public ArrayList<ProductPurchase> list = new ArrayList<ProductPurchase>();
    public int soTinNhan;

    public int type_sort;
    public boolean sort_giam_dan_muccuoc, sort_giam_dan_bancuoc, sort_giam_dan_nguoichoi;
    public boolean isView, isOutTable, isFireCard, isHideTabeFull;
    public boolean isNhanLoiMoiChoi = true;
    public boolean isAmThanh = true;
    public boolean isRung = true;
    public boolean isInAppPurchase;

    public boolean tuDongRutTien;
    public long soTienRut;
    public long currentMinMoney, currentMaxMoney;
    public long moneyNeedTable, needMoney, maxMoney, betMoney;
    public int maxUser, numberPlayer, choinhanh;
    public short idTable;
    public int idRoom;
    public int timerTurnTable;

    public Music media_countdown;
    private Sound chiabai, vaoban;

    /**
     * Loads the sound files from the classpath through Gdx.audio, so the first gI() call must come
     * after libGDX has started its audio backend. media_countdown is a streamed Music, while the
     * two short effects are Sound instances held in memory.
     */
    private BaseInfo() {
        media_countdown = Gdx.audio.newMusic(Gdx.files.classpath("sound/countdown.wav"));
        chiabai = Gdx.audio.newSound(Gdx.files.classpath("sound/chiabai.wav"));
        vaoban = Gdx.audio.newSound(Gdx.files.classpath("sound/vaoban.wav"));
    }

    public static BaseInfo gI() {
        if (instance == null) {
            instance = new BaseInfo();
        }
        return instance;
    }

    /** 1234567 -> "1.234.567". */
    public static String formatMoney(long money) {
        // The digits of the absolute value are grouped from the right. For 1234567 the length is
        // 7, so a dot goes in before index 1 (6 digits remain) and before index 4 (3 digits
        // remain), giving 1.234.567.
        String s = String.valueOf(Math.abs(money));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            if (i > 0 && (s.length() - i) % 3 == 0) {
                sb.append('.');
            }
            sb.append(s.charAt(i));
        }
        // The sign is added after grouping so that the minus is never counted as a digit. For
        // example, -1500 gives "-1.500".
        return (money < 0 ? "-" : "") + sb;
    }

    /** True for a non-empty string of digits. */
    public boolean checkNumber(String s) {
        // matches requires the whole string to be digits, so "" and "12a" are false and null is
        // false without calling matches.
        return s != null && s.matches("[0-9]+");
    }

    /** True when the player has neither Xu nor Chip left. */
    public boolean checkHettien() {
        // False while either currency is still above zero. For example, money 0 with chip 50
        // returns false.
        return mainInfo.money <= 0 && mainInfo.chip <= 0;
    }

    public void startchiabaiAudio() {
        if (isAmThanh) {
            // Plays the preloaded Sound, which needs no loading at call time.
            chiabai.play();
        }
    }

    public void startVaobanAudio() {
        if (isAmThanh) {
            vaoban.play();
        }
    }

    public void startTineCountAudio() {
        if (isAmThanh) {
            // Music plays a single stream, so calling this again while the countdown is already
            // playing does not layer a second copy.
            media_countdown.play();
        }
    }

    public void Vibrate() {
        if (isRung) {
            // Vibrates for 300 milliseconds, and only when the player has vibration turned on.
            Gdx.input.vibrate(300);
        }
    }
}
