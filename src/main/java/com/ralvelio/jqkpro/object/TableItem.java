/*
 * Holds one table entry: id, status and lock bytes, money bounds, typeTable, choinhanh and seat
 * counts.
 */
package com.ralvelio.jqkpro.object;

public class TableItem {
    public int id;
    public byte status;
    public byte lock;
    public long needMoney;
    public long maxMoney;
    public long money;
    public int typeTable;
    public int choinhanh;
    public byte nUser;
    public byte maxUser;
}
