/*
 * Lets the local user pick one of the first two cards in hand while XiToStage.isChooseCard is set.
 * The tap clears the flag, calls card.setMo(false) and sends the card's position, 0 or 1, through
 * SendData.onFlipCard.
 */
package com.ralvelio.jqkpro.stagegame.inputcard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.stagegame.casino.XiToStage;

public class XitoInput extends ClickListener {
	private ArrayCard arrayCard;
	private Card card;
	private XiToStage xitoStage;
	ABSUser player;

	public XitoInput(ABSUser player, XiToStage xitoStage, ArrayCard arrayCard,
			Card card) {
		this.arrayCard = arrayCard;
		this.card = card;
		this.xitoStage = xitoStage;
		this.player = player;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (player.getName().equals(BaseInfo.gI().mainInfo.nick)) {
			super.clicked(event, x, y);
			// Clearing the flag at once makes later taps do nothing until the stage sets it again;
			// a card at any other position still clears it but sends nothing.
			if(xitoStage.isChooseCard){
				xitoStage.isChooseCard = false;
				card.setMo(false);
				if(arrayCard.getCardbyPos(0).getId() == card.getId()){
					SendData.onFlipCard((byte) 0);
				}else if(arrayCard.getCardbyPos(1).getId() == card.getId()){
					SendData.onFlipCard((byte) 1);
				}
				
			}
		}
	}

}
