/*
 * Plain stand-in for the Umeng update service (the service can't be had here): it never finds a
 * newer version. The silent check at start says nothing; a check the user asks for answers the
 * listener with status 1.
 */
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;

public class UmengUpdateAgent {

    private static final int STATUS_NO_UPDATE = 1;

    private static UmengUpdateListener sListener;

    public static void setUpdateListener(UmengUpdateListener listener) {
        sListener = listener;
    }

    public static void update(Context context) {
    }

    public static void forceUpdate(Context context) {
        if (sListener != null) {
            sListener.onUpdateReturned(STATUS_NO_UPDATE, null);
        }
    }

    public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
        // A plain dialog with no download button, unlike Umeng's update dialog.
        new AlertDialog.Builder(context).setTitle(updateInfo.version).setMessage(updateInfo.updateLog).show();
    }
}
