/*
 * Drives the login screen end to end. The tests cover a known account, a wrong password that leads
 * to the recovery SMS, guest and Facebook logins, the first-login form's checks, and a dropped
 * connection. clickLogin submits credentials without waiting, so each test waits for the outcome
 * it expects.
 */
package com.ralvelio.jqkpro.clientservice;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.ralvelio.jqkpro.AppTest;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.screens.MainScreen.StateGame;
import com.ralvelio.jqkpro.standin.FacebookStandIn;
import com.ralvelio.jqkpro.standin.GameServer;
import com.ralvelio.jqkpro.standin.SmsStandIn;
import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Logins against the stand-in server, as the login screen and the listener join them. */
public class LoginFlowTest extends AppTest {

    private static void clickLogin(String name, String pass) {
        // Unlike login, no bot registers the account first, so a new name reaches the first-login
        // form.
        toLogin();
        Object login = game.mainScreen.login;
        click(AppTest.<Actor>field(login, "btnLogin"));
        fill(AppTest.<TextField>field(login, "txtUsername"), name);
        fill(AppTest.<TextField>field(login, "txtPassword"), pass);
        click(AppTest.<Actor>field(login, "btnLogin"));
    }

    private static void waitDialog(final String name) {
        waitFor(name, new Callable<Boolean>() {
            public Boolean call() {
                // The dialog is looked up by its field name on mainScreen at every poll.
                return AppTest.<com.ralvelio.jqkpro.dialog.BaseDialog>field(game.mainScreen, name).isShowing;
            }
        });
    }

    @Test
    public void accountLoginAndWrongPasswordOffersRecovery() throws Exception {
        login("account1", "pass1");
        assertEquals("account1", BaseInfo.gI().mainInfo.nick);

        clickLogin("account1", "wrong");
        waitShown("Tài khoản hoặc mật khẩu không đúng. Bạn có muốn lấy lại mật khẩu không?");
        click(AppTest.<Actor>field(field(game.mainScreen.dialogConfirm, "groupDialog"), "btnOK"));
        waitDialog("dialogForgetPass");
        fill(AppTest.<TextField>field(field(game.mainScreen.dialogForgetPass, "groupDialog"), "txtUsername"), "account1");
        click(button("Lấy lại"));
        waitShown("Chương trình sẽ gửi tin nhắn để lấy lại mật khẩu (phí 1000đ), bạn có đồng ý không?");
        // Counts the earlier messages, so the assertion reads the first one sent by this confirm.
        int sent = SmsStandIn.sent().size();
        click(AppTest.<Actor>field(field(game.mainScreen.dialogConfirm, "groupDialog"), "btnOK"));
        assertEquals("JQK LAYMK account1", SmsStandIn.sent().get(sent).text);
    }

    @Test
    public void guestAndFacebookLogins() {
        toLogin();
        click(AppTest.<Actor>field(game.mainScreen.login, "btnChoingay"));
        waitState(StateGame.INFO);
        assertTrue(BaseInfo.gI().mainInfo.nick.startsWith("khach"));

        toLogin();
        click(AppTest.<Actor>field(game.mainScreen.login, "btnLoginFb"));
        waitState(StateGame.INFO);
        assertTrue(BaseInfo.gI().mainInfo.nick.startsWith("fb"));
        closeDialogs();
        // The count before the tap, since earlier tests may have added invites.
        int invites = FacebookStandIn.invites().size();
        click(game.mainScreen.infoStage.btnBanbe); // shown after a Facebook login
        assertEquals(invites + 1, FacebookStandIn.invites().size());
    }

    @Test
    public void firstLoginFormChecksThenLogsIn() {
        clickLogin("newplayer", "pass2");
        waitDialog("dialogNhapSDT");
        Object form = field(game.mainScreen.dialogNhapSDT, "groupDialog");
        Actor ok = field(form, "btnOkay");
        TextField name = field(form, "txtName"), phone = field(form, "txtSDT");
        // Each attempt leaves one field wrong and closes the notice before the next; the last
        // attempt has both fields valid.
        fill(name, "");
        click(ok);
        waitShown(" Tên hiển thị không được để trống!");
        closeNotice();
        fill(name, "short");
        fill(phone, "0912345678");
        click(ok);
        waitShown("Tên hiển thị phải lớn hơn 7 và nhỏ hơn 21 ký tự!");
        closeNotice();
        fill(name, "New Player");
        fill(phone, "12");
        click(ok);
        waitShown("Số điện thoại phải nhiều hơn 9 và ít hơn 12 ký tự!");
        closeNotice();
        fill(phone, "0912345678");
        click(ok);
        waitState(StateGame.INFO);
        assertEquals("New Player", BaseInfo.gI().mainInfo.displayname);
    }

    @Test
    public void lostConnectionReturnsToLogin() throws Exception {
        login("account2", "pass1");
        // Stopping the server drops the client's connection, which the app reports with a notice.
        server.stop();
        waitShown("Mất kết nối!");
        closeNotice();
        waitState(StateGame.LOGIN);
        // The class's tests share the static server and stopApp stops it, so a new server is
        // started and the property is pointed at its port.
        server = new GameServer().start(0);
        System.setProperty("jqkpro.server", "127.0.0.1:" + server.getPort());
    }
}
