/*
 * Application subclass that keeps a static reference to itself and sets up the Volley request
 * queue and cache directories at startup. It also caches the logged-in team id in a static field,
 * which getTid fills lazily from the local database.
 */
package com.zaldavan.volunteer.manager;

import android.app.Application;
import android.os.Environment;

import com.zaldavan.volunteer.manager.bean.TeamLoginInfo;
import com.zaldavan.volunteer.manager.db.XDBHelper;
import com.zaldavan.volunteer.manager.net.volley.VolleyQueueController;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.io.File;

public class AppContext extends Application {

    private static AppContext application;

    public final static int PAGE_SIZE = 10; // 每页的数据项
    public final static int memoryCacheSize = 1024 * 1024 * 10; // 缓存的大小
    public final static String HTML_TEXT_SIZE = "14px";

    public static int NET_STATE = 0;
    public static String diskCachePath; // 磁盘化的路径
    /**
     * Team id of the logged-in team; 0 means it is not yet known.
     */
    public static int TID = 0;

    public static boolean isLogin() {
        // Checks only the cached value, so it returns false until getTid or other code has set
        // TID.
        return TID != 0;
    }

    public void onCreate() {
        super.onCreate();
        init();
    }

    public static int getTid() {
        // Queries the database only while TID is not positive and the application has been
        // created. The first TeamLoginInfo row supplies the id; a DbException is printed and
        // leaves TID unchanged.
        if (TID <= 0 && getInstance() != null) {
            DbUtils db = XDBHelper.getInstance(getInstance());
            try {
                TeamLoginInfo info = db.findFirst(TeamLoginInfo.class);
                if (info != null)
                    TID = info.getTid();

            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return TID;
    }

    private void init() {
        // Set first so that getInstance already works for anything the later setup steps call.
        application = this;
        VolleyQueueController.init(this);
        diskCachePath = getCacheDir().getAbsolutePath();
        File dir = new File(diskCachePath);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        File volunteerDir = new File( getSDPath() + "/volunteer");
        if (!volunteerDir.isDirectory()) {
            volunteerDir.mkdirs();
        }

    }

    public String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
            return sdDir.toString();
        }
        // Returns null when external storage is not mounted.
        return null;
    }

    public static AppContext getInstance() {
        return application;
    }

}
