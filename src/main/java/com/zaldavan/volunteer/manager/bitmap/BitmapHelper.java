/*
 * Lazily builds one shared xUtils BitmapUtils for the whole process, using the disk cache path and
 * memory cache size held in AppContext, then applies default stub and failure images to it.
 */
package com.zaldavan.volunteer.manager.bitmap;

import android.content.Context;

import com.zaldavan.volunteer.manager.AppContext;
import com.zaldavan.volunteer.manager.R;
import com.lidroid.xutils.BitmapUtils;

public class BitmapHelper {

	private static BitmapUtils bitmapUtils = null;

	private BitmapHelper() {
	}

	public static BitmapUtils getInstance(Context context) {
		if (bitmapUtils == null) {
			synchronized (BitmapHelper.class) {
				if (bitmapUtils == null) {
					bitmapUtils = new BitmapUtils(context.getApplicationContext(), AppContext.diskCachePath, AppContext.memoryCacheSize);
					init(context.getApplicationContext());
				}
			}
		}
		return bitmapUtils;
	}
	
	/**
	 * Must run only after bitmapUtils exists; getInstance calls it right after creating the
	 * instance.
	 */
	public static void init(Context context) {
		bitmapUtils.configDefaultLoadingImage(R.drawable.ic_stub);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.applogo);
		
		bitmapUtils.configDefaultShowOriginal(false);
	}
	
}
