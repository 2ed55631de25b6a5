/*
 * Shows a centred, focusable loading popup with a message and closes it later. The one current
 * PopupWindow is kept in a static field shared by all three loadingWindow overloads and
 * closeWindow. The overloads differ only in taking a Context, an Activity with a string, or an
 * Activity with a string resource id.
 */
package com.zaldavan.volunteer.manager.ui;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaldavan.volunteer.manager.R;

public class LoadingWindow {
	private static PopupWindow window;
	
	public static void loadingWindow(Context activity,String msg){
		View view = View.inflate(activity, R.layout.loading, null);
		TextView desc = (TextView)view.findViewById(R.id.tv_desc);
		desc.setText(msg);
		if(window == null || !window.isShowing()){// 已关闭的旧窗口不再复用
			window = new PopupWindow(view,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		}
		window.setOutsideTouchable(false);
		try {
			window.showAtLocation(view, Gravity.CENTER, 0, 0);
		} catch (Exception e) {// 显示失败时丢弃窗口，下次重新创建
			window = null;
		}
	}
	public static void loadingWindow(Activity activity,String msg){
		System.out.println("actity");
		View view = View.inflate(activity, R.layout.loading, null);
		TextView desc = (TextView)view.findViewById(R.id.tv_desc);
		desc.setText(msg);
		if(window == null || !window.isShowing()){// 已关闭的旧窗口不再复用
			window = new PopupWindow(view,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		}
		window.setOutsideTouchable(false);
		try {
			window.showAtLocation(view, Gravity.CENTER, 0, 0);
		} catch (Exception e) {// 显示失败时丢弃窗口，下次重新创建
			window = null;
		}
	}
	public static void loadingWindow(Activity activity,int resid){
		System.out.println("actity");
		View view = View.inflate(activity, R.layout.loading, null);
		TextView desc = (TextView)view.findViewById(R.id.tv_desc);
		// The resource id is resolved through the Activity's resources, for example
		// R.string.is_loading as passed by NetWorkHelper.
		desc.setText(activity.getResources().getString(resid));
		if(window == null || !window.isShowing()){// 已关闭的旧窗口不再复用
			window = new PopupWindow(view,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		}
		window.setOutsideTouchable(false);
		try {
			window.showAtLocation(view, Gravity.CENTER, 0, 0);
		} catch (Exception e) {// 显示失败时丢弃窗口，下次重新创建
		window = null;
		}
	}
	
	
	public static void closeWindow(){
		if(window != null){
			// Only a showing window is dismissed and cleared. A window that is not showing stays
			// in the field until the next loadingWindow call replaces it.
			if(window.isShowing()){
				window.dismiss();
				window = null;
			}
		}
	}
}
