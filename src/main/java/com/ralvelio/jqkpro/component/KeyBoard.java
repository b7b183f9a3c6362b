/*
 * onAddKeyBoard puts the hidden bar on the stage, and onSetTextField binds the field and hint.
 * onShow does nothing until a field is bound; it then saves the field's filter, may swap in a
 * digits-only one, adds the Enter listener, gives the field focus and reveals the bar. onHide
 * undoes those steps in reverse, and done() hides and then notifies the listener given to the last
 * onShow. The show flag is the shared state: it is true only between onShow and onHide, and it
 * makes onHide and done() run once.
 */
package com.ralvelio.jqkpro.component;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;

/**
 * The desktop stand-in of the on-screen keyboard: the bound field takes the keyboard focus, so
 * the physical keyboard types into it, and a bar at the bottom of the stage shows the hint and
 * a button. The button, Enter, or a touch anywhere outside the bar and the field closes it and
 * calls the listener's onChildScrDismiss().
 */
public class KeyBoard {
    private Stage stage;
    private Group bar;
    private Label lblHint;
    private MyButton btnDone;
    private MyTextField textField;
    /**
     * The filter the field had before onShow; onHide puts it back, so a digits-only filter never
     * outlives the bar.
     */
    private TextField.TextFieldFilter savedFilter;
    private ChildScrListener listener;
    private boolean show;

    /**
     * One instance, so removeListener in onHide removes exactly what onShow added; returning true
     * consumes the Enter.
     */
    private InputListener enterListener = new InputListener() {
        @Override
        public boolean keyDown(InputEvent event, int keycode) {
            if (keycode == Input.Keys.ENTER || keycode == Input.Keys.NUMPAD_ENTER) {
                done();
                return true;
            }
            return false;
        }
    };

    public KeyBoard(Stage stage) {
        this.stage = stage;
        bar = new Group();
        bar.setSize(800, 55);
        Image bkg = new Image(ResourceManager.shared().atlasThanbai.findRegion("bgTopHD"));
        bkg.setSize(bar.getWidth(), bar.getHeight());
        bar.addActor(bkg);
        lblHint = new Label("", ResourceManager.shared().lblStyleTahoma18);
        // Centred vertically: a 21 px label in the 55 px bar sits at y = 27.5 - 10.5 = 17.
        lblHint.setPosition(15, bar.getHeight() / 2 - lblHint.getHeight() / 2);
        bar.addActor(lblHint);
        btnDone = new MyButton("Done", ResourceManager.shared().atlasThanbai.findRegion("btnOkay"), 16) {
            @Override
            public void precessClicked() {
                done();
            }
        };
        btnDone.setPosition(bar.getWidth() - btnDone.getWidth() - 10, bar.getHeight() / 2 - btnDone.getHeight() / 2);
        bar.addActor(btnDone);
        // a touch elsewhere closes the bar first, then goes on to what it hit
        stage.addCaptureListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                Actor target = event.getTarget();
                // Checking show first means textField is only read while a field is bound and
                // shown.
                if (show && !target.isDescendantOf(bar) && !target.isDescendantOf(textField)) {
                    done();
                }
                return false;
            }
        });
    }

    /** Puts the bar on top of the stage, above any dialog. */
    public void onAddKeyBoard() {
        stage.addActor(bar);
        bar.setVisible(false);
    }

    /** Binds the field the keys go to; the hint is shown in the bar (the flag has no use here). */
    public void onSetTextField(MyTextField textField, boolean b, String hint) {
        // Hiding first restores the old field's filter and listener before the new field replaces
        // it.
        if (show) {
            onHide();
        }
        this.textField = textField;
        // A blank hint such as "  " falls back to the field's message text; otherwise the trimmed
        // hint is shown.
        lblHint.setText(hint.trim().length() > 0 ? hint.trim() : textField.getMessageText());
    }

    public void onShow(String btnText, boolean b, Group group, ChildScrListener listener) {
        onShow(btnText, b, group, 0, listener);
    }

    public void onShow(String btnText, boolean b, Group group, boolean b2, ChildScrListener listener) {
        onShow(btnText, b, group, 0, listener);
    }

    /**
     * type 1 takes digits only (phone, card code, player count), any other type any text. The flags
     * and the calling group (which an on-screen keyboard would move clear of it) have no use here.
     */
    public void onShow(String btnText, boolean b, Group group, int type, ChildScrListener listener) {
        if (textField == null) {
            return;
        }
        // Hiding first stops a second onShow from saving the digits filter as savedFilter or
        // adding the Enter listener twice.
        onHide();
        this.listener = listener;
        btnDone.setText(btnText.length() > 0 ? btnText : "Done");
        savedFilter = textField.getTextFieldFilter();
        if (type == 1) {
            textField.setTextFieldFilter(new TextField.TextFieldFilter.DigitsOnlyFilter());
        }
        textField.addListener(enterListener);
        // Focus goes to the field's own stage when it has one, else to this stage.
        Stage fieldStage = textField.getStage() != null ? textField.getStage() : stage;
        fieldStage.setKeyboardFocus(textField);
        textField.setCursorPosition(textField.getText().length());
        // onHide removes the bar from the stage, so it is added back here.
        if (bar.getStage() == null) {
            stage.addActor(bar);
        }
        bar.setVisible(true);
        show = true;
    }

    public void onHide() {
        if (!show) {
            return;
        }
        show = false;
        bar.remove();
        textField.removeListener(enterListener);
        textField.setTextFieldFilter(savedFilter);
    }

    public boolean isShow() {
        return show;
    }

    private void done() {
        if (!show) {
            return;
        }
        onHide();
        // The bar is already hidden here, so the listener may call onShow again.
        if (listener != null) {
            listener.onChildScrDismiss();
        }
    }
}
