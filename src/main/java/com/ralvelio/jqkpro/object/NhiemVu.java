/*
 * Holds one NhiemVu entry: byte id, des text, xuBonus, giftcode and check flag.
 */
package com.ralvelio.jqkpro.object;

public class NhiemVu {
    public byte id;
    public String des = "";
    public int xuBonus;
    public String giftcode = "";
    public boolean check;
}
