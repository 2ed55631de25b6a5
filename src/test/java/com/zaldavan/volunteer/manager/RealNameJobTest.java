/*
 * Covers real-name review from the home dashboard. It checks the pending list's first page, the
 * details dialog with its picture viewer, passing and rejecting an application, and loading more
 * by pulling up. A shared helper drives one decision through the details dialog and the success
 * dialog that follows. The title bar's counts and the passed or rejected page are then checked.
 */
package com.zaldavan.volunteer.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zaldavan.volunteer.manager.ui.DialogHelper;
import com.zaldavan.volunteer.manager.ui.ImgScanHelper;
import com.zaldavan.volunteer.manager.ui.UIShowRealNameDetails;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Real-name review from the home screen.
 */
public class RealNameJobTest extends JobTestBase {

    /**
     * The dashboard first shows the real-name area, so its pending panel opens this screen. The
     * first page holds 10 of the 12 pending applications.
     */
    private VerifyRealNameAty openReview() {
        MainActivity main = logIn();
        click(main.findViewById(R.id.home_ll_verify));
        VerifyRealNameAty review = launchStarted(VerifyRealNameAty.class);
        waitForRows(pageList(review, 0), 10);
        return review;
    }


    /**
     * Always decides the first pending row. The button id picks pass or reject, and the reply is
     * typed before it is pressed.
     */
    private static void review(VerifyRealNameAty review, int button, String reply) {
        tapRow(pageList(review, 0), 0);
        Dialog details = waitForDialog("details", UIShowRealNameDetails.class);
        ((EditText) details.findViewById(R.id.rl_et_reply)).setText(reply);
        click(details.findViewById(button));
        Dialog success = waitForDialog("success", DialogHelper.class);
        assertEquals("审核成功", ((TextView) success.findViewById(R.id.dialog_content)).getText().toString());
        click(success.findViewById(R.id.dialog_confirm));
        // Confirming the success dialog also leaves the details dialog closed.
        assertFalse(details.isShowing());
    }

    @Test
    public void passMovesTheApplicationToThePassedTab() {
        VerifyRealNameAty review = openReview();
        assertEquals("12", count(review, 0));
        View first = row(pageList(review, 0), 0);
        assertEquals("赵伟", ((TextView) first.findViewById(R.id.lv_item_real_name_tv_name)).getText().toString());
        assertEquals("2026-11-01", ((TextView) first.findViewById(R.id.lv_item_real_name_tv_date)).getText().toString());

        tapRow(pageList(review, 0), 0);
        Dialog details = waitForDialog("details", UIShowRealNameDetails.class);
        assertEquals("男", ((TextView) details.findViewById(R.id.rl_tv_sex)).getText().toString());
        assertEquals("330106199001011030", ((TextView) details.findViewById(R.id.rl_tv_idcard)).getText().toString());
        click(details.findViewById(R.id.rl_iv_idcard_z));
        waitForDialog("picture viewer", ImgScanHelper.class).dismiss();
        details.dismiss();

        // Passing moves one application: pending goes from 12 to 11, and the passed tab then shows
        // 3.
        review(review, R.id.rl_btn_pass, "资料齐全");
        waitFor("pending count 11", () -> "11".equals(count(review, 0)));
        showPage(review, 1);
        PullToRefreshListView passedList = pageList(review, 1);
        waitForRows(passedList, 3);
        assertEquals("3", count(review, 1));
        tapRow(passedList, 2);
        Dialog shown = waitForDialog("passed details", UIShowRealNameDetails.class);
        // Details of an application that has already passed keep their bottom bar hidden.
        assertEquals(View.GONE, shown.findViewById(R.id.ll_vol_info_bottom).getVisibility());
    }

    @Test
    public void rejectMovesTheApplicationToTheRejectedTab() {
        VerifyRealNameAty review = openReview();
        review(review, R.id.rl_btn_disa, "照片不清楚");
        waitFor("pending count 11", () -> "11".equals(count(review, 0)));
        showPage(review, 2);
        waitForRows(pageList(review, 2), 2);
        assertEquals("2", count(review, 2));
    }

    @Test
    public void pullingUpLoadsTheNextPageOnlyAfterAFullPage() throws Exception {
        VerifyRealNameAty review = openReview();
        PullToRefreshListView pending = pageList(review, 0);
        // The first pull-up loads the remaining 2 of the 12 after the full first page of 10. That
        // page came back short, so the second pull-up only shows the end-of-list toast and the
        // list stays at 12.
        pullUp(pending);
        waitForRows(pending, 12);
        pullUp(pending);
        assertEquals("滑到底了，亲", ShadowToast.getTextOfLatestToast());
        assertEquals(12, rows(pending).getCount());
    }
}
