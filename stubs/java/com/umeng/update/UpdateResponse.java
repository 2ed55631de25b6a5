/*
 * Stand-in for the Umeng update service's reply (the service can't be had here).
 */
package com.umeng.update;

public class UpdateResponse {

    public String version;

    public String updateLog;
}
