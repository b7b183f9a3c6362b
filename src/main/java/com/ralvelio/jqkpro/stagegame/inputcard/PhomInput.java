/*
 * Toggles the chosen state of one card in the local player's Phom hand on click. While
 * phomStage.isHaphom is false, every other chosen card is cleared first, so a click leaves only
 * this card chosen or none; while it is true, several cards can stay chosen.
 */
package com.ralvelio.jqkpro.stagegame.inputcard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.stagegame.casino.PhomStage;

public class PhomInput extends ClickListener {
    private ArrayCard arrayCard;
    private Card card;
    private PhomStage phomStage;
    ABSUser player;
    public PhomInput (ABSUser player, PhomStage phomStage, ArrayCard arrayCard, Card card){
        this.arrayCard = arrayCard;
        this.card = card;
        this.phomStage = phomStage;
        this.player = player;
    }
    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (player.getName().equals(BaseInfo.gI().mainInfo.nick)) {
            super.clicked(event, x, y);
            // Read before the clearing loop, which would reset this card too and make a second
            // click select it again instead of deselecting it.
            boolean wasChosen = card.isChoose;
            if (!phomStage.isHaphom) {
                for (int i = 0; i < arrayCard.getSize(); i++) {
                    if (arrayCard.getCardbyPos(i).isChoose) {
                        arrayCard.getCardbyPos(i).setChoose(false);
                    }
                }
            }
            card.setChoose(!wasChosen);
        }
    }

}
