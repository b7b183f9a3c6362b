/*
 * Helpers shared by the dialog tests. They reach a BaseDialog's inner "groupDialog" and its fields
 * by name, wait on isShowing, find an actor by its visible label text, and confirm or close
 * notices. labelled runs its search through onRender, so the actor tree is walked while the app is
 * running. relogin returns to the login stage and submits it again.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.AppTest;
import com.ralvelio.jqkpro.screens.MainScreen;

import java.util.concurrent.Callable;

/** What the lobby-service tests share: typing into fields, finding labelled actors, logging in again. */
abstract class ServiceTest extends AppTest {

    /** Logs in again with the saved user and password, leaving the dialogs the login opens. */
    static void relogin() {
        // The first click on btnLogin only reveals the fields, and the second click submits the
        // credentials already held there.
        toLogin();
        click(AppTest.<Actor>field(game.mainScreen.login, "btnLogin"));
        click(AppTest.<Actor>field(game.mainScreen.login, "btnLogin"));
        waitState(MainScreen.StateGame.INFO);
    }

    /**
     * The caller chooses the type. A wrong choice fails with a ClassCastException at the caller's
     * assignment.
     */
    static <T> T group(BaseDialog dialog) {
        return field(dialog, "groupDialog");
    }

    static void waitShowing(final BaseDialog dialog) {
        waitFor("the dialog", new Callable<Boolean>() {
            public Boolean call() {
                return dialog.isShowing;
            }
        });
    }

    /** The field of the dialog's group, by name. */
    static <T> T in(BaseDialog dialog, String name) {
        return field(group(dialog), name);
    }

    /** The parent of the visible label showing the text under the group: the button or row it labels. */
    static Actor labelled(final Group root, final String text) {
        // The walk goes through onRender, so it does not read the actor tree from the test thread.
        return onRender(new Callable<Actor>() {
            public Actor call() {
                return find(root, text);
            }
        });
    }

    /**
     * A depth-first search over children in order, where the first match wins. An invisible actor
     * hides its whole subtree, even a matching label inside it. The result is null when nothing
     * matches.
     */
    private static Actor find(Actor a, String text) {
        if (!a.isVisible()) {
            return null;
        }
        if (a instanceof Label && ((Label) a).getText().toString().equals(text)) {
            return a.getParent();
        }
        if (a instanceof Group) {
            for (Actor child : ((Group) a).getChildren()) {
                Actor found = find(child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Clicks OK on the shared confirm dialog, whichever question it is showing.
     */
    static void confirm() {
        click(AppTest.<Actor>field(group(game.mainScreen.dialogConfirm), "btnOK"));
    }

    /** Waits for the notice text, then closes it. */
    static void notice(String text) {
        waitShown(text);
        // Closing the notice keeps a later wait for the same text from matching this one.
        closeNotice();
    }
}
