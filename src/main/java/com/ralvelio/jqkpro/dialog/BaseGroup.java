/*
 * initGroup runs inside the constructor, after game and dialog are stored but before any subclass
 * field initializers, and those initializers would overwrite fields that initGroup set. show() and
 * hide() clear pending actions first, so a timed close from show(time) cannot fire after a later
 * show or hide.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.ralvelio.jqkpro.MainGame;

/**
 * The content of a BaseDialog. Subclasses build it in initGroup and set its size and origin there;
 * show and hide scale and fade it around that origin.
 */
public abstract class BaseGroup extends Group {
    protected MainGame mainGame;
    protected BaseDialog dialog;

    public BaseGroup(MainGame mainGame, BaseDialog dialog) {
        this.mainGame = mainGame;
        this.dialog = dialog;
        initGroup();
    }

    public abstract void initGroup();

    public void show() {
        clearActions();
        // Grows from 80% size and full transparency to full size and opacity over 0.2 s.
        setScale(0.8f);
        getColor().a = 0;
        addAction(Actions.parallel(Actions.scaleTo(1f, 1f, 0.2f), Actions.fadeIn(0.2f)));
    }

    /** Shows, then closes the dialog after time seconds unless it was hidden or shown again first. */
    public void show(float time) {
        show();
        addAction(Actions.delay(time, Actions.run(new Runnable() {
            @Override
            public void run() {
                dialog.onHide();
            }
        })));
    }

    public void hide() {
        clearActions();
        // BaseDialog sets isShowing on show only; the group's hide is where it ends.
        dialog.isShowing = false;
        // The group fades out but stays in the hierarchy.
        addAction(Actions.parallel(Actions.scaleTo(0.8f, 0.8f, 0.2f), Actions.fadeOut(0.2f)));
    }
}
