/*
 * Root of the libGDX application: it owns the asset manager, the saved settings, the main screen
 * and the lists that other code fills and reads (tables, rankings per game, items and others). It
 * also registers itself in BaseInfo so the rest of the program can reach it. create() runs once at
 * start-up and builds these in order, opening the server connection only at the end, so by then
 * game, myPref and mainScreen are all set.
 */
package com.ralvelio.jqkpro;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.ListernerServer;
import com.ralvelio.jqkpro.controller.UI;
import com.ralvelio.jqkpro.items.ItemInfo;
import com.ralvelio.jqkpro.object.NhiemVu;
import com.ralvelio.jqkpro.object.ProductID;
import com.ralvelio.jqkpro.object.SMS9029;
import com.ralvelio.jqkpro.object.TableItem;
import com.ralvelio.jqkpro.object.TopGame;
import com.ralvelio.jqkpro.screens.MainScreen;

import java.util.ArrayList;

public class MainGame extends Game {
    /**
     * Static flag read by MyGameButton: while it is true, clicks on game tiles are dropped.
     */
    public static boolean isPan;
    public UI ui;
    public MainScreen mainScreen;
    public MyPreference myPref;
    public AssetManager manager;
    public int gameID;

    /**
     * Every list starts empty rather than null, so code can read or add to it before the server
     * has sent anything.
     */
    public ArrayList<TableItem> listTable = new ArrayList<TableItem>();
    public ArrayList<NhiemVu> listNV = new ArrayList<NhiemVu>();
    public ArrayList<SMS9029> listSms9029 = new ArrayList<SMS9029>();
    public ArrayList<ProductID> listProductIDs = new ArrayList<ProductID>();
    public ArrayList<ItemInfo> listItems = new ArrayList<ItemInfo>();
    public ArrayList<TopGame> topTLMN = new ArrayList<TopGame>();
    public ArrayList<TopGame> topPhom = new ArrayList<TopGame>();
    public ArrayList<TopGame> topXito = new ArrayList<TopGame>();
    public ArrayList<TopGame> topMaubinh = new ArrayList<TopGame>();
    public ArrayList<TopGame> topBacay = new ArrayList<TopGame>();
    public ArrayList<TopGame> topLieng = new ArrayList<TopGame>();
    public ArrayList<TopGame> topSam = new ArrayList<TopGame>();
    public ArrayList<TopGame> topPoker = new ArrayList<TopGame>();

    // Set by onUpdateVersion: -1 means no update is pending.
    public byte updateType = -1;
    /**
     * Both start as "" rather than null, so they can be read before any update notice arrives.
     */
    public String mess = "";
    public String linkUpdate = "";

    public MainGame(UI ui) {
        this.ui = ui;
    }

    @Override
    public void create() {
        manager = new AssetManager();
        myPref = new MyPreference();
        // Registered before the screen and the connection are made, so anything they reach through
        // BaseInfo.gI().game already finds this instance.
        BaseInfo.gI().game = this;
        // Both switches are copied from the saved preferences; on a first run MyPreference returns
        // true for each.
        BaseInfo.gI().isAmThanh = myPref.getAmthanh();
        BaseInfo.gI().isRung = myPref.getRung();
        mainScreen = new MainScreen(this);
        setScreen(mainScreen);
        // The connection opens last, after every field above exists.
        new ListernerServer(this).initConnect();
    }

    /** Takes an actor off whatever holds it; null (nothing built yet) is ignored. */
    public void removeActor(Actor actor) {
        if (actor != null) {
            actor.remove();
        }
    }
}
