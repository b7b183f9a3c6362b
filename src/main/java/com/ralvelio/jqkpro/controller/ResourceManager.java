/*
 * Loads everything once, on the first shared() call, which must come after libGDX has started
 * because textures are created here. The atlas is loaded first because the skin, the drawables and
 * the region arrays all read from it, and the fonts exist before the skin loads. Screens read the
 * public fields directly.
 */
package com.ralvelio.jqkpro.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Every picture, font and style the screens use, loaded once from the classpath (ui/): the
 * placeholder atlas thanbai.atlas (one flat page), the skin thanbai.json on top of it, four
 * plain textures, and libGDX's default font scaled to each nominal size.
 */
public class ResourceManager {
    private static ResourceManager instance;

    public TextureAtlas atlasThanbai;
    public Skin skinThanbai;
    public Label.LabelStyle lblStyleTahoma14, lblStyleTahoma16, lblStyleTahoma18, lblStyleTahoma20,
            lblStyleTahoma24, lblStyleArial18, lblStyleMoneyYellow;
    /**
     * fonttahoma16 and fonttahoma18 are shared with the styles built from them; every other style
     * calls font() and gets a separate BitmapFont, so rescaling one leaves the rest alone.
     */
    public BitmapFont fonttahoma16, fonttahoma18, fontarial14;
    public TextField.TextFieldStyle txtStyleLogin, txtStyleTaoBan;
    /**
     * Filled from the regions avatar0 to avatar29; findRegion returns null for a missing name,
     * which leaves that slot null.
     */
    public TextureRegion[] avatars = new TextureRegion[30];
    /**
     * Regions shit_hot0 to shit_hot3, filled the same way.
     */
    public TextureRegion[] shit_hot = new TextureRegion[4];
    public Texture bkgchung, bkg_popup, bkgChatLeft, bkgChatRight;

    public static ResourceManager shared() {
        if (instance == null) {
            instance = new ResourceManager();
        }
        return instance;
    }

    private ResourceManager() {
        atlasThanbai = new TextureAtlas(Gdx.files.classpath("ui/thanbai.atlas"));

        fonttahoma16 = font(16);
        fonttahoma18 = font(18);
        fontarial14 = font(14);
        lblStyleTahoma14 = new Label.LabelStyle(font(14), Color.WHITE);
        lblStyleTahoma16 = new Label.LabelStyle(fonttahoma16, Color.WHITE);
        lblStyleTahoma18 = new Label.LabelStyle(fonttahoma18, Color.WHITE);
        lblStyleTahoma20 = new Label.LabelStyle(font(20), Color.WHITE);
        lblStyleTahoma24 = new Label.LabelStyle(font(24), Color.WHITE);
        lblStyleArial18 = new Label.LabelStyle(font(18), Color.WHITE);
        lblStyleMoneyYellow = new Label.LabelStyle(font(20), Color.YELLOW);

        skinThanbai = new Skin(atlasThanbai);
        // Registered before load so the JSON can refer to the font by that name.
        skinThanbai.add("default-font", fonttahoma18);
        skinThanbai.load(Gdx.files.classpath("ui/thanbai.json"));

        // each style gets its own drawables: dialogs change the background padding
        txtStyleLogin = new TextField.TextFieldStyle(fonttahoma18, Color.WHITE, drawable("focus"),
                drawable("field"), drawable("field"));
        // Only the login field gets 10 px of left padding; the other style's drawables are
        // separate, so it stays unpadded.
        txtStyleLogin.background.setLeftWidth(10);
        txtStyleLogin.messageFontColor = Color.LIGHT_GRAY;
        txtStyleTaoBan = new TextField.TextFieldStyle(fonttahoma18, Color.WHITE, drawable("focus"),
                drawable("field"), drawable("field"));
        txtStyleTaoBan.messageFontColor = Color.LIGHT_GRAY;

        for (int i = 0; i < avatars.length; i++) {
            avatars[i] = atlasThanbai.findRegion("avatar" + i);
        }
        for (int i = 0; i < shit_hot.length; i++) {
            shit_hot[i] = atlasThanbai.findRegion("shit_hot" + i);
        }

        bkgchung = new Texture(Gdx.files.classpath("ui/bkgchung.png"));
        bkg_popup = new Texture(Gdx.files.classpath("ui/bkg_popup.png"));
        bkgChatLeft = new Texture(Gdx.files.classpath("ui/chat_left.png"));
        bkgChatRight = new Texture(Gdx.files.classpath("ui/chat_right.png"));
    }

    /** libGDX's built-in 15 px font, scaled to the given pixel size. */
    private BitmapFont font(int size) {
        BitmapFont font = new BitmapFont();
        // The scale is size / 15: 18 gives 1.2, and 14 gives about 0.93.
        font.getData().setScale(size / 15f);
        // Linear filtering keeps the scaled glyphs smooth instead of blocky.
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return font;
    }

    private Drawable drawable(String name) {
        // Each call wraps the region in a new drawable, even when the name is the same.
        return new TextureRegionDrawable(atlasThanbai.findRegion(name));
    }
}
