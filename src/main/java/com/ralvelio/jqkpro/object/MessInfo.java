/*
 * Holds one message record: id, guitu, guiLuc, noiDung and an isread byte.
 */
package com.ralvelio.jqkpro.object;

public class MessInfo {
    public int id;
    public String guitu = "";
    public String guiLuc = "";
    public String noiDung = "";
    public byte isread;
}
