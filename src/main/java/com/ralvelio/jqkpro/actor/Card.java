/*
 * One playing card: an atlas image plus a small rank-and-suit label in the top left, both rebuilt
 * by setId. The art set comes from the static cardType, which only setId reads, so a change shows
 * on a card only when its id is set again. The dim state (setMo) and the raised state (setChoose)
 * are separate and are switched by the hand code.
 */
package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvelio.jqkpro.controller.ResourceManager;

/**
 * One card. Id = suit * 13 + rank: rank (id % 13) 0..12 is 3, 4, ..., 10, J, Q, K, A, 2 and suit
 * (id / 13) 0..3 is bich, chuon, ro, co. Id 52 (or any id outside 0..51) is a face-down card.
 */
public class Card extends Group {

    public static final String[] RANKS = { "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "A", "2" };
    public static final String[] SUITS = { "B", "T", "R", "C" };

    // art style, set per game by ListernerServer.onGameID; used by cards drawn after the change
    private static int cardType;

    public boolean isChoose;
    private boolean isMo;
    /**
     * -1 only until the constructor's setId call.
     */
    private int id = -1;
    private Image image;
    private Label label;

    public Card(int id) {
        image = new Image();
        image.setSize(_W(), _H());
        addActor(image);
        label = new Label("", ResourceManager.shared().lblStyleTahoma14);
        // Top-left corner: y = 80 − label height − 2.
        label.setPosition(4, _H() - label.getHeight() - 2);
        label.setTouchable(Touchable.disabled);
        addActor(label);
        setSize(_W(), _H());
        setId(id);
    }

    public static void setCardType(int type) {
        cardType = type;
    }

    /**
     * Fixed size of 60 × 80 px; ArrayCard bases its spacing on it.
     */
    public static float _W() {
        return 60;
    }

    public static float _H() {
        return 80;
    }

    public int getId() {
        return id;
    }

    /** Region "card<type>_<id>" for a face-up card, "card_back" for a face-down one. */
    public void setId(int id) {
        this.id = id;
        boolean up = id >= 0 && id < 52;
        image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasThanbai
                .findRegion(up ? "card" + cardType + "_" + id : "card_back")));
        // Example: id 25 gives rank 25 % 13 = 12, "2", and suit 25 / 13 = 1, "T", so the label
        // reads "2T". Face-down cards get no text.
        label.setText(up ? RANKS[id % 13] + SUITS[id / 13] : "");
        // Suits 2 and 3 are drawn red, suits 0 and 1 black.
        label.setColor(up && id / 13 >= 2 ? Color.RED : Color.BLACK);
    }

    public boolean isMo() {
        return isMo;
    }

    /** Dims the card (mark of a drop target, or a card not to pick). */
    public void setMo(boolean mo) {
        isMo = mo;
        image.setColor(mo ? Color.GRAY : Color.WHITE);
    }

    /** A chosen card stands a quarter of its height above the others. */
    public void setChoose(boolean choose) {
        if (choose != isChoose) {
            // The card moves only when the state changes, so choosing it twice still lifts it by
            // 20 px, not 40. ArrayCard.setArrCard writes isChoose directly and sets the position
            // itself.
            setY(getY() + (choose ? _H() / 4 : -_H() / 4));
        }
        isChoose = choose;
    }
}
