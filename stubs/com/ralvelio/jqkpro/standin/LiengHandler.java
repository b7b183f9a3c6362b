// Stand-in for the game server: Liêng. Three cards each, face down, an ante of the table bet, one
// betting round, then the hands still in are shown and the best takes the pot. Hands from the
// strongest: sáp (three of a kind), liêng (three in a row), ảnh (three of J, Q, K), then points
// (the last digit of the sum; A is 1, 10, J, Q, K are 10).
package com.ralvelio.jqkpro.standin;

import java.io.IOException;
import java.util.Arrays;

/** The hand type sent to the client (CMD_INFO_WINPLAYER): 0..9 points, 10 ảnh, 11 liêng, 12 sáp. */
public class LiengHandler extends BettingHandler {

    @Override
    protected long ante(Table t) {
        return t.bet;
    }

    @Override
    protected void begin(Table t) throws IOException {
        sendMoney(t, false);
        newStreet();
        startBetting(t, 0);
    }

    @Override
    protected void endStreet(Table t) throws IOException {
        finish(t);
    }

    @Override
    protected boolean beats(int[] a, int[] b) {
        return score(a) > score(b);
    }

    @Override
    protected int handType(int[] best) {
        return score(best) / 100;
    }

    /** The hand type * 100, plus the top card (A high) of a sáp or a liêng. */
    static int score(int[] hand) {
        int[] f = new int[3];
        int points = 0;
        for (int i = 0; i < 3; i++) {
            f[i] = (hand[i] % 13 + 2) % 13 + 1; // A = 1 ... K = 13
            points += Math.min(f[i], 10);
        }
        Arrays.sort(f);
        if (f[0] == f[2]) {
            return 1200 + (f[0] == 1 ? 14 : f[0]);
        }
        if (f[1] == f[0] + 1 && f[2] == f[1] + 1) {
            return 1100 + f[2];
        }
        if (f[0] == 1 && f[1] == 12 && f[2] == 13) {
            return 1100 + 14;
        }
        return f[0] >= 11 ? 1000 : points % 10 * 100;
    }
}
