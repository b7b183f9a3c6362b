/*
 * Holds one gift entry's id, type, name, texts and money amounts; strings start empty, numbers
 * zero.
 */
package com.ralvelio.jqkpro.object;

public class GiftInfo {
    public int id;
    public int type;
    public String name = "";
    public long cost;
    public String telco = "";
    public String des = "";
    public String links = "";
    public long price;
    public long balance;
}
