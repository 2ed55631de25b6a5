/*
 * Lazily opens one process-wide xUtils database named css_volunteer_manager_data at version 1 and
 * makes sure the TeamLoginInfo table exists.
 */
package com.zaldavan.volunteer.manager.db;

import android.content.Context;

import com.zaldavan.volunteer.manager.bean.TeamLoginInfo;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

public class XDBHelper {
	
	private static DbUtils db;
	
	private XDBHelper(Context context) {
		DbUtils.DaoConfig config = new DbUtils.DaoConfig(context);
		config.setDbName("css_volunteer_manager_data");
		config.setDbVersion(1);
		db = DbUtils.create(config);
		try {
			db.createTableIfNotExist(TeamLoginInfo.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public static DbUtils getInstance(Context context) {
		if (db == null) {
			synchronized (XDBHelper.class) {
				if (db == null) {
					// The new object is discarded; only the constructor's side effect of assigning
					// the static db matters.
					new XDBHelper(context);
				}
			}
		}
		return db;
	}
	
}
