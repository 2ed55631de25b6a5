/*
 * Robolectric tests of the account flows against the backend run by JobTestBase. They drive real
 * activities by clicking and typing, then check toasts, started activities, finishing state, the
 * TeamLoginInfo stored through XDBHelper, and AppContext.TID. Replies arrive asynchronously, so
 * steps after a click wait with waitFor or waitForToast instead of asserting at once.
 */
package com.zaldavan.volunteer.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zaldavan.volunteer.manager.bean.TeamLoginInfo;
import com.zaldavan.volunteer.manager.db.XDBHelper;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Start with a stored login, log in, log out, and an expired session.
 */
public class AccountJobTest extends JobTestBase {

    /**
     * findFirst returns the first stored TeamLoginInfo, or null once the login is forgotten; the
     * tests take that null as the logged-out state.
     */
    private static TeamLoginInfo storedLogin() throws Exception {
        return XDBHelper.getInstance(RuntimeEnvironment.getApplication()).findFirst(TeamLoginInfo.class);
    }

    @Test
    public void logInStoresTheLoginAndTheNextStartGoesHome() throws Exception {
        logIn().finish();
        TeamLoginInfo stored = storedLogin();
        assertEquals(ACCOUNT, stored.getLoginName());
        // The stored pass is the encoded form of the password logIn typed, not the plain text.
        assertEquals("MTIzNDU2", stored.getPass());

        // Resetting TID shows that the 101 asserted below is restored from storage on the splash
        // path, not left over from logIn.
        AppContext.TID = 0;
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        // Advancing the main looper by SPLASH_TIME runs the splash's delayed step, which should
        // finish it and start MainActivity.
        ShadowLooper.idleMainLooper(SplashActivity.SPLASH_TIME, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        // launchStarted takes the activity the splash started; the team name and TID then show
        // that the stored login was used without a login screen.
        MainActivity main = launchStarted(MainActivity.class);
        assertEquals("阳光志愿服务队", text(main, R.id.left_menu_tv_name));
        assertEquals(101, AppContext.TID);
    }

    @Test
    public void emptyAccountOrPasswordShakesWithoutARequest() {
        UserLoginAty login = launch(UserLoginAty.class, new Intent());
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("请输入登录账号", ShadowToast.getTextOfLatestToast());
        assertNotNull(login.findViewById(R.id.login_et_username).getAnimation());

        type(login, R.id.login_et_username, ACCOUNT);
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());
        assertNotNull(login.findViewById(R.id.login_et_userpass).getAnimation());
        // idle drains pending main-thread work, so a late callback or activity start would show up
        // in the checks below.
        idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        UserLoginAty login = launch(UserLoginAty.class, new Intent());
        type(login, R.id.login_et_username, ACCOUNT);
        // A password the backend rejects: the toast text comes from the server's reply, and
        // nothing is stored.
        type(login, R.id.login_et_userpass, "wrong-password");
        click(login.findViewById(R.id.login_btn));
        waitForToast("账号或密码错误");
        assertFalse(login.isFinishing());
        assertNull(storedLogin());
    }

    @Test
    public void logOutClosesHomeAndForgetsTheLogin() throws Exception {
        MainActivity main = logIn();
        // Opening settings from the side menu and then exiting must close both screens and lead
        // back to login.
        click(main.findViewById(R.id.left_menu_tv_setting));
        UserSettingAty settings = launchStarted(UserSettingAty.class);
        click(settings.findViewById(R.id.team_setting_exit));
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
        assertNull(storedLogin());
        launchStarted(UserLoginAty.class);
        // Destroying settings must unregister its receiver for the email-update action; the last
        // check finds none left.
        destroy(settings);
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("css.volunteer.update.email")));
    }

    @Test
    public void nologinReplyShowsTheLoginDialog() throws Exception {
        MainActivity main = logIn();
        // Restarts the backend with its tid 101 replaced by 109, so the logged-in team no longer
        // matches and the next request should get the no-login reply.
        restartBackend("\"tid\": 101", "\"tid\": 109");
        click(main.findViewById(R.id.left_menu_tv_team_info));
        // The login dialog is recognised by having both cancel and confirm buttons, so a toast or
        // another kind of dialog does not pass.
        waitFor("login dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel) != null);
        // Confirming must start the login screen; launchStarted fails if no UserLoginAty was
        // started.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        launchStarted(UserLoginAty.class);
    }
}
