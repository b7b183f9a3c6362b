/*
 * Holds an SMS option: name, syntax text, short port and money.
 */
package com.ralvelio.jqkpro.object;

public class SMS9029 {
    public String name = "";
    public String syntax = "";
    public short port;
    public long money;
}
