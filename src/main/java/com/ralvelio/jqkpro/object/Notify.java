/*
 * Holds a notice's id, type, title and content; the strings default to empty.
 */
package com.ralvelio.jqkpro.object;

public class Notify {
    public int id;
    public int type;
    public String title = "";
    public String content = "";
}
