/*
 * Shows a notice panel: a fixed background with a title, a close button, and a wrapped text label
 * inside a vertically scrolling pane. createTabNoti can add a horizontal strip of tab buttons
 * above it, one per notice. Clicking a tab puts that notice's content into the shared label and
 * marks its button through setFocus, which walks listButton. onShow marks the first tab, loads the
 * first notice held in BaseInfo and scrolls the strip back to its left end. initGroup must run
 * before the other methods, since they use bkg and content without null checks.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.object.Notify;

import java.util.Vector;

public class GroupNofify extends BaseGroup {
    private Label title;
    private Image bkg;
    private MyButton btnClose;
    private ScrollPane scrollPane, scrollText;
    private Label content;
    TextureRegion img1, img2;
    /**
     * Tab buttons in notice order; index i here matches notifies.get(i) of the last createTabNoti
     * call, which both the click handlers and setFocus rely on.
     */
    private Vector<MyButton> listButton = new Vector<MyButton>();

    public GroupNofify(MainGame game, BaseDialog dialog) {
        super(game, dialog);
    }

    @Override
    public void initGroup() {

        bkg = new Image(ResourceManager.shared().atlasThanbai.findRegion("Boder__Canter_Avata"));
        // Enlarges the background by 5 wide and 10 tall, and the group is then sized to match it.
        bkg.setSize(bkg.getWidth() + 5, bkg.getHeight() + 10);

        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(Align.center);
        addActor(bkg);
        title = new Label("SỰ KIỆN", ResourceManager.shared().lblStyleTahoma24);
        img1 = ResourceManager.shared().atlasThanbai.findRegion("btn_trongsuot");
        img2 = ResourceManager.shared().atlasThanbai.findRegion("btn_table_tt");
        // findRegion hands back the atlas's own region object, so cutting its height to 52 also
        // changes the btn_table_tt region fetched later for each tab's disabled image, matching
        // the 52-high tab buttons.
        img2.setRegionHeight(52);
        content = new Label("",
                ResourceManager.shared().lblStyleTahoma18);
        content.setColor(Color.WHITE);
        content.setSize(585, 275);
        content.setWrap(true);
        content.setAlignment(Align.topLeft, Align.topLeft);
        scrollText = new ScrollPane(content, ResourceManager.shared().skinThanbai);
        // Horizontal scrolling off, vertical on: long notices wrap at 585 wide and scroll
        // downward.
        scrollText.setScrollingDisabled(true, false);
        scrollText.setSize(content.getWidth(), content.getHeight());
        scrollText.setPosition(bkg.getX() + 40, bkg.getY() + 35);
        addActor(scrollText);

        btnClose = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("Button_x_cam")) {
            @Override
            public void precessClicked() {
                dialog.hide();
            }
        };

        title.setPosition(bkg.getX(Align.center) - title.getWidth() / 2, bkg.getY(Align.top) - title.getHeight() - 5);
        // Centres the close button on the background's top-right corner, so half of it lies
        // outside the panel.
        btnClose.setPosition(bkg.getX(Align.right) - btnClose.getWidth() / 2, bkg.getY(Align.top) - btnClose.getHeight() / 2);
        addActor(title);
        addActor(btnClose);

    }

    public void onShow() {
        // Only when tabs exist: marks the first tab, in step with the first notice loaded just
        // below.
        if (listButton.size() > 0)
            setFocus(0);
        if (BaseInfo.gI().notifies != null && BaseInfo.gI().notifies.size() > 0) {
            // The leading newline leaves one blank line above the text; with no notices the label
            // keeps whatever it showed before.
            content.setText("\n" + BaseInfo.gI().notifies.get(0).content);
        }

        if (scrollPane != null)
            scrollPane.setScrollX(0);
    }


    public void createTabNoti(final Vector<Notify> notifies) {
        mainGame.removeActor(scrollPane);
        // Old tabs are dropped before rebuilding, so listButton indexes line up with the new
        // notifies.
        listButton.clear();
        Table table = new Table();
        table.top();
        table.left();
        for (int i = 0; i < notifies.size(); i++) {
            // Each click handler captures its own final copy of i; it also holds the notifies
            // vector reference, so a click reads whatever that vector contains at click time.
            final int index = i;
            String str;
            // Titles longer than 10 characters become their first 9 plus "...": a 14-character
            // title turns into 12 characters, while one of exactly 10 is kept whole.
            if (notifies.get(i).title.length() > 10)
                str = notifies.get(i).title.substring(0, 9) + "...";
            else str = notifies.get(i).title;
            MyButton btn = new MyButton(str, ResourceManager.shared().atlasThanbai.findRegion("btn_trongsuot"), ResourceManager.shared().fonttahoma18, Color.WHITE) {
                @Override
                public void precessClicked() {
                    content.setText("\n" + notifies.get(index).content);
                    setFocus(index);
                    setDisabled(true, Color.WHITE);
                }
            };
            btn.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("btn_table_tt")));
            btn.setAlign(Align.center);
            btn.setSize(150, 52);
            listButton.add(btn);
        }

        for (int j = 0; j < listButton.size(); j++) {
            table.add(listButton.get(j));
        }
        if (notifies.size() > 0) {
            content.setText("\n" + notifies.get(0).content);
        }

        scrollPane = new ScrollPane(table, ResourceManager.shared().skinThanbai);
        // The reverse of the text pane: the tab row scrolls sideways only, fitting many 150-wide
        // tabs into a 650-wide strip.
        scrollPane.setScrollingDisabled(false, true);
        scrollPane.setSize(650, 55);
        // Places the strip 2 in from the background's left, with its top 57 below the background's
        // top.
        scrollPane.setPosition(bkg.getX() + 2, bkg.getY() + bkg.getHeight() - scrollPane.getHeight() - 57);
        addActor(scrollPane);

    }

    /**
     * The button at focus gets setDisabled(true, WHITE) and every other one setDisabled(false,
     * true); an index outside the list gives all buttons the second call.
     */
    private void setFocus(int focus) {
        for (int i = 0; i < listButton.size(); i++) {
            if (i == focus)
                listButton.get(i).setDisabled(true, Color.WHITE);
            else
                listButton.get(i).setDisabled(false, true);
        }
    }
}
