/*
 * Shows one event's text in a popup. initGroup builds the background, logo and close button.
 * onShow then rebuilds a scroll pane holding the event content and posts a layout step that
 * resizes and re-centres the background and moves the close button to its new corner. The fields
 * set in initGroup must exist before onShow is called.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.object.EventInfo;
import com.ralvelio.jqkpro.statics.Res;

public class GroupDocEvent extends BaseGroup {

    private ScrollPane scrollPane;
    private Image bkg, title;
    private MyButton btnClose;
    private Label lbl;

    public GroupDocEvent(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);

    }

    /**
     * The new scroll pane is built now, but the resizing waits for the runnable, which
     * Gdx.app.postRunnable runs on the render thread before the next frame.
     */
    public void onShow(final EventInfo event) {
        createScollPane(event);
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                lbl.setText(event.content);
                // The height grows with the label's preferred height. For example, a preferred
                // height of 60 gives 250 + 60 = 310.
                bkg.setSize(bkg.getWidth(), 250 + lbl.getPrefHeight());
                // Centres the background vertically in the group, whose height was fixed from the
                // background's original size in initGroup.
                bkg.setY(getHeight() / 2 - bkg.getHeight() / 2);
                lbl.setY(getHeight() / 2);
                // The button's centre lands on the background's top-right corner.
                btnClose.setPosition(bkg.getX(Align.right) - btnClose.getWidth() / 2,
                        bkg.getY(Align.top) - btnClose.getHeight() / 2);

            }
        });

    }

    @Override
    public void initGroup() {
        bkg = new Image(ResourceManager.shared().bkg_popup);
        lbl = new Label("SỰ KIỆN", ResourceManager.shared().lblStyleTahoma24);
        addActor(bkg);
        // The group keeps the background's starting size; onShow centres against this size even
        // after the background is resized.
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);
        title = new Image(ResourceManager.shared().atlasThanbai
                .findRegion("logoGame"));
        // Centres the logo horizontally so that it straddles the top edge, 10 px lower than exact
        // centring.
        title.setPosition(bkg.getX(Align.center) - title.getWidth() / 2, bkg.getY(Align.top) - title.getHeight() / 2 - 10);
        addActor(title);
        btnClose = new MyButton(ResourceManager.shared().atlasThanbai
                .findRegion("Button_x_cam"))
        {
            @Override
            public void precessClicked() {
                // Clears the shared Res.onClickOk flag before hiding. GroupDoiThuong's confirm
                // listener reads this flag before sending a gift.
                Res.onClickOk=false;
                dialog.onHide();
            }
        };
        btnClose.setPosition(bkg.getX(Align.right) - btnClose.getWidth() / 2, bkg.getY(Align.top) - btnClose.getHeight() / 2);
        addActor(btnClose);
    }

    public void createScollPane(final EventInfo event) {
        mainGame.removeActor(scrollPane);
        Label lblContent = new Label(event.content, ResourceManager.shared().lblStyleTahoma18);
        lblContent.setAlignment(Align.topLeft);
        lblContent.setColor(Color.WHITE);
        scrollPane = new ScrollPane(lblContent);
        // The pane sits 50 px in from the left and 30 px up from the bottom. A 600x400 group gives
        // a 515x310 pane and a 495 px wide label.
        scrollPane.setPosition(bkg.getX() + 50, bkg.getY() + 30);
        // Only vertical scrolling is allowed, so long text scrolls up and down while wrapping
        // keeps it within the width.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setSize(getWidth() - 85, getHeight() - 90);
        lblContent.setSize(scrollPane.getWidth() - 20, scrollPane.getHeight());
        lblContent.setWrap(true);

        addActor(scrollPane);

    }
}
