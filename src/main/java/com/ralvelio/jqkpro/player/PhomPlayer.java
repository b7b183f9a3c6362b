/*
 * Reads cards as suit * 13 + index, where index 0 is the 3, 11 the ace and 12 the 2. It keeps laid
 * melds as half-scale ArrayCard rows in groupPhom. The static helpers sort and test cards in this
 * encoding. addPhom and guiPhom change the rows and then lay them out again with layoutPhom.
 */
package com.ralvelio.jqkpro.player;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.stagegame.base.CasinoStage;
import com.ralvelio.jqkpro.utils.RTL;

import java.util.Arrays;

/**
 * A Phỏm seat: besides the hand, the cards it played (cardDanh) and the melds it laid down
 * (groupPhom, one row each, side by side). The stage places both.
 */
public class PhomPlayer extends ABSUser {
    public ArrayCard cardDanh;
    public Group groupPhom;

    public PhomPlayer(int pos, CasinoStage casinoStage) {
        super(pos, casinoStage);
        cardDanh = new ArrayCard();
        cardDanh.setScale(0.5f);
        addActor(cardDanh);
        groupPhom = new Group();
        addActor(groupPhom);
    }

    /** Face value, A low: A=1, 2=2, ..., K=13. */
    public static int rank(int card) {
        // For example, card 11 gives 13 % 13 + 1 = 1, the ace; card 0 gives 3; and card 10 gives
        // 13.
        return (card % 13 + 2) % 13 + 1;
    }

    /** By face value, then suit; face-down cards (52) last. */
    public static int[] sort(int[] cards) {
        Integer[] keys = new Integer[cards.length];
        for (int i = 0; i < keys.length; i++) {
            // The key rank * 4 + suit orders by rank and then suit, and 100 + card puts 52 and
            // above after the largest key, 55.
            keys[i] = cards[i] < 52 ? rank(cards[i]) * 4 + cards[i] / 13 : 100 + cards[i];
        }
        Arrays.sort(keys);
        int[] res = new int[keys.length];
        for (int i = 0; i < keys.length; i++) {
            // Inverts the key: card 24 (suit 1, ace) has key 5, and 5 % 4 * 13 + (1 + 10) % 13 =
            // 24.
            res[i] = keys[i] >= 100 ? keys[i] - 100 : keys[i] % 4 * 13 + (keys[i] / 4 + 10) % 13;
        }
        return res;
    }

    /** 3+ cards of one rank, or 3+ of one suit in sequence. */
    public static boolean isPhom(int[] cards) {
        int[] c = sort(cards);
        boolean set = c.length >= 3, run = c.length >= 3;
        for (int i = 1; i < c.length; i++) {
            set &= rank(c[i]) == rank(c[0]);
            // Sorted order turns the run test into a neighbour check. The ace is low, so A-2-3 is
            // a run but Q-K-A is not; fewer than 3 cards never pass.
            run &= c[i] / 13 == c[0] / 13 && rank(c[i]) == rank(c[i - 1]) + 1;
        }
        return set || run;
    }

    /** Lays a meld down after the ones already there. */
    public void addPhom(int[] cards) {
        ArrayCard row = new ArrayCard();
        row.setScale(0.5f);
        row.setArrCard(sort(cards));
        groupPhom.addActor(row);
        layoutPhom();
    }

    /** Adds the cards to a laid meld. */
    public void guiPhom(ArrayCard row, int[] cards) {
        int[] all = row.getArrCardAll();
        for (int card : cards) {
            all = RTL.insertArray(all, card);
        }
        row.setArrCard(sort(all));
        // Laid out again because the row grew.
        layoutPhom();
    }

    private void layoutPhom() {
        float x = 0;
        for (Actor a : groupPhom.getChildren()) {
            a.setX(x);
            // Width times scale, since rows are drawn at half size: a 200 px row puts the next one
            // at x 106.
            x += a.getWidth() * a.getScaleX() + 6;
        }
    }

    /** The laid meld holding exactly these cards, or null. */
    public ArrayCard getPhom(int[] cards) {
        for (Actor a : groupPhom.getChildren()) {
            // Both sides are sorted, so card order does not matter; the first matching row is
            // returned.
            if (Arrays.equals(sort(((ArrayCard) a).getArrCardAll()), sort(cards))) {
                return (ArrayCard) a;
            }
        }
        return null;
    }

    @Override
    public void resetData() {
        super.resetData();
        // ABSUser's constructor runs this before the fields above exist
        if (cardDanh != null) {
            cardDanh.setArrCard(new int[0]);
            groupPhom.clearChildren();
        }
    }
}
