/*
 * Holds per-player data: nick, names, avatar, money, folowMoney, a server and a local position,
 * and master, ready and invite flags.
 */
package com.ralvelio.jqkpro.object;

public class PlayerInfo {
    public String nick = "";
    public String displayname = "";
    public String link_avatar = "";
    public int idAvata;
    public long money;
    public long folowMoney;
    public int posServer;
    public int pos;
    public boolean isMaster;
    public boolean isReady;
    public boolean isVisibleInvite;
}
