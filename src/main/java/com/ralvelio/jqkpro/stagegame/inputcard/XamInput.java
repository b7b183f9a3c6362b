/*
 * Reacts to a tap on a card in the local user's hand at a XamStage table and updates which cards
 * are marked chosen. Suppose the tapped card fits neither end of the current choice, and the
 * chosen cards plus the tapped card fail all of the SamChooseCard issanh2, isdoi and issam checks.
 * Then the whole hand is unmarked first. The tapped card is then toggled, and
 * SamChooseCard.getArrIndexCardNhac supplies more positions to mark, matched against the table's
 * cards when there are any.
 */
package com.ralvelio.jqkpro.stagegame.inputcard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.player.XamPlayer;
import com.ralvelio.jqkpro.stagegame.casino.XamStage;
import com.ralvelio.jqkpro.utils.RTL;
import com.ralvelio.jqkpro.utils.SamChooseCard;

public class XamInput extends ClickListener {
	private ArrayCard arrayCard;
	private Card card;
	private XamStage xamStage;
	ABSUser player;

	public XamInput(ABSUser player, XamStage xamStage, ArrayCard arrayCard, Card card) {
		this.arrayCard = arrayCard;
		this.card = card;
		this.xamStage = xamStage;
		this.player = player;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Only the listener whose player name equals the stored local nick reacts; taps on any
		// other seat's cards do nothing.
		if (player.getName().equals(BaseInfo.gI().mainInfo.nick)) {
			super.clicked(event, x, y);
			// len is the choice size before this tap and drops to 0 whenever the choice is wiped,
			// which later enables the table auto-select.
			int len = 0;
			if (arrayCard != null) {
				if (arrayCard.getArrCardChoose() != null)
					len = arrayCard.getArrCardChoose().length;
				// them card nhac vaò
				if (len != 0 && !card.isChoose) {
					int clickedValue = SamChooseCard.getValue(card.getId());
					int lastValue = SamChooseCard.getValue(arrayCard.getArrCardChoose()[len - 1]);
					// Example: if the last chosen card has value 7, a tapped 7 or 8 keeps the
					// choice, as does a card whose RTL.getCardInfo field 1 is one below the last
					// card's.
					if (clickedValue == lastValue || clickedValue == lastValue + 1 || RTL.getCardInfo(card.getId())[1] == RTL.getCardInfo(arrayCard.getArrCardChoose()[len - 1])[1] - 1) {
						// card fits next to the last chosen card, keep the selection
					} else {
						int firstValue = RTL.getCardInfo(arrayCard.getArrCardChoose()[0])[1];
						// Second test: a tapped value within one of the first chosen card's
						// RTL.getCardInfo field 1 keeps the choice, e.g. 5 accepts 4, 5 or 6.
						if (clickedValue == firstValue || clickedValue == firstValue + 1 || clickedValue == firstValue - 1) {
							// card fits next to the first chosen card, keep the selection
						} else {
							if (!SamChooseCard.issanh2(XamPlayer.sort(RTL.insertArray(arrayCard.getArrCardChoose(), card.getId())))
									&& !SamChooseCard.isdoi(RTL.insertArray(arrayCard.getArrCardChoose(), card.getId()))
									&& !SamChooseCard.issam(RTL.insertArray(arrayCard.getArrCardChoose(), card.getId()))) {
								for (int i = 0; i < arrayCard.getSize(); i++) {
									arrayCard.getCardbyPos(i).setChoose(false);
								}
								len = 0;
							}
						}
					}
					if (xamStage != null) {
						// With cards on the table the three checks run again even if a neighbour
						// test passed, so any choice they reject is wiped here.
						if (xamStage.tableArrCard != null && arrayCard.getArrCardChoose() != null && arrayCard.getArrCardChoose().length > 0
								&& !SamChooseCard.issanh2(XamPlayer.sort(RTL.insertArray(arrayCard.getArrCardChoose(), card.getId())))
								&& !SamChooseCard.isdoi(RTL.insertArray(arrayCard.getArrCardChoose(), card.getId()))
								&& !SamChooseCard.issam(RTL.insertArray(arrayCard.getArrCardChoose(), card.getId()))) {
							for (int i = 0; i < arrayCard.getSize(); i++) {
								arrayCard.getCardbyPos(i).setChoose(false);
							}
							len = 0;
						}
					}
				}

				// On the wipe paths the tapped card was unchosen, so this toggle turns it on as
				// the start of a new choice.
				card.setChoose(!card.isChoose);
				if (xamStage != null && xamStage.tableArrCard != null) {
					if (xamStage.tableArrCard.length > 0 && len == 0) {
						int indexChoose = -1;
						// Auto-select needs exactly one chosen card; the tapped card's index in
						// getArrCardAll (the last match) is passed with the table cards to
						// getArrIndexCardNhac.
						if (arrayCard.getArrCardChoose() != null && arrayCard.getArrCardChoose().length == 1) {
							for (int i = 0; i < arrayCard.getArrCardAll().length; i++) {
								if (arrayCard.getArrCardAll()[i] == card.getId()) {
									indexChoose = i;
								}
							}
							if (indexChoose != -1) {
								int[] index = SamChooseCard.getArrIndexCardNhac(indexChoose, arrayCard.getArrCardAll(), xamStage.tableArrCard);
								if (index != null) {
									for (int i = 0; i < index.length; i++) {
										Card cardNhac = arrayCard.getCardbyPos(index[i]);
										if (cardNhac != null)
											cardNhac.setChoose(true);
									}
									return;
								}
							} else {
								return;
							}
						}
					}
				} else {
					if (arrayCard.getArrCardChoose() != null) {
						if (arrayCard.getArrCardChoose().length == 2 && card.isChoose) {
							int[] index = SamChooseCard.getArrIndexCardNhac(arrayCard.getArrCardChoose(), arrayCard.getArrCardAll());
							if (index != null) {
								for (int i = 0; i < index.length; i++) {
									Card cardNhac = arrayCard.getCardbyPos(index[i]);
									if (cardNhac != null)
										cardNhac.setChoose(true);
								}
							}
							// If fewer than two positions came back and issanh2 fails, the hand is
							// unmarked and the second toggle leaves a card of this hand as the
							// only one chosen.
							if (index != null && index.length < 2 && !SamChooseCard.issanh2(arrayCard.getArrCardChoose())) {
								for (int i = 0; i < arrayCard.getSize(); i++) {
									arrayCard.getCardbyPos(i).setChoose(false);
								}
								card.setChoose(!card.isChoose);
							}
						} else if (arrayCard.getArrCardChoose().length >= 2) {
							boolean isChoose = card.isChoose;
						}
					}
				}
			}
		}
	}
}
