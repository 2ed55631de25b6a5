/*
 * Stand-in for the Umeng update service's listener (the service can't be had here). Status 0:
 * a newer version, 1: none, 2: no Wi-Fi, 3: timed out.
 */
package com.umeng.update;

public interface UmengUpdateListener {

    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
