/*
 * Shows the stored team profile and lets the user edit the name, phone, email, password and
 * avatar, clear the cache, check for app updates through the Umeng update agent, and log out.
 * onCreate registers a receiver for phone and email change broadcasts, fills the views from the
 * first stored TeamLoginInfo row and installs the update listener; onDestroy unregisters the
 * receiver. The edit dialogs report back through IOnHelperDataListener callbacks, which update the
 * views and then either the database row or a broadcast. The avatar flow chains two activity
 * results, pick and then crop, before uploading the cropped bitmap on a background task and
 * broadcasting the new path.
 */
package com.zaldavan.volunteer.manager;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldavan.volunteer.manager.bean.TeamLoginInfo;
import com.zaldavan.volunteer.manager.bitmap.BitmapHelper;
import com.zaldavan.volunteer.manager.db.XDBHelper;
import com.zaldavan.volunteer.manager.manager.DialogManager;
import com.zaldavan.volunteer.manager.net.helper.MHttpTaskParamsNull;
import com.zaldavan.volunteer.manager.net.helper.UpLoadNetHelper;
import com.zaldavan.volunteer.manager.ui.BaseUIHelper;
import com.zaldavan.volunteer.manager.ui.LoadingWindow;
import com.zaldavan.volunteer.manager.ui.UIUpdateEmail;
import com.zaldavan.volunteer.manager.ui.UIUpdateName;
import com.zaldavan.volunteer.manager.ui.UIUpdatePass;
import com.zaldavan.volunteer.manager.ui.UIUpdatePhone;
import com.zaldavan.volunteer.manager.utils.BitmapUtils;
import com.zaldavan.volunteer.manager.utils.DataCleanManager;
import com.zaldavan.volunteer.manager.utils.MToast;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSettingAty extends BaseActivity {

    /**
     * Request codes matched in onActivityResult: PICK_FROM_FILE marks the return from the image
     * chooser and CROP_FROM_CAMERA marks the return from the crop activity.
     */
    private static final int PICK_FROM_CAMERA = 1;
    private static final int CROP_FROM_CAMERA = 2;
    private static final int PICK_FROM_FILE = 3;

    /**
     * Holds the content Uri returned by the picker; it becomes the data of the crop intent.
     */
    protected Uri mImageCaptureUri; // 剪切图片的路径

    private TextView mTvCacheSize, mTvEmail, mTvPhone, mTvTeamName;

    private ImageView mIvIcon;

    /**
     * Loaded once in fillData; the avatar upload reads the tid from this object rather than
     * querying the database again.
     */
    private TeamLoginInfo mUserLoginInfo;

    /**
     * Created together with the activity, so registerReceiver in onCreate and unregisterReceiver
     * in onDestroy both act on the same instance.
     */
    private UpdateReciver mUpdateReciver = new UpdateReciver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_team_setting);
        registBroadCastReciver();
        fillData();
        mUpdateListener();
    }

    private void mUpdateListener() {
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                // Only statuses 0 to 3 produce feedback; any other value falls through silently.
                switch (updateStatus) {
                    case 0: // has update
                        if (UserSettingAty.this != null)
                            UmengUpdateAgent.showUpdateDialog(UserSettingAty.this, updateInfo);
                        break;
                    case 1: // has no update
                        if (UserSettingAty.this != null)
                            DialogManager.showSucDialog(UserSettingAty.this, "当前已经是最新版本了", false);
                        break;
                    case 2: // none wifi
                        if (UserSettingAty.this != null)
                            Toast.makeText(UserSettingAty.this, "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT)
                                    .show();
                        break;
                    case 3: // time out
                        if (UserSettingAty.this != null)
                            Toast.makeText(UserSettingAty.this, "超时", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }

    /**
     * On a DbException, or when no row is stored, this shows the connection-error toast and leaves
     * the views empty. Otherwise it fills the text views and loads the avatar only when a photo
     * path is present.
     */
    private void fillData() {
        try {
            DbUtils db = XDBHelper.getInstance(this.getApplicationContext());
            mUserLoginInfo = db.findFirst(TeamLoginInfo.class);
        } catch (DbException e) {
            e.printStackTrace();
            MToast.showConnError(this);
            return;
        }
        if (mUserLoginInfo == null) {
            MToast.showConnError(this);
        } else {
            String iconUrl = mUserLoginInfo.getPhoto();
            if (!TextUtils.isEmpty(iconUrl)) {
                // The stored photo is a server-relative path appended to the fixed host prefix;
                // for example, "/a.png" becomes the host followed by "/a.png".
                BitmapHelper.getInstance(this).display(mIvIcon, "http://www.volunteer-team.example" + iconUrl);
                System.out.println("http://www.volunteer-team.example" + iconUrl);
            }
            mTvTeamName.setText(mUserLoginInfo.getName());
            mTvEmail.setText(mUserLoginInfo.getEmail());
            mTvPhone.setText(mUserLoginInfo.getPhone());
        }
    }

    private void mShowCacheSize() {
        try {
            String cacheSize = DataCleanManager.getCacheSize(new File(AppContext.diskCachePath));
            // The exact string "0.0Byte" is shown as "0MB"; any other formatted size is shown as
            // returned. If the size lookup throws, the error is printed and the text is left
            // unchanged.
            if (cacheSize.equals("0.0Byte")) {
                mTvCacheSize.setText("0MB");
            } else {
                mTvCacheSize.setText(cacheSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {

        mTvCacheSize = mGetView(R.id.team_setting_tv_cache_size);
        mTvEmail = mGetView(R.id.team_setting_tv_email);
        mTvPhone = mGetView(R.id.team_setting_tv_phone);
        mTvTeamName = mGetView(R.id.team_setting_tv_team_name);
        mIvIcon = mGetView(R.id.team_setting_iv_icon);

        mGetViewSetOnClick(R.id.team_setting_rl_clear_cache);
        mGetViewSetOnClick(R.id.team_setting_rl_team_icon);
        mGetViewSetOnClick(R.id.team_setting_rl_team_name);
        mGetViewSetOnClick(R.id.team_setting_rl_email);
        mGetViewSetOnClick(R.id.team_setting_rl_phone);
        mGetViewSetOnClick(R.id.team_setting_rl_update_pwd);
        mGetViewSetOnClick(R.id.team_setting_rl_update_version);
        mGetViewSetOnClick(R.id.team_setting_exit);
        mGetViewSetOnClick(R.id.iv_back);
    }

    @Override
    public void onClick(View v) {
        // Calling super first lets BaseActivity handle clicks as well; iv_back is wired in
        // initView but has no case below, so any handling of it comes from that call.
        super.onClick(v);
        int key = v.getId();
        switch (key) {
            case R.id.team_setting_rl_team_name:
                UIUpdateName uiUpdateName = new UIUpdateName(this);
                uiUpdateName.setOnHelperDataListener(new BaseUIHelper.IOnHelperDataListener<String>() {
                    @Override
                    public void onDataChange(String data) {
                        mTvTeamName.setText(data);
                        Intent intent = new Intent();
                        intent.putExtra("user_team_name", data);
                        intent.setAction("css.volunteer.user.data.changed");
                        UserSettingAty.this.sendBroadcast(intent);
                    }
                });
                uiUpdateName.show();
                break;
            case R.id.team_setting_rl_team_icon:
                setIcon();
                break;
            case R.id.team_setting_rl_phone:
                final UIUpdatePhone uiUpdatePhone = new UIUpdatePhone(this);
                uiUpdatePhone.setOnHelperDataListener(new BaseUIHelper.IOnHelperDataListener<String>() {
                    @Override
                    public void onDataChange(String data) {
                        // Reads the row again with findFirst instead of using mUserLoginInfo, then
                        // writes only the "phone" column of that row.
                        DbUtils dbUtils = XDBHelper.getInstance(getApplicationContext());
                        try {
                            TeamLoginInfo info = dbUtils.findFirst(TeamLoginInfo.class);
                            info.setPhone(data);
                            dbUtils.update(info, "phone");
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        mTvPhone.setText(data);
                    }
                });
                uiUpdatePhone.show();

                break;
            case R.id.team_setting_rl_email:
                final UIUpdateEmail uiUpdateEmail = new UIUpdateEmail(this);
                uiUpdateEmail.setOnHelperDataListener(new BaseUIHelper.IOnHelperDataListener<String>() {
                    @Override
                    public void onDataChange(String data) {
                        // Same pattern as the phone edit, but it writes only the "email" column.
                        DbUtils dbUtils = XDBHelper.getInstance(getApplicationContext());
                        try {
                            TeamLoginInfo info = dbUtils.findFirst(TeamLoginInfo.class);
                            info.setEmail(data);
                            dbUtils.update(info, "email");
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        mTvEmail.setText(data);
                    }
                });
                uiUpdateEmail.show();
                break;
            case R.id.team_setting_rl_update_pwd:
                UIUpdatePass updatePass = new UIUpdatePass(this);
                updatePass.show();
                break;
            case R.id.team_setting_rl_clear_cache:
                // The internal cache is cleared, but the size shown afterwards is measured from
                // AppContext.diskCachePath.
                DataCleanManager.cleanInternalCache(this);
                mShowCacheSize();
                MToast.showToast(this, "清理成功");
                break;
            case R.id.team_setting_rl_update_version:
                /**友盟******************/
                UmengUpdateAgent.forceUpdate(this);
                break;
            case R.id.team_setting_exit:
                // Logging out broadcasts the exit action, opens the login screen and deletes the
                // stored row, so a later findFirst returns nothing until the next login saves one,
                // and then closes this screen.
                Intent intent = new Intent();
                intent.setAction("css.volunteer.team.exit");
                sendBroadcast(intent);
                startActivity(new Intent(this, UserLoginAty.class));
                DbUtils dbUtils = XDBHelper.getInstance(this);
                try {
                    dbUtils.deleteAll(TeamLoginInfo.class);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                finish();
                break;
        }
    }

    private void registBroadCastReciver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("css.volunteer.update.email");
        intentFilter.addAction("css.volunteer.update.phone");
        registerReceiver(mUpdateReciver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mUpdateReciver);
        super.onDestroy();
    }

    private class UpdateReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Each action carries its value in an extra whose key equals the action name; empty
            // values, and views that are not yet bound, are ignored.
            if (action.equals("css.volunteer.update.phone")) {
                String phone = intent.getStringExtra("css.volunteer.update.phone");
                if (!TextUtils.isEmpty(phone) && mTvPhone != null)
                    mTvPhone.setText(phone);
            } else if (action.equals("css.volunteer.update.email")) {
                String email = intent.getStringExtra("css.volunteer.update.email");
                if (!TextUtils.isEmpty(email) && mTvEmail != null)
                    mTvEmail.setText(email);
            }
        }

    }

    public static final int RESULTCODE_ICON_CHANGED = 1011;

    private void setIcon() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Complete action using"), PICK_FROM_FILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data Intent, as from a cancelled picker or crop, ends handling without any
        // message.
        if (data != null) {
            if (requestCode == PICK_FROM_FILE) {
                mImageCaptureUri = data.getData();
                Intent intent = new Intent("com.android.camera.action.CROP");
                intent.setType("image/*");
                // Queries the activities that handle the crop action and sends the request
                // directly to the first match through setComponent; if there is none, a toast is
                // shown and the flow stops.
                List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, 0);
                int size = list.size();
                if (size == 0) {
                    Toast.makeText(this, "Can not find image crop app", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    intent.setData(mImageCaptureUri);
                    // Requests a 200x200 output with a 1:1 aspect and return-data set, so the
                    // cropped bitmap comes back inside the result extras rather than as a file.
                    intent.putExtra("outputX", 200);
                    intent.putExtra("outputY", 200);
                    intent.putExtra("aspectX", 1);
                    intent.putExtra("aspectY", 1);
                    intent.putExtra("scale", true);
                    intent.putExtra("return-data", true);
                    Intent i = new Intent(intent);
                    ResolveInfo res = list.get(0);
                    i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                    startActivityForResult(i, CROP_FROM_CAMERA);
                }
            } else if (requestCode == CROP_FROM_CAMERA) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // The cropped bitmap is read from the "data" extra, which exists because
                    // return-data was set on the crop request.
                    final Bitmap mBitmap = bundle.getParcelable("data");
                    new MHttpTaskParamsNull<String>(this) {
                        @Override
                        protected void onPreExecute() {
                            LoadingWindow.loadingWindow(UserSettingAty.this, "上传中");
                            super.onPreExecute();
                        }

                        @Override
                        protected String doInBackground(Void... params) {
                            UpLoadNetHelper helper = new UpLoadNetHelper();
                            Map<String, String> map = new HashMap<>();
                            map.put("tid", String.valueOf(mUserLoginInfo.getTid()));
                            // The bitmap is first written to a file under the disk cache path,
                            // then sent as a multipart upload together with the "tid" field.
                            File[] files = {BitmapUtils.saveBitmapFile(mBitmap, "icon", AppContext.diskCachePath)};
                            String s;
                            try {
                                s = helper.uploadSubmit("http://www.volunteer-team.example/appteam/upHeadPortrait", map, files);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any exception is turned into the literal "error", the marker
                                // that onPostExecute checks before trying to parse JSON.
                                s = "error";
                            }
                            return s;
                        }

                        @Override
                        protected void onPostExecute(String result) {
                            // The loading window is closed before branching, so it closes on both
                            // success and failure.
                            LoadingWindow.closeWindow();
                            if (result.equals("error")) {
                                MToast.showToast(UserSettingAty.this, "上传失败");
                            } else {
                                try {
                                    // A successful reply is JSON with a relative "path". That path
                                    // is shown under the host prefix and broadcast as
                                    // "user_icon_url", and a reply without "path" shows the same
                                    // failure toast.
                                    String path = new JSONObject(result).getString("path");
                                    BitmapHelper.getInstance(UserSettingAty.this)
                                            .display(mIvIcon, "http://www.volunteer-team.example" + path);
                                    Intent intent = new Intent();
                                    intent.putExtra("user_icon_url", path);
                                    intent.setAction("css.volunteer.user.data.changed");
                                    sendBroadcast(intent);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    MToast.showToast(UserSettingAty.this, "上传失败");
                                }
                            }
                        }
                    }.executeProxy();
                }
            }
        }
    }
}
