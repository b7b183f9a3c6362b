/*
 * Base class for UI tests: startApp runs MainGame on its own thread against a local GameServer,
 * and the helpers drive it from the test thread. Everything that touches scene2d goes through
 * onRender, which posts the work to the render thread and waits for it. click, type and fill feed
 * synthetic input to the screen's input processor and then settle. waitFor polls a condition until
 * it holds, or else saves a screenshot and fails. Tests share the static game, server and app
 * thread, so each one starts by resetting the screen with toLogin or closeDialogs.
 */
package com.ralvelio.jqkpro;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.ralvelio.jqkpro.desktop.DesktopUI;
import com.ralvelio.jqkpro.dialog.BaseDialog;
import com.ralvelio.jqkpro.network.NetworkUtil;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.standin.GameServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.fail;

/**
 * Runs the real program in an 800x480 window (under Xvfb in CI) and drives it the way a user's
 * clicks and keys do, through the input processor of the screen.
 */
public abstract class AppTest {
    /**
     * Set once the first screen exists and shared by every test of the class.
     */
    protected static MainGame game;
    protected static Thread appThread;
    protected static GameServer server;

    @BeforeClass
    public static void startApp() throws Exception {
        // Port 0 lets the system pick a free port, and getPort reports which one.
        server = new GameServer().start(0);
        // Set before the application starts; it uses the same port the bots connect to.
        System.setProperty("jqkpro.server", "127.0.0.1:" + server.getPort());
        final MainGame g = new MainGame(new DesktopUI());
        // Lwjgl3Application runs the render loop inside its constructor and returns only when the
        // app exits, so it gets its own thread.
        appThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
                config.setWindowedMode(800, 480);
                // Preferences go under target, apart from the user's own preference files.
                config.setPreferencesConfig("target/test-prefs", Files.FileType.Local);
                new Lwjgl3Application(g, config);
            }
        });
        appThread.start();
        long end = System.currentTimeMillis() + 30000;
        // Polls for up to 30 seconds for mainScreen, the sign that the app has been created.
        while (g.mainScreen == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        game = g;
        if (game.mainScreen == null) {
            fail("the program did not start");
        }
    }

    @AfterClass
    public static void stopApp() throws Exception {
        // Gdx.app can only be asked to exit while the loop runs; the join waits up to 10 seconds
        // for it before the server stops.
        if (appThread.isAlive()) {
            Gdx.app.exit();
            appThread.join(10000);
        }
        server.stop();
    }

    /** Back to the login screen with no connection, as a logout leaves it. */
    protected static void toLogin() {
        onRender(new Callable<Object>() {
            public Object call() {
                // Runs on the render thread, so the network and screen state change between
                // frames.
                NetworkUtil.GI().close();
                game.mainScreen.setStage(MainScreen.StateGame.LOGIN);
                game.mainScreen.login.setLai();
                return null;
            }
        });
        closeDialogs();
    }

    /** Logs in through the login screen, registering the account (first-login form) if new. */
    protected static void login(String name, String pass) throws Exception {
        toLogin();
        // The bot logs in first, registering the account if it is new, so the login below takes
        // the plain path to INFO instead of the first-login form.
        new Bot(server.getPort()).login(name, pass).close();
        Object login = game.mainScreen.login;
        click(AppTest.<Actor>field(login, "btnLogin"));
        final TextField user = field(login, "txtUsername"), password = field(login, "txtPassword");
        onRender(new Callable<Object>() {
            public Object call() {
                // Fields are cleared on the render thread, which owns the scene2d objects.
                user.setText("");
                password.setText("");
                return null;
            }
        });
        click(user);
        type(name);
        click(password);
        type(pass);
        click(AppTest.<Actor>field(login, "btnLogin"));
        waitState(MainScreen.StateGame.INFO);
        closeDialogs();
    }

    protected static void waitState(final MainScreen.StateGame state) {
        waitFor("the " + state + " screen", new Callable<Boolean>() {
            public Boolean call() {
                return game.mainScreen.stateGame == state;
            }
        });
    }

    /** Runs the call on the render thread and returns its result. */
    protected static <T> T onRender(final Callable<T> call) {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<Object> result = new AtomicReference<Object>();
        // The runnable records either the result or the throwable, so a failure on the render
        // thread is rethrown here on the test thread.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                try {
                    result.set(call.call());
                } catch (Throwable t) {
                    result.set(t);
                }
                done.countDown();
            }
        });
        try {
            long end = System.currentTimeMillis() + 20000;
            // Waits in 50 ms slices, so a dead app thread ends the wait with null and a stuck one
            // fails after 20 seconds.
            while (!done.await(50, TimeUnit.MILLISECONDS)) {
                if (!appThread.isAlive()) {
                    return null;
                }
                if (System.currentTimeMillis() > end) {
                    fail("the render thread did not answer");
                }
            }
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        if (result.get() instanceof Throwable) {
            throw new RuntimeException((Throwable) result.get());
        }
        @SuppressWarnings("unchecked")
        T t = (T) result.get();
        return t;
    }

    /** Waits for the frames in flight, so that posted work has run. */
    protected static void settle() {
        // Each round trip returns only after the render thread has run the runnables queued before
        // it; repeating it lets runnables posted during those frames run as well.
        for (int i = 0; i < 3; i++) {
            onRender(new Callable<Object>() {
                public Object call() {
                    return null;
                }
            });
        }
    }

    /** Waits until the condition, checked on the render thread, holds. */
    protected static void waitFor(String what, final Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        // Checks every 50 ms for up to 20 seconds.
        while (System.currentTimeMillis() < end) {
            if (onRender(condition)) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        onRender(new Callable<Object>() {
            public Object call() {
                // On timeout the back buffer is saved; writePNG flips it, since OpenGL reads rows
                // bottom-up, and compression 0 writes it uncompressed.
                Pixmap p = Pixmap.createFromFrameBuffer(0, 0, Gdx.graphics.getBackBufferWidth(), Gdx.graphics.getBackBufferHeight());
                PixmapIO.writePNG(Gdx.files.local("target/failure.png"), p, 0, true);
                return null;
            }
        });
        fail("timed out waiting for " + what + " (screen in target/failure.png)");
    }

    /**
     * Presses and releases the mouse on the actor, a little left of its centre (where the cards of
     * a hand overlap, that is the part of the card that shows), as seen on the screen.
     */
    protected static void click(final Actor actor) {
        // As a user does, wait until the actor shows and no dialog is still fading out over it.
        waitFor("the actor to show and the dialogs to settle", new Callable<Boolean>() {
            public Boolean call() {
                for (Actor a : game.mainScreen.stageDialog.getRoot().getChildren()) {
                    if (a instanceof BaseDialog && !((BaseDialog) a).isShowing && a.hasActions()) {
                        return false;
                    }
                }
                // An actor not on a stage has nothing to click, and its stage is needed below to
                // map coordinates.
                return actor.getStage() != null;
            }
        });
        onRender(new Callable<Object>() {
            public Object call() {
                // The point is 30% of the width from the left and half the height up. It is turned
                // into stage and then screen coordinates, where stageToScreenCoordinates flips y
                // to the top-left origin that touch events use.
                Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() * 0.3f, actor.getHeight() / 2));
                actor.getStage().stageToScreenCoordinates(p);
                InputProcessor input = Gdx.input.getInputProcessor();
                // Pointer 0, button 0 (the left button), at whole pixels; sending through the
                // input processor lets its own hit testing pick the target, as for a real click.
                input.touchDown((int) p.x, (int) p.y, 0, 0);
                input.touchUp((int) p.x, (int) p.y, 0, 0);
                return null;
            }
        });
        // Waits until the frames that handle the click have run.
        settle();
    }

    /** Closes whatever dialogs an earlier test left open, and waits until they are gone. */
    protected static void closeDialogs() {
        onRender(new Callable<Object>() {
            public Object call() {
                game.mainScreen.disableAllDialog();
                return null;
            }
        });
        // Ends only when no BaseDialog child remains on the dialog stage.
        waitFor("the dialogs to close", new Callable<Boolean>() {
            public Boolean call() {
                for (Actor a : game.mainScreen.stageDialog.getRoot().getChildren()) {
                    if (a instanceof BaseDialog) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /** Presses OK on the notice dialog and waits until it is gone. */
    protected static void closeNotice() {
        waitFor("the waiting panel to finish closing", new Callable<Boolean>() {
            public Boolean call() {
                // Holds while the waiting panel is fully shown or gone, so the click below is not
                // made while it is closing.
                return game.mainScreen.dialogWaitting.isShowing || game.mainScreen.dialogWaitting.getStage() == null;
            }
        });
        // The OK button sits inside the notice's groupDialog field.
        click(AppTest.<Actor>field(field(game.mainScreen.dialogThongBao, "groupDialog"), "btnOK"));
        waitFor("the notice to close", new Callable<Boolean>() {
            public Boolean call() {
                return game.mainScreen.dialogThongBao.getStage() == null;
            }
        });
    }

    /** Scrolls the pane that holds the actor, if any, until the actor shows, then clicks it. */
    protected static void scrollAndClick(final Actor actor) {
        onRender(new Callable<Object>() {
            public Object call() {
                // Every enclosing ScrollPane is scrolled, innermost first.
                for (Actor a = actor.getParent(); a != null; a = a.getParent()) {
                    if (a instanceof ScrollPane) {
                        ScrollPane pane = (ScrollPane) a;
                        // The actor's origin in the coordinates of the pane's content, where
                        // scrollTo expects its rectangle.
                        Vector2 p = actor.localToActorCoordinates(pane.getActor(), new Vector2());
                        // Layout runs first so the pane's sizes and scroll limits are current;
                        // updateVisualScroll then jumps to the target instead of easing toward it.
                        pane.layout();
                        pane.scrollTo(p.x, p.y, actor.getWidth(), actor.getHeight());
                        pane.updateVisualScroll();
                    }
                }
                return null;
            }
        });
        click(actor);
    }

    /** The game tile of the game list, by its place in MenuStage.mybtn. */
    protected static Actor gameTile(int index) {
        // Tiles are found by name, which is their index as text; the result is null if no tile has
        // it.
        return game.mainScreen.menu.getRoot().findActor(String.valueOf(index));
    }

    /** From the lobby to the table list of the game, as the user taps through. */
    protected static void openTableList(int tileIndex, boolean vip) {
        click(AppTest.<Actor>field(game.mainScreen.infoStage, vip ? "btnPhongVip" : "btnPhongfree"));
        waitState(MainScreen.StateGame.MENU);
        closeDialogs(); // the waiting panel the room buttons leave open
        scrollAndClick(gameTile(tileIndex));
        waitState(MainScreen.StateGame.ROOM);
        closeDialogs();
    }

    /** The button on the dialog stage whose label reads the text. */
    protected static Actor button(final String text) {
        return onRender(new Callable<Actor>() {
            public Actor call() {
                return labelled(game.mainScreen.stageDialog.getRoot(), text);
            }
        });
    }

    private static Actor labelled(Actor actor, String text) {
        if (actor instanceof Group) {
            // Searches depth first and returns the Group whose direct child Label reads the text,
            // so the button gets clicked rather than its label. Unlike shownIn, visibility is not
            // checked.
            for (Actor child : ((Group) actor).getChildren()) {
                if (child instanceof Label && ((Label) child).getText().toString().equals(text)) {
                    return actor;
                }
                Actor found = labelled(child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Reads a field of the object, whatever its access, from its class or a superclass. */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object o, String name) {
        // Walks up from the runtime class, so fields declared in superclasses are found; the first
        // declaration met wins.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                // Because of the unchecked cast, a wrong type only fails where the caller uses the
                // value.
                return (T) f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        // No class in the chain declares the name.
        throw new IllegalArgumentException(name);
    }

    /** Whether a label showing the text is on screen, on the dialog stage or the current one. */
    protected static boolean shown(final String text) {
        return onRender(new Callable<Boolean>() {
            public Boolean call() {
                return shownIn(game.mainScreen.stageDialog.getRoot(), text)
                        || shownIn(game.mainScreen.curentStage.getRoot(), text);
            }
        });
    }

    private static boolean shownIn(Actor actor, String text) {
        // A hidden actor hides its whole subtree, so the search stops there.
        if (!actor.isVisible()) {
            return false;
        }
        if (actor instanceof Label && ((Label) actor).getText().toString().equals(text)) {
            return true;
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                if (shownIn(child, text)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected static void waitShown(final String text) {
        // Polls the same check as shown until it holds.
        waitFor("\"" + text + "\" on screen", new Callable<Boolean>() {
            public Boolean call() {
                return shownIn(game.mainScreen.stageDialog.getRoot(), text)
                        || shownIn(game.mainScreen.curentStage.getRoot(), text);
            }
        });
    }

    /** Clears the field, taps it and types; the keyboard bar's Done closes it. */
    protected static void fill(final TextField field, String text) {
        onRender(new Callable<Object>() {
            public Object call() {
                field.setText("");
                return null;
            }
        });
        click(field);
        type(text);
        // btnDone is read from the keyboard object on mainScreen.
        click(AppTest.<Actor>field(game.mainScreen.keyboard, "btnDone"));
    }

    /** Types the text on the keyboard. */
    protected static void type(final String text) {
        onRender(new Callable<Object>() {
            public Object call() {
                for (char c : text.toCharArray()) {
                    // keyTyped reaches the actor with keyboard focus, so callers click the field
                    // first.
                    Gdx.input.getInputProcessor().keyTyped(c);
                }
                return null;
            }
        });
        settle();
    }
}
