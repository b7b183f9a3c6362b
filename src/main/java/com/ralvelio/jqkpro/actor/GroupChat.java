/*
 * Shows one chat message beside a player's seat, either as a text bubble or as an animated
 * emoticon. onAnimation chooses the form by looking the message up in Chat.emoticons. The seat
 * offset comes from the current game's ID and player.pos. In text mode it sizes the left or right
 * bubble image from the label's packed width and wraps long text. Each form runs a timed action
 * sequence that hides the group at the end. Calling onAnimation again clears the running sequence
 * first.
 */
package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.statics.GameID;

public class GroupChat extends Group {

    private Image bkgLeft, bkgRight, smileys;
    private Label lblContent;

    public GroupChat() {

        // The group takes its width and height from the left bubble image. The right bubble and
        // the emoticon image are layered in the same group, and the emoticon stays hidden until an
        // emoticon message arrives.
        bkgLeft = new Image(ResourceManager.shared().bkgChatLeft);
        this.setWidth(bkgLeft.getWidth());
        bkgLeft.setOriginX(bkgLeft.getWidth() / 2);
        this.setHeight(bkgLeft.getHeight());
        bkgLeft.setOriginY(bkgLeft.getHeight() / 2);
        addActor(bkgLeft);

        bkgRight = new Image(ResourceManager.shared().bkgChatRight);
        addActor(bkgRight);

        smileys = new Image(ResourceManager.shared().skinThanbai.getDrawable("a1"));
        smileys.setOriginX(smileys.getWidth() / 2);
        smileys.setOriginY(smileys.getHeight() / 2);
        addActor(smileys);
        smileys.setVisible(false);
        this.setOriginX(this.getWidth() / 2);

        lblContent = new Label("noi dung chat", ResourceManager.shared().lblStyleTahoma18);
        lblContent.setColor(Color.WHITE);
        // The placeholder label sits 10 units in from the left, 10 units below the bubble's
        // vertical middle. onAnimation sets its y again for each text message.
        lblContent.setPosition(10, bkgLeft.getHeight() / 2 - 10);
        addActor(lblContent);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The bubble's width and height change per message, so its origin is re-centred on every
        // draw to keep any scaling of the image pivoting on its current middle.
        bkgLeft.setOriginX(bkgLeft.getWidth() / 2);
        bkgLeft.setOriginY(bkgLeft.getHeight() / 2);
        super.draw(batch, parentAlpha);
    }

    public void setText(String content) {
        // Wrapping is switched off before packing so the label measures its natural one-line
        // width, even if the previous message left wrap on. onAnimation relies on that width to
        // size the bubble.
        lblContent.setWrap(false);
        lblContent.setText(content);
        lblContent.pack();
    }


    public void onAnimation(final ABSUser player, final String content) {

        this.clearActions();
        // A scale left by the dropped sequence is reset, so each message starts at scale 1.
        setScale(1f);
        // Content that is a key in Chat.emoticons is drawn as the atlas region named by its value.
        // Any other content is shown as text.
        if (Chat.emoticons.get(content) != null) {
            if (BaseInfo.gI().game.gameID == GameID.TLMN
                    || BaseInfo.gI().game.gameID == GameID.PHOM
                    || BaseInfo.gI().game.gameID == GameID.MAUBINH
                    || BaseInfo.gI().game.gameID == GameID.SAM) {
                // Seats 0, 2 and 3 put the emoticon to the right of the avatar and seat 1 to the
                // left. A seat number not listed keeps the group's previous position.
                switch (player.pos) {
                    case 0:
                    case 2:
                    case 3:
                        setPosition(player.getX() + 40, player.getY() - 20);
                        break;
                    case 1:
                        setPosition(player.getX() - 60, player.getY() - 20);
                        break;
                }
            } else if (BaseInfo.gI().game.gameID == GameID.POKER
                    || BaseInfo.gI().game.gameID == GameID.LIENG
                    || BaseInfo.gI().game.gameID == GameID.XITO
                    || BaseInfo.gI().game.gameID == GameID.BACAY) {
                switch (player.pos) {
                    case 0:
                    case 3:
                    case 4:
                        setPosition(player.getX() + 40, player.getY() - 20);
                        break;
                    case 1:
                    case 2:
                        setPosition(player.getX() - 60, player.getY() - 20);
                        break;
                }
            }
            bkgLeft.setVisible(false);
            bkgRight.setVisible(false);
            smileys.setVisible(true);
            smileys.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion(Chat.emoticons.get(content))));
            smileys.setOriginX(smileys.getWidth() / 2);
            smileys.setOriginY(smileys.getHeight() / 2);
            setText("");
            // The group is resized to the emoticon so the origin set next is the emoticon's
            // centre.
            this.setSize(smileys.getWidth(), smileys.getHeight());
            setOrigin(this.getWidth() / 2, this.getHeight() / 2);
            this.setVisible(true);
            // The scale was just reset to 1, so scaleBy(1, 1) starts the emoticon at scale 2.
            this.scaleBy(1f, 1f);
            // The steps run in order: rise 40 units over 0.4 s, shrink from 2 to 1.5 over 0.4 s,
            // hold 1 s, shrink to 1 over 0.4 s, then hide. That is about 2.2 s in all.
            this.addAction(Actions.sequence(
                    Actions.moveTo(this.getX(), this.getY() + 40, 0.4f),
                    Actions.scaleTo(1.5f, 1.5f, 0.4f),
                    (
                            Actions.delay(1f)
                    ),
                    Actions.scaleTo(1f, 1f, 0.4f),
                    new Action() {
                        @Override
                        public boolean act(float delta) {

                            // Returning true ends this action in the same frame, so the group is
                            // hidden once and the sequence finishes.
                            setVisible(false);
                            return true;
                        }
                    }
            ));
        }
        else {

            // isLeft only chooses which bubble's height centres the label. Only poker-type seats
            // 0, 3 and 4 set it to true.
            boolean isLeft = true;
            this.setText(content);

            if (BaseInfo.gI().game.gameID == GameID.TLMN
                    || BaseInfo.gI().game.gameID == GameID.PHOM
                    || BaseInfo.gI().game.gameID == GameID.MAUBINH
                    || BaseInfo.gI().game.gameID == GameID.SAM) {
                switch (player.pos) {
                    case 0:
                        // The bubble is 10 units wider than the label on each side and 30 tall.
                        // This seat's wrap limit is 650 instead of 150.
                        bkgLeft.setWidth(lblContent.getWidth() + 20);
                        bkgLeft.setHeight(30f);
                        bkgRight.setWidth(lblContent.getWidth() + 20);
                        bkgRight.setHeight(30f);
                        // Long text is wrapped and the bubble grows by 30 per line of overflow.
                        // For example, a label 1300 wide gives a height of 30 * (1300 / 650 + 1) =
                        // 90 with a width of 700.
                        if (lblContent.getWidth() >= 650f) {
                            bkgLeft.setWidth(700f);
                            bkgLeft.setHeight(30 * (lblContent.getWidth() / 650f + 1));
                            bkgRight.setWidth(700f);
                            bkgRight.setHeight(30 * (lblContent.getWidth() / 650f + 1));
                            lblContent.setWidth(700f);
                            lblContent.setWrap(true);
                        }
                        setPosition(player.getX() + player.img_KhungAvatar.getWidth() / 2, player.getY() - 40);
                        lblContent.setAlignment(Align.left);
                        bkgLeft.setVisible(true);
                        bkgRight.setVisible(false);
                        isLeft = false;
                        break;
                    case 2:
                    case 3:
                        bkgLeft.setWidth(lblContent.getWidth() + 20);
                        bkgLeft.setHeight(30f);
                        bkgRight.setWidth(lblContent.getWidth() + 20);
                        bkgRight.setHeight(30f);
                        // With the 150 limit, a label 450 wide gives a bubble 170 wide and 30 *
                        // (450 / 150 + 1) = 120 tall, with the label wrapped at 150.
                        if (lblContent.getWidth() >= 150f) {
                            bkgLeft.setWidth(170f);
                            bkgLeft.setHeight(30 * (lblContent.getWidth() / 150f + 1));
                            bkgRight.setWidth(170f);
                            bkgRight.setHeight(30 * (lblContent.getWidth() / 150f + 1));
                            lblContent.setWidth(150f);
                            lblContent.setWrap(true);
                        }
                        setPosition(player.getX() + player.img_KhungAvatar.getWidth() / 2, player.getY());
                        lblContent.setAlignment(Align.left);
                        bkgLeft.setVisible(true);
                        bkgRight.setVisible(false);
                        isLeft = false;
                        break;
                    case 1:
                        bkgLeft.setWidth(lblContent.getWidth() + 20);
                        bkgLeft.setHeight(30f);
                        bkgRight.setWidth(lblContent.getWidth() + 20);
                        bkgRight.setHeight(30f);
                        if (lblContent.getWidth() >= 150f) {
                            bkgLeft.setWidth(170f);
                            bkgLeft.setHeight(30 * (lblContent.getWidth() / 150f + 1));
                            bkgRight.setWidth(170f);
                            bkgRight.setHeight(30 * (lblContent.getWidth() / 150f + 1));
                            lblContent.setWidth(150f);
                            lblContent.setWrap(true);
                        }
                        // For seat 1 the bubble sits to the left of the avatar, shifted by its own
                        // final width, so it is positioned after the width is settled. The
                        // right-facing bubble image is the one shown.
                        setPosition(player.getX() - bkgLeft.getWidth() - player.img_KhungAvatar.getWidth() / 2, player.getY() - 20);
                        bkgRight.setVisible(true);
                        bkgLeft.setVisible(false);
                        isLeft = false;
                        break;
                }
            } else if (BaseInfo.gI().game.gameID == GameID.POKER
                    || BaseInfo.gI().game.gameID == GameID.LIENG
                    || BaseInfo.gI().game.gameID == GameID.XITO
                    || BaseInfo.gI().game.gameID == GameID.BACAY) {
                // In the poker-type games seats 0, 3 and 4 take the left bubble on the avatar's
                // right, and seats 1 and 2 take the right bubble on the avatar's left.
                switch (player.pos) {
                    case 0:
                    case 3:
                    case 4:
                        bkgLeft.setWidth(lblContent.getWidth() + 20);
                        bkgLeft.setHeight(30f);
                        bkgRight.setWidth(lblContent.getWidth() + 20);
                        bkgRight.setHeight(30f);
                        if (lblContent.getWidth() >= 150f) {
                            bkgLeft.setWidth(170f);
                            bkgLeft.setHeight(30 * (lblContent.getWidth() / 150f + 1));
                            bkgRight.setWidth(170f);
                            bkgRight.setHeight(30 * (lblContent.getWidth() / 150f + 1));
                            lblContent.setWidth(150f);
                            lblContent.setWrap(true);
                        }
                        setPosition(player.getX() + player.img_KhungAvatar.getWidth() / 2, player.getY());
                        lblContent.setAlignment(Align.left);
                        bkgLeft.setVisible(true);
                        bkgRight.setVisible(false);
                        isLeft = true;
                        break;
                    case 1:
                    case 2:
                        bkgLeft.setWidth(lblContent.getWidth() + 20);
                        bkgLeft.setHeight(30f);
                        bkgRight.setWidth(lblContent.getWidth() + 20);
                        bkgRight.setHeight(30f);
                        if (lblContent.getWidth() >= 150f) {
                            bkgLeft.setWidth(170f);
                            bkgLeft.setHeight(30 * (lblContent.getWidth() / 150f + 1));
                            bkgRight.setWidth(170f);
                            bkgRight.setHeight(30 * (lblContent.getWidth() / 150f + 1));
                            lblContent.setWidth(150f);
                            lblContent.setWrap(true);
                        }
                        setPosition(player.getX() - bkgLeft.getWidth() - player.img_KhungAvatar.getWidth() / 2, player.getY() - 20);
                        lblContent.setAlignment(Align.right);
                        bkgRight.setVisible(true);
                        bkgLeft.setVisible(false);
                        isLeft = false;
                        break;
                }
            }


            smileys.setVisible(false);
            // Origin is set at the bottom middle of the group.
            setOrigin(getWidth() / 2, 0);
            this.setVisible(true);
            if (isLeft) {
                // The label is centred vertically inside the bubble, whose height may have grown
                // for wrapped text.
                lblContent.setY(bkgLeft.getHeight() / 2 - lblContent.getHeight() / 2);
                // A moveTo with duration 0 jumps at once, so the bubble's top lines up with the
                // middle of the avatar frame. The bubble then stays 3 s and is hidden.
                this.addAction(Actions.sequence(
                        Actions.moveTo(this.getX(), this.getY() + player.img_KhungAvatar.getHeight() / 2 - bkgLeft.getHeight(), 0f),
                        (
                                Actions.delay(3f)
                        ), new Action() {
                            @Override
                            public boolean act(float delta) {

                                setVisible(false);
                                return true;
                            }
                        }
                ));
            } else {
                lblContent.setY(bkgRight.getHeight() / 2 - lblContent.getHeight() / 2);
                this.addAction(Actions.sequence(
                        Actions.moveTo(this.getX(), this.getY() + player.img_KhungAvatar.getHeight() / 2 - bkgLeft.getHeight(), 0f),
                        (
                                Actions.delay(3f)
                        ), new Action() {
                            @Override
                            public boolean act(float delta) {

                                setVisible(false);
                                return true;
                            }
                        }
                ));
            }
        }
    }
}
