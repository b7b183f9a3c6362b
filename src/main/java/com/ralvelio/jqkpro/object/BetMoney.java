/*
 * Holds one bet band: typeMoney, the maxMoney bound and the levels setListBet parses.
 */
package com.ralvelio.jqkpro.object;

import java.util.ArrayList;

public class BetMoney {
    public int typeMoney;
    public long maxMoney;
    public ArrayList<Long> listBet = new ArrayList<Long>();

    /**
     * The server sends the bet levels as one string of numbers separated by any non-digit
     * characters, for example "1000,5000,10000".
     */
    public void setListBet(String listBet) {
        // Cleared first, so a repeat call replaces the levels rather than appending.
        this.listBet.clear();
        for (String s : listBet.split("[^0-9]+")) {
            // A leading separator yields an empty first token, e.g. ",1000" splits into "" and
            // "1000"; that token is skipped.
            if (s.length() > 0) {
                this.listBet.add(Long.parseLong(s));
            }
        }
    }
}
