/*
 * Covers the two join screens reached from the home dashboard. Activity joins have a choose mode,
 * a select-all toggle and a batch agree. Team joins are handled one at a time, with a rejection
 * made from the volunteer details screen. Each test checks that a decision moves rows between the
 * pending, passed and rejected pages and updates the title bar's counts.
 */
package com.zaldavan.volunteer.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zaldavan.volunteer.manager.bean.VerifyTeam;
import com.zaldavan.volunteer.manager.ui.DialogHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Activity-join review and team-join review.
 */
public class JoinReviewJobTest extends JobTestBase {


    /**
     * Opens from the recruit area's pending panel and waits for the seed's three pending joins
     * before returning.
     */
    private VerifyVolJoinActiveAty openActivityJoins() {
        MainActivity main = logIn();
        click(main.findViewById(R.id.home_iv_menu_active_recruit));
        click(main.findViewById(R.id.home_ll_verify));
        VerifyVolJoinActiveAty review = launchStarted(VerifyVolJoinActiveAty.class);
        waitForRows(pageList(review, 0), 3);
        return review;
    }

    @Test
    public void agreeingTheTickedRowsMovesThemToThePassedTab() {
        VerifyVolJoinActiveAty review = openActivityJoins();
        PullToRefreshListView pending = pageList(review, 0);
        Button choose = review.findViewById(R.id.verify_vol_join_active_select);
        // The choose button enters selection mode: its label changes, the bottom bar with
        // select-all and agree appears, and every row shows its tick box.
        click(choose);
        assertEquals("取消", choose.getText().toString());
        assertEquals(View.VISIBLE, review.findViewById(R.id.verify_vol_join_active_bottom).getVisibility());
        assertEquals(View.VISIBLE, row(pending, 0).findViewById(R.id.verify_team_item_select).getVisibility());

        // The first select-all ticks every row, which is checked on the last row. The second
        // clears them all and restores the button's label, so only the two rows tapped next stay
        // ticked.
        click(review.findViewById(R.id.verify_vol_join_active_btn_select_all));
        assertTrue(((VerifyTeam) rows(pending).getItem(2)).isSelect());
        click(review.findViewById(R.id.verify_vol_join_active_btn_select_all));
        assertEquals("全选", ((Button) review.findViewById(R.id.verify_vol_join_active_btn_select_all)).getText().toString());
        tapRow(pending, 0);
        tapRow(pending, 2);
        // Agreeing with rows 0 and 2 ticked leaves 1 of the 3 rows pending and ends the choose
        // mode. The passed page then lists 4.
        click(review.findViewById(R.id.verify_vol_join_active_btn_agree));

        waitFor("one pending", () -> "1".equals(count(review, 0)) && rows(pending).getCount() == 1);
        assertEquals("钱芳", ((VerifyTeam) rows(pending).getItem(0)).getName());
        assertEquals("选择", choose.getText().toString());
        showPage(review, 1);
        waitForRows(pageList(review, 1), 4);
        assertEquals("4", count(review, 1));
    }

    @Test
    public void agreeWithNothingTickedSaysNothingIsChosen() {
        VerifyVolJoinActiveAty review = openActivityJoins();
        click(review.findViewById(R.id.verify_vol_join_active_select));
        click(review.findViewById(R.id.verify_vol_join_active_btn_agree));
        // With nothing ticked, agree only shows a toast, and the pending list keeps its 3 rows.
        assertEquals("未选择", ShadowToast.getTextOfLatestToast());
        assertEquals(3, rows(pageList(review, 0)).getCount());
    }

    @Test
    public void rejectingFromTheDetailsScreenSendsTheReply() throws Exception {
        // The restarted backend serves the seed's birth date without its time part. The details
        // screen is expected to show that date exactly as served.
        restartBackend("\"borndate\": \"1990-01-01 00:00:00\"", "\"borndate\": \"1990-01-01\"");
        MainActivity main = logIn();
        click(main.findViewById(R.id.home_iv_menu_team_recruit));
        click(main.findViewById(R.id.home_ll_verify));
        VerifyVolJoinTeamAty review = launchStarted(VerifyVolJoinTeamAty.class);
        PullToRefreshListView pending = pageList(review, 0);
        waitForRows(pending, 3);

        // Tapping the first pending row opens the volunteer details with that join's verify id,
        // 501.
        tapRow(pending, 0);
        ShowVolDetailsAty details = launchStarted(ShowVolDetailsAty.class);
        waitFor("details", () -> "郑磊".equals(text(details, R.id.vol_info_real_name)));
        assertEquals(501, details.getIntent().getIntExtra(ShowVolDetailsAty.INTENT_TAG_VERIFY_ID, 0));
        assertEquals("1990-01-01", text(details, R.id.vol_info_birthday));
        // The test expects two child views in this applicant's start content.
        assertEquals(2, ((LinearLayout) details.findViewById(R.id.vol_info_ll_start_content)).getChildCount());
        assertEquals(R.drawable.sex_boy, shadowOf(((ImageView) details.findViewById(R.id.vol_info_sex)).getDrawable()).getCreatedFromResId());
        ((EditText) details.findViewById(R.id.vol_info_et_reply_message)).setText("人数已满");
        // The reply is typed first so that it is in place when the disagree button is pressed.
        // Confirming the success dialog finishes the details screen.
        click(details.findViewById(R.id.vol_info_rl_disagree));
        Dialog success = waitForDialog("success", DialogHelper.class);
        assertEquals("处理成功", ((TextView) success.findViewById(R.id.dialog_content)).getText().toString());
        click(success.findViewById(R.id.dialog_confirm));
        assertTrue(details.isFinishing());

        // The team-join screen updates itself: pending falls from 3 to 2, and the rejected page
        // then lists 2.
        waitFor("two pending", () -> "2".equals(count(review, 0)) && rows(pending).getCount() == 2);
        showPage(review, 2);
        waitForRows(pageList(review, 2), 2);
        assertEquals("2", count(review, 2));
    }
}
