/*
 * Handles a click on a card in the local player's TLMN hand by toggling its chosen state and
 * keeping the selection a combination TLMNChooseCard accepts. If an added card fits neither the
 * last nor the first chosen card, it must form issanh2, isdoi or issam with the selection, or the
 * selection is cleared first. With cards on the table, every addition must pass that test. After
 * the toggle, choosing a second card with no table cards asks getArrIndexCardNhac to extend the
 * selection. With table cards and a fresh single pick, it asks for cards that answer tableArrCard.
 */
package com.ralvelio.jqkpro.stagegame.inputcard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.player.TLMNPlayer;
import com.ralvelio.jqkpro.stagegame.casino.TLMNStage;
import com.ralvelio.jqkpro.utils.RTL;
import com.ralvelio.jqkpro.utils.TLMNChooseCard;

public class TLMNInput extends ClickListener {
    private ArrayCard arrayCard;
    private Card card;
    private TLMNStage tlmnStage;
    ABSUser player;

    public TLMNInput(ABSUser player, TLMNStage tlmnStage, ArrayCard arrayCard, Card card) {
        this.arrayCard = arrayCard;
        this.card = card;
        this.tlmnStage = tlmnStage;
        this.player = player;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (player.getName().equals(BaseInfo.gI().mainInfo.nick)) {
            super.clicked(event, x, y);
            // Size of the selection before this click. It is reset to 0 whenever the selection is
            // cleared, so the table branch below treats the click as a fresh pick.
            int len = 0;
            if (arrayCard != null) {
                if (arrayCard.getArrCardChoose() != null)
                    len = arrayCard.getArrCardChoose().length;
                // Checks run only when adding to a non-empty selection; deselecting a chosen card
                // skips them.
                if (len != 0 && !card.isChoose) {

                    int clickedValue = TLMNChooseCard.getValue(card.getId());
                    int lastValue = TLMNChooseCard.getValue(arrayCard.getArrCardChoose()[len - 1]);

                    // The card is kept with the selection when its value equals the last chosen
                    // value or is one above it, or when element 1 of its RTL.getCardInfo is one
                    // below the last chosen card's.
                    if (clickedValue != lastValue && clickedValue != lastValue + 1 && RTL.getCardInfo(card.getId())[1] != RTL.getCardInfo(arrayCard.getArrCardChoose()[len - 1])[1] - 1) {
                        int firstValue = RTL.getCardInfo(arrayCard.getArrCardChoose()[0])[1];

                        // It is also kept when its value is within one of element 1 of the first
                        // chosen card.
                        if (clickedValue != firstValue && clickedValue != firstValue + 1 && clickedValue != firstValue - 1) {
                            // A card that fails both checks stays only if the selection plus that
                            // card forms a sanh2 after sorting, an isdoi or an issam.
                            if (!TLMNChooseCard.issanh2(TLMNPlayer.sort(RTL.insertArray(arrayCard.getArrCardChoose(), card.getId()))) &&
                                    !TLMNChooseCard.isdoi(RTL.insertArray(arrayCard.getArrCardChoose(), card.getId()))
                                    && !TLMNChooseCard.issam(RTL.insertArray(arrayCard.getArrCardChoose(), card.getId()))) {
                                for (int i = 0; i < arrayCard.getSize(); i++) {
                                    arrayCard.getCardbyPos(i).setChoose(false);
                                }
                                len = 0;
                            }
                        }
                    }
                    // With cards on the table, every addition faces this combination test. After a
                    // clear above, the selection is empty and this block is skipped.
                    if (tlmnStage != null && tlmnStage.tableArrCard != null && arrayCard.getArrCardChoose() != null && arrayCard.getArrCardChoose().length > 0) {
                        if (!TLMNChooseCard.issanh2(TLMNPlayer.sort(RTL.insertArray(arrayCard.getArrCardChoose(), card.getId())))
                                        && !TLMNChooseCard.isdoi(RTL.insertArray(arrayCard.getArrCardChoose(), card.getId()))
                                        && !TLMNChooseCard.issam(RTL.insertArray(arrayCard.getArrCardChoose(), card.getId()))) {
                            for (int i = 0; i < arrayCard.getSize(); i++) {
                                arrayCard.getCardbyPos(i).setChoose(false);
                            }
                            len = 0;
                        }
                    }
                }

                // Toggles after any clear, so a rejected addition leaves the clicked card as the
                // only one chosen.
                card.setChoose(!card.isChoose);
                if (tlmnStage == null || tlmnStage.tableArrCard == null) {
                    // Leading with no table cards: choosing a second card asks for hand indexes to
                    // select as well.
                    if (arrayCard.getArrCardChoose() != null && arrayCard.getArrCardChoose().length == 2 && card.isChoose) {
                        int[] index = TLMNChooseCard.getArrIndexCardNhac(arrayCard.getArrCardChoose(), arrayCard.getArrCardAll());
                        if (index != null)
                            for (int i = 0; i < index.length; i++) {
                                Card cardNhac = arrayCard.getCardbyPos(index[i]);
                                if (cardNhac != null)
                                    cardNhac.setChoose(true);
                            }
                        // With fewer than two suggestions and no sanh2, everything is cleared; the
                        // next toggle then sets the clicked card alone, because the clear made it
                        // unchosen.
                        if (index != null && (index.length < 2 && !TLMNChooseCard.issanh2(arrayCard.getArrCardChoose()))) {
                            System.out.println("33333333333333333333333");
                            for (int i = 0; i < arrayCard.getSize(); i++) {
                                arrayCard.getCardbyPos(i).setChoose(false);
                            }
                            card.setChoose(!card.isChoose);
                        }
                    } else if (arrayCard.getArrCardChoose() != null && arrayCard.getArrCardChoose().length >= 2 && card.isChoose) {
                        // With more than two chosen, a new card that breaks the sanh2 resets the
                        // selection to that card alone.
                        if (!TLMNChooseCard.issanh2(arrayCard.getArrCardChoose())) {
                            System.out.println("4444444444444444");
                            for (int i = 0; i < arrayCard.getSize(); i++) {
                                arrayCard.getCardbyPos(i).setChoose(false);
                            }
                            card.setChoose(!card.isChoose);
                        }
                    } else if (arrayCard.getArrCardChoose() != null && arrayCard.getArrCardChoose().length >= 2 && !card.isChoose) {

                    }
                } else if (tlmnStage != null && tlmnStage.tableArrCard != null && tlmnStage.tableArrCard.length > 0 && len == 0) {
                    // -1 marks a clicked card not found in getArrCardAll; when the id appears more
                    // than once, the loop keeps the last match.
                    int indexCardChoose = -1;
                    if (arrayCard.getArrCardChoose() != null && arrayCard.getArrCardChoose().length == 1) {
                        for (int i = 0; i < arrayCard.getArrCardAll().length; i++) {
                            if (arrayCard.getArrCardAll()[i] == card.getId())
                                indexCardChoose = i;
                        }
                        if (indexCardChoose == -1)
                            return;
                        // Asks for cards that join the single chosen card in answering
                        // tableArrCard, then selects them.
                        int[] index = TLMNChooseCard.getArrIndexCardNhac(indexCardChoose, arrayCard.getArrCardAll(), tlmnStage.tableArrCard);
                        if (index != null)
                            for (int i = 0; i < index.length; i++) {
                                Card cardNhac = arrayCard.getCardbyPos(index[i]);
                                if (cardNhac != null)
                                    cardNhac.setChoose(true);
                            }
                    }
                }
            }
        }
    }
}
