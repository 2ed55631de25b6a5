/*
 * Covers the team settings screen opened from the home screen's left menu. It exercises changing
 * the name, phone, email and password through their dialogs, picking and cropping a new icon,
 * clearing the cache and checking for updates. Each change is checked on the settings screen, on
 * the home screen kept in main, and in the login record the app stores in its database. Edit
 * dialogs go through fill and, when the server accepts the change, through confirmSuccess.
 */
package com.zaldavan.volunteer.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavan.volunteer.manager.bean.TeamLoginInfo;
import com.zaldavan.volunteer.manager.db.XDBHelper;
import com.zaldavan.volunteer.manager.ui.DialogHelper;
import com.zaldavan.volunteer.manager.ui.UIUpdateEmail;
import com.zaldavan.volunteer.manager.ui.UIUpdateName;
import com.zaldavan.volunteer.manager.ui.UIUpdatePass;
import com.zaldavan.volunteer.manager.ui.UIUpdatePhone;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The team's settings.
 */
public class SettingsJobTest extends JobTestBase {

    /**
     * Home screen from the last openSettings call, kept so tests can check that changes reach it.
     */
    private MainActivity main;

    /**
     * Checks that the seed's team name, phone and email are shown before any change is made.
     */
    private UserSettingAty openSettings() {
        main = logIn();
        click(main.findViewById(R.id.left_menu_tv_setting));
        UserSettingAty settings = launchStarted(UserSettingAty.class);
        assertEquals("阳光志愿服务队", text(settings, R.id.team_setting_tv_team_name));
        assertEquals("13800000001", text(settings, R.id.team_setting_tv_phone));
        assertEquals("sunshine@volunteer.example", text(settings, R.id.team_setting_tv_email));
        return settings;
    }

    /**
     * Reads the first stored TeamLoginInfo, the record that the login saves and settings changes
     * update.
     */
    private static TeamLoginInfo storedLogin() throws Exception {
        return XDBHelper.getInstance(RuntimeEnvironment.getApplication()).findFirst(TeamLoginInfo.class);
    }

    /**
     * Opens a settings dialog, fills its fields and confirms.
     */
    private static Dialog fill(Activity settings, int row, Class<? extends Dialog> type, int confirm, int[] fields, String... values) {
        click(settings.findViewById(row));
        Dialog dialog = waitForDialog("dialog", type);
        for (int i = 0; i < fields.length; i++) {
            ((EditText) dialog.findViewById(fields[i])).setText(values[i]);
        }
        click(dialog.findViewById(confirm));
        return dialog;
    }

    private static void confirmSuccess() {
        Dialog success = waitForDialog("success", DialogHelper.class);
        assertEquals("修改成功", ((TextView) success.findViewById(R.id.dialog_content)).getText().toString());
        click(success.findViewById(R.id.dialog_confirm));
    }

    @Test
    public void teamNameChangeReachesHomeAndTheStoredLogin() throws Exception {
        UserSettingAty settings = openSettings();
        // An empty name is refused with a toast. The dialog stays open, so it is dismissed by hand
        // before the next attempt.
        fill(settings, R.id.team_setting_rl_team_name, UIUpdateName.class, R.id.upd_et_confirm, new int[]{R.id.upd_et_name}, "");
        assertEquals("请输入团队名称", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().dismiss();
        fill(settings, R.id.team_setting_rl_team_name, UIUpdateName.class, R.id.upd_et_confirm, new int[]{R.id.upd_et_name}, "朝阳志愿服务队");
        confirmSuccess();
        assertEquals("朝阳志愿服务队", text(settings, R.id.team_setting_tv_team_name));
        // The new name also reaches the left menu of the home screen underneath, which is never
        // resumed here.
        assertEquals("朝阳志愿服务队", text(main, R.id.left_menu_tv_name));
        assertEquals("朝阳志愿服务队", storedLogin().getName());
    }

    @Test
    public void phoneChangeIsSavedShownAndStored() throws Exception {
        UserSettingAty settings = openSettings();
        fill(settings, R.id.team_setting_rl_phone, UIUpdatePhone.class, R.id.upd_et_confirm, new int[]{R.id.upd_et_phone}, "13912345678");
        confirmSuccess();
        assertEquals("13912345678", text(settings, R.id.team_setting_tv_phone));
        assertEquals("13912345678", storedLogin().getPhone());
    }

    @Test
    public void badlyFormedEmailIsRefused() throws Exception {
        UserSettingAty settings = openSettings();
        // A value without an at sign fails the format check. The dialog stays open and the stored
        // email keeps the seed's value.
        fill(settings, R.id.team_setting_rl_email, UIUpdateEmail.class, R.id.upd_et_confirm, new int[]{R.id.upd_et_email}, "team.example");
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("sunshine@volunteer.example", storedLogin().getEmail());
    }

    private static final int[] PASSWORD_FIELDS = {R.id.upd_pw_et_oldpw, R.id.upd_pw_et_newpw1, R.id.upd_pw_et_newpw2};

    @Test
    public void passwordChangeIsStoredForTheNextStart() throws Exception {
        UserSettingAty settings = openSettings();
        fill(settings, R.id.team_setting_rl_update_pwd, UIUpdatePass.class, R.id.upd_pw_btn_confirm, PASSWORD_FIELDS,
                PASSWORD, "secret77", "secret77");
        confirmSuccess();
        // The stored password is not the typed text; it is checked against the form expected for
        // the new password.
        assertEquals("c2VjcmV0Nzc=", storedLogin().getPass());
    }

    @Test
    public void passwordRulesAndAWrongOldPassword() throws Exception {
        UserSettingAty settings = openSettings();
        Dialog dialog = fill(settings, R.id.team_setting_rl_update_pwd, UIUpdatePass.class, R.id.upd_pw_btn_confirm, PASSWORD_FIELDS,
                PASSWORD, "secret77", "secret78");
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.upd_pw_et_newpw2)).setText("secret77");
        ((EditText) dialog.findViewById(R.id.upd_pw_et_oldpw)).setText("not-the-password");
        click(dialog.findViewById(R.id.upd_pw_btn_confirm));
        waitForToast("原密码错误");
        assertEquals("MTIzNDU2", storedLogin().getPass());
    }

    @Test
    public void croppedIconIsUploadedAndShownAtHome() throws Exception {
        UserSettingAty settings = openSettings();
        click(settings.findViewById(R.id.team_setting_rl_team_icon));
        ShadowActivity shadow = shadowOf(settings);
        // The icon row starts a picker for a result. Answering it with a file picture drives the
        // app's result handling directly.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        Intent picked = new Intent().setData(Uri.parse("file:///sdcard/DCIM/team.jpg"));
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, picked);
        // While no activity resolves the crop intent, the app only shows a toast and starts no
        // crop.
        assertEquals("Can not find image crop app", ShadowToast.getTextOfLatestToast());

        // the device's crop app
        ResolveInfo crop = new ResolveInfo();
        crop.activityInfo = new ActivityInfo();
        crop.activityInfo.packageName = "com.android.gallery";
        crop.activityInfo.name = "com.android.gallery.CropImage";
        // Registering a crop activity for the image crop action lets the same pick result start
        // the crop, carrying the picked picture's uri.
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(new Intent("com.android.camera.action.CROP").setType("image/*"), crop);
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, picked);
        ShadowActivity.IntentForResult cropping = shadow.getNextStartedActivityForResult();
        assertEquals(picked.getData(), cropping.intent.getData());
        Bitmap cropped = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(0xFF43A047);
        // The crop reply carries the 200 by 200 bitmap in its data extra, and that bitmap is what
        // the app uploads.
        shadow.receiveResult(cropping.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));

        // The upload counts as done once the stored login's photo holds the path the stub
        // returned.
        waitFor("uploaded icon", () -> "/upload/team101_1.jpg".equals(photo()));
        ImageView icon = settings.findViewById(R.id.team_setting_iv_icon);
        // The settings screen and the home screen build their image urls from the same path with
        // different hosts, and each keeps its url in the view's tag.
        assertEquals("http://www.volunteer-team.example/upload/team101_1.jpg", icon.getTag());
        ImageView home = main.findViewById(R.id.home_iv_icon);
        assertEquals("http://www.team-service.example/upload/team101_1.jpg", home.getTag());
        // The home icon loads asynchronously, so the test waits until a bitmap drawable is set.
        waitFor("icon shown", () -> home.getDrawable() instanceof BitmapDrawable);
    }

    /**
     * Turns storedLogin's checked exception into an AssertionError so the call can be used inside
     * a BooleanSupplier.
     */
    private static String photo() {
        try {
            return storedLogin().getPhoto();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws Exception {
        UserSettingAty settings = openSettings();
        // The test expects the disk cache folder to hold files already by the time settings opens.
        assertTrue(new File(AppContext.diskCachePath).list().length > 0);
        click(settings.findViewById(R.id.team_setting_rl_clear_cache));
        // Clearing empties the folder at once, and the size label then shows zero.
        assertEquals(0, new File(AppContext.diskCachePath).list().length);
        assertEquals("0MB", text(settings, R.id.team_setting_tv_cache_size));
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateCheckSaysThisIsTheNewestVersion() {
        UserSettingAty settings = openSettings();
        click(settings.findViewById(R.id.team_setting_rl_update_version));
        // With the stub's version answer, the update check shows its newest-version message in a
        // DialogHelper dialog.
        Dialog dialog = waitForDialog("update dialog", DialogHelper.class);
        assertEquals("当前已经是最新版本了", ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
    }
}
