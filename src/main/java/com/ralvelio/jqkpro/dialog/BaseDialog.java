/*
 * Shared modal base for the game's dialogs. The constructor sizes the dialog to 800x480, lays a
 * translucent full-screen backdrop under it, then calls the subclass's initGroup to build
 * groupDialog and centres that group. onShow and onHide do not act at once: each posts a Runnable
 * that runs on the render thread, so callers on other threads can use them. Showing always hides
 * the on-screen keyboard first. Hiding does nothing while that keyboard is visible.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.controller.ResourceManager;

public abstract class BaseDialog extends Dialog {
    protected MainGame mainGame;
    /**
     * Set to true when a show runnable runs; other groups, such as GroupAvatar, read it to see
     * which dialog is open.
     */
    public boolean isShowing = false;
    protected BaseGroup groupDialog;
    /**
     * When false, taps on the backdrop do not close the dialog.
     */
    protected boolean clickHide = true;

    public BaseDialog(Window.WindowStyle windowStyle, MainGame game) {
        super("", windowStyle);
        mainGame = game;
        setSize(800f, 480f);
        clickHide = true;
        // The backdrop is 100 units larger than the dialog in each direction and is centred on it,
        // so it sits at (-50, -50) and overhangs every edge by 50.
        Image img = new Image(ResourceManager.shared().atlasThanbai.findRegion("bkgwaiting"));
        img.setSize(900f, 580f);
        img.setColor(img.getColor().r, img.getColor().g, img.getColor().b, 0.9f);
        img.setPosition(400f - img.getWidth() / 2, 240f - img.getHeight() / 2);
        img.addListener(new ClickListener(){
        	@Override
        	public void clicked(InputEvent event, float x, float y) {
        		super.clicked(event, x, y);
	        	if(clickHide)
	        		onHide();
        	}
        });
        Group group = new Group();
        group.setSize(800f, 480f);
        group.addActor(img);
        add(group);
        // initGroup runs inside this super constructor, after mainGame is set but before any
        // subclass field initialisers run. It must assign groupDialog, because the centring step
        // below dereferences it.
        initGroup();
        groupDialog.setPosition(getWidth() / 2 - groupDialog.getWidth() / 2, getHeight() / 2 - groupDialog.getHeight() / 2);
        addActor(groupDialog);
    }

    public abstract void initGroup();

    /**
     * groupDialog.show runs before the dialog is put on stageDialog, so the content's own show
     * step starts as the dialog appears.
     */
    public void onShow() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                groupDialog.show();
                isShowing = true;
                mainGame.mainScreen.keyboard.onHide();
                show(mainGame.mainScreen.stageDialog);
            }
        });
    }

    /**
     * Same as onShow(), but passes timeShow on to the content group's show.
     */
    public void onShow(final float timeShow) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                groupDialog.show(timeShow);
                isShowing = true;
                mainGame.mainScreen.keyboard.onHide();
                show(mainGame.mainScreen.stageDialog);
            }
        });
    }

    public void onHide() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // While the keyboard is up, hide requests are dropped, so a backdrop tap cannot
                // close the dialog under an active text field.
                if (!mainGame.mainScreen.keyboard.isShow()) {
                    groupDialog.hide();
                    hide();
                    mainGame.mainScreen.keyboard.onHide();
                }
            }
        });
    }
}
