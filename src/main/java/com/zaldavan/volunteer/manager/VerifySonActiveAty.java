/*
 * Hosts review of a team's sub-activities as three MVerifySonActiveFgt pages for pending, approved
 * and rejected items. Each page fetches from the same list URL but with a different status. The
 * team code arrives in the intent under INTENT_TAG_DEPCODE, and "type_click" picks the opening
 * tab. Pass and reject broadcasts, such as those VerifyActiveDetailsAty sends after a successful
 * review, refresh the pending page and the page the item moved to.
 */
package com.zaldavan.volunteer.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zaldavan.volunteer.manager.adapter.MenuFragmentAdapter;
import com.zaldavan.volunteer.manager.fragment.MVerifySonActiveFgt;
import com.zaldavan.volunteer.manager.utils.MToast;
import com.zaldavan.volunteer.manager.widget.TitleMuitBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 审核子队活动
 */
public class VerifySonActiveAty extends BaseFgtActivity
	implements
		View.OnClickListener {
	private TitleMuitBar mTitleMuitBar;
	private ViewPager mViewPager;
	private MVerifySonActiveFgt mAwaitCheckFgt;
	private MVerifySonActiveFgt mCheckedFgt;
	private MVerifySonActiveFgt mDisagreeFgt;
	/**
	 * Created with the activity, so the same instance is registered in onCreate and unregistered
	 * in onDestroy.
	 */
	private VerifyReciver mVerifyReciver = new VerifyReciver();
	private int depCode;
	public static final String INTENT_TAG_DEPCODE="team_deoCode";
	private static final String HINT_MSG_ERROR ="获取活动审核信息失败";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Read before the pager is built, because initViewPager puts it into every page URL.
		depCode=getIntent().getIntExtra(INTENT_TAG_DEPCODE, 0);

		setContentView(R.layout.aty_verify_son_active);
		registBroadCastReciver();
		initViewPager();

		
		int type =getIntent().getIntExtra("type_click", 0);

	
		mViewPager.setCurrentItem(type);
	}

	private void initViewPager() {
		// 0 is the default when the extra is missing and is treated as having no team: a toast is
		// shown and the activity is asked to close.
		if(depCode == 0){
			MToast.showToast(VerifySonActiveAty.this, HINT_MSG_ERROR);
			this.finish();
		}
		List<Fragment> fragments = new ArrayList<Fragment>();

		mAwaitCheckFgt = new MVerifySonActiveFgt();
		mCheckedFgt = new MVerifySonActiveFgt();
		mDisagreeFgt = new MVerifySonActiveFgt();

		/* 第一次创建总页时调用，让总页先加载待审的子类数据 */
		mAwaitCheckFgt.isLoad(true);

		// 设置请求的URL地址
		String url ="http://www.volunteer-service.example/appVol/findMyActive?depCode=" + depCode;
		// Status per tab is 0 pending, 1 approved and 4 rejected. For example, depCode 12 gives a
		// rejected-page URL ending in depCode=12&status=4.
		mAwaitCheckFgt.setURL(url + "&status=0");
		mCheckedFgt.setURL(url + "&status=1");
		mDisagreeFgt.setURL(url + "&status=4");

		// 设置控制标题栏总数字 回调
		mAwaitCheckFgt.setTv_totalRow(mTitleMuitBar.getTitleNumView(0));
		mCheckedFgt.setTv_totalRow(mTitleMuitBar.getTitleNumView(1));
		mDisagreeFgt.setTv_totalRow(mTitleMuitBar.getTitleNumView(2));

		// List order sets the pager position, which must match the title-bar index each page's
		// count view came from.
		fragments.add(mAwaitCheckFgt);
		fragments.add(mCheckedFgt);
		fragments.add(mDisagreeFgt);

		MenuFragmentAdapter fragmentAdapter = new MenuFragmentAdapter(
				getSupportFragmentManager(), fragments);

		mViewPager.setAdapter(fragmentAdapter);
		mTitleMuitBar.setViewPager(mViewPager);
	}

	@Override
	protected void initView() {
		mTitleMuitBar = mGetView(R.id.verify_title);
		mViewPager = mGetView(R.id.mViewPager);
		mGetViewSetOnClick(R.id.iv_back);
	}

	/**
	 * 注册广播
	 * 
	 */
	private void registBroadCastReciver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("css.volunteer.verify.active.disa");
		intentFilter.addAction("css.volunteer.verify.active.pass");
		registerReceiver(mVerifyReciver, intentFilter);
	}

	/**
	 * 注销广播
	 */
	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy, pairing with the registration made in onCreate.
		unregisterReceiver(mVerifyReciver);
		super.onDestroy();
	}

	/**
	 * 广播接受器
	 */
	private class VerifyReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			/**
			 * 审核回调,跟新待审页数据
			 */
			String action = intent.getAction();
			// The pending page loses the item on either verdict, so it is reloaded for both
			// actions.
			mAwaitCheckFgt.refreshData();

			if (action
					.equals("css.volunteer.verify.active.disa")) {// 拒绝之后，更新已拒绝页数据
				mDisagreeFgt.refreshData();

			} else if (action
					.equals("css.volunteer.verify.active.pass")) {// 通过之后，更新已通过页数据
				mCheckedFgt.refreshData();
			}

		}

	}
}
