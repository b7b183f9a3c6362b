/*
 * Shows a notice panel with a wrapped message and one confirm button. initGroup builds the
 * background, title, label and button; show later sets the text and resizes the background to fit
 * it. The layout work is posted through Gdx.app.postRunnable, so it runs on the application
 * thread. Pressing the button runs clickOK if it is set, then hides the dialog.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;

public class GroupThongBao extends BaseGroup {
    Image bkg;

    private MyButton btnOK;
    /**
     * Optional callback run before the dialog hides; when it is null, pressing the button only
     * hides the dialog.
     */
    public ChildScrListener clickOK;
    Image title;
    private Label lblConttent;

    public GroupThongBao(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    /**
     * The background height becomes 180 plus the label's preferred height, so a 40 px text gives
     * 220. It is centred on the group height, which was fixed in initGroup and is not changed
     * here; the title, text and button follow it.
     */
    public void show(final String text){
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                lblConttent.setText(text);
                bkg.setSize(bkg.getWidth(), 180 + lblConttent.getPrefHeight());
                bkg.setY(getHeight()/2 - bkg.getHeight()/2);
                title.setY(bkg.getY(Align.top) - title.getHeight()/2 - 10);
                lblConttent.setY(getHeight()/2 + 10);
                btnOK.setY(bkg.getY()+25);
            }
        });
    }
    @Override
    public void initGroup() {
        bkg = new Image(ResourceManager.shared().bkg_popup);
        bkg.setOrigin(Align.center);
        addActor(bkg);

        // The group size comes from the background's initial size, before show resizes it.
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        title = new Image(ResourceManager.shared().atlasThanbai.findRegion("logoGame"));
        title.setPosition(bkg.getX(Align.center) - title.getWidth()/2f, bkg.getY(Align.top) - title.getHeight()/2f - 10);
        addActor(title);

        lblConttent = new Label("", ResourceManager.shared().lblStyleTahoma18);
        // The label is 80 px narrower than the group and wraps, so its preferred height grows with
        // the number of lines, which show then uses.
        lblConttent.setWidth(getWidth() - 80);
        lblConttent.setColor(Color.WHITE);
        lblConttent.setPosition(bkg.getX() + bkg.getWidth()/2 - lblConttent.getWidth()/2, getHeight()/2 + 10);
        lblConttent.setAlignment(Align.center, Align.top | Align.left);
        lblConttent.setWrap(true);
        addActor(lblConttent);

        btnOK = new MyButton("Đồng ý", ResourceManager.shared().atlasThanbai.findRegion("btnOkay"), 16) {
            @Override
            public void precessClicked() {
                if(clickOK != null)
                    clickOK.onChildScrDismiss();
                dialog.onHide();
            }
        };
        btnOK.setSize(140, 55);
        // Placed 40 px above the background bottom; show moves it to 25.
        btnOK.setPosition(bkg.getX(Align.center)-btnOK.getWidth()/2, bkg.getY()+40);
        addActor(btnOK);
    }
}
