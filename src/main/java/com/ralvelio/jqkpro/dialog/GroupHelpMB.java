/*
 * Builds a 300×480 panel from a title and an array of lines, numbering the lines into one wrapped
 * label. onShow places the panel just past the left edge and slides it in over 0.3 s. onHide,
 * which any tap on the panel also calls, hides it at once. isShow records which of the two ran
 * last, so a caller can toggle the panel.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.controller.ResourceManager;

/**
 * Help panel at the table's left edge listing the hands from strongest to weakest. The help
 * button toggles it; a tap on the panel closes it.
 */
public class GroupHelpMB extends Group {
    private boolean isShow;

    /**
     * The default panel lists the nine hands of the five-card table.
     */
    public GroupHelpMB() {
        this("THỨ TỰ BỘ BÀI", new String[] {
                "Thùng phá sảnh: 5 lá liên tiếp cùng chất",
                "Tứ quý: 4 lá cùng giá trị",
                "Cù lũ: 1 bộ ba và 1 đôi",
                "Thùng: 5 lá cùng chất",
                "Sảnh: 5 lá liên tiếp",
                "Sám cô: 3 lá cùng giá trị",
                "Thú: 2 đôi",
                "Đôi: 2 lá cùng giá trị",
                "Mậu thầu: không thành bộ, so lá lớn nhất" });
    }

    protected GroupHelpMB(String title, String[] lines) {
        setSize(300, 480);
        Image bkg = new Image(ResourceManager.shared().atlasThanbai.findRegion("bkgwaiting"));
        bkg.setSize(getWidth(), getHeight());
        // An alpha of 0.9 lets the table show faintly through the backing image.
        bkg.setColor(1, 1, 1, 0.9f);
        addActor(bkg);

        Label lblTitle = new Label(title, ResourceManager.shared().lblStyleTahoma18);
        lblTitle.setColor(Color.GOLD);
        lblTitle.setSize(getWidth(), 40);
        lblTitle.setAlignment(Align.center);
        // The title box spans y 420 to 460, which leaves 20 px below the panel's top.
        lblTitle.setPosition(0, getHeight() - 60);
        addActor(lblTitle);

        // Each line gets its 1-based number and a blank line after it, e.g. "1. Sáp: 3 lá cùng giá
        // trị" followed by an empty line. An empty array leaves the content label empty.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            text.append(i + 1).append(". ").append(lines[i]).append("\n\n");
        }
        Label lblContent = new Label(text, ResourceManager.shared().lblStyleTahoma14);
        lblContent.setColor(Color.WHITE);
        lblContent.setWrap(true);
        // The content fills the 270 px between two 15 px margins and rises from y 10 to 400, which
        // stops 20 px under the title.
        lblContent.setSize(getWidth() - 30, lblTitle.getY() - 20);
        lblContent.setAlignment(Align.topLeft);
        lblContent.setPosition(15, 10);
        addActor(lblContent);

        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                onHide();
            }
        });
    }

    public boolean isShow() {
        return isShow;
    }

    /** Slides in from the left edge. */
    public void onShow() {
        isShow = true;
        clearActions();
        // With screenX 0 the panel starts at x −300, wholly left of x 0, and ends at x 0.
        // clearActions first stops a slide still running from an earlier call.
        setX(-getWidth() - BaseInfo.screenX);
        setVisible(true);
        addAction(Actions.moveTo(-BaseInfo.screenX, getY(), 0.3f));
    }

    public void onHide() {
        isShow = false;
        // There is no slide-out: clearing actions stops any slide-in before the panel disappears.
        clearActions();
        setVisible(false);
    }
}
