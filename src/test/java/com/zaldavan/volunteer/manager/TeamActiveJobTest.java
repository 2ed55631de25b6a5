/*
 * Walks the team activity screen reached from the left menu: for each of the five status tabs, it
 * checks the title, selects it and checks the first row's activity name. It then checks that the
 * review button on a recruiting row starts the join review screen with that activity's id. The
 * start and end buttons of an underway row must open QR screens whose images decode to texts
 * ending in B and E, and a tap on the row must open the activity info. Native graphics mode lets
 * the QR bitmap's pixels be read back for decoding.
 */
package com.zaldavan.volunteer.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zaldavan.volunteer.manager.bean.VerifyVolJoinTeamItem;
import com.zaldavan.volunteer.manager.ui.PagerTab;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The team's activities by status, and the QR codes that start and end one.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeamActiveJobTest extends JobTestBase {

    /**
     * Reads the view's bitmap into ARGB ints, binarizes them and decodes a QR code; a drawable
     * that is not a BitmapDrawable fails the cast, and the reader throws NotFoundException when it
     * finds no code.
     */
    private static String decode(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    @Test
    public void tabsListEachStatusAndUnderwayRowsShowQrCodes() throws Exception {
        MainActivity main = logIn();
        click(main.findViewById(R.id.left_menu_tv_team_active));
        SelfActiveAty activities = launchStarted(SelfActiveAty.class);
        PagerTab tabs = activities.findViewById(R.id.pagertab);
        String[] titles = {"正在招募", "正在开展", "服务完成", "活动编辑", "未通过"};
        String[] names = {"社区清洁日", "敬老院陪伴", "河道巡查", "环保宣传周", "助学讲堂"};
        // Tab n and page n go together: clicking tab n selects the page whose list holds that
        // status's rows.
        for (int page = 0; page < 5; page++) {
            assertEquals(titles[page], ((TextView) tabs.getChildAt(page)).getText().toString());
            click(tabs.getChildAt(page));
            PullToRefreshListView list = pageList(activities, page);
            waitForRows(list, 1);
            assertEquals(names[page], ((VerifyVolJoinTeamItem) rows(list).getItem(0)).getActiveName());
        }

        showPage(activities, 0);
        click(row(pageList(activities, 0), 0).findViewById(R.id.team_active_recruit_item_verify));
        // getNextStartedActivity takes the start off the application's queue, so later checks see
        // only later starts.
        Intent review = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VerifyVolJoinActiveAty.class.getName(), review.getComponent().getClassName());
        assertEquals(401, review.getIntExtra("active_id", 0));

        showPage(activities, 1);
        PullToRefreshListView underway = pageList(activities, 1);
        click(row(underway, 0).findViewById(R.id.lv_item_m_active_isdoing_btn_start));
        QRCreateAty start = launchStarted(QRCreateAty.class);
        assertEquals("活动开始二维码", text(start, R.id.title_text));
        assertEquals("扫一扫开始活动签到", text(start, R.id.qr_iv_qr_desc));
        // The text carries the activity id 402 from the underway row, with B from the start
        // button; the end button below gives E instead.
        assertEquals("active|402|B", decode(start.findViewById(R.id.qr_iv_qr_code)));
        click(row(underway, 0).findViewById(R.id.lv_item_m_active_isdoing_btn_end));
        assertEquals("active|402|E", decode(launchStarted(QRCreateAty.class).findViewById(R.id.qr_iv_qr_code)));

        tapRow(underway, 0);
        waitFor("activity info", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("敬老院陪伴", text(launchStarted(ActiveShowInfoAty.class), R.id.verify_active_tv_title));
    }
}
