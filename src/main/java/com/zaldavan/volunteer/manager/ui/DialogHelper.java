/*
 * Custom-styled dialog that inflates a given layout and wires its confirm button, plus its cancel
 * button in MODE_BOTH, to itself. It sizes the window to 60% of the screen width. A click
 * dismisses the dialog and then reports confirm or cancel to the listener set with
 * setOnDialogBtnClickListener. defaultDialogShow only builds one from dialog_success; the caller
 * still sets the content and calls show().
 */
package com.zaldavan.volunteer.manager.ui;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zaldavan.volunteer.manager.R;

public class DialogHelper extends Dialog implements View.OnClickListener {

	public static final boolean MODE_BOTH = true;
	public static final boolean MODE_CONF = false;

	private Context mContext;
	private boolean mMode;
	private int mLayoutId;

	private TextView mTvContent;
	private IOnDialogBtnClickListener mClickListener;

	private String mConfirmBtnText;
	private String mCancelBtnText;

	// 后缀表示 confirm 确定 cancel 取消
	public DialogHelper(Context context, int layoutId, boolean mode) {
		super(context, R.style.CustomDialog);
		mContext = context;
		mLayoutId = layoutId;
		mMode = mode;
		init();
	}

	/**
	 * 弹出默认对话框
	 * 
	 * @param context
	 * @param mode
	 *            MODE_CONF(false) 代表只有confirm MODE_BOTH(true) 代表 confirm cancel 按钮都有
	 * @return
	 */
	public static DialogHelper defaultDialogShow(Context context, boolean mode) {
		DialogHelper dialogHelper = new DialogHelper(context,
				R.layout.dialog_success, mode);

		return dialogHelper;
	}

	/**
	 * The layout must contain dialog_confirm and dialog_content, plus dialog_cancel when the mode
	 * is MODE_BOTH, because their lookups are used without null checks.
	 */
	private void init() {
		LayoutInflater layoutInflater = LayoutInflater.from(mContext);
		View view = layoutInflater.inflate(mLayoutId, null);
		setContentView(view);

		view.findViewById(R.id.dialog_confirm).setOnClickListener(this);
		mTvContent = (TextView) view.findViewById(R.id.dialog_content);

		// 根据mode对对话框的布局进行设置 只有confirm or 两个按钮都有
		if (mMode) {
			view.findViewById(R.id.dialog_cancel).setOnClickListener(this);
		}

		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		DisplayMetrics d = mContext.getResources().getDisplayMetrics();
		// For example, a screen 1080 pixels wide gives a dialog 648 pixels wide.
		lp.width = (int) (d.widthPixels * 0.6);
		dialogWindow.setAttributes(lp);

	}

	@Override
	public void onClick(View v) {
		dismiss();
		// The dialog is dismissed even when no listener is set. Any clicked view other than
		// dialog_confirm is treated as cancel.
		if (mClickListener != null) {
			if (v.getId() == R.id.dialog_confirm) {
				mClickListener.confirmEvent();
			} else {
				mClickListener.cancelEvent();
			}
		}

	}

	/**
	 * 设置dialog 填充内容
	 * 
	 * @param content
	 *            填充的内容
	 */
	public void setContent(String content) {
		// mTvContent is looked up in the constructor, so this works any time after construction.
		mTvContent.setText(content);
	}

	/**
	 * 设置确定按钮文字
	 * 
	 * @param confirmBtnText
	 */
	public void setConfirmBtnText(String confirmBtnText) {
		this.mConfirmBtnText = confirmBtnText;
	}

	/**
	 * 设置取消按钮文字
	 * 
	 * @param cancelBtnText
	 */
	public void setCancelBtnText(String cancelBtnText) {
		this.mCancelBtnText = cancelBtnText;
	}

	public void setOnDialogBtnClickListener(
			IOnDialogBtnClickListener clickListener) {
		mClickListener = clickListener;
	}

	/**
	 * 消失dialog
	 */
	@Override
	public void dismiss() {
		super.dismiss();

	}

	/** 对话框按钮单击事件 用户实现 */
	public interface IOnDialogBtnClickListener {
		public void confirmEvent();

		public void cancelEvent();
	}

}
