/*
 * Holds a user's account data: identity, the money and chip balances, VIP score and level, play
 * statistics, avatar and contact details. Strings start empty rather than null, and numbers start
 * at zero.
 */
package com.ralvelio.jqkpro.object;

public class MainInfo {
    public String nick = "";
    public long userID;
    public long money;
    public long chip;
    public String name = "";
    public String displayname = "";
    public long score_vip;
    public long total_money_charging;
    public long total_time_play;
    public String soLanThang = "";
    public String soLanThua = "";
    public long soTienMax;
    public long soChipMax;
    public int soGDThanhCong;
    public String LanDangNhapCuoi = "";
    public String link_Avatar = "";
    public int idAvata;
    public byte gioitinh;
    public long exp;
    public int level_vip;
    public String phoneNumber = "";
    public String email = "";
}
