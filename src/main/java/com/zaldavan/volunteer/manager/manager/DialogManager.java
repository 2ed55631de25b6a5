/*
 * Static helpers that build a DialogHelper dialog on the given activity and attach a follow-up
 * action to its confirm button. Those actions are opening wireless settings, opening the login
 * screen, or, in the showSucDialog overloads, dismissing and then broadcasting an action,
 * finishing the activity or closing a parent dialog. Every cancel handler is empty. Every show
 * call sits in a try/catch that discards the exception, so a dialog that cannot be shown is
 * dropped without any error reaching the caller. The success dialogs come from
 * defaultDialogShow(activity, false) and are marked not cancelable.
 */
package com.zaldavan.volunteer.manager.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;

import com.zaldavan.volunteer.manager.R;
import com.zaldavan.volunteer.manager.UserLoginAty;
import com.zaldavan.volunteer.manager.ui.DialogHelper;
import com.zaldavan.volunteer.manager.ui.DialogHelper.IOnDialogBtnClickListener;

public class DialogManager {


	/**
	 * Asks the user to enable mobile data. Confirming opens the system wireless settings.
	 */
	public static void showOpenNetDialog(final Activity activity){
		final DialogHelper dialogHelper = new DialogHelper(activity, R.layout.dialog_confirm_cancel, true);
		dialogHelper.setContent("是否开启数据网络连接");
		dialogHelper.setOnDialogBtnClickListener(new IOnDialogBtnClickListener() {

			@Override
			public void confirmEvent() {

				Intent intent;  
				// Above API level 10 (Gingerbread MR1) the public ACTION_WIRELESS_SETTINGS action
				// is used. On level 10 and below, the settings app's wireless screen is targeted
				// by explicit component name with a VIEW action.
				if(Build.VERSION.SDK_INT> Build.VERSION_CODES.GINGERBREAD_MR1 ){  
				    intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);  
				}else{  

				    intent = new Intent();  
				    ComponentName component = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");  
				    intent.setComponent(component);  
				    intent.setAction("android.intent.action.VIEW");  

				}  
				activity.startActivity(intent);
			}

			@Override
			public void cancelEvent() {
				
			}
		});
		
		// Any exception from show is swallowed, so the caller continues as if the dialog had
		// appeared.
		try {
			dialogHelper.show();
		} catch (Exception e) {
		}
	}

	/**
	 * Login prompt used when the server answers "nologin". Confirming starts UserLoginAty on top
	 * of the given activity.
	 */
	public static void showLoginDialog(final Activity activity){
		final DialogHelper dialogHelper = new DialogHelper(activity, R.layout.dialog_login, true);
		dialogHelper.setOnDialogBtnClickListener(new IOnDialogBtnClickListener() {
			
			@Override
			public void confirmEvent() {
				Intent intent = new Intent(activity, UserLoginAty.class);
				activity.startActivity(intent);
			}
			
			@Override
			public void cancelEvent() {
				
			}
		});
		try {
			dialogHelper.show();
		} catch (Exception e) {
		}
	}

	/**
	 * The success dialog is dismissed first. It then broadcasts action carrying data and finishes
	 * the activity, so listeners hear of the success while the screen closes.
	 */
	public static void showSucDialog(final Activity activity, String content, final String action, final String data){
		final DialogHelper dialogHelper = DialogHelper.defaultDialogShow(activity, false);
		dialogHelper.setContent(content);
		dialogHelper.setCancelable(false);
		dialogHelper.setOnDialogBtnClickListener(new IOnDialogBtnClickListener() {

			@Override
			public void confirmEvent() {
				dialogHelper.dismiss();
				Intent intent = new Intent();
				// The extra's key is the action string itself, so a receiver reads data with that
				// same action name.
				intent.putExtra(action, data);
				intent.setAction(action);
				activity.sendBroadcast(intent);
				activity.finish();
			}

			@Override
			public void cancelEvent() {
			}
		});
		try {
			dialogHelper.show();
		} catch (Exception e) {
		}
	}
	/**
	 * Same flow as the previous overload, but the broadcast carries no extra.
	 */
	public static void showSucDialog(final Activity activity, String content, final String action){
		final DialogHelper dialogHelper = DialogHelper.defaultDialogShow(activity, false);
		dialogHelper.setContent(content);
		dialogHelper.setCancelable(false);
		dialogHelper.setOnDialogBtnClickListener(new IOnDialogBtnClickListener() {

			@Override
			public void confirmEvent() {
				dialogHelper.dismiss();
				Intent intent = new Intent();
				intent.setAction(action);
				activity.sendBroadcast(intent);
				activity.finish();
			}

			@Override
			public void cancelEvent() {
			}
		});
		try {
			dialogHelper.show();
		} catch (Exception e) {
		}
	}

	/**
	 * Confirming only dismisses this dialog and finishes the activity. Nothing is broadcast.
	 */
	public static void showSucDialog(final Activity activity, String content){
		final DialogHelper dialogHelper = DialogHelper.defaultDialogShow(activity, false);
		dialogHelper.setContent(content);
		dialogHelper.setCancelable(false);
		dialogHelper.setOnDialogBtnClickListener(new IOnDialogBtnClickListener() {

			@Override
			public void confirmEvent() {
				dialogHelper.dismiss();
				activity.finish();
			}

			@Override
			public void cancelEvent() {
			}
		});
		try {
			dialogHelper.show();
		} catch (Exception e) {
		}
	}
	/**
	 * Closes this dialog and then the passed dialog, leaving the activity open. The passed dialog
	 * must be non-null.
	 */
	public static void showSucDialog(final Activity activity, String content, final Dialog dialog){
		final DialogHelper dialogHelper = DialogHelper.defaultDialogShow(activity, false);
		dialogHelper.setContent(content);
		dialogHelper.setCancelable(false);
		dialogHelper.setOnDialogBtnClickListener(new IOnDialogBtnClickListener() {

			@Override
			public void confirmEvent() {
				dialogHelper.dismiss();
				dialog.dismiss();
			}

			@Override
			public void cancelEvent() {
			}
		});
		try {
			dialogHelper.show();
		} catch (Exception e) {
		}
	}
	/**
	 * Unlike the other overloads, this one broadcasts before dismissing both dialogs. The activity
	 * stays open.
	 */
	public static void showSucDialog(final Activity activity, String content, final Dialog dialog, final String action){
		final DialogHelper dialogHelper = DialogHelper.defaultDialogShow(activity, false);
		dialogHelper.setContent(content);
		dialogHelper.setCancelable(false);
		dialogHelper.setOnDialogBtnClickListener(new IOnDialogBtnClickListener() {

			@Override
			public void confirmEvent() {

				Intent intent = new Intent();
				intent.setAction(action);
				activity.sendBroadcast(intent);
				dialogHelper.dismiss();
				dialog.dismiss();
			}

			@Override
			public void cancelEvent() {

			}
		});
		try {
			dialogHelper.show();
		} catch (Exception e) {
		}
	}

	/**
	 * Closes the activity only when is_close is true. Otherwise confirming just dismisses the
	 * dialog.
	 */
	public static void showSucDialog(final Activity activity, String content, final boolean is_close){
		final DialogHelper dialogHelper = DialogHelper.defaultDialogShow(activity, false);
		dialogHelper.setContent(content);
		dialogHelper.setCancelable(false);
		dialogHelper.setOnDialogBtnClickListener(new IOnDialogBtnClickListener() {

			@Override
			public void confirmEvent() {
				dialogHelper.dismiss();
				if (is_close) activity.finish();
			}

			@Override
			public void cancelEvent() {
			}
		});
		try {
			dialogHelper.show();
		} catch (Exception e) {
		}
	}
	
}
