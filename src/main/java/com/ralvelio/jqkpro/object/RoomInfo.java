/*
 * Holds one room's id, name, money, needMoney, user count and level. The fields are private with
 * setters only, and their narrow types cap the ranges; a byte id, for example, runs from -128 to
 * 127.
 */
package com.ralvelio.jqkpro.object;

public class RoomInfo {
    private byte id;
    private String name;
    private long money;
    private long needMoney;
    private short nUser;
    private byte level;

    public void setId(byte id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public void setNeedMoney(long needMoney) {
        this.needMoney = needMoney;
    }

    public void setnUser(short nUser) {
        this.nUser = nUser;
    }

    public void setLevel(byte level) {
        this.level = level;
    }
}
