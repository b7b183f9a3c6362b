/*
 * Holds a ranked entry with name, money, type bytes and card bytes.
 */
package com.ralvelio.jqkpro.object;

public class InfoWinTo {
    public String name = "";
    public int rank;
    public long money;
    public byte type;
    public byte typeCard;
    public byte[] arrCard = new byte[0];
}
