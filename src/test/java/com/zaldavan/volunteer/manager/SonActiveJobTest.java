/*
 * Drives the review of sub-team activities through the real screens. After logging in, it opens
 * the review screen from the home menu, opens a pending activity and agrees to it with a reply. It
 * then checks that the pending page drops from two rows to one and that the passed page leads to
 * the activity's info screen. The second test starts the review screen with an empty intent and
 * expects an error toast and the screen finishing.
 */
package com.zaldavan.volunteer.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zaldavan.volunteer.manager.ui.DialogHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Review of the sub-teams' activities.
 */
public class SonActiveJobTest extends JobTestBase {


    @Test
    public void passMovesTheActivityToThePassedTab() {
        MainActivity main = logIn();
        click(main.findViewById(R.id.home_iv_menu_active_verify));
        click(main.findViewById(R.id.home_ll_verify));
        VerifySonActiveAty review = launchStarted(VerifySonActiveAty.class);
        PullToRefreshListView pending = pageList(review, 0);
        waitForRows(pending, 2);
        assertEquals("2", count(review, 0));

        tapRow(pending, 0);
        // The row tap starts the details screen later, so the test waits until the review screen
        // has queued that start before launching it.
        waitFor("activity details", () -> shadowOf(review).peekNextStartedActivity() != null);
        VerifyActiveDetailsAty details = launchStarted(VerifyActiveDetailsAty.class);
        assertEquals("江边捡拾", text(details, R.id.verify_active_tv_title));
        assertEquals("2027-01-10 08:00-2027-01-10 11:30", text(details, R.id.verify_active_tv_date));
        assertEquals("环境保护", text(details, R.id.verify_active_tv_type));
        assertEquals("江边分队", text(details, R.id.verify_active_tv_team));
        // The description arrives as HTML through loadDataWithBaseURL, so the check reads the data
        // last passed to the WebView.
        assertTrue(shadowOf((WebView) details.findViewById(R.id.verify_active_info_webView))
                .getLastLoadDataWithBaseURL().data.contains("社区清洁"));
        ((EditText) details.findViewById(R.id.verify_active_et_reply_message)).setText("同意 开展");
        click(details.findViewById(R.id.verify_active_btn_agree));
        Dialog success = waitForDialog("success", DialogHelper.class);
        click(success.findViewById(R.id.dialog_confirm));
        assertTrue(details.isFinishing());

        // Waiting on both the counter and the list keeps the check from passing when only one of
        // them has updated.
        waitFor("one pending", () -> "1".equals(count(review, 0)) && rows(pending).getCount() == 1);
        showPage(review, 1);
        PullToRefreshListView passed = pageList(review, 1);
        waitForRows(passed, 2);
        tapRow(passed, 0);
        waitFor("activity info", () -> shadowOf(review).peekNextStartedActivity() != null);
        ActiveShowInfoAty info = launchStarted(ActiveShowInfoAty.class);
        assertEquals("江边捡拾", text(info, R.id.verify_active_tv_title));
    }

    @Test
    public void withoutDepCodeTheScreenCloses() {
        VerifySonActiveAty review = launch(VerifySonActiveAty.class, new Intent());
        assertTrue(ShadowToast.showedToast("获取活动审核信息失败"));
        assertTrue(review.isFinishing());
    }
}
