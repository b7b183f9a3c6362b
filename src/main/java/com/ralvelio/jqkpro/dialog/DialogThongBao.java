/*
 * Shows a text notice in a GroupThongBao panel. Every overload goes through setContent, which sets
 * whether an outside tap closes the notice and which listener OK calls, before the dialog opens.
 * The timed overload also schedules the listener itself.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.controller.ChildScrListener;

/** A notice; the listener given with it runs when OK is pressed. */
public class DialogThongBao extends BaseDialog {

    public DialogThongBao(Window.WindowStyle windowStyle, MainGame game) {
        super(windowStyle, game);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupThongBao(mainGame, this);
    }

    /**
     * clickHide and clickOK are overwritten on each showing, so a listener from an earlier notice
     * does not carry over to the next one.
     */
    private void setContent(String text, boolean clickHide, ChildScrListener listener) {
        this.clickHide = clickHide;
        ((GroupThongBao) groupDialog).clickOK = listener;
        ((GroupThongBao) groupDialog).show(text);
    }

    /** An empty notice (a reply that only updates state) is not shown. */
    public void onShow(String text) {
        if (!text.isEmpty()) {
            onShow(text, true, null);
        }
    }

    public void onShow(String text, ChildScrListener listener) {
        onShow(text, true, listener);
    }

    /** clickHide false: a tap beside the notice does not close it, only OK does. */
    public void onShow(String text, boolean clickHide, ChildScrListener listener) {
        setContent(text, clickHide, listener);
        onShow();
    }

    /** Closes by itself after time seconds; the listener then runs as if OK had been pressed. */
    public void onShow(String text, final float time, final ChildScrListener listener) {
        // The second argument picks the overload: onShow(text, 2, l) widens 2 to a float and comes
        // here, while onShow(text, false, l) goes to the clickHide version.
        setContent(text, true, listener);
        onShow(time);
        // posted after onShow(time)'s own runnable, which clears the group's actions first
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // With time 2f the listener runs once the group has acted for 2 seconds; the delay
                // is added only after the earlier runnable has cleared the group's actions.
                groupDialog.addAction(Actions.delay(time, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onChildScrDismiss();
                        }
                    }
                })));
            }
        });
    }
}
