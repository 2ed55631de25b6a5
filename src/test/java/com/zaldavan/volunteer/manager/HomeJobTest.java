/*
 * Checks the home screen of MainActivity after a login against the stub backend. It covers the
 * dashboard's three counts per area, the screens that its count panels open along with their
 * intent extras, and the refresh of the counts on returning to the screen. It also covers the left
 * menu's team details and about dialog. Started activities are checked through Robolectric's
 * record of started intents, and one is launched only when its contents matter.
 */
package com.zaldavan.volunteer.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home dashboard, the team info and about us.
 */
public class HomeJobTest extends JobTestBase {

    /**
     * Consumes the oldest started-activity intent not yet taken, so each call sees the next one.
     * It returns null when none is left.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void dashboardShowsEachAreasCountsAndOpensItsReview() throws Exception {
        MainActivity main = logIn();
        assertEquals("实名认证", text(main, R.id.home_tv_title_name));
        // For the real-name area the dashboard shows first, the seed yields 12 pending, 2 passed
        // and 1 rejected. The pass further down turns these into 11 and 3.
        assertEquals("12 2 1", text(main, R.id.home_tv_vefity_number) + " " + text(main, R.id.home_tv_finish_number)
                + " " + text(main, R.id.home_tv_disagree_number));

        click(main.findViewById(R.id.home_iv_menu_active_recruit));
        assertEquals("活动招募", text(main, R.id.home_tv_title_name));
        assertEquals("3", text(main, R.id.home_tv_vefity_number));
        // In the recruit area, the finished panel opens the activity-join screen with type_click
        // 1. Further down, the disagree panel of the review area passes type_click 2.
        click(main.findViewById(R.id.home_ll_finish));
        Intent recruit = nextStarted();
        assertEquals(VerifyVolJoinActiveAty.class.getName(), recruit.getComponent().getClassName());
        assertEquals(401, recruit.getIntExtra("active_id", 0));
        assertEquals(1, recruit.getIntExtra("type_click", -1));

        click(main.findViewById(R.id.home_iv_menu_tag));
        assertEquals("活动审核", text(main, R.id.home_tv_title_name));
        assertEquals("2", text(main, R.id.home_tv_vefity_number));
        click(main.findViewById(R.id.home_ll_disagree));
        Intent review = nextStarted();
        assertEquals(VerifySonActiveAty.class.getName(), review.getComponent().getClassName());
        assertEquals(3301, review.getIntExtra("team_deoCode", 0));
        assertEquals(2, review.getIntExtra("type_click", -1));

        // another manager passes a real-name application; the count follows when home comes back
        click(main.findViewById(R.id.home_iv_menu_real_name));
        // A request sent straight through the same proxied stub, outside the app, changes the
        // server's state as another manager would. Reading the whole body makes sure the request
        // has completed before the screen comes back.
        HttpURLConnection elsewhere = (HttpURLConnection) new URL(
                "http://www.teamservice.example/appteam/verifySmApp?tid=101&verid=301&vid=201&verify=1").openConnection();
        try (InputStream in = elsewhere.getInputStream()) {
            in.readAllBytes();
        }
        comeBackTo(main);
        // Passing one application moves it from pending to passed: 12 becomes 11 and 2 becomes 3.
        // The screen shows the new numbers only after it has resumed.
        waitFor("pending count 11", () -> "11".equals(text(main, R.id.home_tv_vefity_number)));
        assertEquals("3", text(main, R.id.home_tv_finish_number));

        // Tapping the avatar opens the left menu, which shows the team info entry and hides the
        // avatar itself.
        click(main.findViewById(R.id.home_iv_icon));
        assertEquals(View.VISIBLE, main.findViewById(R.id.left_menu_tv_team_info).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.home_iv_icon).getVisibility());
    }

    @Test
    public void countsTappedWhenTheHomeDataFailedOpenNoRecruitReview() {
        // The login is done by hand instead of through logIn. logIn would wait for a nonzero
        // count, which never arrives once the backend is stopped.
        UserLoginAty login = launch(UserLoginAty.class, new Intent());
        type(login, R.id.login_et_username, ACCOUNT);
        type(login, R.id.login_et_userpass, PASSWORD);
        click(login.findViewById(R.id.login_btn));
        waitFor("login", login::isFinishing);
        // Stopping the backend before MainActivity is launched makes its home data request fail,
        // which the failure toast confirms.
        stopBackend();
        MainActivity main = launchStarted(MainActivity.class);
        waitForToast("网络连接失败，请稍后重试");
        click(main.findViewById(R.id.home_iv_menu_active_recruit));
        click(main.findViewById(R.id.home_ll_verify));
        // With no counts loaded, the pending panel starts nothing, so no intent is recorded.
        assertNull(nextStarted());
    }

    @Test
    public void teamInfoShowsTheTeamsDetails() {
        MainActivity main = logIn();
        click(main.findViewById(R.id.left_menu_tv_team_info));
        // The team details screen is started only after its request answers, so the test polls for
        // it. peekNextStartedActivity leaves the intent for launchStarted to consume.
        waitFor("team details", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ShowTeamDetailsAty details = launchStarted(ShowTeamDetailsAty.class);
        assertEquals("阳光志愿服务队", text(details, R.id.vol_team_tv_name));
        assertEquals("邻里守望", text(details, R.id.vol_team_tv_type));
        assertEquals("王明", text(details, R.id.vol_team_tv_manager));
        assertEquals("36", text(details, R.id.vol_team_tv_people_num));
        assertEquals("1520", text(details, R.id.vol_team_tv_server_time));
    }

    @Test
    public void aboutUsOpensTheAboutDialog() {
        MainActivity main = logIn();
        click(main.findViewById(R.id.left_menu_tv_team_about_us));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("关于我们", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title_text)).getText());
    }
}
