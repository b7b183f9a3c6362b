/*
 * Plays one hand of Xì tố against a bot. Both pick a card to show, then the program bets, checks,
 * calls and finally folds, and the bot takes the pot. hand and botHand keep referring to the two
 * seats' ArrayCard objects for the whole test, so their later contents reflect each deal. The
 * checks cover button labels, seat info text, the pot, and stacks that still add up to 20 × bet.
 */
package com.ralvelio.jqkpro.stagegame.casino;

import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.statics.CMDClient;
import com.ralvelio.jqkpro.statics.Res;
import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Xì tố at a table: the program and a Bot, against the stand-in server. */
public class XiToStageTest extends BetTableTest {

    @Test
    public void chooseTheCardToShowBetCallRaiseFold() throws Exception {
        // Tile 4, game id 2.
        seat(4, (byte) 2, "xito1", "xitobot");
        final XiToStage xito = (XiToStage) stage;
        final ArrayCard hand = stage.players[0].cardHand, botHand = stage.players[1].cardHand;
        click(xito.btn_batdau);
        waitFor("the choice of the card to show", new Callable<Boolean>() {
            public Boolean call() {
                // and the cards dealt: until then they fly over the table
                return xito.isChooseCard && text(xito, "lblNotice").startsWith(Res.TXT_CHONBAI)
                        && !botHand.getCardbyPos(1).hasActions();
            }
        });
        // The chosen card's id is kept so the test can find where it moves after the flip.
        final int shown = hand.getCardbyPos(0).getId();
        click(hand.getCardbyPos(0));
        // The bot shows its card at index 1.
        bot.send(CMDClient.CMD_FLIP_CARD, (byte) 1);
        waitFor("the shown cards", new Callable<Boolean>() {
            public Boolean call() {
                // 52 is the face-down id, so a real id at position 1 means the bot's shown card is
                // revealed.
                return botHand.getSize() == 2 && botHand.getCardbyPos(1).getId() != 52;
            }
        });
        assertFalse(xito.isChooseCard);
        assertTrue(hand.getCardbyPos(0).isMo()); // the hidden card goes first, greyed
        assertEquals(shown, hand.getCardbyPos(1).getId());
        assertEquals(52, botHand.getCardbyPos(0).getId());

        // first round: nothing owed, the program bets twice the least raise, the bot calls
        myTurn();
        assertEquals(Res.TXT_CHECK[1], xito.btnCall.getText());
        // Nothing is owed, so the button bets, starting at bet.
        assertEquals("Đặt " + BaseInfo.formatMoney(bet), xito.btnRaise.getText());
        click(xito.btnCong);
        // One step up adds bet, making 2 × bet.
        assertEquals("Đặt " + BaseInfo.formatMoney(2 * bet), xito.btnRaise.getText());
        click(xito.btnRaise);
        waitText(stage.players[0], "lblInfo", "Tố");
        assertEquals("Tổng cược: " + BaseInfo.formatMoney(4 * bet), text(stage, "lblPot"));
        botTurn(CMDClient.CMD_THEO);

        // a third card each; the program checks, the bot raises, the program calls
        myTurn();
        assertEquals(3, hand.getSize());
        click(xito.btnCall);
        // The bot raises by 3 × bet after the program checks.
        botTurn(CMDClient.CMD_CUOC, 3 * bet);
        waitText(stage.players[1], "lblInfo", "Tố");
        assertEquals("Xem", text(stage.players[0], "lblInfo"));
        myTurn();
        assertEquals("Theo " + BaseInfo.formatMoney(3 * bet), xito.btnCall.getText());
        click(xito.btnCall);

        // a fourth card; the program folds and the bot takes the pot
        myTurn();
        click(xito.btnFold);
        waitText(stage.players[1], "lblInfo", "Thắng");
        // The pot of 12 × bet is the 4 × bet after the program's bet, plus 2 × bet from the bot's
        // call, plus 3 × bet from each player in the third-card round.
        assertEquals("xitobot: +" + BaseInfo.formatMoney(12 * bet), text(stage, "lblNotice"));
        assertEquals(4, hand.getSize());
        assertEquals(4 * bet, money(0));
        // The two stacks, 4 × bet and 16 × bet, still add up to 20 × bet.
        assertEquals(16 * bet, money(1));
        assertTrue(xito.btn_batdau.isVisible());
    }
}
