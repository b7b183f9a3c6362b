/*
 * Holds the two bet-band lists in one lazily created instance, and getBet picks a band's levels
 * for a given balance.
 */
package com.ralvelio.jqkpro.object;

import java.util.ArrayList;

public class ListBetMoney {
    private static ListBetMoney instance;

    public ArrayList<BetMoney> listBetVip = new ArrayList<BetMoney>();
    public ArrayList<BetMoney> listBetFree = new ArrayList<BetMoney>();

    public static ListBetMoney gI() {
        if (instance == null) {
            instance = new ListBetMoney();
        }
        return instance;
    }

    /**
     * Bet levels for a balance of max: type 0 is the VIP (Xu) list, 1 the Free (Chip) list. Both
     * lists are sorted by maxMoney ascending, so the first band whose maxMoney is not below the
     * balance is taken; a balance above every band takes the last one. Without any band from the
     * server the callers' own default levels are returned, since they clone the result.
     */
    public ArrayList<Long> getBet(int type, long max) {
        // Any type other than 0 selects the Free list.
        ArrayList<BetMoney> list = type == 0 ? listBetVip : listBetFree;
        for (BetMoney bet : list) {
            if (max <= bet.maxMoney) {
                // The band's own list is returned, not a copy, so changing it changes the band.
                // For example, with bands up to 10000 and 100000, a balance of 50000 returns the
                // second band's levels.
                return bet.listBet;
            }
        }
        if (list.size() > 0) {
            return list.get(list.size() - 1).listBet;
        }
        ArrayList<Long> def = new ArrayList<Long>();
        def.add(1000L);
        def.add(10000L);
        def.add(100000L);
        def.add(1000000L);
        return def;
    }
}
