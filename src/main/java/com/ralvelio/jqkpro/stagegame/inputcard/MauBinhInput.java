/*
 * Lets the local player rearrange the three Mau Binh rows of players[0] by dragging one card onto
 * another. dragStart saves the row ids into chi1, chi2 and chi3, places the floating
 * cardMauBinhTouch over the grabbed card and hides that card. drag moves the floating card and
 * uses setMo to flag whichever card its center is over. dragStop swaps ids with the flagged card,
 * animates the floating card back, regrades the rows through setLoaiBai, then keeps or restores
 * the rows. drag and dragStop rely on tempCard, xTouch, yTouch and the saved ids from a dragStart
 * that passed its checks.
 */
package com.ralvelio.jqkpro.stagegame.inputcard;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.stagegame.casino.MauBinhStage;
import com.ralvelio.jqkpro.utils.PokerCard;

public class MauBinhInput extends DragListener {
    Card card;
    MauBinhStage maubinhStage;
    ABSUser player;
    /**
     * Offset from the floating card's origin to the pointer, taken in dragStart so drag keeps the
     * grab point under the pointer. A card at (100, 50) touched at (110, 70) gives (10, 20), so a
     * pointer at (200, 90) puts the card at (190, 70).
     */
    public float xTouch, yTouch;
    /**
     * Saved card ids of rows cardMauBinh[2], [1] and [0] (5, 5 and 3 ids), taken in dragStart and
     * written back in dragStop when the rows do not come out as 3, 5 and 5 cards; they hold 52
     * until the first save.
     */
    int[] chi1, chi2, chi3;
    /**
     * Card the drag began on; it stays null until a dragStart passes its checks, and dragStop
     * returns early while it is null.
     */
    public Card tempCard;
public MauBinhInput(final ABSUser player, Card card, MauBinhStage maubinhStage) {
    this.card = card;
    this.maubinhStage = maubinhStage;
    this.player = player;
    chi1 = new int[5];
    chi2 = new int[5];
    chi3 = new int[3];
    for (int i = 0; i < 5; i++) {
        chi1[i] = 52;
        chi2[i] = 52;
    }
    for (int i = 0; i < 3; i++) {
        chi3[i] = 52;
    }
}

    @Override
    public void dragStart(InputEvent event, float x, float y, int pointer) {
        // Only the local user's hand reacts; drags on other players' cards do nothing.
        if (player.getName().equals(BaseInfo.gI().mainInfo.nick)) {
            // Shows every card of all three rows first, so a card left hidden by an earlier drag
            // comes back even when the checks below reject this drag.
            for(int i = 0;i<maubinhStage.players[0].cardMauBinh.length;i++){
                for (int k = 0; k < maubinhStage.players[0].cardMauBinh[i].getSize(); k++) {
                    maubinhStage.players[0].cardMauBinh[i].getCardbyPos(k).setVisible(true);
                }
            }
            // Rejects the drag unless row 2 holds five cards, btn_xong is shown and this is the
            // first pointer.
            if (maubinhStage.players[0].cardMauBinh[2].getSize() < 5 || !maubinhStage.btn_xong.isVisible() || pointer > 0) {
                return;
            }
            // Saves the current arrangement so dragStop can put it back.
            for (int i = 0; i < 5; i++) {
                chi1[i] = maubinhStage.players[0].cardMauBinh[2].getCardbyPos(i).getId();
            }
            for (int i = 0; i < 5; i++) {
                chi2[i] = maubinhStage.players[0].cardMauBinh[1].getCardbyPos(i).getId();
            }
            for (int i = 0; i < 3; i++) {
                chi3[i] = maubinhStage.players[0].cardMauBinh[0].getCardbyPos(i).getId();
            }
            // Stops any return animation still running from the previous drop, which would
            // otherwise keep moving the floating card.
            maubinhStage.players[0].cardMauBinhTouch.clearActions();
            // Adds the parent offset to the card's local position, so the floating card appears
            // exactly over the grabbed card.
            maubinhStage.players[0].cardMauBinhTouch.setPosition(card.getX() + card.getParent().getX(), card.getY() + card.getParent().getY());
            yTouch = y - maubinhStage.players[0].cardMauBinhTouch.getY();
            xTouch = x - maubinhStage.players[0].cardMauBinhTouch.getX();
            maubinhStage.players[0].cardMauBinhTouch.setId(card.getId());
            maubinhStage.players[0].cardMauBinhTouch.setVisible(true);
            tempCard = card;
            // Hides the source so only the floating copy is seen while dragging.
            card.setVisible(false);
            super.dragStart(event, x, y, pointer);
        }



    }

    @Override
    public void dragStop(InputEvent event, float x, float y, int pointer) {
        if (player.getName().equals(BaseInfo.gI().mainInfo.nick)) {

            super.dragStop(event, x, y, pointer);
            // Unlike dragStart, this check uses the three-card row 0.
            if (pointer > 0 || maubinhStage.players[0].cardMauBinh[0].getSize() < 3 || !maubinhStage.btn_xong.isVisible()) {
                return;
            }
            if (tempCard == null) {
                return;
            }
            // Shows the source again before looking for a drop target.
            tempCard.setVisible(true);

            if (maubinhStage.players[0].cardMauBinhTouch == null)
                return;
            maubinhStage.players[0].cardMauBinhTouch.setVisible(false);
            // Looks for a card flagged by drag. The break leaves only the inner loop, so later
            // rows are still scanned.
            for (int i = 0; i < maubinhStage.players[0].cardMauBinh.length; i++) {
                for (int j = 0; j < maubinhStage.players[0].cardMauBinh[i].getSize(); j++) {
                    Card target = maubinhStage.players[0].cardMauBinh[i].getCardbyPos(j);
                    if (target.isMo()) {
                        // swap the dragged card with the card it was dropped on
                        target.setMo(false);
                        // Trace: dragging id 7 onto id 20 leaves id 20 in the source slot, id 7 in
                        // the target slot and id 20 on the floating card, which then flies to the
                        // source slot.
                        int id1 = target.getId();
                        int id2 = maubinhStage.players[0].cardMauBinhTouch.getId();
                        tempCard.setId(id1);
                        target.setId(id2);
                        maubinhStage.players[0].cardMauBinhTouch.setId(id1);



                        BaseInfo.gI().startchiabaiAudio();
                        maubinhStage.players[0].cardMauBinhTouch.clearActions();
                        maubinhStage.players[0].cardMauBinhTouch.setVisible(true);
                        // The source stays hidden while the floating card, already showing its new
                        // id, moves over it in 0.15 seconds. The run action then hides the
                        // floating card and reveals the source.
                        tempCard.setVisible(false);
                        Action action0 = Actions.moveTo(tempCard.getX() + tempCard.getParent().getX(), tempCard.getY() + tempCard.getParent().getY(), 0.15f);
                        Action action1 = Actions.run(new Runnable() {

                            @Override
                            public void run() {
                                maubinhStage.players[0].cardMauBinhTouch.setVisible(false);
                                tempCard.setVisible(true);
                            }
                        });
                        maubinhStage.players[0].cardMauBinhTouch.addAction(Actions.sequence(action0,
                                action1));
                        // Regrades the rows after the swap.
                        setLoaiBai();
                        break;
                    }

                }
            }
            // Clears every highlight so none carries into the next drag.
            if(maubinhStage.players[0].cardMauBinhTouch != null)
                maubinhStage.players[0].cardMauBinhTouch.setMo(false);
            if(tempCard != null)
                tempCard.setMo(false);
            maubinhStage.players[0].cardMauBinh[0].setAllMo(false);
            maubinhStage.players[0].cardMauBinh[1].setAllMo(false);
            maubinhStage.players[0].cardMauBinh[2].setAllMo(false);
            // When getArrayCardAllTrue yields 3, 5 and 5 cards for rows 0, 1 and 2, the rows are
            // rebuilt from those arrays and kept.
            if (maubinhStage.players[0].cardMauBinh[0].getArrayCardAllTrue().length == 3
                    && maubinhStage.players[0].cardMauBinh[1].getArrayCardAllTrue().length == 5
                    && maubinhStage.players[0].cardMauBinh[2].getArrayCardAllTrue().length == 5) {
                maubinhStage.players[0].cardMauBinh[0].setArrCard(maubinhStage.players[0].cardMauBinh[0].getArrayCardAllTrue());
                maubinhStage.players[0].cardMauBinh[1].setArrCard(maubinhStage.players[0].cardMauBinh[1].getArrayCardAllTrue());
                maubinhStage.players[0].cardMauBinh[2].setArrCard(maubinhStage.players[0].cardMauBinh[2].getArrayCardAllTrue());

                if(maubinhStage.players[0].cardMauBinhTouch != null)
                    maubinhStage.players[0].cardMauBinhTouch.setVisible(false);

                return;
            }
            // Otherwise the arrangement saved in dragStart is restored: chi3 to row 0, chi2 to row
            // 1 and chi1 to row 2.
            maubinhStage.players[0].cardMauBinh[0].setArrCard(chi3);
            maubinhStage.players[0].cardMauBinh[1].setArrCard(chi2);
            maubinhStage.players[0].cardMauBinh[2].setArrCard(chi1);
            if(maubinhStage.players[0].cardMauBinhTouch != null)
                maubinhStage.players[0].cardMauBinhTouch.setVisible(false);
        }
    }

    @Override
    public void drag(InputEvent event, float x, float y, int pointer) {
        if (player.getName().equals(BaseInfo.gI().mainInfo.nick)) {
            super.drag(event, x, y, pointer);
            // Same checks as dragStart, so a drag that dragStart rejected never moves the floating
            // card.
            if (pointer > 0 || maubinhStage.players[0].cardMauBinh[2].getSize() < 5 || !maubinhStage.btn_xong.isVisible()) {
                return;
            }
            // Keeps the grab offset from dragStart between the pointer and the card.
            this.maubinhStage.players[0].cardMauBinhTouch.setPosition(x - xTouch, y - yTouch);
            for (int i = 0; i < maubinhStage.players[0].cardMauBinh.length; i++) {
                for (int j = 0; j < maubinhStage.players[0].cardMauBinh[i].getSize(); j++) {
                    Card target = maubinhStage.players[0].cardMauBinh[i].getCardbyPos(j);
                    // the floating card's center.
                    float xCenter = maubinhStage.players[0].cardMauBinhTouch.getX(Align.center);
                    float yCenter = maubinhStage.players[0].cardMauBinhTouch.getY(Align.center);
                    // Target box in the same coordinates: the card's local position plus its
                    // parent's, sized Card._W() by Card._H(). A parent at (300, 0) and a card at
                    // (40, 10) give a box starting at (340, 10).
                    float xTarget = target.getParent().getX() + target.getX();
                    float yTarget = target.getParent().getY() + target.getY();
                    // Bounds are strict, so a center exactly on an edge does not count. Every card
                    // is re-flagged on each drag event, so a flag drops as soon as the center
                    // leaves.
                    if (xCenter > xTarget && xCenter < xTarget + Card._W() && yCenter > yTarget
                            && yCenter < yTarget + Card._H()) {
                        target.setMo(true);
                    } else {
                        target.setMo(false);
                    }
                }
            }
        }
    }





    /**
     * Moves idCard1 from arrC1 to arrC2 and idCard2 from arrC2 to arrC1, then slides each moved
     * card from its old spot to its new layout spot over one second. Start points are taken
     * relative to players[0] before the moves and then shifted into the new parent's coordinates.
     * An id that is not found falls back to the first card for the start point and to the last
     * card for the moved card. An empty array ends the method before anything moves.
     */
    private void addToCardFromCard(ArrayCard arrC1, ArrayCard arrC2, int idCard1, int idCard2) {
        Card card1 = arrC1.getCardbyID(idCard1);
        if (arrC1.getSize() == 0)
            return;
        if (card1 == null) {
            card1 = arrC1.getCardbyPos(0);
        }
        Card card2 = arrC2.getCardbyID(idCard2);
        if (arrC2.getSize() == 0)
            return;
        if (card2 == null) {
            card2 = arrC2.getCardbyPos(0);
        }
        float xBegin = maubinhStage.players[0].getX() + card1.getX();
        float yBegin = maubinhStage.players[0].getY() + card1.getY();
        float xBegin2 = maubinhStage.players[0].getX() + card2.getX();
        float yBegin2 = maubinhStage.players[0].getY() + card2.getY();
        arrC1.removeCardByID(idCard1);
        arrC2.addCard(idCard1);
        arrC2.removeCardByID(idCard2);
        arrC1.addCard(idCard2);
        Card cardMove = arrC2.getCardbyID(idCard1);
        if (cardMove == null)
            cardMove = arrC2.getCardbyPos(arrC2.getSize() - 1);
        xBegin -= cardMove.getParent().getX();
        yBegin -= cardMove.getParent().getY();
        float xEnd = cardMove.getX();
        float yEnd = cardMove.getY();
        cardMove.setPosition(xBegin, yBegin);
        cardMove.addAction(Actions.moveTo(xEnd, yEnd, 1f));

        cardMove = arrC1.getCardbyID(idCard2);
        if (cardMove == null)
            cardMove = arrC1.getCardbyPos(arrC1.getSize() - 1);
        xBegin2 -= cardMove.getParent().getX();
        yBegin2 -= cardMove.getParent().getY();
        xEnd = cardMove.getX();
        yEnd = cardMove.getY();
        cardMove.setPosition(xBegin2, yBegin2);
        cardMove.addAction(Actions.moveTo(xEnd, yEnd, 1f));


    }

    /**
     * Sends each row's poker type to the stage: label 1 for row 2, label 2 for row 1 and label 3
     * for row 0. It then sets lung when isBiggerArray returns true for (row 1, row 2), (row 0, row
     * 1) or (row 0, row 2), and clears it otherwise.
     */
    public void setLoaiBai() {
        maubinhStage.setLoaiBai(1, PokerCard.getTypeOfCardsPoker(maubinhStage.players[0].cardMauBinh[2].getArrayCardAllTrue()));
        maubinhStage.setLoaiBai(2, PokerCard.getTypeOfCardsPoker(maubinhStage.players[0].cardMauBinh[1].getArrayCardAllTrue()));
        maubinhStage.setLoaiBai(3, PokerCard.getTypeOfCardsPoker(maubinhStage.players[0].cardMauBinh[0].getArrayCardAllTrue()));
        if (PokerCard.isBiggerArray(maubinhStage.players[0].cardMauBinh[1].getArrayCardAllTrue(), maubinhStage.players[0].cardMauBinh[2].getArrayCardAllTrue())
                || PokerCard.isBiggerArray(maubinhStage.players[0].cardMauBinh[0].getArrayCardAllTrue(), maubinhStage.players[0].cardMauBinh[1].getArrayCardAllTrue())
                || PokerCard.isBiggerArray(maubinhStage.players[0].cardMauBinh[0].getArrayCardAllTrue(), maubinhStage.players[0].cardMauBinh[2].getArrayCardAllTrue())) {

            maubinhStage.setLung(true);

        } else {
            maubinhStage.setLung(false);
        }
    }
}
