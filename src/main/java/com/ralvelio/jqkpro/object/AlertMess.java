/*
 * Holds a server alert's text and its link, both empty by default.
 */
package com.ralvelio.jqkpro.object;

public class AlertMess {
    public String mess = "";
    public String link = "";
}
