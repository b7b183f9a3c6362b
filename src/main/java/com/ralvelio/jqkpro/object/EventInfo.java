/*
 * Holds an event's id, title and content; the strings default to empty.
 */
package com.ralvelio.jqkpro.object;

public class EventInfo {
    public int id;
    public String title = "";
    public String content = "";
}
