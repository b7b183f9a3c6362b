/*
 * Holds one row of displayname, linkAvatar, idAvata and a win count.
 */
package com.ralvelio.jqkpro.object;

public class TopGame {
    public String displayname = "";
    public String linkAvatar = "";
    public int idAvata;
    public int win;
}
