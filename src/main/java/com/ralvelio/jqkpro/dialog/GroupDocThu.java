/*
 * Shows one mail message: its sender, its send time and its body. initGroup builds the background,
 * logo, close button, envelope icon, the sender and time labels and a separator. onShow posts a
 * layout runnable and then calls createScollPane at once. That call packs the measuring label
 * lblmes to the message text and fills in the sender and time. The runnable runs later on the
 * render thread, so it sizes the background from this message's packed height. The body itself
 * sits in a 170 px scroll pane at the bottom of the group.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.object.MessInfo;
import com.ralvelio.jqkpro.statics.Res;

public class GroupDocThu extends BaseGroup {
    private Image bkg, img, title;
    private MyButton btnClose;
    private ScrollPane scrollPane;
    private Label lblFrom, lblTime, lblSeparator, lblmes;

    public GroupDocThu(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    public void onShow(final MessInfo mess) {
        // The runnable is posted first but runs after createScollPane below, so lblmes.getHeight()
        // already reflects this message.
        Gdx.app.postRunnable(new Runnable() {

            @Override
            public void run() {
                // For example, a packed height of 40 makes the background 300 + 40 = 340 tall.
                bkg.setSize(bkg.getWidth(), 300 + lblmes.getHeight());
                bkg.setY(getHeight() / 2 - bkg.getHeight() / 2);
                title.setPosition(bkg.getX(Align.center) - title.getWidth() / 2, bkg.getY(Align.top) - title.getHeight() / 2 - 10);
                // Re-anchors the icon to the resized background's top: 43 px in from the left and
                // 90 px down.
                img.setPosition(bkg.getX() + 43, bkg.getY(Align.top) - 90);
                lblFrom.setPosition(img.getX() + img.getWidth() + 5, img.getY(Align.top) - 10);
                // The time follows 5 px after the sender label's right edge. That label keeps its
                // fixed 140 px width, so this x does not change with the sender name's length.
                lblTime.setPosition(lblFrom.getX(Align.right) + 5, lblFrom.getY() - 5);
                // The separator keeps x = 20 and hangs 10 px below the icon.
                lblSeparator.setPosition(20,img.getY()-10-lblSeparator.getHeight());
                // The close button's centre sits 5 px left of and 10 px below the background's
                // top-right corner.
                btnClose.setPosition(bkg.getX(Align.right) - btnClose.getWidth()
                        / 2 - 5, bkg.getY(Align.top) - btnClose.getHeight() / 2 - 10);
            }
        });
        createScollPane(mess);
    }

    @Override
    public void initGroup() {
        bkg = new Image(ResourceManager.shared().bkg_popup);
        addActor(bkg);
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);
        title = new Image(ResourceManager.shared().atlasThanbai
                .findRegion("logoGame"));
        title.setPosition(bkg.getX(Align.center) - title.getWidth() / 2, bkg.getY(Align.top) - title.getHeight() / 2 - 10);
        addActor(title);
        btnClose = new MyButton(ResourceManager.shared().atlasThanbai
                .findRegion("Button_x_cam"))
        {
            @Override
            public void precessClicked() {
                Res.onClickOk = false;
                dialog.onHide();
            }
        };
        // lblmes is only measured. createScollPane packs it to the message text, and onShow sizes
        // the background from its height.
        lblmes=new Label("TIN NHẮN",ResourceManager.shared().lblStyleTahoma18);
        // The group's size equals the background's here, so this matches the corner formula that
        // onShow applies later.
        btnClose.setPosition(getWidth() - btnClose.getWidth() / 2 - 5, getHeight() - btnClose.getHeight() / 2 - 10);
        addActor(btnClose);
        img = new Image(ResourceManager.shared().atlasThanbai
                .findRegion("icon_thu_dong"));
        img.setPosition(bkg.getX() + 43, bkg.getY(Align.top) - 85);
        addActor(img);
        lblFrom=new Label("",ResourceManager.shared().lblStyleTahoma18);
        // A fixed 140 px width with wrapping set below makes long sender names break onto further
        // lines.
        lblFrom.setWidth(140);
        addActor(lblFrom);
        lblFrom.setPosition(img.getX() + img.getWidth() - 4, img.getY() + 20);
        lblFrom.setWrap(true);
        lblTime=new Label("",ResourceManager.shared().lblStyleTahoma18);
        lblTime.setWidth(160);
        addActor(lblTime);
        lblTime.setWrap(true);
        // The time starts at a fixed x = 215, 2 px below the sender label's y.
        lblTime.setPosition(215, lblFrom.getY() - 2);
        lblSeparator= new Label("*******************", ResourceManager.shared().lblStyleTahoma14);
        // The asterisks are centred across the 420 px width.
        lblSeparator.setAlignment(Align.center);
        // The asterisks are centred within this 420 px width, which starts at x = 20.
        lblSeparator.setWidth(420);
        lblSeparator.setPosition(20, img.getY() - 8 - lblSeparator.getHeight());
        addActor(lblSeparator);
    }

    public void createScollPane(MessInfo mess) {
        mainGame.removeActor(scrollPane);
        // Concatenating with an empty string always gives a String; a null noiDung would show as
        // the text "null".
        Label lblBody = new Label("" + mess.noiDung, ResourceManager.shared().lblStyleTahoma18);
        lblmes.setText(mess.noiDung);
        // pack sets lblmes to its preferred size for the new text; the posted runnable reads that
        // size.
        lblmes.pack();
        scrollPane = new ScrollPane(lblBody);
        // The pane is 90 px narrower than the background and a fixed 170 px tall. It sits at x =
        // 50 along the group's bottom.
        scrollPane.setSize(bkg.getWidth() - 90, 170);
        scrollPane.setPosition(50, 0);
        scrollPane.setScrollingDisabled(true, false);
        // The body fills the pane, wraps at its width and is top-aligned, so short messages start
        // at the top.
        lblBody.setSize(scrollPane.getWidth(), scrollPane.getHeight());
        lblBody.setAlignment(Align.top);
        lblBody.setPosition(20, scrollPane.getY(Align.top) - 10
                - lblBody.getHeight());
        lblBody.setWrap(true);
        addActor(scrollPane);
        // Prefixes the sender and time with "Từ: " and "Lúc: ".
        lblFrom.setText("Từ: "+mess.guitu);
        lblTime.setText("Lúc: "+mess.guiLuc);
    }

}
