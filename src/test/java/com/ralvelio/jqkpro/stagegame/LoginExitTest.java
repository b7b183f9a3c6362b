/*
 * Checks that the login stage's back button asks before quitting. Cancelling keeps the app thread
 * running, and confirming ends it within ten seconds.
 */
package com.ralvelio.jqkpro.stagegame;

import com.ralvelio.jqkpro.AppTest;
import com.ralvelio.jqkpro.actor.MyButton;
import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Its own class, since the program ends in it. */
public class LoginExitTest extends AppTest {

    @Test
    public void backAsksBeforeClosingTheProgram() throws Exception {
        MyButton back = field(game.mainScreen.login, "btnBack");
        // setLai runs inside onRender rather than on the test thread.
        onRender(new Callable<Object>() {
            public Object call() {
                game.mainScreen.login.setLai();
                return null;
            }
        });
        click(back);
        waitShown("Bạn có muốn thoát game?");
        Object confirm = field(game.mainScreen.dialogConfirm, "groupDialog");
        click(field(confirm, "btnClose"));
        // Half a second gives a wrongly started exit time to finish before the thread is checked.
        Thread.sleep(500);
        assertTrue(appThread.isAlive());

        click(back);
        waitShown("Bạn có muốn thoát game?");
        MyButton ok = field(confirm, "btnOK");
        click(ok);
        // Waits at most ten seconds for the app thread to end.
        appThread.join(10000);
        assertFalse(appThread.isAlive());
    }
}
