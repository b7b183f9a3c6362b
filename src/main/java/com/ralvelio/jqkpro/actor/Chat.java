/*
 * A chat panel built hidden and driven by its owner. onAddStage attaches it, onShow resets it and
 * gives the text field focus, and send passes every typed line or emoticon key to SendData.onChat.
 * The static emoticons map is public for any code that turns received text into pictures; here it
 * only picks the image for each grid cell. Res.onClickDone is a global flag: the panel clears it
 * on show and sets it on each send, and the listener reads it after onHide.
 */
package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.statics.Res;

import java.util.HashMap;

/**
 * The table chat panel: a text line with a send button (Enter sends too) and a grid of
 * emoticons. A line or an emoticon key goes to the table; the server relays it to every seat,
 * where GroupChat shows it.
 */
public class Chat extends Group {
    /**
     * Must be even: the grid puts half of the emoticons in each of two rows.
     */
    private static final int NUM_EMOTICONS = 12;

    /** Chat text that is shown as an emoticon -> its atlas region ("(a1)" -> "a1", ...). */
    public static HashMap<String, String> emoticons = new HashMap<String, String>();

    static {
        // Keys run from "(a1)" to "(a12)".
        for (int i = 1; i <= NUM_EMOTICONS; i++) {
            emoticons.put("(a" + i + ")", "a" + i);
        }
    }

    public boolean isShow;
    private TextField txtChat;
    private MyButton btnSend;
    private Group groupEmoticons;
    private boolean stayOpen;
    private ChildScrListener listener;

    public Chat() {
        setSize(500, 190);
        // Centred on the point 400,240: x = 400 − 250 = 150, y = 240 − 95 = 145.
        setPosition(400 - getWidth() / 2, 240 - getHeight() / 2);
        Image bkg = new Image(ResourceManager.shared().bkg_popup);
        bkg.setSize(getWidth(), getHeight());
        addActor(bkg);

        txtChat = new TextField("", ResourceManager.shared().txtStyleTaoBan);
        txtChat.setMaxLength(100);
        txtChat.setSize(360, 40);
        txtChat.setPosition(15, 15);
        txtChat.setTextFieldListener(new TextField.TextFieldListener() {
            @Override
            public void keyTyped(TextField textField, char c) {
                // A carriage return and a line feed both count as Enter.
                if (c == '\r' || c == '\n') {
                    send(textField.getText());
                }
            }
        });
        addActor(txtChat);

        btnSend = new MyButton("Send", ResourceManager.shared().atlasThanbai.findRegion("btnOkay")) {
            @Override
            public void precessClicked() {
                send(txtChat.getText());
            }
        };
        // The button fills the rest of the row: 500 − 360 − 40 = 100 px wide, starting 10 px after
        // the field.
        btnSend.setSize(getWidth() - txtChat.getWidth() - 40, txtChat.getHeight());
        btnSend.setPosition(txtChat.getX() + txtChat.getWidth() + 10, txtChat.getY());
        addActor(btnSend);

        // two rows of emoticons above the text line
        groupEmoticons = new Group();
        // The grid starts 10 px above the field (y = 15 + 40 + 10 = 65) and is 470 × 100 px.
        groupEmoticons.setBounds(15, txtChat.getY() + txtChat.getHeight() + 10, getWidth() - 30, 100);
        int perRow = NUM_EMOTICONS / 2;
        // 470 / 6 ≈ 78.3 px per column.
        float cell = groupEmoticons.getWidth() / perRow;
        for (int i = 1; i <= NUM_EMOTICONS; i++) {
            final String key = "(a" + i + ")";
            Image img = new Image(ResourceManager.shared().atlasThanbai.findRegion(emoticons.get(key)));
            img.setSize(44, 44);
            int col = (i - 1) % perRow;
            int row = (i - 1) / perRow;
            // Example: i = 8 gives column 1 and row 1, so x ≈ 78.3 + 39.2 − 22 ≈ 95.5 and y = 3.
            // Row 0 sits at y = 53.
            img.setPosition(col * cell + cell / 2 - img.getWidth() / 2, (1 - row) * 50 + 3);
            img.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    // An emoticon sends its key text, so it follows the same path as a typed line.
                    send(key);
                }
            });
            groupEmoticons.addActor(img);
        }
        addActor(groupEmoticons);
        setVisible(false);
    }

    /** Puts the panel on the given stage, above what is already there. */
    public void onAddStage(Stage stage) {
        // Group.addActor takes the actor from its old parent first, so calling this again moves
        // the panel to the top of the draw order.
        stage.addActor(this);
    }

    /**
     * Opens the panel with btnText on the send button. showEmoticons shows the emoticon grid;
     * stayOpen keeps the panel open after a send. The listener runs when the panel closes, with
     * Res.onClickDone telling whether anything was sent.
     */
    public void onShow(String btnText, boolean showEmoticons, boolean stayOpen, ChildScrListener listener) {
        this.stayOpen = stayOpen;
        this.listener = listener;
        // Cleared here so that a panel closed without sending reports false.
        Res.onClickDone = false;
        btnSend.setText(btnText);
        groupEmoticons.setVisible(showEmoticons);
        txtChat.setText("");
        isShow = true;
        setVisible(true);
        if (getStage() != null) {
            getStage().setKeyboardFocus(txtChat);
        }
    }

    public void onHide() {
        // Repeat calls do nothing, so the listener fires once per show.
        if (!isShow) {
            return;
        }
        isShow = false;
        setVisible(false);
        if (getStage() != null) {
            getStage().setKeyboardFocus(null);
        }
        // The panel is detached from the stage, so onAddStage must be called again before the next
        // onShow for it to be drawn.
        remove();
        if (listener != null) {
            listener.onChildScrDismiss();
        }
    }

    private void send(String text) {
        // Text is trimmed first; a blank line is never sent and the panel stays open.
        text = text.trim();
        if (text.length() == 0) {
            return;
        }
        SendData.onChat(text);
        Res.onClickDone = true;
        txtChat.setText("");
        // With stayOpen the field is just cleared, ready for the next line.
        if (!stayOpen) {
            onHide();
        }
    }
}
