/*
 * Owns every stage of the client and switches between them. The lobby stages are built in the
 * constructor, each table stage on its first setCasino call, and setCurrent makes one of them
 * current and routes input to it behind stageDialog. render() draws the current stage and then the
 * dialog stage on top, and resize() passes the window size to every stage built so far. stateGame
 * records which kind of stage is shown, and backState records the lobby state that a table returns
 * to.
 */
package com.ralvelio.jqkpro.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.Chat;
import com.ralvelio.jqkpro.component.KeyBoard;
import com.ralvelio.jqkpro.component.Toast;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.dialog.*;
import com.ralvelio.jqkpro.stagegame.InfoPlayer;
import com.ralvelio.jqkpro.stagegame.LoginStage;
import com.ralvelio.jqkpro.stagegame.MenuStage;
import com.ralvelio.jqkpro.stagegame.RoomStage;
import com.ralvelio.jqkpro.stagegame.base.CasinoStage;
import com.ralvelio.jqkpro.stagegame.base.GameStage;
import com.ralvelio.jqkpro.stagegame.casino.*;
import com.ralvelio.jqkpro.statics.GameID;

/**
 * The one screen of the game: it draws the stage of the current state and, above it, the dialog
 * stage, which also takes input first.
 */
public class MainScreen implements Screen {
    public enum StateGame {
        LOGIN, INFO, MENU, ROOM, CASINO
    }

    public static int igame;
    public MainGame game;
    /**
     * backState is set only by setCasino and is never CASINO.
     */
    public StateGame stateGame, backState;
    public Stage stageDialog;
    public KeyBoard keyboard;
    public Toast toast;
    /**
     * The stage render() draws beneath the dialogs; it is null only until the constructor's
     * setStage call.
     */
    public GameStage curentStage;
    /**
     * The last table shown; setStage leaves it pointing there after the player leaves the table.
     */
    public CasinoStage curentCasino;
    public Chat chat;
    // Table stages, built on first use: index = gameID, 9 = the nine-seat Poker table.
    private CasinoStage[] casinos = new CasinoStage[10];

    public LoginStage login;
    public InfoPlayer infoStage;
    public MenuStage menu;
    public RoomStage room;

    public DialogThongBao dialogThongBao;
    public DialogWaitting dialogWaitting;
    public DialogConfirm dialogConfirm;
    public DialogConfirm3 dialogConfirm3;
    public DialogNapTien dialogNapTien;
    public DialogThongTin dialogThongTin;
    public DialogSetting dialogSetting;
    public DialogNhapSDT dialogNhapSDT;
    public DialogDatTen dialogDatTen;
    public DialogRutTien dialogRutTien;
    public DialogHomThu dialogHomThu;
    public DialogTaoBan dialogTaoBan;
    public DialogDoiThuong dialogDoiThuong;
    public DialogAvatar dialogAvatar;
    public DialogToiban dialogToiban;
    public DialogNofify dialogNofify;
    public DialogInAppPurchase dialogInAppPurchase;
    public DialogHuongDan dialogHuongDan;
    public DialogMoiBan dialogMoiBan;
    public DialogForgetPass dialogForgetPass;
    public DialogDocThu dialogDocThu;
    public DialogDocEvent dialogDocEvent;
    public DialogChangePass dialogChangePass;
    public DialogDatCuoc dialogDatCuoc;

    public MainScreen(MainGame game) {
        this.game = game;
        // A fixed 800 by 480 world stretched to the window, so the aspect ratio is not kept. It is
        // created first because the keyboard and toast attach to it.
        stageDialog = new Stage(new StretchViewport(800, 480));
        keyboard = new KeyBoard(stageDialog);
        toast = new Toast(stageDialog);

        // One style for every dialog: a white tahoma 18 title and no background drawable.
        Window.WindowStyle style = new Window.WindowStyle(ResourceManager.shared().fonttahoma18, Color.WHITE, null);
        dialogThongBao = new DialogThongBao(style, game);
        dialogWaitting = new DialogWaitting(style, game);
        dialogConfirm = new DialogConfirm(style, game);
        dialogConfirm3 = new DialogConfirm3(style, game);
        dialogNapTien = new DialogNapTien(style, game);
        dialogThongTin = new DialogThongTin(style, game);
        dialogSetting = new DialogSetting(style, game);
        dialogNhapSDT = new DialogNhapSDT(style, game);
        dialogDatTen = new DialogDatTen(style, game);
        dialogRutTien = new DialogRutTien(style, game);
        dialogHomThu = new DialogHomThu(style, game);
        dialogTaoBan = new DialogTaoBan(style, game);
        dialogDoiThuong = new DialogDoiThuong(style, game);
        dialogAvatar = new DialogAvatar(style, game);
        dialogToiban = new DialogToiban(style, game);
        dialogNofify = new DialogNofify(style, game);
        dialogInAppPurchase = new DialogInAppPurchase(style, game);
        dialogHuongDan = new DialogHuongDan(style, game);
        dialogMoiBan = new DialogMoiBan(style, game);
        dialogForgetPass = new DialogForgetPass(style, game);
        dialogDocThu = new DialogDocThu(style, game);
        dialogDocEvent = new DialogDocEvent(style, game);
        dialogChangePass = new DialogChangePass(style, game);
        dialogDatCuoc = new DialogDatCuoc(style, game);

        chat = new Chat();
        login = new LoginStage(this);
        infoStage = new InfoPlayer(this);
        menu = new MenuStage(this);
        room = new RoomStage(this);
        // Called last, so curentStage and the input processor are set before the first render().
        setStage(StateGame.LOGIN);
    }

    /** Shows the stage of the given state. */
    public void setStage(StateGame state) {
        stateGame = state;
        // CASINO falls to default, so only the state is recorded and the shown stage stays the
        // same; tables are entered through setCasino.
        switch (state) {
            case LOGIN:
                setCurrent(login);
                break;
            case INFO:
                setCurrent(infoStage);
                break;
            case MENU:
                setCurrent(menu);
                break;
            case ROOM:
                setCurrent(room);
                break;
            default:
                break;
        }
    }

    /**
     * Builds (once) and shows the table stage of the game; type 1 is the nine-seat table. The state
     * left behind becomes backState, where leaving the table returns.
     */
    public void setCasino(int gameID, int type) {
        // Poker with type 1 uses slot 9, and every other case uses its gameID, which must be 0..9
        // to fit the array.
        int key = gameID == GameID.POKER && type == 1 ? 9 : gameID;
        if (casinos[key] == null) {
            switch (gameID) {
                case GameID.PHOM:
                    casinos[key] = new PhomStage(this);
                    break;
                case GameID.TLMN:
                    casinos[key] = new TLMNStage(this);
                    break;
                case GameID.XITO:
                    casinos[key] = new XiToStage(this);
                    break;
                case GameID.MAUBINH:
                    casinos[key] = new MauBinhStage(this);
                    break;
                case GameID.BACAY:
                    casinos[key] = new BaCayStage5(this);
                    break;
                case GameID.LIENG:
                    casinos[key] = new LiengStage5(this);
                    break;
                case GameID.SAM:
                    casinos[key] = new XamStage(this);
                    break;
                // Poker and any gameID not listed above get a PokerStage5.
                default:
                    casinos[key] = new PokerStage5(this);
                    break;
            }
            // A new stage missed the earlier resize() calls, so it is sized to the current window
            // here; true centres the camera.
            casinos[key].getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
        }
        // Moving between tables keeps the lobby state: ROOM, then TLMN, then PHOM still leaves
        // backState as ROOM.
        if (stateGame != StateGame.CASINO) {
            backState = stateGame;
        }
        stateGame = StateGame.CASINO;
        curentCasino = casinos[key];
        // Runs even when this table is already current, so the input multiplexer is replaced every
        // time.
        setCurrent(curentCasino);
    }

    private void setCurrent(GameStage stage) {
        curentStage = stage;
        // A new multiplexer with stageDialog first, so dialogs and the keyboard see input before
        // the stage below, and an event they handle goes no further.
        Gdx.input.setInputProcessor(new InputMultiplexer(stageDialog, stage));
    }

    private BaseDialog[] allDialogs() {
        // Built on each call from the current field values.
        return new BaseDialog[] { dialogThongBao, dialogWaitting, dialogConfirm, dialogConfirm3, dialogNapTien,
                dialogThongTin, dialogSetting, dialogNhapSDT, dialogDatTen, dialogRutTien, dialogHomThu,
                dialogTaoBan, dialogDoiThuong, dialogAvatar, dialogToiban, dialogNofify, dialogInAppPurchase,
                dialogHuongDan, dialogMoiBan, dialogForgetPass, dialogDocThu, dialogDocEvent, dialogChangePass,
                dialogDatCuoc };
    }

    /** Closes every dialog and the keyboard. */
    public void disableAllDialog() {
        keyboard.onHide();
        for (BaseDialog dialog : allDialogs()) {
            // onHide is called on every dialog, whether it is shown or not.
            dialog.onHide();
        }
    }

    /** Closes the lobby dialogs on entering a table; notices, questions and the waiting panel stay. */
    public void disableAllDialog2() {
        keyboard.onHide();
        for (BaseDialog dialog : allDialogs()) {
            // dialogConfirm3 is not among the kept dialogs and closes with the rest.
            if (dialog != dialogThongBao && dialog != dialogConfirm && dialog != dialogWaitting) {
                dialog.onHide();
            }
        }
    }

    @Override
    public void render(float delta) {
        // The screen is cleared to black each frame before either stage draws.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Each stage acts before it draws, and the dialog stage goes last so it paints over the
        // game.
        curentStage.act(delta);
        curentStage.draw();
        stageDialog.act(delta);
        stageDialog.draw();
    }

    @Override
    public void resize(int width, int height) {
        // The lobby stages always exist, but tables exist only after their first setCasino, hence
        // the null check below.
        for (Stage stage : new Stage[] { stageDialog, login, infoStage, menu, room }) {
            stage.getViewport().update(width, height, true);
        }
        for (Stage stage : casinos) {
            if (stage != null) {
                stage.getViewport().update(width, height, true);
            }
        }
    }

    @Override
    public void show() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        stageDialog.dispose();
    }
}
