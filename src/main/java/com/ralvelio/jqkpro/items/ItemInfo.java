/*
 * Plain data holder for one item; name starts as an empty string instead of null.
 */
package com.ralvelio.jqkpro.items;

public class ItemInfo {
    public int id;
    public String name = "";
    public int price;
    public int type_money;
}
