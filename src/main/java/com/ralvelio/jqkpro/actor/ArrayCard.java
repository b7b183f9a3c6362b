/*
 * Shows a hand of cards in scene2d. setArrCard makes the list of Card actors match the ids passed
 * in: it trims cards from the end or appends face-down ones (id 52), then sets each id and
 * position. addCard, removeCardByID and onfireCard change the list and call layout() to close the
 * gaps. The group's width always follows the right edge of the last card, so parents can align the
 * whole row. Listeners come from one CardInput factory and go on every card, including cards added
 * later.
 */
package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.ralvelio.jqkpro.utils.RTL;

import java.util.ArrayList;

/**
 * A row of cards laid left to right from the group's origin, distance apart. Cards are reused
 * when the row is set again, so the input attached to them stays.
 */
public class ArrayCard extends Group {

    /** Makes the input listener of one card (TLMNInput, XamInput, PhomInput, XitoInput, MauBinhInput). */
    public interface CardInput {
        EventListener create(ArrayCard arrayCard, Card card);
    }

    /**
     * Distance between the left edges of neighbouring cards: 0.6 × 60 = 36 px, so each card covers
     * 24 px of the one before it.
     */
    public float distance = Card._W() * 0.6f;
    private ArrayList<Card> cards = new ArrayList<Card>();
    private CardInput cardInput;
    /**
     * Kept from the last setArrCard so that layout() after an add or remove uses the same spacing.
     */
    private boolean isCompact;

    public ArrayCard() {
        setSize(0, Card._H());
    }

    /** Attaches the input made by cardInput to every card, now and later. */
    public void setCardInput(CardInput cardInput) {
        this.cardInput = cardInput;
        for (Card card : cards) {
            // clearListeners removes every listener on the card, so changing the factory never
            // leaves two inputs on one card.
            card.clearListeners();
            card.addListener(cardInput.create(this, card));
        }
    }

    public void setArrCard(int[] ids) {
        setArrCard(ids, false, false, false);
    }

    /**
     * isCompact stacks the cards closely (a face-down hand), isAnimation deals them from the
     * table centre, isSort sorts the ids with RTL.sort first.
     */
    public void setArrCard(int[] ids, boolean isCompact, boolean isAnimation, boolean isSort) {
        // A null array counts as an empty hand: every card is removed and the width becomes 0.
        if (ids == null) {
            ids = new int[0];
        }
        if (isSort) {
            ids = RTL.sort(ids);
        }
        this.isCompact = isCompact;
        // Extra cards come off the right end and are taken out of the group. Missing ones are
        // appended as face-down placeholders, and the loop below then gives them their real ids.
        while (cards.size() > ids.length) {
            cards.remove(cards.size() - 1).remove();
        }
        while (cards.size() < ids.length) {
            newCard(52);
        }
        // The point the deal animation starts from, given in stage coordinates and converted to
        // this group's space. When the group is off stage it is used unconverted.
        Vector2 centre = new Vector2(400, 240);
        if (getStage() != null) {
            stageToLocalCoordinates(centre);
        }
        for (int i = 0; i < ids.length; i++) {
            Card card = cards.get(i);
            // Stops any deal still running and resets the chosen and dim states. A raised card
            // drops back because its position is set again below.
            card.clearActions();
            card.isChoose = false;
            card.setMo(false);
            card.setId(ids[i]);
            if (isAnimation) {
                card.setPosition(centre.x, centre.y);
                // Card i waits i × 0.05 s, then slides for 0.3 s. With 5 cards the last one starts
                // at 0.2 s and lands at 0.5 s.
                card.addAction(Actions.sequence(Actions.delay(i * 0.05f), Actions.moveTo(xAt(i), 0, 0.3f)));
            } else {
                card.setPosition(xAt(i), 0);
            }
        }
        // 13 cards normally: 12 × 36 + 60 = 492 px wide; compact: 12 × 10 + 60 = 180 px.
        setWidth(cards.isEmpty() ? 0 : xAt(cards.size() - 1) + Card._W());
    }

    private float xAt(int i) {
        // Compact step is 60 / 6 = 10 px.
        return i * (isCompact ? Card._W() / 6 : distance);
    }

    /** Lays the remaining cards out again, keeping the chosen ones raised. */
    private void layout() {
        for (int i = 0; i < cards.size(); i++) {
            Card card = cards.get(i);
            card.clearActions();
            // Chosen cards stay raised by 80 / 4 = 20 px, the same lift setChoose gives.
            card.setPosition(xAt(i), card.isChoose ? Card._H() / 4 : 0);
        }
        setWidth(cards.isEmpty() ? 0 : xAt(cards.size() - 1) + Card._W());
    }

    public int[] getArrCardChoose() {
        // Two passes, one to count and one to fill, so the array is sized exactly; ids come in
        // hand order.
        int n = 0;
        for (Card card : cards) {
            if (card.isChoose) {
                n++;
            }
        }
        int[] ids = new int[n];
        n = 0;
        for (Card card : cards) {
            if (card.isChoose) {
                ids[n++] = card.getId();
            }
        }
        return ids;
    }

    public int[] getArrCardAll() {
        int[] ids = new int[cards.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = cards.get(i).getId();
        }
        return ids;
    }

    /** Ids of the face-up cards (0..51). */
    public int[] getArrayCardAllTrue() {
        // Grows one element at a time through RTL.insertArray and skips face-down ids.
        int[] ids = new int[0];
        for (Card card : cards) {
            if (card.getId() >= 0 && card.getId() < 52) {
                ids = RTL.insertArray(ids, card.getId());
            }
        }
        return ids;
    }

    public Card getCardbyPos(int pos) {
        // Returns null for a position outside the hand.
        return pos >= 0 && pos < cards.size() ? cards.get(pos) : null;
    }

    /**
     * Returns the first match, so getCardbyID(52) in a face-down hand gives the leftmost card.
     */
    public Card getCardbyID(int id) {
        for (Card card : cards) {
            if (card.getId() == id) {
                return card;
            }
        }
        return null;
    }

    public int getSize() {
        return cards.size();
    }

    public void addCard(int id) {
        // The new card goes on the right end, and layout() then widens the row.
        newCard(id);
        layout();
    }

    private void newCard(int id) {
        Card card = new Card(id);
        if (cardInput != null) {
            card.addListener(cardInput.create(this, card));
        }
        cards.add(card);
        addActor(card);
    }

    public void removeCardByID(int id) {
        Card card = getCardbyID(id);
        if (card != null) {
            cards.remove(card);
            card.remove();
            layout();
        }
    }

    /**
     * Takes the played cards out of the hand: each by its id, or, in a face-down hand, one
     * face-down card for each.
     */
    public void onfireCard(int[] ids) {
        // Example: a face-down hand of 5 and onfireCard({7, 20}). No card has id 7 or 20, so two
        // id-52 cards go and 3 are left. An id with no match and no face-down card left is
        // skipped.
        for (int id : ids) {
            Card card = getCardbyID(id);
            if (card == null) {
                card = getCardbyID(52);
            }
            if (card != null) {
                cards.remove(card);
                card.remove();
            }
        }
        // The row is laid out once, after all removals.
        layout();
    }

    public void setAllMo(boolean mo) {
        for (Card card : cards) {
            card.setMo(mo);
        }
    }
}
