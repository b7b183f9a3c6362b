/*
 * Holds one record of dau, nick, an amount and whether it was a win, all set by the constructor.
 */
package com.ralvelio.jqkpro.object;

public class InfoWin {
    public String dau;
    public String nick;
    public long money;
    public boolean isWin;

    public InfoWin(String dau, String nick, long money, boolean isWin) {
        this.dau = dau;
        this.nick = nick;
        this.money = money;
        this.isWin = isWin;
    }
}
