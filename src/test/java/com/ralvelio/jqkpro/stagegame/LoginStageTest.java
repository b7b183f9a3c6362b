/*
 * Checks the login stage's field checks, the login request sent on the wire, and the settings
 * toggles. The request test swaps the server address for a local socket, so the message the client
 * writes can be read back byte for byte. Closing that socket then brings up the lost-connection
 * notice.
 */
package com.ralvelio.jqkpro.stagegame;

import com.badlogic.gdx.Gdx;
import com.ralvelio.jqkpro.AppTest;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.statics.CMDClient;
import org.junit.Test;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginStageTest extends AppTest {

    /**
     * Focuses the username field and clears both fields inside onRender. Only then does it type
     * the name, focus the password field and type the password.
     */
    private static void enter(String name, String password) {
        LoginStage login = game.mainScreen.login;
        click(login.txtUsername);
        onRender(new Callable<Object>() {
            public Object call() {
                game.mainScreen.login.txtUsername.setText("");
                game.mainScreen.login.txtPassword.setText("");
                return null;
            }
        });
        type(name);
        click(login.txtPassword);
        type(password);
    }

    @Test
    public void loginChecksTheFieldsThenSendsTheRequest() throws Exception {
        LoginStage login = game.mainScreen.login;
        click(login.btnLogin); // the first click shows the fields
        assertTrue(login.txtUsername.isVisible());

        enter("", "");
        click(login.btnLogin);
        waitShown("Bạn chưa nhập tên đăng nhập hoặc mật khẩu");
        closeNotice();

        enter("abcd", "secret");
        click(login.btnLogin);
        // Four characters are too short: the name needs more than 4.
        waitShown("Tên đăng nhập phải lớn hơn 4 ký tự");
        closeNotice();

        // The property is set before the click that connects, so the client dials this socket. The
        // backlog of 1 is enough for the one connection.
        ServerSocket fake = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        System.setProperty("jqkpro.server", "127.0.0.1:" + fake.getLocalPort());
        enter("player1", "secret");
        click(login.btnLogin);
        // Right after the click, the waiting dialog is showing and the credentials are already
        // stored, before any answer arrives.
        assertTrue(game.mainScreen.dialogWaitting.isShowing);
        assertEquals("player1", game.myPref.getUsername());
        assertEquals("secret", game.myPref.getPassword());
        assertEquals("player1", BaseInfo.gI().username);

        Socket client = fake.accept();
        // The login message holds the username and password as UTF strings, then a byte that must
        // be 0.
        Message m = Message.read(new DataInputStream(client.getInputStream()));
        assertEquals(CMDClient.CMD_LOGIN, m.command);
        assertEquals("player1", m.reader().readUTF());
        assertEquals("secret", m.reader().readUTF());
        assertEquals(0, m.reader().readByte());
        // Closing the socket without an answer is what leads to the "Mất kết nối!" notice.
        client.close();
        fake.close();
        waitShown("Mất kết nối!");
        closeNotice();
    }

    @Test
    public void settingsSwitchSoundVibrationAndInvitations() {
        // Dialogs are closed first so the settings button can be clicked.
        closeDialogs();
        click(field(game.mainScreen.login, "btnCaidat"));
        waitFor("the settings dialog", new Callable<Boolean>() {
            public Boolean call() {
                return game.mainScreen.dialogSetting.isShowing;
            }
        });
        Object group = field(game.mainScreen.dialogSetting, "groupDialog");
        boolean sound = BaseInfo.gI().isAmThanh, vibration = BaseInfo.gI().isRung;
        boolean invitations = BaseInfo.gI().isNhanLoiMoiChoi;
        // Each button flips its flag. Sound and vibration are also saved under the "jqkpro"
        // preferences, while invitations are checked only in memory.
        click(field(group, "btnAmthanh"));
        click(field(group, "btnRung"));
        click(field(group, "btnNhanLoiMoi"));
        assertEquals(!sound, BaseInfo.gI().isAmThanh);
        assertEquals(!vibration, BaseInfo.gI().isRung);
        assertEquals(!invitations, BaseInfo.gI().isNhanLoiMoiChoi);
        assertEquals(!sound, Gdx.app.getPreferences("jqkpro").getBoolean("amthanh"));
        assertEquals(!vibration, Gdx.app.getPreferences("jqkpro").getBoolean("rung"));
        click(field(group, "btnExit"));
        waitFor("the settings dialog to close", new Callable<Boolean>() {
            public Boolean call() {
                return !game.mainScreen.dialogSetting.isShowing;
            }
        });
    }
}
