/*
 * Shows a QR code built from a QRInfo passed as the "qr_info" extra, with its title and
 * description. initData uses views that initView looks up, so the base activity must call initView
 * first. If the extra is missing, the screen shows a toast and closes.
 */
package com.zaldavan.volunteer.manager;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavan.volunteer.manager.bean.QRInfo;
import com.zaldavan.volunteer.manager.utils.MToast;
import com.zaldavan.volunteer.manager.utils.QRCodeUtils;

public class QRCreateAty extends BaseActivity {

	public static final String INTENT_TAG_QR_CONTENT = "qr_info";
	private ImageView mIvQrCode;
	private QRInfo mQrInfo;
	private TextView mTvDesc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_qr_code);
	}

	@Override
	protected void initData() {
		mQrInfo = (QRInfo) getIntent().getSerializableExtra(INTENT_TAG_QR_CONTENT);
		if (mQrInfo != null) {
			setTitleText(mQrInfo.getTitle());
			mTvDesc.setText(mQrInfo.getDesc());
			QRCodeUtils.initCoding(this, mQrInfo.getContent(), mIvQrCode);
		} else {
			MToast.showToast(this, "生成二维码失败");
			finish();// 没有二维码内容，直接结束当前界面。
		}
	}

	@Override
	protected void initView() {
		mIvQrCode = mGetView(R.id.qr_iv_qr_code);
		mTvDesc = mGetView(R.id.qr_iv_qr_desc);
		// Registers the back button with the base activity's click handling.
		mGetViewSetOnClick(R.id.iv_back);
	}

}
